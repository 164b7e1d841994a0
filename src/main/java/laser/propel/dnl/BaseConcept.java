package laser.propel.dnl;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

public class BaseConcept 
	implements EditablePhraseComponent
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * The default value of this <code>BaseConcept</code>.  This is set to be the
	 * first element in {@link #synonymSet}.
	 */
	protected BaseConceptText defaultValue;
	
	 /**
	 * The complete <code>List</code> of <code>BaseConceptText</code>s to which this 
	 * <code>BaseConcept</code> corresponds.
	 */
	protected List<BaseConceptText> synonymSet;
	
	/**
	 * The <code>LinkedList</code> of <code>PropertySetting</code>s to which this BC corresponds.
	 * It will be copied to {@link #synonymSet} via the <code>readObject</code> method.
	 * This object is used solely for the purpose of recreating the <code>synonymSet</code>
	 * when the property is read back in.
	 */
	protected LinkedList synonyms;
	
	/**
	 * The synonym that is the current candidate for representation.  This is set to
	 * be the default value.
	 */
	protected BaseConceptText value;
	
	/**
	 * The <code>Collection</code> of <code>BaseConceptChangeListener</code>s that
	 * are listening for changes of the state of this <code>BaseConcept</code>.
	 */
	protected Collection<BaseConceptChangeListener> BCClisteners = new ArrayList<BaseConceptChangeListener>();
	
	/**
	 * The <code>Vector</code> of BaseConceptChangeListeners
	 * that will be copied into {@link #BCClisteners} via the <code>readObject</code> method.
	 */
	protected Vector listeners;
	
	/**
	 * @param newSettings The <code>Colleciton</code> of <code>PropertySetting</code>s to which 
	 * this <code>BaseConcept</code> corresponds.
	 */
	public BaseConcept(List<BaseConceptText> newSettings){
		// The list is stored without copying. It must be non-empty, because get(0) throws
		// IndexOutOfBoundsException on an empty list.
		this.synonymSet = newSettings;
		// The first entry is both the default and the initial value.
		this.defaultValue = this.synonymSet.get(0);
		this.value = this.synonymSet.get(0);
	}
	
	/**
	 * @return	{@link #synonymSet}
	 */
	public List<BaseConceptText> getSynonyms()
	{
		// A read-only view. Changes to the stored list still show through it.
		return Collections.unmodifiableList(this.synonymSet);
	}
	
	/**
	 * Does not update defaultValue or value. Only resetValue picks up the new first entry.
	 */
	public void setSynonyms(List<BaseConceptText> newSynonyms){
		this.synonymSet = newSynonyms;
	}
	
	/**
	 * @return	{@link #value}
	 */
	public BaseConceptText getValue()
	{
		return this.value;
	}
	public String getText(){
		return this.value.getText();
	}
	
	/**
	 * Set the {@link #value} to the specified {@link BaseConceptText}.
	 * 
	 * @param newValue
	 */
	public void setValue(BaseConceptText newValue)
	{
		// Does not notify listeners. Call fireBaseConceptChange separately for that.
		this.value = newValue;
	}
	
	/**
	 * Reset the {@link #value} of this <code>BaseConcept</code> to the original default value.
	 */
	public void resetValue()
	{
		// Reads the list rather than defaultValue, so after setSynonyms this resets to the new
		// list's first entry.
		this.value = this.synonymSet.get(0);
	}
	
	/**
	 * Register a <code>BaseConceptChangeListener</code> that is interested in learning
	 * about the changes of this object.
	 * 
	 * @param pbccl
	 */
	public void addBaseConceptChangeListener(BaseConceptChangeListener pbccl)
	{
		this.BCClisteners.add(pbccl);
	}
	
	/**
	 * Notify all relevant <code>BaseConceptChangeListener</code>s that a change in this object
	 * has occurred.
	 * 
	 * @param newSetting
	 */
	public void fireBaseConceptChange(BaseConceptText newSetting)
	{
		for(BaseConceptChangeListener bccl : BCClisteners)
		{
			bccl.baseConceptChange(new BaseConceptChangeEvent(this, newSetting));
		}
	}
	

	private void readObject(ObjectInputStream ois)
		throws IOException, ClassNotFoundException
	{
		ois.defaultReadObject();
		
		// A non-null synonyms field marks the old saved format. listeners must then also be
		// non-null, or the ArrayList constructor throws NullPointerException.
		if (this.synonyms != null)
		{
			this.synonymSet = new ArrayList<BaseConceptText>(this.synonyms);
			this.BCClisteners = new ArrayList<BaseConceptChangeListener>(this.listeners);
			
			// Allow the "old" collections to be garbage collected
			this.synonyms= null;
			this.listeners = null;
		}
	}

}
