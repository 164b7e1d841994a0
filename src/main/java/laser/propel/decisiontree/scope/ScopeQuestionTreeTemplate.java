package laser.propel.decisiontree.scope;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import laser.propel.decisiontree.QuestionTreeAnswer;
import laser.propel.decisiontree.QuestionTreeItemText;
import laser.propel.decisiontree.QuestionTreeTemplate;
import laser.propel.environment.PropelException;
import laser.propel.property.PropertyTemplate;
import laser.propel.property.alphabet.FormalParameter;
import laser.propel.property.option.Option;
import laser.propel.property.option.OptionSetting;
import laser.propel.property.scope.ScopeTemplate;

/**
 * Class for basic decision trees for specifying interval scopes
 */
public class ScopeQuestionTreeTemplate extends QuestionTreeTemplate {

	/**
	 * "Answers" which provide shortcuts for detecting if certain event classes
	 * exist.
	 */
	public QuestionTreeAnswer
	// possible choices for the scope
		globalScopeAnswer,
		beforeScopeAnswer,
		afterScopeAnswer,
		betweenScopeAnswer,
		// the following are used for the "excluding events" possible sub-scopes
		excludingEventsExistNo,
		excludingEventsExistYes,
		excludingEventsExistGlobalScopeYes,
		excludingEventsExistGlobalScopeNo;

	
	
	
	// CONSTRUCTOR

	/**
	 * Constructor for class.
	 * 
	 * @param pT property template corresponding to the property of interest
	 */
	public ScopeQuestionTreeTemplate(PropertyTemplate pT) {
		super(pT);
		// Runs after the superclass constructor, so the tree is built exactly once per instance,
		// from the template passed in.
		createDecisionTree();
	}
	

