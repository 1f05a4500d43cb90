/*
 * Builds and looks up FileDataSource views over RDF resources as an OSGi component. The
 * constructor passes the interface and FileDataSourceImpl to AbstractOrmFactory, and the
 * @Reference setters store the injected model factory, value factory and converter registry. The
 * type methods name FileDataSource, with DataSource and owl:Thing as its parents.
 */
package com.fentalix.etl.api.ontologies.etl;

import aQute.bnd.annotation.component.Component;
import aQute.bnd.annotation.component.Reference;

import org.eclipse.rdf4j.model.IRI;
import org.eclipse.rdf4j.model.Model;
import org.eclipse.rdf4j.model.ModelFactory;
import org.eclipse.rdf4j.model.Resource;
import org.eclipse.rdf4j.model.ValueFactory;
import com.fentalix.rdf.orm.AbstractOrmFactory;
import com.fentalix.rdf.orm.OrmFactory;
import com.fentalix.rdf.orm.conversion.ValueConverter;
import com.fentalix.rdf.orm.conversion.ValueConverterRegistry;

import java.util.HashSet;
import java.util.Optional;
import java.util.Set;

@Component(provide = {OrmFactory.class, ValueConverter.class, FileDataSourceFactory.class})
public class FileDataSourceFactory extends AbstractOrmFactory<FileDataSource> {

    public FileDataSourceFactory() {
        super(FileDataSource.class, FileDataSourceImpl.class);
    }

    @Override
    public Optional<FileDataSource> getExisting(Resource resource, Model model, ValueFactory valueFactory,
            ValueConverterRegistry valueConverterRegistry) {
        // Requires an rdf:type statement to exactly FileDataSource; parent types are not
        // consulted, so a subject typed only as DataSource yields empty. Nothing is written to the
        // model here.
        return model.filter(resource, valueFactory.createIRI("http://www.w3.org/1999/02/22-rdf-syntax-ns#type"), getTypeIRI()).isEmpty() ? Optional.empty() : Optional.of(new FileDataSourceImpl(resource, model, valueFactory, valueConverterRegistry));
    }

    @Override
    public IRI getTypeIRI() {
        // Reads the injected valueFactory field, so it needs setValueFactory to have run first, as
        // does getExisting.
        return valueFactory.createIRI("http://fentalix.com/ontologies/etl#FileDataSource");
    }

    @Override
    public Set<IRI> getParentTypeIRIs() {
        // Builds a fresh set on each call, so a caller may modify it without affecting later
        // calls.
        Set<IRI> set = new HashSet<IRI>();
        set.add(valueFactory.createIRI("http://fentalix.com/ontologies/etl#DataSource"));
        set.add(valueFactory.createIRI("http://www.w3.org/2002/07/owl#Thing"));
        return set;
    }

    @Reference
    @Override
    public void setModelFactory(ModelFactory modelFactory) {
        this.modelFactory = modelFactory;
    }

    @Reference
    @Override
    public void setValueFactory(ValueFactory valueFactory) {
        this.valueFactory = valueFactory;
    }

    @Reference
    @Override
    public void setValueConverterRegistry(ValueConverterRegistry valueConverterRegistry) {
        this.valueConverterRegistry = valueConverterRegistry;
    }


}
