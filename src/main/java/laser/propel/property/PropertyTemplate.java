package laser.propel.property;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import laser.propel.comments.CommentChangeEvent;
import laser.propel.comments.CommentChangeListener;
import laser.propel.comments.Commentable;
import laser.propel.decisiontree.BehaviorChosenEvent;
import laser.propel.decisiontree.BehaviorChosenListener;
import laser.propel.decisiontree.ScopeChosenEvent;
import laser.propel.decisiontree.ScopeChosenListener;
import laser.propel.dnl.DNLTemplate;
import laser.propel.environment.PropelException;
import laser.propel.environment.PropelUtils;
import laser.propel.environment.PropertyRepresentation;
import laser.propel.fsat.exception.NotFullyResolvedException;
import laser.propel.parammanager.FormalParameterView;
import laser.propel.project.Project;
import laser.propel.project.ProjectChangeEvent;
import laser.propel.project.ProjectChangeListener;
import laser.propel.project.RemoveEvent;
import laser.propel.project.RemoveListener;
import laser.propel.project.TreeEntity;
import laser.propel.project.visitor.Visitor;
import laser.propel.property.alphabet.Alphabet;
import laser.propel.property.alphabet.FormalParameter;
import laser.propel.property.alphabet.FormalParameterChangeEvent;
import laser.propel.property.alphabet.FormalParameterChangeListener;
import laser.propel.property.alphabet.ProposedFormalParameterChangeEvent;
import laser.propel.property.alphabet.ProposedFormalParameterChangeListener;
import laser.propel.property.alphabet.SpecifiedEvent;
import laser.propel.property.alphabet.SpecifiedEventAddedEvent;
import laser.propel.property.alphabet.SpecifiedEventAddedListener;
import laser.propel.property.alphabet.SpecifiedEventDeletedEvent;
import laser.propel.property.alphabet.SpecifiedEventDeletedListener;
import laser.propel.property.behavior.AbsenceBehaviorTemplate;
import laser.propel.property.behavior.BehaviorTemplate;
import laser.propel.property.behavior.BlankBehaviorTemplate;
import laser.propel.property.behavior.ExistenceBehaviorTemplate;
import laser.propel.property.behavior.PrecedenceBehaviorTemplate;
import laser.propel.property.behavior.ResponseBehaviorTemplate;
import laser.propel.property.option.Option;
import laser.propel.property.option.OptionChangeEvent;
import laser.propel.property.option.OptionChangeListener;
import laser.propel.property.scope.ScopeTemplate;

/**
 * Template for one property: holds the property-level options, the scope, the chosen behavior
 * among all possible behaviors, and the alphabet. It also listens to its own views and option
 * sources. The transient listener lists are rebuilt by readObject, so they can be null only for
 * code that runs during deserialization.
 */
public class PropertyTemplate implements Serializable, Commentable, ProposedFormalParameterChangeListener, CommentChangeListener, OptionChangeListener, SpecifiedEventAddedListener, SpecifiedEventDeletedListener, BehaviorChosenListener, ScopeChosenListener, TreeEntity {
	
    //Generated serial version ID
    private static final long serialVersionUID = 1L;
	
    //Instance fields
    private String name;
    
    /**
     * The option for deciding how many primary events' 
     * occurrences are specified.
     * 
     */
    private Option howManyPrimaryEvents;
    
    /**
     * The old option for deciding how many events' 
     * occurrences are specified, 
     * to be transferred to the new option 
     * which is {@link PropertyTemplate#howManyPrimaryEvents}
     * 
     * @deprecated
     */
    private Option howManyEvents;
    
    /**
     * The first option for deciding which behavior pattern to use. 
     * 
     */
    private Option whichBehavior1;
    
    /**
     * The second option for deciding which behavior pattern to use. 
     * 
     */
    private Option whichBehavior2;
    
    /**
     * The option for deciding whether secondary events exist. 
     * 
     */
    private Option secondaryEventsExist;
    
    /**
     * The option for deciding how many secondary events exist.
     * 
     */
    private Option howManySecondaryEvents;
    
    //Secondary events: those in the property's alphabet which are not
    //associated with a formal parameter
    private Collection<SpecifiedEvent> secondaryEvents = new ArrayList<SpecifiedEvent>();
    
    /**
     * Records which formal parameters are in use.
     * Derived from the behavior and scope. 
     * 
     */
    private Map<FormalParameter.FormalParameterName, FormalParameter> formalParametersInUse = new EnumMap<FormalParameter.FormalParameterName, FormalParameter>(FormalParameter.FormalParameterName.class);
    
    /**
     * The array of the formal parameters used in this PropertyTemplate. 
     * This is added for the purpose of backward compatibility. 
     * 
     * @deprecated
     */
    private Vector formalParameters;
    
