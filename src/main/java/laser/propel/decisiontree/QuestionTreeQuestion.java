package laser.propel.decisiontree;

import laser.propel.property.PropertyTemplate;

/**
 * A question; its answer is the first of its answers whose option settings all hold on the
 * property, if the question is appropriate.
 */
public class QuestionTreeQuestion extends QuestionTreeItem {

	private QuestionTreeAnswer answer;

	public QuestionTreeQuestion(QuestionTreeItemText text, PropertyTemplate propertyTemplate) {
		super(text, propertyTemplate);
	}

	public QuestionTreeAnswer getAnswer() {
		return answer;
	}

	public boolean isAnswered() {
		return answer != null;
	}

	public void updateAnswer() {
		answer = currentAnswer();
	}

	public boolean upToDate() {
		return answer == currentAnswer();
	}

	private QuestionTreeAnswer currentAnswer() {
		if (isAppropriate()) {
			for (QuestionTreeItem child : getChildren()) {
				if (child instanceof QuestionTreeAnswer && ((QuestionTreeAnswer)child).holds()) {
					return (QuestionTreeAnswer)child;
				}
			}
		}
		return null;
	}
}
