package laser.propel.dnl;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import laser.propel.environment.ComponentSetting;
import laser.propel.environment.PropelException;
import laser.propel.project.visitor.Visitor;
import laser.propel.property.PropertyTemplate;
import laser.propel.property.option.Option;
import laser.propel.property.option.OptionSetting;

/**
 * 
 * This class represents one choice available in a DNL Alternative.
 *
 */
public class Synonym extends ComponentSetting implements DNLPopupItem {

	private static final long serialVersionUID = 1L;
	
	/** If this synonym contains any DNL Parameters, this List holds them. */ 
	private List<PhraseComponent> phraseComponents = new ArrayList<PhraseComponent>();
	
	/**
	 * Read only through getOldPhrase and cleared by setOldPhrase. When a deserialized object still
	 * carries it, readObject starts phraseComponents as a new empty list.
	 */
	private Phrase phrase;
		
	/**
	 * Read only through getOldOptionSettings and set to null by setOldOptionSettings.
	 */
	private LinkedList optionSettings;
	
	/** 
	 * If this synonym should be disqualified depending on the options already set by the user, this option setting
	 * holds the disqualifying options.  Note that these options could be spread out over more than one disqualification
	 * setting. 
	 */
	private Collection<Collection<OptionSetting>> disqualifications = new ArrayList();
    
	/**
	 * Read only through getOldDisqualifyingOptionSettings and set to null by
	 * setOldDisqualifyingOptionSettings.
	 */
	private LinkedList disqualifyingOptionSettings;
	
	/**
	 * Read only through isOldUndecided and reset to false by setOldUndecided.
	 */
	private boolean undecided;

	/** This boolean is used to keep track of whether this synonym has been disqualified by the current option values.
	 * It is recomputed by updateRepresentation().
	 */
    private boolean disqualified = false;
	
	/**
	 * A synonym constructor for plain text that is enabled by a collection of option settings.
	 * 
	 * @param newText
	 * @param newOptionSettings
	 * @param newDecided
	 */
	public Synonym(String newText, Collection<OptionSetting> newOptionSettings, boolean newDecided, 
			PropertyTemplate newPT) {
        super(newOptionSettings, newDecided, newPT);
        this.phraseComponents.add(new UneditableText(newText));
    }
	
	/**
	 * A synonym constructor that can be enabled using just one option setting.
	 * 
	 * @param newText (String)
	 * @param newSetting (OptionSetting)
	 * @param newDecided
	 */
	public Synonym(String newText, OptionSetting newSetting, boolean newDecided, 
			PropertyTemplate newPT) {
		super(newSetting, newDecided, newPT);
        this.phraseComponents.add(new UneditableText(newText));
	}
	
	/**
	 * This is the constructor to use if the synonym in question contains any DNL Parameters.
	 * 
	 * @param newText
	 * @param newOptionSettings
	 * @param newDecided
	 */
	public Synonym(Phrase newText, Collection<OptionSetting> newOptionSettings, boolean newDecided, 
			PropertyTemplate newPT) 
	{
		super(newOptionSettings, newDecided, newPT);
        this.phraseComponents.addAll(newText.getComponents());
	}
	
	/**
	 * A synonym constructor for parameter-containing synonyms that can be enabled using just one option setting.
	 * 
	 * @param newText (Phrase)
	 * @param newSetting (OptionSetting)
	 * @param newDecided
	 */
	public Synonym(Phrase newText, OptionSetting newSetting, boolean newDecided, 
			PropertyTemplate newPT) {
		super(newSetting, newDecided, newPT);
        this.phraseComponents.addAll(newText.getComponents());
	}
	
	public Synonym(String newText, Collection<OptionSetting> newOptionSettings, 
			Collection<Collection<OptionSetting>> newDisqualifyingOptionSettings, boolean newDecided, 
			PropertyTemplate newPT) {
		super(newOptionSettings, newDecided, newPT);
        this.phraseComponents.add(new UneditableText(newText));
        disqualifications = newDisqualifyingOptionSettings;
    }
	
	public Synonym(Phrase newText, Collection<OptionSetting> newOptionSettings, 
			Collection<Collection<OptionSetting>> newDisqualifyingOptionSettings, boolean newDecided, 
			PropertyTemplate newPT) {
		super(newOptionSettings, newDecided, newPT);
        this.phraseComponents.addAll(newText.getComponents());
        disqualifications = newDisqualifyingOptionSettings;
    }
	
	/**
	 * Concatenates the text of all phrase components of this synonym.
	 */
	public String getText() {
		StringBuffer outputString = new StringBuffer();
		
		for (PhraseComponent pc : getComponents()) {
			outputString.append(pc.getText());
		}

		return outputString.toString();
	}
	
	/**
	 * This function returns the string that should be shown in the dropdown list associated with
	 * this synonym.
	 */
    public String getPopupDisplay() {
    	for (OptionSetting os : getOptionSettings()) {
    		// Returns the text as soon as any one setting has a value other than UNDECIDED. A
    		// synonym with no option settings always shows "<undecided>".
    		if (os.getOptionValue() != Option.OptionValue.UNDECIDED) // i.e., one of the options has a real value!
    			return getText();
    	}
    	
    	return "<undecided>";
    	
    }
	
	/**
	 * Two synonyms are equal if they have the same meaning and the same text.
	 * 
	 * @param other
	 */
    @Override
	public boolean equals(Object other) {
		if (other instanceof Synonym) {
			if (this.meaningEquals((Synonym) other) && ((Synonym) other).meaningEquals(this)
					&& this.getText().equals(((Synonym) other).getText()))
				return true;
			else 
				return false;
		}
		else
			return false;
	}
	
