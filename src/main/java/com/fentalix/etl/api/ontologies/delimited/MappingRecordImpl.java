/*
 * Gives a mapping record typed access to catalog predicates and to delimited#propertyMapping, each
 * kept as triples on this subject in the backing model handed to the constructor. Each getter
 * builds the predicate IRI, reads one value with getProperty or all with getProperties, and has
 * valueConverterRegistry turn them into the requested Java type. Each writer first converts its
 * argument with convertType or convertTypes, then calls setProperty, setProperties, addProperty or
 * removeProperty. The methods share only the subject, model and registry, so no call order is
 * required.
 */
package com.fentalix.etl.api.ontologies.delimited;

import com.fentalix.catalog.api.ontologies.mcat.Branch;
import com.fentalix.catalog.api.ontologies.mcat.Catalog;
import com.fentalix.catalog.api.ontologies.mcat.MCAT_Thing;
import com.fentalix.catalog.api.ontologies.mcat.MasterBranch;
import com.fentalix.catalog.api.ontologies.mcat.Version;
import com.fentalix.catalog.api.ontologies.mcat.VersionedRDFRecord;
import com.fentalix.catalog.api.ontologies.mcat.VersionedRecord;
import com.fentalix.rdf.orm.OrmException;
import com.fentalix.rdf.orm.Thing;
import com.fentalix.rdf.orm.conversion.ValueConverterRegistry;
import com.fentalix.rdf.orm.impl.ThingImpl;

import java.util.Optional;
import java.util.Set;

import org.eclipse.rdf4j.model.IRI;
import org.eclipse.rdf4j.model.Literal;
import org.eclipse.rdf4j.model.Model;
import org.eclipse.rdf4j.model.Resource;
import org.eclipse.rdf4j.model.Value;
import org.eclipse.rdf4j.model.ValueFactory;

public class MappingRecordImpl extends ThingImpl implements MCAT_Thing, com.fentalix.catalog.api.ontologies.mcat.Record, VersionedRDFRecord, VersionedRecord, Delimited_Thing, MappingRecord, Thing  {

    /**
     * Passes everything to ThingImpl, which supplies the getProperty/setProperty family and the
     * valueFactory and valueConverterRegistry fields used below.
     */
    public MappingRecordImpl(Resource subjectIri, Model backingModel, ValueFactory valueFactory, ValueConverterRegistry valueConverterRegistry) {
        super(subjectIri, backingModel, valueFactory, valueConverterRegistry);
    }

    /**
     * Same as the constructor above, but the subject reaches the base class as a string.
     */
    public MappingRecordImpl(String subjectIriStr, Model backingModel, ValueFactory valueFactory, ValueConverterRegistry valueConversionRegistry) {
        super(subjectIriStr, backingModel, valueFactory, valueConversionRegistry);
    }

    /**
     * Reads the same catalog#masterBranch triple as getMasterBranch_resource; only the class
     * requested from the registry differs.
     */
    @Override
    public Optional<MasterBranch> getMasterBranch() throws OrmException {
        // Empty when the subject has no masterBranch triple; a value the registry cannot turn into
        // a MasterBranch fails in convertValue.
        Optional<Value> value = this.getProperty(this.valueFactory.createIRI("http://fentalix.com/ontologies/catalog#masterBranch"));
        if (value.isPresent()) {
            return Optional.of(this.valueConverterRegistry.convertValue(value.get(), this, MasterBranch.class ));
        } else {
            return Optional.empty();
        }
    }


    /**
     * Converts to Resource instead of MasterBranch, so the caller gets the linked node without a
     * MasterBranch object being built.
     */
    @Override
    public Optional<Resource> getMasterBranch_resource() throws OrmException {
        Optional<Value> value = this.getProperty(this.valueFactory.createIRI("http://fentalix.com/ontologies/catalog#masterBranch"));
        if (value.isPresent()) {
            return Optional.of(this.valueConverterRegistry.convertValue(value.get(), this, Resource.class ));
        } else {
            return Optional.empty();
        }
    }


