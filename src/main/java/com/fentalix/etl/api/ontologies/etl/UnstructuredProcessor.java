/*
 * Declares the typed contract for etl#UnstructuredProcessor resources, adding three properties to
 * what Processor brings. lookupProperty is multi-valued, with add, remove, set, clear and two
 * getters, while datasetRecord and lookupType each hold at most one value behind Optional getters.
 * Each property has a plain getter returning Things and a _resource getter returning bare
 * identifiers.
 */
package com.fentalix.etl.api.ontologies.etl;

import org.eclipse.rdf4j.model.Resource;
import com.fentalix.rdf.orm.OrmException;
import com.fentalix.rdf.orm.Thing;

import java.util.Optional;
import java.util.Set;

@SuppressWarnings("unused")
public interface UnstructuredProcessor extends ETL_Thing, Processor {

    String TYPE = "http://fentalix.com/ontologies/etl#UnstructuredProcessor";
    /**
     * These IRI strings are repeated literally in UnstructuredProcessorImpl, so a change here has
     * to be made there too.
     */
    String lookupProperty_IRI = "http://fentalix.com/ontologies/etl#lookupProperty";
    String datasetRecord_IRI = "http://fentalix.com/ontologies/etl#datasetRecord";
    String lookupType_IRI = "http://fentalix.com/ontologies/etl#lookupType";
    Class<? extends UnstructuredProcessor> DEFAULT_IMPL = UnstructuredProcessorImpl.class;

    boolean addLookupProperty(Thing lookupProperty) throws OrmException;

    boolean removeLookupProperty(Thing lookupProperty) throws OrmException;

    Set<Thing> getLookupProperty() throws OrmException;

    Set<Resource> getLookupProperty_resource() throws OrmException;

    void setLookupProperty(Set<Thing> lookupProperty) throws OrmException;

    boolean clearLookupProperty();

    /**
     * The DatasetRecord this processor is linked to
     */
    Optional<Thing> getDatasetRecord() throws OrmException;

    /**
     * The DatasetRecord this processor is linked to
     */
    Optional<Resource> getDatasetRecord_resource() throws OrmException;

    /**
     * The DatasetRecord this processor is linked to
     */
    void setDatasetRecord(Thing datasetRecord) throws OrmException;

    /**
     * The DatasetRecord this processor is linked to
     */
    boolean clearDatasetRecord();

    /**
     * Single-valued like datasetRecord: empty when no lookupType triple exists.
     */
    Optional<Thing> getLookupType() throws OrmException;

    Optional<Resource> getLookupType_resource() throws OrmException;

    void setLookupType(Thing lookupType) throws OrmException;

    boolean clearLookupType();
}
