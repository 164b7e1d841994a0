/*
 * Builds a deterministic automaton from a regular expression using the followpos method. build
 * rewrites the expression in setUp, appends a marker leaf after the root, and visits the tree
 * through the case methods. Those methods number each leaf left to right in a shared list and fill
 * a per-node info map with nullable, firstpos, lastpos and followpos. A worklist then turns each
 * reachable set of leaf positions into a state, with one transition per alphabet label; a state
 * accepts when its set holds the marker's position. theRE_ and nodeToInfo_ exist only between
 * setUp and tearDown, which is why build is synchronized.
 */
package laser.regularlanguage;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import laser.alphabetinterface.LabelInterface;
import laser.fsainterface.FSAFactoryInterface;
import laser.fsainterface.FSAInterfaceException;
import laser.fsainterface.FSALabelTransitionInterface;
import laser.fsainterface.FSAStateInterface;
import laser.fsainterface.MutableFSAInterface;
import laser.regularexpression.ChoiceNode;
import laser.regularexpression.ConcatenationNode;
import laser.regularexpression.EmptyNode;
import laser.regularexpression.EpsilonNode;
import laser.regularexpression.KleeneStarNode;
import laser.regularexpression.LabelNode;
import laser.regularexpression.RE;
import laser.regularexpression.REException;
import laser.regularexpression.REVisitorException;
import laser.regularexpression.TreeNode;
import laser.regularexpression.util.ExtendedREToREConverter;
import laser.regularexpression.util.RESimplifier;

/**
 * Regular expression to deterministic finite state automata builder.
 */
