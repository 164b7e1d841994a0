/*
 * Builds the precedence description in one pass of createDNLTemplate, which works through six
 * top-level phrases in order and adds each with addPhrase. Every option choice is an Alternative,
 * which is both registered with addAlternative and placed inside the phrase that shows it. The
 * number of secondary events is read once at the start and fixes the layout of phrases 2, 5 and 6.
 * With none, these are single sentences. With some, they gain bulleted lists, and phrase 5 gains
 * an extra immediacy alternative. Every alternative lists its undecided synonym first, built with
 * false, and then its worded choices, built with true.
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
import laser.propel.property.behavior.PrecedenceBehaviorTemplate;
import laser.propel.property.option.Option;
import laser.propel.property.option.Option.OptionName;
import laser.propel.property.option.OptionSetting;

/**
 * Builds the structured-English description of the precedence behaviour (B not before A) in six
 * numbered phrases, the option choices exposed as alternatives. Phrases 1, 2, 5 and 6 read as
 * phrases 1, 2, 6 and 7 of {@link ResponseDNLBehaviorTemplate}; phrase 3 states the precedence
 * and phrase 4 its nullity, worded as in the behavior question tree.
 */
public class PrecedenceDNLBehaviorTemplate extends DNLBehaviorTemplate
{
	private static final long serialVersionUID = 1L;

	/**
	 * The behavior template must be a PrecedenceBehaviorTemplate, because createDNLTemplate casts
	 * it to one to fetch the A and B parameters.
	 */
	public PrecedenceDNLBehaviorTemplate(BehaviorTemplate behaviorTemplate)
	{
		super(behaviorTemplate);
	}

