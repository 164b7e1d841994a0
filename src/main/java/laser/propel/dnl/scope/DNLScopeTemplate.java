/*
 * Builds the English description of a scope template as a numbered series of phrases. The
 * description takes one of four shapes, depending on whether the start and end delimiter options
 * are enforced and decided: both delimiters, start only, end only, or neither. Option-dependent
 * wording either comes from static text picked from the current option values or from
 * Alternatives. An Alternative lists Synonyms, and each Synonym is tied to OptionSettings it can
 * apply to the owning PropertyTemplate. updateRepresentation does all the building, and
 * createDNLTemplate simply calls it. The phraseCounter field is shared with
 * createExcludingEventDNL, so an excluding-events phrase, when present, is numbered after the
 * scope phrases.
 */
package laser.propel.dnl.scope;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import laser.propel.dnl.Alternative;
import laser.propel.dnl.DNLTemplateComponent;
import laser.propel.dnl.Phrase;
import laser.propel.dnl.Synonym;
import laser.propel.dnl.UneditableText;
import laser.propel.environment.PropelException;
import laser.propel.property.PropertyTemplate;
import laser.propel.property.PropertyTemplateComponent;
import laser.propel.property.alphabet.FormalParameter;
import laser.propel.property.alphabet.FormalParameter.FormalParameterName;
import laser.propel.property.option.Option;
import laser.propel.property.option.Option.OptionName;
import laser.propel.property.option.Option.OptionValue;
import laser.propel.property.option.OptionSetting;
import laser.propel.property.scope.ScopeTemplate;

/**
 * DNL component for a ScopeTemplate. Its phrases are rebuilt from scratch on each update, so they
 * always reflect the option values at the time of the call.
 */
public class DNLScopeTemplate extends DNLTemplateComponent {
	
	// See javadoc for this class's superclass.
	private static final long serialVersionUID = 1L;

	/**
	 * Creates a DNLScopeTemplate; the PropertyTemplateComponent passed to this constructor is expected
	 * to be an instance of the ScopeTemplate class.
	 * 
	 * @param ptc the ScopeTemplate this DNL component represents
	 */
	public DNLScopeTemplate(PropertyTemplateComponent ptc) {
		// getScopeTemplate casts this argument back to ScopeTemplate. Passing any other
		// PropertyTemplateComponent makes later calls fail with a ClassCastException.
		super(ptc);
	}
	
	/**
	 * Sets this DNLComponent's dnlTemplate field to the DNL representation of the ScopeTemplate that
	 * acted as this DNLComponents's parent. 
	 * 
	 * @see laser.propel.dnl.DNLTemplateComponent#createDNLTemplate()
	 */
	@Override
	protected void createDNLTemplate() {
		// Initial creation and later updates go through the same method, so the first rendering
		// matches what an update would produce.
		updateRepresentation();
	}
	
	/**
	 * Returns this DNLScopeTemplate's parent (the ScopeTemplate which created it) cast up to ScopeTemplate.
	 * 
	 * @return the parent ScopeTemplate
	 */
	public ScopeTemplate getScopeTemplate()
	{ return (ScopeTemplate) getPropertyTemplateComponent(); }
	
