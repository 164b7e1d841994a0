/*
 * Named event of an alphabet that carries a comment with its own listeners and a list of the
 * formal parameters bound to it. FormalParameter.setAssociatedSpecifiedEvents and reset keep that
 * list current through addFormalParameter and removeFormalParameter. Comment changes mark the
 * project dirty and then notify listeners; the listener list is transient and is recreated on
 * deserialization.
 */
package laser.propel.property.alphabet;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Collection;

import laser.propel.comments.CommentChangeEvent;
import laser.propel.comments.CommentChangeListener;
import laser.propel.comments.Commentable;
import laser.propel.project.Project;
import laser.propel.project.visitor.Visitor;

public class SpecifiedEvent extends Parameter implements Commentable {

   private static final long serialVersionUID = 1L;
	
   private String comment = new String();
   /**
    * Duplicates are allowed, and removeFormalParameter takes out only the first occurrence.
    */
   private ArrayList<FormalParameter> formalParameters = new ArrayList<FormalParameter>();

	private transient Collection<CommentChangeListener> commentChangeListeners = new ArrayList<CommentChangeListener>();

	public SpecifiedEvent(String newName) {
		super(newName);
	}
	
	/**
	 * Public, so it can also be called outside readObject; it discards any listeners already
	 * registered.
	 */
	public void initialize() {
		commentChangeListeners = new ArrayList<CommentChangeListener>();
	}

	public void setComment(String newComment)	{
		this.comment = newComment;
		this.fireCommentChange(new CommentChangeEvent(this, this.comment));
	}

	public String getComment()	{
		return this.comment;
	}

	public Commentable.CommentableObjectType getObjectType()	{
		return Commentable.CommentableObjectType.EVENT;
	}

	public void addCommentChangeListener(CommentChangeListener newListener)	{
		this.commentChangeListeners.add(newListener);
	}

	public void removeCommentChangeListener(CommentChangeListener listener)	{
		this.commentChangeListeners.remove(listener);
	}

	public void fireCommentChange(CommentChangeEvent commentChange)	{
		Project.setDirty(true);
		for (CommentChangeListener ccl :	this.commentChangeListeners)
			ccl.commentChange(commentChange);
	}
	
	public void addFormalParameter(FormalParameter fp) {
		formalParameters.add(fp);
	}
	
	public void removeFormalParameter(FormalParameter fp) {
		formalParameters.remove(fp);
	}
	
	/**
	 * Membership uses FormalParameter.equals, which none of these classes override, so it is by
	 * identity; an empty collection gives false.
	 */
	public boolean isAssociated(Collection<FormalParameter> fps) {
		for (FormalParameter fp : fps) {
			if (formalParameters.contains(fp)) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Overloads rather than overrides equals(Object), so collections and calls typed as Object use
	 * the inherited identity check.
	 */
	public boolean equals(SpecifiedEvent comparedTo) {
		return (this.getText().equals(comparedTo.getText()));
	}
		
	/**
	 * The SpecifiedEvent respects the visitor pattern.
	 * @param v
	 */
	public void acceptVisitor(Visitor v){
		v.visitSpecifiedEvent(this);
	}

	private void readObject(ObjectInputStream ois)
		throws IOException, ClassNotFoundException {

		ois.defaultReadObject();	// after this returns, values of transient variables
										// will be null; these should be set to default values

		this.initialize();
		
		// serialized data without this field leaves it null
		if (formalParameters == null) {
			formalParameters = new ArrayList<FormalParameter>();
		}
	}

}
