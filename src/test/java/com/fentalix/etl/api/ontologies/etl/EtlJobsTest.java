/*
 * Tests the generated ETL ontology classes over an in-memory RDF model held by a Wiring fixture.
 * Each test builds objects with the fixture's create method or with an Impl constructor, writes
 * their properties, then reads them back through the fixture's find method and checks the values.
 * Typed getters return only linked objects the model describes with the right type, while the
 * matching _resource getters return every linked IRI. Other tests check which factories find
 * objects of a parent or child type, and that every ETL type can read and write the influenced
 * property.
 */
package com.fentalix.etl.api.ontologies.etl;

import static com.fentalix.etl.api.ontologies.Wiring.resources;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fentalix.etl.api.ontologies.Wiring;
import com.fentalix.rdf.orm.AbstractOrmFactory;
import com.fentalix.rdf.orm.OrmException;
import com.fentalix.rdf.orm.Thing;
import com.fentalix.rdf.orm.impl.ThingImpl;

import java.util.List;
import java.util.Optional;
import java.util.Set;

import org.junit.jupiter.api.Test;

class EtlJobsTest {

    /**
     * JUnit Jupiter makes a new test instance for each test method by default, so each test gets
     * its own fixture and model.
     */
    private final Wiring w = new Wiring();

    /**
     * Wraps the named IRI as a plain Thing over the fixture's model, for use as an untyped link
     * target or a lookup key.
     */
    private Thing link(String name) {
        return new ThingImpl(w.iri(name), w.model, w.vf, w.registry);
    }

    @Test
    void workflowLinksItsPartsAndTypedGettersKeepOnlyDescribedOnes() throws OrmException {
        Workflow workflow = w.create(WorkflowFactory.class, "workflow");
        workflow.addDataSource(w.create(FileDataSourceFactory.class, "source"));
        workflow.addDataSource(new DataSourceImpl(w.iri("ghostSource"), w.model, w.vf, w.registry));
        workflow.addProcessor(w.create(MappingProcessorFactory.class, "processor"));
        workflow.addProcessor(new ProcessorImpl(w.iri("ghostProcessor"), w.model, w.vf, w.registry));
        workflow.addDestination(w.create(FileDestinationFactory.class, "destination"));
        workflow.addDestination(new DestinationImpl(w.iri("ghostDestination"), w.model, w.vf, w.registry));
        // Adding a route IRI that is already linked returns false, so the add methods report
        // whether the model changed.
        assertTrue(workflow.addRoute(link("route")));
        assertFalse(workflow.addRoute(link("route")));

        // Reloading through find makes the assertions below read the stored statements rather than
        // the objects built above.
        Workflow found = w.find(WorkflowFactory.class, "workflow");
        assertEquals(Set.of(w.iri("source")), resources(found.getDataSource()));
        // The _resource getter returns raw IRIs and ignores type, so both the described source and
        // the ghost appear here.
        assertEquals(Set.of(w.iri("source"), w.iri("ghostSource")), found.getDataSource_resource());
        assertEquals(Set.of(w.iri("processor")), resources(found.getProcessor()));
        assertEquals(Set.of(w.iri("processor"), w.iri("ghostProcessor")), found.getProcessor_resource());
        assertEquals(Set.of(w.iri("destination")), resources(found.getDestination()));
        assertEquals(Set.of(w.iri("destination"), w.iri("ghostDestination")), found.getDestination_resource());
        // The route target made by link has no type, yet getRoute still returns it, unlike the
        // ghost parts above.
        assertEquals(Set.of(w.iri("route")), resources(found.getRoute()));

        // Removal matches by IRI, so a new wrapper around the ghost's IRI removes the existing
        // link.
        assertTrue(found.removeDataSource(new DataSourceImpl(w.iri("ghostSource"), w.model, w.vf, w.registry)));
        found.setProcessor(Set.of(w.create(TikaProcessorFactory.class, "tika")));
        assertTrue(found.clearRoute());
        assertEquals(Set.of(w.iri("source")), found.getDataSource_resource());
        assertEquals(Set.of(w.iri("tika")), found.getProcessor_resource());
        // Destinations are untouched by the changes above, so each call affects only its own
        // property.
        assertEquals(Set.of(w.iri("destination"), w.iri("ghostDestination")), found.getDestination_resource());
        assertTrue(found.getRoute_resource().isEmpty());
        assertTrue(found.clearDestination());
        assertEquals(Set.of(w.iri("source")), found.getDataSource_resource());
    }