    /**
     * Every parameter any behavior or the scope can use, filled once in initializeTemplates.
     * Secondary events are computed against this map.
     */
    private Map<FormalParameter.FormalParameterName, FormalParameter> allPossibleFormalParameters = new EnumMap<FormalParameter.FormalParameterName, FormalParameter>(FormalParameter.FormalParameterName.class);
    
    /**
     * The array of the formal parameters used in ResponseBehavior. 
     * This is added for the purpose of backward compatibility. 
     * 
     * @deprecated
     */
     private Vector defaultFormalParameters;
    
    /**
     * Set by synchWithTemplates to the chosen behavior's parameter count.
     */
    private int numBehaviorParameters = 0;
    /**
     * Set once in initializeTemplates.
     */
    private int numScopeParameters = 0;
    
    /**
     * The scope template.
     * 
     */
    private ScopeTemplate scope;
    
    /**
     * The chosen behavior of BehaviorTemplate.
     * 
     */
    private BehaviorTemplate behavior;
    
    /**
     * All possible behaviors for a PropertyTemplate, indexed by BehaviorName.
     * 
     */
    private Map<laser.propel.property.PropertyTemplate.Behavior, BehaviorTemplate> possibleBehaviors = new EnumMap<laser.propel.property.PropertyTemplate.Behavior, BehaviorTemplate>(laser.propel.property.PropertyTemplate.Behavior.class);
    
    /**
     * The old behavior templates created in loading older project files.
     * 
     * @deprecated
     */
    private HashMap<Object,BehaviorTemplate> behaviorTemplates;
    
    /**
     * The alphabet this proprety template belongs to.
     * 
     */
    private Alphabet alphabet = new Alphabet();
    
    /**
     * The DNL template used by this propery template.
     * 
     */
    private DNLTemplate dnlTemplate;
    
    /**
     * A list of views for this property.
     * This is used to notify the views if anything changes.
     * 
     */
    transient Collection<PropertyRepresentation> representations = new ArrayList<PropertyRepresentation>();
    
    /**
     * A list of listeners for the property representations views
     * which are associated to this property.
     * 
     */
    transient Collection<ShortNameUseChangeListener> shortNameListeners = new ArrayList<ShortNameUseChangeListener>();
    
    /**
     *A list of listeners for the fp's changes of this property.
     * 
     */
    transient Collection<FormalParameterChangeListener> fplisteners = new ArrayList<FormalParameterChangeListener>();
    
    /**
     * A list of BehaviorChosenListeners for the behavior chosen
     * changes of this property.
     *
     */
    transient Collection<BehaviorChosenListener> bclisteners = new ArrayList<BehaviorChosenListener>();
    
    /**
     * A list of scope chosen changes of this property.
     * 
     */
    transient Collection<ScopeChosenListener> sclisteners = new ArrayList<ScopeChosenListener>();
    
    /**
     * Any comment on the PropertyTemplate. 
     * 
     */
    private String comment = new String();
    
    /**
     * Listeners to the CommentChange event.
     * 
     */
    private transient Collection<CommentChangeListener> commentChangeListeners = new ArrayList<CommentChangeListener>();
    
    /**
     * Listeners for removal of PropertyTemplate.
     * 
     */
    private transient Collection<RemoveListener> removeListeners = new ArrayList<RemoveListener>();
    
    /**
     * ProjectChangeListeners.
     * 
     */
    private transient Collection<ProjectChangeListener> projectChangeListeners = new ArrayList<ProjectChangeListener>();

    /**
     * The boolean variable to indicate whether the PropertyTemplate 
     * should show short names in the summary.
     * 
     */
    private boolean useShortName = false;

    /**
     * Create a new property template, initializing its Option
     * and ScopeTemplate objects.
     * 
     */
    public PropertyTemplate() {
    	
    	//Create new options
        howManyPrimaryEvents = new Option(Option.OptionName.HOW_MANY_PRIMARY_EVENTS);
        whichBehavior1 = new Option(Option.OptionName.WHICH_BEHAVIOR1);
        whichBehavior2 = new Option(Option.OptionName.WHICH_BEHAVIOR2);
        secondaryEventsExist = new Option(Option.OptionName.SECONDARY_EVENTS_EXIST);
        howManySecondaryEvents = new Option(Option.OptionName.HOW_MANY_SECONDARY_EVENTS);
        
        // Order matters here. synchWithTemplates reads the behavior and scope created by
        // initializeTemplates, and the DNLTemplate is built last so it receives a fully set-up
        // template.
        initializeTemplates();
        synchWithTemplates();
        dnlTemplate = new DNLTemplate(this);
    }

    //Initializing behavior and scope templates
    @SuppressWarnings("deprecation")

