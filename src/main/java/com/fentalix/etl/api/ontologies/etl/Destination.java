package com.fentalix.etl.api.ontologies.etl;

/**
 * Declares no accessors of its own. TYPE must match DestinationFactory.getTypeIRI.
 */
public interface Destination extends ETL_Thing {

    /**
     * The type IRI
     */
    String TYPE = "http://fentalix.com/ontologies/etl#Destination";
    
    /**
     * The default implementation class.
     */
    Class<? extends Destination> DEFAULT_IMPL = DestinationImpl.class;

}
