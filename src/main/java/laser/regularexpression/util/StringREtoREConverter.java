package laser.regularexpression.util;

import laser.alphabet.StringLabel;
import laser.alphabetinterface.AlphabetInterface;
import laser.alphabetinterface.AlphabetInterfaceException;
import laser.alphabetinterface.LabelInterface;
import laser.regularexpression.AbstractREVisitor;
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
import laser.regularexpression.REVisitorException;
import laser.regularexpression.TreeNode;
import laser.util.InconsistentObjectError;

/**
 * This class converts regular expressions having string labels
 * into other one with arbitrary labels.
 *
 * @param <L> type of labels for the result regular expressions.
 */
public class StringREtoREConverter<L extends LabelInterface>
        extends AbstractREVisitor<StringLabel> {

    /**
     * The alphabet that labels the result regular expressions.
     */
    private AlphabetInterface<L> alphabet_;

    /**
     * Converts the given regular expression.
     *
     * @param re the regular expression to convert. It must be non-null.
     * @param alphabet the alphabet that labels the result regular expressions.
     * It must be non-null.
     * @return the converted regular expression.
     */
    public TreeNode<L> convert
        (TreeNode<StringLabel> re, AlphabetInterface<L> alphabet) {
        if (re == null) {
            throw new IllegalArgumentException
                    ("The given regular expression must be non-null.");
        }
        if (alphabet == null) {
            throw new IllegalArgumentException
                    ("The given alphabet must be non-null.");
        }

        TreeNode<L> result = null;
        // alphabet_ is per-call state read by convert(StringLabel). It is valid only between this
        // line and its reset, so concurrent conversions on one instance would share it.
        alphabet_ = alphabet;
        result = convert(re);
        alphabet_ = null;
        
        return result;
    }

    /**
     * Convert the regular expression rooted at the given node.
     *
     * @param node the root node of the regular expression to convert.
     * It must be non-null.
     * @return the converted regular expression.
     */
    protected TreeNode<L> convert(TreeNode<StringLabel> node) {
        try { node.apply(this, null); }
        catch (REVisitorException ex) {
            // Visitor exceptions are rethrown as the unchecked InconsistentObjectError, so the
            // conversion methods declare no checked exception.
            throw new InconsistentObjectError(node, ex);
        }
        return getResult();
    }

    /**
     * Converts a label to a label of the required type of labels.
     *
     * @param l the label to convert.
     * @return the corresponding label of the required type of labels.
     */
    protected L convert(StringLabel l) {
        L newLabel = null;
        try {
            String strLabel = l.toString();
            // Labels are mapped through their string form. A string the alphabet rejects surfaces
            // as InconsistentObjectError instead of AlphabetInterfaceException.
            newLabel = alphabet_.createLabelInterface(strLabel); }
        catch (AlphabetInterfaceException ex) {
            throw new InconsistentObjectError(this, ex);
        }
        return newLabel;
    }

    /**
     * Returns the converted regular expression.
     *
     * @return the result regular expression.
     */
    @Override
    public TreeNode<L> getResult() {
        // This unchecked cast holds because every result set in this class is a TreeNode<L>.
        return (TreeNode<L>) super.getResult();
    }

    /**
     * Sets the result of a conversion.
     *
     * @param result the result of a conversion. It must be non-null.
     */
    public void setResult(TreeNode<L> result) {
        // The cast to Object selects the inherited setResult(Object). Without it, this overload
        // would call itself forever.
        setResult((Object) result);
    }

    @Override
    public void caseChoiceNode(ChoiceNode<StringLabel> node, Object _arg) {
        // Each convert call overwrites the shared result, so every child is stored in a local
        // before the next child is converted.
        TreeNode<L> leftChild= convert(node.getLeftChild());
        TreeNode<L> rightChild= convert(node.getRightChild());
        setResult(new ChoiceNode<>(leftChild, rightChild));
    }
    
    @Override
    public void caseClassSetNode(ClassSetNode<StringLabel> node, Object _arg) {
        // Labels are converted one at a time and added in the order getLabels returns them.
        ClassSetNode<L> result = new ClassSetNode<>();
        for (StringLabel l : node.getLabels()) { result.addLabel(convert(l)); }
        setResult(result);
    }
    
    @Override
    public void caseConcatenationNode
    (ConcatenationNode<StringLabel> node, Object _arg) {
        TreeNode<L> leftChild= convert(node.getLeftChild());
        TreeNode<L> rightChild= convert(node.getRightChild());
        setResult(new ConcatenationNode<>(leftChild, rightChild));
    }
    
    @Override
    public void caseDotNode(DotNode<StringLabel> node, Object _arg) {
        setResult(new DotNode<L>());
    }
    
    @Override
    public void caseEmptyNode(EmptyNode<StringLabel> node, Object _arg) {
        setResult(new EmptyNode<L>());
    }
    
    @Override
    public void caseEpsilonNode(EpsilonNode<StringLabel> node, Object _arg) {
        setResult(new EpsilonNode<L>());
    }
    
    @Override
    public void caseExponentNode
    (ExponentNode<StringLabel> node, Object _arg) {
        TreeNode<L> child= convert(node.getChild());
        // The exponent is cloned so the new tree does not share it with the source tree.
        Exponent exp = node.getExponent().clone();
        setResult(new ExponentNode<>(child, exp));
    }
    
    @Override
    public void caseKleenePlusNode
    (KleenePlusNode<StringLabel> node, Object _arg) {
        TreeNode<L> child= convert(node.getChild());
        setResult(new KleenePlusNode<>(child));
    }
    
    @Override
    public void caseKleeneStarNode
    (KleeneStarNode<StringLabel> node, Object _arg) {
        TreeNode<L> child= convert(node.getChild());
        setResult(new KleeneStarNode<>(child));
    }
    
    @Override
    public void caseLabelNode(LabelNode<StringLabel> node, Object _arg) {
        L l = convert(node.getLabel());
        setResult(new LabelNode<>(l));
    }

    @Override
    public void caseNotClassSetNode(NotClassSetNode<StringLabel> node, Object _arg) {
        // This cast holds because caseClassSetNode always produces a ClassSetNode.
        ClassSetNode<L> child = (ClassSetNode<L>) convert(node.getChild());
        setResult(new NotClassSetNode<>(child));
    }

    @Override
    public void caseOptionNode(OptionNode<StringLabel> node, Object _arg) {
        TreeNode<L> child= convert(node.getChild());
        setResult(new OptionNode<>(child));
    }
}
