/*
 * Typed view of etl#Serializable resources, holding its type IRI string and default implementation
 * class.
 */
package com.fentalix.etl.api.ontologies.etl;

/**
 * Interface of the Serializable RDFMap
 *
 */
public interface Serializable extends ETL_Thing, Type {

    String TYPE = "http://fentalix.com/ontologies/etl#Serializable";
    Class<? extends Serializable> DEFAULT_IMPL = SerializableImpl.class;

}
