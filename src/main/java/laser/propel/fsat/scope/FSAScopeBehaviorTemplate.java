package laser.propel.fsat.scope;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import laser.propel.environment.PropelException;
import laser.propel.fsat.AbstractFSATViewModel;
import laser.propel.fsat.FSATState;
import laser.propel.fsat.FSATStateInterface;
import laser.propel.fsat.FSATTransition;
import laser.propel.fsat.FSATTransitionLabel;
import laser.propel.fsat.MultiLabel;
import laser.propel.fsat.MultiLabelItem;
import laser.propel.fsat.MultiLabelSetting;
import laser.propel.fsat.ScopedFSATState;
import laser.propel.fsat.TransitionSetting;
import laser.propel.fsat.behavior.FSABehaviorTemplate;
import laser.propel.fsat.exception.FSATConstructionException;
import laser.propel.property.PropertyTemplate;
import laser.propel.property.alphabet.FormalParameter;
import laser.propel.property.behavior.BlankBehaviorTemplate;
import laser.propel.property.option.Option;
import laser.propel.property.option.OptionChangeEvent;
import laser.propel.property.option.OptionSetting;
import laser.propel.property.scope.ScopeTemplate;

/**
 * View model that applies the scope of a property to a given
 * FSABehaviorTemplate.
 */
public class FSAScopeBehaviorTemplate extends AbstractFSATViewModel {

	private FSABehaviorTemplate fsabt;
	
	private FSATState acceptingTrap;
	
	private FSATState exceptionState;
	
	private ScopedFSATState behaviorStart;
	
	private boolean excludingEventsExist = false;
	
	private boolean scopeHasStart = false;
	
	private boolean scopeHasEnd = false;
	
	private PropertyTemplate prop;
	
	ScopeTemplate scope;

	private FSATState nonAcceptingTrap;
	
	/**
	 * Creates an FSAScopeBehaviorTemplate from the given FSABehaviorTemplate
	 * using the scope given by the PropertyTemplate associated with the 
	 * FSABehaviorTemplate. 
	 * @param bt the behavior template to scope
	 */
	public FSAScopeBehaviorTemplate(FSABehaviorTemplate bt) {
		// createFSATemplate is left empty. This representation is built by applyScope() only after
		// fsabt, prop and scope have been assigned.
		super(bt.getPropertyTemplate());
		this.fsabt = bt;
		this.prop = bt.getPropertyTemplate();
		this.scope = prop.getScope();
		applyScope();
	}
	
	@Override
	protected void createFSATemplate() {
		// do nothing
	}

	private void applyScope() {
		try{
			// If reading the option throws, excludingEventsExist stays false and the scope is
			// built without excluding events.
			this.excludingEventsExist = this.scope.getOption(Option.OptionName.EXCLUDING_EVENTS_EXIST).isEnforced();
		}
		catch (PropelException e) {
			System.out.println(e.getMessage());
			e.printStackTrace();
		}
		
		// A blank behavior is always given the global structure, whatever scope the property
		// names.
		if (this.getPropertyTemplate().getBehavior() instanceof BlankBehaviorTemplate)
			createGlobalScope();
		
		else if (this.scope.getName() == PropertyTemplate.Scope.GLOBAL) {
			createGlobalScope();
		}
		
		else if (this.scope.getName() == PropertyTemplate.Scope.AFTER) {
			this.scopeHasStart = true;
			createAfterScope();
		}
		
		else if (this.scope.getName() == PropertyTemplate.Scope.BEFORE) {
			this.scopeHasEnd = true;
			createBeforeScope();
		}
		
		else if (this.scope.getName() == PropertyTemplate.Scope.BETWEEN) {
			this.scopeHasStart = true;
			this.scopeHasEnd = true;
			createBetweenScope();
		}
		
		// Excluding events are applied last. They add transitions to every state built by the
		// scope, and they need behaviorStart and the trap states to exist.
		if (this.excludingEventsExist) applyExcludingEvent(); 
	}
	
	/**
	 * Creates a globally scoped representation of the FSABehaviorTemplate
	 * using ScopedFSATStates and cloned multi-labels.
	 * Note: uses getScopedState() to find the correct counterparts
	 * of states in the source FSABehaviorTemplate.
	 */
	private void createGlobalScope() {
		
		try {
			// 1) create ScopedFSATState counterparts to all BehaviorFSATStates
			//    of supershell in the subshell
			createScopedBehaviorStates();
			
			// 2) set start state to be a ScopedFSATState representing the 
			//    given FSABehaviorTemplate start state
			setStartState(getScopedState(this.fsabt.getStartState()));
			
			// 3) for each transition in supershell create corresponding
			//    transition and multilabel in subshell
			
			// For each BehaviorFSATState in supershell look up its ScopedFSATState in subshell
			for (FSATStateInterface bstate : this.fsabt.getStates()) {
				ScopedFSATState sstate = getScopedState(bstate);
				
				// For each OutgoingTransition in Behavior FSA create a ScopedTransition for the subshell
				for (FSATTransition btrans : bstate.getAllOutgoingTransitions()) {
					
					// a) Create a copy of the multilabel for the subshell
					MultiLabel newML = btrans.getLabel().cloneMe();
					
					// b) Create and add to subshell scoped transition
					FSATTransition strans;
					
					if (btrans.isOptional()) {
						strans = new FSATTransition(getScopedState(btrans.getDestination()), newML, getScopedTransitionSettings(btrans), btrans.isABend(), btrans.isSelfLoop(), this.prop);
					}
					else {
						strans = new FSATTransition(getScopedState(btrans.getDestination()), newML, btrans.isABend(), btrans.isSelfLoop(), this.prop);
					}
					addTransition(strans);
					addMultiLabel(newML);
					sstate.addOutgoingTransition(strans);
				}
			}
			
		} catch (FSATConstructionException fsatce) {
			fsatce.printStackTrace();
		} 
	}
	
	/**
	 * Creates a post-start-scoped representation of the
	 * FSABehaviorTemplate using ScopedFSATStates and scoped multi-labels.
	 * Creates the notStart scope state and its transitions.
	 */
	private void createAfterScope() {
		// Grab the start parameter
		FormalParameter startParameter = this.scope.getStartParameter();
		
		// Create a start label item and add its label to the subshell
		MultiLabelItem startLabelItem = new MultiLabelItem(new FSATTransitionLabel(startParameter, this.getAlphabet(), this.prop));
		this.addLabel(startLabelItem.getLabel());
		
		// Make a vector to hold start parameter and use it to create a notStart label item
		Vector<FormalParameter> params = new Vector<FormalParameter>();
		params.add(startParameter);
		MultiLabelItem notStartLabelItem = new MultiLabelItem(new FSATTransitionLabel(params, this.getAlphabet(), this.prop));
		this.addLabel(notStartLabelItem.getLabel());
		
		// Create a state notStart in subshell and make it the start state
		FSATState firstState = new FSATState(this, true); 
		this.addState(firstState);
		this.setStartState(firstState);
		firstState.setStartState(true);
		
		// Create ScopedFSATStates counterparts to all BehaviorFSATStates of supershell
		createScopedBehaviorStates();
		
		// Each multilabel gets its own copy of the label item
		MultiLabelItem startLabelstartLabelItem = startLabelItem.cloneMe();
		MultiLabel startLabel = new MultiLabel("start transition multi-label", startLabelstartLabelItem, prop);
		startLabelstartLabelItem.setMultiLabel(startLabel);
		startLabelstartLabelItem.setChangeable(false);
		this.addMultiLabel(startLabel);
		
		// For firstState self transition
		MultiLabelItem notStartLabelstartLabelItem = notStartLabelItem.cloneMe();
		MultiLabel notStartLabel = new MultiLabel("not start transition multi-label", notStartLabelstartLabelItem, prop);
		notStartLabelstartLabelItem.setMultiLabel(notStartLabel);
		notStartLabelstartLabelItem.setChangeable(false);
		this.addMultiLabel(notStartLabel);
		
		FSATTransition notStartLoop = new FSATTransition(firstState, notStartLabel, false, true, this.prop);
		this.addTransition(notStartLoop);
		firstState.addOutgoingTransition(notStartLoop);
		
		FSATTransition startToBehavior = new FSATTransition(this.behaviorStart, startLabel, false, false, this.prop);
		this.addTransition(startToBehavior);
		firstState.addOutgoingTransition(startToBehavior);
		
		// Scoped tranisitions from subshell transition multilabels
		this.createScopedBehaviorTransitions();
	}
	
