/*
 * Declares a file data source with one filePath property, which can be read as Optional, set or
 * cleared; TYPE is its class IRI and DEFAULT_IMPL names FileDataSourceImpl.
 */
package com.fentalix.etl.api.ontologies.etl;

import com.fentalix.rdf.orm.OrmException;

import java.util.Optional;

public interface FileDataSource extends DataSource, ETL_Thing {
    public final static String TYPE = "http://fentalix.com/ontologies/etl#FileDataSource";

    public final static String filePath_IRI = "http://fentalix.com/ontologies/etl#filePath";

    public final static Class<? extends FileDataSource> DEFAULT_IMPL = FileDataSourceImpl.class;

    public Optional<String> getFilePath() throws OrmException;
    
    public void setFilePath(String filePath) throws OrmException;

    public boolean clearFilePath();
}
