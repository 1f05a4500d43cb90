/*
 * Exposes one RDF resource as an RDF-typed object that is also Serializable and a Type, backed by
 * the statements ThingImpl manages in the model. The only property here is prov#influenced. Each
 * method converts Thing values to RDF values, or back, with the converter registry, then delegates
 * the read or write to an inherited helper under that predicate.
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

public class RDFImpl extends ThingImpl implements ETL_Thing, RDF, Serializable, Type, Thing {

    public RDFImpl(Resource subjectIri, Model backingModel, ValueFactory valueFactory, ValueConverterRegistry valueConverterRegistry)  {
        super(subjectIri, backingModel, valueFactory, valueConverterRegistry);
    }

    public RDFImpl(String subjectIriStr, Model backingModel, ValueFactory valueFactory, ValueConverterRegistry valueConversionRegistry) {
        super(subjectIriStr, backingModel, valueFactory, valueConversionRegistry);
    }

    @Override
    public boolean addInfluenced(final Thing influenced) throws OrmException {
        // The argument is converted before the call, so if conversion throws the model is left
        // unchanged. The result is the inherited helper's boolean.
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
        // Reads the same prov#influenced values as getInfluenced but converts them to Resource
        // rather than Thing.
        Set<Value> value = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#influenced"));
        return valueConverterRegistry.convertValues(value, this, Resource.class);
    }

    @Override
    public void setInfluenced(final Set<Thing> influenced) throws OrmException {
        setProperties(valueConverterRegistry.convertTypes(influenced, this), valueFactory.createIRI("http://www.w3.org/ns/prov#influenced"));
    }

    @Override
    public boolean clearInfluenced() {
        // Clears every prov#influenced value of this subject. Unlike the other writers it needs no
        // conversion and declares no OrmException.
        return clearProperty(valueFactory.createIRI("http://www.w3.org/ns/prov#influenced"));
    }




}
