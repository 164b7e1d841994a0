/*
 * Builds, at construction time, a fixed question-and-answer tree for a Behavior property template,
 * where each answer carries one or more option settings recording what choosing it means. The root
 * asks how many primary events there are. The one-event branch leads to a single question that
 * separates absence from two kinds of existence, while the two-event answer holds four follow-up
 * questions: how A and B interact, whether A may repeat, what may follow, and whether secondary
 * events exist. Question and answer text is built from lists that mix literal strings with the
 * template's A and B parameters, a C secondary-events parameter, and wording that switches between
 * singular and plural. Selected answer nodes are exposed in public fields so other code can reach
 * them after the constructor returns.
 */
package laser.propel.decisiontree.behavior;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import laser.propel.decisiontree.QuestionTreeAnswer;
import laser.propel.decisiontree.QuestionTreeItemText;
import laser.propel.decisiontree.QuestionTreeQuestion;
import laser.propel.decisiontree.QuestionTreeTemplate;
import laser.propel.decisiontree.SecondaryEventsCardinalitySensitiveText;
import laser.propel.environment.PropelException;
import laser.propel.property.PropertyTemplate;
import laser.propel.property.alphabet.FormalParameter;
import laser.propel.property.alphabet.FormalParameter.FormalParameterName;
import laser.propel.property.alphabet.SecondaryEventsParameter;
import laser.propel.property.option.Option.OptionName;
import laser.propel.property.option.Option.OptionValue;
import laser.propel.property.option.OptionSetting;

/**
 * BehaviorQuestionTreeTemplate is a subclass of {@link QuestionTreeTemplate} for Behavior
 * properties.
 *
 */
public class BehaviorQuestionTreeTemplate extends QuestionTreeTemplate {

	/**
	 * Set to node N4, the answer with WHICH_BEHAVIOR1 UNDECIDED and WHICH_BEHAVIOR2 NOT_ENFORCED.
	 * All of these public answer references are null until the constructor's call to
	 * createDecisionTree assigns them, and nothing else in this class assigns them.
	 */
	public QuestionTreeAnswer absenceBehaviorAnswer;
	/**
	 * Set to N5, the at-least-once answer: WHICH_BEHAVIOR2 ENFORCED and BOUNDED ENFORCED.
	 */
	public QuestionTreeAnswer existenceBehaviorAnswer1;
	/**
	 * Set to N6, the exactly-once answer; its settings differ from existenceBehaviorAnswer1 only
	 * in BOUNDED, which is NOT_ENFORCED here.
	 */
	public QuestionTreeAnswer existenceBehaviorAnswer2;
	/**
	 * Set to N10, the two-event answer that has both WHICH_BEHAVIOR options NOT_ENFORCED and no
	 * PRECEDENCY entry.
	 */
	public QuestionTreeAnswer precedenceBehaviorAnswer;
	/**
	 * Set to N9, the response answer with PRECEDENCY ENFORCED.
	 */
	public QuestionTreeAnswer responseBehaviorAnswer1;
	/**
	 * Set to N11, the answer whose text states both statements; its settings match
	 * responseBehaviorAnswer1 except PRECEDENCY, which is NOT_ENFORCED.
	 */
	public QuestionTreeAnswer responseBehaviorAnswer2;
	/**
	 * Set to N2, the "One event" answer, which sets HOW_MANY_PRIMARY_EVENTS to ENFORCED.
	 */
	public QuestionTreeAnswer blankBehaviorAnswer1;
	/**
	 * Set to N7, the "Two events" answer with HOW_MANY_PRIMARY_EVENTS NOT_ENFORCED; N7 is the
	 * parent of four question nodes.
	 */
	public QuestionTreeAnswer blankBehaviorAnswer2;

	/**
	 * The tree is built once per instance, after super(property) has run; createDecisionTree then
	 * reads the inherited propertyTemplate for every parameter lookup and item text.
	 */
	public BehaviorQuestionTreeTemplate(PropertyTemplate property) {
		super(property);
		createDecisionTree();
	}

