package com.fentalix.etl.api.ontologies.etl;

import com.fentalix.rdf.orm.OrmException;

import java.util.Optional;

/**
 * A DataSource with three optional literal properties: filter, filePath and recursive.
 */
public interface DirectoryDataSource extends DataSource, ETL_Thing {

    String TYPE = "http://fentalix.com/ontologies/etl#DirectoryDataSource";
    /**
     * The Impl is expected to use these same strings. Keep them in step with it.
     */
    String filter_IRI = "http://fentalix.com/ontologies/etl#filter";
    String filePath_IRI = "http://fentalix.com/ontologies/etl#filePath";
    String recursive_IRI = "http://fentalix.com/ontologies/etl#recursive";

    /**
     * The default implementation class.
     */
    Class<? extends DirectoryDataSource> DEFAULT_IMPL = DirectoryDataSourceImpl.class;

    /**
     * Each getter is empty when no value is stored. Each clear method reports the result as a
     * boolean.
     */
    Optional<String> getFilter() throws OrmException;

    void setFilter(String filter) throws OrmException;

    boolean clearFilter();

    Optional<String> getFilePath() throws OrmException;

    void setFilePath(String filePath) throws OrmException;

    boolean clearFilePath();

    Optional<Boolean> getRecursive() throws OrmException;

    void setRecursive(Boolean recursive) throws OrmException;

    boolean clearRecursive();
}
