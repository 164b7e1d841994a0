package laser.fsainterface;

/**
 * Indicates a problem in the FSA interface layer of the
 * system.  Often this exception is used as a wrapper for other
 * exceptions thrown by the implementation of the interface.
 */
public class FSAInterfaceException
  extends Exception {

  public FSAInterfaceException() {
    super();
  }

  public FSAInterfaceException(String s) {
    super(s);
  }

  public FSAInterfaceException(Throwable cause) {
    super(cause);
  }

  public FSAInterfaceException(String s, Throwable cause) {
    super(s, cause);
  }
} // end class
