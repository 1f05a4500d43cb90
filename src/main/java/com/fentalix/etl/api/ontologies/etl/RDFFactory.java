/*
 * Builds and looks up RDF objects over an RDF4J model, pairing the RDF interface with RDFImpl and
 * registering under the ORM factory, the value converter and its own class. Collaborators arrive
 * through the injection setters into inherited fields. getTypeIRI and getParentTypeIRIs use the
 * injected value factory, so it must be set first.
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

@Component(provide = {OrmFactory.class, ValueConverter.class, RDFFactory.class})
public class RDFFactory extends AbstractOrmFactory<RDF> {

    public RDFFactory() {
        super(RDF.class, RDFImpl.class);
    }


    @Override
    public Optional<RDF> getExisting(Resource resource, Model model, ValueFactory valueFactory, ValueConverterRegistry valueConverterRegistry) {
        // Matches only an explicit rdf:type etl#RDF triple. A resource typed only as etl#Tika
        // therefore returns empty, even though Tika lists RDF among its parents.
        return model.filter(resource, valueFactory.createIRI("http://www.w3.org/1999/02/22-rdf-syntax-ns#type"), getTypeIRI()).isEmpty() ? Optional.empty() : Optional.of(new RDFImpl(resource, model, valueFactory, valueConverterRegistry));
    }

    @Override
    public IRI getTypeIRI() {
		return valueFactory.createIRI("http://fentalix.com/ontologies/etl#RDF");
    }

    @Override
    public Set<IRI> getParentTypeIRIs() {
		// Lists the three types RDF inherits from, which are owl:Thing, etl#Serializable and
		// etl#Type, in a fresh set on each call.
		Set<IRI> set = new HashSet<>();
		set.add(valueFactory.createIRI("http://www.w3.org/2002/07/owl#Thing"));
		set.add(valueFactory.createIRI("http://fentalix.com/ontologies/etl#Serializable"));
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
