/*
 * Exposes one RDF resource as a Processor, reading and writing its statements in the backing model
 * through the property helpers inherited from ThingImpl. Each accessor converts between Java
 * values and RDF values with the converter registry, then stores or reads them under a fixed
 * predicate. etl#processTimeLimit holds the single integer limit and prov#influenced holds the set
 * of related things. No state is kept here beyond what ThingImpl holds.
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

public class ProcessorImpl extends ThingImpl implements ETL_Thing, Processor, Thing {

    public ProcessorImpl(Resource subjectIri, Model backingModel, ValueFactory valueFactory, ValueConverterRegistry valueConverterRegistry)  {
        super(subjectIri, backingModel, valueFactory, valueConverterRegistry);
    }

    /**
     * Takes the subject as a string instead of a Resource, and both constructors pass straight to
     * ThingImpl.
     */
    public ProcessorImpl(String subjectIriStr, Model backingModel, ValueFactory valueFactory, ValueConverterRegistry valueConversionRegistry) {
        super(subjectIriStr, backingModel, valueFactory, valueConversionRegistry);
    }

    @Override
    public Optional<Integer> getProcessTimeLimit() throws OrmException {
        // An absent property yields an empty Optional without calling the registry, while a
        // present one, for example the literal 30, is converted to the Integer 30.
        Optional<Value> value = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/etl#processTimeLimit"));
        if (value.isPresent()) {
            return Optional.of(valueConverterRegistry.convertValue(value.get(), this, Integer.class));
        } else {
            return Optional.empty();
        }
    }

    @Override
    public void setProcessTimeLimit(final Integer processTimeLimit) throws OrmException {
        // Passes the converted value before the predicate, which is the order every inherited
        // write helper here takes.
        setProperty(valueConverterRegistry.convertType(processTimeLimit, this), valueFactory.createIRI("http://fentalix.com/ontologies/etl#processTimeLimit"));
    }

    @Override
    public boolean clearProcessTimeLimit() {
        return clearProperty(valueFactory.createIRI("http://fentalix.com/ontologies/etl#processTimeLimit"));
    }

    @Override
    public boolean addInfluenced(final Thing influenced) throws OrmException {
        return addProperty(valueConverterRegistry.convertType(influenced, this), valueFactory.createIRI("http://www.w3.org/ns/prov#influenced"));
    }

    @Override
    public boolean removeInfluenced(final Thing influenced) throws OrmException {
        return removeProperty(valueConverterRegistry.convertType(influenced, this), valueFactory.createIRI("http://www.w3.org/ns/prov#influenced"));
    }

    @Override
    public Set<Thing> getInfluenced() throws OrmException {
        // Reads every prov#influenced value and converts the whole set to Thing objects.
        // getInfluenced_resource reads the same values but converts them to Resource instead.
        Set<Value> value = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#influenced"));
        return valueConverterRegistry.convertValues(value, this, Thing.class);
    }

    @Override
    public Set<Resource> getInfluenced_resource() throws OrmException {
        Set<Value> value = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#influenced"));
        return valueConverterRegistry.convertValues(value, this, Resource.class);
    }

    @Override
    public void setInfluenced(final Set<Thing> influenced) throws OrmException {
        // Writes the whole converted set under prov#influenced in one call. addInfluenced and
        // removeInfluenced instead change one value each and return the helper's boolean result.
        setProperties(valueConverterRegistry.convertTypes(influenced, this), valueFactory.createIRI("http://www.w3.org/ns/prov#influenced"));
    }

    @Override
    public boolean clearInfluenced() {
        return clearProperty(valueFactory.createIRI("http://www.w3.org/ns/prov#influenced"));
    }




}
