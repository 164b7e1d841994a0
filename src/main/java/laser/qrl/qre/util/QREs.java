package laser.qrl.qre.util;

import java.io.File;
import java.io.IOException;
import java.io.Reader;

import laser.alphabetinterface.AlphabetInterface;
import laser.alphabetinterface.LabelInterface;
import laser.fsainterface.FSAInterfaceException;
import laser.qrl.Quantifier;
import laser.qrl.qfsa.MutableQFSAInterface;
import laser.qrl.qfsa.RunnableQFSAInterface;
import laser.qrl.qfsa.util.QFSAs;
import laser.qrl.qre.QRE;
import laser.qrl.util.QRLs;
import laser.regularexpression.RE;
import laser.regularexpression.REException;
import laser.regularexpression.util.REPair;
import laser.regularexpression.util.RegularExpressions;
import laser.util.InconsistentObjectError;

/**
 * A utilities class for performing common operations on <code>QRE</code>s.
 * 
 * @param L
 *            the class of the labels used to label transitions in the QREs
 *            and QRLs produced or considered by this class.
 */
public class QREs<L extends LabelInterface> extends
                                           RegularExpressions<L> {

  /**
   * Utilities instance to perform common operations on <code>QFSA</code>s
   * and <code>QDFA</code>s.
   */
  private final QFSAs<L> qfsaUtils_;

  /**
   * Utilities instance to perform common operations on <code>QRE</code>s and
   * <code>QRL</code>s.
   */
  private final QRLs<L> qrlUtils_;

  /**
   * Constructs a <code>QREs</code> using the given <code>QFSAs</code> and
   * <code>QRLs</code> instances to perform the common utility operations on
   * <code>QRE</code>s, <code>QFSA</code>s, <code>QDFA</code>s, and
   * <code>QRL</code>s.
   * 
   * @param qfsaUtils
   *            the <code>QFSAs</code> instance to perform common operations
   *            on <code>QFSA</code>s and <code>QDFA</code>s.
   * @param qrlUtils
   *            the <code>QRLs</code> instance to perform common operations
   *            on <code>QRE</code>s and <code>QRL</code>s.
   */
  public QREs(final QFSAs<L> qfsaUtils, final QRLs<L> qrlUtils) {
    super(qrlUtils.getREFactory());

    if (qfsaUtils == null) {
      throw new IllegalArgumentException("The QFSAs must be non-null.");
    }
    if (qrlUtils == null) {
      throw new IllegalArgumentException("The QRLs must be non-null.");
    }

    qfsaUtils_ = qfsaUtils;
    qrlUtils_ = qrlUtils;
  }

  /**
   * Restricts every inherited operation that calls checkClass to QRE arguments.
   */
  @Override
  protected void checkClass(final RE re) {
    if (!(re instanceof QRE)) {
      throw new IllegalArgumentException("The RE must be a QRE.");
    }
  }

  /**
   * Returns an instance of <code>QREReader</code> with the underlying
   * <code>QREFactory</code> for this class.
   * 
   * @return an instance of <code>QREReader</code> with the underlying
   *         <code>QREFactory</code> for this class.
   */
  @Override
  protected QREReader<L> createREReader() {
    // The reader builds QREs with the same factory as this utilities instance.
    return new QREReader<>(reFactory_);
  }

  @Override
  protected QREWriter<L> createREWriter() {
    // Each call returns a fresh writer.
    return new QREWriter<>();
  }

  /**
   * Flips the second QRE when its quantifier differs from the first one's.
   */
  @Override
  protected REPair<L> normalize(final RE<L> qre, RE<L> otherQRE) {
    Quantifier quantifier;
    Quantifier otherQuantifier;

    // Both arguments must be QREs, and the first must have a non-null quantifier for the equals
    // call below.
    quantifier = ((QRE<L>) qre).getQuantifier();
    otherQuantifier = ((QRE<L>) otherQRE).getQuantifier();

    // Only the second QRE is flipped, so after this step both members of the pair carry the first
    // QRE's quantifier.
    if (!quantifier.equals(otherQuantifier)) {
      otherQRE = flip((QRE<L>) otherQRE);
    }

    return new REPair<>(qre, otherQRE);
  }

  /**
   * These overrides narrow the return type to QRE; each cast relies on the factory given to the
   * superclass producing QREs.
   */
  @Override
  public QRE<L> concatenation(RE<L> firstQRE, RE<L> secondQRE) {
    return (QRE<L>) super.concatenation(firstQRE, secondQRE);
  }

  @Override
  public QRE<L> empty(AlphabetInterface<L> alphabet,
                      Object... properties) {
    return (QRE<L>) super.empty(alphabet, properties);
  }

  @Override
  public QRE<L> epsilon(AlphabetInterface<L> alphabet,
                        Object... properties) {
    return (QRE<L>) super.epsilon(alphabet, properties);
  }

  @Override
  public QRE<L> label(L label, AlphabetInterface<L> alphabet,
                      Object... properties) {
    return (QRE<L>) super.label(label, alphabet, properties);
  }

  @Override
  public QRE<L> star(RE<L> qre) {
    return (QRE<L>) super.star(qre);
  }

  @Override
  public QRE<L> union(RE<L> firstQRE, RE<L> secondQRE) {
    return (QRE<L>) super.union(firstQRE, secondQRE);
  }

  @Override
  public QRE<L> convertExtendedREtoRE(RE<L> re) throws REException {
    return (QRE<L>) super.convertExtendedREtoRE(re);
  }

  /**
   * Returns the QRE obtained by converting the given QRE to a QFSA,
   * flipping that QFSA and converting the result back to a QRE.
   */
  public QRE<L> flip(QRE<L> qre) {
    Object flippedRunnableFSA;

    try {
      // The conversion to an automaton goes through the QRL utilities, while the flip itself goes
      // through the QFSA utilities.
      MutableQFSAInterface<L> qdfa = qrlUtils_.convertREtoFSA(qre);

      flippedRunnableFSA = qfsaUtils_.flip(qdfa).getRunnableFSA();

      // The runnable form is cast so it can be converted back into a QRE.
      return qrlUtils_.convertFSAtoRE((RunnableQFSAInterface<L>) flippedRunnableFSA);

    } catch (FSAInterfaceException e) {
      throw new InconsistentObjectError(qre, e);
    } catch (REException e) {
      throw new InconsistentObjectError(qre, e);
    }
  }

  @Override
  public QRE<L> simplify(RE<L> re) throws REException {
    return (QRE<L>) super.simplify(re);
  }

  /*
   * (non-Javadoc)
   * 
   * @see laser.regularexpression.util.RegularExpressions#read(java.io.File)
   */
  @Override
  @SuppressWarnings("unchecked")
  public QRE<L> read(File file) throws IOException, REException {
    return (QRE<L>) super.read(file);
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * laser.regularexpression.util.RegularExpressions#read(java.io.Reader)
   */
  @Override
  @SuppressWarnings("unchecked")
  public QRE<L> read(Reader in) throws IOException, REException {
    return (QRE<L>) super.read(in);
  }
}
