/*
 * Leaf node holding a set of labels in its own TreeSet copy, so the labels stay sorted and the
 * caller's set is never shared. Labels can be added after construction and are exposed read-only;
 * the same set serves as the labels used and as the basis of tree equality.
 */
package laser.regularexpression;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import laser.alphabetinterface.LabelInterface;

public class ClassSetNode <L extends LabelInterface> extends TreeNode <L>
{
  private final Set <L> labels_;
  
  public ClassSetNode ()
  {
    this (Collections.<L>emptySet ());
  }

  public ClassSetNode (Set <L> labels)
  {
    // TreeSet orders by the labels' natural ordering, so the labels must be mutually comparable or
    // this throws ClassCastException; duplicates collapse to one entry.
    labels_ = new TreeSet <L> (labels);
  }

  public void addLabel (L label)
  {
    labels_.add (label);
  }
  
  public Set <L> getLabels ()
  {
    // This is a read-only view, not a snapshot, so labels added later with addLabel show through
    // it.
    return Collections.unmodifiableSet (labels_);
  }

  public void apply (REVisitor <L> visitor, Object context) throws REVisitorException
  {
    visitor.caseClassSetNode (this, context);
  }

  public ClassSetNode <L> copyTree ()
  {
    // The constructor copies this view into a fresh TreeSet, so labels added to the copy do not
    // reach this node.
    return new ClassSetNode <L> (getLabels ());
  }

  public String print (String prefix)
  {
    String result = prefix + "ClassSet:" + LS;
    for (LabelInterface labelInterface : getLabels ())
    {
      result += prefix + "  " + labelInterface + LS;
    }
    return result;
  }

  public List <TreeNode <L>> getChildren ()
  {
    return Collections.emptyList ();
  }

  public Set <L> getLabelsUsed ()
  {
    return getLabels ();
  }

  public boolean equalsTree (TreeNode <L> treeNode)
  {
    if (!super.equalsTree (treeNode))
    {
      return false;
    }
    if (!(treeNode instanceof ClassSetNode))
    {
      return false;
    }
    if (!((ClassSetNode) treeNode).getLabels ().equals (getLabels ()))
    {
      return false;
    }
    return true;
  }
}