	/**
	 * Builds every node top-down, in numeric order, so a parent always exists before its children.
	 * Each question is attached under its parent answer, or under the root through
	 * addRootQuestion. Each answer is constructed with its parent question and then also added to
	 * that question with add.
	 */
	private void createDecisionTree() {

		// Get A and B
		FormalParameter A= null, B= null;
		// Both lookups share one try block, so if the A lookup throws, B is not attempted. After
		// the message is printed, construction carries on, and any parameter not found stays null
		// and is still placed into the text lists below.
		try {
			A= propertyTemplate.getFormalParameter(FormalParameterName.A);
			B= propertyTemplate.getFormalParameter(FormalParameterName.B);
		} 
		catch (PropelException e) {
			System.out.println("Can't find the requested FPs");
		}

		// These four locals are reassigned for every node; it and optionSettings get a new
		// ArrayList before each use, so no two nodes are handed the same list object.
		QuestionTreeItemText qTI;
		OptionSetting optionSetting;
		Collection<OptionSetting> optionSettings;
		List<Object> it;

		// Node #1 - The first question node
		qTI= new QuestionTreeItemText("How many events of primary interest are there in this behavior?");
		QuestionTreeQuestion N1 = new QuestionTreeQuestion(qTI, propertyTemplate);
		// N1 is the only root question; its answers N2 and N7 split the tree by how many primary
		// events the behavior has.
		addRootQuestion(N1);

		// Node #2 - First option for N1
		qTI= new QuestionTreeItemText("One event");
		optionSetting= new OptionSetting(OptionName.HOW_MANY_PRIMARY_EVENTS, OptionValue.ENFORCED);
		// Answers directly under N1, N3 and N8 use the constructor that takes true as its third
		// argument; every later answer uses the three-argument form.
		QuestionTreeAnswer N2= new QuestionTreeAnswer(qTI, N1, true, optionSetting);
		N1.add(N2);

		this.blankBehaviorAnswer1= N2;

		// Node #3 - Leads from the first option from node #1
		it = new ArrayList<Object>();
		it.add("Which of the following choices best describes the restriction on ");
		it.add(A);
		it.add("?");
		qTI= new QuestionTreeItemText(it,propertyTemplate);
		QuestionTreeQuestion N3 = new QuestionTreeQuestion(qTI, propertyTemplate);
		// N3 is the only question on the one-event branch, and its three answers are the leaves of
		// that side.
		N2.add(N3);

		// Node #4 -Leads from the first option from node #3
		optionSettings= new ArrayList<OptionSetting>();
		// All three N3 answers set WHICH_BEHAVIOR1 to UNDECIDED and are told apart by
		// WHICH_BEHAVIOR2 and BOUNDED: N4 has WHICH_BEHAVIOR2 NOT_ENFORCED and no BOUNDED entry,
		// N5 has ENFORCED with BOUNDED ENFORCED, and N6 has ENFORCED with BOUNDED NOT_ENFORCED.
		optionSetting= new OptionSetting(OptionName.WHICH_BEHAVIOR1, OptionValue.UNDECIDED);
		optionSettings.add(optionSetting);
		optionSetting= new OptionSetting(OptionName.WHICH_BEHAVIOR2, OptionValue.NOT_ENFORCED);
		optionSettings.add(optionSetting);
		it = new ArrayList<Object>();
		it.add(A);
		it.add(" is never allowed to occur.");
		qTI= new QuestionTreeItemText(it,propertyTemplate);
		QuestionTreeAnswer N4 = new QuestionTreeAnswer(qTI, N3, true, optionSettings);
		N3.add(N4);

		this.absenceBehaviorAnswer= N4;

		// Node #5 -Leads from the second option from node #3
		optionSettings= new ArrayList<OptionSetting>();
		optionSetting= new OptionSetting(OptionName.WHICH_BEHAVIOR1, OptionValue.UNDECIDED);
		optionSettings.add(optionSetting);
		optionSetting= new OptionSetting(OptionName.WHICH_BEHAVIOR2, OptionValue.ENFORCED);
		optionSettings.add(optionSetting);
		// BOUNDED is ENFORCED for the at-least-once answer; N6 below reverses only this entry.
		optionSetting= new OptionSetting(OptionName.BOUNDED, OptionValue.ENFORCED);
		optionSettings.add(optionSetting);
		it = new ArrayList<Object>();
		it.add(A);
		it.add(" is required to occur at least once.");
		qTI= new QuestionTreeItemText(it,propertyTemplate);
		QuestionTreeAnswer N5 = new QuestionTreeAnswer(qTI, N3, true, optionSettings);
		N3.add(N5);

		this.existenceBehaviorAnswer1= N5;

		// Node #6 - Leads from the third choice from node #3
		optionSettings= new ArrayList<OptionSetting>();
		optionSetting= new OptionSetting(OptionName.WHICH_BEHAVIOR1, OptionValue.UNDECIDED);
		optionSettings.add(optionSetting);
		optionSetting= new OptionSetting(OptionName.WHICH_BEHAVIOR2, OptionValue.ENFORCED);
		optionSettings.add(optionSetting);
		optionSetting= new OptionSetting(OptionName.BOUNDED, OptionValue.NOT_ENFORCED);
		optionSettings.add(optionSetting);
		it = new ArrayList<Object>();
		it.add(A);
		it.add(" is required to occur exactly once.");
		qTI= new QuestionTreeItemText(it,propertyTemplate);
		QuestionTreeAnswer N6 = new QuestionTreeAnswer(qTI, N3, true, optionSettings);
		N3.add(N6);

		this.existenceBehaviorAnswer2= N6;

		// Node #7 - The second option from N1
		qTI= new QuestionTreeItemText("Two events");
		// HOW_MANY_PRIMARY_EVENTS takes the opposite value to N2, so the choice made at N1 is
		// recorded in this single option.
		optionSetting= new OptionSetting(OptionName.HOW_MANY_PRIMARY_EVENTS, OptionValue.NOT_ENFORCED);
		QuestionTreeAnswer N7= new QuestionTreeAnswer(qTI, N1, true, optionSetting);
		N1.add(N7);

		this.blankBehaviorAnswer2= N7;

		// Node #8 - Yields two-event behaviors as a question node
		it = new ArrayList<Object>();
		it.add("Which of the following choices best describes how ");
		it.add(A);
		it.add(" and ");
		it.add(B);
		it.add(" interact?");
		qTI= new QuestionTreeItemText(it,propertyTemplate);
		QuestionTreeQuestion N8 = new QuestionTreeQuestion(qTI, propertyTemplate);
		// N7 receives four child questions in turn: N8, N18, N21 and N35, each with its own
		// answers.
		N7.add(N8);

		// Node #9 - Leads to a response-relationship behavior
		optionSettings= new ArrayList<OptionSetting>();
		// All N8 answers set WHICH_BEHAVIOR1 to NOT_ENFORCED. N9 and N11 both set WHICH_BEHAVIOR2
		// to UNDECIDED and differ only in PRECEDENCY, which is ENFORCED for N9 and NOT_ENFORCED
		// for N11. N10 sets WHICH_BEHAVIOR2 to NOT_ENFORCED and has no PRECEDENCY entry.
		optionSetting= new OptionSetting(OptionName.WHICH_BEHAVIOR1, OptionValue.NOT_ENFORCED);
		optionSettings.add(optionSetting);
		optionSetting= new OptionSetting(OptionName.WHICH_BEHAVIOR2, OptionValue.UNDECIDED);
		optionSettings.add(optionSetting);
		optionSetting= new OptionSetting(OptionName.PRECEDENCY, OptionValue.ENFORCED);
		optionSettings.add(optionSetting);
		it = new ArrayList<Object>();
		it.add("If ");
		it.add(A);
		it.add(" occurs, ");
		it.add(B);
		it.add(" is required to occur subsequently.");
		qTI= new QuestionTreeItemText(it,propertyTemplate);
		QuestionTreeAnswer N9 = new QuestionTreeAnswer(qTI, N8, true, optionSettings);
		N8.add(N9);

		this.responseBehaviorAnswer1= N9;

		// Node #10 - Leads to a precedence-relationship behavior
		optionSettings= new ArrayList<OptionSetting>();
		optionSetting= new OptionSetting(OptionName.WHICH_BEHAVIOR1, OptionValue.NOT_ENFORCED);
		optionSettings.add(optionSetting);
		optionSetting= new OptionSetting(OptionName.WHICH_BEHAVIOR2, OptionValue.NOT_ENFORCED);
		optionSettings.add(optionSetting);
		it = new ArrayList<Object>();
		it.add(B);
		// This text names B first, reversing the A-then-B order used in N9.
		it.add(" is not allowed to occur until after ");
		it.add(A);
		it.add(" occurs.");
		qTI= new QuestionTreeItemText(it,propertyTemplate);
		QuestionTreeAnswer N10 = new QuestionTreeAnswer(qTI, N8, true, optionSettings);
		N8.add(N10);

		this.precedenceBehaviorAnswer= N10;

		// Node #11 - Leads to a response-relationship behavior
		optionSettings= new ArrayList<OptionSetting>();
		optionSetting= new OptionSetting(OptionName.WHICH_BEHAVIOR1, OptionValue.NOT_ENFORCED);
		optionSettings.add(optionSetting);
		optionSetting= new OptionSetting(OptionName.WHICH_BEHAVIOR2, OptionValue.UNDECIDED);
		optionSettings.add(optionSetting);
		optionSetting= new OptionSetting(OptionName.PRECEDENCY, OptionValue.NOT_ENFORCED);
		optionSettings.add(optionSetting);
		it = new ArrayList<Object>();
		// A and B appear several times in this text; each occurrence is a separate list element
		// referring to the same FormalParameter object.
		it.add("Both statements describe how ");
		it.add(A);
		it.add(" and ");
		it.add(B);
		it.add(" interact: if ");
		it.add(A);
		it.add(" occurs, ");
		it.add(B);
		it.add(" is required to occur subsequently, and ");
		it.add(B);
		it.add(" is not allowed to occur until after ");
		it.add(A);
		it.add(" occurs.");
		qTI= new QuestionTreeItemText(it,propertyTemplate);
		QuestionTreeAnswer N11 = new QuestionTreeAnswer(qTI, N8, true, optionSettings);
		N8.add(N11);


		this.responseBehaviorAnswer2= N11;


		// Node #12 - Is NY needed
		it = new ArrayList<Object>();
		it.add("Is ");
		it.add(A);
		it.add(" required to occur?");
		qTI= new QuestionTreeItemText(it,propertyTemplate);
		QuestionTreeQuestion N12 = new QuestionTreeQuestion(qTI, propertyTemplate);
		// Note: same question node for both N9(response1) and N11(response2)
		N9.add(N12);
		// Because the same N12 object is added under N11 as well as N9, one pair of answers, N13
		// and N14, serves both response choices, and any edit to N12 or its answers affects both
		// paths.
		N11.add(N12);

		// Node #13 - Yes to Node #12
		optionSetting= new OptionSetting(OptionName.NULLITY, OptionValue.NOT_ENFORCED);
		it = new ArrayList<Object>();
		it.add("Yes, ");
		it.add(A);
		it.add(" is required to occur.");
		qTI= new QuestionTreeItemText(it,propertyTemplate);
		QuestionTreeAnswer N13 = new QuestionTreeAnswer(qTI, N12, optionSetting);
		N12.add(N13);

		// Node #14 - No to Node #12
		optionSetting= new OptionSetting(OptionName.NULLITY, OptionValue.ENFORCED);
		it = new ArrayList<Object>();
		it.add("No, ");
		it.add(A);
		it.add(" is not required to occur.");
		qTI= new QuestionTreeItemText(it,propertyTemplate);
		QuestionTreeAnswer N14 = new QuestionTreeAnswer(qTI, N12, optionSetting);
		N12.add(N14);

		// Node #15 - Is NY needed for the precedence behavior?
		it = new ArrayList<Object>();
		it.add("Is ");
		it.add(A);
		it.add(" required to occur, whether or not ");
		it.add(B);
		it.add(" eventually occurs?");
		qTI= new QuestionTreeItemText(it,propertyTemplate);
		QuestionTreeQuestion N15 = new QuestionTreeQuestion(qTI, propertyTemplate);
		// N15 plays the same role for the precedence answer that N12 plays for the response
		// answers, with wording that also mentions B.
		N10.add(N15);

		// Node #16 - Yes to N15
		optionSetting= new OptionSetting(OptionName.NULLITY, OptionValue.NOT_ENFORCED);
		it = new ArrayList<Object>();
		it.add("Yes, ");
		it.add(A);
		it.add(" is required to occur, whether or not ");
		it.add(B);
		it.add(" eventually occurs.");	
		qTI= new QuestionTreeItemText(it,propertyTemplate);
		QuestionTreeAnswer N16 = new QuestionTreeAnswer(qTI, N15, optionSetting);
		N15.add(N16);

		// Node #17 - No to N15
		optionSetting= new OptionSetting(OptionName.NULLITY, OptionValue.ENFORCED);
		it = new ArrayList<Object>();
		it.add("No, ");
		it.add(A);
		it.add(" is not required to occur and, if it does not occur, ");
		it.add(B);
		it.add(" is never allowed to occur.");
		qTI= new QuestionTreeItemText(it,propertyTemplate);
		QuestionTreeAnswer N17 = new QuestionTreeAnswer(qTI, N15, optionSetting);
		N15.add(N17);

		// Node #18 -Question for PrA
		it = new ArrayList<Object>();
		it.add("After ");
		it.add(A);
		it.add(" occurs, is ");
		it.add(A);
		it.add(" allowed to occur again before the first subsequent ");
		it.add(B);
		it.add(" occurs?");
		qTI= new QuestionTreeItemText(it,propertyTemplate);
		QuestionTreeQuestion N18 = new QuestionTreeQuestion(qTI, propertyTemplate);
		N7.add(N18);

		// Node #19 - Yes to Node #18
		optionSetting= new OptionSetting(OptionName.PRE_ARITY, OptionValue.ENFORCED);
		it = new ArrayList<Object>();
		it.add("Yes, ");
		it.add(A);
		it.add(" is allowed to occur again, zero or more times, before the first subsequent ");
		it.add(B);
		it.add(" occurs.");
		qTI= new QuestionTreeItemText(it,propertyTemplate);
		QuestionTreeAnswer N19 = new QuestionTreeAnswer(qTI, N18, optionSetting);
		N18.add(N19);

		// Node #20 - No to Node #18
		optionSetting= new OptionSetting(OptionName.PRE_ARITY, OptionValue.NOT_ENFORCED);
		it = new ArrayList<Object>();
		it.add("No, ");
		it.add(A);
		it.add(" is not allowed to occur again before the first subsequent ");
		it.add(B);
		it.add(" occurs.");
		qTI= new QuestionTreeItemText(it,propertyTemplate);
		QuestionTreeAnswer N20 = new QuestionTreeAnswer(qTI, N18, optionSetting);
		N18.add(N20);

		// Node #21 -Question for FiA
		it = new ArrayList<Object>();
		it.add("After ");
		it.add(A);
		it.add(" and the first subsequent ");
		it.add(B);
		it.add(" occur, is ");
		it.add(A);
		it.add(" allowed to occur again?");
		qTI= new QuestionTreeItemText(it,propertyTemplate);
		QuestionTreeQuestion N21 = new QuestionTreeQuestion(qTI, propertyTemplate);
		// N21 asks about A after the A/B pair. Its yes answer leads to N24 and its no answer leads
		// to N28, and both of those ask whether B may recur.
		N7.add(N21);

		// Node #22 - Yes to Node #21
		optionSetting= new OptionSetting(OptionName.FINALIZATION, OptionValue.ENFORCED);
		it = new ArrayList<Object>();
		it.add("Yes, ");
		it.add(A);
		it.add(" is allowed to occur again.");
		qTI= new QuestionTreeItemText(it,propertyTemplate);
		QuestionTreeAnswer N22 = new QuestionTreeAnswer(qTI, N21, optionSetting);
		N21.add(N22);

		// Node #23 - No to Node #21
		// Finalization and repeatability are both set to non-enforced, since A may
		// never occur again after the A/B
		optionSettings= new ArrayList<OptionSetting>();
		optionSetting= new OptionSetting(OptionName.FINALIZATION, OptionValue.NOT_ENFORCED);
		optionSettings.add(optionSetting);
		// REPEATABILITY is already fixed on this answer, so the N28 path below never reaches the
		// repeatability question N31.
		optionSetting= new OptionSetting(OptionName.REPEATABILITY, OptionValue.NOT_ENFORCED);
		optionSettings.add(optionSetting);
		it = new ArrayList<Object>();
		it.add("No, ");
		it.add(A);
		it.add(" is not allowed to occur again.");
		qTI= new QuestionTreeItemText(it,propertyTemplate);
		QuestionTreeAnswer N23 = new QuestionTreeAnswer(qTI, N21, optionSettings);
		N21.add(N23);

		// Node #24 - Question for PoA and RoP following Node #22
		it = new ArrayList<Object>();
		it.add("Is ");
		it.add(B);
		it.add(" allowed to occur again?");
		qTI= new QuestionTreeItemText(it,propertyTemplate);
		QuestionTreeQuestion N24 = new QuestionTreeQuestion(qTI, propertyTemplate);
		// Three answers follow. N25 and N27 each set two options, while N26 sets only POST_ARITY
		// and leaves REPEATABILITY to question N31.
		N22.add(N24);

		// Node #25 - Yes to Node #24
		optionSettings= new ArrayList<OptionSetting>();
		// N25 and N27 both set POST_ARITY to NOT_ENFORCED and differ only in REPEATABILITY, which
		// is ENFORCED for N25 and NOT_ENFORCED for N27.
		optionSetting= new OptionSetting(OptionName.POST_ARITY, OptionValue.NOT_ENFORCED);
		optionSettings.add(optionSetting);
		optionSetting= new OptionSetting(OptionName.REPEATABILITY, OptionValue.ENFORCED);
		optionSettings.add(optionSetting);
		it = new ArrayList<Object>();
		it.add("Yes, ");
		it.add(B);
		it.add(" is allowed to occur again, but not until after another ");
		it.add(A);
		it.add(" occurs. If another ");
		it.add(A);
		it.add(" does occur, the situation is the same as when the first ");
		it.add(A);
		it.add(" occurred, meaning that the restrictions described on any events that take place after that occurrence would again apply.");
		qTI= new QuestionTreeItemText(it,propertyTemplate);
		QuestionTreeAnswer N25 = new QuestionTreeAnswer(qTI, N24, optionSettings);
		N24.add(N25);

		// Node #26 - Second yes to Node #24
		optionSetting= new OptionSetting(OptionName.POST_ARITY, OptionValue.ENFORCED);
		it = new ArrayList<Object>();
		it.add("Yes, ");
		it.add(B);
		it.add(" is allowed to occur again, zero or more times, whether or not another ");
		it.add(A);
		it.add(" occurs.");
		qTI= new QuestionTreeItemText(it,propertyTemplate);
		QuestionTreeAnswer N26 = new QuestionTreeAnswer(qTI, N24, optionSetting);
		N24.add(N26);

		// Node #27 - No to Node #24
		optionSettings= new ArrayList<OptionSetting>();
		optionSetting= new OptionSetting(OptionName.POST_ARITY, OptionValue.NOT_ENFORCED);
		optionSettings.add(optionSetting);
		optionSetting= new OptionSetting(OptionName.REPEATABILITY, OptionValue.NOT_ENFORCED);
		optionSettings.add(optionSetting);
		it = new ArrayList<Object>();
		it.add("No, ");
		it.add(B);
		it.add(" is not allowed to occur again.");
		qTI= new QuestionTreeItemText(it,propertyTemplate);
		QuestionTreeAnswer N27 = new QuestionTreeAnswer(qTI, N24, optionSettings);
		N24.add(N27);

		// Node #28 - Is PoA needed for the A/B
		it = new ArrayList<Object>();
		it.add("Is ");
		it.add(B);
		it.add(" allowed to occur again?");
		qTI= new QuestionTreeItemText(it,propertyTemplate);
		QuestionTreeQuestion N28 = new QuestionTreeQuestion(qTI, propertyTemplate);
		// N28 repeats N24's wording, but its answers set only POST_ARITY, because N23 has already
		// set REPEATABILITY.
		N23.add(N28);

		// Node #29 - Yes to N28
		optionSetting= new OptionSetting(OptionName.POST_ARITY, OptionValue.ENFORCED);
		it = new ArrayList<Object>();
		it.add("Yes, ");
		it.add(B);
		it.add(" is allowed to occur again, zero or more times.");
		qTI= new QuestionTreeItemText(it,propertyTemplate);
		QuestionTreeAnswer N29 = new QuestionTreeAnswer(qTI, N28, optionSetting);
		N28.add(N29);

		// Node #30 - No to N28
		optionSetting= new OptionSetting(OptionName.POST_ARITY, OptionValue.NOT_ENFORCED);
		it = new ArrayList<Object>();
		it.add("No, ");
		it.add(B);
		it.add(" is not allowed to occur again.");
		qTI= new QuestionTreeItemText(it,propertyTemplate);
		QuestionTreeAnswer N30 = new QuestionTreeAnswer(qTI, N28, optionSetting);
		N28.add(N30);

		// Node #31 - Repeatability question following Node #26
		it = new ArrayList<Object>();
		it.add("If another ");
		it.add(A);
		it.add(" does occur, is the situation is the same as when the first ");
		it.add(A);
		it.add(" occurred, meaning that the restrictions described on any events that take place after that occurrence would again apply?");
		qTI= new QuestionTreeItemText(it,propertyTemplate);
		QuestionTreeQuestion N31 = new QuestionTreeQuestion(qTI, propertyTemplate);
		// Only N26 leads to N31, so REPEATABILITY is asked as a separate question only when B may
		// recur regardless of A.
		N26.add(N31);

		// Node #32 - Yes to Node #31
		optionSetting= new OptionSetting(OptionName.REPEATABILITY, OptionValue.ENFORCED);
		it = new ArrayList<Object>();
		it.add("Yes, if ");
		it.add(A);
		it.add(" does occur again, the restrictions described on those events would again apply.");
		qTI= new QuestionTreeItemText(it,propertyTemplate);
		QuestionTreeAnswer N32 = new QuestionTreeAnswer(qTI, N31, optionSetting);
		N31.add(N32);

		// Node #33 - No to Node #31
		optionSetting= new OptionSetting(OptionName.REPEATABILITY, OptionValue.NOT_ENFORCED);
		it = new ArrayList<Object>();
		it.add("No, even if ");
		it.add(A);
		it.add(" does occur again, there are no restrictions on the occurrences of any future events.");
		qTI= new QuestionTreeItemText(it,propertyTemplate);
		QuestionTreeAnswer N33 = new QuestionTreeAnswer(qTI, N31, optionSetting);
		N31.add(N33);

		// Secondary events parameter C
		SecondaryEventsParameter CParm = new SecondaryEventsParameter(propertyTemplate, "C");

		// Node #35 - Question for N7 (two events)
		qTI= new QuestionTreeItemText("Are there any events of secondary interest in this behavior?");
		QuestionTreeQuestion N35 = new QuestionTreeQuestion(qTI, propertyTemplate);
		// N35 is the fourth question under N7; its yes answer N36 carries a follow-up question,
		// while its no answer N40 carries none.
		N7.add(N35);

		// Node #36 - Yes to N35
		optionSetting= new OptionSetting(OptionName.SECONDARY_EVENTS_EXIST, OptionValue.ENFORCED);
		it = new ArrayList<Object>();
		it.add("Yes, there ");
		// Each SecondaryEventsCardinalitySensitiveText holds two wordings for the same slot in the
		// sentence, the first singular and the second plural.
		it.add(new SecondaryEventsCardinalitySensitiveText(propertyTemplate,"is an event","are events"));
		it.add(" of secondary interest in this behavior: ");
		it.add(new SecondaryEventsCardinalitySensitiveText(propertyTemplate,"it is ","they are "));
		it.add(CParm);
		it.add(".");
		qTI= new QuestionTreeItemText(it,propertyTemplate);
		QuestionTreeAnswer N36 = new QuestionTreeAnswer(qTI, N35, optionSetting);
		N35.add(N36);

		// Node #37 - Immediacy question
		it = new ArrayList<Object>();
		it.add("After ");
		it.add(A);
		it.add(" occurs, ");
		it.add(new SecondaryEventsCardinalitySensitiveText(propertyTemplate, "is the event", "are the events"));
		it.add(" of secondary interest in this behavior allowed to occur before the first subsequent ");
		it.add(B);
		it.add(" occurs?");
		qTI= new QuestionTreeItemText(it,propertyTemplate);
		QuestionTreeQuestion N37 = new QuestionTreeQuestion(qTI, propertyTemplate);
		N36.add(N37);

		// Node #38 - Yes to Node #37 (Imm is on)
		optionSetting= new OptionSetting(OptionName.IMMEDIACY, OptionValue.ENFORCED);
		it = new ArrayList<Object>();
		it.add("Yes, after ");
		it.add(A);
		it.add(" occurs, ");
		it.add(new SecondaryEventsCardinalitySensitiveText(propertyTemplate, "the event", "all the events"));
		it.add(" of secondary interest in this behavior ");
		it.add(new SecondaryEventsCardinalitySensitiveText(propertyTemplate, "is", "are"));
		it.add(" allowed to occur zero or more times before the first subsequent ");
		it.add(B);
		it.add(" occurs.");
		qTI= new QuestionTreeItemText(it,propertyTemplate);
		QuestionTreeAnswer N38 = new QuestionTreeAnswer(qTI, N37, optionSetting);
		N37.add(N38);

		// Node #39 - No to Node #37 (Imm is off)
		optionSetting= new OptionSetting(OptionName.IMMEDIACY, OptionValue.NOT_ENFORCED);
		it = new ArrayList<Object>();
		it.add("No, after ");
		it.add(A);
		it.add(" occurs, ");
		// The paired wordings here are not the singular and plural of one phrase: the singular
		// pairs "the event" with "is not", while the plural carries the negation in "none of the
		// events" and pairs it with "are".
		it.add(new SecondaryEventsCardinalitySensitiveText(propertyTemplate, "the event", "none of the events"));
		it.add(" of secondary interest in this behavior ");
		it.add(new SecondaryEventsCardinalitySensitiveText(propertyTemplate, "is not", "are"));
		it.add(" allowed to occur before the first subsequent ");
		it.add(B);
		it.add(" occurs.");
		qTI= new QuestionTreeItemText(it,propertyTemplate);
		QuestionTreeAnswer N39 = new QuestionTreeAnswer(qTI, N37, optionSetting);
		N37.add(N39);

		// Node #40 - No to Node #35 (No CEs)
		optionSetting= new OptionSetting(OptionName.SECONDARY_EVENTS_EXIST, OptionValue.NOT_ENFORCED);
		qTI= new QuestionTreeItemText("No, there are no events of secondary interest in this behavior.");
		QuestionTreeAnswer N40 = new QuestionTreeAnswer(qTI, N35, optionSetting);
		N35.add(N40);

	}


}
