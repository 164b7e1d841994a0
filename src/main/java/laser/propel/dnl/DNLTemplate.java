package laser.propel.dnl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;

import laser.propel.dnl.behavior.AbsenceDNLBehaviorTemplate;
import laser.propel.dnl.behavior.BlankDNLBehaviorTemplate;
import laser.propel.dnl.behavior.DNLBehaviorTemplate;
import laser.propel.dnl.behavior.ExistenceDNLBehaviorTemplate;
import laser.propel.dnl.behavior.PrecedenceDNLBehaviorTemplate;
import laser.propel.dnl.behavior.ResponseDNLBehaviorTemplate;
import laser.propel.dnl.scope.DNLScopeTemplate;
import laser.propel.dnl.view.DNLView;
import laser.propel.environment.PropertyRepresentation;
import laser.propel.environment.PropertyView;
import laser.propel.project.visitor.Visitor;
import laser.propel.property.PropertyTemplate;
import laser.propel.property.alphabet.FormalParameterChangeEvent;
import laser.propel.property.behavior.AbsenceBehaviorTemplate;
import laser.propel.property.behavior.BehaviorTemplate;
import laser.propel.property.behavior.BlankBehaviorTemplate;
import laser.propel.property.behavior.ExistenceBehaviorTemplate;
import laser.propel.property.behavior.PrecedenceBehaviorTemplate;
import laser.propel.property.behavior.ResponseBehaviorTemplate;
import laser.propel.property.option.OptionChangeEvent;

/**
 * This <code>PropertyRepresentation</code> implementation consists of
 * a collection of {@link Phrase}s constructed from a
 * {@link DNLBehaviorTemplate} and {@link DNLScopeTemplate}.
 * 
 */
