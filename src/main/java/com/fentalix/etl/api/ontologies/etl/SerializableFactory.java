/*
 * Builds and looks up Serializable objects over an RDF4J model, pairing the Serializable interface
 * with SerializableImpl and registering under the ORM factory, the value converter and its own
 * class. The injection setters fill inherited fields. getTypeIRI and getParentTypeIRIs depend on
 * the injected value factory being set before use.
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

@Component(provide = {OrmFactory.class, ValueConverter.class, SerializableFactory.class})
public class SerializableFactory extends AbstractOrmFactory<Serializable> {

    public SerializableFactory() {
        super(Serializable.class, SerializableImpl.class);
    }


    @Override
    public Optional<Serializable> getExisting(Resource resource, Model model, ValueFactory valueFactory, ValueConverterRegistry valueConverterRegistry) {
        // Only the exact type is matched, so a resource typed only as etl#RDF or etl#Tika, without
        // its own etl#Serializable triple, yields empty. Otherwise a SerializableImpl is built on
        // the given model.
        return model.filter(resource, valueFactory.createIRI("http://www.w3.org/1999/02/22-rdf-syntax-ns#type"), getTypeIRI()).isEmpty() ? Optional.empty() : Optional.of(new SerializableImpl(resource, model, valueFactory, valueConverterRegistry));
    }

    @Override
    public IRI getTypeIRI() {
		return valueFactory.createIRI("http://fentalix.com/ontologies/etl#Serializable");
    }

    @Override
    public Set<IRI> getParentTypeIRIs() {
		// Builds a fresh set of the two parents, owl:Thing and etl#Type, on each call.
		Set<IRI> set = new HashSet<>();
		set.add(valueFactory.createIRI("http://www.w3.org/2002/07/owl#Thing"));
		set.add(valueFactory.createIRI("http://fentalix.com/ontologies/etl#Type"));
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
