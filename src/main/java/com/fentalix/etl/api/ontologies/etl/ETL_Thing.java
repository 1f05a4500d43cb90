/*
 * Declares the prov:influenced relation shared by the ETL types: add or remove one Thing, read the
 * set as Thing or Resource, replace it, or clear it.
 */
package com.fentalix.etl.api.ontologies.etl;

import org.eclipse.rdf4j.model.Resource;
import com.fentalix.rdf.orm.OrmException;
import com.fentalix.rdf.orm.Thing;

import java.util.Set;

public interface ETL_Thing extends Thing {
    public final static String influenced_IRI = "http://www.w3.org/ns/prov#influenced";


    public boolean addInfluenced(Thing influenced) throws OrmException;
    
    public boolean removeInfluenced(Thing influenced) throws OrmException;

    public Set<Thing> getInfluenced() throws OrmException;

    /**
     * Returns the same values as getInfluenced, converted to Resource instead of Thing.
     */
    public Set<Resource> getInfluenced_resource() throws OrmException;

    public void setInfluenced(Set<Thing> influenced) throws OrmException;

    public boolean clearInfluenced();
}