	/**
	 * True only when START_EXISTS is both enforced and decided, so an undecided option counts as
	 * having no start delimiter. A PropelException from the lookup is printed and yields false
	 * rather than propagating.
	 */
	private boolean startExists() {
		try {
			Option thisOption = 
				getScopeTemplate().getOption(Option.OptionName.START_EXISTS);
			if(thisOption.isEnforced() && thisOption.isDecided())
				return true;
		} catch (PropelException e) {
			System.out.println(e.getMessage());
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Same rule as startExists, applied to END_EXISTS. Together the two results pick one of the
	 * four layouts in updateRepresentation.
	 */
	private boolean endExists() {
		try {
			Option thisOption = 
				getScopeTemplate().getOption(Option.OptionName.END_EXISTS);
			if(thisOption.isEnforced() && thisOption.isDecided())
				return true;
		} catch (PropelException e) {
			System.out.println(e.getMessage());
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Same rule, applied to EXCLUDING_EVENTS_EXIST. It decides whether updateRepresentation
	 * appends the excluding-events phrase.
	 */
	private boolean excludingEventsExist() {
		try {
			Option thisOption = 
				getScopeTemplate().getOption(Option.OptionName.EXCLUDING_EVENTS_EXIST);
			if(thisOption.isEnforced() && thisOption.isDecided())
				return true;
		} catch (PropelException e) {
			System.out.println(e.getMessage());
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Source of phrase IDs. Each Phrase is created with ++phraseCounter, so the first phrase of an
	 * update gets ID 1 and the rest follow in creation order.
	 */
	private int phraseCounter=0;
	
	// See overriden version's javadoc.
	@Override
	public void updateRepresentation() {
		// Restarting at zero makes IDs begin at 1 on every rebuild. Without it, repeated updates
		// would keep raising the IDs, and the part numbers quoted in the repeatability phrase
		// would drift.
		phraseCounter=0;
		super.updateRepresentation();
		// New phrases are added only after the superclass update and resetPhrases have run.
		resetPhrases();
		// Now, set up the phrases.
		
		if(startExists()) {
			try {
				// If this lookup throws, the catch at 371 skips the whole start-based layout, and
				// only the excluding-events phrase can still be added.
				FormalParameter startParameter = getScopeTemplate().getFormalParameter(FormalParameterName.START);
				if(endExists()) {
					try {
						FormalParameter endParameter = getScopeTemplate().getFormalParameter(FormalParameterName.END);
						// Phrase 1
						Phrase setupPhrase = new Phrase(++phraseCounter);
						setupPhrase.addPhraseComponent(new UneditableText("A restricted interval in the event sequence can have both a starting delimiter, "));
						setupPhrase.addPhraseComponent(startParameter);
						setupPhrase.addPhraseComponent(new UneditableText(", and an ending delimiter, "));
						setupPhrase.addPhraseComponent(endParameter);
						setupPhrase.addPhraseComponent(new UneditableText("."));
						addPhrase(setupPhrase);
						// Phrase 2
						Phrase corePhrase = new Phrase(++phraseCounter);
						corePhrase.addPhraseComponent(new UneditableText("The behavior is required to hold from "));
						Option start2resets = 
							getScopeTemplate().getOption(Option.OptionName.SECOND_START_RESETS);
						Option scopeRepeats =
						  getScopeTemplate().getOption(Option.OptionName.SCOPE_REPEATABILITY);
						// "the first" is used only when SECOND_START_RESETS and
						// SCOPE_REPEATABILITY both report not enforced. For example, if both are
						// NOT_ENFORCED the text reads "from the first occurrence of"; if either is
						// enforced or undecided it reads "from an occurrence of".
						if(start2resets.isNotEnforced() && scopeRepeats.isNotEnforced())
							corePhrase.addPhraseComponent(new UneditableText("the first "));
						else
							corePhrase.addPhraseComponent(new UneditableText("an "));
						corePhrase.addPhraseComponent(new UneditableText("occurrence of "));
						corePhrase.addPhraseComponent(startParameter);							
						corePhrase.addPhraseComponent(new UneditableText(", if it ever occurs, through to the first subsequent occurrence of "));
						corePhrase.addPhraseComponent(endParameter);
						corePhrase.addPhraseComponent(new UneditableText(", if it ever occurs."));
						addPhrase(corePhrase);
						// Phrase 3
						Phrase firstLastStartPhrase = new Phrase(++phraseCounter);
						firstLastStartPhrase.addPhraseComponent(new UneditableText("If there are multiple occurrences of "));
						firstLastStartPhrase.addPhraseComponent(startParameter);
						firstLastStartPhrase.addPhraseComponent(new UneditableText(" without an occurrence of "));
						firstLastStartPhrase.addPhraseComponent(endParameter);
						firstLastStartPhrase.addPhraseComponent(new UneditableText(" in between them, only the "));
						// The Alternative for SECOND_START_RESETS has three Synonyms. UNDECIDED
						// shows the option's name and is built with false; ENFORCED reads "last"
						// and NOT_ENFORCED reads "first", both built with true. In this branch
						// they are listed as undecided, last, first.
						OptionSetting newSetting =
							new OptionSetting(Option.OptionName.SECOND_START_RESETS,Option.OptionValue.UNDECIDED);
						Synonym undecided =
							new Synonym(start2resets.getName().toString(),newSetting,false,getScopeTemplate().getPropertyTemplate());
						newSetting =
							new OptionSetting(Option.OptionName.SECOND_START_RESETS,Option.OptionValue.ENFORCED);
						Synonym last =
							new Synonym("last",newSetting,true,getScopeTemplate().getPropertyTemplate());
						newSetting =
							new OptionSetting(Option.OptionName.SECOND_START_RESETS,Option.OptionValue.NOT_ENFORCED);
						Synonym first =
							new Synonym("first",newSetting,true,getScopeTemplate().getPropertyTemplate());
						List<Synonym> start2resetsChoices = new ArrayList<Synonym>();
						start2resetsChoices.add(undecided);
						start2resetsChoices.add(last);
						start2resetsChoices.add(first);
						Collection<OptionName> opts = new ArrayList<OptionName>();
						opts.add(Option.OptionName.SECOND_START_RESETS);
						Alternative start2resetsAlternative =
							new Alternative(opts,start2resetsChoices,getScopeTemplate().getPropertyTemplate());
						// The Alternative is both registered with addAlternative and placed inline
						// in the phrase, so it is recorded by this component as well as shown in
						// the sentence.
						addAlternative(start2resetsAlternative);
						firstLastStartPhrase.addPhraseComponent(start2resetsAlternative);
						firstLastStartPhrase.addPhraseComponent(new UneditableText(" of those occurrences of "));
						firstLastStartPhrase.addPhraseComponent(startParameter);
						Option scopeIntervalNeedsEnd =
							getScopeTemplate().getOption(Option.OptionName.SCOPE_INTERVAL_NEEDS_END);
						// "potentially" is inserted whenever SCOPE_INTERVAL_NEEDS_END is not
						// enforced, because then the interval may never be closed by the end
						// delimiter.
						if(scopeIntervalNeedsEnd.isNotEnforced())
							firstLastStartPhrase.addPhraseComponent(new UneditableText(" potentially"));
						firstLastStartPhrase.addPhraseComponent(new UneditableText(" starts "));
						if(scopeRepeats.isEnforced())
							firstLastStartPhrase.addPhraseComponent(new UneditableText("a"));
						else
							firstLastStartPhrase.addPhraseComponent(new UneditableText("the"));
						firstLastStartPhrase.addPhraseComponent(new UneditableText(" restricted "));
						// Three outcomes. NOT_ENFORCED says later starts have no effect; ENFORCED
						// says each start resets the beginning; undecided ends the sentence with
						// just "interval. ".
						if(start2resets.isNotEnforced()) {
							firstLastStartPhrase.addPhraseComponent(new UneditableText("interval; later occurrences of "));
							firstLastStartPhrase.addPhraseComponent(startParameter);
							// With repeating scopes the ignored starts are limited to the current
							// interval, because a start after an interval ends begins a new one.
							if(scopeRepeats.isEnforced())
								firstLastStartPhrase.addPhraseComponent(new UneditableText(" within this restricted interval"));
							firstLastStartPhrase.addPhraseComponent(new UneditableText(" do not have an effect."));
						} else if(start2resets.isEnforced()) {
							firstLastStartPhrase.addPhraseComponent(new UneditableText("interval; each of those occurrences of "));
							firstLastStartPhrase.addPhraseComponent(startParameter);
							firstLastStartPhrase.addPhraseComponent(new UneditableText(" resets the beginning of"));
							if(scopeRepeats.isEnforced())
								firstLastStartPhrase.addPhraseComponent(new UneditableText(" this"));
							else
								firstLastStartPhrase.addPhraseComponent(new UneditableText(" the"));
							firstLastStartPhrase.addPhraseComponent(new UneditableText(" restricted interval."));
						} else
							firstLastStartPhrase.addPhraseComponent(new UneditableText("interval. "));
						addPhrase(firstLastStartPhrase);
						// Phrase 4
						Phrase startReqdScopeIntervalNeedsEndPhrase = new Phrase(++phraseCounter);
						startReqdScopeIntervalNeedsEndPhrase.addPhraseComponent(startParameter);
						startReqdScopeIntervalNeedsEndPhrase.addPhraseComponent(new UneditableText(" is not required to occur and if it never occurs, then the behavior is not required to hold anywhere in the event sequence. Even if "));
						startReqdScopeIntervalNeedsEndPhrase.addPhraseComponent(startParameter);
						startReqdScopeIntervalNeedsEndPhrase.addPhraseComponent(new UneditableText(" does occur, "));
						startReqdScopeIntervalNeedsEndPhrase.addPhraseComponent(endParameter);
						startReqdScopeIntervalNeedsEndPhrase.addPhraseComponent(new UneditableText(" is not required to occur "));
						if(scopeIntervalNeedsEnd.isEnforced()) {
							startReqdScopeIntervalNeedsEndPhrase.addPhraseComponent(new UneditableText(" subsequently. Even if "));
							startReqdScopeIntervalNeedsEndPhrase.addPhraseComponent(endParameter);
							startReqdScopeIntervalNeedsEndPhrase.addPhraseComponent(new UneditableText(" does not occur subsequently, the behavior "));
						} else
							startReqdScopeIntervalNeedsEndPhrase.addPhraseComponent(new UneditableText(" subsequently and if it does not occur subsequently, then the behavior "));
						// In this Alternative, ENFORCED reads "is still required to hold" and
						// NOT_ENFORCED reads "is not required to hold". The variables notEnforced
						// and enforced hold the ENFORCED and NOT_ENFORCED settings respectively.
						newSetting =
							new OptionSetting(Option.OptionName.SCOPE_INTERVAL_NEEDS_END,Option.OptionValue.UNDECIDED);
						undecided =
							new Synonym(Option.OptionName.SCOPE_INTERVAL_NEEDS_END.toString(),
									newSetting,false,getScopeTemplate().getPropertyTemplate());
						newSetting =
							new OptionSetting(Option.OptionName.SCOPE_INTERVAL_NEEDS_END,Option.OptionValue.ENFORCED);
						Synonym notEnforced =
							new Synonym("is still required to hold",newSetting,true,getScopeTemplate().getPropertyTemplate());
						newSetting =
							new OptionSetting(Option.OptionName.SCOPE_INTERVAL_NEEDS_END,Option.OptionValue.NOT_ENFORCED);
						Synonym enforced =
							new Synonym("is not required to hold",newSetting,true,getScopeTemplate().getPropertyTemplate());
						List<Synonym> scopeIntervalNeedsEndChoices = new ArrayList<Synonym>();
						scopeIntervalNeedsEndChoices.add(undecided);
						scopeIntervalNeedsEndChoices.add(notEnforced);
						scopeIntervalNeedsEndChoices.add(enforced);
						opts = new ArrayList<OptionName>();
						opts.add(Option.OptionName.SCOPE_INTERVAL_NEEDS_END);
						Alternative scopeIntervalNeedsEndAlternative =
							new Alternative(opts,scopeIntervalNeedsEndChoices,getScopeTemplate().getPropertyTemplate());
						startReqdScopeIntervalNeedsEndPhrase.addPhraseComponent(scopeIntervalNeedsEndAlternative);
						// The closing words follow the current option value, so an enforced
						// setting ends with ", until the end of the event sequence.".
						if(scopeIntervalNeedsEnd.isEnforced())
							startReqdScopeIntervalNeedsEndPhrase.addPhraseComponent(new UneditableText(", until the end of the event sequence."));
						else
							startReqdScopeIntervalNeedsEndPhrase.addPhraseComponent(new UneditableText(" for the remainder of the event sequence."));
						addPhrase(startReqdScopeIntervalNeedsEndPhrase);
						// Phrase 5
						Phrase scopeRepeatabilityPhrase = new Phrase(++phraseCounter);
						scopeRepeatabilityPhrase.addPhraseComponent(new UneditableText("There "));
						newSetting =
							new OptionSetting(Option.OptionName.SCOPE_REPEATABILITY,Option.OptionValue.UNDECIDED);
						undecided =
							new Synonym(Option.OptionName.SCOPE_REPEATABILITY.toString(),newSetting,false,getScopeTemplate().getPropertyTemplate());
						newSetting =
							new OptionSetting(Option.OptionName.SCOPE_REPEATABILITY,Option.OptionValue.ENFORCED);
						notEnforced =
							new Synonym("might be many restricted intervals",newSetting,true,getScopeTemplate().getPropertyTemplate());
						newSetting =
							new OptionSetting(Option.OptionName.SCOPE_REPEATABILITY,Option.OptionValue.NOT_ENFORCED);
						enforced =
							new Synonym("can be at most one restricted interval",newSetting,true,getScopeTemplate().getPropertyTemplate());
						List<Synonym> repeatabilityChoices = new ArrayList<Synonym>();
						repeatabilityChoices.add(undecided);
						repeatabilityChoices.add(notEnforced);
						repeatabilityChoices.add(enforced);
						opts = new ArrayList<OptionName>();
						opts.add(Option.OptionName.SCOPE_REPEATABILITY);
						Alternative repeatabilityAlternative =
							new Alternative(opts,repeatabilityChoices,getScopeTemplate().getPropertyTemplate());
						addAlternative(repeatabilityAlternative);
						scopeRepeatabilityPhrase.addPhraseComponent(repeatabilityAlternative);
						scopeRepeatabilityPhrase.addPhraseComponent(new UneditableText(" in the event sequence."));
						// The restart explanation is added only when repeatability is enforced.
						// When the option is undecided or not enforced, the phrase stops after the
						// Alternative.
						if(scopeRepeats.isEnforced()) {
							scopeRepeatabilityPhrase.addPhraseComponent(new UneditableText(" If "));
							scopeRepeatabilityPhrase.addPhraseComponent(startParameter);
							scopeRepeatabilityPhrase.addPhraseComponent(new UneditableText(" occurs after the end of a restricted interval, then the situation would be the same as after the first occurrence of "));
							scopeRepeatabilityPhrase.addPhraseComponent(startParameter);
							scopeRepeatabilityPhrase.addPhraseComponent(new UneditableText(", meaning that the restrictions described in parts "));
							// The part numbers come from the phrase IDs rather than fixed text. In
							// this layout the counter gives core 2, first/last 3, start-required 4
							// and repeatability 5, so the text reads "2, 3, 4, and 5".
							scopeRepeatabilityPhrase.addPhraseComponent(new UneditableText(corePhrase.getUniqueID() + ", " + firstLastStartPhrase.getUniqueID() + ", " + startReqdScopeIntervalNeedsEndPhrase.getUniqueID() + ", and " + scopeRepeatabilityPhrase.getUniqueID()));
							scopeRepeatabilityPhrase.addPhraseComponent(new UneditableText(" would again apply for a "));
							if(scopeIntervalNeedsEnd.isNotEnforced())
								scopeRepeatabilityPhrase.addPhraseComponent(new UneditableText("potential"));
							scopeRepeatabilityPhrase.addPhraseComponent(new UneditableText(" new restricted interval."));
						}
						addPhrase(scopeRepeatabilityPhrase);
						// Phrase 6
						Phrase noOtherRestrictionsPhrase = new Phrase(++phraseCounter);
						noOtherRestrictionsPhrase.addPhraseComponent(new UneditableText("There are no restrictions imposed on the occurrences of any events outside of the restricted interval(s)."));
						addPhrase(noOtherRestrictionsPhrase);
					} catch(PropelException e) {
						e.printStackTrace();
					}
				} else {
					// Phrase 1
					Phrase setupPhrase = new Phrase(++phraseCounter);
					setupPhrase.addPhraseComponent(new UneditableText("There can be at most one restricted interval in the event sequence and it has a starting delimiter, "));
					setupPhrase.addPhraseComponent(startParameter);
					setupPhrase.addPhraseComponent(new UneditableText("."));
					addPhrase(setupPhrase);
					// Phrase 2
					Phrase corePhrase = new Phrase(++phraseCounter);
					corePhrase.addPhraseComponent(new UneditableText("The behavior is required to hold from the "));
					Option start2resets = null;
					try {
						start2resets = 
							getScopeTemplate().getOption(Option.OptionName.SECOND_START_RESETS);
					} catch(PropelException e) {
						e.printStackTrace();
					}
					// Here ENFORCED reads "last" and NOT_ENFORCED reads "first", but the choices
					// are listed as undecided, first, last. The Alternative sits mid-sentence,
					// between "from the" and "occurrence of".
					OptionSetting newSetting =
						new OptionSetting(Option.OptionName.SECOND_START_RESETS,Option.OptionValue.UNDECIDED);
					Synonym undecided =
						new Synonym(start2resets.getName().toString(),newSetting,false,getScopeTemplate().getPropertyTemplate());
					newSetting =
						new OptionSetting(Option.OptionName.SECOND_START_RESETS,Option.OptionValue.ENFORCED);
					Synonym last =
						new Synonym("last",newSetting,true,getScopeTemplate().getPropertyTemplate());
					newSetting =
						new OptionSetting(Option.OptionName.SECOND_START_RESETS,Option.OptionValue.NOT_ENFORCED);
					Synonym first =
						new Synonym("first",newSetting,true,getScopeTemplate().getPropertyTemplate());
					List<Synonym> start2resetsChoices = new ArrayList<Synonym>();
					start2resetsChoices.add(undecided);
					start2resetsChoices.add(first);
					start2resetsChoices.add(last);
					Collection<OptionName> opts = new ArrayList<OptionName>();
					opts.add(Option.OptionName.SECOND_START_RESETS);
					Alternative start2resetsAlternative =
						new Alternative(opts,start2resetsChoices,getScopeTemplate().getPropertyTemplate());
					addAlternative(start2resetsAlternative);
					corePhrase.addPhraseComponent(start2resetsAlternative);
					corePhrase.addPhraseComponent(new UneditableText(" occurrence of "));
					corePhrase.addPhraseComponent(startParameter);
					corePhrase.addPhraseComponent(new UneditableText(" through to the end of the event sequence. "));
					// The clarifying sentence is added only for a decided option. ENFORCED gives
					// "That is, if … then each occurrence of … resets the beginning of the
					// restricted interval."; NOT_ENFORCED gives "Even if … only the first
					// occurrence of … begins the restricted interval; later occurrences … do not
					// have an effect."
					if(start2resets.isDecided()) {
						if(start2resets.isEnforced())
							corePhrase.addPhraseComponent(new UneditableText("That is, "));
						else
							corePhrase.addPhraseComponent(new UneditableText("Even "));
						corePhrase.addPhraseComponent(new UneditableText("if "));
						corePhrase.addPhraseComponent(startParameter);
						corePhrase.addPhraseComponent(new UneditableText(" occurs more than once before the end of the event sequence, "));
						if(start2resets.isEnforced())
							corePhrase.addPhraseComponent(new UneditableText("then each "));
						else
							corePhrase.addPhraseComponent(new UneditableText("only the first "));
						corePhrase.addPhraseComponent(new UneditableText("occurrence of "));
						corePhrase.addPhraseComponent(startParameter);
						if(start2resets.isEnforced())
							corePhrase.addPhraseComponent(new UneditableText(" resets the beginning of "));
						else
							corePhrase.addPhraseComponent(new UneditableText(" begins "));
						if(start2resets.isEnforced())
							corePhrase.addPhraseComponent(new UneditableText("the restricted interval."));
						else {
							corePhrase.addPhraseComponent(new UneditableText("the restricted interval; later occurrences of "));
							corePhrase.addPhraseComponent(startParameter);
							corePhrase.addPhraseComponent(new UneditableText(" do not have an effect."));
						}
					}
					addPhrase(corePhrase);
					// Phrase 3
					Phrase startNotRequiredPhrase = new Phrase(++phraseCounter);
					// Phrase 3 states that the start delimiter is optional. It does not depend on
					// any option.
					startNotRequiredPhrase.addPhraseComponent(startParameter);
					startNotRequiredPhrase.addPhraseComponent(new UneditableText(" is not required to occur and if it never occurs, then the behavior is not required to hold anywhere in the event sequence."));
					addPhrase(startNotRequiredPhrase);
					// Phrase 4
					Phrase noOtherRestrictionsPhrase = new Phrase(++phraseCounter);
					noOtherRestrictionsPhrase.addPhraseComponent(new UneditableText("There are no restrictions imposed on the occurrences of any events before the "));
					// "first" is named only when the option is decided and not enforced. In every
					// other case the phrase refers instead to the occurrence "that begins the
					// restricted interval", chosen at 365.
					if(start2resets.isDecided() && !start2resets.isEnforced())
						noOtherRestrictionsPhrase.addPhraseComponent(new UneditableText("first"));
					noOtherRestrictionsPhrase.addPhraseComponent(new UneditableText(" occurrence of "));
					noOtherRestrictionsPhrase.addPhraseComponent(startParameter);
					if(start2resets.isDecided() && !start2resets.isEnforced())
						noOtherRestrictionsPhrase.addPhraseComponent(new UneditableText(", if it ever occurs."));
					else
						noOtherRestrictionsPhrase.addPhraseComponent(new UneditableText(", if it ever occurs, that begins the restricted interval."));
					addPhrase(noOtherRestrictionsPhrase);
				}
			} catch(PropelException e) {
				e.printStackTrace();
			}
		} else if(endExists()) {
			try {
				// A failed END parameter lookup jumps to 426, and none of the four end-only
				// phrases is added.
				FormalParameter endParameter = getScopeTemplate().getFormalParameter(FormalParameterName.END);
				{
					Phrase setupPhrase = new Phrase(++phraseCounter);
					// The blocks below keep each phrase's variables local. The end-only layout
					// produces four phrases numbered 1 to 4.
					setupPhrase.addPhraseComponent(new UneditableText("There can be at most one restricted interval in the event sequence and it has an ending delimiter, "));
					setupPhrase.addPhraseComponent(endParameter);
					setupPhrase.addPhraseComponent(new UneditableText("."));
					addPhrase(setupPhrase);
				} // Phrase 1
				{
					Phrase corePhrase = new Phrase(++phraseCounter);
					// With no start delimiter the interval always opens at the beginning of the
					// event sequence.
					corePhrase.addPhraseComponent(new UneditableText("The behavior is required to hold from the start of the event sequence through to the first occurrence of "));
					corePhrase.addPhraseComponent(endParameter);
					corePhrase.addPhraseComponent(new UneditableText(", if it ever occurs."));
					addPhrase(corePhrase);
				} // Phrase 2
				{
					Phrase scopeIntervalNeedsEndPhrase = new Phrase(++phraseCounter);
					scopeIntervalNeedsEndPhrase.addPhraseComponent(endParameter);
					scopeIntervalNeedsEndPhrase.addPhraseComponent(new UneditableText(" is not required to occur and if it never occurs, then the behavior is "));
					// This Alternative completes the sentence. NOT_ENFORCED reads "not required to
					// hold anywhere in the", ENFORCED reads "required to hold throughout the
					// entire", and both are followed by " event sequence.". Unlike the others,
					// this Alternative is not passed to addAlternative.
					OptionSetting newSetting =
						new OptionSetting(Option.OptionName.SCOPE_INTERVAL_NEEDS_END,Option.OptionValue.UNDECIDED);
					Synonym undecided =
						new Synonym(Option.OptionName.SCOPE_INTERVAL_NEEDS_END.toString(),newSetting,false,getScopeTemplate().getPropertyTemplate());
					newSetting =
						new OptionSetting(Option.OptionName.SCOPE_INTERVAL_NEEDS_END,Option.OptionValue.NOT_ENFORCED);
					Synonym notEnforced =
						new Synonym("not required to hold anywhere in the",newSetting,true,getScopeTemplate().getPropertyTemplate());
					newSetting =
						new OptionSetting(Option.OptionName.SCOPE_INTERVAL_NEEDS_END,Option.OptionValue.ENFORCED);
					Synonym enforced =
						new Synonym("required to hold throughout the entire",newSetting,true,getScopeTemplate().getPropertyTemplate());
					List<Synonym> scopeIntervalNeedsEndChoices = new ArrayList<Synonym>();
					scopeIntervalNeedsEndChoices.add(undecided);
					scopeIntervalNeedsEndChoices.add(notEnforced);
					scopeIntervalNeedsEndChoices.add(enforced);
					ArrayList<OptionName> opts = new ArrayList<OptionName>();
					opts.add(Option.OptionName.SCOPE_INTERVAL_NEEDS_END);
					Alternative scopeIntervalNeedsEndAlternative =
						new Alternative(opts,scopeIntervalNeedsEndChoices,getScopeTemplate().getPropertyTemplate());
					scopeIntervalNeedsEndPhrase.addPhraseComponent(scopeIntervalNeedsEndAlternative);
					scopeIntervalNeedsEndPhrase.addPhraseComponent(new UneditableText(" event sequence."));
					addPhrase(scopeIntervalNeedsEndPhrase);
				} // Phrase 3
				{
					Phrase noOtherRestrictionsPhrase = new Phrase(++phraseCounter);
					// Events after the first end delimiter are unconstrained, because only the
					// first occurrence closes the single interval.
					noOtherRestrictionsPhrase.addPhraseComponent(new UneditableText("There are no restrictions imposed on the occurrences of any events after the first occurrence of "));
					noOtherRestrictionsPhrase.addPhraseComponent(endParameter);
					noOtherRestrictionsPhrase.addPhraseComponent(new UneditableText(", if it ever occurs."));
					addPhrase(noOtherRestrictionsPhrase);
				} // Phrase 4
			} catch(PropelException e) {
				e.printStackTrace();
			}
		} else{
			// The scope has no start event or end event.
			{
				// With neither delimiter, the scope is the whole sequence and is described by a
				// single fixed phrase with ID 1.
				Phrase corePhrase = new Phrase(++phraseCounter);
				UneditableText thisText = new UneditableText("From the start of any event sequence through to the end of that event sequence, the behavior must hold.");
				corePhrase.addPhraseComponent(thisText);
				addPhrase(corePhrase);
			} // Phrase 1
		}
		
		// Runs after every layout, so the excluding phrase takes the next ID. For example, it
		// becomes 2 for a global scope and 7 for a complete two-delimiter layout.
		if(excludingEventsExist())
			createExcludingEventDNL();
	}
	
	/**
	 * Appends one phrase saying when the X parameter's events make a sequence acceptable. The
	 * phrase ends in a single Alternative that sets EXCLUDING_AFTER_VIOLATION and
	 * EXCLUDING_OUTSIDE_SCOPE together.
	 */
	private void createExcludingEventDNL() {
		try {
			FormalParameter excludingParam = getScopeTemplate().getFormalParameter(FormalParameterName.X);
			PropertyTemplate prop = getScopeTemplate().getPropertyTemplate();
			// The article depends on the number of associated events. More than one gives "any of
			// the following events, "; one or zero gives "the event ".
			int numOfExcludingEvents = excludingParam.getNumberOfAssociatedEvents();
			String excludingEventsText = "";
			if(numOfExcludingEvents > 1)
				excludingEventsText = "any of the following events, ";
			else
				excludingEventsText = "the event ";
			
			Phrase excludingPhrase = new Phrase(++phraseCounter);
			UneditableText text = new UneditableText("The event sequence is considered acceptable if "+excludingEventsText);
			excludingPhrase.addPhraseComponent(text);
			excludingPhrase.addPhraseComponent(excludingParam);
			excludingPhrase.addPhraseComponent(new UneditableText(" occurs "));
			
			// The delimiter checks run again here rather than reusing the caller's branch. A
			// global scope is one where neither delimiter is both enforced and decided.
			boolean globalScope = !startExists() && !endExists();
			
			List<Synonym> choices = new ArrayList<Synonym>();
			
			List<OptionSetting> oSettings;
			
			// Choice 0: Undecided
			oSettings = new ArrayList<OptionSetting>();
			oSettings.add(new OptionSetting(OptionName.EXCLUDING_AFTER_VIOLATION,OptionValue.UNDECIDED));
			oSettings.add(new OptionSetting(OptionName.EXCLUDING_OUTSIDE_SCOPE,OptionValue.UNDECIDED));
			// The undecided entry shows only a space, unlike the other Alternatives, which show
			// the option name.
			Synonym undecided = new Synonym(" ", oSettings, false, prop);
			choices.add(undecided);
			
			// Choice 1: Anywhere in the event sequence.
			oSettings = new ArrayList<OptionSetting>();
			// "Anywhere in the event sequence" enforces both options.
			oSettings.add(new OptionSetting(OptionName.EXCLUDING_AFTER_VIOLATION,OptionValue.ENFORCED));
			oSettings.add(new OptionSetting(OptionName.EXCLUDING_OUTSIDE_SCOPE,OptionValue.ENFORCED));
			Synonym choice1 = new Synonym("anywhere in the event sequence.", oSettings, true, prop);
			choices.add(choice1);
			
			// Choice 2: Anywhere in the event sequence before any violation has been found.
			oSettings = new ArrayList<OptionSetting>();
			// Same as choice 1, but EXCLUDING_AFTER_VIOLATION is NOT_ENFORCED, which limits the
			// wording to before a violation is found.
			oSettings.add(new OptionSetting(OptionName.EXCLUDING_AFTER_VIOLATION,OptionValue.NOT_ENFORCED));
			oSettings.add(new OptionSetting(OptionName.EXCLUDING_OUTSIDE_SCOPE,OptionValue.ENFORCED));
			
			Synonym choice2 = new Synonym("anywhere in the event sequence before any behavior violation has been found.", oSettings, true, prop);
			choices.add(choice2);
			
			// Scope-limited wordings are offered only when a delimiter exists. A global scope
			// therefore gets three choices (undecided, 1, 2), and a delimited scope gets five.
			if(!globalScope) {
				// Choice 3: Within the designated scope.
				oSettings = new ArrayList<OptionSetting>();
				// Choices 3 and 4 mirror 1 and 2 but set EXCLUDING_OUTSIDE_SCOPE to NOT_ENFORCED,
				// so only occurrences within the designated scope count.
				oSettings.add(new OptionSetting(OptionName.EXCLUDING_AFTER_VIOLATION,OptionValue.ENFORCED));
				oSettings.add(new OptionSetting(OptionName.EXCLUDING_OUTSIDE_SCOPE,OptionValue.NOT_ENFORCED));
				Synonym choice3 = new Synonym("within the designated scope.", oSettings, true, prop);
				choices.add(choice3);
				
				// Choice 4: Within the designated scope and before any violation has been found.
				oSettings = new ArrayList<OptionSetting>();
				oSettings.add(new OptionSetting(OptionName.EXCLUDING_AFTER_VIOLATION,OptionValue.NOT_ENFORCED));
				oSettings.add(new OptionSetting(OptionName.EXCLUDING_OUTSIDE_SCOPE,OptionValue.NOT_ENFORCED));
				Synonym choice4 = new Synonym("within the designated scope and before any behavior violation has been found.", oSettings, true, prop);
				choices.add(choice4);
			}
			
			Collection<OptionName> optionNames = new ArrayList<OptionName>();
			optionNames.add(OptionName.EXCLUDING_AFTER_VIOLATION);
			optionNames.add(OptionName.EXCLUDING_OUTSIDE_SCOPE);
			
			// The Alternative is keyed on both option names because every Synonym it holds sets
			// both.
			Alternative exceptionalEventAlternative = new Alternative(optionNames, choices, prop);
			excludingPhrase.addPhraseComponent(exceptionalEventAlternative);
			
			addPhrase(excludingPhrase);
			
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
}
