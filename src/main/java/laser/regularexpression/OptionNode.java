/*
 * Optional-operand node. It wraps one operand, dispatches to the visitor's option case,
 * deep-copies the operand when copied, and prints a "?" operator line followed by the operand
 * indented one space.
 */
package laser.regularexpression;

import laser.alphabetinterface.LabelInterface;

public class OptionNode <L extends LabelInterface> extends UnaryTreeNode <L>
{
  public OptionNode (TreeNode <L> child)
  {
    super (child);
  }

  public void apply (REVisitor <L> visitor, Object context) throws REVisitorException
  {
    visitor.caseOptionNode (this, context);
  }

  public OptionNode <L> copyTree ()
  {
    return new OptionNode <L> (getChild ().copyTree ());
  }

  public String print (String prefix)
  {
    String innerPrefix = prefix + " ";
    return "" +
      prefix + "Operator: " + "\"" + "?" + "\"" + LS +
      prefix + "Operand: " + getChild ().print (innerPrefix) + LS;
  }
}
