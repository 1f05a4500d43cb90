/*
 * Binds one RDF subject to the MappingProcessor and Processor accessors. Most predicate IRIs come
 * from the interface constants, so renaming one of those predicates means changing a single string
 * in MappingProcessor or Processor. Each getter reads through getProperty and, only when a value
 * is present, converts it with the registry to a Boolean, String, Integer, Thing or Resource. Each
 * setter converts first and then stores, and each clear method removes the predicate's values. The
 * prov#influenced methods work over sets the same way FileImpl's do.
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

public class MappingProcessorImpl extends ThingImpl implements ETL_Thing, MappingProcessor, Processor, Thing {

    public MappingProcessorImpl(Resource id, Model model, ValueFactory valueFactory, ValueConverterRegistry valueConverterRegistry) {
        super(id, model, valueFactory, valueConverterRegistry);
    }

    public MappingProcessorImpl(String id, Model model, ValueFactory valueFactory, ValueConverterRegistry valueConversionRegistry) {
        super(id, model, valueFactory, valueConversionRegistry);
    }

    @Override
    public Optional<Boolean> getContainsHeaders() throws OrmException {
        // A stored true literal comes back as Optional.of(Boolean.TRUE). No default is applied
        // here, so callers must handle an empty result themselves.
        Optional<Value> opt = getProperty(valueFactory.createIRI(containsHeaders_IRI));
        if (opt.isPresent()) {
            return Optional.of(valueConverterRegistry.convertValue(opt.get(), this, Boolean.class));
        } else {
            return Optional.empty();
        }
    }

    @Override
    public void setContainsHeaders(Boolean containsHeaders) throws OrmException {
        setProperty(valueConverterRegistry.convertType(containsHeaders, this), valueFactory.createIRI(containsHeaders_IRI));
    }

    @Override
    public boolean clearContainsHeaders()  {
        return clearProperty(valueFactory.createIRI(containsHeaders_IRI));
    }

    @Override
    public Optional<String> getSeparator() throws OrmException {
        Optional<Value> opt = getProperty(valueFactory.createIRI(separator_IRI));
        if (opt.isPresent()) {
            return Optional.of(valueConverterRegistry.convertValue(opt.get(), this, String.class));
        } else {
            return Optional.empty();
        }
    }

    @Override
    public void setSeparator(String separator) throws OrmException {
        // Nothing here checks the separator's length, so an empty or multi-character separator is
        // converted and written exactly as given.
        setProperty(valueConverterRegistry.convertType(separator, this), valueFactory.createIRI(separator_IRI));
    }

    @Override
    public boolean clearSeparator()  {
        return clearProperty(valueFactory.createIRI(separator_IRI));
    }

    @Override
    public Optional<Integer> getBatchSize() throws OrmException {
        Optional<Value> opt = getProperty(valueFactory.createIRI(batchSize_IRI));
        if (opt.isPresent()) {
            // A batchSize literal of 500 comes back as Optional.of(500). No range check is made,
            // so zero or negative sizes pass through unchanged.
            return Optional.of(valueConverterRegistry.convertValue(opt.get(), this, Integer.class));
        } else {
            return Optional.empty();
        }
    }

    @Override
    public void setBatchSize(Integer batchSize) throws OrmException {
        setProperty(valueConverterRegistry.convertType(batchSize, this), valueFactory.createIRI(batchSize_IRI));
    }

    @Override
    public boolean clearBatchSize()  {
        return clearProperty(valueFactory.createIRI(batchSize_IRI));
    }

    @Override
    public Optional<Thing> getMappingRecord() throws OrmException {
        // The mapping record is a single link. getMappingRecord converts it to a Thing, while
        // getMappingRecord_resource converts the same value to its Resource id with no Thing
        // wrapper.
        Optional<Value> opt = getProperty(valueFactory.createIRI(mappingRecord_IRI));
        if (opt.isPresent()) {
            return Optional.of(valueConverterRegistry.convertValue(opt.get(), this, Thing.class));
        } else {
            return Optional.empty();
        }
    }

    @Override
    public Optional<Resource> getMappingRecord_resource() throws OrmException {
        Optional<Value> opt = getProperty(valueFactory.createIRI(mappingRecord_IRI));
        if (opt.isPresent()) {
            return Optional.of(valueConverterRegistry.convertValue(opt.get(), this, Resource.class));
        } else {
            return Optional.empty();
        }
    }

    @Override
    public void setMappingRecord(Thing mappingRecord) throws OrmException {
        // The Thing is converted to an RDF value by the registry and stored as the mappingRecord
        // link.
        setProperty(valueConverterRegistry.convertType(mappingRecord, this), valueFactory.createIRI(mappingRecord_IRI));
    }

    @Override
    public boolean clearMappingRecord()  {
        return clearProperty(valueFactory.createIRI(mappingRecord_IRI));
    }

    @Override
    public boolean addInfluenced(Thing influenced) throws OrmException {
        // Returns addProperty's boolean as is, after the Thing has been converted by the registry.
        return addProperty(valueConverterRegistry.convertType(influenced, this), valueFactory.createIRI("http://www.w3.org/ns/prov#influenced"));
    }

    @Override
    public boolean removeInfluenced(Thing influenced) throws OrmException {
        return removeProperty(valueConverterRegistry.convertType(influenced, this), valueFactory.createIRI("http://www.w3.org/ns/prov#influenced"));
    }

    @Override
    public Set<Thing> getInfluenced() throws OrmException {
        Set<Value> values = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#influenced"));
        return valueConverterRegistry.convertValues(values, this, Thing.class);
    }

    @Override
    public Set<Resource> getInfluenced_resource() throws OrmException {
        Set<Value> values = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#influenced"));
        return valueConverterRegistry.convertValues(values, this, Resource.class);
    }

    @Override
    public void setInfluenced(Set<Thing> influenced) throws OrmException {
        // The set is converted as a whole by convertTypes before setProperties stores it under
        // prov#influenced.
        setProperties(valueConverterRegistry.convertTypes(influenced, this), valueFactory.createIRI("http://www.w3.org/ns/prov#influenced"));
    }

    @Override
    public boolean clearInfluenced()  {
        return clearProperty(valueFactory.createIRI("http://www.w3.org/ns/prov#influenced"));
    }

    // Processor

    @Override
    public Optional<Integer> getProcessTimeLimit() throws OrmException {
        // processTimeLimit_IRI is the Processor interface constant, reachable here because
        // MappingProcessor extends Processor. The limit is handled as an Integer, and this code
        // applies no unit or range check to it.
        Optional<Value> opt = getProperty(valueFactory.createIRI(processTimeLimit_IRI));
        if (opt.isPresent()) {
            return Optional.of(valueConverterRegistry.convertValue(opt.get(), this, Integer.class));
        } else {
            return Optional.empty();
        }
    }

    @Override
    public void setProcessTimeLimit(Integer processTimeLimit) throws OrmException {
        setProperty(valueConverterRegistry.convertType(processTimeLimit, this), valueFactory.createIRI(processTimeLimit_IRI));
    }

    @Override
    public boolean clearProcessTimeLimit()  {
        return clearProperty(valueFactory.createIRI(processTimeLimit_IRI));
    }
}
