/*
 * Builds the three-state template automaton for the existence behavior: a start state, a state
 * reached on the action A, and a trap state. Labels for not-A, A and the whole alphabet are
 * registered first and then wrapped in multi-labels. Two of these multi-labels, the loop on the
 * second state and the A transition to the trap, change their visible items with the value of the
 * BOUNDED option. The A transition to the trap also carries per-option transition settings.
 * Transitions are created once all states and multi-labels exist and are attached to their source
 * states last.
 */
package laser.propel.fsat.behavior;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import laser.propel.fsat.FSATState;
import laser.propel.fsat.FSATTransition;
import laser.propel.fsat.FSATTransitionLabel;
import laser.propel.fsat.MultiLabel;
import laser.propel.fsat.MultiLabelItem;
import laser.propel.fsat.MultiLabelSetting;
import laser.propel.fsat.TransitionSetting;
import laser.propel.property.PropertyTemplate;
import laser.propel.property.alphabet.FormalParameter;
import laser.propel.property.behavior.ExistenceBehaviorTemplate;
import laser.propel.property.option.Option;
import laser.propel.property.option.OptionSetting;

/** The start state loops on everything which is not the action A; the action A leads
 *  to the accepting state.
 *  What the accepting state consumes depends on the BOUNDED option: either everything
 *  except A, or the whole alphabet. Depending on the same option, a further A leads to
 *  the trap state, which loops on the whole alphabet.
 */
public class ExistenceFSABehaviorTemplate extends FSABehaviorTemplate {

	public ExistenceFSABehaviorTemplate(PropertyTemplate template) {
		super(template);
	}

