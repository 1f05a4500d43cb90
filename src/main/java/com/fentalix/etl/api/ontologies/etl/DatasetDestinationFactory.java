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
@Component( provide = { OrmFactory.class, ValueConverter.class, DatasetDestinationFactory.class } )
public class DatasetDestinationFactory extends AbstractOrmFactory<DatasetDestination> {

    public DatasetDestinationFactory() {
        super(DatasetDestination.class, DatasetDestinationImpl.class);
    }

    @Override
    public Optional<DatasetDestination> getExisting(Resource subjectIri, Model model, ValueFactory valueFactory,
            ValueConverterRegistry valueConverterRegistry) {
        // Requires an exact rdf:type DatasetDestination statement. A subject typed only as
        // Destination is not returned, and no other properties are checked.
        return model.filter(subjectIri,valueFactory.createIRI("http://www.w3.org/1999/02/22-rdf-syntax-ns#type"),getTypeIRI()).isEmpty()
                ? Optional.empty()
                : Optional.of(new DatasetDestinationImpl(subjectIri, model, valueFactory, valueConverterRegistry));
    }

    @Override
    public IRI getTypeIRI() {
        // Built on every call from a literal that must match DatasetDestination.TYPE.
        return valueFactory.createIRI("http://fentalix.com/ontologies/etl#DatasetDestination");
    }

    @Override
    public Set<IRI> getParentTypeIRIs() {
        // Lists both Destination and owl:Thing as parents. A new set on every call, so callers may
        // modify it.
        Set<IRI> iris = new HashSet<>();
        iris.add(valueFactory.createIRI("http://fentalix.com/ontologies/etl#Destination"));
        iris.add(valueFactory.createIRI("http://www.w3.org/2002/07/owl#Thing"));
        return iris;
    }

    // Fills fields inherited from AbstractOrmFactory. valueFactory must be set before getTypeIRI
    // or getParentTypeIRIs is called.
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