public class REtoDFABuilder<L extends LabelInterface>
    extends AbstractREtoDFAVisitor<L>
{
  private final FSAFactoryInterface <L> fsaFactory_;
  private final RLFactory<L> rlFactory_;

  private RE<L> theRE_;
  /**
   * Info for each visited tree node, created on first lookup by getNodeInfo and replaced on each
   * build.
   */
  private Map<TreeNode<L>, REtoDFAInfo> nodeToInfo_;

  public REtoDFABuilder(FSAFactoryInterface <L> fsaFactory, RLFactory<L> rlFactory)
  {
    if (fsaFactory == null)
	{
	  throw new IllegalArgumentException("The FSA factory must be non-null.");
	}
    if (rlFactory == null)
	{
	  throw new IllegalArgumentException("The RL factory must be non-null.");
	}

    fsaFactory_ = fsaFactory;
    rlFactory_ = rlFactory;
  }

  public synchronized MutableFSAInterface<L> build(RE<L> re) throws FSAInterfaceException,REException
  {
	if (re == null)
	{
	  throw new IllegalArgumentException("The RE must be non-null");
	}

    // checkWellFormed yields null for a well-formed expression; any returned list of
    // self-references goes into the exception message.
    List selfRefs = re.checkWellFormed();
    if (selfRefs != null)
	{
      throw new IllegalArgumentException("The RE must be well-formed: "+selfRefs);
	}
	
    MutableFSAInterface<L> fsa = null;
    FSAStateInterface<L> startState = null;
    REtoDFAWorklist<L> worklist = null;
    BitSet bitSet = null;
    
    fsa = fsaFactory_.createMutableFSAInterface(re.getAlphabet(),rlFactory_.getCreateFSAArgs(re));
    fsa.setName(re.getName());
    fsa.setDescription(re.getDescription());

    setUp(re,fsa);
    
	// For example, the expression a becomes concat(a, #), while a bare EmptyNode becomes the
	// marker alone, which the check below tells apart.
	TreeNode<L> rootNode = addMarkerNode(theRE_.getRegularExpression());

	// Reached only when the simplified expression is EMPTY: the result is a single non-accepting
	// start state with no transitions.
	if (rootNode instanceof MarkerNode)
	{
	  startState = fsa.addState(getCreateArgs(fsa,rootNode));
	  startState.setName("q"+startState.getID());
	  fsa.setStartState(startState);
	  startState.setAccept(false);
	}
	else
	{
	  List<TreeNode<L>> nodeArray = new ArrayList<TreeNode<L>>();

	  // Leaves are appended to nodeArray in visit order, so every index in a position set is that
	  // leaf's index in nodeArray.
	  generateNodeInfo(rootNode,nodeArray);
	  TreeNode.trace(new REtoDFAInfoPrinter<L>(rootNode,nodeToInfo_).print());

	  // The marker is the root concatenation's right child and is visited last, so its index is
	  // size minus one; for a;# that index is 1.
	  worklist = new REtoDFAWorklist<L>(fsa,nodeArray.size()-1);

	  // The start state is the root's firstpos; for a;# that is {0}, which lacks the marker index
	  // 1, so the start state does not accept.
	  bitSet = getNodeInfo(rootNode).getFirstPos();
	  TreeNode.trace("Creating state for the root node");
	  fsa.setStartState(worklist.add(bitSet));

	  while(!worklist.isEmpty())
	  {
		bitSet = worklist.remove();
		startState = worklist.get(bitSet);
	
		for(L label : fsa.getAlphabet())
		{
		  // Union of followpos over every position in the current set whose leaf carries this
		  // label; marker and epsilon leaves never match. From {0} on a, followpos(0) gives {1},
		  // an accepting state.
		  BitSet newBitSet = new BitSet();
		  TreeNode<L> node = null;
	  
		  for (int i = bitSet.nextSetBit(0); i >= 0; i = bitSet.nextSetBit(i+1))
		  {
			node = nodeArray.get(i);
			if(node instanceof LabelNode && ((LabelNode)node).getLabel().equals(label))
			{
			  newBitSet.or(getNodeInfo(node).getFollowPos());
			}
		  }

		  // An empty union still becomes a state, a non-accepting one whose transitions loop back
		  // to itself, so every state gets a transition on every label.
		  addLabelTransition(fsa,startState,worklist.add(newBitSet),label);
		  TreeNode.trace("Adding transition:");
		  TreeNode.trace("  From: "+bitSet);
		  TreeNode.trace("  To:   "+newBitSet);
		  TreeNode.trace("  On:   "+label);
		  TreeNode.trace("");
        }
	  }	  
	}

    tearDown();
	return(fsa);
  }

  /**
   * EmptyNode is replaced by the marker alone rather than concatenated with it.
   */
  protected TreeNode<L> addMarkerNode(TreeNode<L> rootNode)
  {
	TreeNode<L> newNode = null;
	
	if(rootNode instanceof EmptyNode)
	{
	  newNode = new MarkerNode<L>();
	}
	else
	{
	  newNode = new ConcatenationNode<L>(rootNode,new MarkerNode<L>());
	}
	
	return(newNode);
  }
  
  protected FSALabelTransitionInterface<L> addLabelTransition(MutableFSAInterface<L> fsa, FSAStateInterface<L> startState, FSAStateInterface<L> endState, L label)
  {
    return(fsa.addTransition(startState, label, endState));
  }
  
  /**
   * Hook for the argument array passed to addState; here it is used only for the marker-only start
   * state.
   */
  protected Object[] getCreateArgs(MutableFSAInterface<L> fsa, TreeNode<L> node)
  {
	return(new Object[]{});
  }
  
  /**
   * Dispatches to the case method for the node's type, passing nodeArray as the argument, then
   * returns the info that case filled in.
   */
  public REtoDFAInfo generateNodeInfo(TreeNode<L> node, List<TreeNode<L>> nodeArray) throws REVisitorException
  {
    REtoDFAInfo info = null;
	
	node.apply(this,nodeArray);

	info = getNodeInfo(node);
	
	return(info);
  }
  
  /**
   * Lazily creates an empty info, so a case method can fetch its own record first and followpos
   * updates can reach any leaf already numbered.
   */
  protected REtoDFAInfo getNodeInfo(TreeNode<L> node)
  {
	REtoDFAInfo info = nodeToInfo_.get(node);

	if(info == null)
	{
	  info = new REtoDFAInfo();
	  nodeToInfo_.put(node,info);
	}
	
	return(info);
  }
  
  protected void setUp(RE<L> re, MutableFSAInterface<L> fsa) throws REException
  {
	// The case methods here cover only choice, concatenation, epsilon, Kleene star, label and
	// marker nodes, so the RE is converted first, then simplified so that an EMPTY (for example
	// from a class set that matches no label) is left only as the whole tree.
	theRE_ = new RESimplifier<L>(re.getFactory()).simplify(
	    new ExtendedREToREConverter<L>(re.getFactory()).convert(re));
	nodeToInfo_ = new HashMap<TreeNode<L>, REtoDFAInfo>();
  }

  protected void tearDown()
  {
	theRE_ = null;
	nodeToInfo_ = null;
  }
    
  /**
   * Nullable if either branch is; firstpos and lastpos are unions built on clones, so the
   * children's sets stay unchanged.
   */
  public void caseChoiceNode(ChoiceNode<L> choiceNode, Object o) throws REVisitorException
  {
	List<TreeNode<L>> nodeArray = (List<TreeNode<L>>) o;
	TreeNode<L> leftChild = null;
	TreeNode<L> rightChild = null;
	REtoDFAInfo info = getNodeInfo(choiceNode);
	REtoDFAInfo leftChildInfo = null;
	REtoDFAInfo rightChildInfo = null;

    TreeNode.trace("Generating node info for " + this);

	leftChildInfo = generateNodeInfo(leftChild = choiceNode.getLeftChild(),nodeArray);
	rightChildInfo = generateNodeInfo(rightChild = choiceNode.getRightChild(),nodeArray);
	   
	info.setNullable(leftChildInfo.getNullable() || rightChildInfo.getNullable());

	info.setFirstPos((BitSet)leftChildInfo.getFirstPos().clone());
	info.getFirstPos().or(rightChildInfo.getFirstPos());

	info.setLastPos((BitSet)leftChildInfo.getLastPos().clone());
	info.getLastPos().or(rightChildInfo.getLastPos());	  
  }
  
  public void caseConcatenationNode(ConcatenationNode<L> concatenationNode, Object o) throws REVisitorException
  {
    List<TreeNode<L>> nodeArray = (List<TreeNode<L>>) o;
    TreeNode<L> leftChild = null;
    TreeNode<L> rightChild = null;
    REtoDFAInfo info = getNodeInfo(concatenationNode);
    REtoDFAInfo leftChildInfo = null;
    REtoDFAInfo rightChildInfo = null;

    TreeNode.trace("Generating node info for " + this);
    
    leftChildInfo = generateNodeInfo(leftChild = concatenationNode.getLeftChild(),nodeArray);
    rightChildInfo = generateNodeInfo(rightChild = concatenationNode.getRightChild(),nodeArray);
    
    info.setNullable(leftChildInfo.getNullable() && rightChildInfo.getNullable());

    // A nullable left side lets the right side's first positions also start a match; otherwise the
    // left's set is shared by reference, not copied.
    if(leftChildInfo.getNullable())
    {
      info.setFirstPos((BitSet)leftChildInfo.getFirstPos().clone());
      info.getFirstPos().or(rightChildInfo.getFirstPos());
    }
    else
    {
      info.setFirstPos(leftChildInfo.getFirstPos());
    }
    
    if(rightChildInfo.getNullable())
    {
      info.setLastPos((BitSet)leftChildInfo.getLastPos().clone());
      info.getLastPos().or(rightChildInfo.getLastPos());
    }
    else
    {
      info.setLastPos(rightChildInfo.getLastPos());
    }

	// Each position that can end the left side is followed by every position that can start the
	// right side; for a;b with a at 0 and b at 1, followpos(0) gains {1}.
	for(int i = 0; i < leftChildInfo.getLastPos().size(); i++)
	{
      if(leftChildInfo.getLastPos().get(i))
	  {
	    getNodeInfo(nodeArray.get(i)).getFollowPos().or(rightChildInfo.getFirstPos());
	  }
	}
  }
  
  public void caseEpsilonNode(EpsilonNode<L> epsilonNode, Object o)
  {
    List<TreeNode<L>> nodeArray = (List<TreeNode<L>>) o;
    REtoDFAInfo info = getNodeInfo(epsilonNode);
    
    TreeNode.trace("Generating node info for " + this);
    
    info.setFollowPos(new BitSet());

    // Epsilon takes a slot in nodeArray but stays out of every firstpos and lastpos, so its index
    // never enters a state set.
    info.setDfsID(nodeArray.size());
    nodeArray.add(epsilonNode);
	
    info.setNullable(true);

    info.setFirstPos(new BitSet());
    
    info.setLastPos(new BitSet());
  }

  public void caseKleeneStarNode(KleeneStarNode<L> kleeneStarNode, Object o) throws REVisitorException
  {
    List<TreeNode<L>> nodeArray = (List<TreeNode<L>>) o;
    TreeNode<L> leftChild = null;
    REtoDFAInfo info = getNodeInfo(kleeneStarNode);
    REtoDFAInfo leftChildInfo = null;
    
    TreeNode.trace("Generating node info for " + this);

    leftChildInfo = generateNodeInfo(leftChild = kleeneStarNode.getChild(),nodeArray);
	   
    info.setNullable(true);
    
    // The star shares its child's sets by reference, so mutating them in place later would change
    // the child's sets too.
    info.setFirstPos(leftChildInfo.getFirstPos());
    info.setLastPos(leftChildInfo.getLastPos());

    BitSet lastPos = info.getLastPos();
    
    // Looping: each last position is followed by each first position; for a* with a at 0,
    // followpos(0) becomes {0}.
    for (int i = lastPos.nextSetBit(0); i >= 0; i = lastPos.nextSetBit(i+1))
	{
	  getNodeInfo(nodeArray.get(i)).getFollowPos().or(info.getFirstPos());
	}
  }
  
  public void caseLabelNode(LabelNode<L> labelNode, Object o)
  {
	List<TreeNode<L>> nodeArray = (List<TreeNode<L>>) o;
    
    REtoDFAInfo info = getNodeInfo(labelNode);

	TreeNode.trace("Generating node info for " + this);
	
	info.setFollowPos(new BitSet());

    info.setDfsID(nodeArray.size());
    nodeArray.add(labelNode);
	
    info.setNullable(false);
    
    info.setFirstPos(new BitSet());
    info.setLastPos(new BitSet());
	
	// A label leaf's only first and last position is its own index.
	info.getFirstPos().set(info.getDfsID());
	info.getLastPos().set(info.getDfsID());
  }
  
  /**
   * Numbered like a label leaf, but since it is not a LabelNode no transition ever follows it; its
   * index only marks accepting sets.
   */
  public void caseMarkerNode(MarkerNode<L> markerNode, Object o)
  {
	List<TreeNode<L>> nodeArray = (List<TreeNode<L>>) o;
    
    REtoDFAInfo info = getNodeInfo(markerNode);

	TreeNode.trace("Generating node info for " + this);
	
	info.setFollowPos(new BitSet());
	
	info.setDfsID(nodeArray.size());
	nodeArray.add(markerNode);

	info.setNullable(false);

	info.setFirstPos(new BitSet());
	info.setLastPos(new BitSet());

	info.getFirstPos().set(info.getDfsID());
	info.getLastPos().set(info.getDfsID());
  }
}
