package laser.qrl.qfsa;

import java.io.Serializable;

import laser.alphabetinterface.LabelInterface;
import laser.qrl.Quantifier;

/**
 * Holds the {@code Quantifier} of a quantified automaton; used by both the mutable and
 * the runnable QFSA classes.
 *
 * @param <L> the type of {@code Label} over which the automaton is defined
 */
class QFSA<L extends LabelInterface> 
  implements
    Cloneable,
    Serializable {

  private static final long serialVersionUID = 3257285816379193652L;
  private Quantifier quantifier_;

  /**
   * The quantifier may be null here, since the mutable and runnable classes create the holder with
   * null.
   */
  QFSA(Quantifier quantifier) {
    setQuantifier(quantifier);
  }

  /**
   * Returns the {@code quantifier_}.
   */
  Quantifier getQuantifier() {
    return quantifier_;
  }
 
  /**
   * Sets the {@code quantifier_}.
   */
  void setQuantifier(Quantifier quantifier) {
    this.quantifier_ = quantifier;
  }

  /**
   * Copies the {@code quantifier_} of the given {@code qfsa}.
   */
  protected void copyQuantifier(QFSAInterface<L> qfsa) {
    // Copies whatever the source holds, null included.
    setQuantifier(qfsa.getQuantifier());
  }

  /**
   * Returns a QFSADotWriter.
   */
  QFSADotWriter<L> getDotWriter() {
    return new QFSADotWriter<L>();
  }

  @Override
  public QFSA<L> clone() {
    // Only the enum reference is copied, and enum constants are shared, so the clone holds the
    // same quantifier without sharing any mutable state.
    return new QFSA<L>(getQuantifier());
  }
}
