/*
 * Registers as an OSGi component that recognizes and builds TikaProcessor objects over an RDF
 * model, backed by TikaProcessorImpl. getExisting looks for an rdf:type triple naming the
 * etl#TikaProcessor class and, only if one is there, wraps the resource in a new
 * TikaProcessorImpl. The class and parent IRIs are made with the injected ValueFactory field, so
 * the @Reference setters must have run before getExisting, getTypeIRI or getParentTypeIRIs is
 * called.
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

@Component(provide = {OrmFactory.class, ValueConverter.class, TikaProcessorFactory.class})
public class TikaProcessorFactory extends AbstractOrmFactory<TikaProcessor> {

    public TikaProcessorFactory() {
        super(TikaProcessor.class, TikaProcessorImpl.class);
    }

    @Override
    public Optional<TikaProcessor> getExisting(Resource resource, Model model, ValueFactory valueFactory, ValueConverterRegistry valueConverterRegistry) {
        // Only a direct rdf:type etl#TikaProcessor triple counts, so a resource typed just as
        // etl#Processor gets an empty result here.
        if (model.filter(resource, valueFactory.createIRI("http://www.w3.org/1999/02/22-rdf-syntax-ns#type"), this.getTypeIRI()).isEmpty()) {
            return Optional.empty();
        } else {
            return Optional.of(new TikaProcessorImpl(resource, model, valueFactory, valueConverterRegistry));
        }
    }

    @Override
    public IRI getTypeIRI() {
        return valueFactory.createIRI("http://fentalix.com/ontologies/etl#TikaProcessor");
    }

    @Override
    public Set<IRI> getParentTypeIRIs() {
        // A fresh set is built on every call, holding owl:Thing and etl#Processor, so a caller
        // that changes it does not affect later calls.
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
