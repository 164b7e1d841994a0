/*
 * Renders the info map filled by REtoDFABuilder as indented text for tracing. print(node, indent)
 * dispatches to a case method. That method formats the node's own fields, prints its children
 * recursively with one more space of indent, and stores the combined string with setResult, which
 * print then reads back with getResult. Inner nodes show nullable, firstpos and lastpos, while
 * leaves also show dfsID and followpos.
 */
package laser.regularlanguage;

import java.util.Map;

import laser.alphabetinterface.LabelInterface;
import laser.regularexpression.ChoiceNode;
import laser.regularexpression.ConcatenationNode;
import laser.regularexpression.EpsilonNode;
import laser.regularexpression.KleeneStarNode;
import laser.regularexpression.LabelNode;
import laser.regularexpression.REException;
import laser.regularexpression.TreeNode;
import laser.util.InconsistentObjectError;

/**
 * A class for outputting the REtoDFAInfo for a particular regular
 * expression tree.
 */
public class REtoDFAInfoPrinter<L extends LabelInterface> extends AbstractREtoDFAVisitor<L>
{
  private TreeNode<L> rootNode_;
  private Map<TreeNode<L>, REtoDFAInfo> nodeToInfo_;

  public REtoDFAInfoPrinter(TreeNode<L> rootNode, Map<TreeNode<L>, REtoDFAInfo> nodeToInfo)
  {
    rootNode_ = rootNode;
    nodeToInfo_ = nodeToInfo;
  }
  
  /**
   * Any REException from the visit becomes an unchecked InconsistentObjectError, so neither print
   * overload declares a checked exception.
   */
  public String print(TreeNode<L> node, String indent)
  {
    Object o = null;
	
	try
	{
	  node.apply(this,indent);
      o = getResult();
	}
	catch(REException e)
	{
      throw new InconsistentObjectError(node,e);
	}
	
	return((String)o);
  }
  
  public String print()
  {
	return(print(rootNode_,""));
  }
  
  public void caseChoiceNode(ChoiceNode<L> choiceNode, Object o)
  {
    String indent = (String)o;
	// Every node reached must have an entry in the map; the builder's generateNodeInfo fills one
	// for each node of the tree before printing.
	REtoDFAInfo info = nodeToInfo_.get(choiceNode);
	String string = "";

	string += indent + "--" + "|" + "--" + "\n";
	string += indent + "nullable:  " + info.getNullable() + "\n";
	string += indent + "firstpos:  " + info.getFirstPos() + "\n";
	string += indent + "lastpos:   " + info.getLastPos() + "\n";
	// The child prints reuse the same result slot, so setResult must come after them. The L or R
	// prefix lands only before the child's first line: in concat(a,#) at indent "", the left
	// leaf's first line reads "L a".
	string += "L" + print(choiceNode.getLeftChild(),indent+" ");
	string += "R" + print(choiceNode.getRightChild(),indent+" ");

    setResult(string);
  }
  
  public void caseConcatenationNode(ConcatenationNode<L> concatenationNode, Object o)
  {
	String indent = (String)o;
	REtoDFAInfo info = nodeToInfo_.get(concatenationNode);
	String string = "";

	string += indent + "--" + ";" + "--" + "\n";
	string += indent + "nullable:  " + info.getNullable() + "\n";
	string += indent + "firstpos:  " + info.getFirstPos() + "\n";
	string += indent + "lastpos:   " + info.getLastPos() + "\n";
	string += "L" + print(concatenationNode.getLeftChild(),indent+" ");
	string += "R" + print(concatenationNode.getRightChild(),indent+" ");

    setResult(string);
  }
  
  public void caseEpsilonNode(EpsilonNode<L> epsilonNode, Object o)
  {
	String indent = (String)o;
	REtoDFAInfo info = nodeToInfo_.get(epsilonNode);
	String string = "";

	string += indent + "--EPSILON--" + "\n";
	string += indent + "dfsID:     " + info.getDfsID() + "\n";
	string += indent + "followpos: " + info.getFollowPos() + "\n";
	string += indent + "nullable:  " + info.getNullable() + "\n";
	string += indent + "firstpos:  " + info.getFirstPos() + "\n";
	string += indent + "lastpos:   " + info.getLastPos() + "\n";

    setResult(string);
  }
  
  public void caseKleeneStarNode(KleeneStarNode<L> kleeneStarNode, Object o)
  {
	String indent = (String)o;
	REtoDFAInfo info = nodeToInfo_.get(kleeneStarNode);
	String string = "";

	string += indent + "--" + "*" + "--" + "\n";
	string += indent + "nullable:  " + info.getNullable() + "\n";
	string += indent + "firstpos:  " + info.getFirstPos() + "\n";
	string += indent + "lastpos:   " + info.getLastPos() + "\n";
	string += "L" + print(kleeneStarNode.getChild(),indent+" ");

    setResult(string);
  }
 
  public void caseLabelNode(LabelNode<L> labelNode, Object o)
  {
	String indent = (String)o;
	REtoDFAInfo info = nodeToInfo_.get(labelNode);
	String string = "";
	String label = labelNode.getLabel().toString();
	
	string += indent + label + "\n";
	string += indent + "dfsID:     " + info.getDfsID() + "\n";
	string += indent + "followpos: " + info.getFollowPos() + "\n";
	string += indent + "nullable:  " + info.getNullable() + "\n";
	string += indent + "firstpos:  " + info.getFirstPos() + "\n";
	string += indent + "lastpos:   " + info.getLastPos() + "\n";

    setResult(string);
  }
  
  public void caseMarkerNode(MarkerNode<L> markerNode, Object o)
  {
	String indent = (String)o;
	REtoDFAInfo info = nodeToInfo_.get(markerNode);
	String string = "";

	// The marker leaf is shown as # with the same fields as a label leaf.
	string += indent + "#" + "\n";
	string += indent + "dfsID:     " + info.getDfsID() + "\n";
	string += indent + "followpos: " + info.getFollowPos() + "\n";
	string += indent + "nullable:  " + info.getNullable() + "\n";
	string += indent + "firstpos:  " + info.getFirstPos() + "\n";
	string += indent + "lastpos:   " + info.getLastPos() + "\n";

    setResult(string);
  }
}
