/*
 * Declares the mapping-record type, its RDF class IRI, and the implementation class the ORM uses
 * by default.
 */
package com.fentalix.etl.api.ontologies.delimited;

import com.fentalix.catalog.api.ontologies.mcat.VersionedRDFRecord;

public interface MappingRecord extends VersionedRDFRecord, Delimited_Thing {

    String TYPE = "http://fentalix.com/ontologies/delimited#MappingRecord";
    Class<? extends MappingRecord> DEFAULT_IMPL = MappingRecordImpl.class;
}
