package laser.alphabetinterface;

/**
 * Indicates a problem in the alphabet interface layer of the
 * system.  Often this exception is used as a wrapper for other
 * exceptions thrown by the implementation of the interface.
 */
public class AlphabetInterfaceException
  extends Exception {
  
  public AlphabetInterfaceException() {
    super();
  }

  public AlphabetInterfaceException(String s) {
    super(s);
  }

  /**
   * Throwable sets the message to the cause's toString, or to null when the cause is null.
   */
  public AlphabetInterfaceException(Throwable cause) {
    super(cause);
  }

  public AlphabetInterfaceException(String s, Throwable cause) {
    super(s, cause);
  }
} // end class
