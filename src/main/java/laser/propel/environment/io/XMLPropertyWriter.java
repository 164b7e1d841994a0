package laser.propel.environment.io;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import laser.propel.environment.PropelException;
import laser.propel.fsat.AbstractFSATViewModel;
import laser.propel.fsat.FSATStateInterface;
import laser.propel.fsat.FSATTransition;
import laser.propel.fsat.FSATTransitionLabel;
import laser.propel.fsat.exception.NotFullyResolvedException;
import laser.propel.property.PropertyTemplate;
import laser.propel.property.alphabet.FormalParameter;
import laser.propel.property.alphabet.SpecifiedEvent;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Writes the FSA template of a fully resolved property as an XML document:
 * <pre>
 * &lt;property name="..."&gt;
 *   &lt;parameter name="A" shortName="..."&gt;&lt;event name="..."/&gt;...&lt;/parameter&gt;
 *   &lt;parameter name="C"&gt;...the secondary events...&lt;/parameter&gt;
 *   &lt;state id="1" start="true" accepting="false"/&gt;
 *   &lt;transition from="1" to="2"&gt;&lt;label&gt;A&lt;/label&gt;...&lt;/transition&gt;
 * &lt;/property&gt;
 * </pre>
 * The states, transitions and labels are those of the dot file of PropertyTemplateExporter: the
 * start state and the states with incoming transitions, the behavior trap only when it is left by a
 * transition other than a self loop, the transitions that exist, with their labels expanded to
 * the parameters the property uses (C standing for all secondary events).
 */
public class XMLPropertyWriter {

    private XMLPropertyWriter() {
    }

    /**
     * @param model the FSA template of a property
     * @return the XML document of the template
     * @throws NotFullyResolvedException when the property is not fully resolved
     * @throws PropelException when no XML document can be made
     */
    public static Document exportFSAtoXML(AbstractFSATViewModel model) throws PropelException {
        PropertyTemplate pt = model.getPropertyTemplate();
        Collection<NotFullyResolvedException.ErrorType> errors = pt.getResolutionStatus();
        if (!errors.isEmpty()) {
            throw new NotFullyResolvedException(errors);
        }
        Document doc;
        try {
            doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        } catch (ParserConfigurationException e) {
            throw new PropelException(e);
        }
        model.updateRepresentation();
        Element property = doc.createElement("property");
        property.setAttribute("name", pt.getText());
        doc.appendChild(property);

        // -1- the parameters in use and the events they stand for
        for (FormalParameter fp : pt.getFormalParameters().values()) {
            if (pt.usesFormalParameter(fp)) {
                Element parameter = addElement(property, "parameter", "name", fp.getDefaultName().toString());
                if (fp.isAssociated()) {
                    if (fp.getShortName() != null && fp.getShortName().length() > 0) {
                        parameter.setAttribute("shortName", fp.getShortName());
                    }
                    for (SpecifiedEvent event : fp.getAssociatedSpecifiedEvents()) {
                        addElement(parameter, "event", "name", event.getText());
                    }
                }
            }
        }
        boolean hasSecondaryEvents = pt.getSecondaryEvents().size() > 0;
        if (hasSecondaryEvents) {
            Element parameter = addElement(property, "parameter", "name", "C");
            for (SpecifiedEvent event : pt.getSecondaryEvents()) {
                addElement(parameter, "event", "name", event.getText());
            }
        }

        // -2- the states, numbered from 1
        boolean includeTrap = includeBehaviorTrap(model);
        List<FSATStateInterface> states = new ArrayList<FSATStateInterface>();
        Map<FSATStateInterface, Integer> stateIDs = new HashMap<FSATStateInterface, Integer>();
        for (FSATStateInterface state : model.getStates()) {
            if ((state.isStartState() || state.hasIncomingTransitions())
                    && (!model.isBehaviorTrap(state) || includeTrap)) {
                states.add(state);
                stateIDs.put(state, states.size());
                Element element = addElement(property, "state", "id", String.valueOf(states.size()));
                element.setAttribute("start", String.valueOf(state.isStartState()));
                element.setAttribute("accepting", String.valueOf(state.isAccepting()));
            }
        }

        // -3- the transitions between them
        for (FSATStateInterface state : states) {
            for (FSATTransition transition : state.getAllOutgoingTransitions()) {
                if (model.isBehaviorTrap(transition.getDestination()) && !includeTrap) {
                    continue;
                }
                transition.updateRepresentation();
                if (!transition.doesExist()) {
                    continue;
                }
                transition.getLabel().updateRepresentation();
                FSATTransitionLabel label =
                    transition.getLabel().getVisibleItems().get(0).getLabel();
                List<String> names = labelNames(pt, label, hasSecondaryEvents);
                if (!names.isEmpty()) {
                    Element element = addElement(property, "transition", "from", String.valueOf(stateIDs.get(state)));
                    element.setAttribute("to", String.valueOf(stateIDs.get(transition.getDestination())));
                    for (String name : names) {
                        element.appendChild(doc.createElement("label")).setTextContent(name);
                    }
                }
            }
        }
        return doc;
    }

    /**
     * The parameter names a transition label stands for: a complement or the label of the whole
     * alphabet stands for the parameters in use it does not hold, and C when there are secondary
     * events; a compound label for its parameters; any other label for its first parameter.
     */
    private static List<String> labelNames(PropertyTemplate pt, FSATTransitionLabel label,
            boolean hasSecondaryEvents) {
        List<String> names = new ArrayList<String>();
        boolean wholeAlphabet = !label.isCompound() && !label.isComplement()
            && label.toString().equals(FormalParameter.FormalParameterName.ALL_ALPHABET.toString());
        if (label.isComplement() || wholeAlphabet) {
            for (FormalParameter fp : pt.getFormalParameters().values()) {
                if (pt.usesFormalParameter(fp) && (wholeAlphabet || !label.contains(fp))) {
                    names.add(fp.getDefaultName().toString());
                }
            }
            if (hasSecondaryEvents) {
                names.add("C");
            }
        } else if (label.isCompound()) {
            for (FormalParameter fp : label.getContents()) {
                names.add(fp.getDefaultName().toString());
            }
        } else {
            names.add(label.getContents().iterator().next().getDefaultName().toString());
        }
        return names;
    }

    /**
     * Whether the behavior trap is written: when the first behavior trap state that has outgoing
     * transitions leaves by its first one to another state.
     */
    private static boolean includeBehaviorTrap(AbstractFSATViewModel model) {
        for (FSATStateInterface state : model.getStates()) {
            if (model.isBehaviorTrap(state)) {
                Iterator<FSATTransition> transitions = state.getAllOutgoingTransitions().iterator();
                if (transitions.hasNext()) {
                    return !transitions.next().isSelfLoop();
                }
            }
        }
        return false;
    }

    private static Element addElement(Element parent, String tag, String attribute, String value) {
        Element element = parent.getOwnerDocument().createElement(tag);
        element.setAttribute(attribute, value);
        parent.appendChild(element);
        return element;
    }
}
