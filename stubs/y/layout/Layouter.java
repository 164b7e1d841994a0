// Stand-in for the graph library, written from the project's callers.
package y.layout;

/**
 * Computes the positions of the nodes and edges of a layout graph.
 */
public interface Layouter {
  boolean canLayout(LayoutGraph graph);

  void doLayout(LayoutGraph graph);
}
