/*
 * Supplies each generated factory with its creation, lookup and conversion logic. The subclass
 * provides only the type IRI, the parent IRIs and the typed getExisting. The three protected
 * collaborators are null until their setters run, so a factory must be wired before any call that
 * builds IRIs or instances. Every instance, whether created or converted, is built reflectively
 * through the impl class's four-argument constructor, which receives the injected value factory
 * and registry.
 */
package com.fentalix.rdf.orm;

import com.fentalix.rdf.orm.conversion.ValueConverter;
import com.fentalix.rdf.orm.conversion.ValueConverterRegistry;

import java.util.Optional;

import org.eclipse.rdf4j.model.Model;
import org.eclipse.rdf4j.model.ModelFactory;
import org.eclipse.rdf4j.model.Resource;
import org.eclipse.rdf4j.model.Value;
import org.eclipse.rdf4j.model.ValueFactory;
import org.eclipse.rdf4j.model.vocabulary.RDF;

/**
 * Base of the generated factories. Each one is also the value converter for its type: a resource
 * becomes the type's implementation over the caller's model, and a typed object becomes its
 * resource again.
 */
public abstract class AbstractOrmFactory<T extends Thing> implements OrmFactory<T>, ValueConverter<T> {

    protected ModelFactory modelFactory;

    protected ValueFactory valueFactory;

    protected ValueConverterRegistry valueConverterRegistry;

    private final Class<T> type;

    private final Class<? extends T> impl;

    public AbstractOrmFactory(Class<T> type, Class<? extends T> impl) {
        this.type = type;
        this.impl = impl;
    }

    @Override
    public T createNew(Resource resource, Model model) {
        // The type's own IRI is written first. Subclass getExisting implementations check this
        // statement.
        model.add(resource, RDF.TYPE, getTypeIRI());
        // Parent types are written as well, so the subject also carries the rdf:type statements a
        // parent type's factory can look for.
        getParentTypeIRIs().forEach(parent -> model.add(resource, RDF.TYPE, parent));
        // No statements beyond the type statements are written, so the new object starts with no
        // properties.
        return newImpl(resource, model);
    }

    @Override
    public Optional<T> getExisting(Resource resource, Model model) {
        // Fills in the injected value factory and registry, so callers pass only the subject and
        // the model.
        return getExisting(resource, model, valueFactory, valueConverterRegistry);
    }

    /**
     * No type check is made: a typed getter decides itself which links it keeps.
     */
    @Override
    public T convertValue(Value value, Thing thing, Class<? extends T> desiredType) throws OrmException {
        // Only IRIs and blank nodes can be subjects. A literal link such as a plain string is
        // refused here with OrmException.
        if (!(value instanceof Resource)) {
            throw new OrmException("Cannot convert " + value + " to " + type.getName() + ": not a resource");
        }
        // Builds the implementation over the caller's model, so the returned object reads and
        // writes the same statements as the object it was reached from.
        return newImpl((Resource) value, thing.getModel());
    }

    @Override
    public Value convertType(T type, Thing thing) {
        // Storing a link needs only the subject; the thing argument is not used.
        return type.getResource();
    }

    @Override
    public Class<T> getType() {
        return type;
    }

    public void setModelFactory(ModelFactory modelFactory) {
        this.modelFactory = modelFactory;
    }

    public void setValueFactory(ValueFactory valueFactory) {
        this.valueFactory = valueFactory;
    }

    public void setValueConverterRegistry(ValueConverterRegistry valueConverterRegistry) {
        this.valueConverterRegistry = valueConverterRegistry;
    }

    private T newImpl(Resource resource, Model model) {
        try {
            // The impl class needs a public constructor taking (Resource, Model, ValueFactory,
            // ValueConverterRegistry); ClassMappingImpl's first constructor matches.
            return impl.getConstructor(Resource.class, Model.class, ValueFactory.class, ValueConverterRegistry.class)
                    .newInstance(resource, model, valueFactory, valueConverterRegistry);
        } catch (ReflectiveOperationException e) {
            // A missing or failing constructor becomes an unchecked IllegalStateException, so
            // createNew and convertValue declare no reflective exceptions.
            throw new IllegalStateException("Cannot create " + impl.getName(), e);
        }
    }
}
