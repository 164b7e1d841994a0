package laser.regularlanguage;

import java.util.List;

import laser.alphabetinterface.LabelInterface;
import laser.fsainterface.FSAEpsilonTransitionInterface;
import laser.fsainterface.FSAFactoryInterface;
import laser.fsainterface.FSAInterfaceException;
import laser.fsainterface.FSALabelTransitionInterface;
import laser.fsainterface.FSAStateInterface;
import laser.fsainterface.MutableFSAInterface;
import laser.regularexpression.AbstractREVisitor;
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

/**
 * A class that can convert
 * a {@link RE regular expression}
 * into an {@link laser.fsainterface.FSAInterface FSA} called an NFA
 * (non-deterministic finite automaton) with a single start state
 * and a single accept state.
 *
 * <P>The NFA is built recursively from simpler NFAs
 * in the same way the RE is built from simpler REs:
 * each node of the RE tree yields an NFA with a new start state
 * and a new accept state, connected to the NFAs of its child nodes
 * by epsilon transitions.
 *
 * <P>To handle choice(NFA1, NFA2), add the following:
 * <OL>
 * <LI>an epsilon transition directed from
 * the new start state to NFA1's and NFA2's respective start states</LI>
 * <LI>an epsilon transition directed from the respective accept states of
 * NFA1 and NFA2 to the new accept state</LI>
 * </OL>
 *
 * To handle concatenate(NFA1, NFA2), add
 * an epsilon transition directed from
 * the accept state of NFA1
 * to the start state of NFA2.
 * The start state for the new NFA is the start state of NFA1,
 * and the new accept state is the accept state of NFA2.
 *
 * To handle star(NFA1), add the following:
 * <OL>
 * <LI>an epsilon transition directed from
 * the new start state to the start state of NFA1</LI>
 * <LI>an epsilon transition directed from
 * the accept state of NFA1 to the new accept state</LI>
 * <LI>an epsilon transition directed from
 * the new start state to the new accept state</LI>
 * <LI>an epsilon transition directed from
 * the new accept state to the new start state</LI>
 * </OL>
 *
 * @param <L> the {@link LabelInterface class of labels} in the
 *        {@link RE regular expression} to be converted
 */
