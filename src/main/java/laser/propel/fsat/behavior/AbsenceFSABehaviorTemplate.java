package laser.propel.fsat.behavior;

import java.util.ArrayList;
import java.util.List;

import laser.propel.fsat.FSATState;
import laser.propel.fsat.FSATTransition;
import laser.propel.fsat.FSATTransitionLabel;
import laser.propel.fsat.MultiLabel;
import laser.propel.fsat.MultiLabelItem;
import laser.propel.property.PropertyTemplate;
import laser.propel.property.alphabet.FormalParameter;
import laser.propel.property.behavior.AbsenceBehaviorTemplate;

/** The reaction in the test phase.
 *  When a test is false (the alphabet element is not equal to parameter), then stay - else 
 *  trans to trap state.
 *  The reaction in the observe phase.
 *  Stay in the state and consume everything which is not equal to the alphabet element.
 *  Once in the trap state, every alphabet element loops back to the trap state.
 */
public class AbsenceFSABehaviorTemplate extends
		FSABehaviorTemplate {

	public AbsenceFSABehaviorTemplate(PropertyTemplate propertyTemplate) {
		super(propertyTemplate);
	}

	protected void createFSATemplate() {
		PropertyTemplate propertyTemplate = this.getBehaviorTemplate().getPropertyTemplate();
		// The cast requires the property template's behavior to be an AbsenceBehaviorTemplate; any
		// other behavior throws ClassCastException here.
		FormalParameter actionParameter = ((AbsenceBehaviorTemplate)getBehaviorTemplate()).getAParameter();
		List<FormalParameter> oplist = new ArrayList<FormalParameter>();
		oplist.add(actionParameter);
		// not_a takes the parameter wrapped in a one-element list, while ia takes it directly.
		// Both use the same alphabet.
		MultiLabelItem not_a = new MultiLabelItem(new FSATTransitionLabel(oplist, getAlphabet(), propertyTemplate));
		addLabel(not_a.getLabel());
		MultiLabelItem ia = new MultiLabelItem(new FSATTransitionLabel(actionParameter,getAlphabet(), propertyTemplate));
		addLabel(ia.getLabel());
		MultiLabelItem all_alphabet = new MultiLabelItem(new FSATTransitionLabel(new FormalParameter(FormalParameter.FormalParameterName.ALL_ALPHABET), getAlphabet(), propertyTemplate));
		addLabel(all_alphabet.getLabel());

		// Only drag_state is built with the flag true. It is registered as the automaton's start
		// state and also marked as a start state itself.
		FSATState drag_state = new FSATState(this,true);
		addState(drag_state);
		setStartState(drag_state);
		drag_state.setStartState(true);
		
		FSATState trap_state = new FSATState(this, false);
		trap_state.setTrap(true);
		addState(trap_state);
		
		MultiLabel notaction = new MultiLabel("not_action", not_a, propertyTemplate);
		// Each item gets its MultiLabel back-reference before the MultiLabel is registered.
		not_a.setMultiLabel(notaction);
		not_a.setChangeable(false);
		addMultiLabel(notaction);

		MultiLabel action = new MultiLabel("action", ia, propertyTemplate);
		ia.setMultiLabel(action);
		ia.setChangeable(false);
		addMultiLabel(action);

		MultiLabel all = new MultiLabel("all_alphabet", all_alphabet, propertyTemplate);
		all_alphabet.setMultiLabel(all);
		all_alphabet.setChangeable(false);
		addMultiLabel(all);
		
		// Constructors name only the target state; the source comes from the addOutgoingTransition
		// calls below. The fourth flag is true on the two self-loops and false on the move to
		// trap_state.
		FSATTransition t1 = new FSATTransition(drag_state, notaction, false, true, propertyTemplate);
		addTransition(t1);

		FSATTransition t2 = new FSATTransition(trap_state, action, false, false, propertyTemplate);
		addTransition(t2);

		FSATTransition t3 = new FSATTransition(trap_state, all, false, true, propertyTemplate);
		addTransition(t3);

		drag_state.addOutgoingTransition(t1);
		drag_state.addOutgoingTransition(t2);
		trap_state.addOutgoingTransition(t3);
	}

}
