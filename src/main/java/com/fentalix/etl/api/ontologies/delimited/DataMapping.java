/*
 * Declares a data mapping's predicate IRIs and its accessors. Column indexes form a set with add,
 * remove, replace and clear operations. The language spec and datatype spec are single optional
 * values with set and clear. The datatype can be read either as a Thing or as its bare resource.
 */
package com.fentalix.etl.api.ontologies.delimited;

import com.fentalix.rdf.orm.OrmException;
import com.fentalix.rdf.orm.Thing;

import java.util.Optional;
import java.util.Set;

import org.eclipse.rdf4j.model.Resource;
import org.eclipse.rdf4j.model.Value;

/**
 * A PropertyMapping that maps columns to data values, with an optional language and datatype.
 */
public interface DataMapping extends Delimited_Thing, PropertyMapping {

    String TYPE = "http://fentalix.com/ontologies/delimited#DataMapping";
    /**
     * Predicate IRIs for the three fields, kept as strings next to TYPE.
     */
    String columnIndex_IRI = "http://fentalix.com/ontologies/delimited#columnIndex";
    String languageSpec_IRI = "http://fentalix.com/ontologies/delimited#languageSpec";
    String datatypeSpec_IRI = "http://fentalix.com/ontologies/delimited#datatypeSpec";
    Class<? extends DataMapping> DEFAULT_IMPL = DataMappingImpl.class;

    /**
     * As with the other add, remove and clear methods, the boolean reports whether anything
     * changed.
     */
    boolean addColumnIndex(Integer columnIndex) throws OrmException;

    boolean removeColumnIndex(Integer columnIndex) throws OrmException;

    Set<Integer> getColumnIndex() throws OrmException;

    /**
     * Replaces the whole set of indexes rather than adding to it.
     */
    void setColumnIndex(Set<Integer> columnIndex) throws OrmException;

    boolean clearColumnIndex();

    /**
     * Any stored value, literal or resource.
     */
    Optional<Value> getLanguageSpec() throws OrmException;

    /**
     * Takes any Value, so a language tag literal or an IRI can be stored.
     */
    void setLanguageSpec(Value languageSpec) throws OrmException;

    boolean clearLanguageSpec();

    /**
     * Both getters read the same datatype link: one wraps it as a Thing, the other returns only
     * its resource.
     */
    Optional<Thing> getDatatypeSpec() throws OrmException;

    Optional<Resource> getDatatypeSpec_resource() throws OrmException;

    void setDatatypeSpec(Thing datatypeSpec) throws OrmException;

    boolean clearDatatypeSpec();
}