	/**
	 * Creates a pre-end-scoped representation of the
	 * FSABehaviorTemplate using ScopedFSATStates and scoped multi-labels.
	 * Creates an acceptingTrap state and a nonAcceptingTrap state.
	 */
	private void createBeforeScope() {
		
		// Before-scope and between-scope both reuse these trap states. Creating them twice is
		// prevented by the null checks inside.
		createAcceptingTrapState();
		createNonAcceptingTrapState();
		
		// Create ScopedFSATStates counterparts to all BehaviorFSATStates of supershell
		createScopedBehaviorStates();
		
		// Make the scoped behavior start state the actual start state
		this.setStartState(behaviorStart);
		
		// Scoped tranisitions from subshell transition multilabels
		this.createScopedBehaviorTransitions();
	}
	
	/**
	 * Creates a between-scoped representation of the FSABehaviorTemplate
	 * using ScopedFSATStates and scoped multi-labels.
	 * Creates an acceptingTrap state, nonAcceptingTrap state, and
	 *  a repeat transition out of the accepting trap. Uses post-start-scoped representation 
	 *  as its starting point for this representation (createAfterScope()).
	 */
	private void createBetweenScope() {
		
		// The trap states are created before createAfterScope(). The repeat transition below needs
		// both acceptingTrap and the behaviorStart set while scoped states are created.
		createAcceptingTrapState();
		createNonAcceptingTrapState();
		
		// Create post-start scoped representation 
		createAfterScope();

		// Create options for transition out of acceptingTrap, taking start_event
		List<TransitionSetting> tsettings = new LinkedList<TransitionSetting>();
		// TransitionSetting takes the decided flag and then the exists flag. UNDECIDED leaves the
		// transition undecided.
		tsettings.add(new TransitionSetting(new OptionSetting(Option.OptionName.SCOPE_REPEATABILITY, Option.OptionValue.UNDECIDED), false, false, this.prop));
		tsettings.add(new TransitionSetting(new OptionSetting(Option.OptionName.SCOPE_REPEATABILITY, Option.OptionValue.ENFORCED), true, true, this.prop));
		tsettings.add(new TransitionSetting(new OptionSetting(Option.OptionName.SCOPE_REPEATABILITY, Option.OptionValue.NOT_ENFORCED), true, false, this.prop));
		
		// Create transition label item for start from the scope start parameter
		FormalParameter startParameter = this.scope.getStartParameter();
		MultiLabelItem startLabelItem = new MultiLabelItem(new FSATTransitionLabel(startParameter, this.getAlphabet(), this.prop));
		this.addLabel(startLabelItem.getLabel());
		
		// Make a copy of start transition labelItem
		MultiLabelItem startResetsLabelstartLabelItem = startLabelItem.cloneMe();
		MultiLabel scopeRepeatsLabel = new MultiLabel("scope is repeatable multi-label", startResetsLabelstartLabelItem, prop);
		startResetsLabelstartLabelItem.setMultiLabel(scopeRepeatsLabel);
		startResetsLabelstartLabelItem.setChangeable(true);
		this.addMultiLabel(scopeRepeatsLabel);
		
		// Create transition out of accepting trap taking start event into the
		//  behavior start state, existing only when the scope repeats
		FSATTransition strans = new FSATTransition(behaviorStart, scopeRepeatsLabel, tsettings, true, false, this.prop);
		this.addTransition(strans);
		acceptingTrap.addOutgoingTransition(strans);
	}
	
	@Override
	public void optionChange(OptionChangeEvent oce) {
		// Update when the changed options belong to the scope or the behavior
		
		if (this.getPropertyTemplate().getScope().containsOptions(oce.getNewOptionSettings()) || 
				this.getPropertyTemplate().getBehavior().contains(oce.getNewOptionSettings()))
			updateRepresentation();
	
	}
	
	/**
	 * Returns the ScopedFSATState representing s from this.fsabt.
	 * @param s
	 * @return the ScopedFSATState
	 * @throws FSATConstructionException if no copy of s exists
	 */
	private ScopedFSATState getScopedState(FSATStateInterface s) throws FSATConstructionException {
		// Linear scan over all states. It throws rather than returning null when no scoped copy
		// refers to s.
		for (FSATStateInterface state : getStates()) {
			if (state instanceof ScopedFSATState && ((ScopedFSATState) state).getReferenceState().equals(s))
				return (ScopedFSATState) state;
		}
		throw new FSATConstructionException("Attempt to retrieve the copy of the given FSATState failed: no copy available.");
	}