    /**
     * The registry turns the MasterBranch into an RDF value, which setProperty then stores under
     * catalog#masterBranch.
     */
    @Override
    public void setMasterBranch(MasterBranch masterBranch) throws OrmException {
        this.setProperty(this.valueConverterRegistry.convertType(masterBranch, this), this.valueFactory.createIRI("http://fentalix.com/ontologies/catalog#masterBranch"));
    }


    /**
     * No value is converted, so unlike the other mutators this declares no OrmException; the
     * boolean comes straight from clearProperty.
     */
    @Override
    public boolean clearMasterBranch() {
        return this.clearProperty(this.valueFactory.createIRI("http://fentalix.com/ontologies/catalog#masterBranch"));
    }


    /**
     * Unlike setBranch, this passes a single converted value to addProperty and returns its
     * boolean.
     */
    @Override
    public boolean addBranch(Branch branch) throws OrmException {
        return this.addProperty(this.valueConverterRegistry.convertType(branch, this), this.valueFactory.createIRI("http://fentalix.com/ontologies/catalog#branch"));
    }


    @Override
    public boolean removeBranch(Branch branch) throws OrmException {
        return this.removeProperty(this.valueConverterRegistry.convertType(branch, this), this.valueFactory.createIRI("http://fentalix.com/ontologies/catalog#branch"));
    }


    /**
     * The multi-valued counterpart of getMasterBranch: it returns a Set rather than an Optional,
     * built by converting every catalog#branch value found.
     */
    @Override
    public Set<Branch> getBranch() throws OrmException {
        Set<Value> value = this.getProperties(this.valueFactory.createIRI("http://fentalix.com/ontologies/catalog#branch"));
        return this.valueConverterRegistry.convertValues(value, this, Branch.class);
    }


    @Override
    public Set<Resource> getBranch_resource() throws OrmException {
        Set<Value> value = this.getProperties(this.valueFactory.createIRI("http://fentalix.com/ontologies/catalog#branch"));
        return this.valueConverterRegistry.convertValues(value, this, Resource.class);
    }


    /**
     * The whole set is converted in one convertTypes call and written with a single setProperties
     * call.
     */
    @Override
    public void setBranch(Set<Branch> branch) throws OrmException {
        this.setProperties(this.valueConverterRegistry.convertTypes(branch, this), this.valueFactory.createIRI("http://fentalix.com/ontologies/catalog#branch"));
    }


    @Override
    public boolean clearBranch() {
        return this.clearProperty(this.valueFactory.createIRI("http://fentalix.com/ontologies/catalog#branch"));
    }


    /**
     * Has no typed variant: the catalog#trackedIdentifier value is only ever returned as a
     * Resource.
     */
    @Override
    public Optional<Resource> getTrackedIdentifier() throws OrmException {
        Optional<Value> value = this.getProperty(this.valueFactory.createIRI("http://fentalix.com/ontologies/catalog#trackedIdentifier"));
        if (value.isPresent()) {
            return Optional.of(this.valueConverterRegistry.convertValue(value.get(), this, Resource.class ));
        } else {
            return Optional.empty();
        }
    }


    @Override
    public void setTrackedIdentifier(Resource trackedIdentifier) throws OrmException {
        this.setProperty(this.valueConverterRegistry.convertType(trackedIdentifier, this), this.valueFactory.createIRI("http://fentalix.com/ontologies/catalog#trackedIdentifier"));
    }


    @Override
    public boolean clearTrackedIdentifier() {
        return this.clearProperty(this.valueFactory.createIRI("http://fentalix.com/ontologies/catalog#trackedIdentifier"));
    }


    /**
     * catalog#latestVersion is a separate single-valued predicate. Nothing here ties it to the
     * catalog#version set, so setting or clearing one leaves the other unchanged.
     */
    @Override
    public Optional<Version> getLatestVersion() throws OrmException {
        Optional<Value> value = this.getProperty(this.valueFactory.createIRI("http://fentalix.com/ontologies/catalog#latestVersion"));
        if (value.isPresent()) {
            return Optional.of(this.valueConverterRegistry.convertValue(value.get(), this, Version.class ));
        } else {
            return Optional.empty();
        }
    }


