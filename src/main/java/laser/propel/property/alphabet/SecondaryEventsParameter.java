/*
 * Builds a phrase listing a property template's secondary events in three forms: plain text, HTML
 * with each event inside a font color tag, and a list mixing SpecifiedEvent objects with separator
 * strings. Every getter rebuilds all three from the template first, so the values set in the
 * constructor last only until the first call.
 */
package laser.propel.property.alphabet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import laser.propel.dnl.PhraseComponent;
import laser.propel.property.PropertyTemplate;

/**
 * Provides the logic to show the list of secondary events associated with a
 * property as the list changes. The representation is rebuilt each time it
 * is requested.
 *
 */
public class SecondaryEventsParameter implements PhraseComponent {

	private PropertyTemplate property;
	/**
	 * Replaced rather than cleared on each rebuild, so a list returned earlier keeps its old
	 * contents.
	 */
	private List<Object> components = new ArrayList<Object>();
	private String defaultName;
	
	// provide a regular and mark-up display
	private String display;
	private String markedUpDisplay;
	
	public SecondaryEventsParameter(PropertyTemplate propertyTemplate, String defaultDisplayName) {
		super();
		this.property = propertyTemplate;
		this.defaultName = defaultDisplayName;
		display = defaultName;
		markedUpDisplay = "<font color=#0000ff>" + display + "</font>";
		components.add(defaultDisplayName);
	}
	
	public String getText() {
		updateRepresentation();
		return display;
	}
	
	public String getMarkedUpText() {
		updateRepresentation();
		return markedUpDisplay;
	}
	
	/**
	 * Returns both the string and object elements of the paragraph.
	 */
	public List<Object> getComponents() {
		updateRepresentation();
		return components;
	}
	
	private void updateRepresentation() {
		
		// The order of the listed events is the iteration order of the collection that
		// getSecondaryEvents returns.
		Collection<SpecifiedEvent> secondaryEvents = property.getSecondaryEvents();

		
		
		StringBuffer disp = new StringBuffer();
		StringBuffer markedUpDisp = new StringBuffer();
		
		components = new ArrayList<Object>();
		
		// Three events a, b, c give a, b, and c, with components a, comma, b, comma, and, c; two
		// give a and b with no comma; none gives the default name.
		switch (secondaryEvents.size()) {
		case 0:
			disp.append(defaultName);
			markedUpDisp.append("<font color=#0000ff>" + defaultName + "</font>");
			components.add(defaultName);
			
			break;
		case 1:
			SpecifiedEvent secondaryEvent = secondaryEvents.iterator().next();
			disp.append(secondaryEvent.getText());
			markedUpDisp.append("<font color=#0000ff>" + secondaryEvent.getText() + "</font>");
			components.add(secondaryEvent);
			break;
		case 2:
			Iterator<SpecifiedEvent> it = secondaryEvents.iterator();
			
			secondaryEvent = it.next();
			disp.append(secondaryEvent.getText());
			markedUpDisp.append("<font color=#0000ff>" + secondaryEvent.getText() + "</font>");
			components.add(secondaryEvent);
			
			disp.append(" and ");
			markedUpDisp.append(" and ");
			components.add(" and ");
			
			secondaryEvent = it.next();
			String text = secondaryEvent.getText();
			disp.append(text);
			markedUpDisp.append("<font color=#0000ff>" + text + "</font>");
			components.add(secondaryEvent);
			
			break;
		default:
			// Array elements are appended through toString, which for a Parameter is its text; the
			// final and stays outside the font tag.
			Object[] ses = secondaryEvents.toArray();
			for (int i = 0; i < ses.length - 1; i++) {
				disp.append(ses[i]);
				markedUpDisp.append("<font color=#0000ff>" + ses[i] + "</font>");
				components.add(ses[i]);
				
				disp.append(", ");
				markedUpDisp.append(", ");
				components.add(", ");
			}
			
			disp.append("and " + ses[ses.length - 1]);
			markedUpDisp.append("and <font color=#0000ff>" + ses[ses.length - 1] + "</font>");
			components.add("and ");
			components.add(ses[ses.length - 1]);
			break;
		}
		display = disp.toString();
		markedUpDisplay = markedUpDisp.toString();;

	}
	
	@Override
	public String toString() {
		return getText();
	}

}
