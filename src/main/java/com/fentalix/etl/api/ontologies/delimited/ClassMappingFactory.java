/*
 * Finds and creates ClassMapping objects in a model. createNew, inherited from the base factory,
 * writes rdf:type statements for the type IRI and for owl:Thing. getExisting wraps a subject only
 * when that exact type statement is present.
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
 * Published as an OrmFactory, as a ValueConverter and under its own class, so one instance serves
 * lookups, conversions and direct injection.
 */
@Component( immediate = true, service = { OrmFactory.class, ValueConverter.class, ClassMappingFactory.class} )
public class ClassMappingFactory extends AbstractOrmFactory<ClassMapping> {
	
	public ClassMappingFactory() {
		super(ClassMapping.class, ClassMappingImpl.class);
	}

	@Override
	public Optional<ClassMapping> getExisting(Resource resource, Model model, ValueFactory valueFactory, ValueConverterRegistry valueConverterRegistry) {
		// Only the ClassMapping type IRI is checked, so a subject typed only as owl:Thing, or as
		// some other mapping type, yields empty.
		return model.filter(resource, RDF.TYPE, getTypeIRI()).isEmpty() ? Optional.empty() : Optional.of(new ClassMappingImpl(resource, model, valueFactory, valueConverterRegistry));
	}

	@Override
	public IRI getTypeIRI() {
		// valueFactory stays null until setValueFactory runs, so calling this on an unwired
		// factory throws NullPointerException. The string must stay equal to ClassMapping.TYPE,
		// because getExisting filters on this IRI.
		return valueFactory.createIRI("http://fentalix.com/ontologies/delimited#ClassMapping");
	}

	@Override
	public Set<IRI> getParentTypeIRIs() {
		Set<IRI> set = new HashSet<>();
		// createNew writes each IRI in this set as an extra rdf:type, so every class mapping is
		// also typed owl:Thing.
		set.add(valueFactory.createIRI("http://www.w3.org/2002/07/owl#Thing"));
		return set;
	}
}