	/**
	 * Creates the default decision tree for the scope.
	 */
	private void createDecisionTree() {

		/* THIS METHOD CREATES THE TREE WE WANT TO USE DEFAULTLY FOR 
		 * SPECIFYING SCOPES:
		 * 
		 * *Is the behavior only required to hold within restricted interval(s) in the event sequence?
           O *  Yes, the behavior is only required to hold within restricted interval(s) in the event sequence.
                [ {LIMITED_SCOPE:ENFORCED} ]
                **Which of the following choices best describes the restricted interval(s)?
                  O *  There can be at most one restricted interval in the event sequence and it has a starting delimiter, s.  The behavior is required to hold from an occurrence of s through to the end of the event sequence.
                       [ {START_EXISTS:ENFORCED}, {END_EXISTS:NOT_ENFORCED} ]
                       ***What if there are multiple occurrences of s before the end of the event sequence?
                          O * Only the first occurrence of s starts the restricted interval; 
                              later occurrences of s do not have an effect.
                              [ {SECOND_START_RESETS: NOT_ENFORCED} ]
                          O * Only the last occurrence of s starts the restricted interval; 
                              each occurrence of s resets the beginning of the restricted interval.
                              [ {SECOND_START_RESETS: ENFORCED} ]
                  O  There can be at most one restricted interval in the event sequence and it has an ending delimiter, e.  The behavior is required to hold from the start of the event sequence through to the first occurrence of e.
                     [ {START_EXISTS:NOT_ENFORCED}, {END_EXISTS:ENFORCED} ]
                     ***If e does not occur, is the behavior still required to hold, until the end of the event sequence?
                        O * Yes, if e does not occur, the behavior is required to hold throughout the entire event sequence.
                            [ {SCOPE_INTERVAL_NEEDS_END:ENFORCED} ]
                        O * No, if e does not occur, the behavior is not required to hold anywhere in the event sequence.
                            [ {SCOPE_INTERVAL_NEEDS_END:NOT_ENFORCED} ]
                  O * A restricted interval in the event sequence can have both a starting delimiter, s, and an ending delimiter, e.  The behavior is required to hold from an occurrence of s through to the end of that restricted interval.
                      [ {START_EXISTS:ENFORCED}, {END_EXISTS:ENFORCED}]
                      ***What happens if there are multiple occurrences of s without an occurrence of e in between them?
                         O * Only the first of those occurrences of s potentially starts a restricted interval; later occurrences of s within that restricted interval do not have an effect.
                             [ {SECOND_START_RESETS: NOT_ENFORCED} ]
                         O * Only the last of those occurrences of s potentially starts a restricted interval; each of those occurrences of s resets the beginning of that restricted interval.
                             [ {SECOND_START_RESETS: ENFORCED} ]
                      ***If an occurrence of s is not followed by an occurrence of e, is the behavior still required to hold, until the end of the event sequence?
                         O *  Yes, if e does not occur subsequently, then the behavior is required to hold until the end of the event sequence.
                              [ {SCOPE_INTERVAL_NEEDS_END:ENFORCED} ]
                         O *  No, if e does not occur subsequently, then the behavior is not required to hold for the remainder of the event sequence.
                              [ {SCOPE_INTERVAL_NEEDS_END:NOT_ENFORCED} ]
                      ***What happens if s occurs after the end of a restricted interval?
                         O * That new occurrence of s would potentially start a new restricted interval. 
                             The situation would thus be the same as after the first occurrence of s, 
                             meaning that the restrictions described on any events that take place after that first occurrence would again apply.
                             [ {SCOPE_REPEATABILITY: ENFORCED} ]
                         O * That new occurrence of s does not have an effect; no new occurrence of s will ever start a new restricted interval.
                             [ {SCOPE_REPEATABILITY: NOT_ENFORCED} ]
              * Are there any exceptional events, so that if any of them occurs the event sequence might be considered acceptable?
                O No
                  [ {EXCLUDING_EVENTS_EXIST: NOT_ENFORCED} ]
                O Yes. If x occurs, the event sequence might be considered acceptable.
                  [ {EXCLUDING_EVENTS_EXIST: ENFORCED} ]
          O Are there any exceptional events, so that if any of them occurs the the event sequence might be considered acceptable?
            * No.
              [ {EXCLUDING_EVENTS_EXIST: NOT_ENFORCED} ]
            * Yes. If  x occurs, the event sequence might be considered acceptable.
              [ {EXCLUDING_EVENTS_EXIST: ENFORCED} ]   
         */


		// look up the scope's formal parameters
		ScopeTemplate scope = propertyTemplate.getScope();

		// If any lookup below throws, the lookups after it are skipped, so that variable and every
		// later one stay null. The failure is only printed, and tree construction carries on with
		// those values.
		FormalParameter startFP = null;
		FormalParameter endFP = null;
		FormalParameter excludingFP = null;
		try {
			startFP = scope.getFormalParameter(FormalParameter.FormalParameterName.START);
			endFP = scope.getFormalParameter(FormalParameter.FormalParameterName.END);
			excludingFP = scope.getFormalParameter(FormalParameter.FormalParameterName.X);
		} catch (PropelException x) {
			System.out.println("Can't find start or end FPs");
		}

		// create special "dummy" Option that we'll use merely to point to
		// question nodes
		Option dummyOption = new Option(Option.OptionName.DUMMY);
		OptionSetting oSetting = new OptionSetting(dummyOption.getName(),
				Option.OptionValue.UNDECIDED);
		// The root question receives this single-entry list. optionSettings is then reassigned
		// rather than cleared, so the root keeps its own list.
		Collection<OptionSetting> optionSettings = new ArrayList<OptionSetting>();
		optionSettings.add(oSetting);

		QuestionTreeItemText text = new QuestionTreeItemText(
				"Is the behavior only required to hold within restricted interval(s) in the event sequence?");

		// This is the only root question. Every other node hangs below one of its two answers.
		ScopeQuestionTreeQuestion scopeExists = new ScopeQuestionTreeQuestion(
				text, optionSettings, scope.getPropertyTemplate());
		this.addRootQuestion(scopeExists);

		text = new QuestionTreeItemText(
				"Yes, the behavior is only required to hold within restricted interval(s) in the event sequence.");
		oSetting = new OptionSetting(Option.OptionName.LIMITED_SCOPE,
				Option.OptionValue.ENFORCED);
		QuestionTreeAnswer scopeExistsYes = new QuestionTreeAnswer(text,
				scopeExists, oSetting);
		scopeExists.add(scopeExistsYes);

		text = new QuestionTreeItemText(
				"No, the behavior is required to hold throughout the entire event sequence.");
		oSetting = new OptionSetting(Option.OptionName.LIMITED_SCOPE,
				Option.OptionValue.NOT_ENFORCED);
		QuestionTreeAnswer scopeExistsNo = new QuestionTreeAnswer(text,
				scopeExists, oSetting, true);
		scopeExists.add(scopeExistsNo);
		// Each public answer field is set right after its node is created. Callers can then test
		// which scope was chosen by comparing against these fields instead of walking the tree.
		globalScopeAnswer = scopeExistsNo;

		text = new QuestionTreeItemText(
				"Which of the following choices best describes the restricted interval(s)?");
		oSetting = new OptionSetting(dummyOption.getName(), Option.OptionValue.UNDECIDED);
		// whichScope gets an empty settings list. Only its three answers carry the
		// START_EXISTS/END_EXISTS combinations.
		optionSettings = new ArrayList<OptionSetting>();
		ScopeQuestionTreeQuestion whichScope = new ScopeQuestionTreeQuestion(
				text, optionSettings, scope.getPropertyTemplate());
		scopeExistsYes.add(whichScope);

		// s and e are the formal parameter objects themselves, not strings. They are put into the
		// content lists between text fragments, and QuestionTreeItemText receives the property
		// template together with each list.
		FormalParameter s = startFP;
		// The after-s answer combines START_EXISTS enforced with END_EXISTS not enforced. Its
		// follow-up question at 194 is given a separate list with identical contents.
		optionSettings = new ArrayList<OptionSetting>();
		oSetting = new OptionSetting(Option.OptionName.START_EXISTS,
				Option.OptionValue.ENFORCED);
		optionSettings.add(oSetting);
		oSetting = new OptionSetting(Option.OptionName.END_EXISTS,
				Option.OptionValue.NOT_ENFORCED);
		optionSettings.add(oSetting);

		List<Object> itemContents = new ArrayList<Object>();
		itemContents
				.add("There can be at most one restricted interval in the event sequence and it has a starting delimiter, ");
		itemContents.add(s);
		itemContents
				.add(":  the behavior is required to hold from an occurrence of ");
		itemContents.add(s);
		itemContents.add(" through to the end of the event sequence.");
		text = new QuestionTreeItemText(itemContents,
				this.propertyTemplate);

		QuestionTreeAnswer afterS = new QuestionTreeAnswer(text, whichScope,
				optionSettings, true);
		whichScope.add(afterS);
		afterScopeAnswer = afterS;

		optionSettings = new ArrayList<OptionSetting>();
		oSetting = new OptionSetting(Option.OptionName.START_EXISTS,
				Option.OptionValue.ENFORCED);
		optionSettings.add(oSetting);
		oSetting = new OptionSetting(Option.OptionName.END_EXISTS,
				Option.OptionValue.NOT_ENFORCED);
		optionSettings.add(oSetting);

		// SECOND_START_RESETS is taken from the scope itself rather than built here. Only its name
		// is used afterwards, at four places in both the after-s and the between-s-and-e branches.
		// If the lookup throws, this variable stays null.
		Option secondStartResets = null;
		try {
			secondStartResets = scope
					.getOption(Option.OptionName.SECOND_START_RESETS);
		} catch (PropelException x) {
			System.out.println("Can't find SECOND_START_RESETS option");
		}

		itemContents = new ArrayList<Object>();
		itemContents.add("What if there are multiple occurrences of ");
		itemContents.add(s);
		itemContents.add(" before the end of the event sequence?");
		text = new QuestionTreeItemText(itemContents,
				this.propertyTemplate);

		ScopeQuestionTreeQuestion afterSsecondStart = new ScopeQuestionTreeQuestion(
				text, optionSettings, scope.getPropertyTemplate());
		afterS.add(afterSsecondStart);

		itemContents = new ArrayList<Object>();
		itemContents.add("Only the first occurrence of ");
		itemContents.add(s);
		itemContents
				.add(" starts the restricted interval; later occurrences of ");
		itemContents.add(s);
		itemContents.add(" do not have an effect.");
		text = new QuestionTreeItemText(itemContents,
				this.propertyTemplate);

		// The "first occurrence only" wording maps to NOT_ENFORCED. A later s is ignored and does
		// not reset the interval.
		oSetting = new OptionSetting(secondStartResets.getName(),
				Option.OptionValue.NOT_ENFORCED);

		QuestionTreeAnswer afterSsecondStartResets = new QuestionTreeAnswer(
				text, afterSsecondStart, oSetting);
		afterSsecondStart.add(afterSsecondStartResets);

		itemContents = new ArrayList<Object>();
		itemContents.add("Only the last occurrence of ");
		itemContents.add(s);
		itemContents
				.add(" starts the restricted interval; each occurrence of ");
		itemContents.add(s);
		itemContents.add(" resets the beginning of the restricted interval.");
		text = new QuestionTreeItemText(itemContents,
				this.propertyTemplate);

		// The "last occurrence" wording maps to ENFORCED. Every s moves the start of the interval.
		oSetting = new OptionSetting(secondStartResets.getName(),
				Option.OptionValue.ENFORCED);

		QuestionTreeAnswer afterSsecondStartIgnored = new QuestionTreeAnswer(
				text, afterSsecondStart, oSetting);
		afterSsecondStart.add(afterSsecondStartIgnored);

		// The before-e answer is the mirror image: START_EXISTS not enforced, END_EXISTS enforced.
		optionSettings = new ArrayList<OptionSetting>();
		oSetting = new OptionSetting(Option.OptionName.START_EXISTS,
				Option.OptionValue.NOT_ENFORCED);
		optionSettings.add(oSetting);
		oSetting = new OptionSetting(Option.OptionName.END_EXISTS,
				Option.OptionValue.ENFORCED);
		optionSettings.add(oSetting);

		FormalParameter e = endFP;
		itemContents = new ArrayList<Object>();
		itemContents
				.add("There can be at most one restricted interval in the event sequence and it has an ending delimiter, ");
		itemContents.add(e);
		itemContents
				.add(": the behavior is required to hold from the start of the event sequence through to the first occurrence of ");
		itemContents.add(e);
		itemContents.add(".");

		text = new QuestionTreeItemText(itemContents,
				this.propertyTemplate);

		QuestionTreeAnswer beforeE = new QuestionTreeAnswer(text, whichScope,
				optionSettings, true);
		whichScope.add(beforeE);
		beforeScopeAnswer = beforeE;

		itemContents = new ArrayList<Object>();
		itemContents.add("If ");
		itemContents.add(e);
		itemContents
				.add(" does not occur, is the behavior still required to hold, until the end of the event sequence?");
		text = new QuestionTreeItemText(itemContents,
				this.propertyTemplate);
		// This question is given the same list instance as beforeE (START_EXISTS not enforced,
		// END_EXISTS enforced). A change to that list after this point would show up in both
		// nodes.
		ScopeQuestionTreeQuestion beforeEnoEmptyScope = new ScopeQuestionTreeQuestion(
				text, optionSettings, scope.getPropertyTemplate());
		beforeE.add(beforeEnoEmptyScope);

		itemContents = new ArrayList<Object>();
		itemContents.add("Yes, if ");
		itemContents.add(e);
		itemContents
				.add(" does not occur, the behavior is required to hold throughout the entire event sequence.");
		text = new QuestionTreeItemText(itemContents,
				this.propertyTemplate);
		// With "Yes", a sequence with no e counts as one interval covering everything. This maps
		// to ENFORCED.
		oSetting = new OptionSetting(Option.OptionName.SCOPE_INTERVAL_NEEDS_END,
				Option.OptionValue.ENFORCED);
		QuestionTreeAnswer beforeEnoEmptyScopeYes = new QuestionTreeAnswer(
				text, beforeEnoEmptyScope, oSetting);
		beforeEnoEmptyScope.add(beforeEnoEmptyScopeYes);
		
		
		itemContents = new ArrayList<Object>();
		itemContents.add("No, if ");
		itemContents.add(e);
		itemContents
				.add(" does not occur, the behavior is not required to hold anywhere in the event sequence.");
		text = new QuestionTreeItemText(itemContents,
				this.propertyTemplate);
		oSetting = new OptionSetting(Option.OptionName.SCOPE_INTERVAL_NEEDS_END,
				Option.OptionValue.NOT_ENFORCED);
		QuestionTreeAnswer beforeEnoEmptyScopeNo = new QuestionTreeAnswer(
				text, beforeEnoEmptyScope, oSetting);
		beforeEnoEmptyScope.add(beforeEnoEmptyScopeNo);

		// Between s and e: both delimiters are enforced.
		optionSettings = new ArrayList<OptionSetting>();
		oSetting = new OptionSetting(Option.OptionName.START_EXISTS,
				Option.OptionValue.ENFORCED);
		optionSettings.add(oSetting);
		oSetting = new OptionSetting(Option.OptionName.END_EXISTS,
				Option.OptionValue.ENFORCED);
		optionSettings.add(oSetting);

		itemContents = new ArrayList<Object>();
		itemContents
				.add("A restricted interval in the event sequence can have both a starting delimiter, ");
		itemContents.add(s);
		itemContents.add(", and an ending delimiter, ");
		itemContents.add(e);
		itemContents
				.add(". The behavior is required to hold from an occurrence of ");
		itemContents.add(s);
		itemContents
				.add(" through to the end of that restricted interval.");
		text = new QuestionTreeItemText(itemContents,
				this.propertyTemplate);

		QuestionTreeAnswer betweenSandE = new QuestionTreeAnswer(text,
				whichScope, optionSettings, true);
		whichScope.add(betweenSandE);
		betweenScopeAnswer = betweenSandE;

		// One fresh list that is shared by all three follow-up questions of betweenSandE, at 362,
		// 411 and 449. Each of them therefore repeats START_EXISTS and END_EXISTS as ENFORCED, the
		// same as its parent answer.
		optionSettings = new ArrayList<OptionSetting>();
		oSetting = new OptionSetting(Option.OptionName.START_EXISTS,
				Option.OptionValue.ENFORCED);
		optionSettings.add(oSetting);
		oSetting = new OptionSetting(Option.OptionName.END_EXISTS,
				Option.OptionValue.ENFORCED);
		optionSettings.add(oSetting);

		itemContents = new ArrayList<Object>();
		itemContents.add("What happens if there are multiple occurrences of ");
		itemContents.add(s);
		itemContents.add(" without an occurrence of "); 
		itemContents.add(e);
		itemContents.add(" in between them?"); 
		text = new QuestionTreeItemText(itemContents,
				this.propertyTemplate);
		ScopeQuestionTreeQuestion betweenSandEsecondStart = new ScopeQuestionTreeQuestion(
				text, optionSettings, scope.getPropertyTemplate());
		// betweenSandE gets three child questions, added in this order: repeated starts, a missing
		// end, then repeatability.
		betweenSandE.add(betweenSandEsecondStart);

 
		itemContents = new ArrayList<Object>();
		itemContents.add("Only the first of those occurrences of ");
		itemContents.add(s);
		itemContents
				.add(" potentially starts a restricted interval; later occurrences of ");
		itemContents.add(s);
		itemContents.add(" within that restricted interval do not have an effect.");

		text = new QuestionTreeItemText(itemContents,
				this.propertyTemplate);

		// Same mapping as the after-s branch: a later s without an intervening e is ignored, so
		// NOT_ENFORCED.
		oSetting = new OptionSetting(secondStartResets.getName(),
				Option.OptionValue.NOT_ENFORCED);
		QuestionTreeAnswer betweenSandEsecondStartResets = new QuestionTreeAnswer(text,
				betweenSandEsecondStart, oSetting);
		betweenSandEsecondStart.add(betweenSandEsecondStartResets);

		itemContents = new ArrayList<Object>();
		itemContents.add("Only the last of those occurrences of ");
		itemContents.add(s);
		itemContents
				.add(" potentially starts a restricted interval; each of those occurrences of ");
		itemContents.add(s);
		itemContents.add(" resets the beginning of that restricted interval.");
		text = new QuestionTreeItemText(itemContents,
				this.propertyTemplate);

		// Each repeated s resets the start of the interval, so ENFORCED.
		oSetting = new OptionSetting(secondStartResets.getName(),
				Option.OptionValue.ENFORCED);
		QuestionTreeAnswer betweenSandEsecondStartIgnored = new QuestionTreeAnswer(text,
				betweenSandEsecondStart, oSetting);
		betweenSandEsecondStart.add(betweenSandEsecondStartIgnored);
		
		
		itemContents = new ArrayList<Object>();
		itemContents.add("If an occurrence of ");
		itemContents.add(s);
		itemContents.add(" is not followed by an occurrence of ");
		itemContents.add(e);
		itemContents.add( ", is the behavior still required to hold, until the end of the event sequence?");
		
		text = new QuestionTreeItemText(itemContents,
				this.propertyTemplate);
		
		ScopeQuestionTreeQuestion betweenSandEnoEmptyScope = new ScopeQuestionTreeQuestion(
				text, optionSettings, scope.getPropertyTemplate());
		betweenSandE.add(betweenSandEnoEmptyScope);

		itemContents = new ArrayList<Object>();
		itemContents.add("Yes, if ");
		itemContents.add(e);
		itemContents.add(" does not occur subsequently, then the behavior is required to hold until the end of the event sequence.");
	
		text = new QuestionTreeItemText(itemContents,
				this.propertyTemplate);
		// The "Yes" wording, where the interval holds to the end of the sequence when e is
		// missing, maps to ENFORCED.
		oSetting = new OptionSetting(Option.OptionName.SCOPE_INTERVAL_NEEDS_END,
				Option.OptionValue.ENFORCED);
		QuestionTreeAnswer betweenSandEnoEmptyScopeNo = new QuestionTreeAnswer(
				text, betweenSandEnoEmptyScope, oSetting);
		betweenSandEnoEmptyScope.add(betweenSandEnoEmptyScopeNo);
		
		itemContents = new ArrayList<Object>();
		itemContents.add("No, if ");
		itemContents.add(e);
		itemContents.add(" does not occur subsequently, then the behavior is not required to hold for the remainder of the event sequence.");
	
		text = new QuestionTreeItemText(itemContents,
				this.propertyTemplate);
		// The "No" wording, where the interval is dropped when e is missing, maps to NOT_ENFORCED.
		oSetting = new OptionSetting(Option.OptionName.SCOPE_INTERVAL_NEEDS_END,
				Option.OptionValue.NOT_ENFORCED);
		QuestionTreeAnswer betweenSandEnoEmptyScopeYes = new QuestionTreeAnswer(
				text, betweenSandEnoEmptyScope, oSetting);
		betweenSandEnoEmptyScope.add(betweenSandEnoEmptyScopeYes);
		
		
		
		itemContents = new ArrayList<Object>();
		itemContents.add("What happens if ");
		itemContents.add(s);
		itemContents.add(" occurs after the end of a restricted interval?");
		text = new QuestionTreeItemText(itemContents,
				this.propertyTemplate);
		ScopeQuestionTreeQuestion betweenSandEisRepeatable = new ScopeQuestionTreeQuestion(
				text, optionSettings, scope.getPropertyTemplate());
		betweenSandE.add(betweenSandEisRepeatable);
		
		itemContents = new ArrayList<Object>();
		itemContents.add("That new occurrence of ");
		itemContents.add(s);
		itemContents.add(" would potentially start a new restricted interval." + 
						 " The situation would thus be the same as after the first occurrence of ");
		itemContents.add(s);
		itemContents.add(", meaning that the restrictions described on any events that" + 
						 " take place after that first occurrence would again apply." );
		text = new QuestionTreeItemText(itemContents,
				this.propertyTemplate);		
		// A repeatable scope means every s after an interval has ended can open a new one.
		oSetting = new OptionSetting(Option.OptionName.SCOPE_REPEATABILITY,
				Option.OptionValue.ENFORCED);
		QuestionTreeAnswer betweenSandEisRepeatableYes = new QuestionTreeAnswer(
				text, betweenSandEisRepeatable, oSetting);
		betweenSandEisRepeatable.add(betweenSandEisRepeatableYes);
		
		
		itemContents = new ArrayList<Object>();
		itemContents.add("That new occurrence of ");
		itemContents.add(s);
		itemContents.add(" does not have an effect; no new occurrence of ");
		itemContents.add(s);
		itemContents.add(" will ever start a new restricted interval.");
		text = new QuestionTreeItemText(itemContents,
				this.propertyTemplate);		
		oSetting = new OptionSetting(Option.OptionName.SCOPE_REPEATABILITY,
				Option.OptionValue.NOT_ENFORCED);
		QuestionTreeAnswer betweenSandEisRepeatableNo = new QuestionTreeAnswer(
				text, betweenSandEisRepeatable, oSetting);
		betweenSandEisRepeatable.add(betweenSandEisRepeatableNo);
		
		// part 2: where the questions regarding excluding events go 
		
		text = new QuestionTreeItemText(
				"Are there any exceptional events, so that if any of them occurs the event sequence might be considered acceptable?");

		// Has an empty settings list. The EXCLUDING_EVENTS_EXIST value is set only by its answers.
		ScopeQuestionTreeQuestion excludingEventsExist = new ScopeQuestionTreeQuestion(
				text, new ArrayList<OptionSetting>(), 
				scope.getPropertyTemplate());
		
		text = new QuestionTreeItemText(
				"No");
		
		oSetting = new OptionSetting(Option.OptionName.EXCLUDING_EVENTS_EXIST,
				Option.OptionValue.NOT_ENFORCED);
		excludingEventsExistNo = new QuestionTreeAnswer(text, excludingEventsExist,
				oSetting, true);
		excludingEventsExist.add(excludingEventsExistNo);
		
		FormalParameter excludingFPs = excludingFP;
		
		itemContents = new  ArrayList<Object>();
		
		// Counted once and reused by both the limited-scope and the global-scope "Yes" texts. More
		// than one associated event gives the plural "any of the following events" wording. A
		// count of 0 or 1 gives the singular "If x" wording.
		int numExcludingEvents = excludingFPs.getNumberOfAssociatedEvents();
		if(numExcludingEvents > 1){
			itemContents.add("Yes. If any of the following events, ");
		} else{
			itemContents.add("Yes. If ");
		}
		
		itemContents.add(excludingFPs);
		itemContents.add(" occurs, the event sequence might be considered acceptable.");
		
		text = new QuestionTreeItemText(itemContents,
				propertyTemplate);		
		
		oSetting = new OptionSetting(Option.OptionName.EXCLUDING_EVENTS_EXIST,
				Option.OptionValue.ENFORCED);
		excludingEventsExistYes = new QuestionTreeAnswer(
				text, excludingEventsExist, oSetting, true);
		excludingEventsExist.add(excludingEventsExistYes);
		

		// The last argument is false, so this nested question offers all four exception choices.
		ScopeQuestionTreeQuestion chooseExcludingOptions = this.
		getQuestionAboutExcludingEventOptions(excludingFPs, false);
		excludingEventsExistYes.add(chooseExcludingOptions);
		
		// Added after whichScope (line 167), so the "Yes" answer for a limited scope leads to two
		// questions: the interval shape first, then exceptional events.
		scopeExistsYes.add(excludingEventsExist);
		
		
		
		text = new QuestionTreeItemText(
				"Are there any exceptional events, so that if any of them occurs the the event sequence might be considered acceptable?");

		// The exceptional-events question is built a second time instead of reusing
		// excludingEventsExist. Each answer is constructed with its parent question, so one node
		// cannot sit under both scopeExistsYes and scopeExistsNo. The fields
		// excludingEventsExistGlobalScopeYes and excludingEventsExistGlobalScopeNo identify
		// answers in this copy only.
		ScopeQuestionTreeQuestion excludingEventsExistGlobalScope = new ScopeQuestionTreeQuestion(
				text, new ArrayList<OptionSetting>(), propertyTemplate);		
		
		text = new QuestionTreeItemText(
				"No.");
		
		oSetting = new OptionSetting(Option.OptionName.EXCLUDING_EVENTS_EXIST,
				Option.OptionValue.NOT_ENFORCED);
		
		excludingEventsExistGlobalScopeNo = new QuestionTreeAnswer(text, 
				excludingEventsExistGlobalScope, oSetting, true);
		excludingEventsExistGlobalScope.add(excludingEventsExistGlobalScopeNo);
				
		itemContents = new  ArrayList<Object>();		
	
		if(numExcludingEvents > 1){
			itemContents.add("Yes. If any of the following events, ");
		} else{
			itemContents.add("Yes. If  ");
		}
		
		itemContents.add(excludingFPs);
		itemContents.add(" occurs, the event sequence might be considered acceptable.");
		
		text = new QuestionTreeItemText(itemContents,
				propertyTemplate);		

		oSetting = new OptionSetting(Option.OptionName.EXCLUDING_EVENTS_EXIST,
				Option.OptionValue.ENFORCED);

		// This Yes answer receives its child question before it is added to its parent. The
		// No-branch order is reversed, but both are complete before the question is attached under
		// scopeExistsNo.
		excludingEventsExistGlobalScopeYes = new QuestionTreeAnswer(
				text, excludingEventsExistGlobalScope, oSetting, true);
		
		// The last argument is true, so only the two "anywhere" choices are offered under a global
		// scope.
		ScopeQuestionTreeQuestion chooseExcludingOptionsGlobalScope = this.
		getQuestionAboutExcludingEventOptions(excludingFPs, true);
		excludingEventsExistGlobalScopeYes.add(chooseExcludingOptionsGlobalScope);
		excludingEventsExistGlobalScope.add(excludingEventsExistGlobalScopeYes);
		
		
		
		// add this complex decision tree onto our scopeexist No
		scopeExistsNo.add(excludingEventsExistGlobalScope);
	}
	
