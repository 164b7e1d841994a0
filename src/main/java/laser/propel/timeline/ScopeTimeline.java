package laser.propel.timeline;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import laser.propel.environment.PropelException;
import laser.propel.environment.PropertyRepresentation;
import laser.propel.environment.PropertyView;
import laser.propel.property.PropertyTemplate;
import laser.propel.property.alphabet.FormalParameter.FormalParameterName;
import laser.propel.property.alphabet.FormalParameterChangeEvent;
import laser.propel.property.option.Option;
import laser.propel.property.option.OptionChangeEvent;
import laser.propel.property.option.OptionSetting;
import laser.propel.property.scope.ScopeTemplate;
import laser.propel.timeline.view.ScopeTimelineView;

/** This represents a scope timeline, and provides functions for the general
  * movement around a timeline, i.e. adding delimiters to the timeline, returning
  * the scope delimiters, etc.
  *
  * @see PropertyRepresentation
  * @see ScopeDelimiter
  * @see ScopeTemplate
  * @see PropertyTemplate
  */
public class ScopeTimeline implements PropertyRepresentation, PropertyView {
	// scope delimiters
	private PropertyTemplate propertyTemplate;
	/**
	 * List order is timeline order. The possible contents are empty, [start, second start], [end],
	 * or [start, second start, end].
	 */
	private List<ScopeDelimiter> delimiters;
	
	// *special* scope delimiters
	private ScopeDelimiter startDelimiter, start2Delimiter, endDelimiter;
	
	// the view (type ScopeTimelineView)
	transient private ScopeTimelineView view;

	/** Constructor, creates a ScopeTimeline object on property newProperty.
	  */
	public ScopeTimeline(PropertyTemplate newProperty) {
		// setup list to store delimiters
		delimiters = new ArrayList<ScopeDelimiter>();
		
		// the property template we're reporesenting
		propertyTemplate = newProperty;
		
		// we pull stuff from the scope on this property
		ScopeTemplate scope = propertyTemplate.getScope();
		
		// the special delimiters
		try {
			// The delimiters are bound to the scope's property template, so their existence comes
			// from that template's START_EXISTS and END_EXISTS options.
			startDelimiter = new ScopeDelimiter(FormalParameterName.START, scope.getPropertyTemplate());
			// The second start is a separate object with the same parameter, so it always exists
			// exactly when the first start does.
			start2Delimiter = new ScopeDelimiter(FormalParameterName.START, scope.getPropertyTemplate());
			endDelimiter = new ScopeDelimiter(FormalParameterName.END, scope.getPropertyTemplate());
			
			// init the delimiter list
			refreshDelimiters();
		} catch (PropelException ex) {
			// If delimiter creation fails, the list is left as the empty list created above.
			ex.printStackTrace();
		}
		
	}
	
	/** Returns our scope.
	  */
	public ScopeTemplate getScope() {
		return propertyTemplate.getScope();
	}
	
	/** Adds a scope delimiter, at a specific order, to the timeline.
	  */
	public void addDelimiter(int order, ScopeDelimiter delimiter) {
		// order must be between 0 and the current size inclusive, or ArrayList throws
		// IndexOutOfBoundsException.
		delimiters.add(order, delimiter);
	}
	
	/** Removes all delimiters from the model.
	  */
	public void removeAll() {
		// This replaces the list rather than clearing it, so a list obtained earlier from
		// getDelimiters keeps its old contents.
		delimiters = new ArrayList<ScopeDelimiter>();
	}
	
	/** Returns the list of ScopeDelimiter objects.
	  */
	public List<ScopeDelimiter> getDelimiters() {
		// This is the live list. Changes made by a caller show in the timeline until the next
		// refresh replaces it.
		return delimiters;
	}
	
	/** Returns the number of delimiters the Property has.
	  */
	public int getDelimiterCount() {
		return delimiters.size();
	}
	
	/** Updates the model.
	  */
	public void update() {
		// reset the delimiters
		refreshDelimiters();
		
		// update the view
		if (view != null)
			view.update();
	}
	
	/** Refresh the delimiters from the property.
	  */
	private void refreshDelimiters() {
		// reset them
		removeAll();
		
		// add the start delimiter and second start, if we need to
		if (startDelimiter.exists()) {
			// Both starts go at indices 0 and 1, ahead of the end. The end is then appended at the
			// current count: 2 when a start exists, 0 otherwise.
			addDelimiter(0, startDelimiter);
			addDelimiter(1, start2Delimiter);
		}
			
		// add the end if we need to
		if (endDelimiter.exists())
			addDelimiter(getDelimiterCount(), endDelimiter);
	}
		
	/** Returns true if the start exists.
	  */
	public boolean startExists() {
		return startDelimiter.exists();
	}
	
