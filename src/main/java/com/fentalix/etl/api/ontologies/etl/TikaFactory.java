/*
 * Builds and looks up Tika objects over an RDF4J model, pairing the Tika interface with TikaImpl
 * and registering under the ORM factory, the value converter and its own class. The value factory
 * is injected through its setter into an inherited field. getTypeIRI and getParentTypeIRIs need
 * that value factory, so injection has to finish before any lookup.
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

@Component(provide = {OrmFactory.class, ValueConverter.class, TikaFactory.class})
public class TikaFactory extends AbstractOrmFactory<Tika> {

    public TikaFactory() {
        super(Tika.class, TikaImpl.class);
    }


    @Override
    public Optional<Tika> getExisting(Resource resource, Model model, ValueFactory valueFactory, ValueConverterRegistry valueConverterRegistry) {
        // Only an explicit rdf:type etl#Tika triple makes a match. The TikaImpl is built on the
        // model and factories passed in, not the injected ones.
        return model.filter(resource, valueFactory.createIRI("http://www.w3.org/1999/02/22-rdf-syntax-ns#type"), getTypeIRI()).isEmpty() ? Optional.empty() : Optional.of(new TikaImpl(resource, model, valueFactory, valueConverterRegistry));
    }

    @Override
    public IRI getTypeIRI() {
		return valueFactory.createIRI("http://fentalix.com/ontologies/etl#Tika");
    }

    @Override
    public Set<IRI> getParentTypeIRIs() {
		// Puts five parents in a fresh set. They are File and RDF directly, owl:Thing, and
		// Serializable and Type, which RDFFactory also lists as RDF's parents.
		Set<IRI> set = new HashSet<>();
		set.add(valueFactory.createIRI("http://www.w3.org/2002/07/owl#Thing"));
		set.add(valueFactory.createIRI("http://fentalix.com/ontologies/etl#File"));
		set.add(valueFactory.createIRI("http://fentalix.com/ontologies/etl#Type"));
		set.add(valueFactory.createIRI("http://fentalix.com/ontologies/etl#RDF"));
		set.add(valueFactory.createIRI("http://fentalix.com/ontologies/etl#Serializable"));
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
