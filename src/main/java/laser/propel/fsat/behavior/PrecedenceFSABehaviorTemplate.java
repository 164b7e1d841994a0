/*
 * Builds, in one long method, the template automaton for a behavior over two formal parameters A
 * and B: a start state, two further states, a trap state, and the labelled transitions between
 * them. From the start state an A label leads to state 2 and a B label leads to the trap, and
 * state 2 and state 3 pass back and forth on B and A. The method first makes base label items and
 * registers their labels, then clones those items into multi-labels so that each transition owns
 * its own items. Most multi-labels and transitions carry lists of settings keyed on option values
 * (nullity, immediacy, pre-arity, post-arity, repeatability, finalization, pre-finalization),
 * often with lists of context option sets; the method only builds and stores these settings and
 * picks among none of them. Transitions are created knowing only the state they reach and are
 * attached to their source states by the addOutgoingTransition calls at the end, so each one here
 * goes through both addTransition and that final block.
 */
package laser.propel.fsat.behavior;

import java.util.Collection;
import java.util.LinkedList;
import java.util.Vector;

import laser.propel.fsat.FSATState;
import laser.propel.fsat.FSATTransition;
import laser.propel.fsat.FSATTransitionLabel;
import laser.propel.fsat.MultiLabel;
import laser.propel.fsat.MultiLabelItem;
import laser.propel.fsat.MultiLabelSetting;
import laser.propel.fsat.StateSetting;
import laser.propel.fsat.TransitionSetting;
import laser.propel.property.PropertyTemplate;
import laser.propel.property.alphabet.FormalParameter;
import laser.propel.property.behavior.PrecedenceBehaviorTemplate;
import laser.propel.property.option.Option;
import laser.propel.property.option.OptionSetting;

/**
 * <code>PrecedenceFSABehaviorTemplate</code> is a behavior for a <code>Fragment</code> for the
 * alphabet symbols formal parameter A precedes B.
 */
public class PrecedenceFSABehaviorTemplate extends FSABehaviorTemplate {

	/**
	 * Construct the instance.
	 */
	public PrecedenceFSABehaviorTemplate(PropertyTemplate propertyTemplate){
		// Passes the template straight to the base class; nothing of the automaton is built here,
		// and createFSATemplate later obtains its property template through getBehaviorTemplate()
		// rather than from this argument.
		super(propertyTemplate);
	}
	
