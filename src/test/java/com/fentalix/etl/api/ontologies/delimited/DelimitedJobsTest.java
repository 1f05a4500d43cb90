/*
 * Checks the delimited ontology's typed objects on one in-memory model. It covers links among
 * property mappings, properties, data mappings, object mappings and class mappings, and which
 * factory finds which subject. Subjects made through a factory's createNew carry type statements.
 * The ghost objects are built straight from an Impl constructor and have no statements of their
 * own. The tests expect ghosts to appear in the _resource getters but not in the typed getters
 * that link to properties, mappings or class mappings. Typed results are compared by subject
 * through Wiring.resources.
 */
package com.fentalix.etl.api.ontologies.delimited;

import static com.fentalix.etl.api.ontologies.Wiring.resources;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fentalix.etl.api.ontologies.Wiring;
import com.fentalix.rdf.orm.OrmException;
import com.fentalix.rdf.orm.Thing;
import com.fentalix.rdf.orm.impl.ThingImpl;

import java.util.Optional;
import java.util.Set;

import org.eclipse.rdf4j.model.Literal;
import org.eclipse.rdf4j.model.vocabulary.XSD;
import org.junit.jupiter.api.Test;

class DelimitedJobsTest {

    /**
     * JUnit creates a new test instance for each method by default, so each test starts with an
     * empty model.
     */
    private final Wiring w = new Wiring();

    @Test
    void propertyMappingLinksPropertiesAndNestedMappings() throws OrmException {
        PropertyMapping mapping = w.create(PropertyMappingFactory.class, "mapping");
        mapping.addHasProperty(w.create(PropertyFactory.class, "name"));
        // Building the Impl directly writes nothing about ghostProperty, so the link points at a
        // subject with no statements.
        mapping.addHasProperty(new PropertyImpl(w.iri("ghostProperty"), w.model, w.vf, w.registry));
        mapping.addPropertyMapping(w.create(PropertyMappingFactory.class, "nested"));
        mapping.addPropertyMapping(new PropertyMappingImpl(w.iri("ghostMapping"), w.model, w.vf, w.registry));

        PropertyMapping found = w.find(PropertyMappingFactory.class, "mapping");
        // Expects the typed getter to skip the ghost, while the _resource getter keeps it.
        assertEquals(Set.of(w.iri("name")), resources(found.getHasProperty()));
        assertEquals(Set.of(w.iri("name"), w.iri("ghostProperty")), found.getHasProperty_resource());
        assertEquals(Set.of(w.iri("nested")), resources(found.getPropertyMapping()));
        assertEquals(Set.of(w.iri("nested"), w.iri("ghostMapping")), found.getPropertyMapping_resource());
        // True because two hasProperty links existed. The next assertion checks that clearing them
        // left the propertyMapping links alone.
        assertTrue(found.clearHasProperty());
        assertEquals(Set.of(w.iri("nested"), w.iri("ghostMapping")), found.getPropertyMapping_resource());
    }

    @Test
    void dataMappingHoldsColumnsLanguageAndDatatype() throws OrmException {
        DataMapping mapping = w.create(DataMappingFactory.class, "data");
        // Starting from {0, 2}, adding 5 and removing 0 leaves {2, 5}, which is checked after the
        // lookup.
        mapping.setColumnIndex(Set.of(0, 2));
        mapping.addColumnIndex(5);
        mapping.removeColumnIndex(0);
        Literal english = w.vf.createLiteral("name", "en");
        mapping.setLanguageSpec(english);
        // A plain ThingImpl wraps the XSD integer IRI and nothing is stored about it, yet
        // getDatatypeSpec is still expected to return it.
        mapping.setDatatypeSpec(new ThingImpl(XSD.INTEGER, w.model, w.vf, w.registry));
        mapping.addHasProperty(w.create(PropertyFactory.class, "age"));
        mapping.addHasProperty(new PropertyImpl(w.iri("ghost"), w.model, w.vf, w.registry));

        DataMapping found = w.find(DataMappingFactory.class, "data");
        assertEquals(Set.of(2, 5), found.getColumnIndex());
        assertEquals(Optional.of(english), found.getLanguageSpec());
        // Replaces the language literal with an IRI, since the spec accepts any value.
        found.setLanguageSpec(w.iri("english"));
        assertEquals(Optional.of(w.iri("english")), found.getLanguageSpec());
        assertEquals(Optional.of(XSD.INTEGER), found.getDatatypeSpec().map(Thing::getResource));
        assertEquals(Optional.of(XSD.INTEGER), found.getDatatypeSpec_resource());
        assertEquals(Set.of(w.iri("age")), resources(found.getHasProperty()));
        assertEquals(Set.of(w.iri("age"), w.iri("ghost")), found.getHasProperty_resource());

        PropertyMapping parent = w.create(PropertyMappingFactory.class, "parent");
        // A DataMapping is accepted where a PropertyMapping is expected, because it extends that
        // interface.
        parent.addPropertyMapping(found);
        // data is the subject of statements, so it passes the typed getter's filter.
        assertEquals(Set.of(w.iri("data")), resources(parent.getPropertyMapping()));
    }

