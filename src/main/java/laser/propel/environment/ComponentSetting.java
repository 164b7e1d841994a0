package laser.propel.environment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import laser.propel.property.PropertyTemplate;
import laser.propel.property.option.Option.OptionName;
import laser.propel.property.option.OptionSetting;

/**
 *  This class contains his/her/its/their/its component's OptionSettings.
 *  Hopefully, the ComponentSetting is the only place we need
 *  to track what OptionSettings are associated with which components
 *  in which GUI elements.
 *
 */
public abstract class ComponentSetting implements Serializable
{
    /**
     * Changing this value makes previously serialized ComponentSettings unreadable.
     */
    private static final long serialVersionUID = 1L;
    private PropertyTemplate propertyTemplate;
    /**
     * Stays false unless a constructor or setDecided sets it.
     */
    private boolean decided = false;
    private Collection<OptionSetting> oSettings = new ArrayList<OptionSetting>();

    /**
     *  No-argument constructor; keeps the default field values.
     */
    public ComponentSetting()
    {
    }

    /**
     *  This constructor needs an Collection of OptionSettings.
     *
     *  @param newOptionSettings          OptionSettings this GUI 
     *                                    component is set to.
     *  @param newDecided                 True if and only if this GUI 
     *                                    component is "decided".
     *  @param newPT                      The PropertyTemplate to which 
     *                                    this is related.
     */
    protected ComponentSetting (Collection<OptionSetting> newOptionSettings,             
        boolean newDecided, PropertyTemplate newPT)
    {
        // The caller's collection is stored as given, not copied, so later changes the caller
        // makes to it show through here.
        oSettings = newOptionSettings;
        decided = newDecided;         
        propertyTemplate = newPT;         
    }

    /**
     *  This constructor is similar to the other one, but takes a 
     *  single singular OptionSetting.
     *
     *  @param newOptionSetting           An OptionSettings this GUI
     *                                    component is set to.
     *  @param newDecided                 True if and only if this GUI 
     *                                    component is "decided".
     *  @param newPT                      The PropertyTemplate to which 
     *                                    this is related.
     * 
     */
    protected ComponentSetting (OptionSetting newOptionSetting,             
        boolean newDecided, PropertyTemplate newPT)
    {
        // Always a fresh one-element list that this instance owns.
        oSettings = new ArrayList<OptionSetting>();
        oSettings.add(newOptionSetting);
        decided = newDecided;         
        propertyTemplate = newPT;         
    }

    /**
     *  Sets the ComponentSetting's decided boolean.
     *  @param b         The value to set the decided boolean to.
     */
    public void setDecided(boolean b)
    {
        decided = b;
    }

    /**
     *  Returns the ComponentSetting's PropertyTemplate.
     *  @return the PropertyTemplate
     */
    public PropertyTemplate getPropertyTemplate()
    {
        return propertyTemplate;
    }

    /**
     *  Returns the OptionSettings associated with this ComponentSetting.
     *
     *  @return Collection<OptionSetting> oSettings, the OptionSettings 
     *          associated with this ComponentSetting.
     */
    public Collection<OptionSetting> getOptionSettings()
    {
        // A null collection, from a constructor or setOptionSettings, is replaced by an empty list
        // on first read.
        if (oSettings == null)
        {
            oSettings = new ArrayList<OptionSetting>();
        }
        // Callers get a read-only view, but later changes to oSettings still show through it.
        return Collections.unmodifiableCollection(oSettings);
    }

    /**
     *  Sets the OptionSettings associated with this ComponentSetting.
     *
     *  @param newOSettings          The OptionSettings to set the 
     *                               component to.
     */
    public void setOptionSettings(Collection<OptionSetting> 
            newOSettings) 
    {
        // Stored without copying; null is accepted here.
        oSettings = newOSettings;
    }

    /**
     *  Returns the OptionNames of this ComponentSetting's
     *  OptionSettings.
     *
     *  @return  A collection of OptionNames associated with
     *           this ComponentSetting.
     */
    public Collection<OptionName> getOptionNames() 
    {
        // One name per setting, in iteration order; duplicate names are kept.
        Collection<OptionName> optionNames = 
            new ArrayList<OptionName>();
        for (OptionSetting os : getOptionSettings())
        {
            optionNames.add (os.getOptionName());
        }
        return optionNames;
    }