	/**
	 * Returns a copy of the given multilabel with the scope's start and end
	 * parameters worked into its items and settings.
	 * @param mlabel the multilabel to scope
	 * @param isBehaviorStartState whether the transition leaves the scoped behavior start state
	 * @return the scoped copy
	 */
	private MultiLabel getScopedMultiLabel(MultiLabel mlabel, boolean isBehaviorStartState) {
		// A global scope adds no parameters, so the copy keeps the items and settings of the
		// original.
		if (this.scope.getName() == PropertyTemplate.Scope.GLOBAL) return mlabel.cloneMe(); // Scoper doesn't change anything when the scope is global
		
		// Create a string buffer with degree character and use it view as a string
		StringBuffer sb = new StringBuffer();
		sb.append('\u00b0');
		String period = new String(sb);
		
		FormalParameter startParameter = this.scope.getStartParameter();
		FormalParameter endParameter = this.scope.getEndParameter();
		// Maps each new item to the original item it was derived from. Insertion order keeps a
		// copy next to its clone and fixes the item order of the resulting multilabel. Several new
		// items may map to the same original.
		Map<MultiLabelItem, MultiLabelItem> labelItems = new LinkedHashMap<MultiLabelItem, MultiLabelItem>();
		
		// Go through each scoped label item in mlabel
		for (MultiLabelItem mli : mlabel.getItems()) {
			FSATTransitionLabel label = mli.getLabel();
			MultiLabelItem mliClone = mli.cloneMe();
			Vector<FormalParameter> labelContentsToChange = new Vector<FormalParameter>();
			
			// Fill in labelContentsToChange structure with scope parameters and label parameters (if normal label)
			if (!label.toString().equals(period)) {
				for (FormalParameter param : label.getContents()) labelContentsToChange.add(param);
			}

			
			// Positive labels gain the start parameter only on self-loops. Only the ELSE label
			// gains the end parameter. Complement labels gain both, except that the start is not
			// added out of the behavior start state.
			if(!label.isComplement()) {
				// Add start_event parameter for self-loops
				if (this.scopeHasStart && mlabel.getTransition().isSelfLoop()) labelContentsToChange.add(startParameter);
				
				// Add end_event parameter to Else label only
				if (this.scopeHasEnd && label.toString().equals(period)) labelContentsToChange.add(endParameter);
			}
			
			else {
				// Add start_event parameter if complement label, but not out of the behavior start state
				if (this.scopeHasStart && !isBehaviorStartState) labelContentsToChange.add(startParameter);
				
				// Add end_event parameter to all complement labels if it exists
				if (this.scopeHasEnd) labelContentsToChange.add(endParameter);
			}
			
			// Create labelContent copy that has been modified
			FSATTransitionLabel changedLabelCopy;
			
			if (label.toString().equals(period)) {
				// Make ELSE copy
				changedLabelCopy = new FSATTransitionLabel(labelContentsToChange, this.getAlphabet(), this.prop);
		
				// Without an end parameter the unchanged ELSE item is kept. With an end parameter
				// it is replaced by its changed copy, plus an Else-minus-end item when the scope
				// also has a start.
				if (!this.scopeHasEnd) labelItems.put(mliClone, mli); // add ELSE item that has not been changed, since there is no END scope parameter
			
				else { // Else scope has end parameter
					
					// If scope also has start parameter, make a label item for Else(someEvent - end) only
					if (this.scopeHasStart) {
						Vector<FormalParameter> newPeriodContents = new Vector<FormalParameter>();
						newPeriodContents.add(endParameter);
						FSATTransitionLabel notEndLabel = new FSATTransitionLabel(newPeriodContents, this.getAlphabet(), this.prop);
						labelItems.put(new MultiLabelItem(notEndLabel, mli.isChangeable()), mli);
						this.addLabel(notEndLabel);
					}
				}
			}
			else {
				// Make copy of this label that has not necessarily been changed
				changedLabelCopy = new FSATTransitionLabel(labelContentsToChange, this.getAlphabet(), this.prop);
				// Keep complement property sent in
				changedLabelCopy.setComplement(label.isComplement());
				
				// Non-ELSE copy. Now, putting this label in item.
				if (label.isComplement()) {	
					// If scope does not have end parameter, put unchanged item in labelItems
					if (!this.scopeHasEnd && (mlabel.getTransition().isSelfLoop() || isBehaviorStartState)) labelItems.put(mliClone, mli); 
					
					else {
						// If scope has start parameter, make a label for non-end events to additonally appear as an item (not out of the behavior start state)
						if (this.scopeHasStart && !isBehaviorStartState && mlabel.getTransition().isSelfLoop()) {
							
							Vector<FormalParameter> newEndOnlyContents = new Vector<FormalParameter>();
							for (FormalParameter param : label.getContents()) {
								newEndOnlyContents.add(param);
							}
							newEndOnlyContents.add(endParameter);
							
							FSATTransitionLabel notEndLabel = new FSATTransitionLabel(newEndOnlyContents, this.getAlphabet(), this.prop); 
							labelItems.put(new MultiLabelItem(notEndLabel, mli.isChangeable()), mli);
							this.addLabel(notEndLabel);
						}
					}
				}
				else { // Normal, unchanged label
					labelItems.put(mliClone, mli);
				}
			}

			// Add an item for the changed copy if scope parameters were added to it
			if (labelContentsToChange.contains(endParameter) || labelContentsToChange.contains(startParameter)){
				MultiLabelItem mliChangedCopy = new MultiLabelItem(changedLabelCopy, mli.isChangeable());
				mliChangedCopy.setChangeable(mli.isChangeable());
				labelItems.put(mliChangedCopy, mli);
			}

			// Put label copy in subshell (properly complemented)
			this.addLabel(changedLabelCopy);
			
			// Put the original label in subshell where it is still used
			if (label.toString().equals(period)) { // is ELSE
				if (!this.scopeHasEnd) this.addLabel(label);
			}
			
			else { //something else
				if (this.scopeHasEnd) {
					if (!label.isComplement()) { // is positive
						this.addLabel(label);
					}
				}
				else
					this.addLabel(label);
			}
		}
		

		// Create settings for scoped multilabel, split by the value of SECOND_START_RESETS
		
		LinkedList<MultiLabelSetting> mlabelCopySettings = new LinkedList<MultiLabelSetting>();
		
		FSATTransitionLabel startOnlyLabel = new FSATTransitionLabel(startParameter, this.getAlphabet(), this.prop);
		MultiLabelItem startMLI = new MultiLabelItem(startOnlyLabel, true);

		LinkedList<MultiLabelItem> mlsCopyVisibleItemsResetsUndecided = new LinkedList<MultiLabelItem>();
		LinkedList<MultiLabelItem> mlsCopyVisibleItemsResetsEnforced = new LinkedList<MultiLabelItem>();
		LinkedList<MultiLabelItem> mlsCopyVisibleItemsResetsNotEnforced = new LinkedList<MultiLabelItem>();
		LinkedList<OptionSetting> mlsCopyOptionSettingsResetsUndecided = new LinkedList<OptionSetting>();
		LinkedList<OptionSetting> mlsCopyOptionSettingsResetsEnforced = new LinkedList<OptionSetting>();
		LinkedList<OptionSetting> mlsCopyOptionSettingsResetsNotEnforced = new LinkedList<OptionSetting>();
		
		// Each original setting yields one UNDECIDED setting. For self-loops inside a start scope
		// that do not leave the behavior start state, it also yields an ENFORCED and a
		// NOT_ENFORCED SECOND_START_RESETS setting. For example, 2 original settings give 6
		// settings.
		for (MultiLabelSetting mls : mlabel.getSettings()) {
			
			mlsCopyVisibleItemsResetsUndecided = new LinkedList<MultiLabelItem>();
			mlsCopyVisibleItemsResetsEnforced = new LinkedList<MultiLabelItem>();
			mlsCopyVisibleItemsResetsNotEnforced = new LinkedList<MultiLabelItem>();
			
			for (MultiLabelItem visibleItem : mls.getVisibleItems()) {
				
				// Stop after two copies (one when the behavior start state or no start parameter) have matched
				int copyMatches = 0;
				// Each visible item has at most two copies among the keys here: the unchanged
				// clone and the copy carrying scope parameters. Two matches are expected when the
				// scope has a start and the transition does not leave the behavior start state;
				// otherwise one. The count is checked before the next key is examined, so the scan
				// stops as soon as the expected number of copies has been seen.
				for (MultiLabelItem item : labelItems.keySet()) {

					if (this.scopeHasStart && !isBehaviorStartState) {
						if (copyMatches == 2) { 
							copyMatches = 0; // reset count to zero for searching next item
							break; 
						}
					}
					else {
						if (copyMatches == 1) { 
							copyMatches = 0; // reset count to zero for searching next item
							break; 
						}
					}
					
					if (item.getLabel().contains(startParameter) || item.getLabel().contains(endParameter)) {
						// item contains scope parameters
						if (labelItems.get(item).equals(visibleItem)) {
							copyMatches++;
							mlsCopyVisibleItemsResetsUndecided.add(item);
							// Under SECOND_START_RESETS, a complement copy that excludes the start
							// event is visible when a second start resets. A positive copy that
							// adds the start event is visible when it does not reset.
							if (this.scopeHasStart && !isBehaviorStartState && mlabel.getTransition().isSelfLoop()) {
								if (item.getLabel().isComplement()) {
									if (item.getLabel().contains(startParameter)) {
										mlsCopyVisibleItemsResetsEnforced.add(item);
									}
									else {
										mlsCopyVisibleItemsResetsNotEnforced.add(item);
									}
								}
								else {
									if (item.getLabel().contains(startParameter)) {
										mlsCopyVisibleItemsResetsNotEnforced.add(item);
									}
									else {
										mlsCopyVisibleItemsResetsEnforced.add(item);
									}
								}
							}
							
						}
					}
					
					else { // item does not contain scope parameters: start_event or end_event
						if (labelItems.get(item).equals(visibleItem)) {
							copyMatches++;
							mlsCopyVisibleItemsResetsUndecided.add(item);
							
							// Complement and ELSE items are only visible when start does not reset
							if (this.scopeHasStart && !isBehaviorStartState && mlabel.getTransition().isSelfLoop()) {
								
								if (item.getLabel().isComplement()) {
									mlsCopyVisibleItemsResetsNotEnforced.add(item);
								}
								else if (item.getLabel().toString().equals(period))  {
									mlsCopyVisibleItemsResetsNotEnforced.add(item);
								} 
								else {
									mlsCopyVisibleItemsResetsEnforced.add(item);
								}
									
							}
							
						}
					}
				}
					
			}
			
			mlsCopyOptionSettingsResetsUndecided = new LinkedList<OptionSetting>();
			mlsCopyOptionSettingsResetsEnforced = new LinkedList<OptionSetting>();
			mlsCopyOptionSettingsResetsNotEnforced = new LinkedList<OptionSetting>();
			
			boolean allUorNE = true;
			for (OptionSetting bos : mls.getOptionSettings()) {
				// Keep behavior's transition options/message values
				
				mlsCopyOptionSettingsResetsUndecided.add(bos);
				// allUorNE stays true only while none of the behavior's option settings for this
				// multilabel setting is ENFORCED. It gates whether the start item becomes visible
				// below.
				if (bos.getOptionValue() == Option.OptionValue.ENFORCED && allUorNE) allUorNE = false;
				if (this.scopeHasStart && !isBehaviorStartState && mlabel.getTransition().isSelfLoop()) {
					mlsCopyOptionSettingsResetsEnforced.add(bos);
					mlsCopyOptionSettingsResetsNotEnforced.add(bos);
				}
			}
			
			// Add one option for undecided settings of any mlabels that are changing because of scope
			OptionSetting optionSetting = new OptionSetting(Option.OptionName.SECOND_START_RESETS, Option.OptionValue.UNDECIDED);
			// The UNDECIDED variant gets a SECOND_START_RESETS entry only when the ENFORCED and
			// NOT_ENFORCED variants are also built. Other settings pass through with the
			// behavior's options only.
			if (this.scopeHasStart && !isBehaviorStartState && mlabel.getTransition().isSelfLoop()) 
				mlsCopyOptionSettingsResetsUndecided.add(optionSetting);
			
			
			if (this.scopeHasStart && !isBehaviorStartState && mlabel.getTransition().isSelfLoop()) {
				// Add one option for ENFORCED settings
				optionSetting = new OptionSetting(Option.OptionName.SECOND_START_RESETS, Option.OptionValue.ENFORCED);
				mlsCopyOptionSettingsResetsEnforced.add(optionSetting);
				boolean decided = false;
				// A setting counts as decided only when exactly one item is visible. With two or
				// more visible items the user still has to choose.
				if (mlsCopyVisibleItemsResetsEnforced.size() == 1) decided = true;
				mlabelCopySettings.add(new MultiLabelSetting(mlsCopyOptionSettingsResetsEnforced, mlsCopyVisibleItemsResetsEnforced, decided, prop));
				
				// Add one option for NOT_ENFORCED settings
				optionSetting = new OptionSetting(Option.OptionName.SECOND_START_RESETS, Option.OptionValue.NOT_ENFORCED);
				mlsCopyOptionSettingsResetsNotEnforced.add(optionSetting);

				// Make the start event visible for optional self-loops when no behavior option is enforced
				if (mlabel.getTransition().isOptional() && mlabel.getTransition().isSelfLoop() && mlsCopyVisibleItemsResetsNotEnforced.size() > 1 && allUorNE) 
					mlsCopyVisibleItemsResetsNotEnforced.add(startMLI);
				
				decided = false;
				if (mlsCopyVisibleItemsResetsNotEnforced.size() == 1) decided = true;
				mlabelCopySettings.add(new MultiLabelSetting(mlsCopyOptionSettingsResetsNotEnforced, mlsCopyVisibleItemsResetsNotEnforced, decided, prop));
			}
			
			// Make the start event visible for undecided optional self-loops when no behavior option is enforced
			if (this.scopeHasStart && mlabel.getTransition().isOptional() && mlabel.getTransition().isSelfLoop() && allUorNE) mlsCopyVisibleItemsResetsUndecided.add(startMLI);
			
			mlabelCopySettings.add(new MultiLabelSetting(mlsCopyOptionSettingsResetsUndecided, mlsCopyVisibleItemsResetsUndecided, false, this.prop));
		}
		
		// For optional self-loops with a scope start, add a start-only item with
		// settings for the case that the original transition does not exist
		if (this.scopeHasStart && mlabel.getTransition().isOptional() && mlabel.getTransition().isSelfLoop()) {

			// The null value is only put after the settings loop above has finished. That loop
			// calls labelItems.get(item).equals(...), which would fail on this entry.
			labelItems.put(startMLI, null); // null to indicate has no corresponding old item
			this.addLabel(startOnlyLabel);

			mlsCopyVisibleItemsResetsUndecided = new LinkedList<MultiLabelItem>();
			mlsCopyVisibleItemsResetsUndecided.add(startMLI);

			mlsCopyVisibleItemsResetsEnforced = new LinkedList<MultiLabelItem>();
			mlsCopyVisibleItemsResetsNotEnforced = new LinkedList<MultiLabelItem>();
			mlsCopyVisibleItemsResetsNotEnforced.add(startMLI);
			
			mlsCopyOptionSettingsResetsUndecided = new LinkedList<OptionSetting>();
			mlsCopyOptionSettingsResetsEnforced = new LinkedList<OptionSetting>();
			mlsCopyOptionSettingsResetsNotEnforced = new LinkedList<OptionSetting>();
		
			// Find decided transition setting in which the transition does not exist
			TransitionSetting doesNotExistSetting = null;
			// The optional self-loop is expected to carry a decided setting in which it does not
			// exist. Its option settings seed all three SECOND_START_RESETS variants of the
			// start-only item, and the loop below reads them without a null check.
			for (TransitionSetting trans : mlabel.getTransition().getSettings()) {
				if (trans.isDecided() && !trans.doesExist()) {
					doesNotExistSetting = trans;
					break;
				}
			}
			
			// For each OptionSetting in transition setting, add it to each of
			//   UNDECIDED, ENFORCED, and NOT ENFORCED option setting lists
			
			for (OptionSetting os : doesNotExistSetting.getOptionSettings()) {
				mlsCopyOptionSettingsResetsUndecided.add(os);
				mlsCopyOptionSettingsResetsEnforced.add(os);
				mlsCopyOptionSettingsResetsNotEnforced.add(os);
			}

			// Add UNDECIDED for each MLS
			OptionSetting optionSetting = new OptionSetting(Option.OptionName.SECOND_START_RESETS, Option.OptionValue.UNDECIDED);
			mlsCopyOptionSettingsResetsUndecided.add(optionSetting);
			
			// Add NOT ENFORCED for each MLS
			optionSetting = new OptionSetting(Option.OptionName.SECOND_START_RESETS, Option.OptionValue.NOT_ENFORCED);
			mlsCopyOptionSettingsResetsNotEnforced.add(optionSetting);
			
			// Add ENFORCED for each MLS
			optionSetting = new OptionSetting(Option.OptionName.SECOND_START_RESETS, Option.OptionValue.ENFORCED);
			mlsCopyOptionSettingsResetsEnforced.add(optionSetting);
			
			mlabelCopySettings.add(new MultiLabelSetting(mlsCopyOptionSettingsResetsEnforced, mlsCopyVisibleItemsResetsEnforced, true, this.prop));
			
			mlabelCopySettings.add(new MultiLabelSetting(mlsCopyOptionSettingsResetsNotEnforced, mlsCopyVisibleItemsResetsNotEnforced, true, this.prop));

			mlabelCopySettings.add(new MultiLabelSetting(mlsCopyOptionSettingsResetsUndecided, mlsCopyVisibleItemsResetsUndecided, false, this.prop));
		}
		
		
		MultiLabel mlabelCopy = new MultiLabel(new String("copy of " + mlabel.getName()), labelItems.keySet(), mlabelCopySettings, this.prop, true);
		
		// Connect scoped multilabel items to this scoped multilabel
		for (MultiLabelItem item : labelItems.keySet()) {
			item.setMultiLabel(mlabelCopy);
		}
		
		
		// A scoped multilabel with more than one item lets the user change every item. A single
		// item keeps the changeability it was given.
		if (labelItems.keySet().size() > 1) {
			for (MultiLabelItem item : labelItems.keySet()) item.setChangeable(true);
			return mlabelCopy;
		}
		else {
			return mlabelCopy;
		}
		
	}
	
