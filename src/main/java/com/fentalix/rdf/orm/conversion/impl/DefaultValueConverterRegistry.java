/*
 * Maps each Java class to one converter and routes reads and writes through it. Reads look up the
 * converter by the exact requested class. Writes try the object's runtime class first, then the
 * first converter whose type the object is an instance of. The constructor registers the built-in
 * converters, and ORM factories add theirs through registerValueConverter. A later registration
 * for the same class replaces the earlier one.
 */
package com.fentalix.rdf.orm.conversion.impl;

import aQute.bnd.annotation.component.Component;
import aQute.bnd.annotation.component.Reference;

import com.fentalix.rdf.orm.OrmException;
import com.fentalix.rdf.orm.Thing;
import com.fentalix.rdf.orm.conversion.ValueConverter;
import com.fentalix.rdf.orm.conversion.ValueConverterRegistry;
import com.fentalix.rdf.orm.impl.ThingImpl;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import org.eclipse.rdf4j.model.IRI;
import org.eclipse.rdf4j.model.Literal;
import org.eclipse.rdf4j.model.Resource;
import org.eclipse.rdf4j.model.Value;
import org.eclipse.rdf4j.model.ValueFactory;
import org.eclipse.rdf4j.model.impl.SimpleValueFactory;

/**
 * Holds one converter for each Java type. String, Integer, Boolean, Value, Resource, IRI and Thing
 * are built in; the ORM factories register themselves for their own types.
 */
@Component(provide = ValueConverterRegistry.class)
public class DefaultValueConverterRegistry implements ValueConverterRegistry {

    /**
     * Used by the built-in writers and by the Thing reader, independent of any value factory
     * injected into the ORM factories.
     */
    private final ValueFactory valueFactory = SimpleValueFactory.getInstance();

    /**
     * Keyed by each converter's getType(). A ConcurrentHashMap lets registrations and lookups run
     * at the same time.
     */
    private final Map<Class<?>, ValueConverter<?>> converters = new ConcurrentHashMap<>();

    public DefaultValueConverterRegistry() {
        // Reads only the literal's label, so its language tag or datatype is dropped. A resource
        // raises OrmException through as.
        builtIn(String.class, (value, thing) -> as(value, Literal.class).getLabel(), valueFactory::createLiteral);
        // intValue throws NumberFormatException for a label such as "abc". NumberFormatException
        // is an IllegalArgumentException, so the wrapper turns it into OrmException.
        builtIn(Integer.class, (value, thing) -> as(value, Literal.class).intValue(), valueFactory::createLiteral);
        // booleanValue throws IllegalArgumentException for a label it cannot read as a boolean,
        // and the wrapper turns that into OrmException.
        builtIn(Boolean.class, (value, thing) -> as(value, Literal.class).booleanValue(), valueFactory::createLiteral);
        // Passes resources and literals through unchanged in both directions.
        builtIn(Value.class, (value, thing) -> value, value -> value);
        // Accepts IRIs and blank nodes; literals are refused.
        builtIn(Resource.class, (value, thing) -> as(value, Resource.class), resource -> resource);
        builtIn(IRI.class, (value, thing) -> as(value, IRI.class), iri -> iri);
        // Reads build a plain ThingImpl, not a subtype, over the caller's model and with this
        // registry. Writes keep only the subject.
        builtIn(Thing.class, (value, thing) -> new ThingImpl(as(value, Resource.class), thing.getModel(), valueFactory, this),
                Thing::getResource);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T convertValue(Value value, Thing thing, Class<T> desiredType) throws OrmException {
        ValueConverter<?> converter = converters.get(desiredType);
        // The lookup uses the exact class. Asking for an interface that has no converter of its
        // own fails even when a converter for a subtype is registered.
        if (converter == null) {
            throw new OrmException("No value converter is registered for " + desiredType.getName());
        }
        // Converters are keyed by their own getType, so the converter found under desiredType
        // handles T.
        return ((ValueConverter<T>) converter).convertValue(value, thing, desiredType);
    }

    @Override
    public <T> Set<T> convertValues(Set<Value> values, Thing thing, Class<T> desiredType) throws OrmException {
        // A LinkedHashSet keeps the input's order and merges equal results. For example,
        // "5"^^xsd:int and "5"^^xsd:integer both read as Integer 5, which is kept once.
        Set<T> result = new LinkedHashSet<>();
        for (Value value : values) {
            result.add(convertValue(value, thing, desiredType));
        }
        return result;
    }

    /**
     * Uses the converter for the object's own class, or else one for a type that the object is an
     * instance of.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T> Value convertType(T type, Thing thing) throws OrmException {
        // A ClassMappingImpl has no converter keyed by its own class, so it takes the fallback
        // below.
        ValueConverter<?> converter = converters.get(type.getClass());
        if (converter == null) {
            // ConcurrentHashMap iteration order is unspecified, so when several types match, the
            // chosen converter is not fixed. A ClassMappingImpl matches both the ClassMapping
            // factory and the Thing converter, and both return getResource.
            converter = converters.values().stream()
                    .filter(candidate -> candidate.getType().isInstance(type))
                    .findFirst()
                    .orElseThrow(() -> new OrmException("No value converter is registered for " + type.getClass().getName()));
        }
        return ((ValueConverter<T>) converter).convertType(type, thing);
    }

    @Override
    public <T> Set<Value> convertTypes(Set<T> types, Thing thing) throws OrmException {
        Set<Value> result = new LinkedHashSet<>();
        for (T type : types) {
            result.add(convertType(type, thing));
        }
        return result;
    }

    @Override
    @Reference(multiple = true, optional = true, dynamic = true, unbind = "-")
    public <T> void registerValueConverter(ValueConverter<T> converter) {
        // Replaces any converter already registered for the same type.
        converters.put(converter.getType(), converter);
    }

    /**
     * Turns a wrong kind of value, such as a literal requested as a Resource, into OrmException
     * instead of a ClassCastException.
     */
    private static <V extends Value> V as(Value value, Class<V> kind) throws OrmException {
        if (!kind.isInstance(value)) {
            throw new OrmException(value + " is not a " + kind.getSimpleName());
        }
        return kind.cast(value);
    }

    /**
     * Like a BiFunction, but allowed to throw OrmException.
     */
    private interface Reader<T> {
        T read(Value value, Thing thing) throws OrmException;
    }

    private <T> void builtIn(Class<T> type, Reader<T> reader, Function<T, Value> writer) {
        registerValueConverter(new ValueConverter<T>() {
            @Override
            public T convertValue(Value value, Thing thing, Class<? extends T> desiredType) throws OrmException {
                // Only IllegalArgumentException is wrapped. An OrmException from as passes through
                // unchanged.
                try {
                    return reader.read(value, thing);
                } catch (IllegalArgumentException e) {
                    throw new OrmException("Cannot convert " + value + " to " + type.getSimpleName(), e);
                }
            }

            @Override
            public Value convertType(T object, Thing thing) {
                // Writers ignore the thing and depend only on the object.
                return writer.apply(object);
            }

            @Override
            public Class<T> getType() {
                return type;
            }
        });
    }
}