    /**
     *  Returns true if this ComponentSetting's GUI element's 
     *  visibility/color are "decided."
     *
     *  @return  true if and only if this GUI element's visibility/
     *           color are "decided."
     */
    public boolean isDecided()
    {
        return decided;
    }

    /**
     *  This method overrides the equals method, which checks based
     *  on object identity.  Instead, a ComponentSetting is equal to 
     *  another ComponentSetting if every OptionSetting of this one 
     *  is also found in the other.
     *
     *  @param other  The object to compare to.
     *
     */
    public boolean equals(Object other)
    {
        // Equality is one-way containment: every setting here must equal some setting of the
        // other, which may have extras. So {a} equals {a, b}, but {a, b} does not equal {a}, and
        // an empty one equals any ComponentSetting.
        if (other instanceof ComponentSetting)
        {
            boolean matched = true;
            for (OptionSetting thisCurrent : getOptionSettings())
            {
                // Reset for each setting, so a single unmatched setting makes the whole comparison
                // false.
                matched = false;
                for (OptionSetting otherCurrent : 
                        ((ComponentSetting)other).getOptionSettings())
                {
                    if (thisCurrent.equals(otherCurrent))
                    {
                        matched = true;
                        break;
                    }
                }
                if (!matched)
                {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     *  Returns true if the ComponentSetting is appropriate, given its own 
     *  Options.  That is, its OptionSettings are for distinct Options,
     *  and each of those Options has the setting's value as its current 
     *  value in the PropertyTemplate.
     *  
     *  @return Whether the ComponentSetting is appropriate.
     */
    public boolean isAppropriate()
    {
        // Duplicate names are collapsed. Two settings for one option give one name against two
        // settings, so the size check below fails.
        Collection<OptionName> myOwnOptions = new ArrayList<OptionName>();
        for (OptionSetting optSetting : this.getOptionSettings())
        {
            if (!myOwnOptions.contains(optSetting.getOptionName()))
            {
                myOwnOptions.add(optSetting.getOptionName());
            }
        }
        return this.isAppropriate(myOwnOptions);
    }
    
    /**
     *  Returns true if the ComponentSetting is appropriate for the 
     *  Options it is being compared with.  That is, it has as many
     *  OptionSettings as there are compared Options, and for each 
     *  compared Option one of its OptionSettings holds that Option's
     *  current value.
     *  
     *  @param  comparedOptions   a set of Options to compare with.
     *                            This ComponentSetting must match them
     *                            in order to be considered appropriate
     *                            for them.
     *  @return               Whether the ComponentSetting is appropriate.
     */
    public boolean isAppropriate (Collection<OptionName> comparedOptions)
    {
        // Sizes must match first; 2 compared options against 3 settings is false even if both
        // options match.
        if (comparedOptions.size() == this.getOptionSettings().size())
        {
            for (OptionName option : comparedOptions)
            {
                if (!settingMatches(option))
                {
                    return false;
                }
            }
            return true;
        }
        return false;
    }
    
    /**
     *  This method returns true if and only if one of the OptionSettings
     *  is for the given OptionName and holds that Option's current value
     *  in the PropertyTemplate.
     *
     *  @param optionName  The OptionName to which you want to compare
     *                     this ComponentSetting.
     */
    private boolean settingMatches(OptionName optionName)
    {
        for (OptionSetting current : oSettings)
        {
            try
            {
                // Option names are compared by identity; the value is compared with equals against
                // the template's current value.
                if ((current.getOptionName() == optionName) 
                    && (current.getOptionValue().equals (propertyTemplate.getCurrentValue(optionName))))
                {
                    return true;
                }
            }
            catch (PropelException pe) 
            {
                // A failed template lookup counts as no match and ends the search without trying
                // the remaining settings.
                return false;
            }
        }
        return false;
    }

    /**
     *  This method converts a ComponentSetting to a String.
     *  @return a String representation of this ComponentSetting
     */
    public String toString()
    {
        // Settings are joined with no separator; no settings gives an empty string.
        StringBuffer printout = new StringBuffer();
        for (OptionSetting os : this.getOptionSettings()) 
        {
            printout.append (os);
        }
        return new String(printout);
    }

    /**
     *  This method sets the property template of this ComponentSetting.
     *  @param propertyTemplate The PropertyTemplate to set this
     *                          ComponentSetting to.
     */
    public void setPropertyTemplate(PropertyTemplate propertyTemplate)
    {
        this.propertyTemplate = propertyTemplate;
    }
}
