package laser.propel.dnl.behavior;

import laser.propel.dnl.Phrase;
import laser.propel.dnl.UneditableText;
import laser.propel.property.behavior.BehaviorTemplate;

/**
 * 
 * This class represents the dummy DNL Template associated with the Behavior
 * question tree root node.
 *
 */
public class BlankDNLBehaviorTemplate extends DNLBehaviorTemplate {

	private static final long serialVersionUID = 1L;

	public BlankDNLBehaviorTemplate(BehaviorTemplate behaviorTemplate) {
		super(behaviorTemplate);
	}
	
	protected void createDNLTemplate() 
	{
		int phraseCounter = 0;
		
		// A single fixed message. No option or parameter is involved, so nothing here reads the
		// property template.
		Phrase corePhrase = new Phrase(++phraseCounter);

		UneditableText warning = new UneditableText("Please select a behavior in the Behavior Question Tree View.");
		corePhrase.addPhraseComponent(warning);
				
		addPhrase(corePhrase);
	}
}
