// Stand-in for the graph library, written from the project's callers.
package y.util;

/**
 * Debug output, printed to System.err only when the system property y.debug is true.
 */
public class D {
  public D() {
  }

  public static void bug(Object source, String message) {
    bug(source.getClass().getName() + ": " + message);
  }

  public static void bug(String message) {
    if (Boolean.getBoolean("y.debug")) {
      System.err.println(message);
    }
  }
}
