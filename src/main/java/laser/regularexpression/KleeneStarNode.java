/*
 * Zero-or-more repetition node. It wraps a single operand, dispatches to the visitor's star case,
 * deep-copies the operand when copied, and prints a "*" operator line above the operand printed
 * one space deeper.
 */
package laser.regularexpression;

import laser.alphabetinterface.LabelInterface;

public class KleeneStarNode <L extends LabelInterface> extends UnaryTreeNode <L>
{
  public KleeneStarNode (TreeNode <L> child)
  {
    super (child);
  }

  public void apply (REVisitor <L> visitor, Object context) throws REVisitorException
  {
    visitor.caseKleeneStarNode (this, context);
  }

  public KleeneStarNode <L> copyTree ()
  {
    return new KleeneStarNode <L> (getChild ().copyTree ());
  }

  public String print (String prefix)
  {
    String innerPrefix = prefix + " ";
    return "" +
      prefix + "Operator: " + "\"" + "*" + "\"" + LS +
      prefix + "Operand: " + getChild ().print (innerPrefix) + LS;
  }
}
