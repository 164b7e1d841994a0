/*
 * A ComponentSetting for a transition that records whether the transition exists under its option
 * settings and, optionally, the contexts in which it applies. Constructors without a context
 * argument leave the context list empty and needsContext false. The context constructors copy the
 * given collection and set needsContext, which makes currentContextAcceptable compare each context
 * with the property template's current option values.
 */
package laser.propel.fsat;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import laser.propel.environment.ComponentSetting;
import laser.propel.environment.Constants;
import laser.propel.environment.PropelException;
import laser.propel.property.PropertyTemplate;
import laser.propel.property.option.OptionSetting;

public class TransitionSetting extends ComponentSetting {

	private boolean exist;
	private List<Collection<OptionSetting>> possibleContexts = new ArrayList<Collection<OptionSetting>>();
	private boolean needsContext = false;

	public TransitionSetting(Collection<OptionSetting> settings,
			boolean newDecided, boolean newExist, PropertyTemplate newPT) {
		super(settings, newDecided, newPT);
		exist = newExist;
	}

	public TransitionSetting(OptionSetting setting, boolean newDecided,
			boolean newExist, PropertyTemplate newPT) {
		super(setting, newDecided, newPT);
		exist = newExist;
	}

	public TransitionSetting(
			Collection<Collection<OptionSetting>> contextSettings,
			Collection<OptionSetting> settings, boolean newDecided,
			boolean newExist, PropertyTemplate newPT) {
		super(settings, newDecided, newPT);
		// The outer collection is copied into a new list, while the inner collections stay shared
		// with the caller.
		possibleContexts = new ArrayList<Collection<OptionSetting>>(
				contextSettings);
		needsContext = true;
		exist = newExist;
	}

	public TransitionSetting(
			Collection<Collection<OptionSetting>> contextSettings,
			OptionSetting setting, boolean newDecided, boolean newExist,
			PropertyTemplate newPT) {
		super(setting, newDecided, newPT);
		possibleContexts = new ArrayList<Collection<OptionSetting>>(
				contextSettings);
		needsContext = true;
		exist = newExist;
	}
	
	public boolean doesExist() {
		return exist;
	}
	
	public boolean needsContext() {
		return this.needsContext;
	}
	
	/**
	 * With no context needed the answer is always true; otherwise it is true as soon as one
	 * context has every option equal to the current value, and false if none does or the list is
	 * empty. An empty context collection matches trivially.
	 */
	public boolean currentContextAcceptable() {
		if(needsContext) {
			Iterator<Collection<OptionSetting>> i = possibleContexts.iterator();
			while(i.hasNext()) {
				Iterator<OptionSetting> j = i.next().iterator();
				boolean contextMatches = true;
				while(j.hasNext()) {
					OptionSetting thisContextSetting = j.next();
					// A failed lookup is printed and that option skipped, so it counts as
					// matching.
					try { 
						if(!(getPropertyTemplate().getCurrentValue(thisContextSetting.getOptionName()).equals(
								thisContextSetting.getOptionValue())))
							contextMatches = false;
					} catch (PropelException pe) {
						System.out.println(pe.getMessage());
						pe.printStackTrace();
						continue;
					}
					if(!contextMatches) {
						break;
					}
				}
				if(contextMatches)
					return true;
			}
			return false;
		} else {
			return true;
		}
	}
	
	/**
	 * Both option loops read getOptionSettings, the second printing each as name: value; the last
	 * line evaluates currentContextAcceptable, which may print lookup errors.
	 */
	public String toString(){
		StringBuffer output = new StringBuffer("TransitionSetting: decided: " + isDecided() + " exists: " + doesExist());
		output.append("\nSet options to: ");
		for(OptionSetting os : this.getOptionSettings()){
			output.append(Constants.newline + os);
		}
		output.append("\nCurrent context is: ");
		for(OptionSetting os: getOptionSettings()){
			output.append(Constants.newline+os.getOptionName()+": "+os.getOptionValue());
		}
		output.append("\nand current context is acceptable: " + this.currentContextAcceptable());
		return output.toString();
	}
}
