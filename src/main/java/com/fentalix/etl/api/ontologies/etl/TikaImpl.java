/*
 * Exposes one RDF resource as a Tika, which also satisfies the File, RDF, Serializable and Type
 * interfaces, backed by statements managed through ThingImpl. Every accessor targets the
 * prov#influenced predicate. Values are converted with the converter registry, then read or
 * written by an inherited property helper.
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

public class TikaImpl extends ThingImpl implements ETL_Thing, File, RDF, Serializable, Tika, Type, Thing {

    public TikaImpl(Resource subjectIri, Model backingModel, ValueFactory valueFactory, ValueConverterRegistry valueConverterRegistry)  {
        super(subjectIri, backingModel, valueFactory, valueConverterRegistry);
    }

    public TikaImpl(String subjectIriStr, Model backingModel, ValueFactory valueFactory, ValueConverterRegistry valueConversionRegistry) {
        super(subjectIriStr, backingModel, valueFactory, valueConversionRegistry);
    }

    @Override
    public boolean addInfluenced(final Thing influenced) throws OrmException {
        // Converts the argument before adding it, so if conversion throws the model is left
        // untouched. It returns the helper's boolean.
        return addProperty(valueConverterRegistry.convertType(influenced, this), valueFactory.createIRI("http://www.w3.org/ns/prov#influenced"));
    }

    @Override
    public boolean removeInfluenced(final Thing influenced) throws OrmException {
        return removeProperty(valueConverterRegistry.convertType(influenced, this), valueFactory.createIRI("http://www.w3.org/ns/prov#influenced"));
    }

    @Override
    public Set<Thing> getInfluenced() throws OrmException {
        Set<Value> value = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#influenced"));
        return valueConverterRegistry.convertValues(value, this, Thing.class);
    }

    @Override
    public Set<Resource> getInfluenced_resource() throws OrmException {
        // Reads the same prov#influenced values as getInfluenced, but converts them to Resource
        // instead of Thing.
        Set<Value> value = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#influenced"));
        return valueConverterRegistry.convertValues(value, this, Resource.class);
    }

    @Override
    public void setInfluenced(final Set<Thing> influenced) throws OrmException {
        // Hands the converted set to setProperties in one call rather than adding the values one
        // by one.
        setProperties(valueConverterRegistry.convertTypes(influenced, this), valueFactory.createIRI("http://www.w3.org/ns/prov#influenced"));
    }

    @Override
    public boolean clearInfluenced() {
        // Needs no conversion, so unlike the other writers it declares no OrmException.
        return clearProperty(valueFactory.createIRI("http://www.w3.org/ns/prov#influenced"));
    }




}