	private void initializeTemplates(){
        //Create a scope choice
        scope = new ScopeTemplate(this);

        //Create behavior templates and set initial behavior
        behavior = new BlankBehaviorTemplate(this);
        // BLANK is the behavior chosen at creation.
        possibleBehaviors.put(behavior.getName(), behavior);
        
        //HACK: Want a reference to the formal param. for use in
        //behavior objects. This must be replaced by an int. index
        //perhaps
        BehaviorTemplate responseBehavior = new ResponseBehaviorTemplate(this);
        
        // The A and B parameters are taken from the response template and handed to the other
        // behaviors. Every behavior therefore shares the same FormalParameter objects, and an
        // association made once still holds after the behavior changes.
        FormalParameter aParameter = ((ResponseBehaviorTemplate)responseBehavior).getAParameter();
        
        allPossibleFormalParameters.put(aParameter.getDefaultName(), aParameter);
        
        FormalParameter bParameter = ((ResponseBehaviorTemplate)responseBehavior).getBParameter();
        allPossibleFormalParameters.put(bParameter.getDefaultName(), bParameter);

        possibleBehaviors.put(responseBehavior.getName(), responseBehavior);
        
        BehaviorTemplate tempBehavior = new PrecedenceBehaviorTemplate(this);
        tempBehavior.setFormalParameter(aParameter);
        tempBehavior.setFormalParameter(bParameter);
        possibleBehaviors.put(tempBehavior.getName(), tempBehavior);
        
        tempBehavior = new ExistenceBehaviorTemplate(this);
        tempBehavior.setFormalParameter(aParameter);
        possibleBehaviors.put(tempBehavior.getName(), tempBehavior);
        
        tempBehavior =  new AbsenceBehaviorTemplate(this); 
        tempBehavior.setFormalParameter(aParameter);
        possibleBehaviors.put(tempBehavior.getName(), tempBehavior);
        
        //Initializing the array of all formal parameters used in this property
        allPossibleFormalParameters.putAll(scope.getFormalParameters());
        // Fixed at construction; later scope changes in scopeChosen do not recount this.
        numScopeParameters = scope.getFormalParameters().size();
    }
    
    /**
     * Get a particular BehaviorTemplate, given its name.
     * @param btName
     * @return Behavior template with that name
     */
    public BehaviorTemplate getBehaviorTemplate(laser.propel.property.PropertyTemplate.Behavior btName){
    	return possibleBehaviors.get(btName);
    }
    
    /**
     * Coordinate behavior and scope template formal parameters
     * Also coordinate formal parameter in use data
     * Needed for when behavior or scope changes
     */
    public void synchWithTemplates() {
        // The map is rebuilt rather than added to, so parameters of a previously chosen behavior
        // drop out. The behavior count is taken before scope parameters are added. Keys are enum
        // names, so a parameter shared by behavior and scope counts once in
        // getNumberFormalParameters.
        formalParametersInUse = new EnumMap<FormalParameter.FormalParameterName, FormalParameter>(FormalParameter.FormalParameterName.class);
        formalParametersInUse.putAll(behavior.getFormalParameters());
        numBehaviorParameters = formalParametersInUse.size();
        formalParametersInUse.putAll(scope.getFormalParameters());

    }

    /**
     * Register this property with the formal parameter view so that
     * the view sends this property proposed formal parameter changes.
     * 
     * @param fpv
     */
    public void registerWithFormalParameterView(FormalParameterView fpv){
    	fpv.addProposedFormalParameterChangeListener(this);
    }
    
    /**
     * Get the DNLTemplate of this property.
     * 
     * @return The DNLTemplate associated with this property
     */
    public DNLTemplate getDNLTemplate(){
    	return dnlTemplate;
    }
    
    /**
     * Return the formal parameters kept in this Propert Template
     * indexed by formal parameter name.
     * 
     * @return All formal parameters for use with this property
     */
     public Map<FormalParameter.FormalParameterName, FormalParameter> getFormalParameters() {
     	// Read-only view; use setAllPossibleFormalParameters to replace the map.
     	return Collections.unmodifiableMap(allPossibleFormalParameters);
     }
     
     /**
      * Return the formal parameter of this property template
      * which corresponds to the given name.
      * 
      * @param FPname
      * @return The matching formal parameter
      * @throws PropelException if no formal parameter matches the name
      */
     public FormalParameter getFormalParameter(FormalParameter.FormalParameterName FPname) throws PropelException{
     	FormalParameter fp = allPossibleFormalParameters.get(FPname);
     	if (fp==null){
     		throw new PropelException("No formal parameter matches the given name in this property template.");
     	}
     	return fp;
     }
     
