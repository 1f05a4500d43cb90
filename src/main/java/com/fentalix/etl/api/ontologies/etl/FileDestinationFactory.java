/*
 * Builds FileDestination views over RDF subjects for the ORM layer. getExisting looks in a model
 * for an rdf:type triple that names the FileDestination class, and when it finds one it wraps the
 * subject in a FileDestinationImpl bound to that same model. getTypeIRI and getParentTypeIRIs
 * build their IRIs from the valueFactory field, so setValueFactory must have run before either is
 * called. The three @Reference setters are how the component runtime fills the inherited fields.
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
    provide = { OrmFactory.class, ValueConverter.class, FileDestinationFactory.class }
)
public class FileDestinationFactory extends AbstractOrmFactory<FileDestination> {

    public FileDestinationFactory() {
        super(FileDestination.class, FileDestinationImpl.class);
    }

    @Override
    public Optional<FileDestination> getExisting(Resource id, Model model, ValueFactory vf, ValueConverterRegistry vcr) {
        // Model.filter matches the exact triple pattern, so a subject typed only with a parent
        // class such as etl#Destination gives an empty result here and Optional.empty() is
        // returned.
        if (!model.filter(id, vf.createIRI("http://www.w3.org/1999/02/22-rdf-syntax-ns#type"), getTypeIRI()).isEmpty()) {
            return Optional.of(new FileDestinationImpl(id, model, vf, vcr));
        } else {
            return Optional.empty();
        }
    }

    @Override
    public IRI getTypeIRI() {
        return valueFactory.createIRI("http://fentalix.com/ontologies/etl#FileDestination");
    }

    @Override
    public Set<IRI> getParentTypeIRIs() {
        // A new set is built on every call, so a caller that changes it does not affect later
        // calls. Its two entries come back in no defined order.
        Set<IRI> typeIRIs = new HashSet<>();
        typeIRIs.add(valueFactory.createIRI("http://fentalix.com/ontologies/etl#Destination"));
        typeIRIs.add(valueFactory.createIRI("http://www.w3.org/2002/07/owl#Thing"));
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
