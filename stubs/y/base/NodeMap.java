// Stand-in for the graph library, written from the project's callers.
package y.base;

/**
 * Holds an int for each node of a graph.
 */
public interface NodeMap {
  int getInt(Object node);

  void setInt(Object node, int value);
}
