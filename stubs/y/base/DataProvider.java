// Stand-in for the graph library, written from the project's callers.
package y.base;

/**
 * Gives a value for each data holder, such as a node or an edge.
 */
public interface DataProvider {
  Object get(Object dataHolder);

  boolean getBool(Object dataHolder);
}
