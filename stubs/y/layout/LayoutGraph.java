// Stand-in for the graph library, written from the project's callers.
package y.layout;

import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import y.base.DataProvider;
import y.base.Edge;
import y.base.EdgeCursor;
import y.base.Graph;
import y.base.Node;
import y.base.NodeCursor;
import y.base.YCursor;
import y.geom.YPoint;
import y.geom.YPointPath;

/**
 * A graph whose nodes have a frame (upper-left corner and size, 30 x 30 at 0,0 when created) and
 * whose edges have bends, from source to target.
 */
public class LayoutGraph extends Graph {
  private final Map frames = new HashMap();
  private final Map bends = new HashMap();

  /**
   * The frame of the node, which the caller may change.
   */
  protected Rectangle2D.Double getFrame(Node v) {
    Rectangle2D.Double frame = (Rectangle2D.Double) frames.get(v);
    if (frame == null) {
      frame = new Rectangle2D.Double(0, 0, 30, 30);
      frames.put(v, frame);
    }
    return frame;
  }

  /**
   * The bends of the edge as a list of {@link YPoint}s, which the caller may change.
   */
  protected List getBendList(Edge e) {
    List points = (List) bends.get(e);
    if (points == null) {
      points = new ArrayList();
      bends.put(e, points);
    }
    return points;
  }

  public YPoint getLocation(Node v) {
    Rectangle2D.Double frame = getFrame(v);
    return new YPoint(frame.x, frame.y);
  }

  public void setLocation(Node v, YPoint location) {
    Rectangle2D.Double frame = getFrame(v);
    frame.x = location.getX();
    frame.y = location.getY();
  }

  public YPointPath getPoints(Edge e) {
    return new YPointPath(getBendList(e));
  }

  public void setPoints(Edge e, YPointPath path) {
    List points = getBendList(e);
    points.clear();
    for (YCursor c = path.cursor(); c.ok(); c.next()) {
      points.add(c.current());
    }
  }

  /**
   * The smallest rectangle holding the frames of the shown nodes and the bends of the shown edges.
   */
  public Rectangle getBoundingBox() {
    Rectangle2D box = null;
    for (NodeCursor nc = nodes(); nc.ok(); nc.next()) {
      box = add(box, getFrame(nc.node()));
    }
    for (EdgeCursor ec = edges(); ec.ok(); ec.next()) {
      for (Object p : getBendList(ec.edge())) {
        box = add(box, new Rectangle2D.Double(((YPoint) p).getX(), ((YPoint) p).getY(), 0, 0));
      }
    }
    return box == null ? new Rectangle() : box.getBounds();
  }

  private static Rectangle2D add(Rectangle2D box, Rectangle2D r) {
    if (box == null) {
      return (Rectangle2D) r.clone();
    }
    box.add(r);
    return box;
  }

  /**
   * No data provider can be registered with this stand-in, so there is none for any key.
   */
  public DataProvider getDataProvider(Object key) {
    return null;
  }
}
