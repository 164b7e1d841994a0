/*
 * Tree node for one answer item; it forwards answer marking and behavior/scope tests to that item.
 */
package laser.propel.decisiontree.view;

import laser.propel.decisiontree.QuestionTreeAnswer;

public class AnswerNode extends QuestionTreeNode {

	public AnswerNode(QuestionTreeAnswer myAnswer) {
		super(myAnswer);
	}

	public void setAsAnswer() {
		((QuestionTreeAnswer)myItem).setAsAnswer();
	}

	public QuestionTreeNode getAnswer() {
		// An answer's chosen child is the one its parent question chose, so the lookup goes
		// through the parent's answer map.
		return ((QuestionTreeNode)getParent()).getAnswer();
	}

	public boolean isABehavior() {
		return ((QuestionTreeAnswer)myItem).isABehavior();
	}

	public boolean isAScope() {
		return ((QuestionTreeAnswer)myItem).isAScope();
	}

}
