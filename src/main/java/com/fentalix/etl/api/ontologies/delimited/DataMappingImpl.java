/*
 * Gives a typed view of one RDF subject that can act as a data mapping, a delimited thing and a
 * property mapping, covering five predicates of the delimited ontology. Every accessor builds its
 * predicate IRI from a literal string on each call. Getters, setters, add and remove methods
 * convert between Java objects and RDF values through the inherited valueConverterRegistry, then
 * delegate to the inherited ThingImpl property methods. The class declares no fields of its own,
 * so it works only through what ThingImpl received at construction.
 */
package com.fentalix.etl.api.ontologies.delimited;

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
 * The propertyMapping accessors satisfy Delimited_Thing and match those in MappingImpl, so both
 * types read and write links to property mappings the same way.
 */
public class DataMappingImpl extends ThingImpl implements DataMapping, Delimited_Thing, PropertyMapping, Thing {

    /**
     * Only forwards to ThingImpl; the valueFactory and valueConverterRegistry that the accessors
     * below read are inherited rather than set here.
     */
    public DataMappingImpl(Resource subjectIri, Model backingModel, ValueFactory valueFactory, ValueConverterRegistry valueConverterRegistry) {
        super(subjectIri, backingModel, valueFactory, valueConverterRegistry);
    }

    public DataMappingImpl(String subjectIriStr, Model backingModel, ValueFactory valueFactory, ValueConverterRegistry valueConversionRegistry) {
        super(subjectIriStr, backingModel, valueFactory, valueConversionRegistry);
    }

    @Override
    public boolean addColumnIndex(Integer columnIndex) throws OrmException {
        // columnIndex holds any number of values: each call adds one converted Integer next to
        // those already stored and returns what the inherited addProperty reports.
        return addProperty(valueConverterRegistry.convertType(columnIndex, this), valueFactory.createIRI("http://fentalix.com/ontologies/delimited#columnIndex"));
    }

    @Override
    public boolean removeColumnIndex(Integer columnIndex) throws OrmException {
        // Uses the same registry conversion as addColumnIndex, so it targets the value that call
        // would store for an equal Integer.
        return removeProperty(valueConverterRegistry.convertType(columnIndex, this), valueFactory.createIRI("http://fentalix.com/ontologies/delimited#columnIndex"));
    }

    @Override
    public Set<Integer> getColumnIndex() throws OrmException {
        Set<Value> value = getProperties(valueFactory.createIRI("http://fentalix.com/ontologies/delimited#columnIndex"));
        // Converts every stored value to Integer; no subject filter is applied, unlike
        // getPropertyMapping.
        return valueConverterRegistry.convertValues(value, this, Integer.class);
    }

    @Override
    public void setColumnIndex(Set<Integer> columnIndex) throws OrmException {
        // Converts the whole set first and hands all values to setProperties in one call, whereas
        // addColumnIndex adds a single value.
        setProperties(valueConverterRegistry.convertTypes(columnIndex, this), valueFactory.createIRI("http://fentalix.com/ontologies/delimited#columnIndex"));
    }

    @Override
    public boolean clearColumnIndex() {
        // No conversion is involved, so unlike the other columnIndex accessors it declares no
        // OrmException.
        return clearProperty(valueFactory.createIRI("http://fentalix.com/ontologies/delimited#columnIndex"));
    }

    @Override
    public Optional<Value> getLanguageSpec() throws OrmException {
        Optional<Value> value = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/delimited#languageSpec"));
        if(value.isPresent()) {
            // Converts to Value itself, so the caller receives the stored RDF term, literal or
            // resource, rather than a Java type.
            return Optional.of(valueConverterRegistry.convertValue(value.get(), this, Value.class));
        } else {
            return Optional.empty();
        }
    }

    @Override
    public void setLanguageSpec(Value languageSpec) throws OrmException {
        // languageSpec is single-valued, so this goes through setProperty instead of
        // setProperties.
        setProperty(valueConverterRegistry.convertType(languageSpec, this), valueFactory.createIRI("http://fentalix.com/ontologies/delimited#languageSpec"));
    }

    @Override
    public boolean clearLanguageSpec() {
        return clearProperty(valueFactory.createIRI("http://fentalix.com/ontologies/delimited#languageSpec"));
    }

    @Override
    public Optional<Thing> getDatatypeSpec() throws OrmException {
        Optional<Value> value = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/delimited#datatypeSpec"));
        if(value.isPresent()) {
            // Wraps the linked object as a generic Thing; unlike getPropertyMapping, it is not
            // checked to be a subject in the model first.
            return Optional.of(valueConverterRegistry.convertValue(value.get(), this, Thing.class));
        } else {
            return Optional.empty();
        }
    }

