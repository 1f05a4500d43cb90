/*
 * Builds and looks up Processor objects over an RDF4J model for the ORM layer, pairing the
 * Processor interface with ProcessorImpl and registering under the ORM factory, the value
 * converter and its own class. The component container injects the model factory, value factory
 * and converter registry through the setters into inherited fields. getTypeIRI and
 * getParentTypeIRIs read the injected value factory, so those setters must run before any lookup.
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

@Component(provide = {OrmFactory.class, ValueConverter.class, ProcessorFactory.class})
public class ProcessorFactory extends AbstractOrmFactory<Processor> {

    public ProcessorFactory() {
        super(Processor.class, ProcessorImpl.class);
    }


    @Override
    public Optional<Processor> getExisting(Resource resource, Model model, ValueFactory valueFactory, ValueConverterRegistry valueConverterRegistry) {
        // Only an exact rdf:type triple for etl#Processor counts, so a resource typed only with a
        // subtype such as etl#TikaProcessor gives empty here. The returned ProcessorImpl is built
        // on the model and factories passed in, not the injected ones.
        return model.filter(resource, valueFactory.createIRI("http://www.w3.org/1999/02/22-rdf-syntax-ns#type"), getTypeIRI()).isEmpty() ? Optional.empty() : Optional.of(new ProcessorImpl(resource, model, valueFactory, valueConverterRegistry));
    }

    @Override
    public IRI getTypeIRI() {
		return valueFactory.createIRI("http://fentalix.com/ontologies/etl#Processor");
    }

    @Override
    public Set<IRI> getParentTypeIRIs() {
		// A new set is built on each call, holding just owl:Thing as the parent type.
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
