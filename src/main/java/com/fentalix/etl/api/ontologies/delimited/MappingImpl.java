/*
 * Gives a typed view of one RDF subject as a Mapping, linking it to the ontology artifacts it was
 * built from and to its property mappings. Each accessor builds its predicate IRI from a literal
 * string on each call. Getters, setters, add and remove methods convert between Java objects and
 * RDF values through the inherited registry, then delegate to the inherited ThingImpl property
 * methods. The class declares no fields of its own. Single-valued predicates get a typed getter, a
 * _resource getter, a setter and a clear method, and multi-valued ones get add and remove as well.
 */
package com.fentalix.etl.api.ontologies.delimited;

import com.fentalix.catalog.api.ontologies.mcat.Branch;
import com.fentalix.catalog.api.ontologies.mcat.Commit;
import com.fentalix.rdf.orm.OrmException;
import com.fentalix.rdf.orm.Thing;
import com.fentalix.rdf.orm.conversion.ValueConverterRegistry;
import com.fentalix.rdf.orm.impl.ThingImpl;

import java.util.Optional;
import java.util.Set;

import org.eclipse.rdf4j.model.IRI;
import org.eclipse.rdf4j.model.Model;
import org.eclipse.rdf4j.model.Resource;
import org.eclipse.rdf4j.model.Value;
import org.eclipse.rdf4j.model.ValueFactory;

/**
 * Also implements Delimited_Thing, so its propertyMapping accessors share the predicate and the
 * subject filter with DataMappingImpl.
 */
public class MappingImpl extends ThingImpl implements Delimited_Thing, Mapping, Thing {

    /**
     * Only forwards to ThingImpl; the valueFactory and valueConverterRegistry read by every
     * accessor are inherited.
     */
    public MappingImpl(Resource subjectIri, Model backingModel, ValueFactory valueFactory, ValueConverterRegistry valueConverterRegistry) {
        super(subjectIri, backingModel, valueFactory, valueConverterRegistry);
    }

    public MappingImpl(String subjectIriStr, Model backingModel, ValueFactory valueFactory, ValueConverterRegistry valueConversionRegistry) {
        super(subjectIriStr, backingModel, valueFactory, valueConversionRegistry);
    }

    @Override
    public Optional<IRI> getVersionIRI() throws OrmException {
        Optional<Value> value = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/delimited#versionIRI"));
        if(value.isPresent()) {
            // Asks the registry for an IRI, a narrower target than the Resource used by
            // getVersionIRI_resource, though both read the same single stored value.
            return Optional.of(valueConverterRegistry.convertValue(value.get(), this, IRI.class));
        } else {
            // Nothing stored gives an empty Optional without consulting the registry.
            return Optional.empty();
        }
    }

    @Override
    public Optional<Resource> getVersionIRI_resource() throws OrmException {
        Optional<Value> value = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/delimited#versionIRI"));
        if(value.isPresent()) {
            return Optional.of(valueConverterRegistry.convertValue(value.get(), this, Resource.class));
        } else {
            return Optional.empty();
        }
    }

    @Override
    public void setVersionIRI(IRI versionIRI) throws OrmException {
        // Single-valued, so the converted IRI goes to setProperty rather than setProperties.
        setProperty(valueConverterRegistry.convertType(versionIRI, this), valueFactory.createIRI("http://fentalix.com/ontologies/delimited#versionIRI"));
    }

    @Override
    public boolean clearVersionIRI() {
        // No conversion happens, so, like every clear method in this class, it declares no
        // OrmException.
        return clearProperty(valueFactory.createIRI("http://fentalix.com/ontologies/delimited#versionIRI"));
    }

    @Override
    public Optional<Thing> getSourceOntology() throws OrmException {
        Optional<Value> value = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/delimited#sourceOntology"));
        if(value.isPresent()) {
            // Hands the ontology back as a generic Thing, with no narrower ORM type and no check
            // that it is a subject in the model.
            return Optional.of(valueConverterRegistry.convertValue(value.get(), this, Thing.class));
        } else {
            return Optional.empty();
        }
    }

