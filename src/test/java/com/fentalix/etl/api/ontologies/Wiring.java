/*
 * Sets up a test fixture with one value factory, one model factory, one registry and one empty
 * model. Every ORM factory of the ETL and delimited ontologies is wired to these. The constructor
 * injects the collaborators into each factory, registers it as a converter and indexes it by its
 * concrete class. create and find turn a local name into an IRI under a fixed example namespace.
 * They then call the chosen factory's createNew or getExisting on the shared model. Each Wiring
 * instance owns its own model, so fixtures do not share statements.
 */
package com.fentalix.etl.api.ontologies;

import com.fentalix.etl.api.ontologies.delimited.ClassMappingFactory;
import com.fentalix.etl.api.ontologies.delimited.DataMappingFactory;
import com.fentalix.etl.api.ontologies.delimited.ObjectMappingFactory;
import com.fentalix.etl.api.ontologies.delimited.PropertyFactory;
import com.fentalix.etl.api.ontologies.delimited.PropertyMappingFactory;
import com.fentalix.etl.api.ontologies.etl.DataSourceFactory;
import com.fentalix.etl.api.ontologies.etl.DatasetDestinationFactory;
import com.fentalix.etl.api.ontologies.etl.DestinationFactory;
import com.fentalix.etl.api.ontologies.etl.DirectoryDataSourceFactory;
import com.fentalix.etl.api.ontologies.etl.DirectoryDestinationFactory;
import com.fentalix.etl.api.ontologies.etl.FileDataSourceFactory;
import com.fentalix.etl.api.ontologies.etl.FileDestinationFactory;
import com.fentalix.etl.api.ontologies.etl.FileFactory;
import com.fentalix.etl.api.ontologies.etl.MappingProcessorFactory;
import com.fentalix.etl.api.ontologies.etl.ProcessorFactory;
import com.fentalix.etl.api.ontologies.etl.RDFFactory;
import com.fentalix.etl.api.ontologies.etl.SerializableFactory;
import com.fentalix.etl.api.ontologies.etl.TikaFactory;
import com.fentalix.etl.api.ontologies.etl.TikaProcessorFactory;
import com.fentalix.etl.api.ontologies.etl.TypeFactory;
import com.fentalix.etl.api.ontologies.etl.UnstructuredProcessorFactory;
import com.fentalix.etl.api.ontologies.etl.WorkflowFactory;
import com.fentalix.rdf.orm.AbstractOrmFactory;
import com.fentalix.rdf.orm.Thing;
import com.fentalix.rdf.orm.conversion.ValueConverterRegistry;
import com.fentalix.rdf.orm.conversion.impl.DefaultValueConverterRegistry;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.eclipse.rdf4j.model.IRI;
import org.eclipse.rdf4j.model.Model;
import org.eclipse.rdf4j.model.ModelFactory;
import org.eclipse.rdf4j.model.Resource;
import org.eclipse.rdf4j.model.ValueFactory;
import org.eclipse.rdf4j.model.impl.LinkedHashModelFactory;
import org.eclipse.rdf4j.model.impl.SimpleValueFactory;

/**
 * Test wiring: every factory is created, given a ValueFactory, a ModelFactory and one registry,
 * and registered with that registry, as the OSGi container does in the platform.
 */
public class Wiring {

    public final ValueFactory vf = SimpleValueFactory.getInstance();
    public final ModelFactory modelFactory = new LinkedHashModelFactory();
    /**
     * Starts with only the built-in converters; the constructor adds one per factory.
     */
    public final ValueConverterRegistry registry = new DefaultValueConverterRegistry();
    /**
     * Every create and find call works on this one model.
     */
    public final Model model = modelFactory.createEmptyModel();

    /**
     * Keyed by each factory's concrete class. The LinkedHashMap keeps the order of the list below,
     * which is also the order factories() returns.
     */
    private final Map<Class<?>, AbstractOrmFactory<?>> factories = new LinkedHashMap<>();

    public Wiring() {
        // A factory missing from this list has no converter, so any typed getter whose element
        // type is that factory's type throws OrmException.
        for (AbstractOrmFactory<?> factory : List.of(new WorkflowFactory(), new DataSourceFactory(),
                new FileDataSourceFactory(), new DirectoryDataSourceFactory(), new ProcessorFactory(),
                new TikaProcessorFactory(), new UnstructuredProcessorFactory(), new MappingProcessorFactory(),
                new DestinationFactory(), new FileDestinationFactory(), new DirectoryDestinationFactory(),
                new DatasetDestinationFactory(), new TypeFactory(), new FileFactory(), new SerializableFactory(),
                new RDFFactory(), new TikaFactory(), new PropertyMappingFactory(), new DataMappingFactory(),
                new ObjectMappingFactory(), new ClassMappingFactory(), new PropertyFactory())) {
            factory.setValueFactory(vf);
            factory.setModelFactory(modelFactory);
            factory.setValueConverterRegistry(registry);
            registry.registerValueConverter(factory);
            // Indexed only after it is wired and registered.
            factories.put(factory.getClass(), factory);
        }
    }

    public <F extends AbstractOrmFactory<?>> F factory(Class<F> type) {
        // Returns null for a class that is not registered, because Class.cast passes null through.
        // create and find then fail with NullPointerException.
        return type.cast(factories.get(type));
    }

    public <T extends Thing> T create(Class<? extends AbstractOrmFactory<T>> factory, String localName) {
        return factory(factory).createNew(iri(localName), model);
    }

    public <T extends Thing> T find(Class<? extends AbstractOrmFactory<T>> factory, String localName) {
        // Throws NoSuchElementException when the subject lacks the type statement that factory's
        // getExisting checks.
        return factory(factory).getExisting(iri(localName), model).orElseThrow();
    }

    public List<AbstractOrmFactory<?>> factories() {
        // Returns an unmodifiable copy; changing it is refused and does not touch the index.
        return List.copyOf(factories.values());
    }

    public IRI iri(String localName) {
        return vf.createIRI("http://example.com/" + localName);
    }

    public static Set<Resource> resources(Collection<? extends Thing> things) {
        // Collects into a set, so order is lost and duplicates merge. Getter results can then be
        // compared by subject, since their elements are newly built wrapper objects.
        return things.stream().map(Thing::getResource).collect(Collectors.toSet());
    }
}
