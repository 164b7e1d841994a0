package laser.propel.decisiontree;

import java.util.ArrayList;
import java.util.List;

import laser.propel.environment.Constants;
import laser.propel.property.PropertyTemplate;
import laser.propel.property.alphabet.FormalParameter;
import laser.propel.property.alphabet.SecondaryEventsParameter;

/**
 * The text of a question or an answer: strings mixed with formal parameters, secondary events
 * and singular/plural texts. Both forms are built on every read, so they follow the parameters'
 * associations, the property's Use Short Names setting and its number of secondary events.
 */
public class QuestionTreeItemText {

	private List<Object> parts;
	private PropertyTemplate propertyTemplate;

	public QuestionTreeItemText(String text) {
		parts = new ArrayList<Object>();
		parts.add(text);
	}

	/**
	 * @param parts strings, {@link FormalParameter}s, {@link SecondaryEventsParameter}s and
	 *            {@link SecondaryEventsCardinalitySensitiveText}s, in reading order
	 * @param propertyTemplate the property whose short-name setting the parameters follow
	 */
	public QuestionTreeItemText(List<Object> parts, PropertyTemplate propertyTemplate) {
		this.parts = parts;
		this.propertyTemplate = propertyTemplate;
	}

	/**
	 * @return the plain text
	 */
	public String getText() {
		return build(false);
	}

	/**
	 * @return the text as HTML (without the html tag), parameters and secondary events in the
	 *         markup color
	 */
	public String getMarkedUpText() {
		return build(true);
	}

	private String build(boolean markUp) {
		StringBuilder text = new StringBuilder();
		for (Object part : parts) {
			if (part instanceof FormalParameter) {
				String name = ((FormalParameter)part).getText(propertyTemplate.isUseShortName());
				text.append(markUp ? "<font color=#" + Constants.textMarkupColor + ">" + name + "</font>" : name);
			} else if (markUp && part instanceof SecondaryEventsParameter) {
				text.append(((SecondaryEventsParameter)part).getMarkedUpText());
			} else {
				text.append(part);
			}
		}
		return text.toString();
	}

	@Override
	public String toString() {
		return getText();
	}
}
