/*
 * Binds one RDF subject in a backing Model to typed accessors for a directory destination. It
 * covers the single-valued mimeType, append, filePath and fileName properties, plus the
 * multi-valued prov:influenced link. Each accessor creates its predicate IRI from a literal, goes
 * through ThingImpl's property helpers, and converts values with the ValueConverterRegistry.
 * Getters return Optional, which is empty when no statement exists. The mimeType, append and
 * filePath strings match those FileDestination declares, and filePath also matches the data source
 * types, so those views over one subject read the same statements.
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

public class DirectoryDestinationImpl extends ThingImpl implements Destination, DirectoryDestination, ETL_Thing, Thing {

    /**
     * Adds no fields; the four arguments go straight to ThingImpl, which every accessor relies on.
     */
    public DirectoryDestinationImpl(Resource subjectIri, Model backingModel, ValueFactory valueFactory,
            ValueConverterRegistry valueConverterRegistry) {
        super(subjectIri, backingModel, valueFactory, valueConverterRegistry);
    }

    public DirectoryDestinationImpl(String subjectIriStr, Model backingModel, ValueFactory valueFactory,
            ValueConverterRegistry valueConversionRegistry) {
        super(subjectIriStr, backingModel, valueFactory, valueConversionRegistry);
    }

    @Override
    public Optional<String> getMimeType() throws OrmException {
        // The registry is called only when getProperty found a value; with none the method returns
        // empty, so an unset mime type never reaches a converter.
        Optional<Value> value = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/etl#mimeType"));
        if (value.isPresent()) {
            return Optional.of(valueConverterRegistry.convertValue(value.get(), this, String.class));
        } 
        return Optional.empty();
    }
    
    @Override
    public void setMimeType(String mimeType) throws OrmException {
        // Conversion runs first, so if the registry throws, setProperty is never called and the
        // model stays unchanged.
        setProperty(valueConverterRegistry.convertType(mimeType, this), 
            valueFactory.createIRI("http://fentalix.com/ontologies/etl#mimeType"));
    }

    @Override
    public boolean clearMimeType() {
        return clearProperty(valueFactory.createIRI("http://fentalix.com/ontologies/etl#mimeType"));
    }



    @Override
    public Optional<Boolean> getAppend() throws OrmException {
        // Empty here means there is no append statement, not false; a caller that needs a default
        // must apply it, for example orElse(false).
        Optional<Value> value = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/etl#append"));
        if (value.isPresent()) {
            return Optional.of(valueConverterRegistry.convertValue(value.get(), this, Boolean.class));
        } 
        return Optional.empty();
    }
    
    @Override
    public void setAppend(Boolean append) throws OrmException {
        setProperty(valueConverterRegistry.convertType(append, this), 
            valueFactory.createIRI("http://fentalix.com/ontologies/etl#append"));
    }

    @Override
    public boolean clearAppend() {
        return clearProperty(valueFactory.createIRI("http://fentalix.com/ontologies/etl#append"));
    }



    @Override
    public Optional<String> getFilePath() throws OrmException {
        // Uses the etl#filePath predicate, separate from etl#fileName below, so a path and a name
        // are two distinct statements on the subject.
        Optional<Value> value = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/etl#filePath"));
        if (value.isPresent()) {
            return Optional.of(valueConverterRegistry.convertValue(value.get(), this, String.class));
        } 
        return Optional.empty();
    }
    
    @Override
    public void setFilePath(String filePath) throws OrmException {
        setProperty(valueConverterRegistry.convertType(filePath, this), 
            valueFactory.createIRI("http://fentalix.com/ontologies/etl#filePath"));
    }

    @Override
    public boolean clearFilePath() {
        return clearProperty(valueFactory.createIRI("http://fentalix.com/ontologies/etl#filePath"));
    }



    @Override
    public Optional<String> getFileName() throws OrmException {
        Optional<Value> value = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/etl#fileName"));
        if (value.isPresent()) {
            return Optional.of(valueConverterRegistry.convertValue(value.get(), this, String.class));
        } 
        return Optional.empty();
    }
    
    @Override
    public void setFileName(String fileName) throws OrmException {
        setProperty(valueConverterRegistry.convertType(fileName, this), 
            valueFactory.createIRI("http://fentalix.com/ontologies/etl#fileName"));
    }

    @Override
    public boolean clearFileName() {
        return clearProperty(valueFactory.createIRI("http://fentalix.com/ontologies/etl#fileName"));
    }



    @Override
    public boolean addInfluenced(Thing influenced) throws OrmException {
        // Takes one Thing and returns addProperty's boolean, unlike setInfluenced, which writes a
        // whole set through setProperties.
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
        // Collects every influenced value and converts the set to Thing; getInfluenced_resource
        // reads the same values but converts them to Resource.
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
        // Returns whatever clearProperty reports for the influenced predicate.
        return clearProperty(valueFactory.createIRI("http://www.w3.org/ns/prov#influenced"));
    }
}
