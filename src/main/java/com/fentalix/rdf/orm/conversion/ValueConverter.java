package com.fentalix.rdf.orm.conversion;

import com.fentalix.rdf.orm.OrmException;
import com.fentalix.rdf.orm.Thing;

import org.eclipse.rdf4j.model.Value;

/**
 * Converts between RDF values and one Java type.
 */
public interface ValueConverter<T> {

    /**
     * Turns a value stored about the given thing into the Java type.
     */
    T convertValue(Value value, Thing thing, Class<? extends T> desiredType) throws OrmException;

    /**
     * Turns an object into the value to store about the given thing.
     */
    Value convertType(T type, Thing thing) throws OrmException;

    /**
     * The Java type this converter handles.
     */
    Class<T> getType();
}