     /**
      * Get whether this property template uses a given formal parameter.
      * 
      * @param fp
      * @return true if the behavior or the scope uses the formal parameter
      */
     public boolean usesFormalParameter(FormalParameter fp){
     	// True if the chosen behavior or the scope uses the parameter.
     	if (behavior.usesFormalParameter(fp) || scope.usesFormalParameter(fp)) return true;
     	return false;
     }
    
    public int getNumberFormalParameters() {
        return formalParametersInUse.size();
    }
    
    public int getNumberBehaviorParameters() {
        return numBehaviorParameters;
    }

    public int getNumberScopeParameters() {
        return numScopeParameters;
    }
    
    /**
     * Fire an option change event.
     * 
     * @param oce
     */
    public void fireOptionChange(OptionChangeEvent oce) {
        // Every change marks the project dirty, even when no representation is registered.
        Project.setDirty(true);
        if(representations!=null){
            for(PropertyRepresentation rep:representations) rep.optionChange(oce);
        }
    }

    /**
     * A listener method that receives notice when options 
     * change in this property template.
     * 
     * @param oce
     */
    public void optionChange(OptionChangeEvent oce) {
        Map<Option.OptionName, Option.OptionValue> oceSettings = oce.getNewOptionSettings();
        
        // Behavior choice is driven by behaviorChosen, which sets these two options itself, so
        // they are stripped from the event here. If the event carried nothing else, it is dropped
        // without reaching fireOptionChange.
        if(oce.containsOption(Option.OptionName.WHICH_BEHAVIOR1) ||
           oce.containsOption(Option.OptionName.WHICH_BEHAVIOR2) ){
            oce.removeOption(Option.OptionName.WHICH_BEHAVIOR1);
            oce.removeOption(Option.OptionName.WHICH_BEHAVIOR2);
            if(oce.getNewOptionSettings().size()==0) return;            
        }
        
        // This branch is checked first, and any other option in the same event is not applied
        // here.
        if(oce.containsOption(Option.OptionName.HOW_MANY_PRIMARY_EVENTS)){
        	howManyPrimaryEvents.setValue(oceSettings.get(Option.OptionName.HOW_MANY_PRIMARY_EVENTS));
        }
        // Only one branch runs per event. Options that are not property-level go to every possible
        // behavior, so behaviors that are not chosen stay in step with the current answers.
        else if (oce.containsOption(Option.OptionName.SECONDARY_EVENTS_EXIST)){
            secondaryEventsExist.setValue(oceSettings.get(Option.OptionName.SECONDARY_EVENTS_EXIST));    
        }else if (oce.containsOption(Option.OptionName.HOW_MANY_SECONDARY_EVENTS)){
            howManySecondaryEvents.setValue(oceSettings.get(Option.OptionName.HOW_MANY_SECONDARY_EVENTS));    
        }else{
        	Iterator<BehaviorTemplate> iterator = getPossibleBehaviors().values().iterator();
            while (iterator.hasNext()){
            	BehaviorTemplate bt = iterator.next();
            	bt.optionChange(oce);
            }
        	//Let scope hear about it now
            getScope().optionChange(oce);                     
        }        
        
        fireOptionChange(oce);
    }

    /**
     * A reset clears the formal's association; otherwise the proposed events and short name are
     * applied. Either way, the associations change, so secondary events are recomputed before
     * listeners hear of it.
     */
    public void proposedFormalParameterChange(ProposedFormalParameterChangeEvent pfpce) {
        ArrayList<SpecifiedEvent> actuals = pfpce.getAssociatedParameters();
        FormalParameter formal = pfpce.getFormalParameter();
        String shortName = pfpce.getShortName();

        if (pfpce.isFormalParameterReset()) {
            formal.reset();              
        } else {
        	formal.setAssociatedSpecifiedEvents(actuals);
        	formal.setShortName(shortName);
        }
        updateSecondaryEvents(); 
        fireFormalParameterChange(formal);
    }
    
