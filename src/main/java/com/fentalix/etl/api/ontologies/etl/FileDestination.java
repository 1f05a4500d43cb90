/*
 * Declares a file destination with mimeType, append and filePath properties, each of which can be
 * read as Optional, set or cleared, and it has no fileName as DirectoryDestination does. TYPE is
 * its class IRI and DEFAULT_IMPL names FileDestinationImpl.
 */
package com.fentalix.etl.api.ontologies.etl;

import com.fentalix.rdf.orm.OrmException;

import java.util.Optional;

public interface FileDestination extends Destination, ETL_Thing {
    public final static String TYPE = "http://fentalix.com/ontologies/etl#FileDestination";

    public final static String mimeType_IRI = "http://fentalix.com/ontologies/etl#mimeType";

    public final static String append_IRI = "http://fentalix.com/ontologies/etl#append";

    public final static String filePath_IRI = "http://fentalix.com/ontologies/etl#filePath";

    public final static Class<? extends FileDestination> DEFAULT_IMPL = FileDestinationImpl.class;

    public Optional<String> getMimeType() throws OrmException;
    
    public void setMimeType(String mimeType) throws OrmException;

    public boolean clearMimeType();

    /**
     * Empty means the append statement is absent, which callers should not take as false.
     */
    public Optional<Boolean> getAppend() throws OrmException;
    
    public void setAppend(Boolean append) throws OrmException;

    public boolean clearAppend();

    public Optional<String> getFilePath() throws OrmException;
    
    public void setFilePath(String filePath) throws OrmException;

    public boolean clearFilePath();
}
