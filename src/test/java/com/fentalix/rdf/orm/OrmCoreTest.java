/*
 * Tests the ORM core with ETL classes as concrete types. It checks the converter registry's
 * two-way mapping between Java values and RDF values, how ThingImpl reads and writes properties in
 * a model, and how factories write type statements and look up existing objects. A ThingImpl
 * subject on the fixture's model serves as the context for conversions and the holder of
 * properties.
 */
package com.fentalix.rdf.orm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fentalix.etl.api.ontologies.Wiring;
import com.fentalix.etl.api.ontologies.etl.DataSource;
import com.fentalix.etl.api.ontologies.etl.DataSourceFactory;
import com.fentalix.etl.api.ontologies.etl.FileDataSource;
import com.fentalix.etl.api.ontologies.etl.FileDataSourceFactory;
import com.fentalix.etl.api.ontologies.etl.FileDataSourceImpl;
import com.fentalix.etl.api.ontologies.etl.Workflow;
import com.fentalix.etl.api.ontologies.etl.WorkflowImpl;
import com.fentalix.rdf.orm.conversion.ValueConverterRegistry;
import com.fentalix.rdf.orm.conversion.impl.DefaultValueConverterRegistry;
import com.fentalix.rdf.orm.impl.ThingImpl;

import java.util.Optional;
import java.util.Set;

import org.eclipse.rdf4j.model.IRI;
import org.eclipse.rdf4j.model.Literal;
import org.eclipse.rdf4j.model.Model;
import org.eclipse.rdf4j.model.Resource;
import org.eclipse.rdf4j.model.Value;
import org.eclipse.rdf4j.model.impl.LinkedHashModel;
import org.eclipse.rdf4j.model.util.Models;
import org.eclipse.rdf4j.model.vocabulary.OWL;
import org.eclipse.rdf4j.model.vocabulary.RDF;
import org.junit.jupiter.api.Test;

class OrmCoreTest {

    private final Wiring w = new Wiring();
    private final ValueConverterRegistry registry = w.registry;
    private final ThingImpl thing = new ThingImpl(w.iri("subject"), w.model, w.vf, registry);

    @Test
    void builtInConversionsGoBothWays() throws OrmException {
        // Each value goes from Java to RDF with convertType and back with convertValue, and comes
        // out equal to the input.
        assertEquals("text", registry.convertValue(registry.convertType("text", thing), thing, String.class));
        assertEquals(42, registry.convertValue(registry.convertType(42, thing), thing, Integer.class));
        assertEquals(false, registry.convertValue(registry.convertType(false, thing), thing, Boolean.class));

        IRI other = w.iri("other");
        // An RDF value requested as Value, Resource or IRI comes back as the same instance, and
        // convertType passes an IRI through unchanged.
        assertSame(other, registry.convertValue(other, thing, Value.class));
        assertSame(other, registry.convertValue(other, thing, Resource.class));
        assertSame(other, registry.convertValue(other, thing, IRI.class));
        assertSame(other, registry.convertType(other, thing));

        // Converting to Thing wraps the IRI over the context thing's model, and convertType turns
        // the Thing back into its resource.
        Thing plain = registry.convertValue(other, thing, Thing.class);
        assertEquals(other, plain.getResource());
        assertSame(w.model, plain.getModel());
        assertEquals(other, registry.convertType(plain, thing));
    }

    @Test
    void factoryConvertsAnyResourceToItsImplOverTheCallersModel() throws OrmException {
        // The caller uses its own empty model, separate from the fixture's model.
        Model callers = new LinkedHashModel();
        Thing caller = new ThingImpl(w.iri("caller"), callers, w.vf, registry);

        // The IRI has no statements at all, yet the Workflow factory still converts it to a
        // WorkflowImpl, bound to the caller's model.
        Workflow workflow = registry.convertValue(w.iri("undescribed"), caller, Workflow.class);

        assertInstanceOf(WorkflowImpl.class, workflow);
        assertSame(callers, workflow.getModel());
        assertEquals(w.iri("undescribed"), workflow.getResource());
        assertEquals(w.iri("undescribed"), registry.convertType(workflow, caller));
    }