   /**
    * Secondary events are alphabet events not associated with any possible formal parameter, not
    * just the ones in use. Both secondary options are derived from the count. For example, 5
    * alphabet events with 2 bound to A and B give 3 secondary events, so both options become
    * ENFORCED.
    */
   public void updateSecondaryEvents(){
		//Adjust secondary events
        secondaryEvents = new ArrayList<SpecifiedEvent>();
        for(SpecifiedEvent se:alphabet.getContents()){
            if(!se.isAssociated(Collections.unmodifiableCollection(allPossibleFormalParameters.values()))){
                secondaryEvents.add(se);
            }
        }
        // 0 gives NOT_ENFORCED/UNDECIDED, 1 gives ENFORCED/UNDECIDED, 2 gives
        // ENFORCED/NOT_ENFORCED, and 3 or more gives ENFORCED/ENFORCED.
        switch(secondaryEvents.size()) {
            case 0:
            	secondaryEventsExist.setValue(Option.OptionValue.NOT_ENFORCED);
            	howManySecondaryEvents.setValue(Option.OptionValue.UNDECIDED);
            	break;
            case 1:
            	secondaryEventsExist.setValue(Option.OptionValue.ENFORCED);
            	howManySecondaryEvents.setValue(Option.OptionValue.UNDECIDED);
            	break;
            case 2:
            	secondaryEventsExist.setValue(Option.OptionValue.ENFORCED);
            	howManySecondaryEvents.setValue(Option.OptionValue.NOT_ENFORCED);
            	break;
            default:
            	secondaryEventsExist.setValue(Option.OptionValue.ENFORCED);
            	howManySecondaryEvents.setValue(Option.OptionValue.ENFORCED);
            	break;
        }
	   
	}
    
    public Collection<SpecifiedEvent> getSecondaryEvents(){
        return Collections.unmodifiableCollection(secondaryEvents);
    }
    
    public void fireFormalParameterChange(FormalParameter changedFP){
        Project.setDirty(true);
        if(fplisteners!=null){
            for(FormalParameterChangeListener fpcl: fplisteners){
                fpcl.formalParameterChange(new FormalParameterChangeEvent(this,changedFP));
            }
        }
    }
    
    /**
     * Get the value whether the PropertyTemplate should show the short name in the summary.
     * @return true if the PropertyTemplate shows short name
     */
    public boolean isUseShortName() {
		return useShortName;
	}

    /**
     * Set whether the use of the short name should be displayed.
     * @param useShortName
     */
	public void setUseShortName(boolean useShortName) {
		this.useShortName = useShortName;
	}

	/**
	 * Unlike setUseShortName, this stores the flag and also notifies the short-name listeners.
	 */
	public void fireShortNameUseChange(boolean shortNameUse){
        useShortName=shortNameUse;
		if(shortNameListeners!=null){
			for(ShortNameUseChangeListener snul: shortNameListeners){
				snul.shortNameUseChange(shortNameUse);
			}
        }
	}
	
	public void addBehaviorChosenListener(BehaviorChosenListener bcl) {
		bclisteners.add(bcl);	
	}
	
	public void fireBehaviorChosenChange(){
        Project.setDirty(true);
        if(bclisteners!=null){
        	for(BehaviorChosenListener bcl:bclisteners){
        		bcl.behaviorChosen(new BehaviorChosenEvent(this, behavior.getName()));
        	}
        }		
	}
	
    public void addScopeChosenListener(ScopeChosenListener scl) {
		sclisteners.add(scl);	
	}

	public void fireScopeChosenChange(){
		Project.setDirty(true);
		if(sclisteners!=null){
			for(ScopeChosenListener scl : sclisteners){
				scl.scopeChosen(new ScopeChosenEvent(this, scope.getName()));
			}
		}
	}
	
    public void addFormalParameterChangeListener(FormalParameterChangeListener fpcl){
    	fplisteners.add(fpcl);
    }
	
    public void removeFormalParameterChangeListener(FormalParameterChangeListener fpcl){
    	fplisteners.remove(fpcl);
    }
    
    /**
     * A representation is registered in three places: representations, formal parameter listeners
     * and short-name listeners. removePropertyRepresentation undoes all three.
     */
    public void addPropertyRepresentation(PropertyRepresentation newRep){
        representations.add(newRep);
        addFormalParameterChangeListener(newRep);
        // Needed after deserialization, because initialize calls this method without creating
        // shortNameListeners.
        if(shortNameListeners==null) shortNameListeners = new ArrayList<ShortNameUseChangeListener>();
        shortNameListeners.add(newRep); 
    }
    
    public Alphabet getAlphabet(){
        return alphabet;
    }
    
    public void setAlphabet(Alphabet newAlphabet){
        alphabet = newAlphabet;
    }
    
    /**
     * Change the name of this PropertyTemplate with a
     * name given by the user.
     * 
     * @param newName Proposed new name for this PropertyTemplate
     */
    public void setName(String newName) {
        name = PropelUtils.preprocessName(newName);
    }
    
    /**
     * A PropelException from a project listener is ignored, and the new name stays set.
     */
    public void firePropertyRenamed() {
        try{
            fireProjectChange(new ProjectChangeEvent(ProjectChangeEvent.ProjectChangeType.PROPERTY_RENAMED, this));
        }catch(PropelException e){ }
    }

    /**
     * Return the name of this PropertyTemplate.
     * 
     * @return PropertyTemplate name
     */
    public String getName() {
        return name;
    }

    public String getText() {
        return getName();
    }
    
