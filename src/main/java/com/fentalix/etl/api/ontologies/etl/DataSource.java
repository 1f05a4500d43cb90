package com.fentalix.etl.api.ontologies.etl;

/**
 * Declares no accessors of its own. TYPE must stay equal to the IRI that
 * DataSourceFactory.getTypeIRI builds.
 */
public interface DataSource extends ETL_Thing {

    String TYPE = "http://fentalix.com/ontologies/etl#DataSource";
    
    /**
     * The default implementation class.
     */
    Class<? extends DataSource> DEFAULT_IMPL = DataSourceImpl.class;

}
