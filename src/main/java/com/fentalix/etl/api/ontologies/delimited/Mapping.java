package com.fentalix.etl.api.ontologies.delimited;

import com.fentalix.catalog.api.ontologies.mcat.Branch;
import com.fentalix.catalog.api.ontologies.mcat.Commit;
import com.fentalix.rdf.orm.OrmException;
import com.fentalix.rdf.orm.Thing;

import java.util.Optional;
import java.util.Set;

import org.eclipse.rdf4j.model.IRI;
import org.eclipse.rdf4j.model.Resource;

/**
 * Extends Delimited_Thing, so it inherits the propertyMapping accessors. MappingImpl repeats each
 * IRI below as a string literal, so renaming a constant here means changing the literal there too,
 * or the getters stop finding stored values.
 */
public interface Mapping extends Delimited_Thing {

    /**
     * RDF type of a mapping. MappingFactory.getExisting recognizes a subject only when it carries
     * exactly this rdf:type statement.
     */
    String TYPE = "http://fentalix.com/ontologies/delimited#Mapping";

    /**
     * Single-valued predicate: the setter replaces whatever value was stored. The value is read
     * back either as an IRI or as the wider Resource.
     */
    String versionIRI_IRI = "http://fentalix.com/ontologies/delimited#versionIRI";

    /**
     * Single-valued link to the source ontology. It is read as a generic Thing or as the bare
     * Resource, because no narrower ORM type is declared for it.
     */
    String sourceOntology_IRI = "http://fentalix.com/ontologies/delimited#sourceOntology";

    /**
     * Besides propertyMapping, this is the only multi-valued predicate on Mapping. Its values are
     * strings that can be added and removed one at a time or replaced together as a set.
     */
    String defaultPrefix_IRI = "http://fentalix.com/ontologies/delimited#defaultPrefix";

    /**
     * Single-valued link. It is converted to a catalog Branch when read through getSourceBranch,
     * and left as a Resource through getSourceBranch_resource.
     */
    String sourceBranch_IRI = "http://fentalix.com/ontologies/delimited#sourceBranch";

    /**
     * Single-valued link, read back as a generic Thing or as a Resource.
     */
    String sourceRecord_IRI = "http://fentalix.com/ontologies/delimited#sourceRecord";

    /**
     * Single-valued link. It is converted to a catalog Commit when read through getSourceCommit.
     */
    String sourceCommit_IRI = "http://fentalix.com/ontologies/delimited#sourceCommit";

    /**
     * The default implementation class.
     */
    Class<? extends Mapping> DEFAULT_IMPL = MappingImpl.class;

    /**
     * Gets an Optional of the versionIRI property. If the property does not exist or contain a value, returns empty.
     *
     * @return Optional of the IRI.
     * @throws OrmException If the property is not an instance of Literal or IRI.
     */
    Optional<IRI> getVersionIRI() throws OrmException;

    /**
     * Gets an Optional of the versionIRI property. If the property does not exist or contain a value, returns empty.
     *
     * @return Optional of the Resource.
     * @throws OrmException If the property is not an instance of Resource or IRI.
     */
    Optional<Resource> getVersionIRI_resource() throws OrmException;

    /**
     * Sets the value of the versionIRI property. Clears the property prior to setting the new value.
     *
     * @param versionIRI The IRI to set.
     * @throws OrmException If the property is not an instance of Literal or IRI.
     */
    void setVersionIRI(IRI versionIRI) throws OrmException;

    /**
     * Removes the versionIRI property.
     * @return True if the property was cleared.
     */
    boolean clearVersionIRI();

    /**
     * Gets an Optional of the sourceOntology property. If the property does not exist or contain a value, returns empty.
     *
     * @return Optional of the Thing.
     * @throws OrmException If the property is not an instance of Thing or IRI.
     */
    Optional<Thing> getSourceOntology() throws OrmException;

    /**
     * Gets an Optional of the sourceOntology property. If the property does not exist or contain a value, returns empty.
     *
     * @return Optional of the Resource.
     * @throws OrmException If the property is not an instance of Resource or IRI.
     */
    Optional<Resource> getSourceOntology_resource() throws OrmException;

    /**
     * Sets the value of the sourceOntology property. Clears the property prior to setting the new value.
     *
     * @param sourceOntology The Thing to set.
     * @throws OrmException If the property is not an instance of Thing or IRI.
     */
    void setSourceOntology(Thing sourceOntology) throws OrmException;

