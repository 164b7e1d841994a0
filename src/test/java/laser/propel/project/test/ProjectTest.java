/*
 * Builds a root project with a subproject holding an alphabet, two events and a property template
 * with behavior, scope and option answers. It then writes the project with Java serialization,
 * reads it back and runs DeserializationCleanupVisitor over the copy. Names, comments, answers and
 * scope-dependent resets must all survive the round trip. Two smaller tests check that an event's
 * comment change reaches its property's listeners and marks the project dirty, and that names are
 * validated, trimmed and sorted.
 */
package laser.propel.project.test;

import static laser.propel.property.option.Option.OptionName.*;
import static laser.propel.property.option.Option.OptionValue.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import junit.framework.TestCase;
import laser.propel.decisiontree.BehaviorChosenEvent;
import laser.propel.decisiontree.ScopeChosenEvent;
import laser.propel.project.Project;
import laser.propel.project.visitor.DeserializationCleanupVisitor;
import laser.propel.property.PropertyTemplate;
import laser.propel.property.alphabet.Alphabet;
import laser.propel.property.alphabet.FormalParameter;
import laser.propel.property.alphabet.FormalParameterChangeEvent;
import laser.propel.property.alphabet.ProposedFormalParameterChangeEvent;
import laser.propel.property.alphabet.SpecifiedEvent;
import laser.propel.property.option.OptionChangeEvent;
import laser.propel.property.option.OptionSetting;

/**
 * A project as the tree view builds it, saved and opened as the main window does.
 */
public class ProjectTest extends TestCase {

	public void testSavedProjectOpensWithItsContents() throws Exception {
		// A null parent makes this the root project.
		Project root = new Project(null);
		Project sub = new Project(root);
		// The stored text is expected to be trimmed with inner runs of spaces collapsed: "  Door
		// Control " reads back as "Door Control".
		sub.setName("  Door   Control ");
		root.addSubproject(sub);
		Alphabet alphabet = new Alphabet();
		sub.addAlphabet(alphabet);
		alphabet.add(new SpecifiedEvent("open"));
		alphabet.add(new SpecifiedEvent("Open"));
		// The comment goes to whichever event iterates first; the later asserts show that is
		// "Open", because upper case sorts before lower case.
		alphabet.getContents().iterator().next().setComment("upper case");
		PropertyTemplate pt = new PropertyTemplate();
		pt.setName("Closed after open");
		alphabet.addAssociatedProperty(pt);
		pt.setComment("a response");
		pt.behaviorChosen(new BehaviorChosenEvent(this, PropertyTemplate.Behavior.RESPONSE));
		pt.scopeChosen(new ScopeChosenEvent(this, PropertyTemplate.Scope.BETWEEN));
		// WHICH_BEHAVIOR1 is never answered here; the later check expects NOT_ENFORCED, which
		// comes from choosing RESPONSE.
		pt.optionChange(new OptionChangeEvent(this, Arrays.asList(new OptionSetting(NULLITY, ENFORCED),
			new OptionSetting(SECOND_START_RESETS, NOT_ENFORCED))));

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		new ObjectOutputStream(bytes).writeObject(root);
		Project back = (Project)new ObjectInputStream(
			new ByteArrayInputStream(bytes.toByteArray())).readObject();
		// The visitor runs on the read-back tree before anything in it is read or changed.
		back.acceptVisitor(new DeserializationCleanupVisitor());

		Project sub2 = back.getSubprojects().iterator().next();
		assertEquals("Door Control", sub2.getText());
		Iterator<SpecifiedEvent> events = sub2.getAlphabets().iterator().next().getContents().iterator();
		SpecifiedEvent first = events.next();
		assertEquals("Open", first.getText());
		assertEquals("upper case", first.getComment());
		assertEquals("open", events.next().getText());
		PropertyTemplate pt2 = sub2.getAlphabets().iterator().next().getAssociatedProperties().iterator().next();
		assertEquals("Closed after open", pt2.getText());
		assertEquals("a response", pt2.getComment());
		assertSame(PropertyTemplate.Behavior.RESPONSE, pt2.getBehavior().getName());
		assertSame(PropertyTemplate.Scope.BETWEEN, pt2.getScope().getName());
		assertSame(NOT_ENFORCED, pt2.getCurrentValue(WHICH_BEHAVIOR1));
		assertSame(ENFORCED, pt2.getCurrentValue(NULLITY));
		assertSame(NOT_ENFORCED, pt2.getCurrentValue(SECOND_START_RESETS));
		// the restored dependents still work
		pt2.scopeChosen(new ScopeChosenEvent(this, PropertyTemplate.Scope.GLOBAL));
		// SECOND_START_RESETS was saved as NOT_ENFORCED under BETWEEN; switching to GLOBAL must
		// reset it to UNDECIDED.
		assertSame(UNDECIDED, pt2.getCurrentValue(SECOND_START_RESETS));
	}

	public void testCommentOnABoundEventReachesThePropertyViews() throws Exception {
		PropertyTemplate pt = new PropertyTemplate();
		new Alphabet().addAssociatedProperty(pt);
		SpecifiedEvent open = new SpecifiedEvent("open");
		pt.getAlphabet().add(open);
		pt.behaviorChosen(new BehaviorChosenEvent(this, PropertyTemplate.Behavior.EXISTENCE));
		FormalParameter a = pt.getFormalParameter(FormalParameter.FormalParameterName.A);
		// Binds parameter A to the one event "open", with "o" as its short name.
		pt.proposedFormalParameterChange(new ProposedFormalParameterChangeEvent(this, a,
			new ArrayList<SpecifiedEvent>(Arrays.asList(open)), "o"));
		final List<FormalParameterChangeEvent> heard = new ArrayList<FormalParameterChangeEvent>();
		pt.addFormalParameterChangeListener(e -> heard.add(e));
		// The template is registered explicitly as a comment listener on the bound event.
		open.addCommentChangeListener(pt);
		// Clears the static dirty flag so the final assert shows the comment change alone set it.
		Project.setDirty(false);
		open.setComment("the door opens");
		assertEquals(1, heard.size());
		assertSame(a, heard.get(0).getChangedFormalParameter());
		assertTrue(Project.isDirty());
	}

	public void testNamesAreSortedAndBlankNamesRejected() {
		// A name of only blanks is refused, while surrounding blanks around a real character are
		// accepted.
		assertFalse(Project.isNameValid(" \t "));
		assertTrue(Project.isNameValid(" a "));
		Alphabet alphabet = new Alphabet();
		// " a " is expected to merge with "a" after trimming, leaving four events ordered by
		// letter with upper case first: A, a, B, b.
		for (String name : new String[] {"b", "B", "a", "A", " a "}) {
			alphabet.add(new SpecifiedEvent(name));
		}
		List<String> names = new ArrayList<String>();
		for (SpecifiedEvent e : alphabet.getContents()) {
			names.add(e.getText());
		}
		assertEquals(Arrays.asList("A", "a", "B", "b"), names);
	}
}
