// Stand-in for the graph library, written from the project's callers.
package y.view;

import y.base.Edge;
import y.base.EdgeCursor;
import y.base.Node;
import y.base.NodeCursor;

/**
 * What lies at a point of a graph, each kind found on its own: the topmost node and visible edge
 * label that hold it, and the nearest visible edge within 3 units. Null where there is none.
 */
public class HitInfo {
  private Node hitNode;
  private Edge hitEdge;
  private EdgeLabel hitEdgeLabel;

  public HitInfo(Graph2D graph, double x, double y) {
    double nearest = 3;
    for (EdgeCursor ec = graph.edges(); ec.ok(); ec.next()) {
      EdgeRealizer r = graph.getRealizer(ec.edge());
      if (r.visible) {
        for (int i = 0; i < r.labelCount(); i++) {
          if (r.getLabel(i).isVisible() && r.getLabel(i).getBox().contains(x, y)) {
            hitEdgeLabel = r.getLabel(i);
          }
        }
        double d = r.distance(x, y);
        if (d <= nearest) {
          nearest = d;
          hitEdge = ec.edge();
        }
      }
    }
    for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
      if (graph.getRealizer(nc.node()).contains(x, y)) {
        hitNode = nc.node();
      }
    }
  }

  public Node getHitNode() {
    return hitNode;
  }

  public Edge getHitEdge() {
    return hitEdge;
  }

  public EdgeLabel getHitEdgeLabel() {
    return hitEdgeLabel;
  }
}
