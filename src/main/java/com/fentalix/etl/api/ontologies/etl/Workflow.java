/*
 * Declares the typed view of an RDF resource whose rdf:type is the ETL Workflow IRI. It exposes
 * four multi-valued links (route, dataSource, processor and destination), each through the same
 * six operations: add, remove, typed get, raw resource get, set and clear. WorkflowImpl implements
 * these over a backing RDF model, and WorkflowFactory creates instances; both repeat the IRI
 * strings held in the constants here.
 */
package com.fentalix.etl.api.ontologies.etl;

import org.eclipse.rdf4j.model.Resource;
import com.fentalix.rdf.orm.OrmException;
import com.fentalix.rdf.orm.Thing;

import java.util.Set;

/**
 * Workflow
 *
 * The ETL Workflow type
 */
public interface Workflow extends ETL_Thing {

    /**
     * Each IRI constant matches a literal string that WorkflowImpl and WorkflowFactory write out
     * again, so changing a value here alone leaves the stored predicates and type unchanged.
     */
    public static final String TYPE = "http://fentalix.com/ontologies/etl#Workflow";
    public static final String route_IRI = "http://fentalix.com/ontologies/etl#route";
    public static final String dataSource_IRI = "http://fentalix.com/ontologies/etl#dataSource";
    public static final String processor_IRI = "http://fentalix.com/ontologies/etl#processor";
    public static final String destination_IRI = "http://fentalix.com/ontologies/etl#destination";

    /**
     * Names the implementation class for this type; WorkflowFactory hands the same class to its
     * superclass constructor.
     */
    public static final Class<? extends Workflow> DEFAULT_IMPL = WorkflowImpl.class;

    /**
     * route accepts any Thing, whereas the other three links take their own specific types.
     */
    boolean addRoute(Thing newRoute) throws OrmException;
    boolean removeRoute(Thing routeRemove) throws OrmException;
    Set<Thing> getRoute() throws OrmException;
    Set<Resource> getRoute_resource() throws OrmException;
    void setRoute(Set<Thing> route) throws OrmException;
    boolean clearRoute();

    boolean addDataSource(DataSource newDataSource) throws OrmException;
    boolean removeDataSource(DataSource dataSourceRemove) throws OrmException;
    Set<DataSource> getDataSource() throws OrmException;
    Set<Resource> getDataSource_resource() throws OrmException;
    void setDataSource(Set<DataSource> dataSource) throws OrmException;
    boolean clearDataSource();

    boolean addProcessor(Processor newProcessor) throws OrmException;
    boolean removeProcessor(Processor processorRemove) throws OrmException;
    Set<Processor> getProcessor() throws OrmException;
    Set<Resource> getProcessor_resource() throws OrmException;
    void setProcessor(Set<Processor> processor) throws OrmException;
    boolean clearProcessor();

    boolean addDestination(Destination newDestination) throws OrmException;
    boolean removeDestination(Destination destinationRemove) throws OrmException;
    Set<Destination> getDestination() throws OrmException;
    Set<Resource> getDestination_resource() throws OrmException;
    void setDestination(Set<Destination> destination) throws OrmException;
    boolean clearDestination();

}
