package laser.propel.comments;

import java.util.EventListener;

/**
 * A listener which listens for changes to the comment of a {@link Commentable}.
 */
public interface CommentChangeListener extends EventListener {

	/**
	 * Invoked when a comment has changed.
	 *
	 * @param e the event naming the commented object and its new comment
	 */
	public void commentChange(CommentChangeEvent e);
}