	/** Returns true if the second start resets the scope.
	  */
	public boolean secondStartResets() {
		try {
			// This option is read from this property's template, not from the scope's template
			// that the delimiters use.
			return propertyTemplate.getOption(Option.OptionName.SECOND_START_RESETS).isEnforced();
		} catch (PropelException pe) {
			System.out.println("ScopeTimeline.secondStartResets: can't find the SECOND_START_RESETS option");
			pe.printStackTrace();
			return false;
		}
	}
	
	/** Returns true if the end exists.
	  */
	public boolean endExists() {
		return endDelimiter.exists();
	}
	
	/** Returns true if we need an end for the scope interval
	  * to be complete.
	  */
	public boolean scopeIntervalNeedsEnd() throws PropelException {
		// Unlike the other option readers, this one passes a missing option on to the caller.
		return propertyTemplate.getOption(Option.OptionName.SCOPE_INTERVAL_NEEDS_END).isEnforced();
	}
	
	/** Returns the start delimiter.
	  */
	public ScopeDelimiter getStartDelimiter() {
		return startDelimiter;
	}
	
	/** Returns the end delimiter.
	  */
	public ScopeDelimiter getEndDelimiter() {
		return endDelimiter;
	}
	
	/** Notification that some option has changed.
	  * We need to rebuild the delimiter list.
	  */
    public void optionChange(OptionChangeEvent oce) {
    	// re-init the delimiters
    	update();
    }
    
    /** Notification that some formal parameter has changed.
      * We need to rebuild the delimiter list.
      */
    public void formalParameterChange(FormalParameterChangeEvent fpce) {
    	// re-init the delimiters
    	update();
    }
    
    /** Notification that the short name use has changed.
      * We need to rebuild the delimiter list.
      */
    public void shortNameUseChange(boolean shortNameUse) {
    	// re-init the delimiters
    	update();
    }
	
	/** Send a collection of OptionSettings to the PropertyTemplate.
	  */
	public void fireModelChange(Collection<OptionSetting> cos) {
		propertyTemplate.optionChange(new OptionChangeEvent(propertyTemplate, cos));
	}
	
	/** Determines what type the option settings returned will
	  * signify under our current model.
	  */
	public PropertyTemplate.Scope findScopeType(OptionSetting changedSetting) {
		// Predicts the scope that results once changedSetting is applied, using the existence
		// state before the change. Start and end give BETWEEN, start only gives AFTER, end only
		// gives BEFORE, and neither gives GLOBAL. For example, with only an end present, turning
		// START_EXISTS on yields BETWEEN.
		try {
			// figure out what type we'll be using based on
			// the option setting's pathway from the menu
			if (changedSetting.getOptionName() == Option.OptionName.START_EXISTS) {
				// if we changed, we'll get the opposite of what we previously where...				
				if (changedSetting.getOptionValue() != propertyTemplate.getOption(Option.OptionName.START_EXISTS).getValue()) {
					// we changed from before, so...
					if (startExists()) {
						if (endExists())
							// we have a start and an end, and are about to lose the start
							return PropertyTemplate.Scope.BEFORE;
						else
							// we have only a start and are about to lose it
							return PropertyTemplate.Scope.GLOBAL;
					}
					else {
						if (endExists())
							// we have an end and are about to get a start
							return PropertyTemplate.Scope.BETWEEN;
						else
							// we have neither and are about to get a start
							return PropertyTemplate.Scope.AFTER;
					}
				}
				else {
					// we didn't change, (we opened a menu from the timeline),
					// so we stay the same by falling back
					return propertyTemplate.getScope().getName();
				}
			}
			else if (changedSetting.getOptionName() == Option.OptionName.END_EXISTS) {
				// if we changed, we'll get the opposite of what we previously where...				
				if (changedSetting.getOptionValue() != propertyTemplate.getOption(Option.OptionName.END_EXISTS).getValue()) {
					// we changed from before, so...
					if (endExists()) {
						if (startExists())
							// we have an end and a start, and are about to lose the end
							return PropertyTemplate.Scope.AFTER;
						else
							// we have only an end and are about to lose it
							return PropertyTemplate.Scope.GLOBAL;
					}
					else {
						if (startExists())
							// we have a start and are about to get an end
							return PropertyTemplate.Scope.BETWEEN;
						else
							// we have neither and are about to get an end
							return PropertyTemplate.Scope.BEFORE;
					}
				}
				else
					// we didn't change, (we opened a menu from the timeline),
					// so we stay the same by falling back
					return propertyTemplate.getScope().getName();
			}
			else {
				// we didn't change the scope related options, so we're staying
				// the same by falling back
				return propertyTemplate.getScope().getName();
			}
		} catch (PropelException pe) {
			System.out.println("ScopeTimeline.findScopeType: cannot find the START_EXISTS or END_EXISTS option.");
			pe.printStackTrace();
			// On a lookup failure, the current scope is returned, as if nothing changed.
			return propertyTemplate.getScope().getName(); 
		}
	}
	
	/** Sets the view.
	  */
	public void setView(ScopeTimelineView newView) {
		// The view is transient and may be null, and update() skips it until one is set.
		view = newView;
	}
}
