/*
 * Declares the propertyMapping accessors shared by the delimited-ontology types; DataMappingImpl
 * and MappingImpl both implement them over the predicate held in propertyMapping_IRI.
 */
package com.fentalix.etl.api.ontologies.delimited;

import com.fentalix.rdf.orm.OrmException;
import com.fentalix.rdf.orm.Thing;

import java.util.Set;

import org.eclipse.rdf4j.model.Resource;

public interface Delimited_Thing extends Thing {

    /**
     * The implementations spell this same IRI out inline, so a change here has to be matched
     * there.
     */
    String propertyMapping_IRI = "http://fentalix.com/ontologies/delimited#propertyMapping";

    boolean addPropertyMapping(PropertyMapping propertyMapping) throws OrmException;

    boolean removePropertyMapping(PropertyMapping propertyMapping) throws OrmException;

    Set<PropertyMapping> getPropertyMapping() throws OrmException;

    Set<Resource> getPropertyMapping_resource() throws OrmException;

    void setPropertyMapping(Set<PropertyMapping> propertyMapping) throws OrmException;

    boolean clearPropertyMapping();

}
