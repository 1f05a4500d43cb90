/*
 * Builds a small workflow graph in an in-memory model and prints what the typed getters read back.
 * Each factory is wired first with the same value factory, model factory and registry, then
 * registered as the converter for its type. Only after that can createNew build IRIs and the
 * getters convert links. A workflow, a file data source, a mapping processor and a file
 * destination are created, each given one setting, and linked to the workflow. Reading back goes
 * through getExisting. Each linked resource is then passed to its own subtype factory's
 * getExisting to reach the stored setting.
 */
package com.fentalix.etl.api.example;

import com.fentalix.etl.api.ontologies.etl.DataSourceFactory;
import com.fentalix.etl.api.ontologies.etl.DestinationFactory;
import com.fentalix.etl.api.ontologies.etl.FileDataSource;
import com.fentalix.etl.api.ontologies.etl.FileDataSourceFactory;
import com.fentalix.etl.api.ontologies.etl.FileDestination;
import com.fentalix.etl.api.ontologies.etl.FileDestinationFactory;
import com.fentalix.etl.api.ontologies.etl.MappingProcessor;
import com.fentalix.etl.api.ontologies.etl.MappingProcessorFactory;
import com.fentalix.etl.api.ontologies.etl.ProcessorFactory;
import com.fentalix.etl.api.ontologies.etl.Workflow;
import com.fentalix.etl.api.ontologies.etl.WorkflowFactory;
import com.fentalix.rdf.orm.AbstractOrmFactory;
import com.fentalix.rdf.orm.conversion.ValueConverterRegistry;
import com.fentalix.rdf.orm.conversion.impl.DefaultValueConverterRegistry;

import org.eclipse.rdf4j.model.Model;
import org.eclipse.rdf4j.model.ModelFactory;
import org.eclipse.rdf4j.model.ValueFactory;
import org.eclipse.rdf4j.model.impl.LinkedHashModelFactory;
import org.eclipse.rdf4j.model.impl.SimpleValueFactory;

/**
 * Wires the factories by hand, as the OSGi container does in the platform, then describes a
 * workflow and reads it back through the typed getters.
 */
public class WorkflowExample {

    public static void main(String[] args) throws Exception {
        ValueFactory valueFactory = SimpleValueFactory.getInstance();
        ModelFactory modelFactory = new LinkedHashModelFactory();
        // Starts with only the built-in converters; the loop below adds one per factory.
        ValueConverterRegistry registry = new DefaultValueConverterRegistry();

        WorkflowFactory workflowFactory = new WorkflowFactory();
        FileDataSourceFactory dataSourceFactory = new FileDataSourceFactory();
        MappingProcessorFactory processorFactory = new MappingProcessorFactory();
        FileDestinationFactory destinationFactory = new FileDestinationFactory();
        // The workflow's typed getters convert links to DataSource, Processor and Destination.
        for (AbstractOrmFactory<?> factory : new AbstractOrmFactory<?>[] {
                workflowFactory, dataSourceFactory, processorFactory, destinationFactory,
                new DataSourceFactory(), new ProcessorFactory(), new DestinationFactory() }) {
            factory.setValueFactory(valueFactory);
            factory.setModelFactory(modelFactory);
            factory.setValueConverterRegistry(registry);
            // Registration is keyed by getType, so each typed getter needs the factory for exactly
            // its element type to be in this list.
            registry.registerValueConverter(factory);
        }

        // A LinkedHashModel keeps statements in insertion order.
        Model model = modelFactory.createEmptyModel();
        String ns = "http://example.com/etl/";
        // createNew writes the type statements, which is what lets getExisting find the workflow
        // again below.
        Workflow workflow = workflowFactory.createNew(valueFactory.createIRI(ns + "workflow"), model);

        // Each setting is stored as a statement on the object's subject in the shared model.
        FileDataSource source = dataSourceFactory.createNew(valueFactory.createIRI(ns + "source"), model);
        source.setFilePath("/data/in/people.csv");
        MappingProcessor processor = processorFactory.createNew(valueFactory.createIRI(ns + "processor"), model);
        processor.setSeparator(";");
        FileDestination destination = destinationFactory.createNew(valueFactory.createIRI(ns + "destination"), model);
        destination.setMimeType("text/turtle");

        // The links store the linked subjects' resources, as convertType in the base factory
        // returns getResource.
        workflow.addDataSource(source);
        workflow.addProcessor(processor);
        workflow.addDestination(destination);

        // Looks the workflow up again by IRI instead of reusing the object created above, so the
        // output reflects what the model holds.
        Workflow found = workflowFactory.getExisting(valueFactory.createIRI(ns + "workflow"), model).orElseThrow();
        // Each element is re-read through the FileDataSource factory by its resource to reach
        // getFilePath. orElseThrow fails if that subject lacks the FileDataSource type that
        // createNew wrote.
        for (var dataSource : found.getDataSource()) {
            // orElse prints a dash when no file path is stored.
            System.out.println("data source file path: "
                    + dataSourceFactory.getExisting(dataSource.getResource(), model).orElseThrow().getFilePath().orElse("-"));
        }
        for (var linked : found.getProcessor()) {
            System.out.println("processor separator: "
                    + processorFactory.getExisting(linked.getResource(), model).orElseThrow().getSeparator().orElse("-"));
        }
        for (var linked : found.getDestination()) {
            System.out.println("destination mime type: "
                    + destinationFactory.getExisting(linked.getResource(), model).orElseThrow().getMimeType().orElse("-"));
        }
        // Counts every statement: the type and parent-type statements from createNew, the three
        // settings and the three links.
        System.out.println(model.size() + " statements in the model");
    }
}
