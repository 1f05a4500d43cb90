package com.fentalix.rdf.orm;

/**
 * Thrown when a value cannot be converted between its RDF form and its Java type.
 */
public class OrmException extends Exception {

    public OrmException(String message) {
        super(message);
    }

    public OrmException(String message, Throwable cause) {
        super(message, cause);
    }
}
