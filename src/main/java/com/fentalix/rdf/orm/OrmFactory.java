package com.fentalix.rdf.orm;

import com.fentalix.rdf.orm.conversion.ValueConverterRegistry;

import java.util.Optional;
import java.util.Set;

import org.eclipse.rdf4j.model.IRI;
import org.eclipse.rdf4j.model.Model;
import org.eclipse.rdf4j.model.Resource;
import org.eclipse.rdf4j.model.ValueFactory;

/**
 * Finds or creates typed objects of one type in a model.
 */
public interface OrmFactory<T extends Thing> {

    /**
     * Writes rdf:type statements for the type and each of its parent types, and returns the typed
     * object.
     */
    T createNew(Resource resource, Model model);

    /**
     * Returns the typed object when the model holds an rdf:type statement naming exactly this
     * type, and empty otherwise.
     */
    Optional<T> getExisting(Resource resource, Model model);

    Optional<T> getExisting(Resource resource, Model model, ValueFactory valueFactory,
                            ValueConverterRegistry valueConverterRegistry);

    IRI getTypeIRI();

    Set<IRI> getParentTypeIRIs();
}
