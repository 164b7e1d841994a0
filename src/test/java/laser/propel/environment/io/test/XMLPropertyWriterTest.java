/*
 * Builds an Existence property one step at a time and checks its export. Exporting its FSA
 * template before parameter A and the BOUNDED option are resolved must throw
 * NotFullyResolvedException. Once both are resolved, the exported DOM is walked: the property
 * name, the parameter elements with their short names and events, a start state and an accepting
 * state, and transitions whose ends are declared state ids and which carry labels.
 */
package laser.propel.environment.io.test;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import junit.framework.TestCase;
import laser.propel.decisiontree.BehaviorChosenEvent;
import laser.propel.environment.PropertyViewsArbitrator;
import laser.propel.environment.io.XMLPropertyWriter;
import laser.propel.fsat.exception.NotFullyResolvedException;
import laser.propel.property.PropertyTemplate;
import laser.propel.property.PropertyTemplate.Behavior;
import laser.propel.property.alphabet.Alphabet;
import laser.propel.property.alphabet.FormalParameter;
import laser.propel.property.alphabet.ProposedFormalParameterChangeEvent;
import laser.propel.property.alphabet.SpecifiedEvent;
import laser.propel.property.option.Option;
import laser.propel.property.option.OptionChangeEvent;
import laser.propel.property.option.OptionSetting;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Export of a property as XML: the FSA template of the property PropertyTemplateExporter.exportToXML
 * writes out.
 */
public class XMLPropertyWriterTest extends TestCase {

	public void testFinishedPropertyIsWrittenWithItsParametersStatesAndTransitions() throws Exception {
		// The arbitrator's registry is initialized before getFSAPropertyView is called for this
		// property.
		PropertyViewsArbitrator.initialize();
		PropertyTemplate pt = new PropertyTemplate();
		pt.setName("Open exists");
		Alphabet alphabet = new Alphabet();
		SpecifiedEvent open = new SpecifiedEvent("open");
		alphabet.add(open);
		alphabet.add(new SpecifiedEvent("close"));
		// The property is attached to the alphabet holding open and close, so A can be bound to
		// open while close stays unbound and appears under parameter C below.
		alphabet.addAssociatedProperty(pt);
		pt.behaviorChosen(new BehaviorChosenEvent(this, Behavior.EXISTENCE));
		try {
			XMLPropertyWriter.exportFSAtoXML(PropertyViewsArbitrator.getFSAPropertyView(pt).getFSATemplate(true));
			fail("exported an unfinished property");
		} catch (NotFullyResolvedException e) {
			// A failed export must report at least one unresolved error type.
			assertFalse(e.getErrorTypes().isEmpty());
		}
		// Binds parameter A to the single event open, with the short name "o".
		pt.proposedFormalParameterChange(new ProposedFormalParameterChangeEvent(this,
			pt.getFormalParameter(FormalParameter.FormalParameterName.A),
			new ArrayList<SpecifiedEvent>(List.of(open)), "o"));
		List<OptionSetting> bounded = List.of(new OptionSetting(Option.OptionName.BOUNDED, Option.OptionValue.NOT_ENFORCED));
		// Setting BOUNDED to NOT_ENFORCED settles the remaining Existence option, so the second
		// export can succeed.
		pt.optionChange(new OptionChangeEvent(this, new ArrayList<OptionSetting>(bounded)));
		pt.setName("P 1.1 Door"); // renamed once its FSA template is built

		// A fresh template is exported here. The name assertion shows that the export picks up the
		// name set after the template was built.
		Element property = XMLPropertyWriter.exportFSAtoXML(
			PropertyViewsArbitrator.getFSAPropertyView(pt).getFSATemplate(true)).getDocumentElement();
		assertEquals("P 1.1 Door", property.getAttribute("name"));
		// item(0) is the first parameter element in document order, and it is expected to be A.
		Element a = (Element)property.getElementsByTagName("parameter").item(0);
		assertEquals("A", a.getAttribute("name"));
		assertEquals("o", a.getAttribute("shortName"));
		assertEquals("open", ((Element)a.getElementsByTagName("event").item(0)).getAttribute("name"));
		// C, the secondary event close
		assertEquals("close", ((Element)property.getElementsByTagName("parameter").item(1)
			.getFirstChild()).getAttribute("name"));

		// Collects every state id. start and accepting keep the id of the last state marked "true"
		// for that attribute.
		NodeList states = property.getElementsByTagName("state");
		Set<String> ids = new HashSet<String>();
		String start = null, accepting = null;
		for (int i = 0; i < states.getLength(); i++) {
			Element state = (Element)states.item(i);
			ids.add(state.getAttribute("id"));
			start = state.getAttribute("start").equals("true") ? state.getAttribute("id") : start;
			accepting = state.getAttribute("accepting").equals("true") ? state.getAttribute("id") : accepting;
		}
		// The start state is expected to have the id "1".
		assertEquals("1", start);
		assertNotNull(accepting);
		NodeList transitions = property.getElementsByTagName("transition");
		assertTrue(transitions.getLength() > 0);
		for (int i = 0; i < transitions.getLength(); i++) {
			Element transition = (Element)transitions.item(i);
			// Each transition's from and to attributes must refer to ids declared by state
			// elements.
			assertTrue(ids.contains(transition.getAttribute("from")));
			assertTrue(ids.contains(transition.getAttribute("to")));
			assertTrue(transition.getElementsByTagName("label").getLength() > 0);
		}
	}
}
