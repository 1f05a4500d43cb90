/*
 * Declares the PropertyMapping type IRI, PropertyMappingImpl as its default implementation, and
 * accessors for the multi-valued hasProperty link to Property objects.
 */
package com.fentalix.etl.api.ontologies.delimited;

import com.fentalix.rdf.orm.OrmException;

import java.util.Set;

import org.eclipse.rdf4j.model.Resource;

public interface PropertyMapping extends Delimited_Thing  {
	String TYPE = "http://fentalix.com/ontologies/delimited#PropertyMapping";
	Class<? extends PropertyMapping> DEFAULT_IMPL = PropertyMappingImpl.class;

	/**
	 * The implementations spell this IRI out as a literal string, so the two must change together.
	 */
	String hasProperty_IRI = "http://fentalix.com/ontologies/delimited#hasProperty";

	boolean addHasProperty(Property hasProperty) throws OrmException;

	boolean removeHasProperty(Property hasProperty) throws OrmException;

	Set<Property> getHasProperty() throws OrmException;

	/**
	 * Gives the linked resources without converting them to Property.
	 */
	Set<Resource> getHasProperty_resource() throws OrmException;

	void setHasProperty(Set<Property> hasPropertys) throws OrmException;

	boolean clearHasProperty();

}