    @Override
    public Optional<Resource> getSourceOntology_resource() throws OrmException {
        Optional<Value> value = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/delimited#sourceOntology"));
        if(value.isPresent()) {
            // Same predicate as getSourceOntology, converted to Resource to give only the
            // identifier.
            return Optional.of(valueConverterRegistry.convertValue(value.get(), this, Resource.class));
        } else {
            return Optional.empty();
        }
    }

    @Override
    public void setSourceOntology(Thing sourceOntology) throws OrmException {
        setProperty(valueConverterRegistry.convertType(sourceOntology, this), valueFactory.createIRI("http://fentalix.com/ontologies/delimited#sourceOntology"));
    }

    @Override
    public boolean clearSourceOntology() {
        return clearProperty(valueFactory.createIRI("http://fentalix.com/ontologies/delimited#sourceOntology"));
    }

    @Override
    public boolean addDefaultPrefix(String defaultPrefix) throws OrmException {
        // defaultPrefix holds any number of strings; each call converts one String to an RDF value
        // and adds it next to those already stored.
        return addProperty(valueConverterRegistry.convertType(defaultPrefix, this), valueFactory.createIRI("http://fentalix.com/ontologies/delimited#defaultPrefix"));
    }

    @Override
    public boolean removeDefaultPrefix(String defaultPrefix) throws OrmException {
        // Converts the String the same way as addDefaultPrefix, so it targets the value that call
        // would store.
        return removeProperty(valueConverterRegistry.convertType(defaultPrefix, this), valueFactory.createIRI("http://fentalix.com/ontologies/delimited#defaultPrefix"));
    }

    @Override
    public Set<String> getDefaultPrefix() throws OrmException {
        Set<Value> value = getProperties(valueFactory.createIRI("http://fentalix.com/ontologies/delimited#defaultPrefix"));
        // Converts each stored value to String; no subject filter applies because these values are
        // strings, not links.
        return valueConverterRegistry.convertValues(value, this, String.class);
    }

    @Override
    public void setDefaultPrefix(Set<String> defaultPrefix) throws OrmException {
        // Converts the whole set and passes all values to setProperties in one call.
        setProperties(valueConverterRegistry.convertTypes(defaultPrefix, this), valueFactory.createIRI("http://fentalix.com/ontologies/delimited#defaultPrefix"));
    }

    @Override
    public boolean clearDefaultPrefix() {
        return clearProperty(valueFactory.createIRI("http://fentalix.com/ontologies/delimited#defaultPrefix"));
    }

    @Override
    public Optional<Branch> getSourceBranch() throws OrmException {
        Optional<Value> value = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/delimited#sourceBranch"));
        if(value.isPresent()) {
            // Converts to the catalog Branch type through the registry; the branch is not required
            // to be a subject in this model, unlike the filtered getPropertyMapping.
            return Optional.of(valueConverterRegistry.convertValue(value.get(), this, Branch.class));
        } else {
            return Optional.empty();
        }
    }

    @Override
    public Optional<Resource> getSourceBranch_resource() throws OrmException {
        Optional<Value> value = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/delimited#sourceBranch"));
        if(value.isPresent()) {
            return Optional.of(valueConverterRegistry.convertValue(value.get(), this, Resource.class));
        } else {
            return Optional.empty();
        }
    }

    @Override
    public void setSourceBranch(Branch sourceBranch) throws OrmException {
        // Stores the value identifying the Branch as the single sourceBranch value via
        // setProperty.
        setProperty(valueConverterRegistry.convertType(sourceBranch, this), valueFactory.createIRI("http://fentalix.com/ontologies/delimited#sourceBranch"));
    }

    @Override
    public boolean clearSourceBranch() {
        return clearProperty(valueFactory.createIRI("http://fentalix.com/ontologies/delimited#sourceBranch"));
    }

    @Override
    public Optional<Thing> getSourceRecord() throws OrmException {
        Optional<Value> value = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/delimited#sourceRecord"));
        if(value.isPresent()) {
            // Like sourceOntology, the record comes back as a generic Thing rather than a specific
            // catalog type.
            return Optional.of(valueConverterRegistry.convertValue(value.get(), this, Thing.class));
        } else {
            return Optional.empty();
        }
    }

