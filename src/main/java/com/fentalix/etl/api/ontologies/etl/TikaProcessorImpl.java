/*
 * Gives a TikaProcessor resource typed getters and setters over its backing RDF model, storing
 * each attribute as triples whose predicate is a fixed IRI built on each call. Java values go out
 * through ValueConverterRegistry.convertType or convertTypes and come back through convertValues
 * or convertValue, while the triple reads and writes are left to the inherited ThingImpl helpers.
 * The prov#influenced link is multi-valued and read as a Set, while etl#processTimeLimit holds at
 * most one value and is read as an Optional.
 */
package com.fentalix.etl.api.ontologies.etl;

import org.eclipse.rdf4j.model.IRI;
import org.eclipse.rdf4j.model.Model;
import org.eclipse.rdf4j.model.Resource;
import org.eclipse.rdf4j.model.Value;
import org.eclipse.rdf4j.model.ValueFactory;
import com.fentalix.rdf.orm.OrmException;
import com.fentalix.rdf.orm.Thing;
import com.fentalix.rdf.orm.conversion.ValueConverterRegistry;
import com.fentalix.rdf.orm.impl.ThingImpl;

import java.util.Optional;
import java.util.Set;

public class TikaProcessorImpl extends ThingImpl implements ETL_Thing, Processor, TikaProcessor, Thing {

    /**
     * Wraps an existing subject; TikaProcessorFactory.getExisting uses this form after it finds
     * the type triple.
     */
    public TikaProcessorImpl(Resource subjectIri, Model backingModel, ValueFactory valueFactory, ValueConverterRegistry valueConverterRegistry) {
        super(subjectIri, backingModel, valueFactory, valueConverterRegistry);
    }

    @SuppressWarnings("unchecked")
    public TikaProcessorImpl(String subjectIriStr, Model backingModel, ValueFactory valueFactory, ValueConverterRegistry valueConversionRegistry) {
        super(subjectIriStr, backingModel, valueFactory, valueConversionRegistry);
    }

    @Override
    public boolean addInfluenced(Thing influenced) throws OrmException {
        return addProperty(valueConverterRegistry.convertType(influenced, this), valueFactory.createIRI("http://www.w3.org/ns/prov#influenced"));
    }

    @Override
    public boolean removeInfluenced(Thing influenced) throws OrmException {
        return removeProperty(valueConverterRegistry.convertType(influenced, this), valueFactory.createIRI("http://www.w3.org/ns/prov#influenced"));
    }

    @Override
    public Set<Thing> getInfluenced() throws OrmException {
        // Reads every prov#influenced object as a Thing; getInfluenced_resource reads the same
        // triples but converts to Resource, so each object comes back as its identifier instead.
        Set<Value> value = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#influenced"));
        return valueConverterRegistry.convertValues(value, this, Thing.class);
    }

    @Override
    public Set<Resource> getInfluenced_resource() throws OrmException {
        Set<Value> value = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#influenced"));
        return valueConverterRegistry.convertValues(value, this, Resource.class);
    }

    @Override
    public void setInfluenced(Set<Thing> influenced) throws OrmException {
        // The whole set is converted first, so a conversion failure throws OrmException before
        // setProperties is called.
        setProperties(valueConverterRegistry.convertTypes(influenced, this), valueFactory.createIRI("http://www.w3.org/ns/prov#influenced"));
    }

    @Override
    public boolean clearInfluenced() {
        return clearProperty(valueFactory.createIRI("http://www.w3.org/ns/prov#influenced"));
    }

    @Override
    public Optional<Integer> getProcessTimeLimit() throws OrmException {
        Optional<Value> value = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/etl#processTimeLimit"));
        // An absent value gives an empty Optional without consulting the registry; a present one
        // is passed to convertValue with Integer as the target class.
        if (value.isPresent()) {
            return Optional.of(valueConverterRegistry.convertValue(value.get(), this, Integer.class));
        } else {
            return Optional.empty();
        }
    }

    @Override
    public void setProcessTimeLimit(Integer processTimeLimit) throws OrmException {
        setProperty(valueConverterRegistry.convertType(processTimeLimit, this), valueFactory.createIRI("http://fentalix.com/ontologies/etl#processTimeLimit"));
    }

    @Override
    public boolean clearProcessTimeLimit() {
        return clearProperty(valueFactory.createIRI("http://fentalix.com/ontologies/etl#processTimeLimit"));
    }
}
