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

/**
 * Published as OrmFactory, as ValueConverter and under its own class, so a lookup by any of the
 * three reaches this component.
 */
@Component( provide = { OrmFactory.class, ValueConverter.class, DestinationFactory.class } )
public class DestinationFactory extends AbstractOrmFactory<Destination> {

    public DestinationFactory() {
        super(Destination.class, DestinationImpl.class);
    }

    @Override
    public Optional<Destination> getExisting(Resource subjectIri, Model model, ValueFactory valueFactory,
            ValueConverterRegistry valueConverterRegistry) {
        // Only an exact rdf:type Destination statement counts. A subject typed only as
        // DatasetDestination gives empty here.
        return model.filter(subjectIri,valueFactory.createIRI("http://www.w3.org/1999/02/22-rdf-syntax-ns#type"),getTypeIRI()).isEmpty()
                ? Optional.empty()
                : Optional.of(new DestinationImpl(subjectIri, model, valueFactory, valueConverterRegistry));
    }

    @Override
    public IRI getTypeIRI() {
        // Built on every call from a literal that must match Destination.TYPE. Change both
        // together.
        return valueFactory.createIRI("http://fentalix.com/ontologies/etl#Destination");
    }

    @Override
    public Set<IRI> getParentTypeIRIs() {
        // A new set on every call, so callers may modify it. owl:Thing is the only parent listed.
        Set<IRI> iris = new HashSet<>();
        iris.add(valueFactory.createIRI("http://www.w3.org/2002/07/owl#Thing"));
        return iris;
    }

    // These setters fill fields inherited from AbstractOrmFactory. valueFactory must be set before
    // the type methods are used.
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
