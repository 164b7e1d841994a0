/*
 * Unary node that applies an Exponent bound to one operand. It dispatches to the visitor's
 * exponent case, deep-copies its operand, prints the bound inside the operator text, and extends
 * tree equality to compare the bounds.
 */
package laser.regularexpression;

import laser.alphabetinterface.LabelInterface;

public class ExponentNode <L extends LabelInterface> extends UnaryTreeNode <L>
{
  private final Exponent exponent;
  
  public ExponentNode (TreeNode <L> child, Exponent exponent)
  {
    super (child);
    this.exponent = exponent;
  }

  public final Exponent getExponent ()
  {
    return exponent;
  }

  public void apply (REVisitor <L> visitor, Object context) throws REVisitorException
  {
    visitor.caseExponentNode (this, context);
  }

  public ExponentNode <L> copyTree ()
  {
    // The operand is deep-copied but the Exponent object is shared; its fields are final, so the
    // copy cannot be changed through it.
    return new ExponentNode <L> (getChild ().copyTree (), getExponent ());
  }

  public String print (String prefix)
  {
    String innerPrefix = prefix + " ";
    // Exponent(2, 5) prints as ^2-5, Exponent(3, 3) as ^3, and the unbounded Exponent(3) as ^3-.
    return "" +
      prefix + "Operator: " + "\"" + "^" + getExponent ().toString () + "\"" + LS +
      prefix + "Operand: " + getChild ().print (innerPrefix) + LS;
  }
  
  public boolean equalsTree (TreeNode <L> treeNode)
  {
    if (!super.equalsTree (treeNode))
    {
      return false;
    }
    if (!(treeNode instanceof ExponentNode))
    {
      return false;
    }
    // Exponent.equals compares the lower bound and whether each is bounded, and compares the upper
    // bound only when both are bounded.
    if (!((ExponentNode) treeNode).getExponent ().equals (getExponent ()))
    {
      return false;
    }
    return true;
  }
}
