// Stand-in for the graph library, written from the project's callers.
package y.base;

/**
 * A directed edge of a {@link Graph}.
 */
public class Edge {
  final Graph graph;
  final Node source;
  final Node target;

  Edge(Graph graph, Node source, Node target) {
    this.graph = graph;
    this.source = source;
    this.target = target;
  }

  /**
   * The position of this edge among the edges its graph shows now, or -1 once hidden or removed.
   */
  public int index() {
    return graph.edgeList.indexOf(this);
  }

  public Node source() {
    return source;
  }

  public Node target() {
    return target;
  }
}
