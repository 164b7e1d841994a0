// Stand-in for the graph library, written from the project's callers.
package y.base;

/**
 * A cursor over a sequence of objects.
 */
public interface YCursor {
  boolean ok();

  void next();

  void toFirst();

  Object current();
}
