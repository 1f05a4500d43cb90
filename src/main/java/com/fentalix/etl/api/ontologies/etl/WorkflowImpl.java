/*
 * Implements Workflow as a view over one subject in a backing RDF model. Each link is kept as
 * statements whose predicate is that link's IRI, and every accessor converts between Java objects
 * and RDF values through the shared ValueConverterRegistry. Writes go through the inherited
 * addProperty, removeProperty, setProperties and clearProperty, and reads go through
 * getProperties. The dataSource, processor and destination getters also drop values that are not
 * subjects in the model, while getRoute, getInfluenced and each _resource getter pass on every
 * stored value. The class also implements the prov#influenced link declared by a supertype.
 */
package com.fentalix.etl.api.ontologies.etl;

import org.eclipse.rdf4j.model.IRI;
import org.eclipse.rdf4j.model.Model;
import org.eclipse.rdf4j.model.Resource;
import org.eclipse.rdf4j.model.Value;
import org.eclipse.rdf4j.model.ValueFactory;
import com.fentalix.rdf.orm.OrmException;
import com.fentalix.rdf.orm.Thing;
import com.fentalix.rdf.orm.conversion.ValueConverterRegistry;
import com.fentalix.rdf.orm.impl.ThingImpl;

import java.util.Set;

public class WorkflowImpl extends ThingImpl implements ETL_Thing, Workflow, Thing {

    /**
     * Used by WorkflowFactory.getExisting once it has found the rdf:type triple for this subject.
     */
    public WorkflowImpl(Resource subjectIri, Model backingModel, ValueFactory valueFactory,
                        ValueConverterRegistry valueConverterRegistry) {
        super(subjectIri, backingModel, valueFactory, valueConverterRegistry);
    }

    /**
     * Takes the subject as a string and passes it unchanged to the ThingImpl constructor, along
     * with the model, factory and registry.
     */
    public WorkflowImpl(String subjectIriStr, Model backingModel, ValueFactory valueFactory,
                        ValueConverterRegistry valueConversionRegistry) {
        super(subjectIriStr, backingModel, valueFactory, valueConversionRegistry);
    }

    
    @Override
    public boolean addRoute(Thing newRoute) throws OrmException {
        // The registry first converts the Thing to an RDF value, which is then added as the object
        // of a route statement; the boolean result comes straight from addProperty.
        return addProperty(
                valueConverterRegistry.convertType(newRoute, this),
                this.valueFactory.createIRI("http://fentalix.com/ontologies/etl#route")
        );
    }

    @Override
    public boolean removeRoute(Thing routeRemove) throws OrmException {
        // Uses the same conversion as addRoute, so the value to remove is in the same form as the
        // stored one.
        return removeProperty(
                valueConverterRegistry.convertType(routeRemove, this),
                this.valueFactory.createIRI("http://fentalix.com/ontologies/etl#route")
        );
    }

    @Override
    public Set<Thing> getRoute() throws OrmException {
        // Reads every route value with no subject filter, so a route pointing at a node with no
        // statements of its own is still handed to the converter.
        Set<Value> value = getProperties(this.valueFactory.createIRI("http://fentalix.com/ontologies/etl#route"));
        return valueConverterRegistry.convertValues(value, this, Thing.class);
    }

    @Override
    public Set<Resource> getRoute_resource() throws OrmException {
        Set<Value> value = getProperties(this.valueFactory.createIRI("http://fentalix.com/ontologies/etl#route"));
        // Converts the same values to Resource instead of Thing, giving the bare node identifiers.
        return valueConverterRegistry.convertValues(value, this, Resource.class);
    }

    @Override
    public void setRoute(Set<Thing> route) throws OrmException {
        // convertTypes turns the whole set into RDF values in one call, and setProperties receives
        // them together with the route predicate.
        setProperties(
                valueConverterRegistry.convertTypes(route, this),
                this.valueFactory.createIRI("http://fentalix.com/ontologies/etl#route")
        );
    }

    @Override
    public boolean clearRoute() {
        // Only the route predicate is passed, so the other links are not touched.
        return clearProperty(this.valueFactory.createIRI("http://fentalix.com/ontologies/etl#route"));
    }

    
    @Override
    public boolean addDataSource(DataSource newDataSource) throws OrmException {
        return addProperty(
                valueConverterRegistry.convertType(newDataSource, this),
                this.valueFactory.createIRI("http://fentalix.com/ontologies/etl#dataSource")
        );
    }

    @Override
    public boolean removeDataSource(DataSource dataSourceRemove) throws OrmException {
        return removeProperty(
                valueConverterRegistry.convertType(dataSourceRemove, this),
                this.valueFactory.createIRI("http://fentalix.com/ontologies/etl#dataSource")
        );
    }

    @Override
    public Set<DataSource> getDataSource() throws OrmException {
        Set<Value> value = getProperties(this.valueFactory.createIRI("http://fentalix.com/ontologies/etl#dataSource"));
        // Drops each dataSource value that never appears as a subject in the model, before
        // conversion. removeIf edits the set returned by getProperties, so that set must be
        // modifiable, and getModel().subjects() is consulted once per value. With links to ex:a
        // and ex:b where only ex:a has statements of its own, this returns one DataSource, while
        // getDataSource_resource returns both identifiers.
        value.removeIf(subject -> !getModel().subjects().contains(subject));
        return valueConverterRegistry.convertValues(value, this, DataSource.class);
    }

    @Override
    public Set<Resource> getDataSource_resource() throws OrmException {
        Set<Value> value = getProperties(this.valueFactory.createIRI("http://fentalix.com/ontologies/etl#dataSource"));
        // No subject filter here, so this set can be larger than the one from getDataSource.
        return valueConverterRegistry.convertValues(value, this, Resource.class);
    }

