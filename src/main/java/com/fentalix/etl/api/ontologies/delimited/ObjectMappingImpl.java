/*
 * Wraps one RDF subject in an rdf4j Model and gives typed access to four multi-valued links of the
 * delimited vocabulary: column indexes, class mappings, property mappings and hasProperty. Each
 * accessor names its predicate by a full IRI string. It passes values through the shared
 * ValueConverterRegistry, with this object as context, and then calls the inherited ThingImpl
 * methods that read and write statements. The typed getters for object links keep only values that
 * are subjects in the model. The _resource getters return every linked value.
 */
package com.fentalix.etl.api.ontologies.delimited;

import com.fentalix.rdf.orm.OrmException;
import com.fentalix.rdf.orm.Thing;
import com.fentalix.rdf.orm.conversion.ValueConverterRegistry;
import com.fentalix.rdf.orm.impl.ThingImpl;

import java.util.Set;

import org.eclipse.rdf4j.model.IRI;
import org.eclipse.rdf4j.model.Model;
import org.eclipse.rdf4j.model.Resource;
import org.eclipse.rdf4j.model.Value;
import org.eclipse.rdf4j.model.ValueFactory;

/**
 * Because it also implements PropertyMapping, this class carries the hasProperty accessors and can
 * be passed wherever a PropertyMapping is expected, including to addPropertyMapping.
 */
public class ObjectMappingImpl extends ThingImpl implements Delimited_Thing,  ObjectMapping, PropertyMapping, Thing {
	
	/**
	 * Takes the subject as a Resource; the String form below takes it as an IRI string. Both pass
	 * the model, value factory and registry to ThingImpl unchanged.
	 */
	public ObjectMappingImpl(Resource subjectIri, Model backingModel, ValueFactory valueFactory, ValueConverterRegistry valueConverterRegistry) {
		super(subjectIri, backingModel, valueFactory, valueConverterRegistry);
	}

	public ObjectMappingImpl(String subjectIriStr, Model backingModel, ValueFactory valueFactory, ValueConverterRegistry valueConversionRegistry) {
		super(subjectIriStr, backingModel, valueFactory, valueConversionRegistry);
	}

	@Override
	public boolean addColumnIndex(Integer columnIndex) throws OrmException {
		// Converts the Integer to an RDF value through the registry, then adds a statement from
		// this subject under the columnIndex predicate; for example, addColumnIndex(3) links this
		// subject to the converted form of 3.
		return addProperty(valueConverterRegistry.convertType(columnIndex, this), valueFactory.createIRI("http://fentalix.com/ontologies/delimited#columnIndex"));
	}

	@Override
	public boolean removeColumnIndex(Integer columnIndex) throws OrmException {
		// The argument goes through the same conversion as in add, so a statement is matched only
		// when both conversions give an equal value.
		return removeProperty(valueConverterRegistry.convertType(columnIndex, this), valueFactory.createIRI("http://fentalix.com/ontologies/delimited#columnIndex"));
	}

	@Override
	public Set<Integer> getColumnIndex() throws OrmException {
		// No subject filter is applied here, unlike the object-valued getters; such a filter would
		// drop every value that is not itself a subject in the model.
		Set<Value> value = getProperties(valueFactory.createIRI("http://fentalix.com/ontologies/delimited#columnIndex"));
		// Converting back with Integer.class turns each stored value into an Integer for the
		// caller.
		return valueConverterRegistry.convertValues(value, this, Integer.class);
	}

	@Override
	public void setColumnIndex(Set<Integer> columnIndexes) throws OrmException {
		// Converts the whole set and hands it to setProperties in one call, whereas add and remove
		// work on one value at a time.
		setProperties(valueConverterRegistry.convertTypes(columnIndexes, this), valueFactory.createIRI("http://fentalix.com/ontologies/delimited#columnIndex"));
	}

	@Override
	public boolean clearColumnIndex() {
		// Clearing takes no value, so no conversion runs and no OrmException is declared.
		return clearProperty(valueFactory.createIRI("http://fentalix.com/ontologies/delimited#columnIndex"));
	}

	@Override
	public boolean addClassMapping(ClassMapping classMapping) throws OrmException {
		return addProperty(valueConverterRegistry.convertType(classMapping, this), valueFactory.createIRI("http://fentalix.com/ontologies/delimited#classMapping"));
	}

	@Override
	public boolean removeClassMapping(ClassMapping classMapping) throws OrmException {
		return removeProperty(valueConverterRegistry.convertType(classMapping, this), valueFactory.createIRI("http://fentalix.com/ontologies/delimited#classMapping"));
	}

