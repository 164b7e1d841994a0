/*
 * Sequence node of the regular-expression tree. It dispatches to the visitor's concatenation case,
 * deep-copies both operands, and prints as an operator line followed by each operand printed one
 * space deeper.
 */
package laser.regularexpression;

import laser.alphabetinterface.LabelInterface;

public class ConcatenationNode <L extends LabelInterface> extends BinaryTreeNode <L>
{
  public ConcatenationNode (TreeNode <L> leftChild, TreeNode <L> rightChild)
  {
    super (leftChild, rightChild);
  }

  public void apply (REVisitor <L> visitor, Object context) throws REVisitorException
  {
    visitor.caseConcatenationNode (this, context);
  }

  public ConcatenationNode <L> copyTree ()
  {
    return new ConcatenationNode <L> (getLeftChild ().copyTree (), getRightChild ().copyTree ());
  }

  /**
   * Each child prints its own text at the deeper prefix, so every level of nesting adds one space
   * of indentation.
   */
  public String print (String prefix)
  {
    String innerPrefix = prefix + " ";
    return "" +
      prefix + "Operator: " + "\"" + ";" + "\"" + LS +
      prefix + "Operand 1: " + getLeftChild ().print (innerPrefix) + LS +
      prefix + "Operand 2: " + getRightChild ().print (innerPrefix) + LS;
  }
}
