/*
 * Tree node for a question item, with no behaviour beyond its base class.
 */
package laser.propel.decisiontree.view;

import laser.propel.decisiontree.QuestionTreeQuestion;

public class QuestionNode extends QuestionTreeNode {

	public QuestionNode(QuestionTreeQuestion myQuestion) {
		super(myQuestion);
	}

}
