/*
 * Declares the File class IRI and its default implementation, with no accessors.
 */
package com.fentalix.etl.api.ontologies.etl;

public interface File extends ETL_Thing, Type {
    public final static String TYPE = "http://fentalix.com/ontologies/etl#File";

    public final static Class<? extends File> DEFAULT_IMPL = FileImpl.class;

}