    /**
     * Return this PropertyTemplate's ScopeTemplate.
     * 
     * @return The scope of this property.
     */
    public ScopeTemplate getScope() {
        return scope;
    }
    
    /**
     * Return this PropertyTemplate's chosen BehaviorTemplate.
     * 
     * @return The behavior of this property.
     */
    public BehaviorTemplate getBehavior() {
        return behavior;
    }
    
    /**
     * Remove this property. Clear alphabet so 
     * that Events no longer know they belong to this property.
     * 
     */
    public void remove() {
        // After removal the alphabet is null. A second call skips the alphabet but fires the
        // removal event again.
        if(alphabet!=null){
            alphabet.removeAssociatedProperty(this);
            alphabet = null;
        }
        fireRemovalEvent(new RemoveEvent(this));
    }
    
    public void addRemoveListener(RemoveListener newListener) {
        removeListeners.add(newListener);        
    }

    public void removeRemoveListener(RemoveListener listener) {
        removeListeners.remove(listener);
    }
    
    public void removePropertyRepresentation(PropertyRepresentation newRep){
    	representations.remove(newRep);
    	shortNameListeners.remove(newRep);
    	removeFormalParameterChangeListener(newRep);
    }

    public void fireRemovalEvent(RemoveEvent re) {
        for(RemoveListener rl: removeListeners) rl.removalOccurred(re);
    }

    public void setComment(String newComment) {
        comment = newComment;
        fireCommentChange(new CommentChangeEvent(this, comment));
    }

    public String getComment() {
        return comment;
    }

    public Commentable.CommentableObjectType getObjectType() {
        return Commentable.CommentableObjectType.PROPERTY;
    }

    public void addCommentChangeListener(CommentChangeListener newListener) {
        commentChangeListeners.add(newListener);
    }

    public void removeCommentChangeListener(CommentChangeListener listener) {
        commentChangeListeners.remove(listener);
    }

    public void fireCommentChange(CommentChangeEvent commentChange) {
        Project.setDirty(true);
        for(CommentChangeListener ccl: commentChangeListeners) ccl.commentChange(commentChange);
    }
    
    /**
     * Only parameters in use are searched. The first parameter bound to the commented event fires
     * a change and the search stops. A PropelException is printed, and the search goes on with the
     * next parameter.
     */
    public void commentChange(CommentChangeEvent commentChange) {
        for(FormalParameter.FormalParameterName fpName:formalParametersInUse.keySet()){
        	FormalParameter thisParameter = formalParametersInUse.get(fpName);
            if(thisParameter.isAssociated()) {
                try {
                    Collection<SpecifiedEvent> ses = thisParameter.getAssociatedSpecifiedEvents();
                    for(SpecifiedEvent se: ses) {
                        if(se.equals(commentChange.getCommentable())) {
                            //notify only for the first formal parameter found
                            fireFormalParameterChange(thisParameter);
                            return;
                        }
                    }
                } catch (PropelException ex) {
                    ex.printStackTrace();
                }
            }
        }      
    }
    
    public void specifiedEventAdded(SpecifiedEventAddedEvent seae) {
        updateSecondaryEvents();        
    }  

    public void specifiedEventDeleted(SpecifiedEventDeletedEvent sede) {
        for(FormalParameter.FormalParameterName fpName:allPossibleFormalParameters.keySet()){
        	FormalParameter currentFP = allPossibleFormalParameters.get(fpName);
            if(currentFP.isAssociated() && currentFP.getText().equals(sede.getParameter().getText())) {
                currentFP.reset();
                return;
            }
        }
        updateSecondaryEvents();
    }

	public void behaviorChosen(BehaviorChosenEvent bce) {
		// The two WHICH_BEHAVIOR options encode the five behaviors as pairs. ABSENCE is
		// UNDECIDED/NOT_ENFORCED, BLANK is UNDECIDED/UNDECIDED, EXISTENCE is UNDECIDED/ENFORCED,
		// PRECEDENCE is NOT_ENFORCED/NOT_ENFORCED, and RESPONSE is NOT_ENFORCED/UNDECIDED.
		behavior = possibleBehaviors.get(bce.getChosenBehavior());
		switch(behavior.getName()) {
			case ABSENCE:
				whichBehavior1.setValue(Option.OptionValue.UNDECIDED);
				whichBehavior2.setValue(Option.OptionValue.NOT_ENFORCED);
				break;
			case BLANK:
				whichBehavior1.setValue(Option.OptionValue.UNDECIDED);
				whichBehavior2.setValue(Option.OptionValue.UNDECIDED);
				break;
			case EXISTENCE:
				whichBehavior1.setValue(Option.OptionValue.UNDECIDED);
				whichBehavior2.setValue(Option.OptionValue.ENFORCED);
				break;
			case PRECEDENCE:
				whichBehavior1.setValue(Option.OptionValue.NOT_ENFORCED);
				whichBehavior2.setValue(Option.OptionValue.NOT_ENFORCED);
				break;
			case RESPONSE:
				whichBehavior1.setValue(Option.OptionValue.NOT_ENFORCED);
				whichBehavior2.setValue(Option.OptionValue.UNDECIDED);
				break;
			default:
				System.out.println("PropertyTemplate.behaviorChosen could not " +
					"handling chosen behavior: "+behavior.getName());
				break;
		}
		// Parameters in use are resynced before listeners are told, so they see the new behavior's
		// parameters.
		synchWithTemplates();
		fireBehaviorChosenChange();
	}
	