	/**
	 * Returns the "question" the user needs to answer to choose how the 
	 * excluding formal parameter designates exceptions.
	 * @param excludingEvent the excluding formal parameter
	 * @param globalScope whether we're part of the global scope or not
	 * 
	 * @return question about excluding events
	 */
	private ScopeQuestionTreeQuestion getQuestionAboutExcludingEventOptions(
			FormalParameter excludingEvent, boolean globalScope){
		
		ScopeQuestionTreeQuestion question = null;
		
		ArrayList<Object> itemContents = new ArrayList<Object>();
		
		// The excluding formal parameter is inserted as an object between the text fragments, in
		// the same way as s and e above.
		itemContents.add("The event sequence is considered acceptable if ");
		itemContents.add(excludingEvent);
		itemContents.add(" occurs:");
		
		QuestionTreeItemText text = new QuestionTreeItemText(itemContents,
				this.propertyTemplate);

		// Has an empty settings list. Each choice below sets EXCLUDING_OUTSIDE_SCOPE and
		// EXCLUDING_AFTER_VIOLATION together, so every path through this question fixes both
		// options.
		question = new ScopeQuestionTreeQuestion(
				text, new ArrayList<OptionSetting>(), this.propertyTemplate);
		
		// possible 'choices', i.e. combinations of options that are enforced:
		//      1. settings of EXCLUDING_OUTSIDE... that mean "within the scope"
		//      2. settings of EXCLUDING_AFTER_VIOLATION .. that mean "before any
		//           				behavior violation" 
	
		// choice 1: EXCLUDING_OUTSIDE_SCOPE = ENFORCED, EXCLUDING_AFTER VIOLATION = ENFORCED
		text = new QuestionTreeItemText(
				"anywhere in the event sequence.");
		// Choice 1: exceptions count anywhere in the sequence, even after a violation, so both
		// options are ENFORCED.
		Collection<OptionSetting> oSettings = new ArrayList<OptionSetting>();
		oSettings.add(new OptionSetting(Option.OptionName.EXCLUDING_OUTSIDE_SCOPE, 
				Option.OptionValue.ENFORCED));
		oSettings.add(new OptionSetting(Option.OptionName.EXCLUDING_AFTER_VIOLATION, 
				Option.OptionValue.ENFORCED));
		
		QuestionTreeAnswer choice1 = new QuestionTreeAnswer(text, question, 
							oSettings);
		question.add(choice1);
		
		// choice 2: EXCLUDING_OUTSIDE_SCOPE = ENFORCED, EXCLUDING_AFTER VIOLATION = NOT_ENFORCED 
		text = new QuestionTreeItemText(
				"anywhere in the event sequence before any behavior violation has been found.");
		// Choice 2: still anywhere in the sequence, but a violation found first cannot be excused,
		// so EXCLUDING_AFTER_VIOLATION is NOT_ENFORCED.
		oSettings = new ArrayList<OptionSetting>();
		oSettings.add(new OptionSetting(Option.OptionName.EXCLUDING_OUTSIDE_SCOPE, 
				Option.OptionValue.ENFORCED));
		oSettings.add(new OptionSetting(Option.OptionName.EXCLUDING_AFTER_VIOLATION, 
				Option.OptionValue.NOT_ENFORCED));
		
		QuestionTreeAnswer choice2 = new QuestionTreeAnswer(text, question, 
							oSettings);
		question.add(choice2);
		
		// With a global scope the behavior must hold throughout the whole event sequence, so only
		// the two EXCLUDING_OUTSIDE_SCOPE = ENFORCED choices are offered. The complete table is
		// outside/after-violation: 1 = E/E, 2 = E/N, 3 = N/E, 4 = N/N. A global scope gets choices
		// 1 and 2, and a limited scope gets all four.
		if(!globalScope){			
			// choice 3: EXCLUDING_OUTSIDE_SCOPE = NOT_ENFORCED, EXCLUDING_AFTER VIOLATION = ENFORCED 
			text = new QuestionTreeItemText(
					"within the designated scope.");
			// Choice 3: exceptions count only inside the scope, but they still count after a
			// violation.
			oSettings = new ArrayList<OptionSetting>();
			oSettings.add(new OptionSetting(Option.OptionName.EXCLUDING_OUTSIDE_SCOPE, 
					Option.OptionValue.NOT_ENFORCED));
			oSettings.add(new OptionSetting(Option.OptionName.EXCLUDING_AFTER_VIOLATION, 
					Option.OptionValue.ENFORCED));
			
			QuestionTreeAnswer choice3 = new QuestionTreeAnswer(text, question, 
								oSettings);
			question.add(choice3);
			
			// choice 4: EXCLUDING_OUTSIDE_SCOPE = NOT_ENFORCED, EXCLUDING_AFTER VIOLATION = NOT_ENFORCED 
			text = new QuestionTreeItemText(
					"within the designated scope and before any behavior violation has been found.");
			// Choice 4 is the narrowest: inside the scope and before any violation. Both options
			// are NOT_ENFORCED.
			oSettings = new ArrayList<OptionSetting>();
			oSettings.add(new OptionSetting(Option.OptionName.EXCLUDING_OUTSIDE_SCOPE, 
					Option.OptionValue.NOT_ENFORCED));
			oSettings.add(new OptionSetting(Option.OptionName.EXCLUDING_AFTER_VIOLATION, 
					Option.OptionValue.NOT_ENFORCED));
			
			QuestionTreeAnswer choice4 = new QuestionTreeAnswer(text, question, 
								oSettings);
			question.add(choice4);
			
		}
		
		return question;
	}


}