    @Test
    void wrongKindsAndUnknownTypesGiveOrmException() {
        Literal text = w.vf.createLiteral("abc");
        // A literal cannot become a Resource, a non-numeric literal cannot become an Integer, and
        // Long has no conversion in either direction.
        assertThrows(OrmException.class, () -> registry.convertValue(text, thing, Resource.class));
        assertThrows(OrmException.class, () -> registry.convertValue(text, thing, Integer.class));
        assertThrows(OrmException.class, () -> registry.convertValue(text, thing, Workflow.class));
        assertThrows(OrmException.class, () -> registry.convertValue(text, thing, Long.class));
        assertThrows(OrmException.class, () -> registry.convertType(5L, thing));
        assertThrows(OrmException.class,
                () -> new DefaultValueConverterRegistry().convertValue(w.iri("x"), thing, Workflow.class));
    }

    @Test
    void setReplacesAddAndRemoveReportChangesClearTouchesOnePredicate() {
        IRI p = w.iri("p");
        IRI q = w.iri("q");
        Literal a = w.vf.createLiteral("a");
        Literal b = w.vf.createLiteral("b");
        thing.addProperty(a, q);

        thing.setProperty(a, p);
        // The second setProperty replaces the first, so only b remains under p.
        thing.setProperty(b, p);
        assertEquals(Optional.of(b), thing.getProperty(p));
        assertEquals(Set.of(b), thing.getProperties(p));

        // setProperties replaces the whole set and may mix literals and IRIs.
        thing.setProperties(Set.of(a, w.iri("c")), p);
        assertEquals(Set.of(a, w.iri("c")), thing.getProperties(p));

        // add and remove return whether the model changed: adding a present value and removing an
        // absent one both return false.
        assertFalse(thing.addProperty(a, p));
        assertTrue(thing.addProperty(b, p));
        assertTrue(thing.removeProperty(b, p));
        assertFalse(thing.removeProperty(b, p));

        // getProperties returns a separate set, so clearing it leaves the model's two values in
        // place.
        Set<Value> copy = thing.getProperties(p);
        copy.clear();
        assertEquals(2, thing.getProperties(p).size());

        assertTrue(thing.clearProperty(p));
        // A second clear finds nothing to remove and returns false.
        assertFalse(thing.clearProperty(p));
        assertEquals(Optional.empty(), thing.getProperty(p));
        assertEquals(Set.of(a), thing.getProperties(q));
    }

    @Test
    void createNewWritesTypeAndParentsAndGetExistingMatchesTheExactType() {
        FileDataSourceFactory files = w.factory(FileDataSourceFactory.class);
        DataSourceFactory sources = w.factory(DataSourceFactory.class);

        FileDataSource created = files.createNew(w.iri("file"), w.model);
        sources.createNew(w.iri("plain"), w.model);

        assertInstanceOf(FileDataSourceImpl.class, created);
        // createNew writes the object's own type, the parent DataSource type and owl:Thing.
        assertEquals(Set.of(w.vf.createIRI(FileDataSource.TYPE), w.vf.createIRI(DataSource.TYPE), OWL.THING),
                Models.objectIRIs(w.model.filter(w.iri("file"), RDF.TYPE, null)));
        assertTrue(files.getExisting(w.iri("file"), w.model).isPresent());
        assertTrue(sources.getExisting(w.iri("file"), w.model).isPresent());
        // Lookup matches the exact type or a subtype: a plain data source is not found by the file
        // factory, and an IRI with no statements gives empty.
        assertTrue(files.getExisting(w.iri("plain"), w.model).isEmpty());
        assertTrue(files.getExisting(w.iri("absent"), w.model).isEmpty());
    }
}
