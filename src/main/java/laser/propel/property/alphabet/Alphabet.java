/*
 * Holds an alphabet's specified events and the property templates bound to it, each kept in a
 * sorted set, with events ordered by their text. Adding or removing a template fires a project
 * change event, and every project or comment notification first marks the project dirty. Removing
 * the alphabet detaches it from its project, removes each template, then tells remove listeners.
 * The listener lists are transient, so readObject rebuilds them and also re-registers the project
 * as a project change listener on each template.
 */
package laser.propel.property.alphabet;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Set;
import java.util.TreeSet;

import laser.propel.comments.CommentChangeEvent;
import laser.propel.comments.CommentChangeListener;
import laser.propel.comments.Commentable;
import laser.propel.environment.PropelException;
import laser.propel.environment.PropelUtils;
import laser.propel.project.Project;
import laser.propel.project.ProjectChangeEvent;
import laser.propel.project.ProjectChangeListener;
import laser.propel.project.RemoveEvent;
import laser.propel.project.RemoveListener;
import laser.propel.project.TreeEntity;
import laser.propel.project.visitor.Visitor;
import laser.propel.property.PropertyTemplate;

/**
 * An Alphabet collects a set of abstract SpecifiedEvents. The Alphabet also
 * maintains the PropertyTemplates associated with it.
 *
 */
public class Alphabet implements TreeEntity, Commentable, Serializable	{
	
	private static final long serialVersionUID = 1L;

	/**
	 * Ordered and matched through Parameter.compareTo on event text rather than through equals.
	 */
	private TreeSet<SpecifiedEvent> parameters = new TreeSet<SpecifiedEvent>();
	/**
	 * Null until setProject is called; remove resets it to null.
	 */
	private Project project;
	private TreeSet<PropertyTemplate> associatedProperties = new TreeSet<PropertyTemplate>();
	
	
	public Alphabet()	{
        super();
    }

   private String name = "New Alphabet";

   private String comment = new String();

	/**
	 * Transient lists are not serialized; readObject rebuilds them empty through initialize, so
	 * listeners must register again after loading.
	 */
	private transient Collection<CommentChangeListener> commentChangeListeners = new ArrayList<CommentChangeListener>();
	private transient Collection<RemoveListener> removeListeners = new ArrayList<RemoveListener>();
	private transient Collection<ProjectChangeListener> projectChangeListeners = new ArrayList<ProjectChangeListener>();


	/**
	 * Besides creating fresh listener lists, this re-adds the project as a project change listener
	 * on every associated template.
	 */
	private void initialize()	{
		commentChangeListeners = new ArrayList<CommentChangeListener>();
		removeListeners = new ArrayList<RemoveListener>();
		projectChangeListeners = new ArrayList<ProjectChangeListener>();
		
		for (PropertyTemplate child: associatedProperties) {
			child.addProjectChangeListener(project);
		}
	}

	/**
	 * Ignores an event that compares equal to one already present, or whose text is blank after
	 * trimming; the event's text must be non-null.
	 */
	public void add(SpecifiedEvent event)	{
		if (!this.parameters.contains(event) &&
			!event.getText().trim().equals("")) {

			parameters.add(event);
		}
	}

	public void renameEvent(SpecifiedEvent event, String newName)	{
		
		if (this.parameters.contains(event))	{
			
			// Removal and re-insertion bracket the rename because the sorted set places the event
			// by its text; if the new name is blank or already used, add rejects it and the event
			// leaves the alphabet.
			this.remove(event);
			event.setName(newName);
			this.add(event);

		}
		
	}	

	public void remove(SpecifiedEvent event)	{
		parameters.remove(event);
	}

	/**
	* Returns the SpecifiedEvents stored in this Alphabet. This method allows the
	* collection of Event objects to be read, but not modified.
	*/
	public Set<SpecifiedEvent> getContents()   {
		return Collections.unmodifiableSet(parameters);
   }
   public Collection<PropertyTemplate> getAssociatedProperties()	{
		// Returns the live set, so callers can change it without any event firing.
		return associatedProperties;
	}
	
	public void addAssociatedProperty(PropertyTemplate newProperty)	{

		this.associatedProperties.add(newProperty);			
		// The back reference is set before the event fires, so listeners already see the template
		// bound to this alphabet.
		newProperty.setAlphabet(this);

		// With no project yet, nothing is registered here, and setProject does not register it
		// later either.
		if (this.project != null) {
			newProperty.addProjectChangeListener(project);
		}

		try {
			fireProjectChange(new ProjectChangeEvent(ProjectChangeEvent.ProjectChangeType.PROPERTY_ADDED, newProperty));
		} catch (PropelException e) {
			// A PropelException thrown inside the try is printed and not propagated, so the
			// template stays added.
			e.printStackTrace();
		}				
	}

	public void removeAssociatedProperty(PropertyTemplate property) {
		// Does not clear the template's alphabet reference or the project listener it was given.
		this.associatedProperties.remove(property);
		try {
			fireProjectChange(new ProjectChangeEvent(ProjectChangeEvent.ProjectChangeType.PROPERTY_REMOVED, property));
		} catch (PropelException e) {
			e.printStackTrace();
		}				
	}
	
	public Project getProject()	{
		return this.project;
	}
	public void setProject(Project newProject)	{
		this.project = newProject;
	}


	public void setName(String newName)	{
		// Stores the preprocessed name without notifying anyone; callers fire fireAlphabetRenamed
		// as a separate step.
		this.name = PropelUtils.preprocessName(newName);
	}