    @Override
    public Optional<Resource> getDatatypeSpec_resource() throws OrmException {
        Optional<Value> value = getProperty(valueFactory.createIRI("http://fentalix.com/ontologies/delimited#datatypeSpec"));
        if(value.isPresent()) {
            return Optional.of(valueConverterRegistry.convertValue(value.get(), this, Resource.class));
        } else {
            return Optional.empty();
        }
    }

    @Override
    public void setDatatypeSpec(Thing datatypeSpec) throws OrmException {
        setProperty(valueConverterRegistry.convertType(datatypeSpec, this), valueFactory.createIRI("http://fentalix.com/ontologies/delimited#datatypeSpec"));
    }

    @Override
    public boolean clearDatatypeSpec() {
        return clearProperty(valueFactory.createIRI("http://fentalix.com/ontologies/delimited#datatypeSpec"));
    }

    @Override
    public boolean addPropertyMapping(PropertyMapping propertyMapping) throws OrmException {
        // The PropertyMapping is converted to the RDF value that identifies it and added as one
        // more object of propertyMapping.
        return addProperty(valueConverterRegistry.convertType(propertyMapping, this), valueFactory.createIRI("http://fentalix.com/ontologies/delimited#propertyMapping"));
    }

    @Override
    public boolean removePropertyMapping(PropertyMapping propertyMapping) throws OrmException {
        return removeProperty(valueConverterRegistry.convertType(propertyMapping, this), valueFactory.createIRI("http://fentalix.com/ontologies/delimited#propertyMapping"));
    }

    @Override
    public Set<PropertyMapping> getPropertyMapping() throws OrmException {
        Set<Value> value = getProperties(valueFactory.createIRI("http://fentalix.com/ontologies/delimited#propertyMapping"));
        // Keeps only objects that also occur as a subject in the model, so PropertyMapping objects
        // are built just for subjects described there. If the predicate links to A and B and only
        // A has statements of its own, this returns one mapping while getPropertyMapping_resource
        // returns two. removeIf needs the set from getProperties to allow removal.
        value.removeIf(candidate -> !getModel().subjects().contains(candidate));
        return valueConverterRegistry.convertValues(value, this, PropertyMapping.class);
    }

    @Override
    public Set<Resource> getPropertyMapping_resource() throws OrmException {
        Set<Value> value = getProperties(valueFactory.createIRI("http://fentalix.com/ontologies/delimited#propertyMapping"));
        // Unfiltered: links to resources with no statements of their own are still returned.
        return valueConverterRegistry.convertValues(value, this, Resource.class);
    }

    @Override
    public void setPropertyMapping(Set<PropertyMapping> propertyMapping) throws OrmException {
        setProperties(valueConverterRegistry.convertTypes(propertyMapping, this), valueFactory.createIRI("http://fentalix.com/ontologies/delimited#propertyMapping"));
    }

    @Override
    public boolean clearPropertyMapping() {
        return clearProperty(valueFactory.createIRI("http://fentalix.com/ontologies/delimited#propertyMapping"));
    }

    @Override
    public boolean addHasProperty(Property property) throws OrmException {
        return addProperty(valueConverterRegistry.convertType(property, this), valueFactory.createIRI("http://fentalix.com/ontologies/delimited#hasProperty"));
    }

    @Override
    public boolean removeHasProperty(Property property) throws OrmException {
        return removeProperty(valueConverterRegistry.convertType(property, this), valueFactory.createIRI("http://fentalix.com/ontologies/delimited#hasProperty"));
    }

    @Override
    public Set<Property> getHasProperty() throws OrmException {
        Set<Value> value = getProperties(valueFactory.createIRI("http://fentalix.com/ontologies/delimited#hasProperty"));
        // Applies the same subject filter as getPropertyMapping, so Property objects are built
        // only for objects that are subjects in the model.
        value.removeIf(candidate -> !getModel().subjects().contains(candidate));
        return valueConverterRegistry.convertValues(value, this, Property.class);
    }

    @Override
    public Set<Resource> getHasProperty_resource() throws OrmException {
        Set<Value> value = getProperties(valueFactory.createIRI("http://fentalix.com/ontologies/delimited#hasProperty"));
        return valueConverterRegistry.convertValues(value, this, Resource.class);
    }

    @Override
    public void setHasProperty(Set<Property> property) throws OrmException {
        setProperties(valueConverterRegistry.convertTypes(property, this), valueFactory.createIRI("http://fentalix.com/ontologies/delimited#hasProperty"));
    }

    @Override
    public boolean clearHasProperty() {
        return clearProperty(valueFactory.createIRI("http://fentalix.com/ontologies/delimited#hasProperty"));
    }
}
