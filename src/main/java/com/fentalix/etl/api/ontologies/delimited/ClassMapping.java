/*
 * Declares the RDF type IRI for class mappings and binds ClassMappingImpl as their implementation
 * class.
 */
package com.fentalix.etl.api.ontologies.delimited;

public interface ClassMapping extends Delimited_Thing  {
	String TYPE = "http://fentalix.com/ontologies/delimited#ClassMapping";
	Class<? extends ClassMapping> DEFAULT_IMPL = ClassMappingImpl.class;
}
