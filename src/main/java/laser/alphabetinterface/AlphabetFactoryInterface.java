package laser.alphabetinterface;

/**
 * An interface for creating Alphabet objects.
 */
public interface AlphabetFactoryInterface
  <L extends LabelInterface>
{
  /**
   * Create a label that is valid for a set of alphabets
   *
   * @param initialValue The initial value of the label (as a String);
   * may not be null
   * @return An instance of the specified LabelInterface
   * @throws IllegalArgumentException If the specified initial value is
   * null
   * @throws AlphabetInterfaceException If the implementing class does
   * not allow a extra valued labels.
   */
  public L createLabelInterface (String initialValue)
    throws AlphabetInterfaceException;

  /**
   * Create the Alphabet object.
   *
   * @param args Arguments that are passed to the implementation of the constructor.
   * (see getCreateAlphabetArgs)
   * @return A newly created Alphabet.
   * @throws AlphabetInterfaceException If the underlying implementation
   * throws an exception.
   */
  public AlphabetInterface<L> createAlphabetInterface (Object ... args)
    throws AlphabetInterfaceException;

  /**
   * Retrieve the arguments which are used to create an instance of
   * the Alphabet.
   *
   * @param a The Alphabet for which we are getting the arguments.
   * @return The arguments which can be passed to createAlphabetInterface to
   * create an Alphabet identical to the passed alphabet.
   */
  public Object[] getCreateAlphabetArgs (AlphabetInterface<L> a);

  /**
   * Return true if the label is valid in this Alphabet. A valid label is not
   * null and a string representation is within the Alphabet.
   *
   * This method always returns true if the implementation allows
   * automatic expansion of the Alphabet.
   *
   * @param o The label to be checked.
   * @return True if the label is valid in this Alphabet.
   */
  public boolean isValidLabel (String o);

  /**
   * Return an Alphabet which is unmodifiable.
   *
   * @param a - the Alphabet for which to return an unmodifiable view
   * @return An unmodifiable view of the specified Alphabet
   */
  public AlphabetInterface<L> unmodifiableAlphabet (AlphabetInterface<L> a);

}