    @Override
    public Optional<Resource> getLatestVersion_resource() throws OrmException {
        Optional<Value> value = this.getProperty(this.valueFactory.createIRI("http://fentalix.com/ontologies/catalog#latestVersion"));
        if (value.isPresent()) {
            return Optional.of(this.valueConverterRegistry.convertValue(value.get(), this, Resource.class ));
        } else {
            return Optional.empty();
        }
    }


    @Override
    public void setLatestVersion(Version latestVersion) throws OrmException {
        this.setProperty(this.valueConverterRegistry.convertType(latestVersion, this), this.valueFactory.createIRI("http://fentalix.com/ontologies/catalog#latestVersion"));
    }


    @Override
    public boolean clearLatestVersion() {
        return this.clearProperty(this.valueFactory.createIRI("http://fentalix.com/ontologies/catalog#latestVersion"));
    }


    /**
     * Writes only catalog#version, so latestVersion keeps whatever value it had.
     */
    @Override
    public boolean addVersion(Version version) throws OrmException {
        return this.addProperty(this.valueConverterRegistry.convertType(version, this), this.valueFactory.createIRI("http://fentalix.com/ontologies/catalog#version"));
    }


    @Override
    public boolean removeVersion(Version version) throws OrmException {
        return this.removeProperty(this.valueConverterRegistry.convertType(version, this), this.valueFactory.createIRI("http://fentalix.com/ontologies/catalog#version"));
    }


    @Override
    public Set<Version> getVersion() throws OrmException {
        Set<Value> value = this.getProperties(this.valueFactory.createIRI("http://fentalix.com/ontologies/catalog#version"));
        return this.valueConverterRegistry.convertValues(value, this, Version.class);
    }


    @Override
    public Set<Resource> getVersion_resource() throws OrmException {
        Set<Value> value = this.getProperties(this.valueFactory.createIRI("http://fentalix.com/ontologies/catalog#version"));
        return this.valueConverterRegistry.convertValues(value, this, Resource.class);
    }


    @Override
    public void setVersion(Set<Version> version) throws OrmException {
        this.setProperties(this.valueConverterRegistry.convertTypes(version, this), this.valueFactory.createIRI("http://fentalix.com/ontologies/catalog#version"));
    }


    @Override
    public boolean clearVersion() {
        return this.clearProperty(this.valueFactory.createIRI("http://fentalix.com/ontologies/catalog#version"));
    }


    /**
     * Read from catalog#catalog. The registry must be able to build a Catalog from the stored
     * value, or convertValue fails.
     */
    @Override
    public Optional<Catalog> getCatalog() throws OrmException {
        Optional<Value> value = this.getProperty(this.valueFactory.createIRI("http://fentalix.com/ontologies/catalog#catalog"));
        if (value.isPresent()) {
            return Optional.of(this.valueConverterRegistry.convertValue(value.get(), this, Catalog.class ));
        } else {
            return Optional.empty();
        }
    }


    @Override
    public Optional<Resource> getCatalog_resource() throws OrmException {
        Optional<Value> value = this.getProperty(this.valueFactory.createIRI("http://fentalix.com/ontologies/catalog#catalog"));
        if (value.isPresent()) {
            return Optional.of(this.valueConverterRegistry.convertValue(value.get(), this, Resource.class ));
        } else {
            return Optional.empty();
        }
    }


    @Override
    public void setCatalog(Catalog catalog) throws OrmException {
        this.setProperty(this.valueConverterRegistry.convertType(catalog, this), this.valueFactory.createIRI("http://fentalix.com/ontologies/catalog#catalog"));
    }


    @Override
    public boolean clearCatalog() {
        return this.clearProperty(this.valueFactory.createIRI("http://fentalix.com/ontologies/catalog#catalog"));
    }