	/**
	 * Returns the accepting trap added by this scope.
	 * @return the accepting trap state, or null if none was created
	 */
	public FSATState getAcceptingTrapState() {
		return acceptingTrap;
	}
	
	/**
	 * Creates accepting trap state if one does not already exist
	 */
	private void createAcceptingTrapState() {
		// Add an accepting sink state to this shell
		
		if (acceptingTrap == null) {
			
			acceptingTrap = new FSATState(this, true); 
			addState(acceptingTrap);   

			MultiLabelItem periodLabelItem = new MultiLabelItem(new FSATTransitionLabel(
					new FormalParameter(FormalParameter.FormalParameterName.ALL_ALPHABET), this.getAlphabet(), this.prop));
			this.addLabel(periodLabelItem.getLabel()); 
			MultiLabel mlabel;
			
			// Create multilabels depending on scope: BEFORE has only initial period MLI
			//   all others have a not(start) MLI and a period MLI
			
			if (getPropertyTemplate().getScope().getName() == PropertyTemplate.Scope.BEFORE) {
				
				// Only one non-changing multilabel item for scope BEFORE
				mlabel = new MultiLabel("all_alphabet", periodLabelItem, this.prop);
				periodLabelItem.setMultiLabel(mlabel);
				periodLabelItem.setChangeable(false);
			}
			
			else {
				
				// Create settings and MLIs to sort by option value
				List<MultiLabelItem> undecidedMLIs = new LinkedList<MultiLabelItem>();
				List<MultiLabelItem> enforcedMLIs = new LinkedList<MultiLabelItem>();
				List<MultiLabelItem> notEnforcedMLIs = new LinkedList<MultiLabelItem>();

				Vector<FormalParameter> params = new Vector<FormalParameter>();
				params.add(this.getPropertyTemplate().getScope().getStartParameter());
				MultiLabelItem notStartLabelItem = new MultiLabelItem(new FSATTransitionLabel(params, this.getAlphabet(), this.prop));
				this.addLabel(notStartLabelItem.getLabel());

				// Under SCOPE_REPEATABILITY, the not-start loop is visible when it is enforced, so
				// a start can leave through the repeat transition. The period loop is visible when
				// it is not enforced, and both are visible while it is undecided.
				undecidedMLIs.add(notStartLabelItem);
				undecidedMLIs.add(periodLabelItem);
				
				enforcedMLIs.add(notStartLabelItem);
				
				notEnforcedMLIs.add(periodLabelItem);

				List<MultiLabelSetting> mlss = new LinkedList<MultiLabelSetting>();
				OptionSetting optionSetting = new OptionSetting(Option.OptionName.SCOPE_REPEATABILITY, Option.OptionValue.UNDECIDED);
				mlss.add(new MultiLabelSetting(optionSetting, undecidedMLIs, false, this.prop));
				optionSetting = new OptionSetting(Option.OptionName.SCOPE_REPEATABILITY, Option.OptionValue.ENFORCED);
				mlss.add(new MultiLabelSetting(optionSetting, enforcedMLIs, true, this.prop));
				optionSetting = new OptionSetting(Option.OptionName.SCOPE_REPEATABILITY, Option.OptionValue.NOT_ENFORCED);
				mlss.add(new MultiLabelSetting(optionSetting, notEnforcedMLIs, true, this.prop));
	
				mlabel = new MultiLabel("not start scope repeats multi-label", undecidedMLIs, mlss, this.prop, true);
			
				notStartLabelItem.setMultiLabel(mlabel);
				notStartLabelItem.setChangeable(true);
				
				periodLabelItem.setMultiLabel(mlabel);
				periodLabelItem.setChangeable(true);
			}

			this.addMultiLabel(mlabel);
			
			FSATTransition acceptingTrapSelfLoop = new FSATTransition(acceptingTrap, mlabel, false, true, this.prop);
			// The accepting trap draws its loop on top and the non-accepting trap draws its loop
			// on the bottom.
			acceptingTrapSelfLoop.setDrawSelfLoopOnBottom(false);
			this.addTransition(acceptingTrapSelfLoop);
			acceptingTrap.addOutgoingTransition(acceptingTrapSelfLoop);
		}

	}
	
