/*
 * An OSGi component that lets the ORM recognise and build mapping records. getExisting checks the
 * model for an rdf:type triple naming the class IRI from getTypeIRI. Only if one exists does it
 * wrap the resource in a MappingRecordImpl. getParentTypeIRIs lists the supertypes reported for
 * the class, and the one instance is published under three service interfaces.
 */
package com.fentalix.etl.api.ontologies.delimited;

import com.fentalix.rdf.orm.AbstractOrmFactory;
import com.fentalix.rdf.orm.OrmFactory;
import com.fentalix.rdf.orm.conversion.ValueConverter;
import com.fentalix.rdf.orm.conversion.ValueConverterRegistry;

import java.util.HashSet;
import java.util.Optional;
import java.util.Set;

import org.eclipse.rdf4j.model.IRI;
import org.eclipse.rdf4j.model.Model;
import org.eclipse.rdf4j.model.Resource;
import org.eclipse.rdf4j.model.ValueFactory;
import org.eclipse.rdf4j.model.vocabulary.RDF;
import org.osgi.service.component.annotations.Component;

/**
 * immediate = true makes Declarative Services activate the component as soon as it is satisfied,
 * not on first lookup, so the factory is registered before anyone asks for it.
 */
@Component( immediate = true, service = { OrmFactory.class, ValueConverter.class, MappingRecordFactory.class } )
public class MappingRecordFactory extends AbstractOrmFactory<MappingRecord> {

    public MappingRecordFactory() {
        super(MappingRecord.class, MappingRecordImpl.class);
    }

    @Override
    public Optional<MappingRecord> getExisting(Resource resource, Model model, ValueFactory valueFactory, ValueConverterRegistry vcr) {
        // The type check is exact. A resource whose only type is catalog#VersionedRDFRecord yields
        // Optional.empty(), and no MappingRecordImpl is built.
        return model.filter(resource, RDF.TYPE, getTypeIRI()).isEmpty() ? Optional.empty() : Optional.of(new MappingRecordImpl(resource, model, valueFactory, vcr));

    }

    @Override
    public IRI getTypeIRI() {
        // The same string as MappingRecord.TYPE, and the two must stay equal because getExisting
        // filters on this value.
        return valueFactory.createIRI("http://fentalix.com/ontologies/delimited#MappingRecord");
    }

    @Override
    public Set<IRI> getParentTypeIRIs() {
        // The result has four IRIs in no fixed order.
        Set<IRI> set = new HashSet<>();
        set.add(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#VersionedRDFRecord"));
        set.add(valueFactory.createIRI("http://www.w3.org/2002/07/owl#Thing"));
        set.add(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#VersionedRecord"));
        set.add(valueFactory.createIRI("http://fentalix.com/ontologies/catalog#Record"));
        return set;
    }
}