	@Override
	public Set<ClassMapping> getClassMapping() throws OrmException {
		Set<Value> value = getProperties(valueFactory.createIRI("http://fentalix.com/ontologies/delimited#classMapping"));
		// Keeps only values that occur as a subject in the model. For example, if this subject
		// links to R but no statement has R as its subject, getClassMapping omits R while
		// getClassMapping_resource still returns it.
		value.removeIf(item -> !getModel().subjects().contains(item));
		return valueConverterRegistry.convertValues(value, this, ClassMapping.class);
	}

	@Override
	public Set<Resource> getClassMapping_resource() throws OrmException {
		// Returns the raw linked resources with no subject filter, so links to resources the model
		// does not describe stay visible here.
		Set<Value> value = getProperties(valueFactory.createIRI("http://fentalix.com/ontologies/delimited#classMapping"));
		return valueConverterRegistry.convertValues(value, this, Resource.class);
	}

	@Override
	public void setClassMapping(Set<ClassMapping> classMappings) throws OrmException {
		// The classMapping predicate string must match the one used by the getters and add, or set
		// values would not be read back.
		setProperties(valueConverterRegistry.convertTypes(classMappings, this), valueFactory.createIRI("http://fentalix.com/ontologies/delimited#classMapping"));
	}

	@Override
	public boolean clearClassMapping() {
		return clearProperty(valueFactory.createIRI("http://fentalix.com/ontologies/delimited#classMapping"));
	}

	@Override
	public boolean addPropertyMapping(PropertyMapping propertyMapping) throws OrmException {
		return addProperty(valueConverterRegistry.convertType(propertyMapping, this), valueFactory.createIRI("http://fentalix.com/ontologies/delimited#propertyMapping"));
	}

	@Override
	public boolean removePropertyMapping(PropertyMapping propertyMapping) throws OrmException {
		return removeProperty(valueConverterRegistry.convertType(propertyMapping, this), valueFactory.createIRI("http://fentalix.com/ontologies/delimited#propertyMapping"));
	}

	@Override
	public Set<PropertyMapping> getPropertyMapping() throws OrmException {
		Set<Value> value = getProperties(valueFactory.createIRI("http://fentalix.com/ontologies/delimited#propertyMapping"));
		// Applies the same subject filter as getClassMapping before converting to PropertyMapping.
		value.removeIf(item -> !getModel().subjects().contains(item));
		return valueConverterRegistry.convertValues(value, this, PropertyMapping.class);
	}

	@Override
	public Set<Resource> getPropertyMapping_resource() throws OrmException {
		// Unfiltered, like getClassMapping_resource.
		Set<Value> value = getProperties(valueFactory.createIRI("http://fentalix.com/ontologies/delimited#propertyMapping"));
		return valueConverterRegistry.convertValues(value, this, Resource.class);
	}

	@Override
	public void setPropertyMapping(Set<PropertyMapping> propertyMappings) throws OrmException {
		setProperties(valueConverterRegistry.convertTypes(propertyMappings, this), valueFactory.createIRI("http://fentalix.com/ontologies/delimited#propertyMapping"));
	}

	@Override
	public boolean clearPropertyMapping() {
		return clearProperty(valueFactory.createIRI("http://fentalix.com/ontologies/delimited#propertyMapping"));
	}

	@Override
	public boolean addHasProperty(Property property) throws OrmException {
		// Stores the Property under the hasProperty predicate, the same IRI that PropertyMapping
		// names as hasProperty_IRI.
		return addProperty(valueConverterRegistry.convertType(property, this), valueFactory.createIRI("http://fentalix.com/ontologies/delimited#hasProperty"));
	}

	@Override
	public boolean removeHasProperty(Property property) throws OrmException {
		return removeProperty(valueConverterRegistry.convertType(property, this), valueFactory.createIRI("http://fentalix.com/ontologies/delimited#hasProperty"));
	}

	@Override
	public Set<Property> getHasProperty() throws OrmException {
		Set<Value> value = getProperties(valueFactory.createIRI("http://fentalix.com/ontologies/delimited#hasProperty"));
		// Drops linked values that are not subjects in the model before converting them to
		// Property.
		value.removeIf(item -> !getModel().subjects().contains(item));
		return valueConverterRegistry.convertValues(value, this, Property.class);
	}

	@Override
	public Set<Resource> getHasProperty_resource() throws OrmException {
		Set<Value> value = getProperties(valueFactory.createIRI("http://fentalix.com/ontologies/delimited#hasProperty"));
		return valueConverterRegistry.convertValues(value, this, Resource.class);
	}

	@Override
	public void setHasProperty(Set<Property> properties) throws OrmException {
		setProperties(valueConverterRegistry.convertTypes(properties, this), valueFactory.createIRI("http://fentalix.com/ontologies/delimited#hasProperty"));
	}

	@Override
	public boolean clearHasProperty() {
		return clearProperty(valueFactory.createIRI("http://fentalix.com/ontologies/delimited#hasProperty"));
	}

}
