/*
 * Declares the contract for a directory destination: its class IRI, predicate IRIs for mimeType,
 * append, filePath and fileName, and get, set and clear methods for each. DEFAULT_IMPL names
 * DirectoryDestinationImpl as the class to instantiate.
 */
package com.fentalix.etl.api.ontologies.etl;

import com.fentalix.rdf.orm.OrmException;

import java.util.Optional;

public interface DirectoryDestination extends Destination, ETL_Thing {
    public final static String TYPE = "http://fentalix.com/ontologies/etl#DirectoryDestination";

    /**
     * These predicate strings must match the literals DirectoryDestinationImpl passes to
     * createIRI.
     */
    public final static String mimeType_IRI = "http://fentalix.com/ontologies/etl#mimeType";

    public final static String append_IRI = "http://fentalix.com/ontologies/etl#append";

    public final static String filePath_IRI = "http://fentalix.com/ontologies/etl#filePath";

    public final static String fileName_IRI = "http://fentalix.com/ontologies/etl#fileName";

    public final static Class<? extends DirectoryDestination> DEFAULT_IMPL = DirectoryDestinationImpl.class;

    public Optional<String> getMimeType() throws OrmException;
    
    public void setMimeType(String mimeType) throws OrmException;

    public boolean clearMimeType();

    /**
     * Optional because the append statement may be absent, and empty is not the same as false.
     */
    public Optional<Boolean> getAppend() throws OrmException;
    
    public void setAppend(Boolean append) throws OrmException;

    public boolean clearAppend();

    public Optional<String> getFilePath() throws OrmException;
    
    public void setFilePath(String filePath) throws OrmException;

    public boolean clearFilePath();

    public Optional<String> getFileName() throws OrmException;
    
    public void setFileName(String fileName) throws OrmException;

    public boolean clearFileName();
}