    @Override
    public void setDataSource(Set<DataSource> dataSource) throws OrmException {
        setProperties(
                valueConverterRegistry.convertTypes(dataSource, this),
                this.valueFactory.createIRI("http://fentalix.com/ontologies/etl#dataSource")
        );
    }

    @Override
    public boolean clearDataSource() {
        return clearProperty(this.valueFactory.createIRI("http://fentalix.com/ontologies/etl#dataSource"));
    }

    
    @Override
    public boolean addProcessor(Processor newProcessor) throws OrmException {
        return addProperty(
                valueConverterRegistry.convertType(newProcessor, this),
                this.valueFactory.createIRI("http://fentalix.com/ontologies/etl#processor")
        );
    }

    @Override
    public boolean removeProcessor(Processor processorRemove) throws OrmException {
        return removeProperty(
                valueConverterRegistry.convertType(processorRemove, this),
                this.valueFactory.createIRI("http://fentalix.com/ontologies/etl#processor")
        );
    }

    @Override
    public Set<Processor> getProcessor() throws OrmException {
        Set<Value> value = getProperties(this.valueFactory.createIRI("http://fentalix.com/ontologies/etl#processor"));
        // Same subject filter as getDataSource, applied to processor values.
        value.removeIf(subject -> !getModel().subjects().contains(subject));
        return valueConverterRegistry.convertValues(value, this, Processor.class);
    }

    @Override
    public Set<Resource> getProcessor_resource() throws OrmException {
        Set<Value> value = getProperties(this.valueFactory.createIRI("http://fentalix.com/ontologies/etl#processor"));
        // Unfiltered, like getDataSource_resource.
        return valueConverterRegistry.convertValues(value, this, Resource.class);
    }

    @Override
    public void setProcessor(Set<Processor> processor) throws OrmException {
        setProperties(
                valueConverterRegistry.convertTypes(processor, this),
                this.valueFactory.createIRI("http://fentalix.com/ontologies/etl#processor")
        );
    }

    @Override
    public boolean clearProcessor() {
        return clearProperty(this.valueFactory.createIRI("http://fentalix.com/ontologies/etl#processor"));
    }

    
    @Override
    public boolean addDestination(Destination newDestination) throws OrmException {
        return addProperty(
                valueConverterRegistry.convertType(newDestination, this),
                this.valueFactory.createIRI("http://fentalix.com/ontologies/etl#destination")
        );
    }

    @Override
    public boolean removeDestination(Destination destinationRemove) throws OrmException {
        return removeProperty(
                valueConverterRegistry.convertType(destinationRemove, this),
                this.valueFactory.createIRI("http://fentalix.com/ontologies/etl#destination")
        );
    }

    @Override
    public Set<Destination> getDestination() throws OrmException {
        Set<Value> value = getProperties(this.valueFactory.createIRI("http://fentalix.com/ontologies/etl#destination"));
        // Same subject filter for destination values, so destinations without statements of their
        // own are left out.
        value.removeIf(subject -> !getModel().subjects().contains(subject));
        return valueConverterRegistry.convertValues(value, this, Destination.class);
    }

    @Override
    public Set<Resource> getDestination_resource() throws OrmException {
        Set<Value> value = getProperties(this.valueFactory.createIRI("http://fentalix.com/ontologies/etl#destination"));
        // Unfiltered; every stored destination identifier is returned as a Resource.
        return valueConverterRegistry.convertValues(value, this, Resource.class);
    }

    @Override
    public void setDestination(Set<Destination> destination) throws OrmException {
        setProperties(
                valueConverterRegistry.convertTypes(destination, this),
                this.valueFactory.createIRI("http://fentalix.com/ontologies/etl#destination")
        );
    }

    @Override
    public boolean clearDestination() {
        return clearProperty(this.valueFactory.createIRI("http://fentalix.com/ontologies/etl#destination"));
    }

    
    /**
     * The influenced link uses the PROV-O predicate instead of the etl namespace. Its methods
     * override declarations that Workflow does not contain, so they come from a supertype.
     */
    @Override
    public boolean addInfluenced(Thing newInfluenced) throws OrmException {
        return addProperty(
                valueConverterRegistry.convertType(newInfluenced, this),
                this.valueFactory.createIRI("http://www.w3.org/ns/prov#influenced")
        );
    }

    @Override
    public boolean removeInfluenced(Thing influencedRemove) throws OrmException {
        return removeProperty(
                valueConverterRegistry.convertType(influencedRemove, this),
                this.valueFactory.createIRI("http://www.w3.org/ns/prov#influenced")
        );
    }

    @Override
    public Set<Thing> getInfluenced() throws OrmException {
        Set<Value> value = getProperties(this.valueFactory.createIRI("http://www.w3.org/ns/prov#influenced"));
        // Like getRoute, influenced values are passed to the converter without the subject filter.
        return valueConverterRegistry.convertValues(value, this, Thing.class);
    }

    @Override
    public Set<Resource> getInfluenced_resource() throws OrmException {
        Set<Value> value = getProperties(this.valueFactory.createIRI("http://www.w3.org/ns/prov#influenced"));
        return valueConverterRegistry.convertValues(value, this, Resource.class);
    }

    @Override
    public void setInfluenced(Set<Thing> influenced) throws OrmException {
        setProperties(
                valueConverterRegistry.convertTypes(influenced, this),
                this.valueFactory.createIRI("http://www.w3.org/ns/prov#influenced")
        );
    }

    @Override
    public boolean clearInfluenced() {
        // Only the prov#influenced predicate is cleared; the four etl links stay as they are.
        return clearProperty(this.valueFactory.createIRI("http://www.w3.org/ns/prov#influenced"));
    }

    
}