    @Test
    void objectMappingPointsToClassMappings() throws OrmException {
        ObjectMapping mapping = w.create(ObjectMappingFactory.class, "object");
        mapping.addColumnIndex(1);
        ClassMapping person = w.create(ClassMappingFactory.class, "person");
        mapping.addClassMapping(person);
        // The ghost class mapping is linked but never typed or described.
        mapping.addClassMapping(new ClassMappingImpl(w.iri("ghost"), w.model, w.vf, w.registry));
        PropertyMapping nested = w.create(PropertyMappingFactory.class, "nested");
        person.addPropertyMapping(nested);
        Property knows = w.create(PropertyFactory.class, "knows");
        // The same nested mapping is linked from both the class mapping and a property.
        knows.addPropertyMapping(nested);

        ObjectMapping found = w.find(ObjectMappingFactory.class, "object");
        assertEquals(Set.of(1), found.getColumnIndex());
        Set<ClassMapping> classMappings = found.getClassMapping();
        assertEquals(Set.of(w.iri("person")), resources(classMappings));
        ClassMapping foundPerson = classMappings.iterator().next();
        // The ClassMapping converter is ClassMappingFactory, whose newImpl builds a
        // ClassMappingImpl.
        assertInstanceOf(ClassMappingImpl.class, foundPerson);
        // foundPerson wraps the shared model, so it sees the link added earlier through person.
        assertEquals(Set.of(w.iri("nested")), resources(foundPerson.getPropertyMapping()));
        assertEquals(Set.of(w.iri("person"), w.iri("ghost")), found.getClassMapping_resource());
        // A property found again by IRI still reads its propertyMapping link.
        assertEquals(Set.of(w.iri("nested")), w.find(PropertyFactory.class, "knows").getPropertyMapping_resource());
    }

    @Test
    void delimitedFactoriesFindOnlyTheirOwnType() {
        // Each createNew writes the factory's own type and its parent types.
        w.create(DataMappingFactory.class, "data");
        w.create(ObjectMappingFactory.class, "object");
        w.create(PropertyMappingFactory.class, "plain");

        // Expects the PropertyMapping factory to find the data and object subjects through the
        // type statements their factories wrote.
        assertTrue(w.factory(PropertyMappingFactory.class).getExisting(w.iri("data"), w.model).isPresent());
        assertTrue(w.factory(PropertyMappingFactory.class).getExisting(w.iri("object"), w.model).isPresent());
        // The lookup does not work the other way: a plain PropertyMapping carries no DataMapping
        // type.
        assertTrue(w.factory(DataMappingFactory.class).getExisting(w.iri("plain"), w.model).isEmpty());
        assertTrue(w.factory(ObjectMappingFactory.class).getExisting(w.iri("data"), w.model).isEmpty());
        // ClassMappingFactory.getExisting checks only the ClassMapping type IRI, which plain
        // lacks.
        assertTrue(w.factory(ClassMappingFactory.class).getExisting(w.iri("plain"), w.model).isEmpty());
        assertTrue(w.factory(PropertyFactory.class).getExisting(w.iri("plain"), w.model).isEmpty());
    }
}
