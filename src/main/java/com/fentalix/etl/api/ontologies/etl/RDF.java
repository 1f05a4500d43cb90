package com.fentalix.etl.api.ontologies.etl;

/**
 * Interface of the RDF RDFMap
 *
 */
public interface RDF extends ETL_Thing, Serializable, Type {

    /**
     * Must equal the IRI that RDFFactory.getTypeIRI builds.
     */
    String TYPE = "http://fentalix.com/ontologies/etl#RDF";
    Class<? extends RDF> DEFAULT_IMPL = RDFImpl.class;

}
