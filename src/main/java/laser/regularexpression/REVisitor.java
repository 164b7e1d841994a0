/*
 * One callback per concrete node class of a regular expression tree, twelve in all. TreeNode.apply
 * hands a node this visitor together with an args object that each callback receives unchanged. A
 * callback can stop the walk by throwing REVisitorException, which TreeNode.apply passes on to its
 * caller.
 */
package laser.regularexpression;

import laser.alphabetinterface.LabelInterface;

/**
 * Visitor interface for the nodes of a regular expression tree.
 */
public interface REVisitor<L extends LabelInterface> {

	public void caseChoiceNode(ChoiceNode<L> choiceNode, Object args) throws REVisitorException;
	
	public void caseConcatenationNode(ConcatenationNode<L> concatenationNode, Object args) throws REVisitorException;
	
	public void caseDotNode(DotNode<L> dotNode, Object args) throws REVisitorException;
	
	public void caseEmptyNode(EmptyNode<L> emptyNode, Object args) throws REVisitorException;
	
	public void caseEpsilonNode(EpsilonNode<L> epsilonNode, Object args) throws REVisitorException;
	
	public void caseExponentNode(ExponentNode<L> exponentNode, Object args) throws REVisitorException;
	
	public void caseKleenePlusNode(KleenePlusNode<L> kleenePlusNode, Object args) throws REVisitorException;
	
	public void caseKleeneStarNode(KleeneStarNode<L> kleeneStarNode, Object args) throws REVisitorException;
	
	public void caseLabelNode(LabelNode<L> labelNode, Object args) throws REVisitorException;
	
	public void caseClassSetNode(ClassSetNode<L> classSetNode, Object args) throws REVisitorException;
	
	public void caseNotClassSetNode(NotClassSetNode<L> notClassSetNode, Object args) throws REVisitorException;

	public void caseOptionNode(OptionNode<L> optionNode, Object args) throws REVisitorException;
	
	/**
	 * Receives only args and no node, so it cannot inspect the node being visited.
	 */
	public void defaultCase(Object args) throws REVisitorException;
	
}