    @Test
    void dataSourcesStoreTheirSettings() throws OrmException {
        w.create(FileDataSourceFactory.class, "file").setFilePath("/in/people.csv");
        DirectoryDataSource directory = w.create(DirectoryDataSourceFactory.class, "directory");
        w.create(DataSourceFactory.class, "plain");
        // An unset boolean reads as an empty Optional, not as false.
        assertEquals(Optional.empty(), directory.getRecursive());
        directory.setFilter("*.csv");
        directory.setFilePath("/in");
        directory.setRecursive(false);

        assertEquals(Optional.of("/in/people.csv"), w.find(FileDataSourceFactory.class, "file").getFilePath());
        DirectoryDataSource found = w.find(DirectoryDataSourceFactory.class, "directory");
        assertEquals(Optional.of("*.csv"), found.getFilter());
        assertEquals(Optional.of("/in"), found.getFilePath());
        assertEquals(Optional.of(false), found.getRecursive());
        found.setRecursive(true);
        assertEquals(Optional.of(true), found.getRecursive());
        // Clearing returns true when a value was removed, and the getter then goes back to empty.
        assertTrue(found.clearRecursive());
        assertEquals(Optional.empty(), found.getRecursive());
        assertTrue(found.clearFilter());
        // Clearing the filter leaves the file path in place.
        assertEquals(Optional.of("/in"), found.getFilePath());
        assertTrue(w.factory(DataSourceFactory.class).getExisting(w.iri("plain"), w.model).isPresent());
    }

    @Test
    void processorsStoreTheirSettings() throws OrmException {
        w.create(ProcessorFactory.class, "plain").setProcessTimeLimit(30);
        w.create(TikaProcessorFactory.class, "tika").setProcessTimeLimit(60);
        UnstructuredProcessor unstructured = w.create(UnstructuredProcessorFactory.class, "unstructured");
        unstructured.addLookupProperty(link("name"));
        unstructured.addLookupProperty(link("email"));
        // Dataset record and lookup type hold one link each; the typed getters map to the same IRI
        // that the _resource getters return.
        unstructured.setDatasetRecord(link("dataset"));
        unstructured.setLookupType(link("person"));
        MappingProcessor mapping = w.create(MappingProcessorFactory.class, "mapping");
        mapping.setContainsHeaders(true);
        mapping.setSeparator(",");
        mapping.setBatchSize(500);
        mapping.setMappingRecord(link("record"));
        mapping.setProcessTimeLimit(10);

        // Process time limit is set on the plain, Tika and mapping processors alike, and each
        // reads back its own value.
        assertEquals(Optional.of(30), w.find(ProcessorFactory.class, "plain").getProcessTimeLimit());
        assertEquals(Optional.of(60), w.find(TikaProcessorFactory.class, "tika").getProcessTimeLimit());

        UnstructuredProcessor foundUnstructured = w.find(UnstructuredProcessorFactory.class, "unstructured");
        assertEquals(Set.of(w.iri("name"), w.iri("email")), resources(foundUnstructured.getLookupProperty()));
        assertTrue(foundUnstructured.removeLookupProperty(link("name")));
        assertEquals(Set.of(w.iri("email")), foundUnstructured.getLookupProperty_resource());
        assertEquals(Optional.of(w.iri("dataset")), foundUnstructured.getDatasetRecord().map(Thing::getResource));
        assertEquals(Optional.of(w.iri("dataset")), foundUnstructured.getDatasetRecord_resource());
        assertEquals(Optional.of(w.iri("person")), foundUnstructured.getLookupType().map(Thing::getResource));
        assertEquals(Optional.of(w.iri("person")), foundUnstructured.getLookupType_resource());

        MappingProcessor foundMapping = w.find(MappingProcessorFactory.class, "mapping");
        assertEquals(Optional.of(true), foundMapping.getContainsHeaders());
        assertEquals(Optional.of(","), foundMapping.getSeparator());
        assertEquals(Optional.of(500), foundMapping.getBatchSize());
        assertEquals(Optional.of(w.iri("record")), foundMapping.getMappingRecord().map(Thing::getResource));
        assertEquals(Optional.of(w.iri("record")), foundMapping.getMappingRecord_resource());
        assertEquals(Optional.of(10), foundMapping.getProcessTimeLimit());
        // An object created through the mapping processor factory is also found by the parent
        // processor factory.
        assertTrue(w.factory(ProcessorFactory.class).getExisting(w.iri("mapping"), w.model).isPresent());
        // Clearing the separator leaves the batch size untouched.
        assertTrue(foundMapping.clearSeparator());
        assertEquals(Optional.empty(), foundMapping.getSeparator());
        assertEquals(Optional.of(500), foundMapping.getBatchSize());
    }

