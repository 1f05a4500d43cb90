/*
 * Supplies File objects to the ORM. getExisting wraps a subject in a FileImpl only if the model
 * states that the subject has rdf:type etl#File. The type IRI and parent type IRIs are built from
 * the injected valueFactory, so setValueFactory must have run before they are used. The component
 * is published as an OrmFactory, as a ValueConverter and as FileFactory itself.
 */
package com.fentalix.etl.api.ontologies.etl;

import aQute.bnd.annotation.component.Component;
import aQute.bnd.annotation.component.Reference;

import org.eclipse.rdf4j.model.IRI;
import org.eclipse.rdf4j.model.Model;
import org.eclipse.rdf4j.model.ModelFactory;
import org.eclipse.rdf4j.model.Resource;
import org.eclipse.rdf4j.model.ValueFactory;
import com.fentalix.rdf.orm.AbstractOrmFactory;
import com.fentalix.rdf.orm.OrmFactory;
import com.fentalix.rdf.orm.conversion.ValueConverter;
import com.fentalix.rdf.orm.conversion.ValueConverterRegistry;

import java.util.HashSet;
import java.util.Optional;
import java.util.Set;

@Component(
    provide = { OrmFactory.class, ValueConverter.class, FileFactory.class }
)
public class FileFactory extends AbstractOrmFactory<File> {

    public FileFactory() {
        super(File.class, FileImpl.class);
    }

    @Override
    public Optional<File> getExisting(Resource id, Model model, ValueFactory vf, ValueConverterRegistry vcr) {
        // A subject with no type triple, or one typed with a different class, yields
        // Optional.empty(). A FileImpl that is found reads and writes the same model that was
        // passed in.
        if (!model.filter(id, vf.createIRI("http://www.w3.org/1999/02/22-rdf-syntax-ns#type"), getTypeIRI()).isEmpty()) {
            return Optional.of(new FileImpl(id, model, vf, vcr));
        } else {
            return Optional.empty();
        }
    }

    @Override
    public IRI getTypeIRI() {
        return valueFactory.createIRI("http://fentalix.com/ontologies/etl#File");
    }

    @Override
    public Set<IRI> getParentTypeIRIs() {
        // The parents here are owl:Thing and etl#Type, which matches the Type interface that
        // FileImpl implements. A new two-element set is built on each call.
        Set<IRI> typeIRIs = new HashSet<>();
        typeIRIs.add(valueFactory.createIRI("http://www.w3.org/2002/07/owl#Thing"));
        typeIRIs.add(valueFactory.createIRI("http://fentalix.com/ontologies/etl#Type"));
        return typeIRIs;
    }

    @Reference
    public void setModelFactory(ModelFactory modelFactory) {
        this.modelFactory = modelFactory;
    }

    @Reference
    public void setValueFactory(ValueFactory valueFactory) {
        this.valueFactory = valueFactory;
    }

    @Reference
    public void setValueConverterRegistry(ValueConverterRegistry valueConverterRegistry) {
        this.valueConverterRegistry = valueConverterRegistry;
    }
}