public class REtoNFAConverter<L extends LabelInterface>
extends AbstractREVisitor<L> {

  /**
   * {@link RLFactory} used to build the resulting {@link laser.fsainterface.FSAInterface}.
   */
  private final RLFactory<L> rlFactory_;

  /**
   * {@link FSAFactoryInterface} used to build the resulting {@link laser.fsainterface.FSAInterface}.
   */
   private final FSAFactoryInterface<L> fsaFactory_;

  /**
   * {@link MutableFSAInterface} used while building the return value.
   * To be used only within the {@link #convert} method
   * (including methods called by {@link #convert}).
   * Set to null when {@link #convert} completes.
   */
   private MutableFSAInterface<L> fsa_;

  /**
   * Constructs an <B>REtoNFAConverter</B> from the given
   * {@link RLFactory} and {@link FSAFactoryInterface}.
   * @param rlfi the {@link RLFactory} that supplies the creation arguments
   *        for the resulting {@link laser.fsainterface.FSAInterface}
   * @param fsafi the {@link FSAFactoryInterface} 
   *        used to build the resulting {@link laser.fsainterface.FSAInterface}
   * @throws IllegalArgumentException if {@code rlfi} or {@code fsafi} is null
   */
  public REtoNFAConverter(RLFactory<L> rlfi, FSAFactoryInterface<L> fsafi) {
    // fsa_ stays null until convert starts a build.
    super();
    if (rlfi == null) {
      throw new IllegalArgumentException("The RL factory must be non-null.");
    }
    if (fsafi == null) {
      throw new IllegalArgumentException("The FSA factory must be non-null.");
    }
    rlFactory_ = rlfi;
    fsaFactory_ = fsafi;
    // Leave fsa_ null.
  }

  /**
   * Builds an {@link MutableFSAInterface FSA} that is equivalent to the given
   * {@link RE regular expression}.
   * @param thisRE a non-null, well-formed {@link RE regular expression}
   * @return an {@link MutableFSAInterface FSA} that is equivalent to
   *         {@code thisRE}
   * @throws IllegalArgumentException if {@code thisRE} is null or not
   *         well-formed
   * @throws FSAInterfaceException if an error related to building an
   *         {@link laser.fsainterface.FSAInterface} occurs
   * @throws laser.regularexpression.REException if an error related to
   *         building a {@link laser.regularexpression.RE} occurs
   */
  public synchronized MutableFSAInterface<L> convert(RE<L> thisRE)
  throws FSAInterfaceException, REException {
    if (thisRE == null) {
      throw new IllegalArgumentException("The RE must be non-null.");
    }
    List<?> errors = thisRE.checkWellFormed();
    if (errors != null) {
      throw new IllegalArgumentException("The RE must be well-formed: " + errors);
    }
    // fsa_ must exist before the walk, since every case method and both transition helpers add to
    // it.
    fsa_ = fsaFactory_.createMutableFSAInterface(thisRE.getAlphabet(),
                                           rlFactory_.getCreateFSAArgs(thisRE));
    fsa_.setName(thisRE.getName());
    fsa_.setDescription(thisRE.getDescription());
    // Each node except a concatenation adds exactly two states. For example, (a|b)* gives 2+2 for
    // the labels, 2 for the choice and 2 for the star, 8 in all.
    REtoNFAInfo results = convert(thisRE.getRegularExpression());
    FSAStateInterface<L> s = results.getStart();
    FSAStateInterface<L> a = results.getAccept();
    // A local copy lets fsa_ be cleared before returning while the built FSA is still returned.
    MutableFSAInterface<L> fsa = fsa_;
    // Only the root NFA's start and accept are marked; inner accept states stay non-accepting and
    // are left through epsilon transitions.
    fsa.setStartState(s);
    a.setAccept(true);
    // Cleared only on normal completion; if the walk throws, fsa_ keeps the partial FSA until the
    // next convert replaces it.
    fsa_ = null;
    return fsa;
  }

  /**
   * Converts the given RE subtree into an NFA,
   * and returns the start and accept states of that NFA.
   * @param t the {@link TreeNode} at the root of the RE to convert
   * @return the start and accept states of the NFA obtained by converting
   *         the RE tree rooted at {@code t}
   * @throws REVisitorException if any error occurs during the visit
   */
   protected REtoNFAInfo convert(TreeNode<L> t) throws REVisitorException {
     // The result is read straight after the visit; callers keep it in locals before visiting
     // another node, since the next visit sets its own result.
     t.apply(this, null);
     return (REtoNFAInfo) getResult();
   }

  /**
   * Gets the additional arguments necessary to construct a new FSA
   * state with the given {@link laser.fsainterface.MutableFSAInterface fsa}
   * and {@link TreeNode node} used in the RE tree to be converted.
   * @param fsa the resulting {@link laser.fsainterface.MutableFSAInterface}
   * @param node the {@link TreeNode} in the RE tree to be converted whose
   *        conversion caused this method to be called
   * @return the array of additional arguments necessary to create a new FSA state;
   *         by default, this method returns an array having length 0
   */
   protected Object[] getCreateArgsForState(MutableFSAInterface<L> fsa,
     TreeNode<L> node) {
     // Called once per new state with the node that caused it, so a subclass can attach per-node
     // data; a new empty array is returned each time.
     return new Object[0];
   }

  /**
   * Adds an epsilon transition to the resulting FSA
   * from the given from state to the given to state.
   * @param from the desired from state of the added epsilon transition
   * @param to the desired to state of the added epsilon transition
   * @return the epsilon transition corresponding to the given from state
   *         and to state
   */
  protected FSAEpsilonTransitionInterface<L> addEpsilonTransition(
    FSAStateInterface<L> from, FSAStateInterface<L> to) {
    // The transition helpers are the overridable points through which every transition of the
    // result is added.
    return fsa_.addEpsilonTransition(from, to);
  }

  /**
   * Adds a transition to the resulting FSA
   * from the given from state to the given to state
   * and on the given label.
   * @param from the desired from state of the added transition
   * @param to the desired to state of the added transition
   * @param label the desired label on the added transition
   * @return the transition corresponding to the given from state
   *         and to state
   */
  protected FSALabelTransitionInterface<L> addLabelTransition(
    FSAStateInterface<L> from, FSAStateInterface<L> to, L label) {
    // The FSA takes the label between the two states, unlike this method's parameters.
    return fsa_.addTransition(from, label, to);
  }

  /**
   * {@inheritDoc}
   * <P>For <B>ChoiceNode</B>s,
   * the result is the NFA
   * involving two new states and four new epsilon transitions added to
   * the existing NFAs
   * corresponding to the left and right child nodes of
   * the given {@link ChoiceNode}.
   * @throws REVisitorException if any error occurs during the visit
   */
  @Override
  public void caseChoiceNode(ChoiceNode<L> node, Object arg) throws REVisitorException {

    // The left subtree is converted first, so its states are created before the right subtree's.
    REtoNFAInfo leftInfo = convert(node.getLeftChild());
    FSAStateInterface<L> leftStart = leftInfo.getStart();
    FSAStateInterface<L> leftAccept = leftInfo.getAccept();

    REtoNFAInfo rightInfo = convert(node.getRightChild());
    FSAStateInterface<L> rightStart = rightInfo.getStart();
    FSAStateInterface<L> rightAccept = rightInfo.getAccept();

    FSAStateInterface<L> start = null;
    FSAStateInterface<L> accept = null;
    // The new states are created after both children, so they come after all child states in
    // creation order.
    start = fsa_.addState(getCreateArgsForState(fsa_, node));
    accept = fsa_.addState(getCreateArgsForState(fsa_, node));
    
    // Add an epsilon transition from start to left and right starts:
    addEpsilonTransition(start, leftStart);
    // Choice adds four epsilon transitions in total: two out of the new start and two into the new
    // accept.
    addEpsilonTransition(start, rightStart);

    // Add an epsilon transition from left and right accepts to accept:
    addEpsilonTransition(leftAccept, accept);
    addEpsilonTransition(rightAccept, accept);
    
    setResult(new REtoNFAInfo(start, accept));
  }

  /**
   * {@inheritDoc}
   * <P>For <B>ConcatenationNode</B>s,
   * the result is the NFA
   * involving one new epsilon transition added to
   * the existing NFAs
   * corresponding to the left and right child nodes of
   * the given {@link ConcatenationNode}.
   * @throws REVisitorException if any error occurs during the visit
   */
  @Override
  public void caseConcatenationNode(ConcatenationNode<L> node, Object arg) throws REVisitorException {

    REtoNFAInfo leftInfo = convert(node.getLeftChild());
    FSAStateInterface<L> leftStart = leftInfo.getStart();
    FSAStateInterface<L> leftAccept = leftInfo.getAccept();

    REtoNFAInfo rightInfo = convert(node.getRightChild());
    FSAStateInterface<L> rightStart = rightInfo.getStart();
    FSAStateInterface<L> rightAccept = rightInfo.getAccept();

    // Add an epsilon transition from left accept to right start:
    addEpsilonTransition(leftAccept, rightStart);

    // The combined NFA reuses the left start and the right accept.
    setResult(new REtoNFAInfo(leftStart, rightAccept));
  }

  /**
   * {@inheritDoc}
   * <P>For <B>EmptyNode</B>s,
   * the result is an NFA of two new, unconnected states,
   * which accepts no string.
   * @throws REVisitorException if any error occurs during the visit
   */
  @Override
  public void caseEmptyNode(EmptyNode<L> node, Object arg) throws REVisitorException {
    FSAStateInterface<L> start = null;
    FSAStateInterface<L> accept = null;
    // No transition links the two states, so the accept state is unreachable and the NFA accepts
    // no string.
    start = fsa_.addState(getCreateArgsForState(fsa_, node));
    accept = fsa_.addState(getCreateArgsForState(fsa_, node));
    setResult(new REtoNFAInfo(start, accept));
  }

  /**
   * {@inheritDoc}
   * <P>For <B>EpsilonNode</B>s,
   * the result is an NFA of two new states
   * connected by an epsilon transition.
   * @throws REVisitorException if any error occurs during the visit
   */
  @Override
  public void caseEpsilonNode(EpsilonNode<L> node, Object arg) throws REVisitorException {
    FSAStateInterface<L> start = null;
    FSAStateInterface<L> accept = null;
    start = fsa_.addState(getCreateArgsForState(fsa_, node));
    accept = fsa_.addState(getCreateArgsForState(fsa_, node));
    // Connect the two new states with an epsilon transition:
    addEpsilonTransition(start, accept);
    setResult(new REtoNFAInfo(start, accept));
  }

  /**
   * {@inheritDoc}
   * <P>For <B>KleeneStarNode</B>s,
   * the result is the NFA
   * involving two new states and four new epsilon transitions added to
   * the existing NFA corresponding to the given {@link KleeneStarNode}'s
   * child node.
   * @throws REVisitorException if any error occurs during the visit
   */
  @Override
  public void caseKleeneStarNode(KleeneStarNode<L> node, Object arg) throws REVisitorException {

    REtoNFAInfo childInfo = convert(node.getChild());
    FSAStateInterface<L> childStart = childInfo.getStart();
    FSAStateInterface<L> childAccept = childInfo.getAccept();

    FSAStateInterface<L> start = null;
    FSAStateInterface<L> accept = null;
    start = fsa_.addState(getCreateArgsForState(fsa_, node));
    accept = fsa_.addState(getCreateArgsForState(fsa_, node));

    // Entering and leaving the child only through epsilon transitions keeps the child's own start
    // and accept unmarked.
    addEpsilonTransition(start, childStart);
    addEpsilonTransition(childAccept, accept);
    // The start-to-accept transition allows zero repetitions, so the empty string is accepted.
    addEpsilonTransition(start, accept);
    // The accept-to-start transition allows repetition; for example, star(a) has 4 states, 4
    // epsilon transitions and one label transition, and accepts "", "a", "aa".
    addEpsilonTransition(accept, start);
    setResult(new REtoNFAInfo(start, accept));
  }

  /**
   * {@inheritDoc}
   * <P>For <B>LabelNode</B>s,
   * the result is an NFA of two new states
   * connected by a transition on the node's label.
   * @throws REVisitorException if any error occurs during the visit
   */
  @Override
  public void caseLabelNode(LabelNode<L> node, Object arg) throws REVisitorException {
    // Create two new states:
    FSAStateInterface<L> start = 
      fsa_.addState(getCreateArgsForState(fsa_, node));
    FSAStateInterface<L> accept = 
      fsa_.addState(getCreateArgsForState(fsa_, node));
    // The label is taken unchanged from the node.
    addLabelTransition(start, accept, node.getLabel());
    setResult(new REtoNFAInfo(start, accept));
  }

  /**
   * Contains information about an NFA, namely, its start and accept states.
   * Objects of this class are the results set by the <I>caseXXX</I> methods
   * in {@link REtoNFAConverter}.
   */
   class REtoNFAInfo {

    /**
     * The new start state of the NFA constructed during the
     * conversion of an RE.
     */
    private FSAStateInterface<L> start_;

    /**
     * The new accept state of the NFA constructed during the
     * conversion of an RE.
     */
    private FSAStateInterface<L> accept_;

    /**
     * Constructs an <B>REtoNFAInfo</B> 
     * from the given start state and accept state.
     * @param start the new start state of the NFA constructed during the
     *              conversion of an RE
     * @param accept the new accept state of the NFA constructed during the
     *               conversion of an RE
     */
    REtoNFAInfo(FSAStateInterface<L> start, FSAStateInterface<L> accept) {
      // The fields are set only here, so an info object names the same pair of states for its
      // whole life.
      super();
      start_ = start;
      accept_ = accept;
    }

    /**
     * Returns the new start state of the NFA constructed during the
     * conversion of an RE.
     * @return the new start state of the NFA constructed during the
     * conversion of an RE.
     */
    FSAStateInterface<L> getStart() {
      return start_;
    }

    /**
     * Returns the new accept state of the NFA constructed during the
     * conversion of an RE.
     * @return the new accept state of the NFA constructed during the
     * conversion of an RE.
     */
    FSAStateInterface<L> getAccept() {
      return accept_;
    }

  }

}
