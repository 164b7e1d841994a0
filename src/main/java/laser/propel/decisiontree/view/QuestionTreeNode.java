/*
 * Swing tree node that stores its decision-tree item as its user object and passes answered and
 * up-to-date checks to it. It also maps each child answer to its AnswerNode, so the item's chosen
 * answer can be turned into a node.
 */
package laser.propel.decisiontree.view;

import java.util.HashMap;
import java.util.Map;

import javax.swing.tree.DefaultMutableTreeNode;

import laser.propel.decisiontree.QuestionTreeAnswer;
import laser.propel.decisiontree.QuestionTreeItem;

public abstract class QuestionTreeNode extends DefaultMutableTreeNode {

	QuestionTreeItem myItem;
	/**
	 * Filled by the view's addNode. getAnswer looks up the item's answer here, so an answer that
	 * was never registered gives null.
	 */
	protected Map<QuestionTreeAnswer, AnswerNode> childNodes = new HashMap<QuestionTreeAnswer, AnswerNode>();
	
	public QuestionTreeNode(QuestionTreeItem newItem) {
		super(newItem);
		myItem = (QuestionTreeItem)getUserObject();
	}

	public QuestionTreeItem getItem() {
		return myItem;
	}

	public void updateAnswer() {
		myItem.updateAnswer();
	}

	public boolean isAnswered() {
		return myItem.isAnswered();
	}

	public void add(AnswerNode childNode, QuestionTreeAnswer childAnswer) {
		childNodes.put(childAnswer, childNode);
	}

	public QuestionTreeNode getAnswer() {
		if (isAnswered()) {
			return childNodes.get(myItem.getAnswer());
		} else {
			return null;
		}
	}

	public boolean upToDate() {
		return myItem.upToDate();
	}

}
