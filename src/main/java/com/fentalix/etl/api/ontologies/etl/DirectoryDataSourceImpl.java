/*
 * Binds one RDF subject in a backing Model to typed accessors for a directory data source. It
 * covers the single-valued filter, filePath and recursive properties, plus the multi-valued
 * prov:influenced link. Each accessor builds its predicate IRI from a literal string, reads or
 * writes through helpers inherited from ThingImpl, and converts between RDF values and Java
 * objects with the ValueConverterRegistry. Single-valued getters return Optional, so an absent
 * statement gives empty instead of null. The filePath predicate string is the same one the file
 * source and destination types use, so those views of one subject share its statements.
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

public class DirectoryDataSourceImpl extends ThingImpl implements DataSource, DirectoryDataSource, ETL_Thing, Thing {

    /**
     * Adds no fields of its own: the subject, model, value factory and registry go to ThingImpl,
     * and every accessor below works through them.
     */
    public DirectoryDataSourceImpl(Resource subjectIri, Model backingModel, ValueFactory valueFactory,
            ValueConverterRegistry valueConverterRegistry) {
        super(subjectIri, backingModel, valueFactory, valueConverterRegistry);
    }

    /**
     * Takes the subject as a string and leaves turning it into a Resource to ThingImpl.
     */
    public DirectoryDataSourceImpl(String subjectIriStr, Model backingModel, ValueFactory valueFactory,
            ValueConverterRegistry valueConversionRegistry) {
        super(subjectIriStr, backingModel, valueFactory, valueConversionRegistry);
    }

    @Override
    public Optional<String> getFilter() throws OrmException {
        // When getProperty finds a Value, the registry converts it to String; when it finds none,
        // the method returns empty without calling the registry, so a subject with no filter
        // statement gives Optional.empty().
        Optional<Value> value = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/etl#filter"));
        if (value.isPresent()) {
            return Optional.of(valueConverterRegistry.convertValue(value.get(), this, String.class));
        } 
        return Optional.empty();
    }
    
    @Override
    public void setFilter(String filter) throws OrmException {
        // The argument is converted before the call, so if the registry throws, setProperty is
        // never called and the model is not written.
        setProperty(valueConverterRegistry.convertType(filter, this), 
            valueFactory.createIRI("http://fentalix.com/ontologies/etl#filter"));
    }

    @Override
    public boolean clearFilter() {
        return clearProperty(valueFactory.createIRI("http://fentalix.com/ontologies/etl#filter"));
    }



    @Override
    public Optional<String> getFilePath() throws OrmException {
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
    public Optional<Boolean> getRecursive() throws OrmException {
        // Empty means there is no recursive statement, not false; a caller that wants a default
        // must choose it, for example getRecursive().orElse(false).
        Optional<Value> value = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/etl#recursive"));
        if (value.isPresent()) {
            return Optional.of(valueConverterRegistry.convertValue(value.get(), this, Boolean.class));
        } 
        return Optional.empty();
    }
    
    @Override
    public void setRecursive(Boolean recursive) throws OrmException {
        setProperty(valueConverterRegistry.convertType(recursive, this), 
            valueFactory.createIRI("http://fentalix.com/ontologies/etl#recursive"));
    }

    @Override
    public boolean clearRecursive() {
        return clearProperty(valueFactory.createIRI("http://fentalix.com/ontologies/etl#recursive"));
    }



    @Override
    public boolean addInfluenced(Thing influenced) throws OrmException {
        // Writes one Thing at a time through addProperty rather than setProperties, and returns
        // addProperty's boolean.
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
        // Reads every prov:influenced value and converts the whole set to Thing;
        // getInfluenced_resource reads the same statements but converts them to Resource.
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
        // Converts the set in one convertTypes call and writes it in one setProperties call.
        setProperties(valueConverterRegistry.convertTypes(influenced, this), 
            valueFactory.createIRI("http://www.w3.org/ns/prov#influenced"));
    }

    @Override
    public boolean clearInfluenced() {
        return clearProperty(valueFactory.createIRI("http://www.w3.org/ns/prov#influenced"));
    }
}
