package laser.propel.dnl;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * A Phrase is a <code>PhraseComponent</code> composed of other <code>PhraseComponent</code>s.
 * 
 * 
 */
public class Phrase implements PhraseComponent
{
	private static final long serialVersionUID = 1L;

	/**
	 * The name assigned to this part of the representation
	 */
	private String name = "PHRASE WITH NO NAME";
	
	/**
	 * A unique identifier number for this <code>Phrase</code>.
	 */
	private int uniqueID = 0;
	
	/**
	 * The components that make up this part of the representation
	 */
	private List<PhraseComponent> phraseComponents = new ArrayList<PhraseComponent>();
	
	/**
	 * The collection of <code>PhraseComponent</code>s that will be used to recreate
	 * the collection of {@link #phraseComponents} via the 
	 * {@link #readObject(java.io.ObjectInputStream)} method.
	 */
	private LinkedList components;

	/**
	 * Construct a <code>Phrase</code> with {@link #name} and {@link #uniqueID}.
	 * 
	 * @param newName
	 * @param newUniqueID
	 */
	public Phrase(String newName, int newUniqueID)
	{
		this.name = newName;
		this.uniqueID = newUniqueID;
	}
	
	
	/**
	 * Construct a <code>Phrase</code> with name set to "PHRASE WITH NO NAME" by default.
	 * 
	 * @param newUniqueID
	 */
	public Phrase(int newUniqueID)
	{
		this.name = "PHRASE WITH NO NAME";
		this.uniqueID = newUniqueID;
	}


	/**
	 * Construct a phrase with name set to "PHRASE WITH NO NAME" by default. 
	 * 
	 */
	public Phrase(){
	}
	
	/**
	 * @return	{@link #phraseComponents}
	 */
	public List<PhraseComponent> getComponents()
	{
		// A read-only view. Add components only through addPhraseComponent.
		return Collections.unmodifiableList(this.phraseComponents);
	}
	
	/**
	 * Add the specified <code>PhraseComponent</code> to this <code>Phrase</code>
	 * 
	 * @param newComponent
	 */
	public void addPhraseComponent(PhraseComponent newComponent)
	{
		this.phraseComponents.add(newComponent);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public String getText()
	{
		// Returns the name, not the composed text, and setPhrase matches on this name. toString
		// gives the components' joined text.
		return this.name;
	}
	
	/**
	 * @return a unique identifier number for this <code>Phrase</code>
	 */
	public int getUniqueID()
	{
		return this.uniqueID;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString()
	{
		// Component texts are joined with no separator, so any spaces must sit inside the texts
		// themselves.
		StringBuffer outputString = new StringBuffer();
		for (PhraseComponent pc : this.getComponents())
			outputString.append(pc.getText());
		return outputString.toString();
	}
	
	// Reads in from {@link #components} to set {@link #phraseComponents} if
	// the {@link #components} is not null.
	private void readObject(ObjectInputStream ois)
		throws IOException, ClassNotFoundException
	{
		ois.defaultReadObject();
		
		// A non-null components field marks the old saved format, which is migrated into
		// phraseComponents.
		if (this.components != null)
		{
			this.phraseComponents = new ArrayList<PhraseComponent>(this.components);
			
			// Allow the "old" components collection to be garbage-collected
			this.components = null;
		}
	}


	/**
	 * @return A list of all itemized lists in the Phrase.
	 */
	public List<ItemizedList> getItemizedLists()
	{
		// Only direct components are scanned. Lists nested inside sub-phrases are not returned.
		List<ItemizedList> lists = new ArrayList<ItemizedList>();

		for(PhraseComponent c : this.getComponents())
		{
			if (c instanceof ItemizedList)
			{
				lists.add((ItemizedList) c);
			}
		}

		return lists;
	}
}