	public void fireAlphabetRenamed() {
		// Any PropelException is dropped without output.
		try {
			fireProjectChange(new ProjectChangeEvent(ProjectChangeEvent.ProjectChangeType.ALPHABET_RENAMED, this));
		} catch (PropelException e) {

		}
	}

	public void childNameChange(TreeEntity te, String newName)	{

		// a change to a name in the tree may be for a property template
		if (te instanceof PropertyTemplate)	{
			// The template leaves the set before setName and rejoins after it, so the sorted set
			// compares it only with its new name.
			PropertyTemplate child = (PropertyTemplate) te;

			this.associatedProperties.remove(child);
			child.setName(newName);
			this.associatedProperties.add(child);

			child.firePropertyRenamed();
		}
	}	


	/**
	 * Return the name of this alphabet.
	 */
	public String getText()	{
		return this.name;
	}


	public boolean eventNameExists(String eventName)	{

		// Normalizes eventName with the same preprocessing that Parameter.setName applies, so raw
		// input compares against stored names.
		for (Parameter p	:	this.getContents())
			if (p.getText().equals(PropelUtils.preprocessName(eventName)))
				return true;
		return false;
	}

	public boolean propertyNameConflicts(String newName)	{

		// Compares raw text without preprocessing, unlike eventNameExists.
		for (PropertyTemplate currentProperty :	this.getAssociatedProperties())
			if (currentProperty.getText().equals(newName))
				return true;

		return false;
	}

	public boolean propertyNameConflicts(String newName, PropertyTemplate thisProperty)	{

		// Skips thisProperty, so a template keeping its own name is not a conflict.
		for (PropertyTemplate currentProperty :	this.getAssociatedProperties())
			if (currentProperty.getText().equals(newName) &&
				!currentProperty.equals(thisProperty))
				return true;

		return false;
	}

	public void remove()	{

		// The project link is cut first, so the project no longer lists this alphabet while its
		// templates are removed.
		if (project != null) {
			project.removeAlphabet(this);
			this.project = null;
		}

		// remove all properties associated with this alphabet
		while	(!this.associatedProperties.isEmpty())	{
			// Each PropertyTemplate.remove must take the template out of this set, or this loop
			// never ends.
			PropertyTemplate	prop	=	this.associatedProperties.first();
			prop.remove();
		}

		// Fired last, after the project link and all templates are gone.
		this.fireRemovalEvent(new RemoveEvent(this));
	}


	/**
	* Returns how many formal parameters of the associated PropertyTemplates
	* have the given event name as their text.
	*/
	public int getNumAssociatedParameters(String eventName)	{

		// Matches whole text: a formal parameter bound only to open reads open and counts for
		// open, one bound to open and close reads open or close and does not count, and an unbound
		// one reads its default name, such as A.
		int returnValue =	0;

		for (PropertyTemplate p :	this.getAssociatedProperties())
			for (FormalParameter.FormalParameterName fpName :	p.getFormalParameters().keySet())	{
				FormalParameter fp =	p.getFormalParameters().get(fpName);
				if (fp.getText().equals(eventName))
					returnValue++;
			}

		return returnValue;
	}

	public void addRemoveListener(RemoveListener newListener)	{
		this.removeListeners.add(newListener);
	}

	public void removeRemoveListener(RemoveListener listener)	{
		this.removeListeners.remove(listener);
	}

	public void fireRemovalEvent(RemoveEvent re)	{
		for (RemoveListener rl :	this.removeListeners)
			rl.removalOccurred(re);
	}

	public void setComment(String newComment)	{
		this.comment = newComment;
		this.fireCommentChange(new CommentChangeEvent(this, this.comment));
	}

	public String getComment()	{
		return this.comment;
	}

	public Commentable.CommentableObjectType getObjectType()	{
		return Commentable.CommentableObjectType.ALPHABET;
	}

	public void addCommentChangeListener(CommentChangeListener newListener)	{
		this.commentChangeListeners.add(newListener);
	}

	public void removeCommentChangeListener(CommentChangeListener listener)	{
		this.commentChangeListeners.remove(listener);
	}

	public void fireCommentChange(CommentChangeEvent commentChange)	{
		// Marks the project dirty before notifying, even when there are no listeners.
		Project.setDirty(true);		
		for (CommentChangeListener ccl :	this.commentChangeListeners)
			ccl.commentChange(commentChange);
	}
	
	public void addProjectChangeListener(ProjectChangeListener newListener)	{
		this.projectChangeListeners.add(newListener);
	}

	public void removeProjectChangeListener(ProjectChangeListener listener)	{
		this.projectChangeListeners.remove(listener);
	}

	public void fireProjectChange(ProjectChangeEvent pce)	{

		Project.setDirty(true);		

		for (ProjectChangeListener pcl :	this.projectChangeListeners)
			pcl.projectChange(pce);
	}

	public int compareTo(TreeEntity te)	{
		// Projects sort before alphabets; any other type is reported on standard output, and this
		// alphabet sorts after it.
		if (te instanceof Alphabet)
			return PropelUtils.alphabetize(this.getText(), te.getText());
		else if (te instanceof Project)
			// if te is a Project, then this alphabet must come after the project.
			return 1;
		else
			System.out.println("error: alphabet being compared to type: " +
									te.getClass());
		return 1;
	}	
	
	/**
	 * The Alphabet respects the visitor pattern.
	 * @param v
	 */
	public void acceptVisitor(Visitor v){
		v.visitAlphabet(this);
	}


	private void readObject(ObjectInputStream ois)
		throws IOException, ClassNotFoundException {

		ois.defaultReadObject();	// after this returns, values of transient variables
										// will be null; these should be set to default values

		this.initialize();
	}
	
	
}
