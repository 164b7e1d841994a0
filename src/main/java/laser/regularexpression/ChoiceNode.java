/*
 * Alternation node of the regular-expression tree. It dispatches to the visitor's choice case,
 * copies itself by deep-copying both operands, and prints as an indented block with the operator
 * line followed by each operand.
 */
package laser.regularexpression;

import laser.alphabetinterface.LabelInterface;

public class ChoiceNode <L extends LabelInterface> extends BinaryTreeNode <L>
{
  public ChoiceNode (TreeNode <L> leftChild, TreeNode <L> rightChild)
  {
    super (leftChild, rightChild);
  }

  public void apply (REVisitor <L> visitor, Object context) throws REVisitorException
  {
    visitor.caseChoiceNode (this, context);
  }

  public ChoiceNode <L> copyTree ()
  {
    return new ChoiceNode <L> (getLeftChild ().copyTree (), getRightChild ().copyTree ());
  }

  /**
   * With prefix "" and label children a and b, the text starts with Operator: "|" and then Operand
   * 1: followed by the left child printed at prefix " ".
   */
  public String print (String prefix)
  {
    String innerPrefix = prefix + " ";
    return "" +
      prefix + "Operator: " + "\"" + "|" + "\"" + LS +
      prefix + "Operand 1: " + getLeftChild ().print (innerPrefix) + LS +
      prefix + "Operand 2: " + getRightChild ().print (innerPrefix) + LS;
  }
}
