/*
 * Maps each distinct set of leaf positions to one automaton state and keeps the not-yet-expanded
 * sets on a stack. add creates a state only for a set not seen before. It names the state q plus
 * its ID, marks it accepting when the set holds the marker index lastNode_, and pushes the set.
 * remove pops sets in last-in first-out order.
 */
package laser.regularlanguage;

import java.util.BitSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

import laser.alphabetinterface.LabelInterface;
import laser.fsainterface.FSAStateInterface;
import laser.fsainterface.MutableFSAInterface;
import laser.regularexpression.TreeNode;

/**
 * Bitset worklist algorithm.
 */
class REtoDFAWorklist<L extends LabelInterface>
{
  private final MutableFSAInterface<L> fsa_;
  /**
   * BitSet keys compare by content, so equal sets reached by different paths share one state; a
   * key must not be mutated after add.
   */
  private final Map<BitSet,FSAStateInterface<L>> fsaStates_;
  private final int lastNode_;
  private final Stack<BitSet> worklist_;

  REtoDFAWorklist(MutableFSAInterface<L> fsa, int lastNode)
  {
    fsa_ = fsa;
	fsaStates_ = new HashMap<BitSet,FSAStateInterface<L>>();
	lastNode_ = lastNode;
    worklist_ = new Stack<BitSet>();
  }
  
  boolean isEmpty()
  {
    return(worklist_.isEmpty());
  }
  
  Object[] getCreateArgs(MutableFSAInterface<L> fsa, BitSet bitSet)
  {
    return(new Object[]{});
  }

  FSAStateInterface<L> add(BitSet bitSet)
  {
    FSAStateInterface<L> state = get(bitSet);

	if(state == null)
	{
	  state = fsa_.addState(getCreateArgs(fsa_,bitSet));
      TreeNode.trace("Creating node: " + bitSet);

	  state.setName("q"+state.getID());
	
	  if(bitSet.get(lastNode_))
	  {
	    state.setAccept(true);
        TreeNode.trace("  Accept Node");
	  }
	
      TreeNode.trace("");
	  
      fsaStates_.put(bitSet,state);
      worklist_.push(bitSet);
	}
	
	return(state);
  }

  FSAStateInterface<L> get(BitSet bitSet)
  {
    return(fsaStates_.get(bitSet));
  }

  BitSet remove()
  {
    return(worklist_.pop());
  }
}
