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

/**
 * Each accessor rebuilds its property IRI from a literal that must match the constants on
 * DatasetDestination.
 */
public class DatasetDestinationImpl extends ThingImpl implements DatasetDestination {
    public DatasetDestinationImpl(Resource resource, Model model, ValueFactory valueFactory, ValueConverterRegistry valueConverterRegistry) {
        super(resource, model, valueFactory, valueConverterRegistry);
    }

    public DatasetDestinationImpl(String subjectIriStr, Model model, ValueFactory valueFactory, ValueConverterRegistry valueConverterRegistry) {
        super(subjectIriStr, model, valueFactory, valueConverterRegistry);
    }

    @Override
    public Optional<Thing> getDatasetRecord() throws OrmException {
        // Only the single value that getProperty returns is used. It is converted to Thing here,
        // while getDatasetRecord_resource converts the same value to Resource.
        Optional<Value> value = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/etl#datasetRecord"));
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
            return Optional.of(valueConverterRegistry.convertValue(value.get(), this, Resource.class));
        } else {
            return Optional.empty();
        }
    }

    @Override
    public void setDatasetRecord(Thing datasetRecord) throws OrmException {
        // The Thing is converted to a Value by the registry before it is stored.
        // clearDatasetRecord removes it again.
        setProperty(valueConverterRegistry.convertType(datasetRecord, this), valueFactory.createIRI("http://fentalix.com/ontologies/etl#datasetRecord"));
    }

    @Override
    public boolean clearDatasetRecord() {
        return clearProperty(valueFactory.createIRI("http://fentalix.com/ontologies/etl#datasetRecord"));
    }

    @Override
    public Optional<Integer> getBatchSize() throws OrmException {
        // Empty when no value is stored. Otherwise the registry converts the value to Integer.
        // There is no range check, so zero or a negative size comes back as stored.
        Optional<Value> value = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/etl#batchSize"));
        if (value.isPresent()) {
            return Optional.of(valueConverterRegistry.convertValue(value.get(), this, Integer.class));
        } else {
            return Optional.empty();
        }
    }

    @Override
    public void setBatchSize(Integer batchSize) throws OrmException {
        // No validation is done: any Integer, including zero or a negative one, goes straight to
        // the registry for conversion.
        setProperty(valueConverterRegistry.convertType(batchSize, this), valueFactory.createIRI("http://fentalix.com/ontologies/etl#batchSize"));
    }

    @Override
    public boolean clearBatchSize() {
        return clearProperty(valueFactory.createIRI("http://fentalix.com/ontologies/etl#batchSize"));
    }

    /**
     * The prov:influenced methods match DataSourceImpl and DestinationImpl exactly. Keep all three
     * copies in step.
     */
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
        // Reads the same statements as getInfluenced_resource, converted to Thing instead of
        // Resource.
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
        // Every member is converted before a single setProperties call.
        setProperties(valueConverterRegistry.convertTypes(influenced, this), valueFactory.createIRI("http://www.w3.org/ns/prov#influenced"));
    }

    @Override
    public boolean clearInfluenced() {
        return clearProperty(valueFactory.createIRI("http://www.w3.org/ns/prov#influenced"));
    }
}
