/*
 * Names the etl#Type class IRI and TypeImpl as default implementation.
 */
package com.fentalix.etl.api.ontologies.etl;

@SuppressWarnings("unused")
public interface Type extends ETL_Thing {

    String TYPE = "http://fentalix.com/ontologies/etl#Type";
    Class<? extends Type> DEFAULT_IMPL = TypeImpl.class;
}
