package laser.propel.decisiontree;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import laser.propel.property.PropertyTemplate;

/**
 * A node of a question tree: a question, whose children are its answers, or an answer, whose
 * children are the questions that follow it. An item may hang under more than one parent.
 */
public abstract class QuestionTreeItem {

	private QuestionTreeItemText text;
	private PropertyTemplate propertyTemplate;
	private List<QuestionTreeItem> children = new ArrayList<QuestionTreeItem>();

	public QuestionTreeItem(QuestionTreeItemText text, PropertyTemplate propertyTemplate) {
		this.text = text;
		this.propertyTemplate = propertyTemplate;
	}

	public void add(QuestionTreeItem child) {
		children.add(child);
	}

	public List<QuestionTreeItem> getChildren() {
		return Collections.unmodifiableList(children);
	}

	/**
	 * @return the answer of the question this item is or belongs to, as last updated; null when
	 *         unanswered
	 */
	public abstract QuestionTreeAnswer getAnswer();

	public abstract boolean isAnswered();

	/**
	 * Recomputes the answer from the property's current option values.
	 */
	public abstract void updateAnswer();

	/**
	 * @return whether the answer last updated is still the one the option values give
	 */
	public abstract boolean upToDate();

	/**
	 * @return whether this item applies to the property as it stands; always true here
	 */
	public boolean isAppropriate() {
		return true;
	}

	public PropertyTemplate getPropertyTemplate() {
		return propertyTemplate;
	}

	public QuestionTreeItemText getText() {
		return text;
	}

	@Override
	public String toString() {
		return text.getText();
	}
}
