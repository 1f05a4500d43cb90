/*
 * Stores a class mapping's links to property mappings as statements on its subject under the
 * delimited propertyMapping predicate. Writes turn each PropertyMapping into its resource through
 * the registry, which finds the converter registered for that object's type. Reads collect every
 * object of the predicate from the backing model. The typed getter keeps only targets that are the
 * subject of some statement in the model. The _resource getter keeps every link, so a link to an
 * undescribed subject appears only there.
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

public class ClassMappingImpl extends ThingImpl implements ClassMapping, Delimited_Thing, Thing {
	
	public ClassMappingImpl(Resource subjectIri, Model backingModel, ValueFactory valueFactory, ValueConverterRegistry valueConverterRegistry) {
		super(subjectIri, backingModel, valueFactory, valueConverterRegistry);
	}

	public ClassMappingImpl(String subjectIriStr, Model backingModel, ValueFactory valueFactory, ValueConverterRegistry valueConversionRegistry) {
		super(subjectIriStr, backingModel, valueFactory, valueConversionRegistry);
	}

	@Override
	public boolean addPropertyMapping(PropertyMapping propertyMapping) throws OrmException {
		// The result is the model's add result: false when this exact link is already stored.
		return addProperty(valueConverterRegistry.convertType(propertyMapping, this), valueFactory.createIRI("http://fentalix.com/ontologies/delimited#propertyMapping"));
	}

	@Override
	public boolean removePropertyMapping(PropertyMapping propertyMapping) throws OrmException {
		return removeProperty(valueConverterRegistry.convertType(propertyMapping, this), valueFactory.createIRI("http://fentalix.com/ontologies/delimited#propertyMapping"));
	}

	@Override
	public Set<PropertyMapping> getPropertyMapping() throws OrmException {
		Set<Value> value = getProperties(valueFactory.createIRI("http://fentalix.com/ontologies/delimited#propertyMapping"));
		// Drops targets that have no statements of their own. For example, a link to a mapping
		// built straight from its constructor, never given a type, still appears in
		// getPropertyMapping_resource but is removed here.
		value.removeIf(item -> !getModel().subjects().contains(item));
		// Each remaining value is converted by the converter registered for PropertyMapping. If
		// none is registered, OrmException is thrown; a literal object is also rejected with
		// OrmException.
		return valueConverterRegistry.convertValues(value, this, PropertyMapping.class);
	}

	@Override
	public Set<Resource> getPropertyMapping_resource() throws OrmException {
		Set<Value> value = getProperties(valueFactory.createIRI("http://fentalix.com/ontologies/delimited#propertyMapping"));
		// No filtering happens here. The built-in Resource converter raises OrmException for any
		// literal stored under the predicate.
		return valueConverterRegistry.convertValues(value, this, Resource.class);
	}

	@Override
	public void setPropertyMapping(Set<PropertyMapping> propertyMappings) throws OrmException {
		// Removes every existing link first, so an empty set leaves the class mapping with no
		// property mappings.
		setProperties(valueConverterRegistry.convertTypes(propertyMappings, this), valueFactory.createIRI("http://fentalix.com/ontologies/delimited#propertyMapping"));
	}

	@Override
	public boolean clearPropertyMapping() {
		// Returns true only if at least one link was removed.
		return clearProperty(valueFactory.createIRI("http://fentalix.com/ontologies/delimited#propertyMapping"));
	}

}