	@Override
	protected void createDNLTemplate()
	{
		// Pre-incremented at each top-level phrase, so those phrases are constructed with the
		// numbers 1 to 6. Phrases nested in synonyms or list items use the no-argument constructor
		// and get no number.
		int phraseCounter = 0;
		PropertyTemplate propertyTemplate = this.getBehaviorTemplate().getPropertyTemplate();
		// A and B are single parameter objects, added as they are to every phrase and synonym
		// below rather than as copies. If the behavior template is not a precedence template,
		// these casts throw.
		FormalParameter A = ((PrecedenceBehaviorTemplate) this.getBehaviorTemplate()).getAParameter();
		FormalParameter B = ((PrecedenceBehaviorTemplate) this.getBehaviorTemplate()).getBParameter();

		// Phrase 1
		Phrase setupPhrase = new Phrase(++phraseCounter);
		setupPhrase.addPhraseComponent(new UneditableText("The events of primary interest in this behavior are "));
		setupPhrase.addPhraseComponent(A);
		setupPhrase.addPhraseComponent(new UneditableText(" and "));
		setupPhrase.addPhraseComponent(B);
		setupPhrase.addPhraseComponent(new UneditableText("."));
		this.addPhrase(setupPhrase);

		// Phrase 2
		Phrase secondaryEventsPhrase = new Phrase(++phraseCounter);
		// Read only here. Its size picks between the branches in phrases 2, 5 and 6. The
		// cardinality texts and SecondaryEventsParameter instead consult the property template
		// each time they are read.
		Collection<SpecifiedEvent> secondaryEvents = propertyTemplate.getSecondaryEvents();
		if(secondaryEvents.size() > 0){
			secondaryEventsPhrase.addPhraseComponent(new UneditableText("The "));
			// Reads "event " with exactly one secondary event and "events " with several; both
			// forms carry their own trailing space. With one event the sentence runs "The event of
			// secondary interest in this behavior is " followed by the parameter.
			secondaryEventsPhrase.addPhraseComponent(new SecondaryEventsCardinalitySensitiveText(propertyTemplate, "event ", "events "));
			secondaryEventsPhrase.addPhraseComponent(new UneditableText("of secondary interest in this behavior "));
			secondaryEventsPhrase.addPhraseComponent(new SecondaryEventsCardinalitySensitiveText(propertyTemplate, "is ", "are "));
			secondaryEventsPhrase.addPhraseComponent(new SecondaryEventsParameter(propertyTemplate, "C"));
			secondaryEventsPhrase.addPhraseComponent(new UneditableText("."));
		} else {
			// With no secondary events, phrase 2 still exists and keeps its number, so the
			// numbering of later phrases does not shift.
			secondaryEventsPhrase.addPhraseComponent(new UneditableText("There are no events of secondary interest in this behavior."));
		}
		this.addPhrase(secondaryEventsPhrase);

		// Phrase 3
		Phrase corePhrase = new Phrase(++phraseCounter);
		// Fixed text with no alternative; phrase 6's choices quote this phrase's ID when they say
		// which restrictions apply again.
		corePhrase.addPhraseComponent(B);
		corePhrase.addPhraseComponent(new UneditableText(" is not allowed to occur until after "));
		corePhrase.addPhraseComponent(A);
		corePhrase.addPhraseComponent(new UneditableText(" occurs."));
		this.addPhrase(corePhrase);

		// Phrase 4
		Phrase nullityPhrase = new Phrase(++phraseCounter);
		nullityPhrase.addPhraseComponent(A);
		nullityPhrase.addPhraseComponent(new UneditableText(" is "));

		// The undecided choice's text is the option's name, not a worded phrase, and it is the
		// only nullity synonym built with false.
		OptionSetting newSetting = new OptionSetting(Option.OptionName.NULLITY, Option.OptionValue.UNDECIDED);
		Synonym nullityUndecided = new Synonym(Option.OptionName.NULLITY.toString(), newSetting, false, propertyTemplate);

		// An unnumbered phrase used as a synonym's text, so that the B parameter can appear inside
		// the choice, which a plain string could not hold.
		Phrase requiredPhrase = new Phrase();
		requiredPhrase.addPhraseComponent(new UneditableText("required to occur, whether or not "));
		requiredPhrase.addPhraseComponent(B);
		requiredPhrase.addPhraseComponent(new UneditableText(" eventually occurs"));
		newSetting = new OptionSetting(Option.OptionName.NULLITY, Option.OptionValue.NOT_ENFORCED);
		Synonym actionRequired = new Synonym(requiredPhrase, newSetting, true, propertyTemplate);

		Phrase notRequiredPhrase = new Phrase();
		notRequiredPhrase.addPhraseComponent(new UneditableText("not required to occur and, if it does not occur, "));
		notRequiredPhrase.addPhraseComponent(B);
		notRequiredPhrase.addPhraseComponent(new UneditableText(" is never allowed to occur"));
		newSetting = new OptionSetting(Option.OptionName.NULLITY, Option.OptionValue.ENFORCED);
		Synonym actionNotRequired = new Synonym(notRequiredPhrase, newSetting, true, propertyTemplate);

		// The list order is the order in which the choices are offered: undecided, then
		// NOT_ENFORCED, then ENFORCED.
		List<Synonym> nullityChoices = new ArrayList<Synonym>();
		nullityChoices.add(nullityUndecided);
		nullityChoices.add(actionRequired);
		nullityChoices.add(actionNotRequired);
		List<OptionName> nullityOpts = new ArrayList<OptionName>();
		nullityOpts.add(OptionName.NULLITY);
		// One Alternative per option group. The opts list names the options it covers, and its
		// synonyms each set those options.
		Alternative nullityAlternative = new Alternative(nullityOpts, nullityChoices, propertyTemplate);
		this.addAlternative(nullityAlternative);
		nullityPhrase.addPhraseComponent(nullityAlternative);
		nullityPhrase.addPhraseComponent(new UneditableText("."));
		this.addPhrase(nullityPhrase);

		// Phrase 5
		Phrase preArityImmediacyPhrase = new Phrase(++phraseCounter);
		preArityImmediacyPhrase.addPhraseComponent(new UneditableText("After "));
		preArityImmediacyPhrase.addPhraseComponent(A);
		preArityImmediacyPhrase.addPhraseComponent(new UneditableText(" occurs, but before the first subsequent "));
		preArityImmediacyPhrase.addPhraseComponent(B);
		// Filled only when there are secondary events. It then becomes the first bullet, starting
		// with A followed by " is ", and the pre-arity alternative is appended to it further down.
		Phrase listItemPhrase = new Phrase();
		if(secondaryEvents.size() > 0){
			preArityImmediacyPhrase.addPhraseComponent(new UneditableText(" occurs:"));
			listItemPhrase.addPhraseComponent(A);
			listItemPhrase.addPhraseComponent(new UneditableText(" is "));
		} else {
			// With no secondary events the phrase reads as one sentence, for example "After A
			// occurs, but before the first subsequent B occurs, A is " followed by the chosen
			// pre-arity text and a period.
			preArityImmediacyPhrase.addPhraseComponent(new UneditableText(" occurs, "));
			preArityImmediacyPhrase.addPhraseComponent(A);
			preArityImmediacyPhrase.addPhraseComponent(new UneditableText(" is "));
		}

		// newSetting is reused for every option setting below. Each synonym receives its own
		// OptionSetting object, created just before it.
		newSetting = new OptionSetting(Option.OptionName.PRE_ARITY, Option.OptionValue.UNDECIDED);
		Synonym undecided = new Synonym(Option.OptionName.PRE_ARITY.toString(), newSetting, false, propertyTemplate);

		newSetting = new OptionSetting(Option.OptionName.PRE_ARITY, Option.OptionValue.NOT_ENFORCED);
		Synonym AcanOccur = new Synonym("not allowed to occur again", newSetting, true, propertyTemplate);

		newSetting = new OptionSetting(Option.OptionName.PRE_ARITY, Option.OptionValue.ENFORCED);
		Synonym AcannotOccur = new Synonym("allowed to occur again, zero or more times", newSetting, true, propertyTemplate);

		List<Synonym> preArityChoices = new ArrayList<Synonym>();
		preArityChoices.add(undecided);
		preArityChoices.add(AcanOccur);
		preArityChoices.add(AcannotOccur);
		List<OptionName> opts = new ArrayList<OptionName>();
		opts.add(OptionName.PRE_ARITY);
		// The alternative is built before the layout branch, so that the same object serves both
		// layouts and is registered once.
		Alternative preArityAlternative = new Alternative(opts, preArityChoices, propertyTemplate);
		this.addAlternative(preArityAlternative);
		if(secondaryEvents.size() > 0){
			// With secondary events the phrase ends "B occurs:" and is followed by a two-bullet
			// list: the pre-arity item, ended by a semicolon, then the immediacy item.
			listItemPhrase.addPhraseComponent(preArityAlternative);
			listItemPhrase.addPhraseComponent(new UneditableText(";"));
			ItemizedList itemizedList = new ItemizedList(ListType.BULLETED);
			itemizedList.addPhrase(listItemPhrase);

			listItemPhrase = new Phrase();
			Phrase sesAllowedPhrase = new Phrase();
			Phrase sesNotAllowedPhrase = new Phrase();
			// Several secondary events get a general wording. Exactly one is named through the
			// parameter, followed by " is" or " is not".
			if(secondaryEvents.size() > 1){
				sesAllowedPhrase.addPhraseComponent(new UneditableText("All the events of secondary interest are"));
				sesNotAllowedPhrase.addPhraseComponent(new UneditableText("None of the events of secondary interest are"));
			} else {
				sesAllowedPhrase.addPhraseComponent(new SecondaryEventsParameter(propertyTemplate, "C"));
				sesNotAllowedPhrase.addPhraseComponent(new SecondaryEventsParameter(propertyTemplate, "C"));
				sesAllowedPhrase.addPhraseComponent(new UneditableText(" is"));
				sesNotAllowedPhrase.addPhraseComponent(new UneditableText(" is not"));
			}
			sesAllowedPhrase.addPhraseComponent(new UneditableText(" allowed to occur zero or more times."));
			sesNotAllowedPhrase.addPhraseComponent(new UneditableText(" allowed to occur."));

			// Reassigning undecided does not affect the pre-arity alternative, which already holds
			// its own undecided synonym in its choice list.
			newSetting = new OptionSetting(Option.OptionName.IMMEDIACY, Option.OptionValue.UNDECIDED);
			undecided = new Synonym(Option.OptionName.IMMEDIACY.toString(), newSetting, false, propertyTemplate);

			newSetting = new OptionSetting(Option.OptionName.IMMEDIACY, Option.OptionValue.NOT_ENFORCED);
			Synonym sesNotAllowed = new Synonym(sesNotAllowedPhrase, newSetting, true, propertyTemplate);

			newSetting = new OptionSetting(Option.OptionName.IMMEDIACY, Option.OptionValue.ENFORCED);
			Synonym sesAllowed = new Synonym(sesAllowedPhrase, newSetting, true, propertyTemplate);

			// Offered in the order undecided, ENFORCED, NOT_ENFORCED, which is not the order in
			// which the two worded synonyms were created.
			List<Synonym> immediacyChoices = new ArrayList<Synonym>();
			immediacyChoices.add(undecided);
			immediacyChoices.add(sesAllowed);
			immediacyChoices.add(sesNotAllowed);
			opts = new ArrayList<OptionName>();
			opts.add(OptionName.IMMEDIACY);
			Alternative immediacyAlternative = new Alternative(opts, immediacyChoices, propertyTemplate);
			this.addAlternative(immediacyAlternative);
			listItemPhrase.addPhraseComponent(immediacyAlternative);

			itemizedList.addPhrase(listItemPhrase);
			preArityImmediacyPhrase.addPhraseComponent(itemizedList);
		} else {
			// Without secondary events no immediacy alternative is created at all, so the template
			// holds one alternative fewer.
			preArityImmediacyPhrase.addPhraseComponent(preArityAlternative);
			preArityImmediacyPhrase.addPhraseComponent(new UneditableText("."));
		}
		this.addPhrase(preArityImmediacyPhrase);

		// Phrase 6
		Phrase prfPhrase = new Phrase(++phraseCounter);
		// Phrase 6 is created, and so numbered, before its choices are built, so that its own ID
		// can be quoted inside their text.
		prfPhrase.addPhraseComponent(new UneditableText("After "));
		prfPhrase.addPhraseComponent(A);
		prfPhrase.addPhraseComponent(new UneditableText(" and the first subsequent "));
		prfPhrase.addPhraseComponent(B);
		prfPhrase.addPhraseComponent(new UneditableText(" occur:"));

		// Each choice of this alternative sets three options together, in the order POST_ARITY,
		// REPEATABILITY, FINALIZATION. The undecided choice sets all three to UNDECIDED and shows
		// the plain word "undecided".
		ArrayList<OptionSetting> optionSettings = new ArrayList<OptionSetting>();
		newSetting = new OptionSetting(Option.OptionName.POST_ARITY, Option.OptionValue.UNDECIDED);
		optionSettings.add(newSetting);
		newSetting = new OptionSetting(Option.OptionName.REPEATABILITY, Option.OptionValue.UNDECIDED);
		optionSettings.add(newSetting);
		newSetting = new OptionSetting(Option.OptionName.FINALIZATION, Option.OptionValue.UNDECIDED);
		optionSettings.add(newSetting);
		undecided = new Synonym("undecided", optionSettings, false, propertyTemplate);

		optionSettings = new ArrayList<OptionSetting>();
		// ENFORCED, ENFORCED, ENFORCED. The choice texts are HTML, with <br> and &nbsp; breaking
		// and indenting the bullets inside a single synonym.
		newSetting = new OptionSetting(Option.OptionName.POST_ARITY, Option.OptionValue.ENFORCED);
		optionSettings.add(newSetting);
		newSetting = new OptionSetting(Option.OptionName.REPEATABILITY, Option.OptionValue.ENFORCED);
		optionSettings.add(newSetting);
		newSetting = new OptionSetting(Option.OptionName.FINALIZATION, Option.OptionValue.ENFORCED);
		optionSettings.add(newSetting);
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
		// The part numbers come from the phrase objects rather than literals; these phrases were
		// constructed with 3, 5 and 6 by the counter above. The closing html tag ends the tag
		// opened by the first component.
		yesBRepeatablePhrase.addPhraseComponent(new UneditableText(" occurred, meaning that the restrictions <br>&nbsp;&nbsp;&nbsp;described in parts " + corePhrase.getUniqueID() + ", " + preArityImmediacyPhrase.getUniqueID() + ", and " + prfPhrase.getUniqueID() + " would again apply.</html>"));
		Synonym yesBRepeatable = new Synonym(yesBRepeatablePhrase, optionSettings, true, propertyTemplate);

		optionSettings = new ArrayList<OptionSetting>();
		// NOT_ENFORCED, ENFORCED, ENFORCED: the same as the previous choice except for POST_ARITY.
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
		noBRepeatablePhrase.addPhraseComponent(new UneditableText(" occurred, meaning that the restrictions <br>&nbsp;&nbsp;&nbsp;described in parts " + corePhrase.getUniqueID() + ", " + preArityImmediacyPhrase.getUniqueID() + ", and " + prfPhrase.getUniqueID() + " would again apply.</html>"));
		Synonym noBRepeatable = new Synonym(noBRepeatablePhrase, optionSettings, true, propertyTemplate);

		optionSettings = new ArrayList<OptionSetting>();
		// ENFORCED, NOT_ENFORCED, ENFORCED.
		newSetting = new OptionSetting(Option.OptionName.POST_ARITY, Option.OptionValue.ENFORCED);
		optionSettings.add(newSetting);
		newSetting = new OptionSetting(Option.OptionName.REPEATABILITY, Option.OptionValue.NOT_ENFORCED);
		optionSettings.add(newSetting);
		newSetting = new OptionSetting(Option.OptionName.FINALIZATION, Option.OptionValue.ENFORCED);
		optionSettings.add(newSetting);
		Phrase bothABPhrase = new Phrase();
		bothABPhrase.addPhraseComponent(new UneditableText("<html>• "));
		bothABPhrase.addPhraseComponent(new UneditableText("Both "));
		bothABPhrase.addPhraseComponent(A);
		bothABPhrase.addPhraseComponent(new UneditableText(" and "));
		bothABPhrase.addPhraseComponent(B);
		bothABPhrase.addPhraseComponent(new UneditableText(" are allowed <br>&nbsp;&nbsp;&nbsp;to occur again, zero or more times, and there are no restrictions <br>&nbsp;&nbsp;&nbsp;on the occurrences of any future events.</html>"));
		Synonym bothAB = new Synonym(bothABPhrase, optionSettings, true, propertyTemplate);

		optionSettings = new ArrayList<OptionSetting>();
		// NOT_ENFORCED, NOT_ENFORCED, ENFORCED.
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
		Synonym AOKBNot = new Synonym(AOKBNotPhrase, optionSettings, true, propertyTemplate);

		optionSettings = new ArrayList<OptionSetting>();
		// ENFORCED, NOT_ENFORCED, NOT_ENFORCED.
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
		Synonym BOKANot = new Synonym(BOKANotPhrase, optionSettings, true, propertyTemplate);

		optionSettings = new ArrayList<OptionSetting>();
		// All three NOT_ENFORCED.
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
		Synonym neitherANorB = new Synonym(neitherANorBPhrase, optionSettings, true, propertyTemplate);

		// Of the eight enforced or not-enforced combinations of the three options, six are
		// offered. REPEATABILITY ENFORCED together with FINALIZATION NOT_ENFORCED has no choice,
		// whichever value POST_ARITY has.
		List<Synonym> PRFChoices = new ArrayList<Synonym>();
		PRFChoices.add(undecided);
		PRFChoices.add(yesBRepeatable);
		PRFChoices.add(noBRepeatable);
		PRFChoices.add(bothAB);
		PRFChoices.add(AOKBNot);
		PRFChoices.add(BOKANot);
		PRFChoices.add(neitherANorB);
		// Lists the same three options, in the same order, that every synonym of this alternative
		// sets.
		opts = new ArrayList<OptionName>();
		opts.add(OptionName.POST_ARITY);
		opts.add(OptionName.REPEATABILITY);
		opts.add(OptionName.FINALIZATION);
		Alternative prfAlternative = new Alternative(opts, PRFChoices, propertyTemplate);
		this.addAlternative(prfAlternative);

		// Built with the no-argument constructor, unlike the BULLETED lists, and holds a single
		// phrase whose only component is the alternative.
		ItemizedList prfAlternativeItemizedList = new ItemizedList();
		Phrase prfAlternativePhrase = new Phrase();
		prfAlternativePhrase.addPhraseComponent(prfAlternative);
		prfAlternativeItemizedList.addPhrase(prfAlternativePhrase);

		// With secondary events, a bullet saying they may occur zero or more times comes before
		// the alternative. With none, phrase 6 goes straight from "occur:" to the chosen text.
		if(secondaryEvents.size() > 0){
			ItemizedList secondaryEventsItemizedList = new ItemizedList(ListType.BULLETED);

			listItemPhrase = new Phrase();
			// The same singular and plural split as in phrase 5: a general sentence for several
			// events, or the parameter followed by " is" for exactly one.
			if(secondaryEvents.size() > 1){
				listItemPhrase.addPhraseComponent(new UneditableText("All the events of secondary interest are"));
			} else {
				listItemPhrase.addPhraseComponent(new SecondaryEventsParameter(propertyTemplate, "C"));
				listItemPhrase.addPhraseComponent(new UneditableText(" is"));
			}
			listItemPhrase.addPhraseComponent(new UneditableText(" allowed to occur zero or more times;"));
			secondaryEventsItemizedList.addPhrase(listItemPhrase);

			prfPhrase.addPhraseComponent(secondaryEventsItemizedList);
		}
		// Added last, so that any secondary-events bullet reads before the chosen post-arity,
		// repeatability and finalization text.
		prfPhrase.addPhraseComponent(prfAlternativeItemizedList);
		this.addPhrase(prfPhrase);
	}
}
