/*
 * Leaf node for the empty regular expression. It has no children, uses no labels, dispatches to
 * the visitor's empty case and prints as EMPTY; copyTree returns a new instance because the node
 * carries no state.
 */
package laser.regularexpression;

import java.util.Collections;
import java.util.List;
import java.util.Set;

import laser.alphabetinterface.LabelInterface;

public class EmptyNode <L extends LabelInterface> extends TreeNode <L>
{
  public void apply (REVisitor <L> visitor, Object context) throws REVisitorException
  {
    visitor.caseEmptyNode (this, context); 
  }

  public EmptyNode <L> copyTree ()
  {
    return new EmptyNode <L> ();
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
    final String mappedString = null;
    return
      prefix + "EMPTY" + LS;
  }
}
