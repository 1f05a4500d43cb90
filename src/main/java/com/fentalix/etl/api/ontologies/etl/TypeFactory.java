/*
 * OSGi component that recognizes and builds Type objects, backed by TypeImpl. getExisting wraps a
 * resource only when the model holds a triple stating it is rdf:type etl#Type, and otherwise
 * returns empty. The class IRI comes from getTypeIRI, which uses the injected ValueFactory field
 * rather than the getExisting parameter, so setValueFactory must run before any lookup.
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

@Component(provide = {OrmFactory.class, ValueConverter.class, TypeFactory.class})
public class TypeFactory extends AbstractOrmFactory<Type> {

    public TypeFactory() {
        super(Type.class, TypeImpl.class);
    }

    @Override
    public Optional<Type> getExisting(Resource resource, Model model, ValueFactory valueFactory, ValueConverterRegistry valueConverterRegistry) {
        // The filter matches subject, predicate and object exactly, so only a direct etl#Type
        // statement is accepted, not owl:Thing or any other class.
        if (model.filter(resource, valueFactory.createIRI("http://www.w3.org/1999/02/22-rdf-syntax-ns#type"), this.getTypeIRI()).isEmpty()) {
            return Optional.empty();
        } else {
            return Optional.of(new TypeImpl(resource, model, valueFactory, valueConverterRegistry));
        }
    }

    @Override
    public IRI getTypeIRI() {
        return valueFactory.createIRI("http://fentalix.com/ontologies/etl#Type");
    }

    @Override
    public Set<IRI> getParentTypeIRIs() {
        // Only owl:Thing is listed as a parent, unlike the processor factories, which also add
        // etl#Processor.
        Set<IRI> set = new HashSet<IRI>();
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