	/**
	 * behaviorStart is assigned here. It stays null if no behavior state equals the behavior start
	 * state.
	 */
	private void createScopedBehaviorStates() {
		for (FSATStateInterface bstate : this.fsabt.getStates()) {
			
			// Create a ScopedFSATState representing the given BehaviorFSATStates
			ScopedFSATState sstate = new ScopedFSATState(this, bstate, this.prop);
			addState(sstate);
			// Each scoped state is added to this model before its representation is updated.
			sstate.updateRepresentation();
			
			// Hold on to the scoped counterpart of the behavior start state
			if (bstate.equals(this.fsabt.getStartState()))
				this.behaviorStart = sstate;
		}
	}
	
	private void createScopedBehaviorTransitions() {
		for (FSATStateInterface bstate : this.fsabt.getStates()) {
			try {
				// For each BehaviorFSATState in supershell look up its ScopedFSATState in subshell
				ScopedFSATState sstate = getScopedState(bstate);
				
				// For each OutgoingTransition in Behavior FSA create a ScopedTransition for the subshell
				for (FSATTransition btrans : bstate.getAllOutgoingTransitions()) {
					
					// a) Create scoped multilabel
					MultiLabel newML = getScopedMultiLabel(btrans.getLabel(), sstate.equals(behaviorStart));
					
					// b) Create and add to subshell scoped transition
					FSATTransition strans;
					
					if (btrans.isOptional()) {
						strans = new FSATTransition(getScopedState(btrans.getDestination()), newML, getScopedTransitionSettings(btrans), btrans.isABend(), btrans.isSelfLoop(), this.prop);
					}
					else {
						strans = new FSATTransition(getScopedState(btrans.getDestination()), newML, btrans.isABend(), btrans.isSelfLoop(), this.prop);
					
					}
					addTransition(strans);
					addMultiLabel(newML);
					sstate.addOutgoingTransition(strans);
				}
				
				// Every scoped state except the behavior start gets an optional start transition
				// back to the behavior start, governed by SECOND_START_RESETS.
				if (this.scopeHasStart && !sstate.equals(this.behaviorStart)) {
					// Optional start transition back to the behavior start state for all other states
					FSATTransition strans = createTransitionSingleOption(Option.OptionName.SECOND_START_RESETS, this.scope.getStartParameter(), this.behaviorStart, true);
					this.addTransition(strans);
					sstate.addOutgoingTransition(strans);
				}

			} catch (FSATConstructionException fsatce) {
				fsatce.printStackTrace();
			} 
		}
	}
	
	/**
	 * Each original setting of an optional self-loop inside a start scope becomes three.
	 * NOT_ENFORCED makes the transition exist. ENFORCED keeps the original decided and exists
	 * flags. UNDECIDED depends on the behavior options, so 3 original settings give 9.
	 */
	private List<TransitionSetting> getScopedTransitionSettings(FSATTransition trans) {

		if (this.scopeHasStart && trans.isOptional() & trans.isSelfLoop()) {
			
			List<TransitionSetting> newSettings = new LinkedList<TransitionSetting>(); 
			
			TransitionSetting newTS;
			Collection<OptionSetting> optionSettings;
			for (TransitionSetting ts : trans.getSettings()) {

				// SECOND_START_RESETS not enforced: transition exists
				optionSettings = new LinkedList<OptionSetting>(ts.getOptionSettings());
				optionSettings.add(new OptionSetting(Option.OptionName.SECOND_START_RESETS, Option.OptionValue.NOT_ENFORCED));
				newTS = new TransitionSetting(optionSettings, true, true, this.prop);
				newSettings.add(newTS);
				
				// SECOND_START_RESETS enforced: keep the original setting
				optionSettings = new LinkedList<OptionSetting>(ts.getOptionSettings());
				optionSettings.add(new OptionSetting(Option.OptionName.SECOND_START_RESETS, Option.OptionValue.ENFORCED));
				newTS = new TransitionSetting(optionSettings, ts.isDecided(), ts.doesExist(), this.prop);
				newSettings.add(newTS);
					
				optionSettings = new LinkedList<OptionSetting>(ts.getOptionSettings());

				// SECOND_START_RESETS undecided: depends on whether any behavior option is enforced
				boolean behaviorOptionsEnforced = false;
				for (OptionSetting os : optionSettings) {
					if (os.getOptionValue() == Option.OptionValue.ENFORCED) {
						behaviorOptionsEnforced = true;
						break;
					}
				}
				
				// If any behavior option is ENFORCED, the self-loop exists whatever
				// SECOND_START_RESETS becomes. Otherwise its existence stays undecided.
				if (behaviorOptionsEnforced) {
					optionSettings.add(new OptionSetting(Option.OptionName.SECOND_START_RESETS, Option.OptionValue.UNDECIDED));
					newTS = new TransitionSetting(optionSettings, true, true, this.prop);
					newSettings.add(newTS);
				}
				
				else {
					optionSettings.add(new OptionSetting(Option.OptionName.SECOND_START_RESETS, Option.OptionValue.UNDECIDED));
					newTS = new TransitionSetting(optionSettings, false, false, this.prop);
					newSettings.add(newTS);
				}
				
			}
			
			return newSettings;
		}
		else {
			return trans.getSettings();
		}
	}
	