	/*
	 * OPTION ACCESS
	 */
	public Option.OptionValue getCurrentValue(Option.OptionName oname) throws PropelException{
		return getOption(oname).getValue();
	}
	
	public boolean isDecided(Option.OptionName oname) throws PropelException{
		return getOption(oname).isDecided();
	} 
		
	public boolean isEnforced(Option.OptionName oname) throws PropelException{
		return getOption(oname).isEnforced();
	}
	
	/**
	 * Property-level options are checked first. Then every possible behavior is searched, not only
	 * the chosen one, in Behavior declaration order (EnumMap order), and the first one that
	 * contains the option wins. The scope is tried last; an option found nowhere throws
	 * PropelException.
	 */
	public Option getOption(Option.OptionName oname) throws PropelException{
		
		if(oname == Option.OptionName.HOW_MANY_PRIMARY_EVENTS) {
    		return howManyPrimaryEvents;
    	} else if(oname == Option.OptionName.WHICH_BEHAVIOR1) {
    		return whichBehavior1;
    	} else if(oname == Option.OptionName.WHICH_BEHAVIOR2) {
    		return whichBehavior2;
        } else if(oname == Option.OptionName.SECONDARY_EVENTS_EXIST) {
    		return secondaryEventsExist;
    	} else if(oname == Option.OptionName.HOW_MANY_SECONDARY_EVENTS) {
    		return howManySecondaryEvents;
    	} else {
    		Iterator iterator = getPossibleBehaviors().values().iterator();
            while (iterator.hasNext()){
            	BehaviorTemplate bt = (BehaviorTemplate) iterator.next();
            	if (bt.containsOption(oname)){
            		return bt.getOption(oname);
            	}
            }
            if (scope.containsOption(oname)){
            	return scope.getOption(oname);
            } else {
            	throw(new PropelException("PropertyTemplate.getOption: "+oname+" not found in current behavior or scope template."));
            }
    	}
	}

	public void scopeChosen(ScopeChosenEvent sce) {
		// A null scope leaves the current scope as it is, but the resync and the notification
		// still happen.
		Scope chosenScope = sce.getChosenScope();
		if(chosenScope!=null){
			scope.setScope(chosenScope);
		}
		synchWithTemplates();
		fireScopeChosenChange();
	}

	public void addProjectChangeListener(ProjectChangeListener newListener) {
		projectChangeListeners.add(newListener);
	}

	public void removeProjectChangeListener(ProjectChangeListener listener) {
		projectChangeListeners.remove(listener);
	}

	public void fireProjectChange(ProjectChangeEvent pce) {
		Project.setDirty(true);
		for(ProjectChangeListener pcl: projectChangeListeners) pcl.projectChange(pce);
	}

    /**
     * Ordering in the tree is by display text.
     */
    public int compareTo(TreeEntity te) {
        return PropelUtils.alphabetize(this.getText(),te.getText());
    }
    
    //For reporting on incompleteness
    public Collection<NotFullyResolvedException.ErrorType> getResolutionStatus(){
    	boolean bfpsAssociated = true;
    	for(Map.Entry<FormalParameter.FormalParameterName,FormalParameter> entry :behavior.getFormalParameters().entrySet()){
			FormalParameter fp = behavior.getFormalParameters().get(entry.getKey());
			if(getBehavior().usesFormalParameter(fp) && !fp.isAssociated()){
				bfpsAssociated = false;
				break;
			}
		}
		
		//for scope parameters:
		boolean sfpsAssociated = true;
		for(Map.Entry<FormalParameter.FormalParameterName,FormalParameter> entry :scope.getFormalParameters().entrySet()){
			FormalParameter fp = scope.getFormalParameters().get(entry.getKey());
			if(getScope().usesFormalParameter(fp) && !fp.isAssociated()){
				sfpsAssociated = false;
				break;
			}
		}
		Collection<NotFullyResolvedException.ErrorType> errors = new ArrayList<NotFullyResolvedException.ErrorType>();
		if (!bfpsAssociated){
			errors.add(NotFullyResolvedException.ErrorType.BEHAVIOR_PARAMETER_NOT_ASSOCIATED);
		}
		if (!sfpsAssociated){
			errors.add(NotFullyResolvedException.ErrorType.SCOPE_PARAMETER_NOT_ASSOCIATED);
		}
		if (!behavior.allOptionsResolved()){
			errors.add(NotFullyResolvedException.ErrorType.BEHAVIOR_OPTION_UNANSWERED);
		}
		if (!scope.allOptionsResolved()){
			errors.add(NotFullyResolvedException.ErrorType.SCOPE_OPTION_UNANSWERED);
		}

		return errors;
	}	
	
