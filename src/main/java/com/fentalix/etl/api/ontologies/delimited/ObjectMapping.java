/*
 * Declares the ORM view of an object mapping: a property mapping that also holds column indexes
 * and links to class mappings. Both are multi-valued, with add, remove, get, set and clear
 * operations. Class mappings also have a _resource getter that returns the linked nodes
 * unconverted, while column indexes, being Integers, have none. The two _IRI constants name the
 * predicates.
 */
package com.fentalix.etl.api.ontologies.delimited;

import com.fentalix.rdf.orm.OrmException;

import java.util.Set;

import org.eclipse.rdf4j.model.Resource;

public interface ObjectMapping extends Delimited_Thing, PropertyMapping {

    String TYPE = "http://fentalix.com/ontologies/delimited#ObjectMapping";
    String columnIndex_IRI = "http://fentalix.com/ontologies/delimited#columnIndex";
    String classMapping_IRI = "http://fentalix.com/ontologies/delimited#classMapping";
    Class<? extends ObjectMapping> DEFAULT_IMPL = ObjectMappingImpl.class;

    boolean addColumnIndex(Integer columnIndex) throws OrmException;


    boolean removeColumnIndex(Integer columnIndex) throws OrmException;


    Set<Integer> getColumnIndex() throws OrmException;


    void setColumnIndex(Set<Integer> columnIndex) throws OrmException;


    boolean clearColumnIndex();


    boolean addClassMapping(ClassMapping classMapping) throws OrmException;


    boolean removeClassMapping(ClassMapping classMapping) throws OrmException;


    Set<ClassMapping> getClassMapping() throws OrmException;


    Set<Resource> getClassMapping_resource() throws OrmException;


    void setClassMapping(Set<ClassMapping> classMapping) throws OrmException;


    boolean clearClassMapping();
}
