/*
 * Registers, as an OSGi component activated immediately, the ORM factory that builds Mapping
 * objects over RDF subjects. It hands the Mapping interface and MappingImpl class to
 * AbstractOrmFactory and supplies the type IRIs that factory asks for. getExisting decides from
 * rdf:type alone whether a subject is a Mapping.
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

@Component(immediate = true, service = { OrmFactory.class, ValueConverter.class, MappingFactory.class })
public class MappingFactory extends AbstractOrmFactory<Mapping> {

    public MappingFactory() {
        super(Mapping.class, MappingImpl.class);
    }

    @Override
    public Optional<Mapping> getExisting(Resource id, Model model, ValueFactory valueFactory, ValueConverterRegistry valueConverterRegistry) {
        // Only an rdf:type statement pointing at the Mapping type counts; a subject that carries
        // Mapping properties but lacks that statement yields empty.
        return model.filter(id, RDF.TYPE, getTypeIRI()).isEmpty() ? Optional.empty() : Optional.of(new MappingImpl(id, model, valueFactory, valueConverterRegistry));
    }

    @Override
    public IRI getTypeIRI() {
        return valueFactory.createIRI("http://fentalix.com/ontologies/delimited#Mapping");
    }

    @Override
    public Set<IRI> getParentTypeIRIs() {
                // A new set is built on each call, holding owl:Thing as the only parent type.
                Set<IRI> set = new HashSet<>();
                set.add(valueFactory.createIRI("http://www.w3.org/2002/07/owl#Thing"));
                return set;
    }

}
