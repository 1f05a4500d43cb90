/*
 * Declares the time limit shared by processor nodes as an Integer property under
 * etl#processTimeLimit. It has an Optional getter, a setter and a clear method, and names
 * ProcessorImpl as the default implementation.
 */
package com.fentalix.etl.api.ontologies.etl;

import com.fentalix.rdf.orm.OrmException;

import java.util.Optional;

public interface Processor extends ETL_Thing {

    String TYPE = "http://fentalix.com/ontologies/etl#Processor";
    String processTimeLimit_IRI = "http://fentalix.com/ontologies/etl#processTimeLimit";

    Class<? extends Processor> DEFAULT_IMPL = ProcessorImpl.class;

    Optional<Integer> getProcessTimeLimit() throws OrmException;

    void setProcessTimeLimit(Integer processTimeLimit) throws OrmException;

    boolean clearProcessTimeLimit();
}
