/*
 * Creates and recognises Workflow views over an RDF model, and registers itself as a component
 * under three service types. getExisting wraps a resource in a WorkflowImpl only when the resource
 * has an rdf:type statement naming the Workflow IRI. The type IRI and parent IRIs are built from
 * the injected value factory, so the reference setters must have run before those methods are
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

@Component( provide = { OrmFactory.class, ValueConverter.class, WorkflowFactory.class } )
public class WorkflowFactory extends AbstractOrmFactory<Workflow> {

    public WorkflowFactory() {
        super(Workflow.class, WorkflowImpl.class);
    }

    @Override
    public Optional<Workflow> getExisting(Resource resource, Model model, ValueFactory valueFactory,
                                          ValueConverterRegistry valueConverterRegistry) {
        // Only the type triple decides the result: a resource with route or processor statements
        // but no Workflow type yields Optional.empty().
        return model.filter(resource, valueFactory.createIRI("http://www.w3.org/1999/02/22-rdf-syntax-ns#type"), getTypeIRI())
                .isEmpty() ? Optional.empty() : Optional.of(new WorkflowImpl(resource, model, valueFactory, valueConverterRegistry));
    }

    @Override
    public IRI getTypeIRI() {
        return valueFactory.createIRI("http://fentalix.com/ontologies/etl#Workflow");
    }

    @Override
    public Set<IRI> getParentTypeIRIs() {
        // A new set holding only owl:Thing is built on each call.
        Set<IRI> set = new HashSet<>();
        set.add(valueFactory.createIRI("http://www.w3.org/2002/07/owl#Thing"));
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
