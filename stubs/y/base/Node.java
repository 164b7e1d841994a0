// Stand-in for the graph library, written from the project's callers.
package y.base;

/**
 * A node of a {@link Graph}.
 */
public class Node {
  final Graph graph;

  Node(Graph graph) {
    this.graph = graph;
  }

  /**
   * The position of this node among the nodes its graph shows now, or -1 once hidden or removed.
   */
  public int index() {
    return graph.nodeList.indexOf(this);
  }
}
