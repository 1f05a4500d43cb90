/*
 * Represents one RDF subject typed etl#File whose only own accessors manage its prov#influenced
 * links. Adding and removing convert a single Thing to an RDF value through the registry. The
 * getters read every value under that predicate and convert each one to a Thing or a Resource.
 * setInfluenced converts a whole set before handing it to setProperties, and all data lives in the
 * model given at construction.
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

public class FileImpl extends ThingImpl implements ETL_Thing, File, Type, Thing {

    public FileImpl(Resource id, Model model, ValueFactory valueFactory, ValueConverterRegistry valueConverterRegistry) {
        super(id, model, valueFactory, valueConverterRegistry);
    }

    public FileImpl(String id, Model model, ValueFactory valueFactory, ValueConverterRegistry valueConversionRegistry) {
        super(id, model, valueFactory, valueConversionRegistry);
    }

    @Override
    public boolean addInfluenced(Thing influenced) throws OrmException {
        return addProperty(valueConverterRegistry.convertType(influenced, this), valueFactory.createIRI("http://www.w3.org/ns/prov#influenced"));
    }

    @Override
    public boolean removeInfluenced(Thing influenced) throws OrmException {
        return removeProperty(valueConverterRegistry.convertType(influenced, this), valueFactory.createIRI("http://www.w3.org/ns/prov#influenced"));
    }

    @Override
    public Set<Thing> getInfluenced() throws OrmException {
        // Both getters fetch the same value set. getInfluenced turns each value into a Thing
        // object, while getInfluenced_resource below keeps only the subject ids as Resource.
        Set<Value> values = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#influenced"));
        return valueConverterRegistry.convertValues(values, this, Thing.class);
    }

    @Override
    public Set<Resource> getInfluenced_resource() throws OrmException {
        Set<Value> values = getProperties(valueFactory.createIRI("http://www.w3.org/ns/prov#influenced"));
        return valueConverterRegistry.convertValues(values, this, Resource.class);
    }

    @Override
    public void setInfluenced(Set<Thing> influenced) throws OrmException {
        setProperties(valueConverterRegistry.convertTypes(influenced, this), valueFactory.createIRI("http://www.w3.org/ns/prov#influenced"));
    }

    @Override
    public boolean clearInfluenced()  {
        // Unlike the other accessors, clearInfluenced declares no OrmException, and it returns
        // whatever clearProperty reports.
        return clearProperty(valueFactory.createIRI("http://www.w3.org/ns/prov#influenced"));
    }
}
