/*
 * Declares the settings of a mapping processor node: whether the input contains headers, a
 * separator string, a batch size and a single mapping record link. It also inherits the process
 * time limit from Processor. Each setting has a get, set and clear method, and the getters return
 * Optional so that an absent value can be told apart from a stored one.
 */
package com.fentalix.etl.api.ontologies.etl;

import org.eclipse.rdf4j.model.Resource;
import com.fentalix.rdf.orm.OrmException;
import com.fentalix.rdf.orm.Thing;

import java.util.Optional;

public interface MappingProcessor extends ETL_Thing, Processor {

    String TYPE = "http://fentalix.com/ontologies/etl#MappingProcessor";
    String containsHeaders_IRI = "http://fentalix.com/ontologies/etl#containsHeaders";
    String separator_IRI = "http://fentalix.com/ontologies/etl#separator";
    String batchSize_IRI = "http://fentalix.com/ontologies/etl#batchSize";
    String mappingRecord_IRI = "http://fentalix.com/ontologies/etl#mappingRecord";

    /**
     * DEFAULT_IMPL names the same class that MappingProcessorFactory passes to its parent
     * constructor.
     */
    Class<? extends MappingProcessor> DEFAULT_IMPL = MappingProcessorImpl.class;

    Optional<Boolean> getContainsHeaders() throws OrmException;

    void setContainsHeaders(Boolean containsHeaders) throws OrmException;

    boolean clearContainsHeaders();

    Optional<String> getSeparator() throws OrmException;

    void setSeparator(String separator) throws OrmException;

    boolean clearSeparator();

    Optional<Integer> getBatchSize() throws OrmException;

    void setBatchSize(Integer batchSize) throws OrmException;

    boolean clearBatchSize();

    Optional<Thing> getMappingRecord() throws OrmException;

    Optional<Resource> getMappingRecord_resource() throws OrmException;

    void setMappingRecord(Thing mappingRecord) throws OrmException;

    boolean clearMappingRecord();
}
