package y.layout.test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import junit.framework.TestCase;
import y.base.Edge;
import y.base.Node;
import y.geom.YPoint;
import y.geom.YPointPath;
import y.layout.ComponentLayouter;
import y.layout.LayoutGraph;
import y.layout.Layouter;

/**
 * ComponentLayouter lays out each connected component alone with its core and arranges the
 * components in rows without overlap.
 */
public class ComponentLayouterTest extends TestCase {
  public void testComponentsInRows() {
    LayoutGraph g = new LayoutGraph();
    Node a1 = node(g, 0, 0);
    Node a2 = node(g, 40, 0);
    g.createEdge(a1, a2);
    // a second component over the first, with a bend at 100,100
    Node b1 = node(g, 10, 10);
    Node b2 = node(g, 50, 10);
    Node b3 = node(g, 10, 50);
    Edge e = g.createEdge(b1, b2);
    g.createEdge(b3, b1);
    Vector bend = new Vector();
    bend.add(new YPoint(100, 100));
    g.setPoints(e, new YPointPath(bend));

    final List seen = new ArrayList();
    Layouter core = new Layouter() {
      public boolean canLayout(LayoutGraph graph) {
        return true;
      }

      public void doLayout(LayoutGraph graph) {
        seen.add(graph.nodeCount() + "/" + graph.edgeCount());
      }
    };
    new ComponentLayouter(core).doLayout(g);

    assertEquals(Arrays.asList(new String[] {"2/1", "3/2"}), seen);
    assertEquals(5, g.nodeCount());
    assertEquals(3, g.edgeCount());
    // A is 70 x 30 and B 90 x 90 with its bend; with the spacing of 45 B goes to a second row
    assertLocation(0, 0, g.getLocation(a1));
    assertLocation(40, 0, g.getLocation(a2));
    assertLocation(0, 75, g.getLocation(b1));
    assertLocation(0, 115, g.getLocation(b3));
    YPoint p = (YPoint) g.getPoints(e).cursor().current();
    assertLocation(90, 165, p);
  }

  private static Node node(LayoutGraph g, double x, double y) {
    Node v = g.createNode();
    g.setLocation(v, new YPoint(x, y));
    return v;
  }

  private static void assertLocation(double x, double y, YPoint p) {
    assertEquals(x, p.getX(), 1e-9);
    assertEquals(y, p.getY(), 1e-9);
  }
}
