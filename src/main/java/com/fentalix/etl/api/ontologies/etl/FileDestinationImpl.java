/*
 * Exposes the etl#mimeType, etl#append and etl#filePath values and the prov#influenced links of
 * one RDF subject as typed Java values. Each single-valued getter reads through the inherited
 * getProperty and converts any Value it finds with the converter registry. Each setter converts
 * the Java value to an RDF Value before storing it under the same predicate, and each clear method
 * removes the predicate's values. The influenced accessors do the same work over sets, and all
 * reads and writes go to the model passed at construction.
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

public class FileDestinationImpl extends ThingImpl implements Destination, ETL_Thing, FileDestination, Thing {

    public FileDestinationImpl(Resource id, Model model, ValueFactory valueFactory, ValueConverterRegistry valueConverterRegistry) {
        super(id, model, valueFactory, valueConverterRegistry);
    }

    /**
     * The String-id overload hands the id to the parent unchanged, and the parent decides how it
     * becomes a Resource.
     */
    public FileDestinationImpl(String id, Model model, ValueFactory valueFactory, ValueConverterRegistry valueConversionRegistry) {
        super(id, model, valueFactory, valueConversionRegistry);
    }

    @Override
    public Optional<String> getMimeType() throws OrmException {
        // If the model holds the literal "text/csv" under etl#mimeType, opt holds it and the
        // registry turns it into Optional.of("text/csv"). With no such triple the converter is
        // never called and Optional.empty() is returned.
        Optional<Value> opt = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/etl#mimeType"));
        if (opt.isPresent()) {
            return Optional.of(valueConverterRegistry.convertValue(opt.get(), this, String.class));
        } else {
            return Optional.empty();
        }
    }

    @Override
    public void setMimeType(String mimeType) throws OrmException {
        // Arguments are evaluated left to right, so if convertType throws, the predicate IRI is
        // never built and setProperty is never reached.
        setProperty(valueConverterRegistry.convertType(mimeType, this), valueFactory.createIRI("http://fentalix.com/ontologies/etl#mimeType"));
    }

    @Override
    public boolean clearMimeType()  {
        return clearProperty(valueFactory.createIRI("http://fentalix.com/ontologies/etl#mimeType"));
    }

    @Override
    public Optional<Boolean> getAppend() throws OrmException {
        Optional<Value> opt = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/etl#append"));
        if (opt.isPresent()) {
            return Optional.of(valueConverterRegistry.convertValue(opt.get(), this, Boolean.class));
        } else {
            return Optional.empty();
        }
    }

    @Override
    public void setAppend(Boolean append) throws OrmException {
        setProperty(valueConverterRegistry.convertType(append, this), valueFactory.createIRI("http://fentalix.com/ontologies/etl#append"));
    }

    @Override
    public boolean clearAppend()  {
        return clearProperty(valueFactory.createIRI("http://fentalix.com/ontologies/etl#append"));
    }

    @Override
    public Optional<String> getFilePath() throws OrmException {
        Optional<Value> opt = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/etl#filePath"));
        if (opt.isPresent()) {
            return Optional.of(valueConverterRegistry.convertValue(opt.get(), this, String.class));
        } else {
            return Optional.empty();
        }
    }

    @Override
    public void setFilePath(String filePath) throws OrmException {
        setProperty(valueConverterRegistry.convertType(filePath, this), valueFactory.createIRI("http://fentalix.com/ontologies/etl#filePath"));
    }

    @Override
    public boolean clearFilePath()  {
        return clearProperty(valueFactory.createIRI("http://fentalix.com/ontologies/etl#filePath"));
    }

    @Override
    public boolean addInfluenced(Thing influenced) throws OrmException {
        // The Thing is first converted to an RDF value by the registry. addInfluenced and
        // removeInfluenced then return the boolean from addProperty or removeProperty unchanged.
        return addProperty(valueConverterRegistry.convertType(influenced, this), valueFactory.createIRI("http://www.w3.org/ns/prov#influenced"));
    }

    @Override
    public boolean removeInfluenced(Thing influenced) throws OrmException {
        return removeProperty(valueConverterRegistry.convertType(influenced, this), valueFactory.createIRI("http://www.w3.org/ns/prov#influenced"));
    }

    @Override
    public Set<Thing> getInfluenced() throws OrmException {
        // getInfluenced and getInfluenced_resource read the same prov#influenced values. Only the
        // target class given to convertValues differs: Thing objects here, bare Resource ids in
        // the next method.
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
        // The whole set is converted in one convertTypes call and then passed with the predicate
        // to setProperties.
        setProperties(valueConverterRegistry.convertTypes(influenced, this), valueFactory.createIRI("http://www.w3.org/ns/prov#influenced"));
    }

    @Override
    public boolean clearInfluenced()  {
        return clearProperty(valueFactory.createIRI("http://www.w3.org/ns/prov#influenced"));
    }
}
