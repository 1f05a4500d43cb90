/*
 * OSGi component that recognizes and builds Property wrappers over an rdf4j Model. It is
 * registered as an OrmFactory, as a ValueConverter and under its own class. getExisting wraps a
 * resource only after finding an rdf:type statement that names rdf:Property, and owl:Thing is
 * given as the sole parent type.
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

@Component( immediate = true, service = { OrmFactory.class, ValueConverter.class, PropertyFactory.class} )
public class PropertyFactory extends AbstractOrmFactory<Property> {
	
	public PropertyFactory() {
		// Passes the interface and the implementation class to the base factory.
		super(Property.class, PropertyImpl.class);
	}

	@Override
	public Optional<Property> getExisting(Resource resource, Model model, ValueFactory valueFactory, ValueConverterRegistry valueConverterRegistry) {
		// Only an rdf:type statement naming exactly this type IRI counts; a resource typed with
		// any other class gets Optional.empty().
		return model.filter(resource, RDF.TYPE, getTypeIRI()).isEmpty() ? Optional.empty() : Optional.of(new PropertyImpl(resource, model, valueFactory, valueConverterRegistry));
	}

	@Override
	public IRI getTypeIRI() {
		return valueFactory.createIRI("http://www.w3.org/1999/02/22-rdf-syntax-ns#Property");
	}

	@Override
	public Set<IRI> getParentTypeIRIs() {
		// A new set is built on each call, so a caller may change it without affecting later
		// results.
		Set<IRI> set = new HashSet<>();
		set.add(valueFactory.createIRI("http://www.w3.org/2002/07/owl#Thing"));
		return set;
	}
}
