/*
 * Builds the structured-English wording for an absence behavior as three numbered phrases, added
 * in order: the primary event parameter, the secondary events of the property template, and a core
 * sentence saying the primary event must never occur. The same action parameter object is placed
 * in both the first and the last phrase.
 */
package laser.propel.dnl.behavior;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import laser.propel.decisiontree.SecondaryEventsCardinalitySensitiveText;
import laser.propel.dnl.BaseConcept;
import laser.propel.dnl.BaseConceptText;
import laser.propel.dnl.Phrase;
import laser.propel.dnl.UneditableText;
import laser.propel.property.PropertyTemplate;
import laser.propel.property.alphabet.FormalParameter;
import laser.propel.property.alphabet.SecondaryEventsParameter;
import laser.propel.property.alphabet.SpecifiedEvent;
import laser.propel.property.behavior.AbsenceBehaviorTemplate;
import laser.propel.property.behavior.BehaviorTemplate;

/**
 * 
 * This class represents the DNL Template associated with Absence BTs.
 *
 */
public class AbsenceDNLBehaviorTemplate extends DNLBehaviorTemplate {

	private static final long serialVersionUID = 1L;

	public AbsenceDNLBehaviorTemplate(BehaviorTemplate behaviorTemplate) {
		super(behaviorTemplate);
	}
	
	protected void createDNLTemplate() 
	{
		// The counter is pre-incremented, so the setup, secondary-events and core phrases get
		// numbers 1, 2 and 3 in the order they are added.
		int phraseCounter = 0;
		
		PropertyTemplate propertyTemplate = getBehaviorTemplate().getPropertyTemplate();
		// The cast requires the wrapped behavior template to be an AbsenceBehaviorTemplate.
		FormalParameter actionParameter = ((AbsenceBehaviorTemplate) getBehaviorTemplate()).getAParameter();
		
		Phrase setupPhrase = new Phrase(++phraseCounter);
		setupPhrase.addPhraseComponent(new UneditableText("The event of primary interest in this behavior is "));
		setupPhrase.addPhraseComponent(actionParameter);
		setupPhrase.addPhraseComponent(new UneditableText("."));
		
		addPhrase(setupPhrase);
		
		Phrase secondaryEventsPhrase = new Phrase(++phraseCounter);
		Collection<SpecifiedEvent> secondaryEvents = propertyTemplate.getSecondaryEvents();
		// The wording is picked from the number of secondary events at the moment this method
		// runs; with none, one fixed sentence replaces the six-piece phrase.
		if (secondaryEvents.size() > 0)
		{
			secondaryEventsPhrase.addPhraseComponent(new UneditableText("The "));
			// Each cardinality-sensitive piece is given a singular and a plural wording, whose
			// trailing spaces separate it from the next piece.
			secondaryEventsPhrase.addPhraseComponent(new SecondaryEventsCardinalitySensitiveText(propertyTemplate, "event ", "events "));
			secondaryEventsPhrase.addPhraseComponent(new UneditableText("of secondary interest in this behavior "));
			secondaryEventsPhrase.addPhraseComponent(new SecondaryEventsCardinalitySensitiveText(propertyTemplate, "is ", "are "));
			secondaryEventsPhrase.addPhraseComponent(new SecondaryEventsParameter(propertyTemplate, "C"));
			secondaryEventsPhrase.addPhraseComponent(new UneditableText("."));
		}
		else
			secondaryEventsPhrase.addPhraseComponent(new UneditableText("There are no events of secondary interest in this behavior."));
		
		addPhrase(secondaryEventsPhrase);
		
		Phrase corePhrase = new Phrase(++phraseCounter);
		corePhrase.addPhraseComponent(actionParameter);
		corePhrase.addPhraseComponent(new UneditableText(" "));
		
		List<BaseConceptText> ABCList = new ArrayList<BaseConceptText>();
		// The two entries are alternative wordings of the prohibition, both built with the same
		// true flag.
		ABCList.add(new BaseConceptText("is never allowed to", true));
		ABCList.add(new BaseConceptText("must never", true));
		
		corePhrase.addPhraseComponent(new BaseConcept(ABCList));			
		corePhrase.addPhraseComponent(new UneditableText(" occur."));
	
		addPhrase(corePhrase);
	}
}