	private MultiLabel getScopedMultiLabelWithExcludingEvent(MultiLabel mlabel, Option.OptionName newOptionName) {
		
		// Create a string buffer with degree character and use it view as a string
		StringBuffer sb = new StringBuffer();
		sb.append('\u00b0');
		String period = new String(sb);
		
		FormalParameter excludingParam = this.scope.getExcludingParameter();
		Map<MultiLabelItem, MultiLabelItem> labelItems = new LinkedHashMap<MultiLabelItem, MultiLabelItem>();
		List<MultiLabelItem> labelItemsNeedNewOption = new ArrayList<MultiLabelItem>();
		
		// Go through each scoped label item in mlabel
		for (MultiLabelItem mli : mlabel.getItems()) {
			FSATTransitionLabel label = mli.getLabel();
			MultiLabelItem mliClone = mli.cloneMe();
			Vector<FormalParameter> labelContentsToChange = new Vector<FormalParameter>();
			
			// Fill in labelContentsToChange structure with label parameters (if normal label)
			boolean labelIsPeriod = label.toString().equals(period);
			if (!labelIsPeriod) {
				for (FormalParameter param : label.getContents()) labelContentsToChange.add(param);
			}
			
			// Add the excluding parameter to complement labels not yet containing it,
			//  and to the period label
			if (label.isComplement()) {
				if (!label.contains(excludingParam)) labelContentsToChange.add(excludingParam);
			}
			else {
				if (labelIsPeriod) labelContentsToChange.add(excludingParam);
			}
			
			
			
			// Create labelContent copy that has been modified and add it to subshell
			FSATTransitionLabel changedLabelCopy = new FSATTransitionLabel(labelContentsToChange, this.getAlphabet(), this.prop);
			// Keep complement property sent in, except for the period label
			if (!labelIsPeriod) changedLabelCopy.setComplement(label.isComplement());
			this.addLabel(changedLabelCopy);
			
			// If changedLabelCopy contains excluding parameter, then it is a MultiLabelItem that is different from mli
			if (labelContentsToChange.contains(excludingParam)) {
				MultiLabelItem mliChangedCopy = new MultiLabelItem(changedLabelCopy, mli.isChangeable());
				labelItems.put(mliChangedCopy, mli);
				labelItemsNeedNewOption.add(mli);
			}
			// Place MLI that contains original label regardless
			labelItems.put(mliClone, mli);
		}

		LinkedList<MultiLabelSetting> mlabelCopySettings = new LinkedList<MultiLabelSetting>();
		
		for (MultiLabelSetting mls : mlabel.getSettings()) {
			
			LinkedList<MultiLabelItem> mlsCopyVisibleItemsNewOptionEnforced = new LinkedList<MultiLabelItem>();
			LinkedList<MultiLabelItem> mlsCopyVisibleItemsNewOptionNotEnforced = new LinkedList<MultiLabelItem>();
			LinkedList<MultiLabelItem> mlsCopyVisibleItemsNewOptionUndecided = new LinkedList<MultiLabelItem>();
			
			for (MultiLabelItem visibleItem : mls.getVisibleItems()) {
				
				// Copies containing the excluding parameter are visible when the new option is enforced,
				//  the originals when it is not enforced, and both when it is undecided
				for (MultiLabelItem item : labelItems.keySet()) {
					
					// An item that was extended shows its E-copy under ENFORCED and its clone
					// under NOT_ENFORCED. Untouched items are visible under both, and every item
					// is visible under UNDECIDED.
					if (labelItems.get(item).equals(visibleItem)) {
						if (labelItemsNeedNewOption.contains(visibleItem)) {
							if (item.getLabel().contains(excludingParam)) {
								mlsCopyVisibleItemsNewOptionEnforced.add(item);
							}
							else {
								mlsCopyVisibleItemsNewOptionNotEnforced.add(item);
							}
						}
						else {
							mlsCopyVisibleItemsNewOptionNotEnforced.add(item);
							mlsCopyVisibleItemsNewOptionEnforced.add(item);
						}
						mlsCopyVisibleItemsNewOptionUndecided.add(item);
					}
				}
					
			}
			
			LinkedList<OptionSetting> mlsCopyOptionSettingsNewOptionEnforced = new LinkedList<OptionSetting>();
			LinkedList<OptionSetting> mlsCopyOptionSettingsNewOptionNotEnforced = new LinkedList<OptionSetting>();
			LinkedList<OptionSetting> mlsCopyOptionSettingsNewOptionUndecided = new LinkedList<OptionSetting>();
			
			for (OptionSetting bos : mls.getOptionSettings()) {
				// Keep behavior's transition options/message values
				mlsCopyOptionSettingsNewOptionUndecided.add(bos);
				mlsCopyOptionSettingsNewOptionEnforced.add(bos);
				mlsCopyOptionSettingsNewOptionNotEnforced.add(bos);
			}
			
			// Add one option for undecided settings
			OptionSetting optionSetting = new OptionSetting(newOptionName, Option.OptionValue.UNDECIDED);
			mlsCopyOptionSettingsNewOptionUndecided.add(optionSetting);
			mlabelCopySettings.add(new MultiLabelSetting(mlsCopyOptionSettingsNewOptionUndecided, mlsCopyVisibleItemsNewOptionUndecided, false, this.prop));
			
			// Add one option for ENFORCED settings
			optionSetting = new OptionSetting(newOptionName, Option.OptionValue.ENFORCED);
			mlsCopyOptionSettingsNewOptionEnforced.add(optionSetting);
			boolean decided = false;
			// As in getScopedMultiLabel, a setting is decided only with exactly one visible item.
			if (mlsCopyVisibleItemsNewOptionEnforced.size() == 1) decided = true;
			mlabelCopySettings.add(new MultiLabelSetting(mlsCopyOptionSettingsNewOptionEnforced, mlsCopyVisibleItemsNewOptionEnforced, decided, this.prop));
			
			// Add one option for NOT_ENFORCED settings
			optionSetting = new OptionSetting(newOptionName, Option.OptionValue.NOT_ENFORCED);
			mlsCopyOptionSettingsNewOptionNotEnforced.add(optionSetting);
			decided = false;
			if (mlsCopyVisibleItemsNewOptionNotEnforced.size() == 1) decided = true;
			mlabelCopySettings.add(new MultiLabelSetting(mlsCopyOptionSettingsNewOptionNotEnforced, mlsCopyVisibleItemsNewOptionNotEnforced, decided, this.prop));
		}
		
		MultiLabel mlabelCopy = new MultiLabel(new String("excluding copy of " + mlabel.getName()), labelItems.keySet(), mlabelCopySettings, this.prop, true);
		
		// Connect scoped multilabel items to this scoped multilabel
		for (MultiLabelItem item : labelItems.keySet()) {
			item.setMultiLabel(mlabelCopy);
		}
		
		if (labelItems.keySet().size() > 1) {
			for (MultiLabelItem item : labelItems.keySet()) item.setChangeable(true);
			return mlabelCopy;
		}
		else {
			return mlabelCopy;
		}
		
	}
	
	/**
	 * The loop offers the whole alphabet when either excluding option is NOT_ENFORCED and only
	 * not-E when both are ENFORCED. Both items are offered while either option is undecided.
	 */
	private MultiLabel getMLabelWithEEForNonAcceptingTrap(FSATTransition trans) {
		FormalParameter excludingParam = this.scope.getExcludingParameter();
		List<MultiLabelItem> labelItems = new ArrayList<MultiLabelItem>();
		
		// Create item for all alphabet
		Vector<FormalParameter> params = new Vector<FormalParameter>();
		params.add(new FormalParameter(FormalParameter.FormalParameterName.ALL_ALPHABET));
		MultiLabelItem allLabelItem = new MultiLabelItem(new FSATTransitionLabel(params, false, this.getAlphabet(), this.prop));
		allLabelItem.setChangeable(true);
		this.addLabel(allLabelItem.getLabel());
		labelItems.add(allLabelItem);
		
		// Create item for NOT_E
		params = new Vector<FormalParameter>();
		params.add(excludingParam);
		MultiLabelItem notELabelItem = new MultiLabelItem(new FSATTransitionLabel(params, this.getAlphabet(), this.prop));
		notELabelItem.setChangeable(true);
		this.addLabel(notELabelItem.getLabel());
		labelItems.add(notELabelItem);

		ArrayList<MultiLabelSetting> mLabelSettings = new ArrayList<MultiLabelSetting>();
		
		// Add MultiLabelSettings for the NOT_ENFORCED options, which only have the * visibility
		ArrayList<OptionSetting> oSettings = new ArrayList<OptionSetting>();
		oSettings.add(new OptionSetting(Option.OptionName.EXCLUDING_AFTER_VIOLATION, Option.OptionValue.NOT_ENFORCED));
		
		ArrayList<MultiLabelItem> visibleItems = new ArrayList<MultiLabelItem>();
		visibleItems.add(allLabelItem);
		
		mLabelSettings.add(new MultiLabelSetting(oSettings, visibleItems, true, this.prop));

		oSettings = new ArrayList<OptionSetting>();
		oSettings.add(new OptionSetting(Option.OptionName.EXCLUDING_OUTSIDE_SCOPE, Option.OptionValue.NOT_ENFORCED));
		
		visibleItems = new ArrayList<MultiLabelItem>();
		visibleItems.add(allLabelItem);
		
		mLabelSettings.add(new MultiLabelSetting(oSettings, visibleItems, true, this.prop));
		
		// Add MultiLabelSetting for ENFORCED option of both violation and outside_scope options,
		//  which have an EE visibility
		oSettings = new ArrayList<OptionSetting>();
		oSettings.add(new OptionSetting(Option.OptionName.EXCLUDING_AFTER_VIOLATION, Option.OptionValue.ENFORCED));
		oSettings.add(new OptionSetting(Option.OptionName.EXCLUDING_OUTSIDE_SCOPE, Option.OptionValue.ENFORCED));
		
		visibleItems = new ArrayList<MultiLabelItem>();
		visibleItems.add(notELabelItem);
		
		mLabelSettings.add(new MultiLabelSetting(oSettings, visibleItems, true, this.prop));
		
		// Add MultiLabelSetting for UNDECIDED option of both violation and outside_scope options,
		//  which have both the original * visibility and an EE visibility.
		oSettings = new ArrayList<OptionSetting>();
		oSettings.add(new OptionSetting(Option.OptionName.EXCLUDING_AFTER_VIOLATION, Option.OptionValue.UNDECIDED));
		visibleItems = new ArrayList<MultiLabelItem>();
		visibleItems.add(allLabelItem);
		visibleItems.add(notELabelItem);
		mLabelSettings.add(new MultiLabelSetting(oSettings, visibleItems, false, this.prop));
		
		oSettings = new ArrayList<OptionSetting>();
		oSettings.add(new OptionSetting(Option.OptionName.EXCLUDING_OUTSIDE_SCOPE, Option.OptionValue.UNDECIDED));
		visibleItems = new ArrayList<MultiLabelItem>();
		visibleItems.add(allLabelItem);
		visibleItems.add(notELabelItem);
		mLabelSettings.add(new MultiLabelSetting(oSettings, visibleItems, false, this.prop));
		
		MultiLabel mLabel = new MultiLabel("Non-accepting trap with EE", labelItems, mLabelSettings, this.prop, true);
		
		for (MultiLabelItem item : labelItems) {
			item.setMultiLabel(mLabel);
		}
		mLabel.setTransition(trans);
		return mLabel;
	}
	
