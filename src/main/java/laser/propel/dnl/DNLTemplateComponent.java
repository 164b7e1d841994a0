package laser.propel.dnl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import laser.propel.environment.PropelException;
import laser.propel.project.visitor.Visitor;
import laser.propel.property.PropertyTemplateComponent;

/**
 * Subclasses fill the phrases, alternatives and articles in createDNLTemplate.
 */
public abstract class DNLTemplateComponent implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	// ================================
	// Member Data
	// ================================
	
	// The display styles of an itemized list
	public enum ListType
	{
		NUMBERED, BULLETED, NONE
	}
	
	/**
	 * The PropertyTemplateComponent that this DNLTemplateComponent corresponds to
	 */
	private PropertyTemplateComponent propertyTemplateComponent;
	
	/**
	 * The phrases that make up the Formal and Informal representations of the
	 * corresponding {@link PropertyTemplateComponent}.
	 */
	private List<Phrase> phraseList = new ArrayList<Phrase>();
	
	/**
	 * The <code>LinkedList</code> of phrases kept from older saved projects.
	 * This instance variable is used solely for the purpose of recreating
	 * the {@link #phraseList} when the saved project is read back in.
	 */
	private LinkedList phrases;
	
	/**
	 * The set of Alternatives that are included in the template representation
	 * for this component.
	 * 
	 */
	private Collection<Alternative> alternativeSet = new ArrayList<Alternative>();
	
	/**
	 * A <code>LinkedList</code> of the <code>Alternative</code>s kept from
	 * older saved projects, used to recreate the {@link #alternativeSet}.
	 */
	private LinkedList alternatives; 
	
	/**
	 * The set of <code>ContextSensitiveArticle</code>s that are included in
	 * the template representation for this component.
	 */
	private Collection<ContextSensitiveArticle> articleSet = new ArrayList<ContextSensitiveArticle>();
	
	/**
	 * The <code>LinkedList</code> of <code>ContextSensitiveArticle</code>s kept
	 * from older saved projects, used to recreate the {@link #articleSet}.
	 */
	private LinkedList articles;
	
	
	// ================================
	// Constructors
	// ================================
	
	
	/**
	 * Create a DNLTemplateComponent for the specified <code>PropertyTemplateComponent</code>.
	 * @param newTemplate The <code>PropertyTemplateComponent</code> that this DNLTemplateComponent corresponds to.
	 */
	public DNLTemplateComponent(final PropertyTemplateComponent newTemplate)
	{
		// Initialize structures
		this.propertyTemplateComponent = newTemplate;
		// Runs from this constructor, before any subclass field initializers and constructor body,
		// so subclass fields still hold their defaults here. The collections in this class are
		// already initialized.
		createDNLTemplate();
	}
	
	
	// ================================
	// Accessors 
	// ================================
	
	/**
	 * Add the specified phrase to this DNLTemplateComponent.
	 * 
	 * @param newPhrase - The <code>Phrase</code> to add to this DNLTemplateComponent.
	 */
	protected void addPhrase(Phrase newPhrase)
	{
		this.phraseList.add(newPhrase);
	}

	/**
	 * @return {@link #phraseList}
	 */
	public List<Phrase> getPhrases()
	{
		// A read-only view. resetPhrases, cleanAll and setPhraseList replace the list, so a view
		// taken earlier keeps showing the old one.
		return Collections.unmodifiableList(this.phraseList);
	}
	
	/**
	 * Resets the list of phrases to contain no Phrases.
	 */
	public void resetPhrases()
	{
		this.phraseList = new ArrayList<Phrase>();
	}
	
	/**
	 * Add an Alternative to the set of Alternatives that correspond to this DNLTemplateComponent.
	 * @param newAlt
	 */
	protected void addAlternative(Alternative newAlt)
	{
		this.alternativeSet.add(newAlt);
	}
	
	public Collection<Alternative> getAlternatives()
	{
		return Collections.unmodifiableCollection(this.alternativeSet);
	}
	
	/**
	 * Adds an Article to the collection of Articles.
	 * @param newArt - the Article to add to the collection
	 */
	protected void addArticle(ContextSensitiveArticle newArt)
	{
		this.articleSet.add(newArt);
	}
	
	public Collection<ContextSensitiveArticle> getArticles()
	{
		return Collections.unmodifiableCollection(this.articleSet);
	}
	
	protected abstract void createDNLTemplate();
	
	/**
	 * Sets the <code>Phrase</code> specified via the argument to be the default <code>Phrase</code>
	 * in the representation.
	 * 
	 * @param phraseName The name of the <code>Phrase</code> to become the default phrase.
	 * @param newPhrase The <code>Phrase</code> to become the default phrase.
	 * 
	 * @throws PropelException if phrase does not exist!
	 */
	protected void setPhrase(String phraseName, Phrase newPhrase) throws PropelException
	{
		List<Phrase> newPhrases = new ArrayList<Phrase>();
		// Phrase.getText returns the name, compared ignoring case: "Scope" matches "scope" and
		// "SCOPE". Every match is replaced and order is kept.
		boolean found = false;
		
		for (Phrase phrase : this.phraseList)
		{
			if (phrase.getText().equalsIgnoreCase(phraseName))
			{
				// Reassigning the loop variable only changes what goes into newPhrases, not the
				// old list.
				phrase = newPhrase;
				found = true;
			}
			
			newPhrases.add(phrase);
		}
		
		// Thrown before the swap, so a missing name leaves phraseList unchanged.
		if (!found) throw new PropelException("phrase not found!");
		
		this.phraseList = newPhrases;
	}
	
	
	/**
	 * @return the originating {@link PropertyTemplateComponent}
	 */
	public PropertyTemplateComponent getPropertyTemplateComponent()
	{
		return propertyTemplateComponent;
	}
	
	
	/**
	 * Does nothing by default. Subclasses override it to refresh their text.
	 */
	public void updateRepresentation()
	{	
		
	}
	
	protected void cleanAll()
	{
		// Fresh empty collections. Earlier views from the getters keep showing the old contents.
		this.phraseList = new ArrayList<Phrase>();
		this.alternativeSet = new ArrayList<Alternative>();
		this.articleSet = new ArrayList<ContextSensitiveArticle>();
	}
	
	
     // Implementation of Visitable interface

	/**
	 * {@inheritDoc}
	 */
    public void acceptVisitor(Visitor v)
    {
    	v.visitDNLTemplateComponent(this);
    }
    
    // --------------------- Project Load/Save Methods -------------------
    
    public LinkedList getOldArticles()
    {
    	return this.articles;
    }
    
    public void setOldArticles()
    {
    	// Drops the legacy list. Call it after articleSet has been rebuilt from getOldArticles.
    	this.articles = null;
    }
    
    public LinkedList getOldAlternatives()
    {
    	return this.alternatives;
    }
    
    public void setOldAlternatives()
    {
    	this.alternatives = null;
    }
    
    public LinkedList getOldPhrases()
    {
    	return this.phrases;
    }
    
    public void setOldPhrases()
    {
    	// Drops the legacy list. Call it after phraseList has been rebuilt from getOldPhrases.
    	this.phrases = null;
    }
    
    public void setAlternativeSet(Collection<Alternative> alternativeSet)
    {
    	// Stored without copying, so the caller's later changes show here.
    	this.alternativeSet = alternativeSet;
    }
    
    public void setArticleSet(Collection<ContextSensitiveArticle> articleSet)
    {
    	this.articleSet = articleSet;
    }
    
    public void setPhraseList(List<Phrase> phraseList)
    {
    	this.phraseList = phraseList;
    }
}
