/*
 * Builds the structured natural-language description of a response behavior as seven numbered
 * phrases, in which A must be followed later by B. createDNLTemplate reads the A and B parameters
 * from the wrapped ResponseBehaviorTemplate and the secondary events from its property template.
 * It then assembles each phrase in order from fixed text, parameters and option Alternatives,
 * registering every Alternative with addAlternative and every numbered phrase with addPhrase.
 * Whether any secondary events exist changes the shape: with some, several phrases become bulleted
 * lists that also say what those events may do, and phrase 6 gains an extra IMMEDIACY choice; with
 * none, the same choices sit inline in one sentence. Phrase 7 cites the IDs of phrases 3, 6 and 7,
 * so those phrases must already exist when its text is built.
 */
package laser.propel.dnl.behavior;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import laser.propel.decisiontree.SecondaryEventsCardinalitySensitiveText;
import laser.propel.dnl.Alternative;
import laser.propel.dnl.DNLTemplateComponent.ListType;
import laser.propel.dnl.ItemizedList;
import laser.propel.dnl.Phrase;
import laser.propel.dnl.Synonym;
import laser.propel.dnl.UneditableText;
import laser.propel.property.PropertyTemplate;
import laser.propel.property.alphabet.FormalParameter;
import laser.propel.property.alphabet.SecondaryEventsParameter;
import laser.propel.property.alphabet.SpecifiedEvent;
import laser.propel.property.behavior.BehaviorTemplate;
import laser.propel.property.behavior.ResponseBehaviorTemplate;
import laser.propel.property.option.Option;
import laser.propel.property.option.Option.OptionName;
import laser.propel.property.option.OptionSetting;

/**
 * Specializes DNLBehaviorTemplate for the response pattern; its only behavior is the phrase
 * assembly in createDNLTemplate.
 */
public class ResponseDNLBehaviorTemplate extends DNLBehaviorTemplate 
{
	private static final long serialVersionUID = 1L;

	/**
	 * The wrapped template must be a ResponseBehaviorTemplate, because createDNLTemplate casts
	 * getBehaviorTemplate() to that type and would throw ClassCastException otherwise.
	 */
	public ResponseDNLBehaviorTemplate(BehaviorTemplate behaviorTemplate)
	{
		super(behaviorTemplate);
	}
	
