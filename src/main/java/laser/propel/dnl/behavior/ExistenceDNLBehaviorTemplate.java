/*
 * Builds the structured-English wording for an existence behavior as three numbered phrases: the
 * primary event parameter, the secondary events of the property template, and a core sentence
 * saying the primary event must occur, followed by how often. That frequency is an Alternative
 * over the BOUNDED option, whose Synonyms pair each option value with one or two wordings. The
 * Alternative is both registered on the template and embedded in the core phrase.
 */
package laser.propel.dnl.behavior;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import laser.propel.decisiontree.SecondaryEventsCardinalitySensitiveText;
import laser.propel.dnl.Alternative;
import laser.propel.dnl.BaseConcept;
import laser.propel.dnl.BaseConceptText;
import laser.propel.dnl.Phrase;
import laser.propel.dnl.Synonym;
import laser.propel.dnl.UneditableText;
import laser.propel.environment.PropelException;
import laser.propel.property.PropertyTemplate;
import laser.propel.property.alphabet.FormalParameter;
import laser.propel.property.alphabet.SecondaryEventsParameter;
import laser.propel.property.alphabet.SpecifiedEvent;
import laser.propel.property.behavior.BehaviorTemplate;
import laser.propel.property.behavior.ExistenceBehaviorTemplate;
import laser.propel.property.option.Option;
import laser.propel.property.option.OptionSetting;

/**
 * 
 * This class represents the DNL Template associated with Existence BTs.
 *
 */
public class ExistenceDNLBehaviorTemplate extends DNLBehaviorTemplate {

	private static final long serialVersionUID = 1L;

	public ExistenceDNLBehaviorTemplate(BehaviorTemplate behaviorTemplate) {
		super(behaviorTemplate);
	}
	
	protected void createDNLTemplate() 
	{
		// The counter is pre-incremented, so the setup, secondary-events and core phrases get
		// numbers 1, 2 and 3 in the order they are added.
		int phraseCounter = 0;
		
		PropertyTemplate propertyTemplate = getBehaviorTemplate().getPropertyTemplate();
		
		// The cast requires the wrapped behavior template to be an ExistenceBehaviorTemplate.
		FormalParameter actionParameter = ((ExistenceBehaviorTemplate) getBehaviorTemplate()).getAParameter();
		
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
		ABCList.add(new BaseConceptText("is required to", true));
		ABCList.add(new BaseConceptText("must", true));
		
		corePhrase.addPhraseComponent(new BaseConcept(ABCList));				
		corePhrase.addPhraseComponent(new UneditableText(" occur "));
		
		Option bounded = null;
		try {
			bounded = getBehaviorTemplate().getOption(Option.OptionName.BOUNDED);
		} catch (PropelException e) {
			e.printStackTrace();
		}
		// The undecided choice uses the option's own name as its text and passes false as the
		// decided flag, while every other choice passes true.
		OptionSetting newSetting = new OptionSetting(bounded.getName(), Option.OptionValue.UNDECIDED);
		Synonym undecided = new Synonym(bounded.getName().toString(), newSetting, false, propertyTemplate); // TODO: Make internationalized strings here
		// newSetting is reassigned per option value, so the two synonyms of each value share one
		// OptionSetting; meaningEquals holds between them, but equals still separates them by
		// their differing text.
		newSetting = new OptionSetting(bounded.getName(), Option.OptionValue.NOT_ENFORCED);
		Synonym exactlyOnce = new Synonym("exactly once", newSetting, true, propertyTemplate); // TODO: Make internationalized strings here
		Synonym oneTime = new Synonym("one time", newSetting, true, propertyTemplate); // TODO: Make internationalized strings here
		newSetting = new OptionSetting(bounded.getName(), Option.OptionValue.ENFORCED);
		Synonym oneOrMore = new Synonym("one or more times", newSetting, true, propertyTemplate); // TODO: Make internationalized strings here
		Synonym atLeastOnce = new Synonym("at least once", newSetting, true, propertyTemplate); // TODO: Make internationalized strings here
		
		// Choices are listed undecided first, then the NOT_ENFORCED pair, then the ENFORCED pair
		// with "at least once" ahead of "one or more times", the reverse of their creation order.
		List<Synonym> boundedChoices = new ArrayList<Synonym>();
		boundedChoices.add(undecided);
		boundedChoices.add(exactlyOnce);
		boundedChoices.add(oneTime);
		boundedChoices.add(atLeastOnce);
		boundedChoices.add(oneOrMore);
						
		// The Alternative is keyed by the single BOUNDED option name and, unlike the placeholder
		// alternative in UneditableText, is given the real property template.
		List<Option.OptionName> opts = new ArrayList();
		opts.add(bounded.getName());
		Alternative boundedAlternative = new Alternative(opts, boundedChoices, getBehaviorTemplate().getPropertyTemplate()); 
		addAlternative(boundedAlternative);
		corePhrase.addPhraseComponent(boundedAlternative); 
		corePhrase.addPhraseComponent(new UneditableText("."));
	
		addPhrase(corePhrase);
	}
}
