package com.fentalix.etl.api.ontologies.etl;

import org.eclipse.rdf4j.model.Resource;
import com.fentalix.rdf.orm.OrmException;
import com.fentalix.rdf.orm.Thing;

import java.util.Optional;

/**
 * A Destination that points to a dataset record and may carry a batch size.
 */
public interface DatasetDestination extends Destination,ETL_Thing {

    String TYPE = "http://fentalix.com/ontologies/etl#DatasetDestination";
    /**
     * The Impl rebuilds these strings inline rather than reading the constants, so keep both in
     * step.
     */
    String datasetRecord_IRI = "http://fentalix.com/ontologies/etl#datasetRecord";
    String batchSize_IRI = "http://fentalix.com/ontologies/etl#batchSize";

    /**
     * The default implementation class.
     */
    Class<? extends DatasetDestination> DEFAULT_IMPL = DatasetDestinationImpl.class;

    /**
     * Empty when no datasetRecord value is stored.
     */
    Optional<Thing> getDatasetRecord() throws OrmException;

    Optional<Resource> getDatasetRecord_resource() throws OrmException;

    void setDatasetRecord(Thing datasetRecord) throws OrmException;

    boolean clearDatasetRecord();

    Optional<Integer> getBatchSize() throws OrmException;

    void setBatchSize(Integer batchSize) throws OrmException;

    boolean clearBatchSize();

}