	@Override
	protected void createDNLTemplate() 
	{
		// Pre-incremented before each numbered phrase, so the seven top-level phrases are given 1
		// through 7; list-item and choice phrases use the no-argument Phrase constructor and take
		// no number.
		int phraseCounter = 0;
		PropertyTemplate propertyTemplate = this.getBehaviorTemplate().getPropertyTemplate();
		// The same A and B objects are added to many phrases below, so every mention in the text
		// refers to one shared parameter instance.
		FormalParameter A = ((ResponseBehaviorTemplate) this.getBehaviorTemplate()).getAParameter();
		FormalParameter B = ((ResponseBehaviorTemplate) this.getBehaviorTemplate()).getBParameter();
		
		//Phrase 1
		Phrase setupPhrase = new Phrase(++phraseCounter);
		// Phrase 1 only introduces A and B and offers no choice.
		setupPhrase.addPhraseComponent(new UneditableText("The events of primary interest in this behavior are "));
		setupPhrase.addPhraseComponent(A);
		setupPhrase.addPhraseComponent(new UneditableText(" and "));
		setupPhrase.addPhraseComponent(B);
		setupPhrase.addPhraseComponent(new UneditableText("."));
		this.addPhrase(setupPhrase);
		
		// Phrase 2
		Phrase secondaryEventsPhrase = new Phrase(++phraseCounter);
		// Read once and tested repeatedly: size() > 0 chooses the list layout over the inline
		// layout, and size() > 1 chooses generic plural wording over naming the single event
		// through the "C" parameter.
		Collection<SpecifiedEvent> secondaryEvents = propertyTemplate.getSecondaryEvents();
		if(secondaryEvents.size() > 0){
			secondaryEventsPhrase.addPhraseComponent(new UneditableText("The "));
			// Each of these is given a singular and a plural form, so one phrase covers both "The
			// event ... is" and "The events ... are".
			secondaryEventsPhrase.addPhraseComponent(new SecondaryEventsCardinalitySensitiveText(propertyTemplate, "event ", "events "));
			secondaryEventsPhrase.addPhraseComponent(new UneditableText("of secondary interest in this behavior "));
			secondaryEventsPhrase.addPhraseComponent(new SecondaryEventsCardinalitySensitiveText(propertyTemplate, "is ", "are "));
			// The secondary events appear under the parameter label "C", the same label used in
			// every later singular-case list item.
			secondaryEventsPhrase.addPhraseComponent(new SecondaryEventsParameter(propertyTemplate, "C"));
			secondaryEventsPhrase.addPhraseComponent(new UneditableText("."));	
		} else {
			// With an empty collection the phrase still gets number 2, so the numbering of phrases
			// 3 to 7 does not depend on whether secondary events exist.
			secondaryEventsPhrase.addPhraseComponent(new UneditableText("There are no events of secondary interest in this behavior."));
		}
		this.addPhrase(secondaryEventsPhrase);
		
		// Phrase 3
		Phrase corePhrase = new Phrase(++phraseCounter);
		// Phrase 3 states the core rule; its ID is embedded later in two of the phrase 7 choice
		// texts.
		corePhrase.addPhraseComponent(new UneditableText("If "));
		corePhrase.addPhraseComponent(A);
		corePhrase.addPhraseComponent(new UneditableText(" occurs, "));
		corePhrase.addPhraseComponent(B);
		corePhrase.addPhraseComponent(new UneditableText(" is required to occur subsequently."));
		this.addPhrase(corePhrase);
		
		//Phrase 4
		Phrase beforeFirstAPhrase = new Phrase(++phraseCounter);		
		beforeFirstAPhrase.addPhraseComponent(new UneditableText("Before the first "));
		beforeFirstAPhrase.addPhraseComponent(A);
		// Starts the first bullet of phrase 4. It is filled only when secondary events exist; in
		// the other branch it stays empty and is never added anywhere.
		Phrase listItemPhrase = new Phrase();
		if(secondaryEvents.size() > 0){
			// The colon introduces the bulleted list added further down; the else branch instead
			// continues one sentence, giving "Before the first A occurs, B is <choice>."
			beforeFirstAPhrase.addPhraseComponent(new UneditableText(" occurs:"));
			listItemPhrase.addPhraseComponent(B);
			listItemPhrase.addPhraseComponent(new UneditableText(" is "));
		} else {
			beforeFirstAPhrase.addPhraseComponent(new UneditableText(" occurs, "));
			beforeFirstAPhrase.addPhraseComponent(B);
			beforeFirstAPhrase.addPhraseComponent(new UneditableText(" is "));
		}
		
		// PRECEDENCY ENFORCED is shown as "allowed to occur zero or more times" and NOT_ENFORCED
		// as "not allowed to occur"; the text beside each setting is what the reader sees for it.
		OptionSetting newSetting = new OptionSetting(Option.OptionName.PRECEDENCY, Option.OptionValue.ENFORCED);
		// Concrete choices pass true as the third argument, while every "undecided" Synonym in
		// this method passes false.
		Synonym BCanPrecedeA = new Synonym("allowed to occur zero or more times", newSetting, true, propertyTemplate);
		
		newSetting = new OptionSetting(Option.OptionName.PRECEDENCY, Option.OptionValue.NOT_ENFORCED);
		Synonym BCannotPrecedeA = new Synonym("not allowed to occur", newSetting, true, propertyTemplate);
		
		// Unlike the nullity, pre-arity, immediacy and phase 7 alternatives, precedency is offered
		// without an undecided entry, so its list has two choices.
		List<Synonym> precedencyChoices = new ArrayList<Synonym>();
		precedencyChoices.add(BCanPrecedeA);
		precedencyChoices.add(BCannotPrecedeA);
		List<OptionName> opts = new ArrayList<OptionName>();
		opts.add(OptionName.PRECEDENCY);
		// Registered once with addAlternative and then embedded in exactly one place, either the
		// first bullet or inline, depending on the branch below.
		Alternative precedencyAlternative = new Alternative(opts, precedencyChoices, propertyTemplate);
		this.addAlternative(precedencyAlternative);	
	
		// Example with two secondary events: phrase 4 becomes "Before the first A occurs:"
		// followed by the bullets "B is <choice>;" and "All the events of secondary interest are
		// allowed to occur zero or more times."
		if(secondaryEvents.size() > 0){
			listItemPhrase.addPhraseComponent(precedencyAlternative);
			listItemPhrase.addPhraseComponent(new UneditableText(";"));
			ItemizedList itemizedList = new ItemizedList(ListType.BULLETED);
			itemizedList.addPhrase(listItemPhrase);

			// A fresh Phrase is needed for the second bullet, since the previous one is already
			// held by the list.
			listItemPhrase = new Phrase();
			if(secondaryEvents.size() > 1){
				listItemPhrase.addPhraseComponent(new UneditableText("All the events of secondary interest are"));
			} else {
				// Exactly one secondary event: it is named through the "C" parameter with singular
				// "is" instead of the generic plural sentence.
				listItemPhrase.addPhraseComponent(new SecondaryEventsParameter(propertyTemplate, "C"));
				listItemPhrase.addPhraseComponent(new UneditableText(" is"));	
			}
			listItemPhrase.addPhraseComponent(new UneditableText(" allowed to occur zero or more times."));
			itemizedList.addPhrase(listItemPhrase);
			
			beforeFirstAPhrase.addPhraseComponent(itemizedList);
		} else {
			beforeFirstAPhrase.addPhraseComponent(precedencyAlternative);
			beforeFirstAPhrase.addPhraseComponent(new UneditableText("."));
		}
		this.addPhrase(beforeFirstAPhrase);
		
		//Phrase 5
		Phrase nullityPhrase = new Phrase(++phraseCounter);
		// Phrase 5 offers the NULLITY choice of whether A must occur at all; it has the same
		// layout with or without secondary events.
		nullityPhrase.addPhraseComponent(A);
		nullityPhrase.addPhraseComponent(new UneditableText(" is "));
		
		newSetting = new OptionSetting(Option.OptionName.NULLITY, Option.OptionValue.UNDECIDED);
		// The undecided entry shows the option name's toString() as its text rather than a
		// sentence.
		Synonym undecided = new Synonym(Option.OptionName.NULLITY.toString(), newSetting, false, propertyTemplate);
		
		newSetting = new OptionSetting(Option.OptionName.NULLITY, Option.OptionValue.NOT_ENFORCED);
		// NULLITY NOT_ENFORCED is shown as "required" and ENFORCED as "not required", giving "A is
		// required to occur." or "A is not required to occur."
		Synonym actionRequired = new Synonym("required", newSetting, true, propertyTemplate);
		
		newSetting = new OptionSetting(Option.OptionName.NULLITY, Option.OptionValue.ENFORCED);
		Synonym actionNotRequired = new Synonym("not required", newSetting, true, propertyTemplate);
			
		List<Synonym> nullityChoices = new ArrayList<Synonym>();
		nullityChoices.add(undecided);
		nullityChoices.add(actionRequired);
		nullityChoices.add(actionNotRequired);
		opts = new ArrayList<OptionName>();
		opts.add(OptionName.NULLITY);
		// Gets the property template through the same call chain that set the local
		// propertyTemplate used by the other alternatives.
		Alternative nullityAlternative = new Alternative(opts, nullityChoices, this.getBehaviorTemplate().getPropertyTemplate());
		this.addAlternative(nullityAlternative);
		nullityPhrase.addPhraseComponent(nullityAlternative);
		
		nullityPhrase.addPhraseComponent(new UneditableText(" to occur."));
		this.addPhrase(nullityPhrase);
		
		//Phrase 6
		Phrase preArityImmediacyPhrase = new Phrase(++phraseCounter);
		preArityImmediacyPhrase.addPhraseComponent(new UneditableText("After "));
		preArityImmediacyPhrase.addPhraseComponent(A);
		preArityImmediacyPhrase.addPhraseComponent(new UneditableText(" occurs, but before the first subsequent "));
		preArityImmediacyPhrase.addPhraseComponent(B);
		// A new first-bullet phrase for phrase 6; as in phrase 4, it is left unused when there are
		// no secondary events.
		listItemPhrase = new Phrase();
		if(secondaryEvents.size() > 0){
			preArityImmediacyPhrase.addPhraseComponent(new UneditableText(" occurs:"));
			listItemPhrase.addPhraseComponent(A);
			listItemPhrase.addPhraseComponent(new UneditableText(" is "));
		} else {
			preArityImmediacyPhrase.addPhraseComponent(new UneditableText(" occurs, "));
			preArityImmediacyPhrase.addPhraseComponent(A);
			preArityImmediacyPhrase.addPhraseComponent(new UneditableText(" is "));
		}
		
		// Reassigning undecided is safe, since the earlier undecided Synonym is already held in
		// nullityChoices.
		newSetting = new OptionSetting(Option.OptionName.PRE_ARITY, Option.OptionValue.UNDECIDED);
		undecided = new Synonym(Option.OptionName.PRE_ARITY.toString(), newSetting, false, propertyTemplate);
		
		newSetting = new OptionSetting(Option.OptionName.PRE_ARITY, Option.OptionValue.NOT_ENFORCED);
		// PRE_ARITY NOT_ENFORCED reads "not allowed to occur again" and ENFORCED reads "allowed to
		// occur again, zero or more times"; the text, not the variable name, gives each choice's
		// meaning.
		Synonym AcanOccur = new Synonym("not allowed to occur again", newSetting, true, propertyTemplate);
		
		newSetting = new OptionSetting(Option.OptionName.PRE_ARITY, Option.OptionValue.ENFORCED);
		Synonym AcannotOccur = new Synonym("allowed to occur again, zero or more times", newSetting, true, propertyTemplate);
		
		List<Synonym> preArityChoices = new ArrayList<Synonym>();
		preArityChoices.add(undecided);
		preArityChoices.add(AcanOccur);
		preArityChoices.add(AcannotOccur);
		opts = new ArrayList<OptionName>();
		opts.add(OptionName.PRE_ARITY);
		Alternative preArityAlternative = new Alternative(opts, preArityChoices, propertyTemplate);
		this.addAlternative(preArityAlternative);
		// The IMMEDIACY alternative is created and registered only in this branch, so with no
		// secondary events four alternatives are registered in total, and with any secondary
		// events five.
		if(secondaryEvents.size() > 0){
			listItemPhrase.addPhraseComponent(preArityAlternative);
			listItemPhrase.addPhraseComponent(new UneditableText(";"));
			ItemizedList itemizedList = new ItemizedList(ListType.BULLETED);
			itemizedList.addPhrase(listItemPhrase);
			
			listItemPhrase = new Phrase();
			// Two parallel sentences are built so that each IMMEDIACY choice can be a whole
			// phrase, including the "C" parameter when there is one event, rather than a plain
			// string.
			Phrase sesAllowedPhrase = new Phrase();
			Phrase sesNotAllowedPhrase = new Phrase();
			if(secondaryEvents.size() > 1){
				sesAllowedPhrase.addPhraseComponent(new UneditableText("All the events of secondary interest are"));
				sesNotAllowedPhrase.addPhraseComponent(new UneditableText("None of the events of secondary interest are"));
			} else {
				sesAllowedPhrase.addPhraseComponent(new SecondaryEventsParameter(propertyTemplate, "C"));
				sesNotAllowedPhrase.addPhraseComponent(new SecondaryEventsParameter(propertyTemplate, "C"));
				sesAllowedPhrase.addPhraseComponent(new UneditableText(" is"));
				// With one event the pair reads "C is allowed to occur zero or more times." and "C
				// is not allowed to occur."
				sesNotAllowedPhrase.addPhraseComponent(new UneditableText(" is not"));	
			}
			sesAllowedPhrase.addPhraseComponent(new UneditableText(" allowed to occur zero or more times."));
			sesNotAllowedPhrase.addPhraseComponent(new UneditableText(" allowed to occur."));
			
			newSetting = new OptionSetting(Option.OptionName.IMMEDIACY, Option.OptionValue.UNDECIDED);
			undecided = new Synonym(Option.OptionName.IMMEDIACY.toString(), newSetting, false, propertyTemplate);
			
			newSetting = new OptionSetting(Option.OptionName.IMMEDIACY, Option.OptionValue.NOT_ENFORCED);
			// IMMEDIACY NOT_ENFORCED shows the "not allowed" sentence and ENFORCED the "allowed"
			// one; these Synonyms take a Phrase instead of a String.
			Synonym sesNotAllowed = new Synonym(sesNotAllowedPhrase, newSetting, true, propertyTemplate);
			
			newSetting = new OptionSetting(Option.OptionName.IMMEDIACY, Option.OptionValue.ENFORCED);
			Synonym sesAllowed = new Synonym(sesAllowedPhrase, newSetting, true, propertyTemplate);
			
			List<Synonym> immediacyChoices = new ArrayList<Synonym>();
			immediacyChoices.add(undecided);
			immediacyChoices.add(sesAllowed);
			immediacyChoices.add(sesNotAllowed);
			opts = new ArrayList<OptionName>();
			opts.add(OptionName.IMMEDIACY);
			Alternative immediacyAlternative = new Alternative(opts, immediacyChoices, propertyTemplate);
			this.addAlternative(immediacyAlternative);
			// The second bullet holds only the alternative, because each choice phrase already
			// carries its full sentence and final period.
			listItemPhrase.addPhraseComponent(immediacyAlternative);
			
			itemizedList.addPhrase(listItemPhrase);
			preArityImmediacyPhrase.addPhraseComponent(itemizedList);
		} else {
			// Inline layout: "After A occurs, but before the first subsequent B occurs, A is
			// <choice>."
			preArityImmediacyPhrase.addPhraseComponent(preArityAlternative);
			preArityImmediacyPhrase.addPhraseComponent(new UneditableText("."));
		}
		this.addPhrase(preArityImmediacyPhrase);
		
		//Phrase 7
		Phrase prfPhrase = new Phrase(++phraseCounter);
		prfPhrase.addPhraseComponent(new UneditableText("After "));
		prfPhrase.addPhraseComponent(A);
		prfPhrase.addPhraseComponent(new UneditableText(" and the first subsequent "));
		prfPhrase.addPhraseComponent(B);
		prfPhrase.addPhraseComponent(new UneditableText(" occur:"));
		
		// The undecided choice sets all three options to UNDECIDED at once, and like the other
		// undecided entries it passes false.
		ArrayList<OptionSetting> optionSettings = new ArrayList<OptionSetting>();
		newSetting = new OptionSetting(Option.OptionName.POST_ARITY, Option.OptionValue.UNDECIDED);
		optionSettings.add(newSetting);
		newSetting = new OptionSetting(Option.OptionName.REPEATABILITY, Option.OptionValue.UNDECIDED);
		optionSettings.add(newSetting);
		newSetting = new OptionSetting(Option.OptionName.FINALIZATION, Option.OptionValue.UNDECIDED);
		optionSettings.add(newSetting);
		undecided = new Synonym("undecided", optionSettings, false, propertyTemplate);
		
		// Each choice gets a fresh settings list, so later add calls never touch a list already
		// handed to an earlier Synonym.
		optionSettings = new ArrayList<OptionSetting>();
		newSetting = new OptionSetting(Option.OptionName.POST_ARITY, Option.OptionValue.ENFORCED);
		optionSettings.add(newSetting);
		newSetting = new OptionSetting(Option.OptionName.REPEATABILITY, Option.OptionValue.ENFORCED);
		optionSettings.add(newSetting);
		newSetting = new OptionSetting(Option.OptionName.FINALIZATION, Option.OptionValue.ENFORCED);
		optionSettings.add(newSetting);
		// Choice texts are HTML fragments: the "•" bullets, <br> breaks and &nbsp; indents are
		// written by hand, and each text is wrapped in <html>...</html>.
		Phrase yesBRepeatablePhrase = new Phrase();
		yesBRepeatablePhrase.addPhraseComponent(new UneditableText("<html>• "));
		yesBRepeatablePhrase.addPhraseComponent(B);
		yesBRepeatablePhrase.addPhraseComponent(new UneditableText(" is allowed to occur again, zero or more times, before another <br>&nbsp;&nbsp;"));
		yesBRepeatablePhrase.addPhraseComponent(A);
		yesBRepeatablePhrase.addPhraseComponent(new UneditableText(" occurs;"));
		yesBRepeatablePhrase.addPhraseComponent(new UneditableText("<br><br>• "));
		yesBRepeatablePhrase.addPhraseComponent(A);
		yesBRepeatablePhrase.addPhraseComponent(new UneditableText(" is allowed to occur again and, if it does, then the situation is <br>&nbsp;&nbsp;&nbsp;the same as when the first "));
		yesBRepeatablePhrase.addPhraseComponent(A);
		// Builds "parts X, Y, and Z" from the unique IDs of phrases 3, 6 and 7. prfPhrase is cited
		// while it is still being filled, which works because its ID was fixed at construction. If
		// getUniqueID returns the constructor number, the text reads "parts 3, 6, and 7".
		yesBRepeatablePhrase.addPhraseComponent(new UneditableText(" occurred, meaning that the restrictions <br>&nbsp;&nbsp;&nbsp;described in parts " + corePhrase.getUniqueID() + ", " + preArityImmediacyPhrase.getUniqueID() + ", and " + prfPhrase.getUniqueID() + " would again apply.</html>"));
		Synonym yesBRepeatable = new Synonym(yesBRepeatablePhrase, optionSettings, true, propertyTemplate);
		
		optionSettings = new ArrayList<OptionSetting>();
		newSetting = new OptionSetting(Option.OptionName.POST_ARITY, Option.OptionValue.NOT_ENFORCED);
		optionSettings.add(newSetting);
		newSetting = new OptionSetting(Option.OptionName.REPEATABILITY, Option.OptionValue.ENFORCED);
		optionSettings.add(newSetting);
		newSetting = new OptionSetting(Option.OptionName.FINALIZATION, Option.OptionValue.ENFORCED);
		optionSettings.add(newSetting);
		Phrase noBRepeatablePhrase = new Phrase();		
		noBRepeatablePhrase.addPhraseComponent(new UneditableText("<html>• "));
		noBRepeatablePhrase.addPhraseComponent(B);
		noBRepeatablePhrase.addPhraseComponent(new UneditableText(" is not allowed to occur again until after another <br>&nbsp;&nbsp;"));
		noBRepeatablePhrase.addPhraseComponent(A);
		noBRepeatablePhrase.addPhraseComponent(new UneditableText(" occurs;"));
		noBRepeatablePhrase.addPhraseComponent(new UneditableText("<br><br>• "));
		noBRepeatablePhrase.addPhraseComponent(A);
		noBRepeatablePhrase.addPhraseComponent(new UneditableText(" is allowed to occur again and, if it does, then the situation is <br>&nbsp;&nbsp;&nbsp;the same as when the first "));
		noBRepeatablePhrase.addPhraseComponent(A);
		// Differs from the previous choice only in its first bullet and in POST_ARITY being
		// NOT_ENFORCED; the same three phrase IDs are cited.
		noBRepeatablePhrase.addPhraseComponent(new UneditableText(" occurred, meaning that the restrictions <br>&nbsp;&nbsp;&nbsp;described in parts " + corePhrase.getUniqueID() + ", " + preArityImmediacyPhrase.getUniqueID() + ", and " + prfPhrase.getUniqueID() + " would again apply.</html>"));
		Synonym noBRepeatable = new Synonym(noBRepeatablePhrase, optionSettings, true, propertyTemplate);
		
		optionSettings = new ArrayList<OptionSetting>();
		newSetting = new OptionSetting(Option.OptionName.POST_ARITY, Option.OptionValue.ENFORCED);
		optionSettings.add(newSetting);
		newSetting = new OptionSetting(Option.OptionName.REPEATABILITY, Option.OptionValue.NOT_ENFORCED);
		optionSettings.add(newSetting);
		newSetting = new OptionSetting(Option.OptionName.FINALIZATION, Option.OptionValue.ENFORCED);
		optionSettings.add(newSetting);
		// Settings here are POST_ARITY ENFORCED, REPEATABILITY NOT_ENFORCED and FINALIZATION
		// ENFORCED.
		Phrase bothABPhrase = new Phrase();
		bothABPhrase.addPhraseComponent(new UneditableText("<html>• "));
		bothABPhrase.addPhraseComponent(new UneditableText("Both "));
		bothABPhrase.addPhraseComponent(A);
		bothABPhrase.addPhraseComponent(new UneditableText(" and "));
		bothABPhrase.addPhraseComponent(B);
		bothABPhrase.addPhraseComponent(new UneditableText(" are allowed <br>&nbsp;&nbsp;&nbsp;to occur again, zero or more times, and there are no restrictions <br>&nbsp;&nbsp;&nbsp;on the occurrences of any future events.</html>"));
		Synonym bothAB = new Synonym(bothABPhrase, optionSettings, true, propertyTemplate);
		
		optionSettings = new ArrayList<OptionSetting>();
		newSetting = new OptionSetting(Option.OptionName.POST_ARITY, Option.OptionValue.NOT_ENFORCED);
		optionSettings.add(newSetting);
		newSetting = new OptionSetting(Option.OptionName.REPEATABILITY, Option.OptionValue.NOT_ENFORCED);
		optionSettings.add(newSetting);
		newSetting = new OptionSetting(Option.OptionName.FINALIZATION, Option.OptionValue.ENFORCED);
		optionSettings.add(newSetting);
		Phrase AOKBNotPhrase = new Phrase();
		AOKBNotPhrase.addPhraseComponent(new UneditableText("<html>• "));
		AOKBNotPhrase.addPhraseComponent(A);
		AOKBNotPhrase.addPhraseComponent(new UneditableText(" is allowed to occur again, zero or more times;"));
		AOKBNotPhrase.addPhraseComponent(new UneditableText("<br><br>• "));
		AOKBNotPhrase.addPhraseComponent(B);
		AOKBNotPhrase.addPhraseComponent(new UneditableText(" is never allowed to occur again;"));
		AOKBNotPhrase.addPhraseComponent(new UneditableText("<br><br>• "));
		AOKBNotPhrase.addPhraseComponent(new UneditableText("Further occurrences of "));
		AOKBNotPhrase.addPhraseComponent(A);
		AOKBNotPhrase.addPhraseComponent(new UneditableText(" do not impose additional restrictions <br>&nbsp;&nbsp;&nbsp;on the occurrences of any future events.</html>"));
		// Settings are NOT_ENFORCED, NOT_ENFORCED, ENFORCED: A may repeat and B may not.
		Synonym AOKBNot = new Synonym(AOKBNotPhrase, optionSettings, true, propertyTemplate);
		
		optionSettings = new ArrayList<OptionSetting>();
		newSetting = new OptionSetting(Option.OptionName.POST_ARITY, Option.OptionValue.ENFORCED);
		optionSettings.add(newSetting);
		newSetting = new OptionSetting(Option.OptionName.REPEATABILITY, Option.OptionValue.NOT_ENFORCED);
		optionSettings.add(newSetting);
		newSetting = new OptionSetting(Option.OptionName.FINALIZATION, Option.OptionValue.NOT_ENFORCED);
		optionSettings.add(newSetting);
		Phrase BOKANotPhrase = new Phrase();	
		BOKANotPhrase.addPhraseComponent(new UneditableText("<html>• "));
		BOKANotPhrase.addPhraseComponent(B);
		BOKANotPhrase.addPhraseComponent(new UneditableText(" is allowed to occur again, zero or more times;"));
		BOKANotPhrase.addPhraseComponent(new UneditableText("<br><br>• "));
		BOKANotPhrase.addPhraseComponent(A);
		BOKANotPhrase.addPhraseComponent(new UneditableText(" is never allowed to occur again;"));
		BOKANotPhrase.addPhraseComponent(new UneditableText("<br><br>• "));
		BOKANotPhrase.addPhraseComponent(new UneditableText("Further occurrences of "));
		BOKANotPhrase.addPhraseComponent(B);
		BOKANotPhrase.addPhraseComponent(new UneditableText(" do not impose additional restrictions <br>&nbsp;&nbsp;&nbsp;on the occurrences of any future events.</html>"));
		// Settings are ENFORCED, NOT_ENFORCED, NOT_ENFORCED, the reverse roles of the previous
		// choice: B may repeat and A may not.
		Synonym BOKANot = new Synonym(BOKANotPhrase, optionSettings, true, propertyTemplate);
		
		optionSettings = new ArrayList<OptionSetting>();
		newSetting = new OptionSetting(Option.OptionName.POST_ARITY, Option.OptionValue.NOT_ENFORCED);
		optionSettings.add(newSetting);
		newSetting = new OptionSetting(Option.OptionName.REPEATABILITY, Option.OptionValue.NOT_ENFORCED);
		optionSettings.add(newSetting);
		newSetting = new OptionSetting(Option.OptionName.FINALIZATION, Option.OptionValue.NOT_ENFORCED);
		optionSettings.add(newSetting);
		Phrase neitherANorBPhrase = new Phrase();
		neitherANorBPhrase.addPhraseComponent(new UneditableText("<html>• "));
		neitherANorBPhrase.addPhraseComponent(new UneditableText("Neither "));
		neitherANorBPhrase.addPhraseComponent(A);
		neitherANorBPhrase.addPhraseComponent(new UneditableText(" nor "));
		neitherANorBPhrase.addPhraseComponent(B);
		neitherANorBPhrase.addPhraseComponent(new UneditableText(" are allowed to occur again.</html>"));
		// All three options NOT_ENFORCED, so neither event may recur.
		Synonym neitherANorB = new Synonym(neitherANorBPhrase, optionSettings, true, propertyTemplate);
		
		// Written as (POST_ARITY, REPEATABILITY, FINALIZATION) with E for ENFORCED and N for
		// NOT_ENFORCED, the six concrete choices are EEE, NEE, ENE, NNE, ENN and NNN. The
		// combinations EEN and NEN are not offered.
		List<Synonym> PRFChoices = new ArrayList<Synonym>();
		PRFChoices.add(undecided);
		PRFChoices.add(yesBRepeatable);
		PRFChoices.add(noBRepeatable);
		PRFChoices.add(bothAB);
		PRFChoices.add(AOKBNot);
		PRFChoices.add(BOKANot);
		PRFChoices.add(neitherANorB);
		opts = new ArrayList<OptionName>();
		opts.add(OptionName.POST_ARITY);
		opts.add(OptionName.REPEATABILITY);
		opts.add(OptionName.FINALIZATION);
		// A single Alternative keyed by three option names, so picking one choice sets all three
		// options together.
		Alternative prfAlternative = new Alternative(opts, PRFChoices, propertyTemplate);
		this.addAlternative(prfAlternative);
		
		// Uses the no-argument ItemizedList constructor, unlike the BULLETED lists; the choice
		// texts draw their own bullets in HTML.
		ItemizedList prfAlternativeItemizedList = new ItemizedList();
		Phrase prfAlternativePhrase = new Phrase();
		prfAlternativePhrase.addPhraseComponent(prfAlternative);
		prfAlternativeItemizedList.addPhrase(prfAlternativePhrase);
		
		// With secondary events, a bulleted line saying they may occur freely is added before the
		// choice list, since components appear in the order they are added.
		if(secondaryEvents.size() > 0){
			ItemizedList secondaryEventsItemizedList = new ItemizedList(ListType.BULLETED);
			
			listItemPhrase = new Phrase();
			if(secondaryEvents.size() > 1){
				listItemPhrase.addPhraseComponent(new UneditableText("All the events of secondary interest are"));
			} else {
				listItemPhrase.addPhraseComponent(new SecondaryEventsParameter(propertyTemplate, "C"));
				listItemPhrase.addPhraseComponent(new UneditableText(" is"));
			}
			// Ends with a semicolon, since the phase 7 choice list follows it.
			listItemPhrase.addPhraseComponent(new UneditableText(" allowed to occur zero or more times;"));
			secondaryEventsItemizedList.addPhrase(listItemPhrase);
			
			prfPhrase.addPhraseComponent(secondaryEventsItemizedList);
		}
		// Added in both branches, so the phase 7 choices always come last in the phrase.
		prfPhrase.addPhraseComponent(prfAlternativeItemizedList);
		this.addPhrase(prfPhrase);
	}
}