	public FSATState getExceptionState() {
		return exceptionState;
	}
	
	public FSATState get2ndExceptionState() {
		return secondExceptionState;
	}
	
	private void createNonAcceptingTrapState() {
		if (nonAcceptingTrap == null) {
			
			nonAcceptingTrap = new FSATState(this, false); 
			addState(nonAcceptingTrap);   

			MultiLabelItem periodLabelItem = new MultiLabelItem(new FSATTransitionLabel(
					new FormalParameter(FormalParameter.FormalParameterName.ALL_ALPHABET), this.getAlphabet(), this.prop));
			this.addLabel(periodLabelItem.getLabel()); 
			MultiLabel mlabel = new MultiLabel("* on self-loop at trap state", periodLabelItem, this.prop);
			
			periodLabelItem.setMultiLabel(mlabel);
			periodLabelItem.setChangeable(false);

			this.addMultiLabel(mlabel);
			
			FSATTransition nonAcceptingTrapSelfLoop = new FSATTransition(nonAcceptingTrap, mlabel, false, true, this.prop);
			nonAcceptingTrapSelfLoop.setDrawSelfLoopOnBottom(true);
			this.addTransition(nonAcceptingTrapSelfLoop);
			nonAcceptingTrap.addOutgoingTransition(nonAcceptingTrapSelfLoop);
		}
	}
	
	public FSATState getNonAcceptingTrapState() {
		return this.nonAcceptingTrap;
	}
	
	/**
	 * Returns behavior violation state
	 * @return the first state that is a behavior trap, or null if there is none
	 */
	private FSATStateInterface getBehaviorViolationState() {
		// Returns the first state in getStates() order that is a behavior trap.
		FSATStateInterface trapState = null;

		for (FSATStateInterface state : getStates())
			if (this.isBehaviorTrap(state)) {
				trapState = state;
				break;
			}
		return trapState;
	}
	
	private void createExceptionState(FormalParameter excludingParam){
		
		this.exceptionState = new FSATState(this, true); 
		this.addState(this.exceptionState);   
		
		Vector<FormalParameter> params = new Vector<FormalParameter>();
		params.add(new FormalParameter(FormalParameter.FormalParameterName.ALL_ALPHABET));
		MultiLabelItem periodLabelItem = new MultiLabelItem(new FSATTransitionLabel(params, false, this.getAlphabet(), this.prop));
		this.addLabel(periodLabelItem.getLabel()); 
		
		MultiLabel selfLoopLabel = new MultiLabel("* multi-label on self-loop at Exception State", periodLabelItem, this.prop);

		periodLabelItem.setMultiLabel(selfLoopLabel);
		
		FSATTransition exceptionStateSelfLoop = new FSATTransition(this.exceptionState, selfLoopLabel, false, true, this.prop);
		this.addTransition(exceptionStateSelfLoop);
		this.exceptionState.addOutgoingTransition(exceptionStateSelfLoop);
		
		// getScopedMultiLabel reads the transition of the multilabel it is given, so the self-loop
		// is created first and its label is replaced afterwards.
		selfLoopLabel = getScopedMultiLabel(selfLoopLabel, false);
		exceptionStateSelfLoop.setLabel(selfLoopLabel);
		selfLoopLabel.setTransition(exceptionStateSelfLoop);
		this.addMultiLabel(selfLoopLabel);
		
		// If the scope has a start parameter, add an optional start
		//  transition from the exception state to the behavior start state
		
		if (this.scopeHasStart) {
			FSATTransition strans = createTransitionSingleOption(Option.OptionName.SECOND_START_RESETS, this.scope.getStartParameter(), this.behaviorStart, true);
			this.addTransition(strans);
			this.exceptionState.addOutgoingTransition(strans);
		}
		
		// If the scope has an end parameter, add an end transition
		//  from the exception state to the accepting trap state
		if (this.scopeHasEnd) {
			MultiLabelItem endLabelItem = new MultiLabelItem(new FSATTransitionLabel(this.scope
					.getEndParameter(), this.prop.getAlphabet(), this.prop));
			this.addLabel(endLabelItem.getLabel());
			endLabelItem.setChangeable(false);

			MultiLabel endLabel = new MultiLabel("end to accepting trap", endLabelItem, this.prop);
			endLabelItem.setMultiLabel(endLabel);
			this.addMultiLabel(endLabel);
			FSATTransition toAcceptingTrap = new FSATTransition(this.acceptingTrap, endLabel, false, false, this.prop);
			this.exceptionState.addOutgoingTransition(toAcceptingTrap);
			this.addTransition(toAcceptingTrap);
		}
	}
	/**
	 * Creates a scoped EE.
	 */
	private void applyExcludingEvent() {

		FormalParameter excludingParam = this.scope.getExcludingParameter();
		String period = new String(new StringBuffer().append('\u00b0'));
		MultiLabelItem eLabelItem = new MultiLabelItem(new FSATTransitionLabel(excludingParam, this.getAlphabet(), this.prop));
		this.addLabel(eLabelItem.getLabel());
		
		createExceptionState(excludingParam);
		
		// If no behavior trap exists this is null, and every scoped state is then handled as a
		// normal state.
		FSATStateInterface violationState = getBehaviorViolationState();
		
		// For each state except for exception state and accepting trap
		// EE goes from each shell state to exception state
		for (FSATStateInterface sstate : getStates()) {
			if (!sstate.equals(this.exceptionState) && !sstate.equals(this.acceptingTrap) && !sstate.equals(this.secondExceptionState)) {
				if (!(sstate instanceof ScopedFSATState)) {
					// Each state receives its own clone of the E item, because the item is tied to
					// the one multilabel it is put in.
					if (!sstate.equals(this.nonAcceptingTrap)) this.applyingEEToState(sstate, eLabelItem.cloneMe(), Option.OptionName.EXCLUDING_OUTSIDE_SCOPE); // states outside the scoped behavior
					else this.applyEEToNonAcceptingTrap(sstate, eLabelItem.cloneMe());
				}
				else if (!sstate.equals(violationState)) {
					applyEEToNormalState(sstate, excludingParam, period, eLabelItem.cloneMe());
				}
				else {
					applyingEEToState(sstate, eLabelItem.cloneMe(), Option.OptionName.EXCLUDING_AFTER_VIOLATION);
				}
			}
		}
	}
	
