// Stand-in for the graph library, written from the project's callers.
package y.base;

/**
 * A cursor over a sequence of objects, movable both ways.
 */
public interface YCursor {
  boolean ok();

  void next();

  void prev();

  void toFirst();

  void toLast();

  int size();

  Object current();
}
