/*
 * An OSGi component that lets the ORM recognise and build object mappings. getExisting returns an
 * ObjectMappingImpl only when the model holds an rdf:type triple with the exact IRI from
 * getTypeIRI. getParentTypeIRIs reports owl:Thing and delimited#PropertyMapping as supertypes. The
 * instance is published as OrmFactory, ValueConverter and its own class.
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

@Component( immediate = true, service = { OrmFactory.class, ValueConverter.class, ObjectMappingFactory.class } )
public class ObjectMappingFactory extends AbstractOrmFactory<ObjectMapping> {

    public ObjectMappingFactory() {
        super(ObjectMapping.class, ObjectMappingImpl.class);
    }


    @Override
    public Optional<ObjectMapping> getExisting(Resource resource, Model model, ValueFactory valueFactory, ValueConverterRegistry vcr) {
        // A resource typed only as delimited#PropertyMapping does not match and yields
        // Optional.empty().
        return model.filter(resource, RDF.TYPE, getTypeIRI()).isEmpty() ? Optional.empty() : Optional.of(new ObjectMappingImpl(resource, model, valueFactory, vcr));
    }


    @Override
    public IRI getTypeIRI() {
        // Must equal ObjectMapping.TYPE, since getExisting filters on this IRI.
        return valueFactory.createIRI("http://fentalix.com/ontologies/delimited#ObjectMapping");
    }


    @Override
    public Set<IRI> getParentTypeIRIs() {
        // Holds two entries in a HashSet, so their iteration order is not fixed.
        Set<IRI> set = new HashSet<>();
        set.add(valueFactory.createIRI("http://www.w3.org/2002/07/owl#Thing"));
        set.add(valueFactory.createIRI("http://fentalix.com/ontologies/delimited#PropertyMapping"));
        return set;
    }

}