    @Test
    void destinationsStoreTheirSettings() throws OrmException {
        FileDestination file = w.create(FileDestinationFactory.class, "file");
        file.setMimeType("text/csv");
        // Append is set to false on the file destination and to true on the directory destination,
        // so both boolean values round-trip.
        file.setAppend(false);
        file.setFilePath("/out/people.csv");
        DirectoryDestination directory = w.create(DirectoryDestinationFactory.class, "directory");
        directory.setMimeType("text/turtle");
        directory.setAppend(true);
        directory.setFilePath("/out");
        directory.setFileName("people.ttl");
        DatasetDestination dataset = w.create(DatasetDestinationFactory.class, "dataset");
        dataset.setDatasetRecord(link("record"));
        dataset.setBatchSize(100);
        w.create(DestinationFactory.class, "plain");

        FileDestination foundFile = w.find(FileDestinationFactory.class, "file");
        assertEquals(Optional.of("text/csv"), foundFile.getMimeType());
        assertEquals(Optional.of(false), foundFile.getAppend());
        assertEquals(Optional.of("/out/people.csv"), foundFile.getFilePath());
        // After clearAppend the getter returns empty, not false.
        assertTrue(foundFile.clearAppend());
        assertEquals(Optional.empty(), foundFile.getAppend());

        DirectoryDestination foundDirectory = w.find(DirectoryDestinationFactory.class, "directory");
        assertEquals(Optional.of("text/turtle"), foundDirectory.getMimeType());
        assertEquals(Optional.of(true), foundDirectory.getAppend());
        assertEquals(Optional.of("/out"), foundDirectory.getFilePath());
        assertEquals(Optional.of("people.ttl"), foundDirectory.getFileName());

        DatasetDestination foundDataset = w.find(DatasetDestinationFactory.class, "dataset");
        assertEquals(Optional.of(w.iri("record")), foundDataset.getDatasetRecord().map(Thing::getResource));
        assertEquals(Optional.of(w.iri("record")), foundDataset.getDatasetRecord_resource());
        assertEquals(Optional.of(100), foundDataset.getBatchSize());
        // Clearing the dataset record leaves the batch size in place.
        assertTrue(foundDataset.clearDatasetRecord());
        assertEquals(Optional.of(100), foundDataset.getBatchSize());
        // A destination created with no properties is still found by its own factory.
        assertTrue(w.factory(DestinationFactory.class).getExisting(w.iri("plain"), w.model).isPresent());
    }

    @Test
    void fileTypesAreFoundByTheirParentsButNotByTheirChildren() {
        w.create(TikaFactory.class, "tika");
        // A Tika object must be found by its own factory and by each of these four ancestor
        // factories; the simple class name labels any failing case.
        for (Class<? extends AbstractOrmFactory<?>> parent : List.of(TikaFactory.class, FileFactory.class,
                RDFFactory.class, SerializableFactory.class, TypeFactory.class)) {
            assertTrue(w.factory(parent).getExisting(w.iri("tika"), w.model).isPresent(), parent.getSimpleName());
        }
        w.create(SerializableFactory.class, "serializable");
        // A Serializable object is found by the Type factory but not by the RDF factory, so RDF is
        // not an ancestor of Serializable.
        assertTrue(w.factory(TypeFactory.class).getExisting(w.iri("serializable"), w.model).isPresent());
        assertTrue(w.factory(RDFFactory.class).getExisting(w.iri("serializable"), w.model).isEmpty());
        w.create(FileFactory.class, "file");
        // A parent-type object is not found by a child factory: lookup matches the exact type or a
        // subtype only.
        assertTrue(w.factory(TikaFactory.class).getExisting(w.iri("file"), w.model).isEmpty());
    }

    @Test
    void everyEtlTypeRecordsProvInfluenced() throws OrmException {
        int count = 0;
        // Loops over every factory from the fixture; objects that are not ETL_Thing are skipped
        // and not counted.
        for (AbstractOrmFactory<?> factory : w.factories()) {
            Thing created = factory.createNew(w.iri("influencer" + count), w.model);
            if (!(created instanceof ETL_Thing)) {
                continue;
            }
            ETL_Thing thing = (ETL_Thing) created;
            // The factory class name labels each assertion so a failure shows which type broke.
            String type = factory.getClass().getSimpleName();
            assertTrue(thing.addInfluenced(link("a")), type);
            assertEquals(Set.of(w.iri("a")), resources(thing.getInfluenced()), type);
            assertEquals(Set.of(w.iri("a")), thing.getInfluenced_resource(), type);
            thing.setInfluenced(Set.of(link("b"), link("c")));
            // Counts statements in the model directly: two influenced values show that set removed
            // "a" and wrote "b" and "c".
            assertEquals(2, w.model.filter(thing.getResource(), w.vf.createIRI(ETL_Thing.influenced_IRI), null).size(), type);
            assertTrue(thing.removeInfluenced(link("b")), type);
            assertEquals(Set.of(w.iri("c")), thing.getInfluenced_resource(), type);
            assertTrue(thing.clearInfluenced(), type);
            assertTrue(thing.getInfluenced().isEmpty(), type);
            count++;
        }
        // Exactly 17 factories must produce ETL_Thing objects, so a factory added or lost changes
        // this count.
        assertEquals(17, count);
    }
}
