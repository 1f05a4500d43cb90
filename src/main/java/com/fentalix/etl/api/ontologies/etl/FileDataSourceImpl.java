/*
 * Binds one RDF subject in a backing Model to typed accessors for a file data source: the
 * single-valued filePath and the multi-valued prov:influenced link. Each accessor builds its
 * predicate IRI, goes through ThingImpl's property helpers, and converts values with the
 * ValueConverterRegistry. filePath uses the same predicate as the directory and destination types,
 * so those views over one subject share the value.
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

public class FileDataSourceImpl extends ThingImpl implements DataSource, ETL_Thing, FileDataSource, Thing {

    /**
     * Adds no fields; the arguments go to ThingImpl, which every accessor below uses.
     */
    public FileDataSourceImpl(Resource subjectIri, Model backingModel, ValueFactory valueFactory,
            ValueConverterRegistry valueConverterRegistry) {
        super(subjectIri, backingModel, valueFactory, valueConverterRegistry);
    }

    public FileDataSourceImpl(String subjectIriStr, Model backingModel, ValueFactory valueFactory,
            ValueConverterRegistry valueConversionRegistry) {
        super(subjectIriStr, backingModel, valueFactory, valueConversionRegistry);
    }

    @Override
    public Optional<String> getFilePath() throws OrmException {
        // Returns empty when no filePath statement is found; only a Value that was found is handed
        // to the registry for conversion to String.
        Optional<Value> value = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/etl#filePath"));
        if (value.isPresent()) {
            return Optional.of(valueConverterRegistry.convertValue(value.get(), this, String.class));
        } 
        return Optional.empty();
    }
    
    @Override
    public void setFilePath(String filePath) throws OrmException {
        // Conversion happens first, so if the registry throws, setProperty is never reached.
        setProperty(valueConverterRegistry.convertType(filePath, this), 
            valueFactory.createIRI("http://fentalix.com/ontologies/etl#filePath"));
    }

    @Override
    public boolean clearFilePath() {
        return clearProperty(valueFactory.createIRI("http://fentalix.com/ontologies/etl#filePath"));
    }



    @Override
    public boolean addInfluenced(Thing influenced) throws OrmException {
        // Adds a single link through addProperty and returns its boolean.
        return addProperty(valueConverterRegistry.convertType(influenced, this), 
            valueFactory.createIRI("http://www.w3.org/ns/prov#influenced"));
    }
    
    @Override
    public boolean removeInfluenced(Thing influenced) throws OrmException {
        return removeProperty(valueConverterRegistry.convertType(influenced, this), 
            valueFactory.createIRI("http://www.w3.org/ns/prov#influenced"));
    }
    
    @Override
    public Set<Thing> getInfluenced() throws OrmException {
        // getInfluenced_resource reads the same statements but converts them to Resource rather
        // than Thing.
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
        setProperties(valueConverterRegistry.convertTypes(influenced, this), 
            valueFactory.createIRI("http://www.w3.org/ns/prov#influenced"));
    }

    @Override
    public boolean clearInfluenced() {
        return clearProperty(valueFactory.createIRI("http://www.w3.org/ns/prov#influenced"));
    }
}
