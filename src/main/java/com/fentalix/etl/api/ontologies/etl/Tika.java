package com.fentalix.etl.api.ontologies.etl;

/**
 * Interface of the Tika RDFMap
 *
 */
public interface Tika extends ETL_Thing, File, RDF {

    /**
     * Must match the IRI that TikaFactory.getTypeIRI returns.
     */
    String TYPE = "http://fentalix.com/ontologies/etl#Tika";
    Class<? extends Tika> DEFAULT_IMPL = TikaImpl.class;

}
