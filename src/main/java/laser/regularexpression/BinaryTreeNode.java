/*
 * Shared base for tree nodes with exactly two operands, held in final fields set once by the
 * constructor. It gives child access, a children list in left-then-right order, and structural
 * comparison that adds both children to the base-class check.
 */
package laser.regularexpression;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import laser.alphabetinterface.LabelInterface;

public abstract class BinaryTreeNode <L extends LabelInterface> extends TreeNode <L>
{
  private final TreeNode <L> leftChild;
  private final TreeNode <L> rightChild;

  protected BinaryTreeNode (TreeNode <L> leftChild, TreeNode <L> rightChild)
  {
    this.leftChild = leftChild;
    this.rightChild = rightChild;
  }

  public final TreeNode <L> getLeftChild()
  {
    return leftChild;
  }

  public final TreeNode <L> getRightChild()
  {
    return rightChild;
  }

  /**
   * Builds a new list on each call, so callers may change it without affecting the node; the left
   * child always comes first.
   */
  public List <TreeNode <L>> getChildren()
  {
    List <TreeNode <L>> children = new ArrayList <TreeNode <L>>();
    children.add (getLeftChild ());
    children.add (getRightChild ());
    return children;
  }

  /**
   * Returns the immutable empty set without looking at either child.
   */
  public Set <L> getLabelsUsed ()
  {
    return Collections.emptySet ();
  }
  
  public boolean equalsTree (TreeNode <L> treeNode)
  {
    if (!super.equalsTree (treeNode))
    {
      return false;
    }
    if (!(treeNode instanceof BinaryTreeNode))
    {
      return false;
    }
    BinaryTreeNode binaryTreeNode = (BinaryTreeNode) treeNode;
    // Each child comparison recurses through equalsTree, so two trees match only if they agree
    // node by node down to every leaf, left against left and right against right.
    if (!binaryTreeNode.getLeftChild ().equalsTree (getLeftChild ()))
    {
      return false;
    }
    if (!binaryTreeNode.getRightChild ().equalsTree (getRightChild ()))
    {
      return false;
    }
    return true;
  }
}
