package laser.regularexpression.util;

import laser.alphabetinterface.LabelInterface;
import laser.regularexpression.ChoiceNode;
import laser.regularexpression.ClassSetNode;
import laser.regularexpression.ConcatenationNode;
import laser.regularexpression.DotNode;
import laser.regularexpression.EmptyNode;
import laser.regularexpression.EpsilonNode;
import laser.regularexpression.Exponent;
import laser.regularexpression.ExponentNode;
import laser.regularexpression.KleenePlusNode;
import laser.regularexpression.KleeneStarNode;
import laser.regularexpression.LabelNode;
import laser.regularexpression.NotClassSetNode;
import laser.regularexpression.OptionNode;
import laser.regularexpression.RE;
import laser.regularexpression.REException;
import laser.regularexpression.REFactory;
import laser.regularexpression.REVisitorException;
import laser.regularexpression.TreeNode;

/**
 * This class simplifies a regular expression by
 * trying to remove all sub-expressions that correspond to
 * the empty language.
 *
 * @param <L> the type of labels that occur in the regular expressions.
 */
public class RESimplifier<L extends LabelInterface>
extends AbstractREConverter<L> {
    /**
     * Constructs a regular expression simplifier
     * that creates new regular expressions using the given factory.
     *
     * @param reFactory the factory used to create new regular expressions.
     * It must be non-null.
     */
    public RESimplifier(REFactory<L> reFactory) {
        super(reFactory);
    }


    /**
     * Simplifies the given regular expression.
     *
     * @param re the regular expression to simplify.
     * It must be non-null.
     * @return the simplified variant of the given regular expression.
     */
    public synchronized RE<L> simplify(RE<L> re) throws REException {
        // Results pass between visits through setResult. Synchronizing keeps two simplifications
        // on one instance from interleaving.
        return convert(re);
    }


    /**
     * Simplifies the descendants of the given node and the
     * node itself.
     *
     * @param node the tree node to simplify. It must be non-null.
     * @return the simplified variant of the given node.
     */
    private TreeNode<L> simplify(TreeNode<L> node) throws REVisitorException {
        return convert(node);
    }

    /**
     * Simplifies the descendants of the given node corresponding to a leaf
     * in a tree.
     *
     * @param node the tree node to simplify. It must be non-null.
     * @return the simplified variant of the given node.
     */
    private TreeNode<L> simplifyLeafNode(TreeNode<L> node) {
        // Leaves contain no sub-expression to remove, so they go through copyTree unchanged in
        // meaning.
        return node.copyTree();
    }

    /**
     * Simplifies the given choice node.
     *
     * @param node the choice node to simplify. It must be non-null.
     * @param _arg an additional argument to convey into the result.
     */
    @Override
    public void caseChoiceNode(ChoiceNode<L> node, Object _arg) throws REVisitorException {
        // Children are simplified before their parent, so an empty language found deep in the tree
        // can propagate upward. For example, (a∅)|b first becomes ∅|b and then b.
        TreeNode<L> left = simplify(node.getLeftChild());
        TreeNode<L> right = simplify(node.getRightChild());
        TreeNode<L> newChoiceNode = null;

        // The empty language is the identity of union: ∅|r = r and r|∅ = r. If both sides are
        // empty, the right EmptyNode is returned and the result stays empty.
        if (left instanceof EmptyNode<?>) { newChoiceNode = right; }
        else if (right instanceof EmptyNode<?>) { newChoiceNode = left; }
        else {
            newChoiceNode = new ChoiceNode<>(left, right); }

        setResult(newChoiceNode);
    }

    /**
     * Simplifies the given class-set node.
     *
     * @param node the class-set node to simplify. It must be non-null.
     * @param _arg an additional argument to convey into the result.
     */
    @Override
    public void caseClassSetNode(ClassSetNode<L> node, Object _arg) throws REVisitorException {
        // Class sets are rebuilt with the same labels. They are never turned into an EmptyNode
        // here, even when they hold no labels.
        setResult(new ClassSetNode<>(node.getLabels()));
    }

    /**
     * Simplifies the given concat node.
     *
     * @param node the concat node to simplify. It must be non-null.
     * @param _arg an additional argument to convey into the result.
     */
    @Override
    public void caseConcatenationNode(ConcatenationNode<L> node, Object _arg) throws REVisitorException {
        TreeNode<L> left = simplify(node.getLeftChild());
        TreeNode<L> right = simplify(node.getRightChild());
        TreeNode<L> newConcatNode = null;

        // The empty language absorbs concatenation: ∅r = r∅ = ∅. This wins over the epsilon rules
        // below.
        if (left instanceof EmptyNode<?>) { newConcatNode = new EmptyNode<L>(); }
        else if (right instanceof EmptyNode<?>) { newConcatNode = new EmptyNode<L>(); }

        TreeNode<L> result = null;
        // Epsilon is the identity of concatenation: εr = r and rε = r.
        if (newConcatNode != null) { result = newConcatNode; }
        else if (left instanceof EpsilonNode<?>) { result = right; }
        else if (right instanceof EpsilonNode<?>) { result = left; }
        else { result = new ConcatenationNode<>(left, right); }

        setResult(result);
    }

    /**
     * Simplifies the given dot node.
     *
     * @param node the dot node to simplify. It must be non-null.
     * @param _arg an additional argument to convey into the result.
     */
    @Override
    public void caseDotNode(DotNode<L> node, Object _arg) throws REVisitorException {
        setResult(simplifyLeafNode(node));
    }

    /**
     * Simplifies the given empty node.
     *
     * @param node the empty node to simplify. It must be non-null.
     * @param _arg an additional argument to convey into the result.
     */
    @Override
    public void caseEmptyNode(EmptyNode<L> node, Object _arg) {
        setResult(simplifyLeafNode(node));
    }

    /**
     * Simplifies the given epsilon node.
     *
     * @param node the epsilon node to simplify. It must be non-null.
     * @param _arg an additional argument to convey into the result.
     */
    @Override
    public void caseEpsilonNode(EpsilonNode<L> node, Object _arg) {
        setResult(simplifyLeafNode(node));
    }

    /**
     * Simplifies the given exponent node.
     *
     * @param node the exponent node to simplify. It must be non-null.
     * @param _arg an additional argument to convey into the result.
     */
    @Override
    public void caseExponentNode(ExponentNode<L> node, Object _arg) throws REVisitorException {
        TreeNode<L> child = simplify(node.getChild());
        Exponent exponent = node.getExponent();
        TreeNode<L> newNode = null;

        // Repeating ∅ yields ε only when zero repetitions are allowed. A low bound of 0 gives ε,
        // and a low bound of 2 gives ∅.
        if (child instanceof EmptyNode<?>) {
            if (exponent.getLow() == 0) { newNode = new EpsilonNode<L>(); }
            else { newNode = new EmptyNode<L>(); }
        } else if (child instanceof EpsilonNode<?>) {
            // Any number of repetitions of ε is still ε, whatever the bounds.
            newNode = new EpsilonNode<L>();
        } else {
            // The exponent is cloned rather than shared with the input node.
            newNode = new ExponentNode<>(child, exponent.clone()); }
        setResult(newNode);
    }

    /**
     * Simplifies the given Kleene-plus node.
     *
     * @param node the Kleene-plus node to simplify. It must be non-null.
     * @param _arg an additional argument to convey into the result.
     */
    @Override
    public void caseKleenePlusNode(KleenePlusNode<L> node, Object _arg) throws REVisitorException {
        TreeNode<L> child = simplify(node.getChild());
        TreeNode<L> newNode = null;

        // ∅+ is ∅ because at least one repetition of nothing is required. ε+ is ε.
        if (child instanceof EmptyNode<?>) { newNode = new EmptyNode<L>(); }
        else if (child instanceof EpsilonNode<?>) { newNode = new EpsilonNode<L>(); }
        else { newNode = new KleenePlusNode<>(child); }
        setResult(newNode);
    }

    /**
     * Simplifies the given Kleene-star node.
     *
     * @param node the Kleene-star node to simplify. It must be non-null.
     * @param _arg an additional argument to convey into the result.
     */
    @Override
    public void caseKleeneStarNode(KleeneStarNode<L> node, Object _arg) throws REVisitorException {
        TreeNode<L> child = simplify(node.getChild());
        TreeNode<L> newNode = null;

        // ∅* is ε because zero repetitions always match the empty word. ε* is ε too.
        if (child instanceof EmptyNode<?>) { newNode = new EpsilonNode<L>(); }
        else if (child instanceof EpsilonNode<?>) { newNode = new EpsilonNode<L>(); }
        else { newNode = new KleeneStarNode<>(child); }
        setResult(newNode);
    }

    /**
     * Simplifies the given label node.
     *
     * @param node the label node to simplify. It must be non-null.
     * @param _arg an additional argument to convey into the result.
     */
    @Override
    public void caseLabelNode(LabelNode<L> node, Object _arg) throws REVisitorException {
        setResult(simplifyLeafNode(node));
    }

    /**
     * Simplifies the given not-class-set node.
     *
     * @param node the not-class-set node to simplify. It must be non-null.
     * @param _arg an additional argument to convey into the result.
     */
    @Override
    public void caseNotClassSetNode(NotClassSetNode<L> node, Object _arg) throws REVisitorException {
        // This cast holds because caseClassSetNode always yields a ClassSetNode.
        ClassSetNode<L> child = (ClassSetNode<L>) simplify(node.getChild());
        setResult(new NotClassSetNode<>(child));
    }

    /**
     * Simplifies the given option node.
     *
     * @param node the option node to simplify. It must be non-null.
     * @param _arg an additional argument to convey into the result.
     */
    @Override
    public void caseOptionNode(OptionNode<L> node, Object _arg) throws REVisitorException {
        TreeNode<L> child = simplify(node.getChild());
        TreeNode<L> newNode = null;

        if (child instanceof EmptyNode<?>) { newNode = new EpsilonNode<L>(); }
        else if (child instanceof EpsilonNode<?>) { newNode = child; }
        else { newNode = new OptionNode<L>(child); }
        setResult(newNode);
    }
}
