package laser.propel.comments;

/**
 * Something in a project the user can attach a comment to: a project, an alphabet, a property or
 * an event. Setting the comment fires a CommentChangeEvent to the registered listeners.
 */
public interface Commentable {

	/**
	 * The kinds of commentable objects.
	 */
	public enum CommentableObjectType {
		PROJECT,
		ALPHABET,
		PROPERTY,
		EVENT
	}

	/**
	 * Returns the name shown for this object.
	 *
	 * @return the name of this object
	 */
	public String getText();

	public String getComment();

	/**
	 * Stores the comment and tells the listeners.
	 *
	 * @param newComment the new comment
	 */
	public void setComment(String newComment);

	public CommentableObjectType getObjectType();

	public void addCommentChangeListener(CommentChangeListener newListener);

	public void removeCommentChangeListener(CommentChangeListener listener);

	public void fireCommentChange(CommentChangeEvent commentChange);
}
