/*
 * Backs an UnstructuredProcessor resource with typed accessors over its RDF model for five
 * properties: multi-valued etl#lookupProperty and prov#influenced, and single-valued
 * etl#datasetRecord, etl#lookupType and etl#processTimeLimit. Every method builds its predicate
 * IRI from a literal string, converts values with the inherited ValueConverterRegistry, and leaves
 * the triple reads and writes to the inherited ThingImpl helpers. Multi-valued properties pass
 * sets through convertTypes and convertValues; single-valued ones pass one value through
 * convertType and convertValue and wrap reads in Optional.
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

public class UnstructuredProcessorImpl extends ThingImpl implements ETL_Thing, Processor, UnstructuredProcessor, Thing {

    /**
     * Used by UnstructuredProcessorFactory.getExisting once the rdf:type triple is found; this
     * constructor adds no type check of its own.
     */
    public UnstructuredProcessorImpl(Resource subjectIri, Model backingModel, ValueFactory valueFactory, ValueConverterRegistry valueConverterRegistry) {
        super(subjectIri, backingModel, valueFactory, valueConverterRegistry);
    }

    @SuppressWarnings("unchecked")
    public UnstructuredProcessorImpl(String subjectIriStr, Model backingModel, ValueFactory valueFactory, ValueConverterRegistry valueConversionRegistry) {
        super(subjectIriStr, backingModel, valueFactory, valueConversionRegistry);
    }

    @Override
    public boolean addLookupProperty(Thing lookupProperty) throws OrmException {
        // addLookupProperty and removeLookupProperty convert the single Thing first, so a failed
        // conversion throws OrmException before this method touches the model and no boolean is
        // returned.
        return addProperty(valueConverterRegistry.convertType(lookupProperty, this), valueFactory.createIRI("http://fentalix.com/ontologies/etl#lookupProperty"));
    }

    @Override
    public boolean removeLookupProperty(Thing lookupProperty) throws OrmException {
        return removeProperty(valueConverterRegistry.convertType(lookupProperty, this), valueFactory.createIRI("http://fentalix.com/ontologies/etl#lookupProperty"));
    }

    @Override
    public Set<Thing> getLookupProperty() throws OrmException {
        // Multi-valued read: every lookupProperty object is converted to a Thing in a single
        // convertValues call.
        Set<Value> value = getProperties(valueFactory.createIRI("http://fentalix.com/ontologies/etl#lookupProperty"));
        return valueConverterRegistry.convertValues(value, this, Thing.class);
    }

    @Override
    public Set<Resource> getLookupProperty_resource() throws OrmException {
        Set<Value> value = getProperties(valueFactory.createIRI("http://fentalix.com/ontologies/etl#lookupProperty"));
        // Same triples as getLookupProperty, but converted to Resource for callers that need only
        // the identifiers.
        return valueConverterRegistry.convertValues(value, this, Resource.class);
    }

    @Override
    public void setLookupProperty(Set<Thing> lookupProperty) throws OrmException {
        // The whole set is converted before setProperties runs, so one element that fails
        // conversion stops the write entirely.
        setProperties(valueConverterRegistry.convertTypes(lookupProperty, this), valueFactory.createIRI("http://fentalix.com/ontologies/etl#lookupProperty"));
    }

    @Override
    public boolean clearLookupProperty() {
        return clearProperty(valueFactory.createIRI("http://fentalix.com/ontologies/etl#lookupProperty"));
    }

    @Override
    public Optional<Thing> getDatasetRecord() throws OrmException {
        Optional<Value> value = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/etl#datasetRecord"));
        // With no datasetRecord triple the registry is not consulted and an empty Optional is
        // returned; otherwise the one value from getProperty is converted to Thing.
        if (value.isPresent()) {
            return Optional.of(valueConverterRegistry.convertValue(value.get(), this, Thing.class));
        } else {
            return Optional.empty();
        }
    }

    @Override
    public Optional<Resource> getDatasetRecord_resource() throws OrmException {
        Optional<Value> value = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/etl#datasetRecord"));
        if (value.isPresent()) {
            // Same branch as getDatasetRecord, with Resource as the target class.
            return Optional.of(valueConverterRegistry.convertValue(value.get(), this, Resource.class));
        } else {
            return Optional.empty();
        }
    }

    @Override
    public void setDatasetRecord(Thing datasetRecord) throws OrmException {
        // Converted to one RDF value before setProperty; to drop the link, use clearDatasetRecord.
        setProperty(valueConverterRegistry.convertType(datasetRecord, this), valueFactory.createIRI("http://fentalix.com/ontologies/etl#datasetRecord"));
    }

    @Override
    public boolean clearDatasetRecord() {
        return clearProperty(valueFactory.createIRI("http://fentalix.com/ontologies/etl#datasetRecord"));
    }

    @Override
    public Optional<Thing> getLookupType() throws OrmException {
        // lookupType follows the datasetRecord pattern exactly: an empty Optional when absent,
        // otherwise converted to Thing, or to Resource in the _resource variant.
        Optional<Value> value = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/etl#lookupType"));
        if (value.isPresent()) {
            return Optional.of(valueConverterRegistry.convertValue(value.get(), this, Thing.class));
        } else {
            return Optional.empty();
        }
    }

    @Override
    public Optional<Resource> getLookupType_resource() throws OrmException {
        Optional<Value> value = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/etl#lookupType"));
        if (value.isPresent()) {
            return Optional.of(valueConverterRegistry.convertValue(value.get(), this, Resource.class));
        } else {
            return Optional.empty();
        }
    }

    @Override
    public void setLookupType(Thing lookupType) throws OrmException {
        setProperty(valueConverterRegistry.convertType(lookupType, this), valueFactory.createIRI("http://fentalix.com/ontologies/etl#lookupType"));
    }

    @Override
    public boolean clearLookupType() {
        return clearProperty(valueFactory.createIRI("http://fentalix.com/ontologies/etl#lookupType"));
    }

    @Override
    public boolean addInfluenced(Thing influenced) throws OrmException {
        // The prov#influenced accessors match those in TikaProcessorImpl and TypeImpl line for
        // line, so a change to how influence is stored has to be made in each of them.
        return addProperty(valueConverterRegistry.convertType(influenced, this), valueFactory.createIRI("http://www.w3.org/ns/prov#influenced"));
    }

    @Override
    public boolean removeInfluenced(Thing influenced) throws OrmException {
        return removeProperty(valueConverterRegistry.convertType(influenced, this), valueFactory.createIRI("http://www.w3.org/ns/prov#influenced"));
    }

    @Override
    public Set<Thing> getInfluenced() throws OrmException {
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
        setProperties(valueConverterRegistry.convertTypes(influenced, this), valueFactory.createIRI("http://www.w3.org/ns/prov#influenced"));
    }

    @Override
    public boolean clearInfluenced() {
        return clearProperty(valueFactory.createIRI("http://www.w3.org/ns/prov#influenced"));
    }

    @Override
    public Optional<Integer> getProcessTimeLimit() throws OrmException {
        // processTimeLimit is read as one value and converted to Integer; when absent the result
        // is Optional.empty(), since the code supplies no default limit.
        Optional<Value> value = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/etl#processTimeLimit"));
        if (value.isPresent()) {
            return Optional.of(valueConverterRegistry.convertValue(value.get(), this, Integer.class));
        } else {
            return Optional.empty();
        }
    }

    @Override
    public void setProcessTimeLimit(Integer processTimeLimit) throws OrmException {
        // Takes a boxed Integer, which convertType turns into an RDF value before setProperty
        // stores it under etl#processTimeLimit.
        setProperty(valueConverterRegistry.convertType(processTimeLimit, this), valueFactory.createIRI("http://fentalix.com/ontologies/etl#processTimeLimit"));
    }

    @Override
    public boolean clearProcessTimeLimit() {
        return clearProperty(valueFactory.createIRI("http://fentalix.com/ontologies/etl#processTimeLimit"));
    }
}