    /**
     * Keywords are Literals, not links to other resources, so there is no _resource getter. The
     * Literal still goes through convertType before addProperty.
     */
    @Override
    public boolean addKeyword(Literal keyword) throws OrmException {
        return this.addProperty(this.valueConverterRegistry.convertType(keyword, this), this.valueFactory.createIRI("http://fentalix.com/ontologies/catalog#keyword"));
    }


    @Override
    public boolean removeKeyword(Literal keyword) throws OrmException {
        return this.removeProperty(this.valueConverterRegistry.convertType(keyword, this), this.valueFactory.createIRI("http://fentalix.com/ontologies/catalog#keyword"));
    }


    @Override
    public Set<Literal> getKeyword() throws OrmException {
        Set<Value> value = this.getProperties(this.valueFactory.createIRI("http://fentalix.com/ontologies/catalog#keyword"));
        return this.valueConverterRegistry.convertValues(value, this, Literal.class);
    }


    @Override
    public void setKeyword(Set<Literal> keyword) throws OrmException {
        this.setProperties(this.valueConverterRegistry.convertTypes(keyword, this), this.valueFactory.createIRI("http://fentalix.com/ontologies/catalog#keyword"));
    }


    @Override
    public boolean clearKeyword() {
        return this.clearProperty(this.valueFactory.createIRI("http://fentalix.com/ontologies/catalog#keyword"));
    }


    /**
     * The only predicate in this class from the delimited namespace; every other accessor uses
     * catalog IRIs.
     */
    @Override
    public boolean addPropertyMapping(PropertyMapping propertyMapping) throws OrmException {
        return this.addProperty(this.valueConverterRegistry.convertType(propertyMapping, this), this.valueFactory.createIRI("http://fentalix.com/ontologies/delimited#propertyMapping"));
    }


    @Override
    public boolean removePropertyMapping(PropertyMapping propertyMapping) throws OrmException {
        return this.removeProperty(this.valueConverterRegistry.convertType(propertyMapping, this), this.valueFactory.createIRI("http://fentalix.com/ontologies/delimited#propertyMapping"));
    }


    /**
     * Unlike the other getters, this one drops linked values before converting. A value survives
     * only if it appears as a subject somewhere in the model. So a literal, or a node with no
     * triples of its own, is left out.
     */
    @Override
    public Set<PropertyMapping> getPropertyMapping() throws OrmException {
        Set<Value> value = this.getProperties(this.valueFactory.createIRI("http://fentalix.com/ontologies/delimited#propertyMapping"));
        // Example: with two propertyMapping links where only one target has triples of its own,
        // this yields one PropertyMapping, while getPropertyMapping_resource still yields two
        // Resources.
        value.removeIf(subject -> !this.getModel().subjects().contains(subject));
        return this.valueConverterRegistry.convertValues(value, this, PropertyMapping.class);
    }


    /**
     * Does no subject filtering, so it can return more entries than getPropertyMapping when linked
     * nodes have no triples of their own.
     */
    @Override
    public Set<Resource> getPropertyMapping_resource() throws OrmException {
        Set<Value> value = this.getProperties(this.valueFactory.createIRI("http://fentalix.com/ontologies/delimited#propertyMapping"));
        return this.valueConverterRegistry.convertValues(value, this, Resource.class);
    }


    /**
     * Converts each PropertyMapping with convertTypes and passes the result to setProperties under
     * delimited#propertyMapping.
     */
    @Override
    public void setPropertyMapping(Set<PropertyMapping> propertyMapping) throws OrmException {
        this.setProperties(this.valueConverterRegistry.convertTypes(propertyMapping, this), this.valueFactory.createIRI("http://fentalix.com/ontologies/delimited#propertyMapping"));
    }


    /**
     * Returns clearProperty's boolean. It touches only the link triples on this subject, not the
     * triples of the linked mapping nodes.
     */
    @Override
    public boolean clearPropertyMapping() {
        return this.clearProperty(this.valueFactory.createIRI("http://fentalix.com/ontologies/delimited#propertyMapping"));
    }
}
