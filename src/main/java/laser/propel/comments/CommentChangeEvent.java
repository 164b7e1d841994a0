package laser.propel.comments;

import java.util.EventObject;

/**
 * An event indicating that the comment of a {@link Commentable} has changed.
 */
public class CommentChangeEvent extends EventObject {

	private static final long serialVersionUID = 1L;

	/**
	 * The new comment.
	 */
	private String comment;

	/**
	 * Constructs the event object.
	 *
	 * @param source the object whose comment changed
	 * @param newComment the new comment
	 */
	public CommentChangeEvent(Commentable source, String newComment) {
		super(source);
		comment = newComment;
	}

	/**
	 * Returns the object whose comment changed.
	 *
	 * @return the commented object
	 */
	public Commentable getCommentable() {
		return (Commentable)getSource();
	}

	/**
	 * Returns the new comment.
	 *
	 * @return the new comment
	 */
	public String getComment() {
		return comment;
	}
}
