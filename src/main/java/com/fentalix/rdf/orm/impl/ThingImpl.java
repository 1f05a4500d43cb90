package com.fentalix.rdf.orm.impl;

import com.fentalix.rdf.orm.Thing;
import com.fentalix.rdf.orm.conversion.ValueConverterRegistry;

import java.util.LinkedHashSet;
import java.util.Optional;
import java.util.Set;

import org.eclipse.rdf4j.model.IRI;
import org.eclipse.rdf4j.model.Model;
import org.eclipse.rdf4j.model.Resource;
import org.eclipse.rdf4j.model.Statement;
import org.eclipse.rdf4j.model.Value;
import org.eclipse.rdf4j.model.ValueFactory;

/**
 * Reads and writes the statements about one subject in a backing model. The contexts passed to
 * each method narrow it to those named graphs; none means the whole model.
 */
public class ThingImpl implements Thing {

    protected final ValueFactory valueFactory;

    protected final ValueConverterRegistry valueConverterRegistry;

    private final Resource resource;

    private final Model model;

    public ThingImpl(Resource resource, Model model, ValueFactory valueFactory,
                     ValueConverterRegistry valueConverterRegistry) {
        this.resource = resource;
        this.model = model;
        this.valueFactory = valueFactory;
        this.valueConverterRegistry = valueConverterRegistry;
    }

    /**
     * Same as the Resource constructor, but takes the subject as an IRI string.
     */
    public ThingImpl(String resourceIri, Model model, ValueFactory valueFactory,
                     ValueConverterRegistry valueConverterRegistry) {
        this(valueFactory.createIRI(resourceIri), model, valueFactory, valueConverterRegistry);
    }

    @Override
    public Resource getResource() {
        return resource;
    }

    @Override
    public Model getModel() {
        return model;
    }

    /**
     * One value of the predicate, or empty when none is stored.
     */
    public Optional<Value> getProperty(IRI predicate, IRI... context) {
        return model.filter(resource, predicate, null, context).stream().map(Statement::getObject).findFirst();
    }

    /**
     * Every value of the predicate, in a new set that the caller may change.
     */
    public Set<Value> getProperties(IRI predicate, IRI... context) {
        Set<Value> values = new LinkedHashSet<>();
        model.filter(resource, predicate, null, context).forEach(statement -> values.add(statement.getObject()));
        return values;
    }

    /**
     * Replaces whatever the predicate held with the one value.
     */
    public void setProperty(Value value, IRI predicate, IRI... context) {
        model.remove(resource, predicate, null, context);
        model.add(resource, predicate, value, context);
    }

    /**
     * Replaces whatever the predicate held with the given values.
     */
    public void setProperties(Set<Value> values, IRI predicate, IRI... context) {
        model.remove(resource, predicate, null, context);
        values.forEach(value -> model.add(resource, predicate, value, context));
    }

    public boolean addProperty(Value value, IRI predicate, IRI... context) {
        return model.add(resource, predicate, value, context);
    }

    public boolean removeProperty(Value value, IRI predicate, IRI... context) {
        return model.remove(resource, predicate, value, context);
    }

    public boolean clearProperty(IRI predicate, IRI... context) {
        return model.remove(resource, predicate, null, context);
    }
}
