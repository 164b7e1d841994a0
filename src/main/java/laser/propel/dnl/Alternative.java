package laser.propel.dnl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import laser.propel.environment.PropelException;
import laser.propel.environment.PropertyRepresentationComponent;
import laser.propel.project.visitor.Visitor;
import laser.propel.property.PropertyTemplate;
import laser.propel.property.option.Option;
import laser.propel.property.option.OptionChangeEvent;
import laser.propel.property.option.OptionSetting;

/**
 * An Alternative represents a set of options for how a
 * given text element (synonym) appears in a DNL description
 * of a given property (propertyTemplate).
 * 
 */
public class Alternative
	implements EditablePhraseComponent, PropertyRepresentationComponent 
{
	private static final long serialVersionUID = 1L;

	/**
	 * The property of which this <code>Alternative</code> is a part.
	 */
	private PropertyTemplate propertyTemplate;
	
	/**
	 * The set of options to which this <code>Alternative</code> is
	 * sensitive.  That is, each time one of these options changes, 
	 * this <code>Alternative</code> must determine if the value needs
	 * to be changed.
	 */
	private Collection<Option.OptionName> optionSet;
	
	/**
	 * The <code>LinkedList</code> of options to which this object
	 * is sensitive, kept from older saved projects.  It is used solely
	 * for the purpose of recreating the <code>optionSet</code> when the
	 * saved project is read back in.
	 */
	private LinkedList options;
	
   /**
	* This <code>List</code> of text typically represents an English-language
	* description of a part of the property expressed in first-order logic.  
	* It is a set of synonyms, one of which will constitute the actual representation of 
	* this part of the property when it appears in the DNL template.
	*/
	protected List<Synonym> synonyms;
	
	/**
	 * The <code>LinkedList</code> of synonyms to which this Alternative
	 * corresponds, kept from older saved projects.  It is used solely for
	 * the purpose of recreating the <code>synonyms</code> when the saved
	 * project is read back in.
	 */
	protected LinkedList settings;
	
	/**
	 * The synonym that is currently the representative for this Alternative.
	 * The value changes iff a change in the values that affect {@link #optionSet}
	 * forces the {@link #proposedValue} to be inappropriate.
	 */
	protected Synonym value;
	
	/**
	 * The synonym that is the current candidate for representation.
	 */
	protected Synonym proposedValue;
	
	/**
	 * The <code>Collection</code> of {@link AlternativeChangeListener}s that
	 * are listening for changes on this <code>Alternative</code>.
	 */
	private Collection<AlternativeChangeListener> altlisteners = new ArrayList<AlternativeChangeListener>();
	
	/**
	 * Construct an <code>Alternative</code> with the given
	 * set of options, synonyms and <code>PropertyTemplate</code>.  The value will 
	 * be initialized to be the default <code>Synonym</code>.
	 * 
	 * @param newOptions	{@link #optionSet}.
	 * @param newSettings	{@link #synonyms}.
	 * @param newProperty	{@link #propertyTemplate}.
	 */
	public Alternative(final Collection<Option.OptionName> newOptions,
					   final Collection<Synonym> newSettings,
					   final PropertyTemplate newProperty)
	{		
		// The option names are copied, so later changes to the caller's collection do not reach
		// this Alternative.
		this.optionSet = new ArrayList<Option.OptionName>(newOptions);
		this.propertyTemplate = newProperty;
		// The synonyms are copied too, so the caller's collection can be reused without affecting
		// this Alternative.
		this.synonyms = new ArrayList<Synonym>(newSettings);
		// Must come after synonyms is set, because getDefaultValue reads it. If no synonym is
		// appropriate, as while only some of several options are decided, the first one stands.
		if (!this.synonyms.isEmpty()) this.value = this.synonyms.get(0);
		this.setValue(this.getDefaultValue(optionSet));
	}
	
	private void setToProposedValue(){
		value = proposedValue;
	}
	
	/**
	 * Takes effect only at the next updateRepresentation, and only if the proposed synonym is
	 * appropriate for optionSet at that time.
	 */
	public void setProposedValue(Synonym newProposedValue){
		proposedValue = newProposedValue;
	}
	
	/**
	 * Return the options to which this <code>Alternative</code>
	 * is sensitive.
	 * 
	 * @return	{@link #optionSet}
	 */
	public Collection<Option.OptionName> getOptionNames()
	{
		return optionSet;
	}
	
	/**
	 * @param oname
	 * @return {@code true} iff the <code>Option</code> with the
	 * specified <code>OptionName</code> is decided.
	 * @throws PropelException
	 */
	public boolean isDecided(Option.OptionName oname)
		throws PropelException
	{
		// Option state belongs to the property template. Throws NullPointerException if no
		// template has been set yet.
		return this.propertyTemplate.isDecided(oname);
	}

	/**
	 * @param oname
	 * @return {@code true} iff the <code>Option</code> with the
	 * specified <code>OptionName</code> is enforced.
	 * @throws PropelException
	 */
	public boolean isEnforced(Option.OptionName oname)
		throws PropelException
	{
		return this.propertyTemplate.isEnforced(oname);
	}
	
	/**
	 * @return the {@link #synonyms}
	 */
	public List<Synonym> getSynonyms() // TODO should be unmodifiable
	{
		return this.synonyms;
	}


      // Implementation of the PhraseComponent interface

	
	/**
	 * @return {@link #value}
	 */
	public Synonym getValue()
	{
		return this.value;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public String getText()
	{
		// Throws NullPointerException while value is null, that is when there are no synonyms.
		return this.value.getText();
	}
	
	
	  // Synonym retrieval/setting
   
    /**
     * 
     * @param options
     * @return The first {@link Synonym} in this object's {@link #synonyms}
     * that is appropriate, given the specified set of <code>Option</code>s.  If
     * no synonym is appropriate, this object's {@link #value} is returned.
     */
    public Synonym getDefaultValue(Collection<Option.OptionName> options)
    {
    	// The first appropriate synonym in list order wins, so list order sets priority. With [s1,
    	// s2] both appropriate, s1 is returned.
    	for (Synonym currentValue : synonyms)
    	{
    		if (currentValue.isAppropriate(options))
    		{
    			return currentValue;
    		}
    	}
    	// Falls back to the current value. When called from the constructor this is the first
    	// synonym.
    	return this.value;
    }
    
    /**
     * Set the {@link #value} of this <code>Alternative</code> to be
     * the specified <code>Synonym</code>.
     * 
     * @param newValue
     */
    private void setValue(Synonym newValue)
    {
    	this.value = newValue;
    }

	  // The implementation of the event mechanism for this file...


    /**
     * Register an <code>AlternativeChangeListener</code> desiring of
     * being notified of changes of this <code>Alternative</code>.
     * 
     * @param acl
     */
    public void addAlternativeChangeListener(AlternativeChangeListener acl)
	{
    	this.altlisteners.add(acl);
	}
    protected void fireAlternativeChange(Synonym newSetting)
	{
		for(AlternativeChangeListener acl : altlisteners)
		{
			// Listeners are called in registration order, and each one gets its own event object.
			acl.alternativeChange(new AlternativeChangeEvent(this, newSetting));
		}
	}

    
    // PropertyRepresentationComponent implementation
    
	/**
	 * {@inheritDoc}
	 * 
	 */
	public void updateRepresentation()
	{
		// A proposed synonym is kept only while it stays appropriate for optionSet. A null
		// proposal, or one that an option change rules out, falls back to the first appropriate
		// synonym.
		if(proposedValue!=null && proposedValue.isAppropriate(optionSet))
			setToProposedValue();
		else
			setValue(this.getDefaultValue(optionSet));
		
		// All synonyms are refreshed, including those not chosen, after the value has been picked.
		for(Synonym s : synonyms)
			s.updateRepresentation();
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void fireModelChange(Collection<OptionSetting> cos)
	{
		// The event names the property template as its source, not this Alternative, and the
		// template handles the change.
		this.propertyTemplate.optionChange(new OptionChangeEvent(this.propertyTemplate, cos));
	}
	
	
	/**
	 * Set {@link #propertyTemplate} to be the specified {@link PropertyTemplate}.
	 * 
	 * @param pt
	 */
	public void setPropertyTemplate(PropertyTemplate pt)
	{
		// Only the first assignment to a null template sticks. Later calls are ignored once a
		// template is set.
		if (this.propertyTemplate == null)
		{
			this.propertyTemplate = pt;
		}
	}
   
   
   // Visitable implementation
  
   
   /**
    * {@inheritDoc}
    */
   public void acceptVisitor(Visitor v)
   {
	   v.visitAlternative(this);
   }


   // Save/Load implementation
   
   public LinkedList getOldOptions()
	{
		return this.options;
	}
   
   /**
    * Drops the legacy options list. Call it only after optionSet has been rebuilt from
    * getOldOptions.
    */
   public void setOldOptions()
   {
	   this.options = null;
   }
   
   
   
   /**
    * Stored without copying, unlike in the constructor, so later changes to the caller's list show
    * here.
    */
   public void setSynonyms(List<Synonym> syns)
	{
		this.synonyms = syns;
	}
	
	public LinkedList getOldSynonyms()
	{
		return this.settings;
	}
	
	/**
	 * Drops the legacy synonym list. Call it after synonyms has been rebuilt from getOldSynonyms.
	 */
	public void setOldSynonyms()
	{
		this.settings = null;
	}
	
	/**
	 * Stored without copying. value is not recomputed until the next updateRepresentation.
	 */
	public void setOptionSet(Collection<Option.OptionName> optionSet)
	{
		this.optionSet = optionSet;
	}


	/**
	 * @return {@link #propertyTemplate}
	 */
	public PropertyTemplate getPropertyTemplate()
	{
		return this.propertyTemplate;
	}
}
