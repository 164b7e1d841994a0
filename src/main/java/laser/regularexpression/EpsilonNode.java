/*
 * Final leaf node for the epsilon expression. It has no children and no labels, dispatches to the
 * visitor's epsilon case and prints the single line EPSILON; a copy is just a new instance because
 * the node holds no fields.
 */
package laser.regularexpression;

import java.util.Collections;
import java.util.List;
import java.util.Set;

import laser.alphabetinterface.LabelInterface;

public final class EpsilonNode <L extends LabelInterface> extends TreeNode <L>
{
  public void apply (REVisitor <L> visitor, Object context) throws REVisitorException
  {
    visitor.caseEpsilonNode (this, context); 
  }

  public EpsilonNode <L> copyTree ()
  {
    return new EpsilonNode <L> ();
  }

  public List <TreeNode <L>> getChildren ()
  {
    return Collections.emptyList ();
  }

  public Set <L> getLabelsUsed ()
  {
    return Collections.emptySet ();
  }

  public String print (String prefix)
  {
    return
      prefix + "EPSILON" + LS;
  }
}
