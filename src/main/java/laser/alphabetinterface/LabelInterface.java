package laser.alphabetinterface;

import java.io.Serializable;

/**
 * A Label is a unique identifier in an Alphabet.  There may be
 * no two identical labels within an Alphabet.  Labels have
 * a string representation and a token which is unique within
 * a labels Alphabet.  There is a one-to-one mapping of tokens
 * to string representations. Labels are immutable;  string
 * representations and annotations may not change.
 *
 * @param <L> Type of LabelInterface that extends this interface
 */
public interface LabelInterface
  <L extends LabelInterface>
  extends Cloneable, Comparable<L>, Serializable
{
  /**
   * Returns a copy of this label, typed as the implementing type.
   */
  public L clone ();

}
