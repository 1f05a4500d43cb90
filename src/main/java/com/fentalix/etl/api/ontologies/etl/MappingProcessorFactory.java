/*
 * Supplies MappingProcessor objects to the ORM. getExisting wraps a subject in a
 * MappingProcessorImpl only when the model states rdf:type etl#MappingProcessor for it. The
 * declared parents are owl:Thing and etl#Processor. The type IRIs are built from the valueFactory
 * that setValueFactory injects, so that setter must have run first. The component is published
 * under OrmFactory, ValueConverter and its own class.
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
    provide = { OrmFactory.class, ValueConverter.class, MappingProcessorFactory.class }
)
public class MappingProcessorFactory extends AbstractOrmFactory<MappingProcessor> {

    public MappingProcessorFactory() {
        super(MappingProcessor.class, MappingProcessorImpl.class);
    }

    @Override
    public Optional<MappingProcessor> getExisting(Resource id, Model model, ValueFactory vf, ValueConverterRegistry vcr) {
        // The rdf:type IRI comes from the vf argument, while the class IRI comes from the injected
        // valueFactory. rdf4j IRIs compare by their string, so the filter matches no matter which
        // factory created them.
        if (!model.filter(id, vf.createIRI("http://www.w3.org/1999/02/22-rdf-syntax-ns#type"), getTypeIRI()).isEmpty()) {
            return Optional.of(new MappingProcessorImpl(id, model, vf, vcr));
        } else {
            return Optional.empty();
        }
    }

    @Override
    public IRI getTypeIRI() {
        return valueFactory.createIRI("http://fentalix.com/ontologies/etl#MappingProcessor");
    }

    @Override
    public Set<IRI> getParentTypeIRIs() {
        Set<IRI> typeIRIs = new HashSet<>();
        typeIRIs.add(valueFactory.createIRI("http://www.w3.org/2002/07/owl#Thing"));
        typeIRIs.add(valueFactory.createIRI("http://fentalix.com/ontologies/etl#Processor"));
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
