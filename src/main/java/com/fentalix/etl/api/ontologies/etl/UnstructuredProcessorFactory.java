/*
 * OSGi component that recognizes and builds UnstructuredProcessor objects, backed by
 * UnstructuredProcessorImpl, and registered under OrmFactory, ValueConverter and its own class.
 * getExisting wraps a resource in a new UnstructuredProcessorImpl only when the model states it is
 * rdf:type etl#UnstructuredProcessor, and getParentTypeIRIs reports owl:Thing and etl#Processor.
 * Class IRIs come from the ValueFactory set through setValueFactory, so injection has to be
 * complete before lookups.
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

@Component(provide = {OrmFactory.class, ValueConverter.class, UnstructuredProcessorFactory.class})
public class UnstructuredProcessorFactory extends AbstractOrmFactory<UnstructuredProcessor> {

    public UnstructuredProcessorFactory() {
        super(UnstructuredProcessor.class, UnstructuredProcessorImpl.class);
    }

    @Override
    public Optional<UnstructuredProcessor> getExisting(Resource resource, Model model, ValueFactory valueFactory, ValueConverterRegistry valueConverterRegistry) {
        // The rdf:type predicate is built with the valueFactory argument, which shadows the field,
        // but this.getTypeIRI() builds the class IRI from the injected field, so both factories
        // are in play.
        if (model.filter(resource, valueFactory.createIRI("http://www.w3.org/1999/02/22-rdf-syntax-ns#type"), this.getTypeIRI()).isEmpty()) {
            return Optional.empty();
        } else {
            return Optional.of(new UnstructuredProcessorImpl(resource, model, valueFactory, valueConverterRegistry));
        }
    }

    @Override
    public IRI getTypeIRI() {
        return valueFactory.createIRI("http://fentalix.com/ontologies/etl#UnstructuredProcessor");
    }

    @Override
    public Set<IRI> getParentTypeIRIs() {
        // A new set on each call, so callers may change it freely.
        Set<IRI> set = new HashSet<IRI>();
        set.add(valueFactory.createIRI("http://www.w3.org/2002/07/owl#Thing"));
        set.add(valueFactory.createIRI("http://fentalix.com/ontologies/etl#Processor"));
        return set;
    }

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
