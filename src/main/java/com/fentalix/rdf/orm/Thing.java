package com.fentalix.rdf.orm;

import org.eclipse.rdf4j.model.Model;
import org.eclipse.rdf4j.model.Resource;

/**
 * A typed view over one subject in a backing model. All state lives as statements in that model.
 */
public interface Thing {

    /**
     * The subject that this object reads and writes statements about.
     */
    Resource getResource();

    /**
     * The model that holds this object's statements.
     */
    Model getModel();
}
