package laser.propel.decisiontree;

import laser.propel.dnl.PhraseComponent;
import laser.propel.property.PropertyTemplate;

/**
 * A piece of text with a singular and a plural form, for example "is" and "are", chosen by the
 * number of secondary events of a property template each time the text is read.
 */
public class SecondaryEventsCardinalitySensitiveText implements PhraseComponent {

	private static final long serialVersionUID = 1L;

	private PropertyTemplate propertyTemplate;
	private String singular;
	private String plural;

	public SecondaryEventsCardinalitySensitiveText(PropertyTemplate propertyTemplate, String singular, String plural) {
		this.propertyTemplate = propertyTemplate;
		this.singular = singular;
		this.plural = plural;
	}

	/**
	 * The singular form with exactly one secondary event, the plural form with none or several.
	 */
	public String getText() {
		return propertyTemplate.getSecondaryEvents().size() == 1 ? singular : plural;
	}

	@Override
	public String toString() {
		return getText();
	}
}
