/*
 * Base visitor for regular-expression tree nodes. Every per-node case method forwards to
 * defaultCase, which throws REVisitorException, so a subclass overrides only the node kinds it
 * supports and any other node fails at once. The case methods return void, so a visitor hands its
 * outcome out through the result field: it is set with setResult and read with getResult after the
 * node's apply returns.
 */
package laser.regularexpression;

import laser.alphabetinterface.LabelInterface;

public abstract class AbstractREVisitor <L extends LabelInterface> implements REVisitor <L>
{
  /**
   * Holds the visitor's outcome and starts as null; nothing here clears it between visits, so a
   * reused visitor keeps its last value until it is set again.
   */
  protected Object result;

  /**
   * The default cases ignore the context argument; only the node reaches defaultCase.
   */
  public void caseChoiceNode (ChoiceNode <L> treeNode, Object context) throws REVisitorException
  {
    defaultCase (treeNode);
  }

  public void caseConcatenationNode (ConcatenationNode <L> treeNode, Object context) throws REVisitorException
  {
    defaultCase (treeNode);
  }

  public void caseDotNode (DotNode <L> treeNode, Object context) throws REVisitorException
  {
    defaultCase (treeNode);
  }

  public void caseEmptyNode (EmptyNode <L> treeNode, Object context) throws REVisitorException
  {
    defaultCase (treeNode);
  }

  public void caseEpsilonNode (EpsilonNode <L> treeNode, Object context) throws REVisitorException
  {
    defaultCase (treeNode);
  }

  public void caseExponentNode (ExponentNode <L> treeNode, Object context) throws REVisitorException
  {
    defaultCase (treeNode);
  }

  public void caseKleenePlusNode (KleenePlusNode <L> treeNode, Object context) throws REVisitorException
  {
    defaultCase (treeNode);
  }

  public void caseKleeneStarNode (KleeneStarNode <L> treeNode, Object context) throws REVisitorException
  {
    defaultCase (treeNode);
  }

  public void caseLabelNode (LabelNode <L> treeNode, Object context) throws REVisitorException
  {
    defaultCase (treeNode);
  }

  public void caseClassSetNode (ClassSetNode <L> treeNode, Object context) throws REVisitorException
  {
    defaultCase (treeNode);
  }

  public void caseNotClassSetNode (NotClassSetNode <L> treeNode, Object context) throws REVisitorException
  {
    defaultCase (treeNode);
  }

  public void caseOptionNode (OptionNode <L> treeNode, Object context) throws REVisitorException
  {
    defaultCase (treeNode);
  }

  /**
   * Takes Object so any value can be routed here, and puts the node's string form in the message
   * so the failure shows which node kind was not handled.
   */
  public void defaultCase (Object treeNode) throws REVisitorException
  {
    throw new REVisitorException ("Object, " + treeNode + ", is not supported.");
  }

  public Object getResult()
  {
    return result;
  }

  public void setResult(Object result)
  {
    this.result = result;
  }
}