    @Override
    public Optional<Resource> getSourceRecord_resource() throws OrmException {
        Optional<Value> value = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/delimited#sourceRecord"));
        if(value.isPresent()) {
            return Optional.of(valueConverterRegistry.convertValue(value.get(), this, Resource.class));
        } else {
            return Optional.empty();
        }
    }

    @Override
    public void setSourceRecord(Thing sourceRecord) throws OrmException {
        setProperty(valueConverterRegistry.convertType(sourceRecord, this), valueFactory.createIRI("http://fentalix.com/ontologies/delimited#sourceRecord"));
    }

    @Override
    public boolean clearSourceRecord() {
        return clearProperty(valueFactory.createIRI("http://fentalix.com/ontologies/delimited#sourceRecord"));
    }

    @Override
    public Optional<Commit> getSourceCommit() throws OrmException {
        Optional<Value> value = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/delimited#sourceCommit"));
        if(value.isPresent()) {
            // Converts to the catalog Commit type, with no check that the commit has statements of
            // its own in the model.
            return Optional.of(valueConverterRegistry.convertValue(value.get(), this, Commit.class));
        } else {
            return Optional.empty();
        }
    }

    @Override
    public Optional<Resource> getSourceCommit_resource() throws OrmException {
        Optional<Value> value = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/delimited#sourceCommit"));
        if(value.isPresent()) {
            return Optional.of(valueConverterRegistry.convertValue(value.get(), this, Resource.class));
        } else {
            return Optional.empty();
        }
    }

    @Override
    public void setSourceCommit(Commit sourceCommit) throws OrmException {
        setProperty(valueConverterRegistry.convertType(sourceCommit, this), valueFactory.createIRI("http://fentalix.com/ontologies/delimited#sourceCommit"));
    }

    @Override
    public boolean clearSourceCommit() {
        return clearProperty(valueFactory.createIRI("http://fentalix.com/ontologies/delimited#sourceCommit"));
    }

    @Override
    public boolean addPropertyMapping(PropertyMapping propertyMapping) throws OrmException {
        // Converts the PropertyMapping to the value identifying it and adds it as one more object
        // of propertyMapping.
        return addProperty(valueConverterRegistry.convertType(propertyMapping, this), valueFactory.createIRI("http://fentalix.com/ontologies/delimited#propertyMapping"));
    }

    @Override
    public boolean removePropertyMapping(PropertyMapping propertyMapping) throws OrmException {
        return removeProperty(valueConverterRegistry.convertType(propertyMapping, this), valueFactory.createIRI("http://fentalix.com/ontologies/delimited#propertyMapping"));
    }

    @Override
    public Set<PropertyMapping> getPropertyMapping() throws OrmException {
        Set<Value> value = getProperties(valueFactory.createIRI("http://fentalix.com/ontologies/delimited#propertyMapping"));
        // Drops objects that never appear as a subject in the model, so PropertyMapping objects
        // are built only for described subjects. With links to A and B where only B has statements
        // of its own, this returns one mapping and getPropertyMapping_resource returns two.
        // removeIf relies on getProperties returning a set that allows removal.
        value.removeIf(candidate -> !getModel().subjects().contains(candidate));
        return valueConverterRegistry.convertValues(value, this, PropertyMapping.class);
    }

    @Override
    public Set<Resource> getPropertyMapping_resource() throws OrmException {
        Set<Value> value = getProperties(valueFactory.createIRI("http://fentalix.com/ontologies/delimited#propertyMapping"));
        // Unfiltered, so links to resources without statements of their own are kept.
        return valueConverterRegistry.convertValues(value, this, Resource.class);
    }

    @Override
    public void setPropertyMapping(Set<PropertyMapping> propertyMapping) throws OrmException {
        // Replaces all propertyMapping links with the converted set in one setProperties call.
        setProperties(valueConverterRegistry.convertTypes(propertyMapping, this), valueFactory.createIRI("http://fentalix.com/ontologies/delimited#propertyMapping"));
    }

    @Override
    public boolean clearPropertyMapping() {
        return clearProperty(valueFactory.createIRI("http://fentalix.com/ontologies/delimited#propertyMapping"));
    }
}
