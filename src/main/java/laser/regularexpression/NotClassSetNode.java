/*
 * Node that negates a class set. It owns exactly one ClassSetNode child, dispatches to the
 * visitor's not-class-set case, and reports the child's labels as its used labels. Copying,
 * printing and tree equality all delegate to the child, so two such nodes match only when their
 * class sets hold equal labels.
 */
package laser.regularexpression;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import laser.alphabetinterface.LabelInterface;

public class NotClassSetNode <L extends LabelInterface> extends TreeNode <L>
{
  private final ClassSetNode <L> child_;
  
  public NotClassSetNode (ClassSetNode <L> child)
  {
    child_ = child;
  }

  public final ClassSetNode <L> getChild ()
  {
    return child_;
  }

  public void apply (REVisitor <L> visitor, Object context) throws REVisitorException
  {
    visitor.caseNotClassSetNode (this, context);
  }

  public NotClassSetNode <L> copyTree ()
  {
    // ClassSetNode.copyTree returns a ClassSetNode, which this constructor requires, and it copies
    // the label set so the new node is independent.
    return new NotClassSetNode <L> (getChild ().copyTree ());
  }

  public String print (String prefix)
  {
    String result = "";
    String innerPrefix = prefix + " ";
    return
      prefix + "Not Class Set:" + LS +
      getChild ().print (innerPrefix);
  }

  public List <TreeNode <L>> getChildren ()
  {
    // Builds a fresh one-element list on each call, so callers can change it freely.
    List <TreeNode <L>> children = new ArrayList <TreeNode <L>> ();
    children.add (getChild ());
    return children;
  }

  public Set <L> getLabelsUsed ()
  {
    // This is the child's read-only view, so labels added to the child later show up here.
    return getChild ().getLabels ();
  }
  
  public boolean equalsTree (TreeNode <L> treeNode)
  {
    if (!super.equalsTree (treeNode))
    {
      return false;
    }
    if (!(treeNode instanceof NotClassSetNode))
    {
      return false;
    }
    if (!((NotClassSetNode) treeNode).getChild ().equalsTree (getChild ()))
    {
      return false;
    }
    return true;
  }
}
