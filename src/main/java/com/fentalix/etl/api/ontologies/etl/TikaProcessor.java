/*
 * Typed view of etl#TikaProcessor resources, a Processor subtype, holding its type IRI and default
 * implementation.
 */
package com.fentalix.etl.api.ontologies.etl;

/**
 * Interface of the TikaProcessor RDFMap
 *
 */
public interface TikaProcessor extends ETL_Thing, Processor {

    String TYPE = "http://fentalix.com/ontologies/etl#TikaProcessor";
    Class<? extends TikaProcessor> DEFAULT_IMPL = TikaProcessorImpl.class;

}
