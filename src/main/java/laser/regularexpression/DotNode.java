package laser.regularexpression;

import java.util.Collections;
import java.util.List;
import java.util.Set;

import laser.alphabetinterface.LabelInterface;

/**
 * Leaf with no state. equalsTree is inherited from TreeNode unchanged.
 */
public class DotNode <L extends LabelInterface> extends TreeNode <L>
{
  public void apply (REVisitor <L> visitor, Object context) throws REVisitorException
  {
    visitor.caseDotNode (this, context); 
  }

  /**
   * Stateless, so a new instance is a full copy.
   */
  public DotNode <L> copyTree ()
  {
    return new DotNode <L> ();
  }

  /**
   * Note: DotNode has no children.
   **/
  public List <TreeNode <L>> getChildren ()
  {
    return Collections.emptyList ();
  }

  /**
   * Note: A DotNode involves all of the labels of the alphabet which
   * is not known from the tree alone.
   **/
  public Set <L> getLabelsUsed ()
  {
    return Collections.emptySet ();
  }

  public String print (String prefix)
  {
    final String mappedString = null;
    return
      prefix + "DOT(" + "." + ")" + LS;
  }
}