	/**
	 * Transient lists are null after deserialization and are recreated here. The DNL template is
	 * serialized with this object and must be registered again as a representation.
	 * shortNameListeners is not created here; addPropertyRepresentation creates it when it is
	 * null.
	 */
	private void initialize(){
		commentChangeListeners = new ArrayList<CommentChangeListener>();
	    removeListeners = new ArrayList<RemoveListener>();
	    projectChangeListeners = new ArrayList<ProjectChangeListener>();
	    representations = new ArrayList<PropertyRepresentation>();
	    fplisteners = new ArrayList<FormalParameterChangeListener>();
	    bclisteners = new ArrayList<BehaviorChosenListener>();
	    sclisteners = new ArrayList<ScopeChosenListener>();
	    addPropertyRepresentation(dnlTemplate);//dnlTemplate observes this property
	}
	
    /**
     * Fields are read first, then listeners are restored. Files carrying the old howManyEvents
     * have it moved into howManyPrimaryEvents and get fresh secondary-event options. The secondary
     * event list starts empty until updateSecondaryEvents runs.
     */
    private void readObject(ObjectInputStream ois) throws IOException, ClassNotFoundException {
        ois.defaultReadObject();
        initialize();
        //transform old HOW_MANY_EVENTS option into HOW_MANY_PRIMARY_EVENTS option
        if(howManyEvents!=null){
			secondaryEventsExist = new Option(Option.OptionName.SECONDARY_EVENTS_EXIST);
			howManySecondaryEvents = new Option(Option.OptionName.HOW_MANY_SECONDARY_EVENTS);
			secondaryEvents = new ArrayList<SpecifiedEvent>();
			howManyPrimaryEvents = howManyEvents;
			howManyEvents = null;
        }
    }

	public void acceptVisitor(Visitor v) {
		v.visitPropertyTemplate(this);	
	}
	
	/**
	 * Old fields are kept for converting older project files. Each setOld method takes no argument
	 * and only clears its field once conversion is done.
	 */
	public HashMap<Object, BehaviorTemplate> getOldBehaviorTemplates() {
		return behaviorTemplates;
	}
	
	public void setOldBehaviorTemplates(){
		behaviorTemplates = null;
	}
	
	public Vector getOldDefaultFormalParameters() {
		return defaultFormalParameters;
	}
	
	public void setOldDefaultFormalParameters(){
		this.defaultFormalParameters = null;
	}

	public Vector getOldFormalParameters() {
		return formalParameters;
	}
	
	public void setOldFormalParameters(){
		this.formalParameters = null;
	}
	
	/**
	 * These setters keep the given map itself, so later changes to it show through here.
	 */
	public void setAllPossibleFormalParameters(Map<FormalParameter.FormalParameterName, FormalParameter> allPossibleFormalParameters) {
		this.allPossibleFormalParameters = allPossibleFormalParameters;
	}

	public void setFormalParametersInUse(Map<FormalParameter.FormalParameterName, FormalParameter> formalParametersInUse) {
		this.formalParametersInUse = formalParametersInUse;
	}

	public void setPossibleBehaviors(Map<laser.propel.property.PropertyTemplate.Behavior, BehaviorTemplate> possibleBehaviors) {
		this.possibleBehaviors = possibleBehaviors;
	}

	public Map<laser.propel.property.PropertyTemplate.Behavior, BehaviorTemplate> getPossibleBehaviors() {
		return Collections.unmodifiableMap(possibleBehaviors);
	}
	
    /**
     * Declaration order sets EnumMap iteration order, and so the search order in getOption.
     */
    public enum Behavior implements PropertyCharacteristicValue{
    	ABSENCE,
    	BLANK,
    	EXISTENCE,
    	PRECEDENCE,
    	RESPONSE
    }
    
	public enum ResolutionStatus implements PropertyCharacteristicValue{
		FINISHED,
		UNFINISHED
	}
	
	public enum Scope implements PropertyCharacteristicValue{
		AFTER,
		BEFORE,
		BETWEEN,
		GLOBAL
	}
}