    /**
     * Removes the sourceOntology property.
     * @return True if the property was cleared.
     */
    boolean clearSourceOntology();

    /**
     * Adds a value to the defaultPrefix property.
     *
     * @param defaultPrefix The String to add to the defaultPrefix property.
     * @throws OrmException If the property is not an instance of Literal or IRI.
     * @return True if the value was successfully added.
     */
    boolean addDefaultPrefix(String defaultPrefix) throws OrmException;

    /**
     * Removes a value from the defaultPrefix property.
     *
     * @param defaultPrefix The String to remove from the defaultPrefix property.
     * @throws OrmException If the property is not an instance of Literal or IRI.
     * @return True if the value was successfully removed.
     */
    boolean removeDefaultPrefix(String defaultPrefix) throws OrmException;

    /**
     * Gets a set of the defaultPrefix property.
     *
     * @throws OrmException If the property is not an instance of Literal or IRI.
     * @return Set of the String objects. If no values are set, it will return empty.
     */
    Set<String> getDefaultPrefix() throws OrmException;

    /**
     * Sets the value of the defaultPrefix property. Clears the property prior to setting the new values.
     *
     * @param defaultPrefix The set of String objects to set as the value.
     * @throws OrmException If the property is not an instance of Literal or IRI.
     */
    void setDefaultPrefix(Set<String> defaultPrefix) throws OrmException;

    /**
     * Removes the defaultPrefix property.
     * @return True if the property was cleared.
     */
    boolean clearDefaultPrefix();

    /**
     * Gets an Optional of the sourceBranch property. If the property does not exist or contain a value, returns empty.
     *
     * @return Optional of the Branch.
     * @throws OrmException If the property is not an instance of Branch or IRI.
     */
    Optional<Branch> getSourceBranch() throws OrmException;

    /**
     * Gets an Optional of the sourceBranch property. If the property does not exist or contain a value, returns empty.
     *
     * @return Optional of the Resource.
     * @throws OrmException If the property is not an instance of Resource or IRI.
     */
    Optional<Resource> getSourceBranch_resource() throws OrmException;

    /**
     * Sets the value of the sourceBranch property. Clears the property prior to setting the new value.
     *
     * @param sourceBranch The Branch to set.
     * @throws OrmException If the property is not an instance of Branch or IRI.
     */
    void setSourceBranch(Branch sourceBranch) throws OrmException;

    /**
     * Removes the sourceBranch property.
     * @return True if the property was cleared.
     */
    boolean clearSourceBranch();

    /**
     * Gets an Optional of the sourceRecord property. If the property does not exist or contain a value, returns empty.
     *
     * @return Optional of the Thing.
     * @throws OrmException If the property is not an instance of Thing or IRI.
     */
    Optional<Thing> getSourceRecord() throws OrmException;

    /**
     * Gets an Optional of the sourceRecord property. If the property does not exist or contain a value, returns empty.
     *
     * @return Optional of the Resource.
     * @throws OrmException If the property is not an instance of Resource or IRI.
     */
    Optional<Resource> getSourceRecord_resource() throws OrmException;

    /**
     * Sets the value of the sourceRecord property. Clears the property prior to setting the new value.
     *
     * @param sourceRecord The Thing to set.
     * @throws OrmException If the property is not an instance of Thing or IRI.
     */
    void setSourceRecord(Thing sourceRecord) throws OrmException;

    /**
     * Removes the sourceRecord property.
     * @return True if the property was cleared.
     */
    boolean clearSourceRecord();

    /**
     * Gets an Optional of the sourceCommit property. If the property does not exist or contain a value, returns empty.
     *
     * @return Optional of the Commit.
     * @throws OrmException If the property is not an instance of Commit or IRI.
     */
    Optional<Commit> getSourceCommit() throws OrmException;

    /**
     * Gets an Optional of the sourceCommit property. If the property does not exist or contain a value, returns empty.
     *
     * @return Optional of the Resource.
     * @throws OrmException If the property is not an instance of Resource or IRI.
     */
    Optional<Resource> getSourceCommit_resource() throws OrmException;

    /**
     * Sets the value of the sourceCommit property. Clears the property prior to setting the new value.
     *
     * @param sourceCommit The Commit to set.
     * @throws OrmException If the property is not an instance of Commit or IRI.
     */
    void setSourceCommit(Commit sourceCommit) throws OrmException;

    /**
     * Removes the sourceCommit property.
     * @return True if the property was cleared.
     */
    boolean clearSourceCommit();

}
