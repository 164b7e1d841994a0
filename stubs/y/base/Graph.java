// Stand-in for the graph library, written from the project's callers.
package y.base;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A directed graph. Hidden nodes and edges stay part of the graph but are left out of its
 * cursors and counts until they are unhidden.
 */
public class Graph {
  final List nodeList = new ArrayList();
  final List edgeList = new ArrayList();

  public Node createNode() {
    Node v = new Node(this);
    nodeList.add(v);
    return v;
  }

  public Edge createEdge(Node source, Node target) {
    Edge e = new Edge(this, source, target);
    edgeList.add(e);
    return e;
  }

  public void removeEdge(Edge e) {
    edgeList.remove(e);
  }

  /**
   * Removes all nodes and edges.
   */
  public void clear() {
    edgeList.clear();
    nodeList.clear();
  }

  public NodeCursor nodes() {
    return new ListCursor(nodeList);
  }

  public EdgeCursor edges() {
    return new ListCursor(edgeList);
  }

  public int nodeCount() {
    return nodeList.size();
  }

  public int edgeCount() {
    return edgeList.size();
  }

  public boolean isEmpty() {
    return nodeList.isEmpty();
  }

  public void hide(Node v) {
    nodeList.remove(v);
  }

  public void hide(Edge e) {
    edgeList.remove(e);
  }

  public void unhide(Node v) {
    if (!nodeList.contains(v)) {
      nodeList.add(v);
    }
  }

  public void unhide(Edge e) {
    if (!edgeList.contains(e)) {
      edgeList.add(e);
    }
  }

  public NodeMap createNodeMap() {
    return new NodeMap() {
      private final Map values = new HashMap();

      public int getInt(Object node) {
        Integer i = (Integer) values.get(node);
        return i == null ? 0 : i.intValue();
      }

      public void setInt(Object node, int value) {
        values.put(node, Integer.valueOf(value));
      }
    };
  }

  /**
   * The maps of {@link #createNodeMap()} hold nothing the graph must release.
   */
  public void disposeNodeMap(NodeMap map) {
  }
}
