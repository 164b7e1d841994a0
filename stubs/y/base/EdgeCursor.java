// Stand-in for the graph library, written from the project's callers.
package y.base;

public interface EdgeCursor extends YCursor {
  Edge edge();
}