public class DNLTemplate
	implements PropertyRepresentation, PropertyView, BaseConceptChangeListener, AlternativeChangeListener, Serializable
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * The shared <code>Phrase</code> that explains the behavior and scope
	 * parts of a property.
	 */
	protected static Phrase preamble;
	
	/**
	 * The <code>PropertyTemplate</code> represented by this object.
	 */
	protected PropertyTemplate propertyTemplate;
	
	/**
	 * The behavior template for this property.
	 */
	protected DNLBehaviorTemplate behaviorTemplate;
	
	/**
	 * The scope template for this property.
	 */
	protected DNLScopeTemplate scopeTemplate;	

	/**
	 * A name given to this property that indicates that this object
	 * represents the DNL Property template for {@link #propertyTemplate}.
	 */
	protected String name;
	
	/**
	 * The view of this <code>DNLTemplate</code>.
	 */
	protected transient DNLView view;
	
	/**
	 * The set of Alternatives that are included in the behavior and scope templates
	 * for this property.
	 * 
	 */
	protected Collection<Alternative> alternativeSet;
	
	/**
	 * The collection of alternatives kept from older saved projects.
	 */
	protected LinkedList alternatives;
	
	/**
	 * The set of <code>ContextSensitiveArticle</code>s that are included in the behavior and
	 * scope templates for this property.
	 */
	protected Collection<ContextSensitiveArticle> articleSet;

	/**
	 * The collection of Articles kept from older saved projects.
	 */
	protected LinkedList articles;

	/**
	 * Construct a <code>DNLTemplate</code> for the specified <code>PropertyTemplate</code>.
	 * 
	 * @param newPropertyTemplate	the property template represented by this object.
	 */
	public DNLTemplate(final PropertyTemplate newPropertyTemplate)
	{
		// Must be set first, because the name and createDNLTemplate both read it.
		this.propertyTemplate = newPropertyTemplate;
		this.propertyTemplate.addPropertyRepresentation(this);
		// For a template whose text is "Foo", the name is "Foo Property".
		this.name = new String(this.propertyTemplate.getText()+" Property");
		createPreamble();
		createDNLTemplate();
	}
	
	/**
	 * Create the {@link #preamble}.
	 */
	private static void createPreamble()
	{
		// Built only once. Later constructions reuse the same phrase.
		if (preamble == null)
		{
			preamble = new Phrase();
			// Components are concatenated without separators, hence the leading and trailing
			// spaces in these strings.
			preamble.addPhraseComponent(new UneditableText(
				"This property is composed of two parts: a behavior and a scope. The "));
			preamble.addPhraseComponent(new UneditableText(
				"behavior", true));
			preamble.addPhraseComponent(new UneditableText(
				" specifies the restrictions on the occurrences of events,"
				+ " and the "));
			preamble.addPhraseComponent(new UneditableText(
				"scope", true));
			preamble.addPhraseComponent(new UneditableText(
				" specifies the interval(s) in the event sequences within which"
				+ " the behavior restrictions are required to hold. This"
				+ " property does not impose any restrictions on the"
				+ " occurrences of events that are not explicitly mentioned in"
				+ " this property specification."));
		}
	}
	
	
	// DNLTemplate implementation
	
   /**
     * Creates the DNLTemplate for the specified <code>PropertyTemplate</code>.<p>
     * 
     * This method creates the appropriate behavior and scope DNL templates and
     * registers this object as a listener on their <code>BaseConcept</code>s and
     * <code>Alternative</code>s.
     *        
     */ 
    public void createDNLTemplate(){
    	// Create the alternativeSet and articleSet
    	// that correspond to the behavior and scope of the property.
    	alternativeSet = new ArrayList<Alternative>();
    	// Fresh sets on each build, so objects from a previous build are no longer held here.
    	articleSet = new ArrayList<ContextSensitiveArticle>();
    	
    	// A new scope template is created on every build, including each updateRepresentation.
    	this.scopeTemplate = 
    		new DNLScopeTemplate(this.propertyTemplate.getScope());
    	
    	// The first matching instanceof branch wins, so order matters if one of these types
    	// extends another. If none matches, behaviorTemplate keeps its previous value, which is
    	// null on the first build, and getPhrases below throws NullPointerException.
    	BehaviorTemplate behavior = this.propertyTemplate.getBehavior();
    	
    	// Based on the type of the behavior, create the appropriate DNLBehaviorTemplate
    	// and put in this DNLTemplate.
    	if (behavior instanceof AbsenceBehaviorTemplate)
		{
    		behaviorTemplate =
			new AbsenceDNLBehaviorTemplate(behavior);
		}
    	else if (behavior instanceof ExistenceBehaviorTemplate)
		{
    		behaviorTemplate =
			new ExistenceDNLBehaviorTemplate(behavior);
		}
    	else if (behavior instanceof PrecedenceBehaviorTemplate)
   		{
    		behaviorTemplate =
    			new PrecedenceDNLBehaviorTemplate(behavior);
   		}
    	else if (behavior instanceof ResponseBehaviorTemplate)
   		{
    		behaviorTemplate =
    			new ResponseDNLBehaviorTemplate(behavior);
   		}
    	else if (behavior instanceof BlankBehaviorTemplate)
		{
    		behaviorTemplate = 
    			new BlankDNLBehaviorTemplate(behavior);
		}
    	
    	//listen for changes on BCs
    	
    	for(Phrase phrase : behaviorTemplate.getPhrases()){
    		for(PhraseComponent component : phrase.getComponents()){
    			if(component instanceof BaseConcept){
    				((BaseConcept)component).addBaseConceptChangeListener(this);
    			}
    		}
    	}
    	for(Phrase phrase : scopeTemplate.getPhrases()){
    		for(PhraseComponent component : phrase.getComponents()){
    			if(component instanceof BaseConcept){
    				((BaseConcept)component).addBaseConceptChangeListener(this);
    			}
    		}
    	}
   	
    	// Add the behavior and scope alternatives to this DNLTemplate
    	for (Alternative alt : behaviorTemplate.getAlternatives()){
    		// Every alternative is both collected and registered, so any change to it triggers a
    		// full rebuild.
    		alternativeSet.add(alt);
    		alt.addAlternativeChangeListener(this);
    	}
    	
    	for (Alternative alt : scopeTemplate.getAlternatives()){
    		alternativeSet.add(alt);
    		alt.addAlternativeChangeListener(this);
    	}
    	
    	// Add the behavior and scope articles to this DNLTemplate
    	articleSet.addAll(behaviorTemplate.getArticles());
    	articleSet.addAll(scopeTemplate.getArticles());
    }
    
    
    /**
	 * @return the {@link #view}
	 */
	public DNLView getDNLView()
	{
		return this.view;
	}
	
	 /**
     * Notify the DNLTemplate that a change has occurred in relation to one of the components or
     * event that change the representation of the DNLTemplate.  The template is rebuilt and
     * the view, if any, is redrawn.
     *
     */
    public void updateRepresentation(){
    	
		// The rebuild comes first, so the updates below act on the newly created articles and
		// alternatives.
		this.createDNLTemplate();
		
    	// Articles and alternatives are updated before the behavior and scope templates, and the
    	// view redraws last so it shows the final text.
    	for(ContextSensitiveArticle csa : articleSet)
    		csa.updateRepresentation();
    	for(Alternative a : alternativeSet)
    		a.updateRepresentation();
    	this.behaviorTemplate.updateRepresentation();
    	this.scopeTemplate.updateRepresentation();
    	// view is transient, so it is null after deserialization and before setView.
    	if(view!=null){
    		view.redraw();
    	}
	}
    
    /**
     * @param newView - the newView to set this DNLTemplate to
     */
    public void setView(DNLView newView){
    	this.view = newView;
    }


	
	// The implementation of the PropertyTemplateListener interface.
	
	
	/**
	 * {@inheritDoc}
	 */
	public void optionChange(OptionChangeEvent oce)
	{
		// Every callback but baseConceptChange ignores its event's contents and does a full rebuild.
		this.updateRepresentation();
	}


	/**
	 * {@inheritDoc}
	 */
	public void formalParameterChange(FormalParameterChangeEvent fpce)
	{
		this.updateRepresentation();
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void shortNameUseChange(boolean shortNameUse)
	{		
		this.updateRepresentation();
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void baseConceptChange(BaseConceptChangeEvent bcce)
	{
		// Only redrawn: a rebuild would make new base concepts, back at their first wording.
		if(view!=null){
			view.redraw();
		}
	}
	
	
	public void alternativeChange(AlternativeChangeEvent ace)
	{
		this.updateRepresentation();
	}
	

	// PropertyRepresentation implementation
	
	
	/**
	 * {@inheritDoc}
	 */
	public PropertyTemplate getPropertyTemplate()
	{
		return this.propertyTemplate;
	}
	
	/**
	 * @return	{@link #preamble}
	 */
	public Phrase getPreamble()
	{
		return preamble;
	}

	

     // Implementation of Visitable interface

    /**
     * {@inheritDoc}
     */
    public void acceptVisitor(Visitor v)
    {
    	v.visitDNLTemplate(this);
    }
    
    // --------------------- Project Load/Save Methods -------------------
    
    public void setAlternativeSet(Collection<Alternative> alternativeSet)
    {
    	// Stored without copying, and replaced at the next createDNLTemplate.
    	this.alternativeSet = alternativeSet;
    }
    
    public LinkedList getOldAlternatives()
    {
    	return this.alternatives;
    }
    
    public void setAlternatives()
    {
    	// Drops the legacy list. Call it after alternativeSet has been rebuilt from
    	// getOldAlternatives.
    	this.alternatives = null;
    }
    
    public void setArticleSet(Collection<ContextSensitiveArticle> articleSet)
    {
    	this.articleSet = articleSet;
    }
    
    public LinkedList getOldArticles()
    {
    	return this.articles;
    }
    
    public void setArticles()
    {
    	this.articles = null;
    }

	public Collection<Alternative> getAlternatives()
	{
		// A read-only view of the current set. A rebuild replaces the set, so a view taken earlier
		// keeps the old contents.
		return Collections.unmodifiableCollection(this.alternativeSet);
	}


	public DNLBehaviorTemplate getBehaviorTemplate()
	{
		return this.behaviorTemplate;
	}


	public DNLScopeTemplate getScopeTemplate()
	{
		return this.scopeTemplate;
	}
}
