/*
 * Exposes one RDF resource as a Serializable, which is also a Type, backed by statements managed
 * through ThingImpl. All of its accessors work on the single prov#influenced predicate. Each one
 * converts between Thing or Resource values and RDF values with the converter registry before
 * calling an inherited property helper.
 */
package com.fentalix.etl.api.ontologies.etl;

import org.eclipse.rdf4j.model.IRI;
import org.eclipse.rdf4j.model.Model;
import org.eclipse.rdf4j.model.Resource;
import org.eclipse.rdf4j.model.Value;
import org.eclipse.rdf4j.model.ValueFactory;
import com.fentalix.rdf.orm.OrmException;
import com.fentalix.rdf.orm.Thing;
import com.fentalix.rdf.orm.conversion.ValueConverterRegistry;
import com.fentalix.rdf.orm.impl.ThingImpl;

import java.util.Set;

public class SerializableImpl extends ThingImpl implements ETL_Thing, Serializable, Type, Thing {

    public SerializableImpl(Resource subjectIri, Model backingModel, ValueFactory valueFactory, ValueConverterRegistry valueConverterRegistry)  {
        super(subjectIri, backingModel, valueFactory, valueConverterRegistry);
    }

    /**
     * Accepts the subject as a string and forwards it unchanged, while the other constructor takes
     * a Resource.
     */
    public SerializableImpl(String subjectIriStr, Model backingModel, ValueFactory valueFactory, ValueConverterRegistry valueConversionRegistry) {
        super(subjectIriStr, backingModel, valueFactory, valueConversionRegistry);
    }

    @Override
    public boolean addInfluenced(final Thing influenced) throws OrmException {
        return addProperty(valueConverterRegistry.convertType(influenced, this), valueFactory.createIRI("http://www.w3.org/ns/prov#influenced"));
    }

    @Override
    public boolean removeInfluenced(final Thing influenced) throws OrmException {
        // Converts the Thing to an RDF value before removal, since the model holds RDF values
        // rather than wrapper objects. The boolean comes from the inherited helper.
        return removeProperty(valueConverterRegistry.convertType(influenced, this), valueFactory.createIRI("http://www.w3.org/ns/prov#influenced"));
    }

    @Override
    public Set<Thing> getInfluenced() throws OrmException {
        Set<Value> value = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#influenced"));
        return valueConverterRegistry.convertValues(value, this, Thing.class);
    }

    @Override
    public Set<Resource> getInfluenced_resource() throws OrmException {
        Set<Value> value = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#influenced"));
        return valueConverterRegistry.convertValues(value, this, Resource.class);
    }

    @Override
    public void setInfluenced(final Set<Thing> influenced) throws OrmException {
        // Converts the whole set with convertTypes and writes it under prov#influenced in one
        // setProperties call.
        setProperties(valueConverterRegistry.convertTypes(influenced, this), valueFactory.createIRI("http://www.w3.org/ns/prov#influenced"));
    }

    @Override
    public boolean clearInfluenced() {
        return clearProperty(valueFactory.createIRI("http://www.w3.org/ns/prov#influenced"));
    }




}
