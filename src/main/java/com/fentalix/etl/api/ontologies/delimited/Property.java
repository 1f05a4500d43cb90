/*
 * Declares the RDF Property type IRI and PropertyImpl as its default implementation.
 */
package com.fentalix.etl.api.ontologies.delimited;

public interface Property extends Delimited_Thing  {
	String TYPE = "http://www.w3.org/1999/02/22-rdf-syntax-ns#Property";
	Class<? extends Property> DEFAULT_IMPL = PropertyImpl.class;
}