	/**
	 * Creates the automaton corresponding to the behavior, using the current
	 * settings for property enforcements.
	 */
	@Override
	protected void createFSATemplate() {
		// Every label, state, setting, multi-label and transition built below is given this same
		// template object as its last argument, so they all refer to one property template.
		PropertyTemplate propertyTemplate = getBehaviorTemplate().getPropertyTemplate();
		
		// The cast assumes the behavior template held by the base class is a
		// PrecedenceBehaviorTemplate; any other type makes this line throw ClassCastException
		// before anything has been added to the automaton.
		FormalParameter AParameter = ((PrecedenceBehaviorTemplate)getBehaviorTemplate()).getAParameter();
		// Both parameters are fetched before any label exists, because every base label item below
		// is built from A, B or a list holding them.
		FormalParameter BParameter = ((PrecedenceBehaviorTemplate)getBehaviorTemplate()).getBParameter();
		// Create multi-label items
		MultiLabelItem ALabelItem = new MultiLabelItem(new FSATTransitionLabel(AParameter,getAlphabet(),propertyTemplate));
		// Only the base items' labels are registered through addLabel; the multi-labels below hold
		// clones made with cloneMe, so these base items act as prototypes, except that
		// periodLabelItem itself later joins the state 3 self-loop multi-label.
		addLabel(ALabelItem.getLabel());
		MultiLabelItem BLabelItem = new MultiLabelItem(new FSATTransitionLabel(BParameter,getAlphabet(),propertyTemplate));
		addLabel(BLabelItem.getLabel());
		// The whole-alphabet item is built from a FormalParameter made with ALL_ALPHABET rather
		// than from A or B; it is placed directly in the state 3 self-loop multi-label and is also
		// the source of the trap self-loop's clone.
		MultiLabelItem periodLabelItem = new MultiLabelItem(new FSATTransitionLabel(new FormalParameter(FormalParameter.FormalParameterName.ALL_ALPHABET),getAlphabet(),propertyTemplate));
		addLabel(periodLabelItem.getLabel());

		// From here the items are built from Vector lists of parameters instead of a single
		// parameter: a list holding only A here, then A and B, then only B. The variable names
		// call these the not forms; the code itself only shows which parameters each list holds.
		Vector<FormalParameter> labels = new Vector<FormalParameter>();
		labels.add(AParameter);
		MultiLabelItem notALabelItem = new MultiLabelItem(new FSATTransitionLabel(labels,getAlphabet(),propertyTemplate));
		addLabel(notALabelItem.getLabel());

		// A fresh Vector is assigned instead of clearing the old one, so the A-only list already
		// handed to the previous label constructor is left as it was.
		labels = new Vector<FormalParameter>();
		labels.add(AParameter);
		labels.add(BParameter);
		MultiLabelItem notABLabelItem = new MultiLabelItem(new FSATTransitionLabel(labels,getAlphabet(),propertyTemplate));
		addLabel(notABLabelItem.getLabel());

		// Reuses the A-and-B Vector but through the constructor with an extra false argument; this
		// item's label is not passed to addLabel, and the item is used only through its clone on
		// the state 3 to trap multi-label.
		MultiLabelItem ABLabelItem = new MultiLabelItem(new FSATTransitionLabel(labels,false,getAlphabet(),propertyTemplate));

		// Again a new Vector, this time holding only B, so neither of the two lists handed to
		// earlier constructors is changed.
		labels = new Vector<FormalParameter>();
		labels.add(BParameter);
		MultiLabelItem notBLabelItem = new MultiLabelItem(new FSATTransitionLabel(labels,getAlphabet(),propertyTemplate));
		addLabel(notBLabelItem.getLabel());

		
		// Create states
		LinkedList<StateSetting> ssettings = new LinkedList<StateSetting>();
		// State 1
		OptionSetting optionSetting = new OptionSetting(Option.OptionName.NULLITY,Option.OptionValue.UNDECIDED);
		// The start state's settings are keyed on the NULLITY option alone, one setting per value,
		// and the two booleans differ by value: false and false when undecided, true and true when
		// enforced, true and false when not enforced.
		ssettings.add(new StateSetting(optionSetting,false,false,propertyTemplate));
		optionSetting = new OptionSetting(Option.OptionName.NULLITY,Option.OptionValue.ENFORCED);
		ssettings.add(new StateSetting(optionSetting,true,true,propertyTemplate));
		optionSetting = new OptionSetting(Option.OptionName.NULLITY,Option.OptionValue.NOT_ENFORCED);
		ssettings.add(new StateSetting(optionSetting,true,false,propertyTemplate));
		// Only state 1 is given a settings list; states 2 and 3 are built with a single true
		// argument and the trap with neither.
		FSATState state1 = new FSATState(this,ssettings);
		addState(state1);
		// The start state is marked twice, once on the automaton through setStartState and once on
		// the state object itself, so code reading either side finds state 1 as the start.
		setStartState(state1);
		state1.setStartState(true);

		// State 2
		FSATState state2 = new FSATState(this,true);
		// States 2 and 3 are built alike, each with the single true argument and no nullity
		// settings, and are told apart only by the transitions attached to them at the end.
		addState(state2);

		// State 3
		FSATState state3 = new FSATState(this,true);
		addState(state3);

		// Trap
		FSATState trap = new FSATState(this);
		addState(trap);
		// Only this state is flagged as a trap; every transition into the trap below targets this
		// one object, and its sole outgoing transition is the self-loop on the whole-alphabet
		// label.
		trap.setTrap(true);

		// Each fixed transition gets its own clone of a base item wrapped in a one-item
		// MultiLabel; the clone is linked back with setMultiLabel only after the MultiLabel is
		// built, because the MultiLabel constructor needs the item first, and setChangeable(false)
		// freezes it.
		MultiLabelItem startLabelNotABLabelItem = notABLabelItem.cloneMe();
		MultiLabel startLabel = new MultiLabel("not(A,B) self-loop multi-label",startLabelNotABLabelItem,propertyTemplate);
		startLabelNotABLabelItem.setMultiLabel(startLabel);
		startLabelNotABLabelItem.setChangeable(false);
		addMultiLabel(startLabel);

		// A-item clone for the state 1 to state 2 transition: a single fixed item with no settings
		// list, unlike the multi-labels on state 2 and state 3.
		MultiLabelItem ALabelALabelItem = ALabelItem.cloneMe();
		MultiLabel ALabel = new MultiLabel("A transition multi-label",ALabelALabelItem,propertyTemplate);
		ALabelALabelItem.setMultiLabel(ALabel);
		ALabelALabelItem.setChangeable(false);
		addMultiLabel(ALabel);

		// Create multi-labels for A/B self-loop at state 2
		LinkedList<MultiLabelSetting> mlsettings = new LinkedList<MultiLabelSetting>();

		// These three clones are the state 2 to trap counterparts of the immpre items below; both
		// sets are cloned from the same three base items (A, the B-only list item and the A-and-B
		// list item) but belong to different multi-labels, so each setting can list a different
		// subset of each as visible.
		MultiLabelItem trapImmpreNotABLabelItem;
		MultiLabelItem trapImmpreNotBLabelItem;
		MultiLabelItem trapImmpreALabelItem;
		
		
		// Immediacy/Pre-arity
		MultiLabelItem immpreNotABLabelItem = notABLabelItem.cloneMe();
		MultiLabelItem immpreNotBLabelItem = notBLabelItem.cloneMe();
		MultiLabelItem immpreALabelItem = ALabelItem.cloneMe();
		trapImmpreNotABLabelItem = notABLabelItem.cloneMe();
		trapImmpreNotBLabelItem = notBLabelItem.cloneMe();
		trapImmpreALabelItem = ALabelItem.cloneMe();
		// From here to the immpre MultiLabel, mlsettings collects the state 2 self-loop settings
		// and state2totrapMLsettings collects the matching state 2 to trap settings, one of each
		// for every pre-arity and immediacy value pair.
		mlsettings = new LinkedList<MultiLabelSetting>();
		LinkedList<OptionSetting> optionSettings = new LinkedList<OptionSetting>();
		LinkedList<MultiLabelSetting> state2totrapMLsettings = new LinkedList<MultiLabelSetting>();
		LinkedList<MultiLabelItem> state2totrapVisibleItems;
		MultiLabelSetting trapSetting;

		// Settings come in pairs keyed on PRE_ARITY and IMMEDIACY: for a value pair, one
		// MultiLabelSetting lists the visible self-loop items and its twin the visible trap items.
		// In this first pair, with both options undecided, all three items of each multi-label are
		// visible and the flag is false; every later setting for state 2 passes true.
		LinkedList<MultiLabelItem> visibleItems = new LinkedList<MultiLabelItem>();
		visibleItems.add(immpreNotBLabelItem);
		visibleItems.add(immpreALabelItem);
		visibleItems.add(immpreNotABLabelItem);
		state2totrapVisibleItems = new LinkedList<MultiLabelItem>();
		state2totrapVisibleItems.add(trapImmpreNotBLabelItem);
		state2totrapVisibleItems.add(trapImmpreALabelItem);
		state2totrapVisibleItems.add(trapImmpreNotABLabelItem);
		
		optionSettings = new LinkedList<OptionSetting>();
		optionSetting = new OptionSetting(Option.OptionName.PRE_ARITY,Option.OptionValue.UNDECIDED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.IMMEDIACY,Option.OptionValue.UNDECIDED);
		optionSettings.add(optionSetting);
		// Both settings of this pair receive the same optionSettings list object; each later pair
		// builds a new optionSettings list first, so no two pairs share one.
		MultiLabelSetting setting = new MultiLabelSetting(optionSettings,visibleItems,false,propertyTemplate);
		mlsettings.add(setting);
		trapSetting = new MultiLabelSetting(optionSettings,state2totrapVisibleItems,false,propertyTemplate);
		state2totrapMLsettings.add(trapSetting);

		// Pre-arity NOT_ENFORCED with immediacy ENFORCED: the self-loop shows only the A-and-B
		// list item and the trap only A. Checked pair by pair, the two visible sets never hold
		// clones of the same base item except in the all-undecided pair above.
		visibleItems = new LinkedList<MultiLabelItem>();
		visibleItems.add(immpreNotABLabelItem);
		state2totrapVisibleItems = new LinkedList<MultiLabelItem>();
		state2totrapVisibleItems.add(trapImmpreALabelItem);

		optionSettings = new LinkedList<OptionSetting>();
		optionSetting = new OptionSetting(Option.OptionName.PRE_ARITY,Option.OptionValue.NOT_ENFORCED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.IMMEDIACY,Option.OptionValue.ENFORCED);
		optionSettings.add(optionSetting);
		setting = new MultiLabelSetting(optionSettings,visibleItems,true,propertyTemplate);
		mlsettings.add(setting);
		trapSetting = new MultiLabelSetting(optionSettings,state2totrapVisibleItems,true,propertyTemplate);
		state2totrapMLsettings.add(trapSetting);

		// Pre-arity ENFORCED with immediacy NOT_ENFORCED: the self-loop keeps only A and the trap
		// takes the A-and-B list item, the reverse of the previous pair.
		visibleItems = new LinkedList<MultiLabelItem>();
		visibleItems.add(immpreALabelItem);
		state2totrapVisibleItems = new LinkedList<MultiLabelItem>();
		state2totrapVisibleItems.add(trapImmpreNotABLabelItem);
		optionSettings = new LinkedList<OptionSetting>();
		optionSetting = new OptionSetting(Option.OptionName.PRE_ARITY,Option.OptionValue.ENFORCED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.IMMEDIACY,Option.OptionValue.NOT_ENFORCED);
		optionSettings.add(optionSetting);
		setting = new MultiLabelSetting(optionSettings,visibleItems,true,propertyTemplate);
		mlsettings.add(setting);
		trapSetting = new MultiLabelSetting(optionSettings,state2totrapVisibleItems,true,propertyTemplate);
		state2totrapMLsettings.add(trapSetting);

		// Both options ENFORCED: the self-loop keeps only the B-only list item and the trap twin
		// gets an empty visible list, so this is the one value pair in which the state 2 to trap
		// multi-label shows no item.
		visibleItems = new LinkedList<MultiLabelItem>();
		visibleItems.add(immpreNotBLabelItem);
		state2totrapVisibleItems = new LinkedList<MultiLabelItem>();
		// NO visible traps
		optionSettings = new LinkedList<OptionSetting>();
		optionSetting = new OptionSetting(Option.OptionName.PRE_ARITY,Option.OptionValue.ENFORCED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.IMMEDIACY,Option.OptionValue.ENFORCED);
		optionSettings.add(optionSetting);
		setting = new MultiLabelSetting(optionSettings,visibleItems,true,propertyTemplate);
		mlsettings.add(setting);
		trapSetting = new MultiLabelSetting(optionSettings,state2totrapVisibleItems,true,propertyTemplate);
		state2totrapMLsettings.add(trapSetting);

		// Pre-arity ENFORCED with immediacy UNDECIDED: the self-loop shows the B-only list item
		// and A together, the trap only the A-and-B list item.
		visibleItems = new LinkedList<MultiLabelItem>();
		visibleItems.add(immpreNotBLabelItem);
		visibleItems.add(immpreALabelItem);
		state2totrapVisibleItems = new LinkedList<MultiLabelItem>();
		state2totrapVisibleItems.add(trapImmpreNotABLabelItem);
		optionSettings = new LinkedList<OptionSetting>();
		optionSetting = new OptionSetting(Option.OptionName.PRE_ARITY,Option.OptionValue.ENFORCED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.IMMEDIACY,Option.OptionValue.UNDECIDED);
		optionSettings.add(optionSetting);
		setting = new MultiLabelSetting(optionSettings,visibleItems,true,propertyTemplate);
		mlsettings.add(setting);
		trapSetting = new MultiLabelSetting(optionSettings,state2totrapVisibleItems,true,propertyTemplate);
		state2totrapMLsettings.add(trapSetting);

		// Pre-arity NOT_ENFORCED with immediacy UNDECIDED: the self-loop shows only the A-and-B
		// list item, while the trap shows both A and the B-only list item.
		visibleItems = new LinkedList<MultiLabelItem>();
		visibleItems.add(immpreNotABLabelItem);
		state2totrapVisibleItems = new LinkedList<MultiLabelItem>();
		state2totrapVisibleItems.add(trapImmpreALabelItem);
		state2totrapVisibleItems.add(trapImmpreNotBLabelItem);
		optionSettings = new LinkedList<OptionSetting>();
		optionSetting = new OptionSetting(Option.OptionName.PRE_ARITY,Option.OptionValue.NOT_ENFORCED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.IMMEDIACY,Option.OptionValue.UNDECIDED);
		optionSettings.add(optionSetting);
		setting = new MultiLabelSetting(optionSettings,visibleItems,true,propertyTemplate);
		mlsettings.add(setting);
		trapSetting = new MultiLabelSetting(optionSettings,state2totrapVisibleItems,true,propertyTemplate);
		state2totrapMLsettings.add(trapSetting);

		// Pre-arity UNDECIDED with immediacy ENFORCED: the self-loop shows the B-only and A-and-B
		// list items, the trap only A.
		visibleItems = new LinkedList<MultiLabelItem>();
		visibleItems.add(immpreNotBLabelItem);
		visibleItems.add(immpreNotABLabelItem);
		state2totrapVisibleItems = new LinkedList<MultiLabelItem>();
		state2totrapVisibleItems.add(trapImmpreALabelItem);
		optionSettings = new LinkedList<OptionSetting>();
		optionSetting = new OptionSetting(Option.OptionName.PRE_ARITY,Option.OptionValue.UNDECIDED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.IMMEDIACY,Option.OptionValue.ENFORCED);
		optionSettings.add(optionSetting);
		setting = new MultiLabelSetting(optionSettings,visibleItems,true,propertyTemplate);
		mlsettings.add(setting);
		trapSetting = new MultiLabelSetting(optionSettings,state2totrapVisibleItems,true,propertyTemplate);
		state2totrapMLsettings.add(trapSetting);

		// Pre-arity UNDECIDED with immediacy NOT_ENFORCED: the self-loop shows only A, the trap
		// the A-and-B and B-only list items.
		visibleItems = new LinkedList<MultiLabelItem>();
		visibleItems.add(immpreALabelItem);
		state2totrapVisibleItems = new LinkedList<MultiLabelItem>();
		state2totrapVisibleItems.add(trapImmpreNotABLabelItem);
		state2totrapVisibleItems.add(trapImmpreNotBLabelItem);

		optionSettings = new LinkedList<OptionSetting>();
		optionSetting = new OptionSetting(Option.OptionName.PRE_ARITY,Option.OptionValue.UNDECIDED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.IMMEDIACY,Option.OptionValue.NOT_ENFORCED);
		optionSettings.add(optionSetting);
		setting = new MultiLabelSetting(optionSettings,visibleItems,true,propertyTemplate);
		mlsettings.add(setting);
		trapSetting = new MultiLabelSetting(optionSettings,state2totrapVisibleItems,true,propertyTemplate);
		state2totrapMLsettings.add(trapSetting);

		// This value pair, both NOT_ENFORCED, is added only to the trap list, showing the B-only
		// list item; mlsettings gets no entry for it, so the self-loop multi-label ends with eight
		// settings against nine for the trap multi-label.
		state2totrapVisibleItems = new LinkedList<MultiLabelItem>();
		state2totrapVisibleItems.add(trapImmpreNotBLabelItem);
		optionSettings = new LinkedList<OptionSetting>();
		optionSetting = new OptionSetting(Option.OptionName.PRE_ARITY,Option.OptionValue.NOT_ENFORCED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.IMMEDIACY,Option.OptionValue.NOT_ENFORCED);
		optionSettings.add(optionSetting);
		trapSetting = new MultiLabelSetting(optionSettings,state2totrapVisibleItems,true,propertyTemplate);
		state2totrapMLsettings.add(trapSetting);

		// The item list order here is A, B-only, A-and-B, then each item is pointed back at the
		// new multi-label. The last constructor argument true is passed to every multi-label built
		// from a settings list in this method, while the fixed one-item multi-labels use the
		// shorter constructor.
		LinkedList<MultiLabelItem> mlis = new LinkedList<MultiLabelItem>();
		mlis.add(immpreALabelItem);
		mlis.add(immpreNotBLabelItem);
		mlis.add(immpreNotABLabelItem);
		MultiLabel immpreLabel = new MultiLabel("Immediacy/Pre-arity Multi-Label",mlis,mlsettings,propertyTemplate,true);
		immpreALabelItem.setMultiLabel(immpreLabel);
		immpreNotBLabelItem.setMultiLabel(immpreLabel);
		immpreNotABLabelItem.setMultiLabel(immpreLabel);
		addMultiLabel(immpreLabel);

		// The trap counterpart is assembled the same way from its own three clones and its nine
		// settings, so changing one multi-label's items or settings leaves the other untouched.
		LinkedList<MultiLabelItem> state2totrapMLIs = new LinkedList<MultiLabelItem>();
		state2totrapMLIs.add(trapImmpreALabelItem);
		state2totrapMLIs.add(trapImmpreNotBLabelItem);
		state2totrapMLIs.add(trapImmpreNotABLabelItem);
		MultiLabel trapImmpreLabel = new MultiLabel("State 2 -> Trap Multi-Label",state2totrapMLIs,state2totrapMLsettings,propertyTemplate,true);
		trapImmpreALabelItem.setMultiLabel(trapImmpreLabel);
		trapImmpreNotBLabelItem.setMultiLabel(trapImmpreLabel);
		trapImmpreNotABLabelItem.setMultiLabel(trapImmpreLabel);
		addMultiLabel(trapImmpreLabel);

		// Create label for B transition from state 2 to state 3
		MultiLabelItem BLabelBLabelItem = BLabelItem.cloneMe();
		MultiLabel BLabel = new MultiLabel("B transition multi-label",BLabelBLabelItem,propertyTemplate);
		BLabelBLabelItem.setMultiLabel(BLabel);
		BLabelBLabelItem.setChangeable(false);
		addMultiLabel(BLabel);

		// Create multi-labels for State 3 self-loop
		// Repeatability/Post-arity/finalization
		MultiLabelItem postNotALabelItem = notALabelItem.cloneMe();
		MultiLabelItem postNotABLabelItem = notABLabelItem.cloneMe();
		MultiLabelItem postNotBLabelItem = notBLabelItem.cloneMe();

		// First setting: all four options undecided, all four items visible, flag false.
		mlsettings = new LinkedList<MultiLabelSetting>();
		visibleItems = new LinkedList<MultiLabelItem>();
		visibleItems.add(postNotBLabelItem);
		visibleItems.add(postNotABLabelItem);
		visibleItems.add(postNotALabelItem);
		visibleItems.add(periodLabelItem);
		optionSettings = new LinkedList<OptionSetting>();
		optionSetting = new OptionSetting(Option.OptionName.POST_ARITY,Option.OptionValue.UNDECIDED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.REPEATABILITY,Option.OptionValue.UNDECIDED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.FINALIZATION,Option.OptionValue.UNDECIDED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.PRE_FINALIZATION,Option.OptionValue.UNDECIDED);
		optionSettings.add(optionSetting);
		setting = new MultiLabelSetting(optionSettings,visibleItems,false,propertyTemplate);
		mlsettings.add(setting);

		// Finalization ENFORCED with post-arity and repeatability undecided: only the B-only item
		// and the whole-alphabet item stay visible. This option list leaves PRE_FINALIZATION out.
		visibleItems = new LinkedList<MultiLabelItem>();
		visibleItems.add(postNotBLabelItem);
		visibleItems.add(periodLabelItem);
		optionSettings = new LinkedList<OptionSetting>();
		optionSetting = new OptionSetting(Option.OptionName.POST_ARITY,Option.OptionValue.UNDECIDED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.REPEATABILITY,Option.OptionValue.UNDECIDED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.FINALIZATION,Option.OptionValue.ENFORCED);
		optionSettings.add(optionSetting);
		setting = new MultiLabelSetting(optionSettings,visibleItems,false,propertyTemplate);
		mlsettings.add(setting);

		// A setting built with a list of context option sets gets that list as its first argument.
		// Two contexts are collected here, both with finalization enforced and repeatability
		// undecided, with post-arity undecided or not enforced; the target is post-arity
		// NOT_ENFORCED with repeatability and finalization ENFORCED, showing only the A-and-B list
		// item.
		visibleItems = new LinkedList<MultiLabelItem>();
		visibleItems.add(postNotABLabelItem);
		LinkedList<Collection<OptionSetting>> possibleContexts = new LinkedList<Collection<OptionSetting>>();
		LinkedList<OptionSetting> contextSettings = new LinkedList<OptionSetting>();
		OptionSetting contextSetting = new OptionSetting(Option.OptionName.POST_ARITY,Option.OptionValue.UNDECIDED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.REPEATABILITY,Option.OptionValue.UNDECIDED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.FINALIZATION,Option.OptionValue.ENFORCED);
		contextSettings.add(contextSetting);
		possibleContexts.add(contextSettings);
		contextSettings = new LinkedList<OptionSetting>();
		contextSetting = new OptionSetting(Option.OptionName.POST_ARITY,Option.OptionValue.NOT_ENFORCED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.REPEATABILITY,Option.OptionValue.UNDECIDED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.FINALIZATION,Option.OptionValue.ENFORCED);
		contextSettings.add(contextSetting);
		possibleContexts.add(contextSettings);
		optionSettings = new LinkedList<OptionSetting>();
		optionSetting = new OptionSetting(Option.OptionName.POST_ARITY,Option.OptionValue.NOT_ENFORCED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.REPEATABILITY,Option.OptionValue.ENFORCED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.FINALIZATION,Option.OptionValue.ENFORCED);
		optionSettings.add(optionSetting);
		setting = new MultiLabelSetting(possibleContexts,optionSettings,visibleItems,true,propertyTemplate);
		mlsettings.add(setting);

		// possibleContexts and visibleItems are not replaced before this setting, so it gets the
		// same list objects as the one above, after a third context (post-arity undecided,
		// repeatability and finalization enforced) is appended to that list. The next two settings
		// repeat this: four settings share one visible list and one context list that ends with
		// five entries, and all four target the same values.
		contextSettings = new LinkedList<OptionSetting>();
		contextSetting = new OptionSetting(Option.OptionName.POST_ARITY,Option.OptionValue.UNDECIDED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.REPEATABILITY,Option.OptionValue.ENFORCED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.FINALIZATION,Option.OptionValue.ENFORCED);
		contextSettings.add(contextSetting);
		possibleContexts.add(contextSettings);
		optionSettings = new LinkedList<OptionSetting>();
		optionSetting = new OptionSetting(Option.OptionName.POST_ARITY,Option.OptionValue.NOT_ENFORCED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.REPEATABILITY,Option.OptionValue.ENFORCED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.FINALIZATION,Option.OptionValue.ENFORCED);
		optionSettings.add(optionSetting);
		setting = new MultiLabelSetting(possibleContexts,optionSettings,visibleItems,true,propertyTemplate);
		mlsettings.add(setting);

		// Fourth context appended to the shared list: post-arity enforced, repeatability
		// undecided, finalization enforced.
		contextSettings = new LinkedList<OptionSetting>();
		contextSetting = new OptionSetting(Option.OptionName.POST_ARITY,Option.OptionValue.ENFORCED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.REPEATABILITY,Option.OptionValue.UNDECIDED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.FINALIZATION,Option.OptionValue.ENFORCED);
		contextSettings.add(contextSetting);
		possibleContexts.add(contextSettings);
		optionSettings = new LinkedList<OptionSetting>();
		optionSetting = new OptionSetting(Option.OptionName.POST_ARITY,Option.OptionValue.NOT_ENFORCED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.REPEATABILITY,Option.OptionValue.ENFORCED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.FINALIZATION,Option.OptionValue.ENFORCED);
		optionSettings.add(optionSetting);
		setting = new MultiLabelSetting(possibleContexts,optionSettings,visibleItems,true,propertyTemplate);
		mlsettings.add(setting);

		// Fifth and last context on the shared list: all three options enforced.
		contextSettings = new LinkedList<OptionSetting>();
		contextSetting = new OptionSetting(Option.OptionName.POST_ARITY,Option.OptionValue.ENFORCED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.REPEATABILITY,Option.OptionValue.ENFORCED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.FINALIZATION,Option.OptionValue.ENFORCED);
		contextSettings.add(contextSetting);
		possibleContexts.add(contextSettings);
		optionSettings = new LinkedList<OptionSetting>();
		optionSetting = new OptionSetting(Option.OptionName.POST_ARITY,Option.OptionValue.NOT_ENFORCED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.REPEATABILITY,Option.OptionValue.ENFORCED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.FINALIZATION,Option.OptionValue.ENFORCED);
		optionSettings.add(optionSetting);
		setting = new MultiLabelSetting(possibleContexts,optionSettings,visibleItems,true,propertyTemplate);
		mlsettings.add(setting);

		// From here the context list is rebuilt for each setting. These four settings all target
		// post-arity NOT_ENFORCED, repeatability and finalization UNDECIDED and pre-finalization
		// NOT_ENFORCED with only the A-and-B list item visible; they differ only in their single
		// context.
		visibleItems = new LinkedList<MultiLabelItem>();
		visibleItems.add(postNotABLabelItem);

		// First context of the four: all four options undecided, including pre-finalization.
		possibleContexts = new LinkedList<Collection<OptionSetting>>();
		contextSettings = new LinkedList<OptionSetting>();
		contextSetting = new OptionSetting(Option.OptionName.POST_ARITY,Option.OptionValue.UNDECIDED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.REPEATABILITY,Option.OptionValue.UNDECIDED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.FINALIZATION,Option.OptionValue.UNDECIDED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.PRE_FINALIZATION,Option.OptionValue.UNDECIDED);
		contextSettings.add(contextSetting);
		possibleContexts.add(contextSettings);
		optionSettings = new LinkedList<OptionSetting>();
		optionSetting = new OptionSetting(Option.OptionName.POST_ARITY,Option.OptionValue.NOT_ENFORCED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.REPEATABILITY,Option.OptionValue.UNDECIDED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.FINALIZATION,Option.OptionValue.UNDECIDED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.PRE_FINALIZATION,Option.OptionValue.NOT_ENFORCED);
		optionSettings.add(optionSetting);
		setting = new MultiLabelSetting(possibleContexts,optionSettings,visibleItems,true,propertyTemplate);
		mlsettings.add(setting);

		visibleItems = new LinkedList<MultiLabelItem>();
		visibleItems.add(postNotABLabelItem);

		// Second context: post-arity NOT_ENFORCED with the other three undecided.
		possibleContexts = new LinkedList<Collection<OptionSetting>>();
		contextSettings = new LinkedList<OptionSetting>();
		contextSetting = new OptionSetting(Option.OptionName.POST_ARITY,Option.OptionValue.NOT_ENFORCED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.REPEATABILITY,Option.OptionValue.UNDECIDED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.FINALIZATION,Option.OptionValue.UNDECIDED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.PRE_FINALIZATION,Option.OptionValue.UNDECIDED);
		contextSettings.add(contextSetting);
		possibleContexts.add(contextSettings);
		optionSettings = new LinkedList<OptionSetting>();
		optionSetting = new OptionSetting(Option.OptionName.POST_ARITY,Option.OptionValue.NOT_ENFORCED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.REPEATABILITY,Option.OptionValue.UNDECIDED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.FINALIZATION,Option.OptionValue.UNDECIDED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.PRE_FINALIZATION,Option.OptionValue.NOT_ENFORCED);
		optionSettings.add(optionSetting);
		setting = new MultiLabelSetting(possibleContexts,optionSettings,visibleItems,true,propertyTemplate);
		mlsettings.add(setting);

		visibleItems = new LinkedList<MultiLabelItem>();
		visibleItems.add(postNotABLabelItem);

		// Third context: it equals the target values exactly, including pre-finalization
		// NOT_ENFORCED.
		possibleContexts = new LinkedList<Collection<OptionSetting>>();
		contextSettings = new LinkedList<OptionSetting>();
		contextSetting = new OptionSetting(Option.OptionName.POST_ARITY,Option.OptionValue.NOT_ENFORCED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.REPEATABILITY,Option.OptionValue.UNDECIDED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.FINALIZATION,Option.OptionValue.UNDECIDED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.PRE_FINALIZATION,Option.OptionValue.NOT_ENFORCED);
		contextSettings.add(contextSetting);
		possibleContexts.add(contextSettings);
		optionSettings = new LinkedList<OptionSetting>();
		optionSetting = new OptionSetting(Option.OptionName.POST_ARITY,Option.OptionValue.NOT_ENFORCED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.REPEATABILITY,Option.OptionValue.UNDECIDED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.FINALIZATION,Option.OptionValue.UNDECIDED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.PRE_FINALIZATION,Option.OptionValue.NOT_ENFORCED);
		optionSettings.add(optionSetting);
		setting = new MultiLabelSetting(possibleContexts,optionSettings,visibleItems,true,propertyTemplate);
		mlsettings.add(setting);

		visibleItems = new LinkedList<MultiLabelItem>();
		visibleItems.add(postNotABLabelItem);

		// Fourth context: post-arity ENFORCED with the other three undecided.
		possibleContexts = new LinkedList<Collection<OptionSetting>>();
		contextSettings = new LinkedList<OptionSetting>();
		contextSetting = new OptionSetting(Option.OptionName.POST_ARITY,Option.OptionValue.ENFORCED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.REPEATABILITY,Option.OptionValue.UNDECIDED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.FINALIZATION,Option.OptionValue.UNDECIDED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.PRE_FINALIZATION,Option.OptionValue.UNDECIDED);
		contextSettings.add(contextSetting);
		possibleContexts.add(contextSettings);
		optionSettings = new LinkedList<OptionSetting>();
		optionSetting = new OptionSetting(Option.OptionName.POST_ARITY,Option.OptionValue.NOT_ENFORCED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.REPEATABILITY,Option.OptionValue.UNDECIDED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.FINALIZATION,Option.OptionValue.UNDECIDED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.PRE_FINALIZATION,Option.OptionValue.NOT_ENFORCED);
		optionSettings.add(optionSetting);
		setting = new MultiLabelSetting(possibleContexts,optionSettings,visibleItems,true,propertyTemplate);
		mlsettings.add(setting);

		// The context here names only PRE_FINALIZATION, undecided; the target sets post-arity and
		// repeatability NOT_ENFORCED with finalization and pre-finalization undecided, showing the
		// B-only and A-and-B list items.
		visibleItems = new LinkedList<MultiLabelItem>();
		visibleItems.add(postNotBLabelItem);
		visibleItems.add(postNotABLabelItem);

		possibleContexts = new LinkedList<Collection<OptionSetting>>();
		contextSettings = new LinkedList<OptionSetting>();
		contextSetting = new OptionSetting(Option.OptionName.PRE_FINALIZATION,Option.OptionValue.UNDECIDED);
		contextSettings.add(contextSetting);
		possibleContexts.add(contextSettings);
		optionSettings = new LinkedList<OptionSetting>();
		optionSetting = new OptionSetting(Option.OptionName.POST_ARITY,Option.OptionValue.NOT_ENFORCED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.REPEATABILITY,Option.OptionValue.NOT_ENFORCED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.FINALIZATION,Option.OptionValue.UNDECIDED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.PRE_FINALIZATION,Option.OptionValue.UNDECIDED);
		optionSettings.add(optionSetting);
		setting = new MultiLabelSetting(possibleContexts,optionSettings,visibleItems,true,propertyTemplate);
		mlsettings.add(setting);

		// No context list: post-arity and repeatability NOT_ENFORCED with finalization ENFORCED
		// leave only the B-only item visible.
		visibleItems = new LinkedList<MultiLabelItem>();
		visibleItems.add(postNotBLabelItem);
		optionSettings = new LinkedList<OptionSetting>();
		optionSetting = new OptionSetting(Option.OptionName.POST_ARITY,Option.OptionValue.NOT_ENFORCED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.REPEATABILITY,Option.OptionValue.NOT_ENFORCED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.FINALIZATION,Option.OptionValue.ENFORCED);
		optionSettings.add(optionSetting);
		setting = new MultiLabelSetting(optionSettings,visibleItems,true,propertyTemplate);
		mlsettings.add(setting);

		// Eight contexts, each with repeatability NOT_ENFORCED, cover post-arity undecided or
		// enforced with finalization undecided, enforced or not enforced, plus post-arity not
		// enforced with finalization undecided or enforced. The one combination left out is the
		// target itself, all three NOT_ENFORCED, which shows only the A-and-B list item.
		visibleItems = new LinkedList<MultiLabelItem>();
		visibleItems.add(postNotABLabelItem);

		possibleContexts = new LinkedList<Collection<OptionSetting>>();
		contextSettings = new LinkedList<OptionSetting>();
		contextSetting = new OptionSetting(Option.OptionName.POST_ARITY,Option.OptionValue.UNDECIDED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.REPEATABILITY,Option.OptionValue.NOT_ENFORCED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.FINALIZATION,Option.OptionValue.UNDECIDED);
		contextSettings.add(contextSetting);
		possibleContexts.add(contextSettings);
		contextSettings = new LinkedList<OptionSetting>();
		contextSetting = new OptionSetting(Option.OptionName.POST_ARITY,Option.OptionValue.UNDECIDED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.REPEATABILITY,Option.OptionValue.NOT_ENFORCED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.FINALIZATION,Option.OptionValue.ENFORCED);
		contextSettings.add(contextSetting);
		possibleContexts.add(contextSettings);
		contextSettings = new LinkedList<OptionSetting>();
		contextSetting = new OptionSetting(Option.OptionName.POST_ARITY,Option.OptionValue.UNDECIDED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.REPEATABILITY,Option.OptionValue.NOT_ENFORCED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.FINALIZATION,Option.OptionValue.NOT_ENFORCED);
		contextSettings.add(contextSetting);
		possibleContexts.add(contextSettings);
		contextSettings = new LinkedList<OptionSetting>();
		contextSetting = new OptionSetting(Option.OptionName.POST_ARITY,Option.OptionValue.ENFORCED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.REPEATABILITY,Option.OptionValue.NOT_ENFORCED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.FINALIZATION,Option.OptionValue.UNDECIDED);
		contextSettings.add(contextSetting);
		possibleContexts.add(contextSettings);
		contextSettings = new LinkedList<OptionSetting>();
		contextSetting = new OptionSetting(Option.OptionName.POST_ARITY,Option.OptionValue.ENFORCED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.REPEATABILITY,Option.OptionValue.NOT_ENFORCED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.FINALIZATION,Option.OptionValue.ENFORCED);
		contextSettings.add(contextSetting);
		possibleContexts.add(contextSettings);
		contextSettings = new LinkedList<OptionSetting>();
		contextSetting = new OptionSetting(Option.OptionName.POST_ARITY,Option.OptionValue.ENFORCED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.REPEATABILITY,Option.OptionValue.NOT_ENFORCED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.FINALIZATION,Option.OptionValue.NOT_ENFORCED);
		contextSettings.add(contextSetting);
		possibleContexts.add(contextSettings);
		contextSettings = new LinkedList<OptionSetting>();
		contextSetting = new OptionSetting(Option.OptionName.POST_ARITY,Option.OptionValue.NOT_ENFORCED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.REPEATABILITY,Option.OptionValue.NOT_ENFORCED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.FINALIZATION,Option.OptionValue.UNDECIDED);
		contextSettings.add(contextSetting);
		possibleContexts.add(contextSettings);
		contextSettings = new LinkedList<OptionSetting>();
		contextSetting = new OptionSetting(Option.OptionName.POST_ARITY,Option.OptionValue.NOT_ENFORCED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.REPEATABILITY,Option.OptionValue.NOT_ENFORCED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.FINALIZATION,Option.OptionValue.ENFORCED);
		contextSettings.add(contextSetting);
		possibleContexts.add(contextSettings);
		optionSettings = new LinkedList<OptionSetting>();
		optionSetting = new OptionSetting(Option.OptionName.POST_ARITY,Option.OptionValue.NOT_ENFORCED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.REPEATABILITY,Option.OptionValue.NOT_ENFORCED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.FINALIZATION,Option.OptionValue.NOT_ENFORCED);
		optionSettings.add(optionSetting);
		setting = new MultiLabelSetting(possibleContexts,optionSettings,visibleItems,true,propertyTemplate);
		mlsettings.add(setting);

		// Two settings with the same single context, pre-finalization undecided, and the same two
		// visible items; they differ in finalization (ENFORCED here, UNDECIDED next) and in the
		// flag, true here and false next.
		visibleItems = new LinkedList<MultiLabelItem>();
		visibleItems.add(postNotBLabelItem);
		visibleItems.add(postNotABLabelItem);
		possibleContexts = new LinkedList<Collection<OptionSetting>>();
		contextSettings = new LinkedList<OptionSetting>();
		contextSetting = new OptionSetting(Option.OptionName.PRE_FINALIZATION,Option.OptionValue.UNDECIDED);
		contextSettings.add(contextSetting);
		possibleContexts.add(contextSettings);
		optionSettings = new LinkedList<OptionSetting>();
		optionSetting = new OptionSetting(Option.OptionName.POST_ARITY,Option.OptionValue.NOT_ENFORCED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.REPEATABILITY,Option.OptionValue.UNDECIDED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.FINALIZATION,Option.OptionValue.ENFORCED);
		optionSettings.add(optionSetting);
		setting = new MultiLabelSetting(possibleContexts,optionSettings,visibleItems,true,propertyTemplate);
		mlsettings.add(setting);

		visibleItems = new LinkedList<MultiLabelItem>();
		visibleItems.add(postNotBLabelItem);
		visibleItems.add(postNotABLabelItem);
		possibleContexts = new LinkedList<Collection<OptionSetting>>();
		contextSettings = new LinkedList<OptionSetting>();
		contextSetting = new OptionSetting(Option.OptionName.PRE_FINALIZATION,Option.OptionValue.UNDECIDED);
		contextSettings.add(contextSetting);
		possibleContexts.add(contextSettings);
		optionSettings = new LinkedList<OptionSetting>();
		optionSetting = new OptionSetting(Option.OptionName.POST_ARITY,Option.OptionValue.NOT_ENFORCED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.REPEATABILITY,Option.OptionValue.UNDECIDED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.FINALIZATION,Option.OptionValue.UNDECIDED);
		optionSettings.add(optionSetting);
		setting = new MultiLabelSetting(possibleContexts,optionSettings,visibleItems,false,propertyTemplate);
		mlsettings.add(setting);

		// Post-arity ENFORCED, repeatability NOT_ENFORCED, finalization ENFORCED: only the
		// whole-alphabet item is visible.
		visibleItems = new LinkedList<MultiLabelItem>();
		visibleItems.add(periodLabelItem);
		optionSettings = new LinkedList<OptionSetting>();
		optionSetting = new OptionSetting(Option.OptionName.POST_ARITY,Option.OptionValue.ENFORCED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.REPEATABILITY,Option.OptionValue.NOT_ENFORCED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.FINALIZATION,Option.OptionValue.ENFORCED);
		optionSettings.add(optionSetting);
		setting = new MultiLabelSetting(optionSettings,visibleItems,true,propertyTemplate);
		mlsettings.add(setting);

		// The A-only list item alone is visible for the next two settings. possibleContexts is
		// made once here and not replaced between them, so the eight contexts appended after the
		// first setting go into the same list object that setting was given, which ends with
		// eleven entries.
		visibleItems = new LinkedList<MultiLabelItem>();
		visibleItems.add(postNotALabelItem);

		possibleContexts = new LinkedList<Collection<OptionSetting>>();
		contextSettings = new LinkedList<OptionSetting>();
		contextSetting = new OptionSetting(Option.OptionName.POST_ARITY,Option.OptionValue.UNDECIDED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.REPEATABILITY,Option.OptionValue.UNDECIDED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.FINALIZATION,Option.OptionValue.UNDECIDED);
		contextSettings.add(contextSetting);
		possibleContexts.add(contextSettings);
		contextSettings = new LinkedList<OptionSetting>();
		contextSetting = new OptionSetting(Option.OptionName.POST_ARITY,Option.OptionValue.NOT_ENFORCED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.REPEATABILITY,Option.OptionValue.UNDECIDED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.FINALIZATION,Option.OptionValue.UNDECIDED);
		contextSettings.add(contextSetting);
		possibleContexts.add(contextSettings);
		contextSettings = new LinkedList<OptionSetting>();
		contextSetting = new OptionSetting(Option.OptionName.POST_ARITY,Option.OptionValue.NOT_ENFORCED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.REPEATABILITY,Option.OptionValue.UNDECIDED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.FINALIZATION,Option.OptionValue.UNDECIDED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.PRE_FINALIZATION,Option.OptionValue.UNDECIDED);
		contextSettings.add(contextSetting);
		possibleContexts.add(contextSettings);
		// First target: post-arity ENFORCED, repeatability and finalization undecided,
		// pre-finalization NOT_ENFORCED; its three contexts have post-arity undecided or not
		// enforced with the rest undecided.
		optionSettings = new LinkedList<OptionSetting>();
		optionSetting = new OptionSetting(Option.OptionName.POST_ARITY,Option.OptionValue.ENFORCED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.REPEATABILITY,Option.OptionValue.UNDECIDED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.FINALIZATION,Option.OptionValue.UNDECIDED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.PRE_FINALIZATION,Option.OptionValue.NOT_ENFORCED);
		optionSettings.add(optionSetting);
		setting = new MultiLabelSetting(possibleContexts,optionSettings,visibleItems,true,propertyTemplate);
		mlsettings.add(setting);

		// The eight contexts appended from here all have repeatability NOT_ENFORCED and together
		// cover every post-arity and finalization pair except post-arity enforced with
		// finalization not enforced, which is the target of the setting they feed.
		contextSettings = new LinkedList<OptionSetting>();
		contextSetting = new OptionSetting(Option.OptionName.POST_ARITY,Option.OptionValue.UNDECIDED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.REPEATABILITY,Option.OptionValue.NOT_ENFORCED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.FINALIZATION,Option.OptionValue.UNDECIDED);
		contextSettings.add(contextSetting);
		possibleContexts.add(contextSettings);
		contextSettings = new LinkedList<OptionSetting>();
		contextSetting = new OptionSetting(Option.OptionName.POST_ARITY,Option.OptionValue.UNDECIDED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.REPEATABILITY,Option.OptionValue.NOT_ENFORCED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.FINALIZATION,Option.OptionValue.ENFORCED);
		contextSettings.add(contextSetting);
		possibleContexts.add(contextSettings);
		contextSettings = new LinkedList<OptionSetting>();
		contextSetting = new OptionSetting(Option.OptionName.POST_ARITY,Option.OptionValue.UNDECIDED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.REPEATABILITY,Option.OptionValue.NOT_ENFORCED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.FINALIZATION,Option.OptionValue.NOT_ENFORCED);
		contextSettings.add(contextSetting);
		possibleContexts.add(contextSettings);
		contextSettings = new LinkedList<OptionSetting>();
		contextSetting = new OptionSetting(Option.OptionName.POST_ARITY,Option.OptionValue.ENFORCED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.REPEATABILITY,Option.OptionValue.NOT_ENFORCED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.FINALIZATION,Option.OptionValue.UNDECIDED);
		contextSettings.add(contextSetting);
		possibleContexts.add(contextSettings);
		contextSettings = new LinkedList<OptionSetting>();
		contextSetting = new OptionSetting(Option.OptionName.POST_ARITY,Option.OptionValue.ENFORCED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.REPEATABILITY,Option.OptionValue.NOT_ENFORCED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.FINALIZATION,Option.OptionValue.ENFORCED);
		contextSettings.add(contextSetting);
		possibleContexts.add(contextSettings);
		contextSettings = new LinkedList<OptionSetting>();
		contextSetting = new OptionSetting(Option.OptionName.POST_ARITY,Option.OptionValue.NOT_ENFORCED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.REPEATABILITY,Option.OptionValue.NOT_ENFORCED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.FINALIZATION,Option.OptionValue.UNDECIDED);
		contextSettings.add(contextSetting);
		possibleContexts.add(contextSettings);
		contextSettings = new LinkedList<OptionSetting>();
		contextSetting = new OptionSetting(Option.OptionName.POST_ARITY,Option.OptionValue.NOT_ENFORCED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.REPEATABILITY,Option.OptionValue.NOT_ENFORCED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.FINALIZATION,Option.OptionValue.ENFORCED);
		contextSettings.add(contextSetting);
		possibleContexts.add(contextSettings);
		contextSettings = new LinkedList<OptionSetting>();
		contextSetting = new OptionSetting(Option.OptionName.POST_ARITY,Option.OptionValue.NOT_ENFORCED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.REPEATABILITY,Option.OptionValue.NOT_ENFORCED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.FINALIZATION,Option.OptionValue.NOT_ENFORCED);
		contextSettings.add(contextSetting);
		possibleContexts.add(contextSettings);
		optionSettings = new LinkedList<OptionSetting>();
		optionSetting = new OptionSetting(Option.OptionName.POST_ARITY,Option.OptionValue.ENFORCED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.REPEATABILITY,Option.OptionValue.NOT_ENFORCED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.FINALIZATION,Option.OptionValue.NOT_ENFORCED);
		optionSettings.add(optionSetting);
		setting = new MultiLabelSetting(possibleContexts,optionSettings,visibleItems,true,propertyTemplate);
		mlsettings.add(setting);

		// Five contexts, each with finalization ENFORCED, lead to post-arity, repeatability and
		// finalization all ENFORCED with only the A-only item visible; they cover post-arity
		// undecided, not enforced or enforced with repeatability undecided, and post-arity not
		// enforced or undecided with repeatability enforced.
		visibleItems = new LinkedList<MultiLabelItem>();
		visibleItems.add(postNotALabelItem);

		possibleContexts = new LinkedList<Collection<OptionSetting>>();
		contextSettings = new LinkedList<OptionSetting>();
		contextSetting = new OptionSetting(Option.OptionName.POST_ARITY,Option.OptionValue.UNDECIDED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.REPEATABILITY,Option.OptionValue.UNDECIDED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.FINALIZATION,Option.OptionValue.ENFORCED);
		contextSettings.add(contextSetting);
		possibleContexts.add(contextSettings);
		contextSettings = new LinkedList<OptionSetting>();
		contextSetting = new OptionSetting(Option.OptionName.POST_ARITY,Option.OptionValue.NOT_ENFORCED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.REPEATABILITY,Option.OptionValue.UNDECIDED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.FINALIZATION,Option.OptionValue.ENFORCED);
		contextSettings.add(contextSetting);
		possibleContexts.add(contextSettings);
		contextSettings = new LinkedList<OptionSetting>();
		contextSetting = new OptionSetting(Option.OptionName.POST_ARITY,Option.OptionValue.NOT_ENFORCED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.REPEATABILITY,Option.OptionValue.ENFORCED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.FINALIZATION,Option.OptionValue.ENFORCED);
		contextSettings.add(contextSetting);
		possibleContexts.add(contextSettings);
		contextSettings = new LinkedList<OptionSetting>();
		contextSetting = new OptionSetting(Option.OptionName.POST_ARITY,Option.OptionValue.UNDECIDED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.REPEATABILITY,Option.OptionValue.ENFORCED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.FINALIZATION,Option.OptionValue.ENFORCED);
		contextSettings.add(contextSetting);
		possibleContexts.add(contextSettings);
		contextSettings = new LinkedList<OptionSetting>();
		contextSetting = new OptionSetting(Option.OptionName.POST_ARITY,Option.OptionValue.ENFORCED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.REPEATABILITY,Option.OptionValue.UNDECIDED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.FINALIZATION,Option.OptionValue.ENFORCED);
		contextSettings.add(contextSetting);
		possibleContexts.add(contextSettings);
		optionSettings = new LinkedList<OptionSetting>();
		optionSetting = new OptionSetting(Option.OptionName.POST_ARITY,Option.OptionValue.ENFORCED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.REPEATABILITY,Option.OptionValue.ENFORCED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.FINALIZATION,Option.OptionValue.ENFORCED);
		optionSettings.add(optionSetting);
		setting = new MultiLabelSetting(possibleContexts,optionSettings,visibleItems,true,propertyTemplate);
		mlsettings.add(setting);

		// The last five settings have no contexts and a false flag, like the first two. This one
		// mirrors the first setting with repeatability NOT_ENFORCED instead of undecided, again
		// showing all four items.
		visibleItems = new LinkedList<MultiLabelItem>();
		visibleItems.add(postNotBLabelItem);
		visibleItems.add(postNotABLabelItem);
		visibleItems.add(postNotALabelItem);
		visibleItems.add(periodLabelItem);

		optionSettings = new LinkedList<OptionSetting>();
		optionSetting = new OptionSetting(Option.OptionName.POST_ARITY,Option.OptionValue.UNDECIDED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.REPEATABILITY,Option.OptionValue.NOT_ENFORCED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.FINALIZATION,Option.OptionValue.UNDECIDED);
		optionSettings.add(optionSetting);
		setting = new MultiLabelSetting(optionSettings,visibleItems,false,propertyTemplate);
		mlsettings.add(setting);

		// Mirrors the second setting, finalization enforced, with repeatability NOT_ENFORCED: the
		// B-only and whole-alphabet items.
		visibleItems = new LinkedList<MultiLabelItem>();
		visibleItems.add(postNotBLabelItem);
		visibleItems.add(periodLabelItem);

		optionSettings = new LinkedList<OptionSetting>();
		optionSetting = new OptionSetting(Option.OptionName.POST_ARITY,Option.OptionValue.UNDECIDED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.REPEATABILITY,Option.OptionValue.NOT_ENFORCED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.FINALIZATION,Option.OptionValue.ENFORCED);
		optionSettings.add(optionSetting);
		setting = new MultiLabelSetting(optionSettings,visibleItems,false,propertyTemplate);
		mlsettings.add(setting);

		// Post-arity undecided with repeatability and finalization NOT_ENFORCED: the A-and-B and
		// A-only list items.
		visibleItems = new LinkedList<MultiLabelItem>();
		visibleItems.add(postNotABLabelItem);
		visibleItems.add(postNotALabelItem);

		optionSettings = new LinkedList<OptionSetting>();
		optionSetting = new OptionSetting(Option.OptionName.POST_ARITY,Option.OptionValue.UNDECIDED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.REPEATABILITY,Option.OptionValue.NOT_ENFORCED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.FINALIZATION,Option.OptionValue.NOT_ENFORCED);
		optionSettings.add(optionSetting);
		setting = new MultiLabelSetting(optionSettings,visibleItems,false,propertyTemplate);
		mlsettings.add(setting);

		// Post-arity undecided with repeatability and finalization ENFORCED: the same two items as
		// the previous setting.
		visibleItems = new LinkedList<MultiLabelItem>();
		visibleItems.add(postNotABLabelItem);
		visibleItems.add(postNotALabelItem);

		optionSettings = new LinkedList<OptionSetting>();
		optionSetting = new OptionSetting(Option.OptionName.POST_ARITY,Option.OptionValue.UNDECIDED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.REPEATABILITY,Option.OptionValue.ENFORCED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.FINALIZATION,Option.OptionValue.ENFORCED);
		optionSettings.add(optionSetting);
		setting = new MultiLabelSetting(optionSettings,visibleItems,false,propertyTemplate);
		mlsettings.add(setting);

		// Post-arity ENFORCED, repeatability NOT_ENFORCED, finalization undecided: the A-only item
		// and the whole-alphabet item.
		visibleItems = new LinkedList<MultiLabelItem>();
		visibleItems.add(postNotALabelItem);
		visibleItems.add(periodLabelItem);

		optionSettings = new LinkedList<OptionSetting>();
		optionSetting = new OptionSetting(Option.OptionName.POST_ARITY,Option.OptionValue.ENFORCED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.REPEATABILITY,Option.OptionValue.NOT_ENFORCED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.FINALIZATION,Option.OptionValue.UNDECIDED);
		optionSettings.add(optionSetting);
		setting = new MultiLabelSetting(optionSettings,visibleItems,false,propertyTemplate);
		mlsettings.add(setting);

		// The four items are listed as A-only, B-only, A-and-B, then whole-alphabet;
		// periodLabelItem is the base item, not a clone, and the trap self-loop's item is cloned
		// from it after this point.
		mlis = new LinkedList<MultiLabelItem>();
		mlis.add(postNotALabelItem);
		mlis.add(postNotBLabelItem);
		mlis.add(postNotABLabelItem);
		mlis.add(periodLabelItem);

		// Twenty-four settings have been collected for this multi-label by now.
		MultiLabel repposLabel = new MultiLabel("Repeatability/Post-arity/Finalization MultiLabel",mlis,mlsettings,propertyTemplate,true);
		postNotABLabelItem.setMultiLabel(repposLabel);
		postNotBLabelItem.setMultiLabel(repposLabel);
		postNotALabelItem.setMultiLabel(repposLabel);
		periodLabelItem.setMultiLabel(repposLabel);
		addMultiLabel(repposLabel);

		// Clones of A, B and the A-and-B item built with the extra false argument form the state 3
		// to trap multi-label; its fourteen settings below take no context lists, and each picks a
		// visible subset for one combination of post-arity, repeatability and finalization.
		MultiLabelItem state3totrapALabelItem = ALabelItem.cloneMe();
		MultiLabelItem state3totrapBLabelItem = BLabelItem.cloneMe();
		MultiLabelItem state3totrapABLabelItem = ABLabelItem.cloneMe();

		LinkedList<MultiLabelSetting> state3totrapMLsettings = new LinkedList<MultiLabelSetting>();

		// All three undecided: all three items visible, flag false; the next setting, with
		// repeatability NOT_ENFORCED, shows the same three.
		optionSettings = new LinkedList<OptionSetting>();
		optionSetting = new OptionSetting(Option.OptionName.POST_ARITY,Option.OptionValue.UNDECIDED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.REPEATABILITY,Option.OptionValue.UNDECIDED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.FINALIZATION,Option.OptionValue.UNDECIDED);
		optionSettings.add(optionSetting);
		LinkedList<MultiLabelItem> state3totrapVisibleItems = new LinkedList<MultiLabelItem>();
		state3totrapVisibleItems.add(state3totrapALabelItem);
		state3totrapVisibleItems.add(state3totrapBLabelItem);
		state3totrapVisibleItems.add(state3totrapABLabelItem);
		trapSetting = new MultiLabelSetting(optionSettings,state3totrapVisibleItems,false,propertyTemplate);
		state3totrapMLsettings.add(trapSetting);

		optionSettings = new LinkedList<OptionSetting>();
		optionSetting = new OptionSetting(Option.OptionName.POST_ARITY,Option.OptionValue.UNDECIDED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.REPEATABILITY,Option.OptionValue.NOT_ENFORCED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.FINALIZATION,Option.OptionValue.UNDECIDED);
		optionSettings.add(optionSetting);
		state3totrapVisibleItems = new LinkedList<MultiLabelItem>();
		state3totrapVisibleItems.add(state3totrapALabelItem);
		state3totrapVisibleItems.add(state3totrapBLabelItem);
		state3totrapVisibleItems.add(state3totrapABLabelItem);
		trapSetting = new MultiLabelSetting(optionSettings,state3totrapVisibleItems,false,propertyTemplate);
		state3totrapMLsettings.add(trapSetting);

		// Post-arity ENFORCED with repeatability and finalization NOT_ENFORCED shows only A,
		// flagged true; the two following settings also show only A, with finalization or both
		// other options undecided, flagged false.
		optionSettings = new LinkedList<OptionSetting>();
		optionSetting = new OptionSetting(Option.OptionName.POST_ARITY,Option.OptionValue.ENFORCED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.REPEATABILITY,Option.OptionValue.NOT_ENFORCED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.FINALIZATION,Option.OptionValue.NOT_ENFORCED);
		optionSettings.add(optionSetting);
		state3totrapVisibleItems = new LinkedList<MultiLabelItem>();
		state3totrapVisibleItems.add(state3totrapALabelItem);
		trapSetting = new MultiLabelSetting(optionSettings,state3totrapVisibleItems,true,propertyTemplate);
		state3totrapMLsettings.add(trapSetting);

		optionSettings = new LinkedList<OptionSetting>();
		optionSetting = new OptionSetting(Option.OptionName.POST_ARITY,Option.OptionValue.ENFORCED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.REPEATABILITY,Option.OptionValue.NOT_ENFORCED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.FINALIZATION,Option.OptionValue.UNDECIDED);
		optionSettings.add(optionSetting);
		state3totrapVisibleItems = new LinkedList<MultiLabelItem>();
		state3totrapVisibleItems.add(state3totrapALabelItem);
		trapSetting = new MultiLabelSetting(optionSettings,state3totrapVisibleItems,false,propertyTemplate);
		state3totrapMLsettings.add(trapSetting);

		optionSettings = new LinkedList<OptionSetting>();
		optionSetting = new OptionSetting(Option.OptionName.POST_ARITY,Option.OptionValue.ENFORCED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.REPEATABILITY,Option.OptionValue.UNDECIDED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.FINALIZATION,Option.OptionValue.UNDECIDED);
		optionSettings.add(optionSetting);
		state3totrapVisibleItems = new LinkedList<MultiLabelItem>();
		state3totrapVisibleItems.add(state3totrapALabelItem);
		trapSetting = new MultiLabelSetting(optionSettings,state3totrapVisibleItems,false,propertyTemplate);
		state3totrapMLsettings.add(trapSetting);

		// All three NOT_ENFORCED: only the A-and-B item, flagged true.
		optionSettings = new LinkedList<OptionSetting>();
		optionSetting = new OptionSetting(Option.OptionName.POST_ARITY,Option.OptionValue.NOT_ENFORCED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.REPEATABILITY,Option.OptionValue.NOT_ENFORCED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.FINALIZATION,Option.OptionValue.NOT_ENFORCED);
		optionSettings.add(optionSetting);
		state3totrapVisibleItems = new LinkedList<MultiLabelItem>();
		state3totrapVisibleItems.add(state3totrapABLabelItem);
		trapSetting = new MultiLabelSetting(optionSettings,state3totrapVisibleItems,true,propertyTemplate);
		state3totrapMLsettings.add(trapSetting);

		// This setting names only POST_ARITY NOT_ENFORCED and FINALIZATION ENFORCED, leaving
		// REPEATABILITY out, and shows only B, flagged true. The three settings after it also show
		// only B, for post-arity undecided and finalization enforced with repeatability undecided,
		// enforced or not enforced.
		optionSettings = new LinkedList<OptionSetting>();
		optionSetting = new OptionSetting(Option.OptionName.POST_ARITY,Option.OptionValue.NOT_ENFORCED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.FINALIZATION,Option.OptionValue.ENFORCED);
		optionSettings.add(optionSetting);
		state3totrapVisibleItems = new LinkedList<MultiLabelItem>();
		state3totrapVisibleItems.add(state3totrapBLabelItem);
		trapSetting = new MultiLabelSetting(optionSettings,state3totrapVisibleItems,true,propertyTemplate);
		state3totrapMLsettings.add(trapSetting);

		optionSettings = new LinkedList<OptionSetting>();
		optionSetting = new OptionSetting(Option.OptionName.POST_ARITY,Option.OptionValue.UNDECIDED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.REPEATABILITY,Option.OptionValue.UNDECIDED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.FINALIZATION,Option.OptionValue.ENFORCED);
		optionSettings.add(optionSetting);
		state3totrapVisibleItems = new LinkedList<MultiLabelItem>();
		state3totrapVisibleItems.add(state3totrapBLabelItem);
		trapSetting = new MultiLabelSetting(optionSettings,state3totrapVisibleItems,false,propertyTemplate);
		state3totrapMLsettings.add(trapSetting);

		optionSettings = new LinkedList<OptionSetting>();
		optionSetting = new OptionSetting(Option.OptionName.POST_ARITY,Option.OptionValue.UNDECIDED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.REPEATABILITY,Option.OptionValue.ENFORCED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.FINALIZATION,Option.OptionValue.ENFORCED);
		optionSettings.add(optionSetting);
		state3totrapVisibleItems = new LinkedList<MultiLabelItem>();
		state3totrapVisibleItems.add(state3totrapBLabelItem);
		trapSetting = new MultiLabelSetting(optionSettings,state3totrapVisibleItems,false,propertyTemplate);
		state3totrapMLsettings.add(trapSetting);

		optionSettings = new LinkedList<OptionSetting>();
		optionSetting = new OptionSetting(Option.OptionName.POST_ARITY,Option.OptionValue.UNDECIDED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.REPEATABILITY,Option.OptionValue.NOT_ENFORCED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.FINALIZATION,Option.OptionValue.ENFORCED);
		optionSettings.add(optionSetting);
		state3totrapVisibleItems = new LinkedList<MultiLabelItem>();
		state3totrapVisibleItems.add(state3totrapBLabelItem);
		trapSetting = new MultiLabelSetting(optionSettings,state3totrapVisibleItems,false,propertyTemplate);
		state3totrapMLsettings.add(trapSetting);
		// Post-arity undecided with repeatability and finalization NOT_ENFORCED: A and the A-and-B
		// item.
		optionSettings = new LinkedList<OptionSetting>();
		optionSetting = new OptionSetting(Option.OptionName.POST_ARITY,Option.OptionValue.UNDECIDED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.REPEATABILITY,Option.OptionValue.NOT_ENFORCED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.FINALIZATION,Option.OptionValue.NOT_ENFORCED);
		optionSettings.add(optionSetting);
		state3totrapVisibleItems = new LinkedList<MultiLabelItem>();
		state3totrapVisibleItems.add(state3totrapALabelItem);
		state3totrapVisibleItems.add(state3totrapABLabelItem);
		trapSetting = new MultiLabelSetting(optionSettings,state3totrapVisibleItems,false,propertyTemplate);
		state3totrapMLsettings.add(trapSetting);

		// Post-arity NOT_ENFORCED with the others undecided, and the next setting with
		// repeatability also NOT_ENFORCED, both show B and the A-and-B item.
		optionSettings = new LinkedList<OptionSetting>();
		optionSetting = new OptionSetting(Option.OptionName.POST_ARITY,Option.OptionValue.NOT_ENFORCED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.REPEATABILITY,Option.OptionValue.UNDECIDED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.FINALIZATION,Option.OptionValue.UNDECIDED);
		optionSettings.add(optionSetting);
		state3totrapVisibleItems = new LinkedList<MultiLabelItem>();
		state3totrapVisibleItems.add(state3totrapBLabelItem);
		state3totrapVisibleItems.add(state3totrapABLabelItem);
		trapSetting = new MultiLabelSetting(optionSettings,state3totrapVisibleItems,false,propertyTemplate);
		state3totrapMLsettings.add(trapSetting);

		optionSettings = new LinkedList<OptionSetting>();
		optionSetting = new OptionSetting(Option.OptionName.POST_ARITY,Option.OptionValue.NOT_ENFORCED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.REPEATABILITY,Option.OptionValue.NOT_ENFORCED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.FINALIZATION,Option.OptionValue.UNDECIDED);
		optionSettings.add(optionSetting);
		state3totrapVisibleItems = new LinkedList<MultiLabelItem>();
		state3totrapVisibleItems.add(state3totrapBLabelItem);
		state3totrapVisibleItems.add(state3totrapABLabelItem);
		trapSetting = new MultiLabelSetting(optionSettings,state3totrapVisibleItems,false,propertyTemplate);
		state3totrapMLsettings.add(trapSetting);

		// Like the B-only setting above, this one names only POST_ARITY and FINALIZATION, both
		// ENFORCED, and its visible list is empty, so in this case the state 3 to trap multi-label
		// shows no item.
		optionSettings = new LinkedList<OptionSetting>();
		optionSetting = new OptionSetting(Option.OptionName.POST_ARITY,Option.OptionValue.ENFORCED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.FINALIZATION,Option.OptionValue.ENFORCED);
		optionSettings.add(optionSetting);
		state3totrapVisibleItems = new LinkedList<MultiLabelItem>();
		trapSetting = new MultiLabelSetting(optionSettings,state3totrapVisibleItems,true,propertyTemplate);
		state3totrapMLsettings.add(trapSetting);

		LinkedList<MultiLabelItem> state3totrapMLIs = new LinkedList<MultiLabelItem>();
		state3totrapMLIs.add(state3totrapALabelItem);
		state3totrapMLIs.add(state3totrapBLabelItem);
		state3totrapMLIs.add(state3totrapABLabelItem);
		// The items are linked back and the multi-label registered before the transition that uses
		// it is built.
		MultiLabel state3totrapLabel = new MultiLabel("State 3 -> Trap Multi-Label",state3totrapMLIs,state3totrapMLsettings,propertyTemplate,true);
		state3totrapALabelItem.setMultiLabel(state3totrapLabel);
		state3totrapBLabelItem.setMultiLabel(state3totrapLabel);
		state3totrapABLabelItem.setMultiLabel(state3totrapLabel);
		addMultiLabel(state3totrapLabel);	

		// Now create/add transitions for state 3 to trap
		LinkedList<TransitionSetting> state3totraptsettings = new LinkedList<TransitionSetting>();
		LinkedList<Collection<OptionSetting>> state3totrapPossibleContexts = new LinkedList<Collection<OptionSetting>>();
		optionSettings = new LinkedList<OptionSetting>();
		optionSetting = new OptionSetting(Option.OptionName.POST_ARITY,Option.OptionValue.UNDECIDED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.FINALIZATION,Option.OptionValue.UNDECIDED);
		optionSettings.add(optionSetting);
		TransitionSetting tsetting = new TransitionSetting(optionSettings,false,false,propertyTemplate);
		state3totraptsettings.add(tsetting);
		optionSettings = new LinkedList<OptionSetting>();
		optionSetting = new OptionSetting(Option.OptionName.POST_ARITY,Option.OptionValue.ENFORCED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.FINALIZATION,Option.OptionValue.ENFORCED);
		optionSettings.add(optionSetting);
		tsetting = new TransitionSetting(optionSettings,true,false,propertyTemplate);
		
		state3totraptsettings.add(tsetting);
		// From here each transition setting gets its own new context list. Contexts (post-arity
		// undecided, repeatability undecided, finalization enforced) and (post-arity not enforced,
		// the other two undecided) lead to post-arity NOT_ENFORCED, repeatability undecided,
		// finalization ENFORCED.
		state3totrapPossibleContexts = new LinkedList<Collection<OptionSetting>>();
		contextSettings = new LinkedList<OptionSetting>();
		contextSetting = new OptionSetting(Option.OptionName.POST_ARITY,Option.OptionValue.UNDECIDED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.REPEATABILITY,Option.OptionValue.UNDECIDED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.FINALIZATION,Option.OptionValue.ENFORCED);
		contextSettings.add(contextSetting);
		state3totrapPossibleContexts.add(contextSettings);
		contextSettings = new LinkedList<OptionSetting>();
		contextSetting = new OptionSetting(Option.OptionName.POST_ARITY,Option.OptionValue.NOT_ENFORCED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.REPEATABILITY,Option.OptionValue.UNDECIDED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.FINALIZATION,Option.OptionValue.UNDECIDED);
		contextSettings.add(contextSetting);
		state3totrapPossibleContexts.add(contextSettings);
		optionSettings = new LinkedList<OptionSetting>();
		optionSetting = new OptionSetting(Option.OptionName.POST_ARITY,Option.OptionValue.NOT_ENFORCED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.REPEATABILITY,Option.OptionValue.UNDECIDED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.FINALIZATION,Option.OptionValue.ENFORCED);
		optionSettings.add(optionSetting);
		tsetting = new TransitionSetting(state3totrapPossibleContexts,optionSettings,true,true,propertyTemplate);
		state3totraptsettings.add(tsetting);
		// Contexts with post-arity enforced and finalization undecided lead to post-arity ENFORCED
		// with repeatability and finalization NOT_ENFORCED.
		state3totrapPossibleContexts = new LinkedList<Collection<OptionSetting>>();
		contextSettings = new LinkedList<OptionSetting>();
		contextSetting = new OptionSetting(Option.OptionName.POST_ARITY,Option.OptionValue.ENFORCED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.REPEATABILITY,Option.OptionValue.NOT_ENFORCED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.FINALIZATION,Option.OptionValue.UNDECIDED);
		contextSettings.add(contextSetting);
		state3totrapPossibleContexts.add(contextSettings);
		contextSettings = new LinkedList<OptionSetting>();
		contextSetting = new OptionSetting(Option.OptionName.POST_ARITY,Option.OptionValue.ENFORCED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.REPEATABILITY,Option.OptionValue.UNDECIDED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.FINALIZATION,Option.OptionValue.UNDECIDED);
		contextSettings.add(contextSetting);
		state3totrapPossibleContexts.add(contextSettings);
		optionSettings = new LinkedList<OptionSetting>();
		optionSetting = new OptionSetting(Option.OptionName.POST_ARITY,Option.OptionValue.ENFORCED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.REPEATABILITY,Option.OptionValue.NOT_ENFORCED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.FINALIZATION,Option.OptionValue.NOT_ENFORCED);
		optionSettings.add(optionSetting);
		tsetting = new TransitionSetting(state3totrapPossibleContexts,optionSettings,true,true,propertyTemplate);
		state3totraptsettings.add(tsetting);
		// Contexts with post-arity and finalization enforced lead back to all three undecided.
		state3totrapPossibleContexts = new LinkedList<Collection<OptionSetting>>();
		contextSettings = new LinkedList<OptionSetting>();
		contextSetting = new OptionSetting(Option.OptionName.POST_ARITY,Option.OptionValue.ENFORCED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.REPEATABILITY,Option.OptionValue.NOT_ENFORCED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.FINALIZATION,Option.OptionValue.ENFORCED);
		contextSettings.add(contextSetting);
		state3totrapPossibleContexts.add(contextSettings);
		contextSettings = new LinkedList<OptionSetting>();
		contextSetting = new OptionSetting(Option.OptionName.POST_ARITY,Option.OptionValue.ENFORCED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.REPEATABILITY,Option.OptionValue.UNDECIDED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.FINALIZATION,Option.OptionValue.ENFORCED);
		contextSettings.add(contextSetting);
		state3totrapPossibleContexts.add(contextSettings);
		optionSettings = new LinkedList<OptionSetting>();
		optionSetting = new OptionSetting(Option.OptionName.POST_ARITY,Option.OptionValue.UNDECIDED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.REPEATABILITY,Option.OptionValue.UNDECIDED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.FINALIZATION,Option.OptionValue.UNDECIDED);
		optionSettings.add(optionSetting);
		tsetting = new TransitionSetting(state3totrapPossibleContexts,optionSettings,true,true,propertyTemplate);
		state3totraptsettings.add(tsetting);
		// The next three each take one context with post-arity undecided, and each target switches
		// post-arity to NOT_ENFORCED while keeping that context's repeatability and finalization,
		// for example repeatability not enforced with finalization enforced.
		state3totrapPossibleContexts = new LinkedList<Collection<OptionSetting>>();
		contextSettings = new LinkedList<OptionSetting>();
		contextSetting = new OptionSetting(Option.OptionName.POST_ARITY,Option.OptionValue.UNDECIDED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.REPEATABILITY,Option.OptionValue.NOT_ENFORCED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.FINALIZATION,Option.OptionValue.ENFORCED);
		contextSettings.add(contextSetting);
		state3totrapPossibleContexts.add(contextSettings);
		optionSettings = new LinkedList<OptionSetting>();
		optionSetting = new OptionSetting(Option.OptionName.POST_ARITY,Option.OptionValue.NOT_ENFORCED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.REPEATABILITY,Option.OptionValue.NOT_ENFORCED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.FINALIZATION,Option.OptionValue.ENFORCED);
		optionSettings.add(optionSetting);
		tsetting = new TransitionSetting(state3totrapPossibleContexts,optionSettings,true,true,propertyTemplate);
		state3totraptsettings.add(tsetting);
		state3totrapPossibleContexts = new LinkedList<Collection<OptionSetting>>();
		contextSettings = new LinkedList<OptionSetting>();
		contextSetting = new OptionSetting(Option.OptionName.POST_ARITY,Option.OptionValue.UNDECIDED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.REPEATABILITY,Option.OptionValue.NOT_ENFORCED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.FINALIZATION,Option.OptionValue.NOT_ENFORCED);
		contextSettings.add(contextSetting);
		state3totrapPossibleContexts.add(contextSettings);
		optionSettings = new LinkedList<OptionSetting>();
		optionSetting = new OptionSetting(Option.OptionName.POST_ARITY,Option.OptionValue.NOT_ENFORCED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.REPEATABILITY,Option.OptionValue.NOT_ENFORCED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.FINALIZATION,Option.OptionValue.NOT_ENFORCED);
		optionSettings.add(optionSetting);
		tsetting = new TransitionSetting(state3totrapPossibleContexts,optionSettings,true,true,propertyTemplate);
		state3totraptsettings.add(tsetting);
		state3totrapPossibleContexts = new LinkedList<Collection<OptionSetting>>();
		contextSettings = new LinkedList<OptionSetting>();
		contextSetting = new OptionSetting(Option.OptionName.POST_ARITY,Option.OptionValue.UNDECIDED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.REPEATABILITY,Option.OptionValue.ENFORCED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.FINALIZATION,Option.OptionValue.ENFORCED);
		contextSettings.add(contextSetting);
		state3totrapPossibleContexts.add(contextSettings);
		optionSettings = new LinkedList<OptionSetting>();
		optionSetting = new OptionSetting(Option.OptionName.POST_ARITY,Option.OptionValue.NOT_ENFORCED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.REPEATABILITY,Option.OptionValue.ENFORCED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.FINALIZATION,Option.OptionValue.ENFORCED);
		optionSettings.add(optionSetting);
		tsetting = new TransitionSetting(state3totrapPossibleContexts,optionSettings,true,true,propertyTemplate);
		state3totraptsettings.add(tsetting);
		// The all-ENFORCED context leads to post-arity and finalization undecided with
		// repeatability ENFORCED.
		state3totrapPossibleContexts = new LinkedList<Collection<OptionSetting>>();
		contextSettings = new LinkedList<OptionSetting>();
		contextSetting = new OptionSetting(Option.OptionName.POST_ARITY,Option.OptionValue.ENFORCED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.REPEATABILITY,Option.OptionValue.ENFORCED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.FINALIZATION,Option.OptionValue.ENFORCED);
		contextSettings.add(contextSetting);
		state3totrapPossibleContexts.add(contextSettings);
		optionSettings = new LinkedList<OptionSetting>();
		optionSetting = new OptionSetting(Option.OptionName.POST_ARITY,Option.OptionValue.UNDECIDED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.REPEATABILITY,Option.OptionValue.ENFORCED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.FINALIZATION,Option.OptionValue.UNDECIDED);
		optionSettings.add(optionSetting);
		tsetting = new TransitionSetting(state3totrapPossibleContexts,optionSettings,true,true,propertyTemplate);
		state3totraptsettings.add(tsetting);

		// Takes the trap as its first argument and becomes an outgoing edge of state 3 only
		// through addOutgoingTransition at the end. Its false and false flags match every non-loop
		// transition here except state 3 to state 2.
		FSATTransition state3totrap = new FSATTransition(trap,state3totrapLabel,state3totraptsettings,false,false,propertyTemplate);
		addTransition(state3totrap);



		// Create repeatability transition multi-label
		MultiLabelItem repeatALabelItem = ALabelItem.cloneMe();
		mlis = new LinkedList<MultiLabelItem>();
		mlis.add(repeatALabelItem);
		mlsettings = new LinkedList<MultiLabelSetting>();
		visibleItems = new LinkedList<MultiLabelItem>();
		visibleItems.add(repeatALabelItem);
		optionSetting = new OptionSetting(Option.OptionName.REPEATABILITY,Option.OptionValue.UNDECIDED);
		setting = new MultiLabelSetting(optionSetting,visibleItems,true,propertyTemplate);
		mlsettings.add(setting);
		optionSetting = new OptionSetting(Option.OptionName.REPEATABILITY,Option.OptionValue.ENFORCED);
		setting = new MultiLabelSetting(optionSetting,visibleItems,true,propertyTemplate);
		mlsettings.add(setting);
		// A new empty list rather than clearing the old one, since the two settings above were
		// handed the list holding A.
		visibleItems = new LinkedList<MultiLabelItem>();
		optionSetting = new OptionSetting(Option.OptionName.REPEATABILITY,Option.OptionValue.NOT_ENFORCED);
		setting = new MultiLabelSetting(optionSetting,visibleItems,true,propertyTemplate);
		mlsettings.add(setting);

		MultiLabel repeatableLabel = new MultiLabel("repeatability transition multi-label",mlis,mlsettings,propertyTemplate,true);
		repeatALabelItem.setMultiLabel(repeatableLabel);
		addMultiLabel(repeatableLabel);

		// Now create transitions
		// State 1 self-loop
		FSATTransition state1selfloop = new FSATTransition(state1,startLabel,false,true,propertyTemplate);
		addTransition(state1selfloop);

		// State 1 to State 2 on A
		FSATTransition state1to2onA = new FSATTransition(state2,ALabel,false,false,propertyTemplate);
		addTransition(state1to2onA);

		// Self-loop at state 2
		LinkedList<TransitionSetting> tsettings = new LinkedList<TransitionSetting>();
		LinkedList<TransitionSetting> state2totraptsettings = new LinkedList<TransitionSetting>();
		LinkedList<Collection<OptionSetting>> state2totrapPossibleContexts = new LinkedList<Collection<OptionSetting>>();

		//Immediacy.ENFORCED & ArityPre.ENFORCED
		possibleContexts = new LinkedList<Collection<OptionSetting>>();
		contextSettings = new LinkedList<OptionSetting>();
		contextSetting = new OptionSetting(Option.OptionName.IMMEDIACY,Option.OptionValue.ENFORCED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.PRE_ARITY,Option.OptionValue.ENFORCED);
		contextSettings.add(contextSetting);
		possibleContexts.add(contextSettings);
		state2totrapPossibleContexts.add(contextSettings);

		//Immediacy.ENFORCED & ArityPre.NOT_ENFORCED
		contextSettings = new LinkedList<OptionSetting>();
		contextSetting = new OptionSetting(Option.OptionName.IMMEDIACY,Option.OptionValue.ENFORCED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.PRE_ARITY,Option.OptionValue.NOT_ENFORCED);
		contextSettings.add(contextSetting);
		possibleContexts.add(contextSettings);
		state2totrapPossibleContexts.add(contextSettings);

		//Immediacy.ENFORCED & ArityPre.UNDECIDED
		contextSettings = new LinkedList<OptionSetting>();
		contextSetting = new OptionSetting(Option.OptionName.IMMEDIACY,Option.OptionValue.ENFORCED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.PRE_ARITY,Option.OptionValue.UNDECIDED);
		contextSettings.add(contextSetting);
		// This pair goes only to the self-loop's list, as does (UNDECIDED, ENFORCED) below; the
		// pairs added only to the trap's list follow after it.
		possibleContexts.add(contextSettings);

		//Immediacy.NOT_ENFORCED & ArityPre.ENFORCED
		contextSettings = new LinkedList<OptionSetting>();
		contextSetting = new OptionSetting(Option.OptionName.IMMEDIACY,Option.OptionValue.NOT_ENFORCED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.PRE_ARITY,Option.OptionValue.ENFORCED);
		contextSettings.add(contextSetting);
		possibleContexts.add(contextSettings);
		state2totrapPossibleContexts.add(contextSettings);

		//Immediacy.NOT_ENFORCED & ArityPre.NOT_ENFORCED
		contextSettings = new LinkedList<OptionSetting>();
		contextSetting = new OptionSetting(Option.OptionName.IMMEDIACY,Option.OptionValue.NOT_ENFORCED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.PRE_ARITY,Option.OptionValue.NOT_ENFORCED);
		contextSettings.add(contextSetting);
		possibleContexts.add(contextSettings);
		state2totrapPossibleContexts.add(contextSettings);

		//Immediacy.UNDECIDED & ArityPre.ENFORCED
		contextSettings = new LinkedList<OptionSetting>();
		contextSetting = new OptionSetting(Option.OptionName.IMMEDIACY,Option.OptionValue.UNDECIDED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.PRE_ARITY,Option.OptionValue.ENFORCED);
		contextSettings.add(contextSetting);
		possibleContexts.add(contextSettings);

		//Immediacy.UNDECIDED & ArityPre.UNDECIDED
		contextSettings = new LinkedList<OptionSetting>();
		contextSetting = new OptionSetting(Option.OptionName.IMMEDIACY,Option.OptionValue.UNDECIDED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.PRE_ARITY,Option.OptionValue.UNDECIDED);
		contextSettings.add(contextSetting);
		possibleContexts.add(contextSettings);
		state2totrapPossibleContexts.add(contextSettings);

		//Immediacy.UNDECIDED & ArityPre.NOT_ENFORCED
		contextSettings = new LinkedList<OptionSetting>();
		// (UNDECIDED, NOT_ENFORCED) and the next pair are added only to the trap transition's
		// context list.
		contextSetting = new OptionSetting(Option.OptionName.IMMEDIACY,Option.OptionValue.UNDECIDED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.PRE_ARITY,Option.OptionValue.NOT_ENFORCED);
		contextSettings.add(contextSetting);
		state2totrapPossibleContexts.add(contextSettings);

		//Immediacy.NOT_ENFORCED & ArityPre.UNDECIDED
		contextSettings = new LinkedList<OptionSetting>();
		contextSetting = new OptionSetting(Option.OptionName.IMMEDIACY,Option.OptionValue.NOT_ENFORCED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.PRE_ARITY,Option.OptionValue.UNDECIDED);
		contextSettings.add(contextSetting);
		state2totrapPossibleContexts.add(contextSettings);

		optionSettings = new LinkedList<OptionSetting>();
		optionSetting = new OptionSetting(Option.OptionName.IMMEDIACY,Option.OptionValue.UNDECIDED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.PRE_ARITY,Option.OptionValue.UNDECIDED);
		optionSettings.add(optionSetting);

		// Both first settings target both options UNDECIDED with false and false and are handed
		// the same optionSettings list, differing only in their context lists.
		tsetting = new TransitionSetting(possibleContexts,optionSettings,false,false,propertyTemplate);
		tsettings.add(tsetting);

		tsetting = new TransitionSetting(state2totrapPossibleContexts,optionSettings,false,false,propertyTemplate);
		state2totraptsettings.add(tsetting);

		possibleContexts = new LinkedList<Collection<OptionSetting>>();
		contextSettings = new LinkedList<OptionSetting>();
		contextSetting = new OptionSetting(Option.OptionName.IMMEDIACY,Option.OptionValue.NOT_ENFORCED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.PRE_ARITY,Option.OptionValue.UNDECIDED);
		contextSettings.add(contextSetting);
		possibleContexts.add(contextSettings);

		optionSettings = new LinkedList<OptionSetting>();
		optionSetting = new OptionSetting(Option.OptionName.IMMEDIACY,Option.OptionValue.NOT_ENFORCED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.PRE_ARITY,Option.OptionValue.UNDECIDED);
		optionSettings.add(optionSetting);

		tsetting = new TransitionSetting(possibleContexts,optionSettings,false,false,propertyTemplate);
		tsettings.add(tsetting);

		possibleContexts = new LinkedList<Collection<OptionSetting>>();
		contextSettings = new LinkedList<OptionSetting>();
		contextSetting = new OptionSetting(Option.OptionName.IMMEDIACY,Option.OptionValue.UNDECIDED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.PRE_ARITY,Option.OptionValue.NOT_ENFORCED);
		contextSettings.add(contextSetting);
		possibleContexts.add(contextSettings);

		optionSettings = new LinkedList<OptionSetting>();
		optionSetting = new OptionSetting(Option.OptionName.IMMEDIACY,Option.OptionValue.UNDECIDED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.PRE_ARITY,Option.OptionValue.NOT_ENFORCED);
		optionSettings.add(optionSetting);

		tsetting = new TransitionSetting(possibleContexts,optionSettings,false,false,propertyTemplate);
		tsettings.add(tsetting);

		state2totrapPossibleContexts = new LinkedList<Collection<OptionSetting>>();
		contextSettings = new LinkedList<OptionSetting>();
		contextSetting = new OptionSetting(Option.OptionName.IMMEDIACY,Option.OptionValue.ENFORCED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.PRE_ARITY,Option.OptionValue.UNDECIDED);
		contextSettings.add(contextSetting);
		state2totrapPossibleContexts.add(contextSettings);

		optionSettings = new LinkedList<OptionSetting>();
		optionSetting = new OptionSetting(Option.OptionName.IMMEDIACY,Option.OptionValue.ENFORCED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.PRE_ARITY,Option.OptionValue.UNDECIDED);
		optionSettings.add(optionSetting);

		tsetting = new TransitionSetting(state2totrapPossibleContexts,optionSettings,false,false,propertyTemplate);
		state2totraptsettings.add(tsetting);

		state2totrapPossibleContexts = new LinkedList<Collection<OptionSetting>>();
		contextSettings = new LinkedList<OptionSetting>();
		contextSetting = new OptionSetting(Option.OptionName.IMMEDIACY,Option.OptionValue.UNDECIDED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.PRE_ARITY,Option.OptionValue.ENFORCED);
		contextSettings.add(contextSetting);
		state2totrapPossibleContexts.add(contextSettings);

		optionSettings = new LinkedList<OptionSetting>();
		optionSetting = new OptionSetting(Option.OptionName.IMMEDIACY,Option.OptionValue.UNDECIDED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.PRE_ARITY,Option.OptionValue.ENFORCED);
		optionSettings.add(optionSetting);

		tsetting = new TransitionSetting(state2totrapPossibleContexts,optionSettings,false,false,propertyTemplate);
		state2totraptsettings.add(tsetting);

		optionSettings = new LinkedList<OptionSetting>();
		optionSetting = new OptionSetting(Option.OptionName.IMMEDIACY,Option.OptionValue.NOT_ENFORCED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.PRE_ARITY,Option.OptionValue.NOT_ENFORCED);
		optionSettings.add(optionSetting);

		// The one self-loop setting with no contexts: both options NOT_ENFORCED, true and false.
		// The trap counterpart below is both ENFORCED; these match the multi-labels, where the
		// self-loop multi-label has no setting for both NOT_ENFORCED and the trap multi-label
		// shows nothing when both are ENFORCED.
		tsetting = new TransitionSetting(optionSettings,true,false,propertyTemplate);
		tsettings.add(tsetting);

		possibleContexts = new LinkedList<Collection<OptionSetting>>();
		contextSettings = new LinkedList<OptionSetting>();
		contextSetting = new OptionSetting(Option.OptionName.IMMEDIACY,Option.OptionValue.ENFORCED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.PRE_ARITY,Option.OptionValue.ENFORCED);
		contextSettings.add(contextSetting);
		possibleContexts.add(contextSettings);

		optionSettings = new LinkedList<OptionSetting>();
		optionSetting = new OptionSetting(Option.OptionName.IMMEDIACY,Option.OptionValue.ENFORCED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.PRE_ARITY,Option.OptionValue.ENFORCED);
		optionSettings.add(optionSetting);

		// From here every setting passes true and true with a context list, except the next trap
		// setting, which reuses this same optionSettings list with the shorter constructor and no
		// contexts.
		tsetting = new TransitionSetting(possibleContexts,optionSettings,true,true,propertyTemplate);
		tsettings.add(tsetting);

		tsetting = new TransitionSetting(optionSettings,true,false,propertyTemplate);
		state2totraptsettings.add(tsetting);

		state2totrapPossibleContexts = new LinkedList<Collection<OptionSetting>>();
		contextSettings = new LinkedList<OptionSetting>();
		contextSetting = new OptionSetting(Option.OptionName.IMMEDIACY,Option.OptionValue.NOT_ENFORCED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.PRE_ARITY,Option.OptionValue.NOT_ENFORCED);
		contextSettings.add(contextSetting);
		state2totrapPossibleContexts.add(contextSettings);

		optionSettings = new LinkedList<OptionSetting>();
		optionSetting = new OptionSetting(Option.OptionName.IMMEDIACY,Option.OptionValue.NOT_ENFORCED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.PRE_ARITY,Option.OptionValue.NOT_ENFORCED);
		optionSettings.add(optionSetting);

		// Trap: both NOT_ENFORCED from the context both NOT_ENFORCED.
		tsetting = new TransitionSetting(state2totrapPossibleContexts,optionSettings,true,true,propertyTemplate);
		state2totraptsettings.add(tsetting);

		// The (ENFORCED, NOT_ENFORCED) context object goes into both lists, then each list gets
		// one more pair: (UNDECIDED, NOT_ENFORCED) for the self-loop, (ENFORCED, UNDECIDED) for
		// the trap. Both settings target immediacy ENFORCED with pre-arity NOT_ENFORCED and share
		// one optionSettings list.
		possibleContexts = new LinkedList<Collection<OptionSetting>>();
		state2totrapPossibleContexts = new LinkedList<Collection<OptionSetting>>();
		contextSettings = new LinkedList<OptionSetting>();
		contextSetting = new OptionSetting(Option.OptionName.IMMEDIACY,Option.OptionValue.ENFORCED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.PRE_ARITY,Option.OptionValue.NOT_ENFORCED);
		contextSettings.add(contextSetting);
		possibleContexts.add(contextSettings);
		state2totrapPossibleContexts.add(contextSettings);

		contextSettings = new LinkedList<OptionSetting>();
		contextSetting = new OptionSetting(Option.OptionName.IMMEDIACY,Option.OptionValue.UNDECIDED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.PRE_ARITY,Option.OptionValue.NOT_ENFORCED);
		contextSettings.add(contextSetting);
		possibleContexts.add(contextSettings);

		contextSettings = new LinkedList<OptionSetting>();
		contextSetting = new OptionSetting(Option.OptionName.IMMEDIACY,Option.OptionValue.ENFORCED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.PRE_ARITY,Option.OptionValue.UNDECIDED);
		contextSettings.add(contextSetting);
		state2totrapPossibleContexts.add(contextSettings);

		optionSettings = new LinkedList<OptionSetting>();
		optionSetting = new OptionSetting(Option.OptionName.IMMEDIACY,Option.OptionValue.ENFORCED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.PRE_ARITY,Option.OptionValue.NOT_ENFORCED);
		optionSettings.add(optionSetting);

		tsetting = new TransitionSetting(possibleContexts,optionSettings,true,true,propertyTemplate);
		tsettings.add(tsetting);

		tsetting = new TransitionSetting(state2totrapPossibleContexts,optionSettings,true,true,propertyTemplate);
		state2totraptsettings.add(tsetting);

		// Self-loop only: (ENFORCED, UNDECIDED) maps to itself; the trap setting after it maps
		// (NOT_ENFORCED, UNDECIDED) to itself.
		possibleContexts = new LinkedList<Collection<OptionSetting>>();
		contextSettings = new LinkedList<OptionSetting>();
		contextSetting = new OptionSetting(Option.OptionName.IMMEDIACY,Option.OptionValue.ENFORCED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.PRE_ARITY,Option.OptionValue.UNDECIDED);
		contextSettings.add(contextSetting);
		possibleContexts.add(contextSettings);

		optionSettings = new LinkedList<OptionSetting>();
		optionSetting = new OptionSetting(Option.OptionName.IMMEDIACY,Option.OptionValue.ENFORCED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.PRE_ARITY,Option.OptionValue.UNDECIDED);
		optionSettings.add(optionSetting);

		tsetting = new TransitionSetting(possibleContexts,optionSettings,true,true,propertyTemplate);
		tsettings.add(tsetting);

		state2totrapPossibleContexts = new LinkedList<Collection<OptionSetting>>();
		contextSettings = new LinkedList<OptionSetting>();
		contextSetting = new OptionSetting(Option.OptionName.IMMEDIACY,Option.OptionValue.NOT_ENFORCED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.PRE_ARITY,Option.OptionValue.UNDECIDED);
		contextSettings.add(contextSetting);
		state2totrapPossibleContexts.add(contextSettings);

		optionSettings = new LinkedList<OptionSetting>();
		optionSetting = new OptionSetting(Option.OptionName.IMMEDIACY,Option.OptionValue.NOT_ENFORCED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.PRE_ARITY,Option.OptionValue.UNDECIDED);
		optionSettings.add(optionSetting);

		tsetting = new TransitionSetting(state2totrapPossibleContexts,optionSettings,true,true,propertyTemplate);
		state2totraptsettings.add(tsetting);

		// Shared context (NOT_ENFORCED, ENFORCED) plus (NOT_ENFORCED, UNDECIDED) for the self-loop
		// and (UNDECIDED, ENFORCED) for the trap, both targeting (NOT_ENFORCED, ENFORCED).
		possibleContexts = new LinkedList<Collection<OptionSetting>>();
		state2totrapPossibleContexts = new LinkedList<Collection<OptionSetting>>();
		contextSettings = new LinkedList<OptionSetting>();
		contextSetting = new OptionSetting(Option.OptionName.IMMEDIACY,Option.OptionValue.NOT_ENFORCED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.PRE_ARITY,Option.OptionValue.ENFORCED);
		contextSettings.add(contextSetting);
		possibleContexts.add(contextSettings);
		state2totrapPossibleContexts.add(contextSettings);

		contextSettings = new LinkedList<OptionSetting>();
		contextSetting = new OptionSetting(Option.OptionName.IMMEDIACY,Option.OptionValue.NOT_ENFORCED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.PRE_ARITY,Option.OptionValue.UNDECIDED);
		contextSettings.add(contextSetting);
		possibleContexts.add(contextSettings);

		contextSettings = new LinkedList<OptionSetting>();
		contextSetting = new OptionSetting(Option.OptionName.IMMEDIACY,Option.OptionValue.UNDECIDED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.PRE_ARITY,Option.OptionValue.ENFORCED);
		contextSettings.add(contextSetting);
		state2totrapPossibleContexts.add(contextSettings);

		optionSettings = new LinkedList<OptionSetting>();
		optionSetting = new OptionSetting(Option.OptionName.IMMEDIACY,Option.OptionValue.NOT_ENFORCED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.PRE_ARITY,Option.OptionValue.ENFORCED);
		optionSettings.add(optionSetting);

		tsetting = new TransitionSetting(possibleContexts,optionSettings,true,true,propertyTemplate);
		tsettings.add(tsetting);

		tsetting = new TransitionSetting(state2totrapPossibleContexts,optionSettings,true,true,propertyTemplate);
		state2totraptsettings.add(tsetting);

		// The self-loop takes (NOT_ENFORCED, NOT_ENFORCED), the trap (ENFORCED, ENFORCED), and
		// both take the shared (UNDECIDED, UNDECIDED) object; both target both options UNDECIDED.
		possibleContexts = new LinkedList<Collection<OptionSetting>>();
		state2totrapPossibleContexts = new LinkedList<Collection<OptionSetting>>();
		contextSettings = new LinkedList<OptionSetting>();
		contextSetting = new OptionSetting(Option.OptionName.IMMEDIACY,Option.OptionValue.ENFORCED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.PRE_ARITY,Option.OptionValue.ENFORCED);
		contextSettings.add(contextSetting);
		state2totrapPossibleContexts.add(contextSettings);

		contextSettings = new LinkedList<OptionSetting>();
		contextSetting = new OptionSetting(Option.OptionName.IMMEDIACY,Option.OptionValue.NOT_ENFORCED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.PRE_ARITY,Option.OptionValue.NOT_ENFORCED);
		contextSettings.add(contextSetting);
		possibleContexts.add(contextSettings);

		contextSettings = new LinkedList<OptionSetting>();
		contextSetting = new OptionSetting(Option.OptionName.IMMEDIACY,Option.OptionValue.UNDECIDED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.PRE_ARITY,Option.OptionValue.UNDECIDED);
		contextSettings.add(contextSetting);
		possibleContexts.add(contextSettings);
		state2totrapPossibleContexts.add(contextSettings);

		optionSettings = new LinkedList<OptionSetting>();
		optionSetting = new OptionSetting(Option.OptionName.IMMEDIACY,Option.OptionValue.UNDECIDED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.PRE_ARITY,Option.OptionValue.UNDECIDED);
		optionSettings.add(optionSetting);

		tsetting = new TransitionSetting(possibleContexts,optionSettings,true,true,propertyTemplate);
		tsettings.add(tsetting);

		tsetting = new TransitionSetting(state2totrapPossibleContexts,optionSettings,true,true,propertyTemplate);
		state2totraptsettings.add(tsetting);

		// Last pair: (UNDECIDED, ENFORCED) maps to itself on the self-loop and (UNDECIDED,
		// NOT_ENFORCED) to itself on the trap, so each transition ends with ten settings.
		possibleContexts = new LinkedList<Collection<OptionSetting>>();
		contextSettings = new LinkedList<OptionSetting>();
		contextSetting = new OptionSetting(Option.OptionName.IMMEDIACY,Option.OptionValue.UNDECIDED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.PRE_ARITY,Option.OptionValue.ENFORCED);
		contextSettings.add(contextSetting);
		possibleContexts.add(contextSettings);

		optionSettings = new LinkedList<OptionSetting>();
		optionSetting = new OptionSetting(Option.OptionName.IMMEDIACY,Option.OptionValue.UNDECIDED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.PRE_ARITY,Option.OptionValue.ENFORCED);
		optionSettings.add(optionSetting);

		tsetting = new TransitionSetting(possibleContexts,optionSettings,true,true,propertyTemplate);
		tsettings.add(tsetting);

		state2totrapPossibleContexts = new LinkedList<Collection<OptionSetting>>();
		contextSettings = new LinkedList<OptionSetting>();
		contextSetting = new OptionSetting(Option.OptionName.IMMEDIACY,Option.OptionValue.UNDECIDED);
		contextSettings.add(contextSetting);
		contextSetting = new OptionSetting(Option.OptionName.PRE_ARITY,Option.OptionValue.NOT_ENFORCED);
		contextSettings.add(contextSetting);
		state2totrapPossibleContexts.add(contextSettings);

		optionSettings = new LinkedList<OptionSetting>();
		optionSetting = new OptionSetting(Option.OptionName.IMMEDIACY,Option.OptionValue.UNDECIDED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.PRE_ARITY,Option.OptionValue.NOT_ENFORCED);
		optionSettings.add(optionSetting);

		tsetting = new TransitionSetting(state2totrapPossibleContexts,optionSettings,true,true,propertyTemplate);
		state2totraptsettings.add(tsetting);

		// The self-loop uses the immpre multi-label and the trap edge its counterpart, so for
		// state 2 the label settings and the transition settings come from separate lists built
		// above.
		FSATTransition state2selfloop = new FSATTransition(state2,immpreLabel,tsettings,false,true,propertyTemplate);
		addTransition(state2selfloop);

		FSATTransition state2totrap = new FSATTransition(trap,trapImmpreLabel,state2totraptsettings,false,false,propertyTemplate);
		addTransition(state2totrap);

		// State 2 to State 3 on B
		FSATTransition state2to3onB = new FSATTransition(state3,BLabel,false,false,propertyTemplate);
		addTransition(state2to3onB);

		// State 3 self-loop transitions
		FSATTransition state3selfloop = new FSATTransition(state3,repposLabel,false,true,propertyTemplate);
		addTransition(state3selfloop);

		// State 3 to State 2 on A
		tsettings = new LinkedList<TransitionSetting>();
		optionSetting = new OptionSetting(Option.OptionName.REPEATABILITY,Option.OptionValue.UNDECIDED);
		tsetting = new TransitionSetting(optionSetting,false,false,propertyTemplate);
		tsettings.add(tsetting);
		optionSettings = new LinkedList<OptionSetting>();
		optionSetting = new OptionSetting(Option.OptionName.REPEATABILITY,Option.OptionValue.ENFORCED);
		optionSettings.add(optionSetting);
		optionSetting = new OptionSetting(Option.OptionName.FINALIZATION,Option.OptionValue.ENFORCED);
		optionSettings.add(optionSetting);
		tsetting = new TransitionSetting(optionSettings,true,true,propertyTemplate);
		tsettings.add(tsetting);
		optionSetting = new OptionSetting(Option.OptionName.REPEATABILITY,Option.OptionValue.NOT_ENFORCED);
		tsetting = new TransitionSetting(optionSetting,true,false,propertyTemplate);
		tsettings.add(tsetting);
		FSATTransition state3to2onA = new FSATTransition(state2,repeatableLabel,tsettings,true,false,propertyTemplate);
		addTransition(state3to2onA);

		// Create trap self-loop multi-label
		MultiLabelItem trapPeriodLabelItem = periodLabelItem.cloneMe();
		MultiLabel trapLabel = new MultiLabel("all_alphabet",trapPeriodLabelItem,propertyTemplate);
		trapPeriodLabelItem.setMultiLabel(trapLabel);
		trapPeriodLabelItem.setChangeable(false);
		addMultiLabel(trapLabel);

		// State 1 to trap on B
		FSATTransition state1totraponB = new FSATTransition(trap,BLabel,false,false,propertyTemplate);
		addTransition(state1totraponB);

		// Trap self-loop
		FSATTransition trapselfloop = new FSATTransition(trap,trapLabel,false,true,propertyTemplate);
		addTransition(trapselfloop);

		// Now update transitions in states.
		state1.addOutgoingTransition(state1selfloop);
		state1.addOutgoingTransition(state1to2onA);
		state1.addOutgoingTransition(state1totraponB);
		state2.addOutgoingTransition(state2selfloop);
		state2.addOutgoingTransition(state2to3onB);
		state2.addOutgoingTransition(state2totrap);
		state3.addOutgoingTransition(state3selfloop);
		state3.addOutgoingTransition(state3to2onA);
		state3.addOutgoingTransition(state3totrap);
		trap.addOutgoingTransition(trapselfloop);
	}

}
