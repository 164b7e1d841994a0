/*
 * Leaf node for a single, non-null label. It dispatches to the visitor's label case, prints the
 * label after the prefix, reports that one label as used, and is tree-equal only to another label
 * node whose label is equal.
 */
package laser.regularexpression;

import java.util.Collections;
import java.util.List;
import java.util.Set;

import laser.alphabetinterface.LabelInterface;

public class LabelNode <L extends LabelInterface> extends TreeNode <L>
{
  private final L label;

  public LabelNode (L label)
  {
    // Rejecting null here lets getLabel, print and equalsTree use the label without further
    // checks.
    if (label == null)
    {
      throw new IllegalArgumentException ("The label cannot be null.");
    }
    this.label = label;
  }

  public void apply (REVisitor <L> visitor, Object context) throws REVisitorException
  {
    visitor.caseLabelNode (this, context);
  }

  public final L getLabel ()
  {
    return label;
  }

  public LabelNode <L> copyTree ()
  {
    // The copy refers to the same label object rather than to a copy of it.
    return new LabelNode <L> (getLabel ());
  }

  public String print (String prefix)
  {
    return prefix + getLabel () + LS;
  }

  public List <TreeNode <L>> getChildren ()
  {
    return Collections.emptyList ();
  }

  public Set <L> getLabelsUsed ()
  {
    // An immutable one-element set, so callers cannot add to it.
    return Collections.singleton (getLabel ());
  }
  
  public boolean equalsTree (TreeNode <L> treeNode)
  {
    if (!super.equalsTree (treeNode))
    {
      return false;
    }
    if (!(treeNode instanceof LabelNode))
    {
      return false;
    }
    if (!((LabelNode) treeNode).getLabel ().equals (getLabel ()))
    {
      return false;
    }
    return true;
  }
}