	/** Returns true if every option setting of this synonym is also present in the other one. */
	public boolean meaningEquals(Synonym other) {
		// The check runs one way only: settings that only the other synonym has do not prevent a
		// match, and a synonym with no settings matches any other.
		boolean matched = true;
		for (OptionSetting thisCurrent : this.getOptionSettings()) {
			matched = false;
			for (OptionSetting otherCurrent : other.getOptionSettings()) {
				if (thisCurrent.equals(otherCurrent)) {
					matched = true;
					break;
				}
			}
			if (!matched)
				return false;
		}
		return true;
	}
	
	/**
	 * This function takes a set of option names (e.g., Predicate, Maximality) and returns true if the
	 * synonym is appropriate for the set of current option names.  Certain Synonyms are only valid
	 * in the context of some alternatives.
	 */
    @Override
	public boolean isAppropriate(Collection<Option.OptionName> comparedOptions) {
    	// The synonym is not appropriate if the list of comparisons doesn't include each current OptionSetting
    	// with the same name.
    	if (comparedOptions.size() >= getOptionSettings().size()) {
        	// Each compared name must either be absent from this synonym's settings or hold the
        	// value the property template currently has. The size check before this means, for
        	// example, that one setting compared against an empty collection is not appropriate.
        	for (Option.OptionName optionName : comparedOptions) {
        		if (!settingMatches(optionName))
        			return false;
        	}
    	}
    	else
    		return false;
    	
    	return true;
    }
    
    private boolean settingMatches(Option.OptionName option) {
    	for (OptionSetting current : getOptionSettings()) {
    		if (current.getOptionName().equals(option)) {
    			try {
    				// Only the first setting with this name decides the result. If the lookup
    				// throws, the loop moves on to later settings and may still return true.
    				if (!current.getOptionValue().equals(getPropertyTemplate().getCurrentValue(option)))
        				return false;
    				else
    					return true;
    			}
    			catch (PropelException pe) {
    				System.out.println(pe.getMessage());
    				pe.printStackTrace();
    			}
    		}
    	}
    	// If no match for this option is found in the OptionSettings list for this Synonym, that should actually be
    	// a match!  So...
    	return true;
    }
	
    @Override
	public String toString() {
		// Undecided synonyms print as an empty string, while getText still returns their text.
		if (!isDecided())
			return "";
		else
			return getText();
	}
	
	public List<PhraseComponent> getComponents() {
		// Callers get a read-only view. Changes go through setComponents.
		return Collections.unmodifiableList(phraseComponents);
	}
	
	public void setComponents(List<PhraseComponent> newComponents) {
		// This appends to the existing components rather than replacing them.
		phraseComponents.addAll(newComponents);
	}
	
	public Phrase getOldPhrase() {
		return phrase;
	}
	
	public void setOldPhrase() {
		this.phrase = null;
	}
	
    public boolean isDisqualified() {
    	// Disqualification is recomputed on every call, so it follows the latest option values.
    	updateRepresentation(); // Causes the disqualified boolean to be updated.
    	return disqualified;
    }
    
    public void updateRepresentation() {
		// A synonym is disqualified when every setting in at least one inner collection equals the
		// current value of its option. For example, {{A=ENFORCED, B=UNDECIDED}} with A and B both
		// ENFORCED leaves it qualified. No collections at all means not disqualified, and an empty
		// inner collection always disqualifies.
		boolean disqualifyMatch = false;

		for (Collection dqSet : disqualifications) { 
			disqualifyMatch = true;
			for (Object o : dqSet) {
				OptionSetting dqOptionSetting = (OptionSetting) o;
				try {
					// If the lookup throws, the flag is left as it was for this setting, so a
					// failed lookup does not break a match.
					if (!dqOptionSetting.getOptionValue().equals(getPropertyTemplate().getCurrentValue(dqOptionSetting.getOptionName())))
						disqualifyMatch = false;
				}
				catch (PropelException pe) {
					System.out.println(pe.getMessage());
					pe.printStackTrace();
				}
			}
			if (disqualifyMatch)
				break;
		}
		
		if (disqualifyMatch)
			disqualified = true;
		else
			disqualified = false;
	}

	// No-argument constructor used for deserialization.
    public Synonym()
    {
    }
	
	/** 
	 * Accepts a visitor. 
	 */
	public void acceptVisitor(Visitor v) 
	{
		v.visitSynonym(this);
	}

	public LinkedList getOldDisqualifyingOptionSettings() {
		return disqualifyingOptionSettings;
	}

	public void setOldDisqualifyingOptionSettings() {
		this.disqualifyingOptionSettings = null;
	}

	public boolean isOldUndecided() {
		return undecided;
	}

	public void setOldUndecided() {
		this.undecided = false;
	}

	public void setDisqualifications(
			Collection<Collection<OptionSetting>> disqualifications) {
		this.disqualifications = disqualifications;
	}

	public LinkedList getOldOptionSettings() {
		return optionSettings;
	}

	public void setOldOptionSettings() {
		this.optionSettings = null;
	}

	public Collection<Collection<OptionSetting>> getDisqualifications() {
		// Only the outer collection is read-only. The inner collections are the ones that were
		// passed in.
		return Collections.unmodifiableCollection(disqualifications);
	}

    private void readObject(ObjectInputStream ois) 
    throws IOException, ClassNotFoundException {
        ois.defaultReadObject();
        
        // When an old phrase is present, the component list restarts empty instead of keeping the
        // deserialized one.
        if (phrase != null)
        	phraseComponents = new ArrayList<PhraseComponent>();
   }
	
}
