// Stand-in for the graph library, written from the project's callers.
package y.view;

import java.awt.geom.Rectangle2D;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import y.base.Edge;
import y.base.Node;
import y.layout.LayoutGraph;

/**
 * A graph whose nodes and edges are drawn by their realizers, which also hold their geometry.
 */
public class Graph2D extends LayoutGraph {
  private final Map nodeRealizers = new HashMap();
  private final Map edgeRealizers = new HashMap();

  public Node createNode(NodeRealizer realizer) {
    Node v = createNode();
    nodeRealizers.put(v, realizer);
    return v;
  }

  /**
   * Creates an edge drawn by the given realizer, which is bound to it.
   */
  public Edge createEdge(Node source, Node target, EdgeRealizer realizer) {
    Edge e = createEdge(source, target);
    realizer.graph = this;
    realizer.edge = e;
    edgeRealizers.put(e, realizer);
    return e;
  }

  public NodeRealizer getRealizer(Node v) {
    return (NodeRealizer) nodeRealizers.get(v);
  }

  public EdgeRealizer getRealizer(Edge e) {
    return (EdgeRealizer) edgeRealizers.get(e);
  }

  protected Rectangle2D.Double getFrame(Node v) {
    return getRealizer(v).frame;
  }

  protected List getBendList(Edge e) {
    return getRealizer(e).bends;
  }

  public double getCenterX(Node v) {
    return getRealizer(v).getCenterX();
  }

  public double getCenterY(Node v) {
    return getRealizer(v).getCenterY();
  }

  /**
   * The upper edge of the node.
   */
  public double getY(Node v) {
    return getRealizer(v).getY();
  }

  public double getHeight(Node v) {
    return getRealizer(v).frame.height;
  }

  public void removeEdge(Edge e) {
    super.removeEdge(e);
    edgeRealizers.remove(e);
  }

  public void clear() {
    super.clear();
    nodeRealizers.clear();
    edgeRealizers.clear();
  }
}