	/**
	 * The steps run in order: labels, states, multi-labels, transitions, then outgoing links,
	 * because each FSATTransition takes a state and a multi-label that must already exist.
	 */
	protected void createFSATemplate() {
		PropertyTemplate propertyTemplate = this.getBehaviorTemplate().getPropertyTemplate();

		// The cast requires the property's behavior to be an ExistenceBehaviorTemplate; any other
		// behavior makes it throw ClassCastException.
		FormalParameter actionParameter = ((ExistenceBehaviorTemplate)getBehaviorTemplate()).getAParameter();
		List<FormalParameter> oplist = new ArrayList<FormalParameter>();
		oplist.add(actionParameter);
		MultiLabelItem not_a = new MultiLabelItem( new FSATTransitionLabel(oplist, getAlphabet(), propertyTemplate));
		addLabel(not_a.getLabel());
		MultiLabelItem all_alphabet = new MultiLabelItem(new FSATTransitionLabel(new FormalParameter(FormalParameter.FormalParameterName.ALL_ALPHABET), getAlphabet(), propertyTemplate));
		addLabel(all_alphabet.getLabel());
		MultiLabelItem ia = new MultiLabelItem(new FSATTransitionLabel(actionParameter,getAlphabet(), propertyTemplate));
		addLabel(ia.getLabel());

		// The start state is created with false and the second state with true, and the start
		// state is marked as start both on the template and on itself.
		FSATState drag_state = new FSATState(this, false);
		addState(drag_state);
		setStartState(drag_state);
		drag_state.setStartState(true);
		
		FSATState accept_state = new FSATState(this, true);
		addState(accept_state);
		
		FSATState trap_state = new FSATState(this);
		addState(trap_state);
		trap_state.setTrap(true);
		
		// Only clones of not_a are placed in multi-labels, one for the start-state loop and one
		// for the BOUNDED multi-label, so that no item is owned by two multi-labels.
		MultiLabelItem onemli = not_a.cloneMe();
		MultiLabel notaction = new MultiLabel("not_action", onemli, propertyTemplate);
		onemli.setMultiLabel(notaction);
		onemli.setChangeable(false);
		addMultiLabel(notaction);

		MultiLabel action = new MultiLabel("action", ia, propertyTemplate);
		ia.setMultiLabel(action);
		ia.setChangeable(false);
		addMultiLabel(action);

		//We must clone not_a, because there are two identical predicates (not_a)!
		MultiLabelItem notanother = not_a.cloneMe();
		// Settings for the loop on the second state: UNDECIDED shows both not-A and the whole
		// alphabet, NOT_ENFORCED only not-A, ENFORCED only the whole alphabet; the flag is false
		// for UNDECIDED and true for the other two.
		LinkedList<MultiLabelSetting> mlsettings = new LinkedList<MultiLabelSetting>();
		LinkedList<MultiLabelItem> visible = new LinkedList<MultiLabelItem>();
		visible.add(notanother);
		visible.add(all_alphabet);
		
		OptionSetting optionSetting = new OptionSetting(Option.OptionName.BOUNDED, Option.OptionValue.UNDECIDED);
		MultiLabelSetting setting = new MultiLabelSetting(optionSetting, visible,false, propertyTemplate);
		mlsettings.add(setting);
		
		visible = new LinkedList<MultiLabelItem>();
		visible.add(notanother);
		optionSetting = new OptionSetting(Option.OptionName.BOUNDED, Option.OptionValue.NOT_ENFORCED);
		setting = new MultiLabelSetting(optionSetting, visible,true, propertyTemplate);
		mlsettings.add(setting);
		
		visible = new LinkedList<MultiLabelItem>();
		visible.add(all_alphabet);
		optionSetting = new OptionSetting(Option.OptionName.BOUNDED, Option.OptionValue.ENFORCED);
		setting = new MultiLabelSetting(optionSetting, visible, true, propertyTemplate);
		mlsettings.add(setting);
		
		LinkedList<MultiLabelItem> mlis = new LinkedList<MultiLabelItem>();
		mlis.add(notanother);
		mlis.add(all_alphabet);
		
		// Both items get post_arity as their multi-label, so all_alphabet now belongs to it.
		MultiLabel post_arity = new MultiLabel(Option.OptionName.BOUNDED.toString(), mlis,mlsettings ,propertyTemplate, true);
		notanother.setMultiLabel(post_arity);
		all_alphabet.setMultiLabel(post_arity);
		addMultiLabel(post_arity);
		
		// The trap loop takes its own clone of all_alphabet because the original item now belongs
		// to post_arity.
		MultiLabelItem trapall = all_alphabet.cloneMe();
		MultiLabel trapallmultilabel = new MultiLabel("all_alphabet", trapall, propertyTemplate);
		trapall.setMultiLabel(trapallmultilabel);
		trapall.setChangeable(false);
		addMultiLabel(trapallmultilabel);

		// Unlike ia, this clone of A is left changeable.
		MultiLabelItem trapia = ia.cloneMe();
		trapia.setChangeable(true);
		mlis = new LinkedList<MultiLabelItem>();
		mlis.add(trapia);

		// For the A transition to the trap, UNDECIDED and NOT_ENFORCED share one visible list
		// holding trapia, while ENFORCED gets an empty list.
		mlsettings = new LinkedList<MultiLabelSetting>();
		visible = new LinkedList<MultiLabelItem>();
		visible.add(trapia);
		optionSetting = new OptionSetting(Option.OptionName.BOUNDED, Option.OptionValue.UNDECIDED);
		setting = new MultiLabelSetting(optionSetting, visible,true, propertyTemplate);
		mlsettings.add(setting);

		optionSetting = new OptionSetting(Option.OptionName.BOUNDED, Option.OptionValue.NOT_ENFORCED);
		setting = new MultiLabelSetting(optionSetting, visible,true, propertyTemplate);
		setting.name = "not foo";
		mlsettings.add(setting);

		visible = new LinkedList<MultiLabelItem>();
		optionSetting = new OptionSetting(Option.OptionName.BOUNDED, Option.OptionValue.ENFORCED);
		setting = new MultiLabelSetting(optionSetting, visible,true, propertyTemplate);
		mlsettings.add(setting);

		MultiLabel trapaction = new MultiLabel("transition on A to trap multi-label", mlis, mlsettings, propertyTemplate,true);
		trapia.setMultiLabel(trapaction);
		addMultiLabel(trapaction);

		// Transition settings for t4 by BOUNDED value: UNDECIDED passes false and false,
		// NOT_ENFORCED true and true, ENFORCED true and false.
		LinkedList<TransitionSetting> tsettings = new LinkedList<TransitionSetting>();
		optionSetting = new OptionSetting(Option.OptionName.BOUNDED, Option.OptionValue.UNDECIDED);
		TransitionSetting tsetting = new TransitionSetting(optionSetting, false, false, propertyTemplate);
		tsettings.add(tsetting);
		optionSetting = new OptionSetting(Option.OptionName.BOUNDED, Option.OptionValue.NOT_ENFORCED);
		tsetting = new TransitionSetting(optionSetting, true, true, propertyTemplate);
		tsettings.add(tsetting);
		optionSetting = new OptionSetting(Option.OptionName.BOUNDED, Option.OptionValue.ENFORCED);
		tsetting = new TransitionSetting(optionSetting, true, false, propertyTemplate);
		tsettings.add(tsetting);
		
		// The state passed to FSATTransition is its destination; the source is set only by
		// addOutgoingTransition at the end.
		FSATTransition t1 = new FSATTransition(drag_state, notaction, false, true, propertyTemplate);
		addTransition(t1);

		FSATTransition t2 = new FSATTransition(accept_state, action, false, false, propertyTemplate);
		addTransition(t2);

		FSATTransition t3 = new FSATTransition(accept_state, post_arity, false, true, propertyTemplate);
		addTransition(t3);

		// t4 is the only transition built with transition settings.
		FSATTransition t4 = new FSATTransition(trap_state, trapaction, tsettings, false, false, propertyTemplate);
		addTransition(t4);

		FSATTransition t5 = new FSATTransition(trap_state, trapallmultilabel, false, true, propertyTemplate);
		addTransition(t5);

		// Resulting graph: the start state loops on not-A (t1) and moves on A (t2); the second
		// state loops on post_arity (t3) and moves to the trap (t4); the trap loops on the whole
		// alphabet (t5).
		drag_state.addOutgoingTransition(t1);
		drag_state.addOutgoingTransition(t2);
		accept_state.addOutgoingTransition(t3);
		accept_state.addOutgoingTransition(t4);
		trap_state.addOutgoingTransition(t5);
	}

}
