package laser.alphabetinterface;

import java.util.Iterator;
import java.util.Set;

import laser.alphabetinterface.event.AlphabetChangeManager;
import laser.artifactinterface.ArtifactInterface;
import laser.util.Annotatable;

/**
 * An Alphabet is a set of non-null Labels. An Alphabet may automatically
 * expand in size as new labels get added. A Alphabet maintains a name and
 * optionally annotations.
 */
public interface AlphabetInterface
  <L extends LabelInterface>
  extends
  AlphabetFactoryInterface<L>,
  ArtifactInterface,
  Cloneable, Set<L>, Annotatable
{
  /**
   * Returns a copy of this Alphabet.
   *
   * @return An Alphabet with every Label from this Alphabet
   * @see AlphabetFactoryInterface#createAlphabetInterface
   * @see #getCreateAlphabetArgs
   */
  public AlphabetInterface<L> clone ();

  /**
   * Get the name of this Alphabet.
   *
   * @return Name of this Alphabet; may be null.
   */
  public String getName ();

  /**
   * Set the name of this Alphabet.
   *
   * @param name An optional name of this Alphabet
   */
  public void setName (String name);

  /**
   * Returns an iterator over the labels in this alphabet sorted lexically.
   *
   * @return an iterator over the labels in this alphabet sorted lexically
   */
  public Iterator<L> sortedIterator ();

  /**
   * Gets the change manager for this alphabet
   *
   * @return the change manager for this alphabet
   */
  public AlphabetChangeManager<L> getChangeManager ();
}
