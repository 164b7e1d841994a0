package laser.qrl.qfsa;

import java.util.List;

import laser.alphabetinterface.LabelInterface;
import laser.dotgraph.DotAttribute;
import laser.fsainterface.FSADotWriter;

/**
 * A class to produce Graphviz (*.dot) representations of QFSAs.
 * 
 * @param <L>
 *            the type of {@code Label} in the {@code AbstractFSA} labeling the
 *            transitions
 */
public class QFSADotWriter<L extends LabelInterface> extends FSADotWriter<L> {

  /**
   * {@inheritDoc}
   * <p>
   * Adds the quantifier, if set, to the graph attributes.
   */
  @Override
  public List<DotAttribute> getDotGraphAttributes(Object existingObject) {
    // The cast throws ClassCastException for objects that are not a QFSAInterface.
    QFSAInterface<L> qfsa = (QFSAInterface<L>)existingObject;
    List<DotAttribute> atts = super.getDotGraphAttributes(qfsa);
    // The quantifier may be null; it is then left out.
    if (qfsa.getQuantifier() != null) {
      // Added after the base attributes, using the enum constant name such as ALL or NONE, not the
      // short name.
      atts.add(new DotAttribute("quantifier", qfsa.getQuantifier().toString()));
    }
    return atts;
  }
}