	private void applyEEToNormalState(FSATStateInterface sstate, FormalParameter excludingParam, String period, MultiLabelItem eLabelItem) {
		
		// for each outgoing transition from this state...
		for (FSATTransition strans2 : sstate.getAllOutgoingTransitions()) {
			// add excluding parameter to complement labels and replace period labels
			MultiLabel mLabel = strans2.getLabel();
			// Labels are changed in place here, so every multilabel sharing these label objects
			// sees the excluding parameter too.
			for (MultiLabelItem mli : mLabel.getItems()) {
				FSATTransitionLabel tLabel = mli.getLabel();
				if (tLabel.isComplement()) {
					if (!tLabel.contains(excludingParam)) tLabel.addParameter(excludingParam);
				}
				else if (tLabel.toString().equals(period)) {
					tLabel.setContents(new LinkedList<FormalParameter>(), true);
					tLabel.addParameter(excludingParam);
				}
			}
		}
		
		MultiLabel eLabel = new MultiLabel("E transition multi-label", eLabelItem, this.prop);
		
		eLabelItem.setMultiLabel(eLabel);
		// From a normal scoped state the E transition is fixed, so its item cannot be changed.
		eLabelItem.setChangeable(false);
		
		this.addMultiLabel(eLabel);
		
		// add an E transition from this state to exception state
		FSATTransition ntrans = new FSATTransition(this.exceptionState, eLabel, false, false, this.prop);
		this.addTransition(ntrans);
		sstate.addOutgoingTransition(ntrans);
	}
	
	private void applyEEToNonAcceptingTrap(FSATStateInterface sstate, MultiLabelItem eLabelItem) {
		FSATTransition strans;
		// Replace the label of each self-loop with one that accounts for the excluding event
		for (FSATTransition strans2 : sstate.getAllOutgoingTransitions()) {
			if (strans2.isSelfLoop()) {
				MultiLabel mLabel = strans2.getLabel();
				MultiLabel mLabelChanged = this.getMLabelWithEEForNonAcceptingTrap(strans2);
				mLabelChanged.setTransition(strans2);
				strans2.setLabel(mLabelChanged);
				this.addMultiLabel(mLabelChanged);
				this.removeMultiLabel(mLabel);
			}
		}
		
		// Create options for the transition to the exception state
		List<TransitionSetting> tsettings = new ArrayList<TransitionSetting>();
		
		List<OptionSetting> osettings = new ArrayList<OptionSetting>();
		osettings.add(new OptionSetting(Option.OptionName.EXCLUDING_AFTER_VIOLATION, Option.OptionValue.ENFORCED));
		osettings.add(new OptionSetting(Option.OptionName.EXCLUDING_OUTSIDE_SCOPE, Option.OptionValue.ENFORCED));
		
		// The transition exists when both excluding options are ENFORCED. It is decided absent if
		// either is NOT_ENFORCED and undecided while either is UNDECIDED.
		tsettings.add(new TransitionSetting(osettings, true, true, this.prop));
		
		// a) E after a violation: transition does not exist if NOT_ENFORCED.
		tsettings.add(new TransitionSetting(new OptionSetting(Option.OptionName.EXCLUDING_AFTER_VIOLATION, Option.OptionValue.NOT_ENFORCED), true, false, this.prop));
		
		// b) E outside scope: transition does not exist if NOT_ENFORCED.
		tsettings.add(new TransitionSetting(new OptionSetting(Option.OptionName.EXCLUDING_OUTSIDE_SCOPE, Option.OptionValue.NOT_ENFORCED), true, false, this.prop));
		
		// c) E after a violation or outside scope is undecided.
		tsettings.add(new TransitionSetting(new OptionSetting(Option.OptionName.EXCLUDING_AFTER_VIOLATION, Option.OptionValue.UNDECIDED), false, true, this.prop));
		tsettings.add(new TransitionSetting(new OptionSetting(Option.OptionName.EXCLUDING_OUTSIDE_SCOPE, Option.OptionValue.UNDECIDED), false, true, this.prop));
		
		// Make changeable label
		MultiLabel eChangeableLabel = new MultiLabel("optional transition to exception state multi-label", eLabelItem, this.prop);
		eLabelItem.setMultiLabel(eChangeableLabel);
		eLabelItem.setChangeable(true);
		this.addMultiLabel(eChangeableLabel);
		
		// Create optional transition taking the excluding event to the exception state
		strans = new FSATTransition(this.exceptionState, eChangeableLabel, tsettings, false, false, this.prop);
		this.addTransition(strans);
		sstate.addOutgoingTransition(strans);
	}
	

	private void applyingEEToState(FSATStateInterface sstate, MultiLabelItem eLabelItem, Option.OptionName newOptionName) {
		// Replace the label of each outgoing transition with one whose settings
		//  depend on the given excluding option

		FSATTransition strans;
		for (FSATTransition strans2 : sstate.getAllOutgoingTransitions()) {
			MultiLabel mLabel = strans2.getLabel();
			MultiLabel mLabelChanged = this.getScopedMultiLabelWithExcludingEvent(mLabel, newOptionName);
			mLabelChanged.setTransition(strans2);
			strans2.setLabel(mLabelChanged);
			this.addMultiLabel(mLabelChanged);
			this.removeMultiLabel(mLabel);
			
		}
				
		// Create options for the transition to the exception state
		List<TransitionSetting> tsettings = new LinkedList<TransitionSetting>();
		
		// a) undecided: transition is not decided
		tsettings.add(new TransitionSetting(new OptionSetting(newOptionName, Option.OptionValue.UNDECIDED), false, false, this.prop));
		
		// b) NOT_ENFORCED: transition does not exist
		tsettings.add(new TransitionSetting(new OptionSetting(newOptionName, Option.OptionValue.NOT_ENFORCED), true, false, this.prop));
		
		// c) ENFORCED: transition exists
		tsettings.add(new TransitionSetting(new OptionSetting(newOptionName, Option.OptionValue.ENFORCED), true, true, this.prop));
		
		// Make changeable label
		MultiLabel eChangeableLabel = new MultiLabel("optional transition to exception state multi-label", eLabelItem, this.prop);
		eLabelItem.setMultiLabel(eChangeableLabel);
		eLabelItem.setChangeable(true);
		this.addMultiLabel(eChangeableLabel);
		
		// Create transition	
		strans = new FSATTransition(this.exceptionState, eChangeableLabel, tsettings, false, false, this.prop);
		this.addTransition(strans);
		sstate.addOutgoingTransition(strans);
	}
	
	
	/**
	 * Creates a single optional transition (with one label parameter and one option)
	 *  for the given optionName, labelParameter, and destination state.
	 *  
	 * @param optionName the option deciding whether the transition exists
	 * @param labelParam the parameter labelling the transition
	 * @param destination the destination state
	 * @param isBend whether the transition is drawn with a bend
	 * @return the created transition
	 */
	private FSATTransition createTransitionSingleOption(Option.OptionName optionName, FormalParameter labelParam, FSATStateInterface destination, boolean isBend) {
		// Settings run UNDECIDED (undecided, absent), ENFORCED (present) and NOT_ENFORCED
		// (absent). The caller adds the returned transition to the model and its source state.
		List<TransitionSetting> tsettings = new ArrayList<TransitionSetting>();
		tsettings.add(new TransitionSetting(new OptionSetting(optionName, Option.OptionValue.UNDECIDED), false, false, this.prop));

		tsettings.add(new TransitionSetting(new OptionSetting(optionName, Option.OptionValue.ENFORCED), true, true, this.prop));
		
		tsettings.add(new TransitionSetting(new OptionSetting(optionName, Option.OptionValue.NOT_ENFORCED), true, false, this.prop));
		
		// Create label item for the transition
		MultiLabelItem labelItem = new MultiLabelItem(new FSATTransitionLabel(labelParam, this.getAlphabet(), this.prop));
		this.addLabel(labelItem.getLabel());
		
		// Make changeable label
		MultiLabel mLabel = new MultiLabel("optional transition multi-label", labelItem, this.prop);
		labelItem.setMultiLabel(mLabel);
		labelItem.setChangeable(true);
		this.addMultiLabel(mLabel);
		
		// Create transition
		FSATTransition strans = new FSATTransition(destination, mLabel, tsettings, isBend, false, this.prop);

		return strans;
	}
	
	/**
	 * Returns the FSABehaviorTemplate this representation is built from.
	 * @return the behavior template
	 */
	public FSABehaviorTemplate getBehaviorTemplate(){
		return this.fsabt;
	}

private FSATState secondExceptionState = null;
}
