// Stand-in for the graph library, written from the project's callers.
package y.algo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import y.base.Edge;
import y.base.EdgeCursor;
import y.base.Graph;
import y.base.Node;
import y.base.NodeCursor;
import y.base.NodeMap;

public class GraphConnectivity {
  /**
   * Finds the connected components of the graph, edge directions ignored. Stores the component
   * number (0 to k-1) of each node in compNum and returns k.
   */
  public static int connectedComponents(Graph graph, NodeMap compNum) {
    Map neighbours = new HashMap();
    for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
      neighbours.put(nc.node(), new ArrayList());
    }
    for (EdgeCursor ec = graph.edges(); ec.ok(); ec.next()) {
      Edge e = ec.edge();
      ((List) neighbours.get(e.source())).add(e.target());
      ((List) neighbours.get(e.target())).add(e.source());
    }

    Set seen = new HashSet();
    int k = 0;
    for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
      if (seen.add(nc.node())) {
        List queue = new ArrayList();
        queue.add(nc.node());
        for (int i = 0; i < queue.size(); i++) {
          Node v = (Node) queue.get(i);
          compNum.setInt(v, k);
          for (Object w : (List) neighbours.get(v)) {
            if (seen.add(w)) {
              queue.add(w);
            }
          }
        }
        k++;
      }
    }
    return k;
  }
}
