/*
 * Creates and recognizes DataMapping objects over an RDF model for the ORM layer. It runs as a
 * component whose @Reference setters inject the value factory, model factory and converter
 * registry into inherited fields, and the type-IRI methods read the value factory from those
 * fields.
 */
package com.fentalix.etl.api.ontologies.delimited;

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

/**
 * The component is published under three service types, so it can be looked up as a generic ORM
 * factory, as a value converter or by this concrete class.
 */
@Component(provide = { OrmFactory.class, ValueConverter.class, DataMappingFactory.class })
public class DataMappingFactory extends AbstractOrmFactory<DataMapping> {
    public DataMappingFactory() {
        // Gives the base factory both the interface and the implementation class it builds.
        super(DataMapping.class, DataMappingImpl.class);
    }

    @Override
    public Optional<DataMapping> getExisting(Resource resource, Model model, ValueFactory valueFactory,
                                                             ValueConverterRegistry valueConverterRegistry) {
        // Wraps the resource only when the model holds a statement of the form (resource,
        // rdf:type, DataMapping); a resource with other triples but no such type yields empty.
        return model.filter(resource,
            valueFactory.createIRI("http://www.w3.org/1999/02/22-rdf-syntax-ns#type"),
            getTypeIRI())
            .isEmpty() ? Optional.empty() :
            Optional.of(new DataMappingImpl(resource, model, valueFactory, valueConverterRegistry));
    
    }

    public IRI getTypeIRI() {
        // Reads the injected valueFactory field, so it needs setValueFactory to have run first,
        // unlike getExisting, which uses the factory passed in.
        return valueFactory.createIRI("http://fentalix.com/ontologies/delimited#DataMapping");
    }

    @Override
    public Set<IRI> getParentTypeIRIs() {
        // A new set is built on each call, so a caller that changes it does not affect later
        // results.
        Set<IRI> set = new HashSet<>();
        set.add(valueFactory.createIRI("http://www.w3.org/2002/07/owl#Thing"));
        set.add(valueFactory.createIRI("http://fentalix.com/ontologies/delimited#PropertyMapping"));
        return set;
    }

    // Each setter fills a field declared in the base class.
    @Reference
    public void setModelFactory(ModelFactory modelFactory) {
        this.modelFactory = modelFactory;
    }

    @Reference
    public void setValueFactory(ValueFactory valueFactory) {
        this.valueFactory = valueFactory;
    }

    @Reference
    public void setValueConverterRegistry(ValueConverterRegistry valueConverterRegistry) {
        this.valueConverterRegistry = valueConverterRegistry;
    }
}
