// Stand-in for the graph library, written from the project's callers.
package y.view;

import java.awt.Graphics2D;
import java.awt.geom.Path2D;
import java.awt.geom.Point2D;

/**
 * The head of an edge: DELTA is a filled triangle, 10 long and 8 wide.
 */
public class Arrow {
  public static final Arrow DELTA = new Arrow();

  private Arrow() {
  }

  /**
   * Paints the arrow with its tip at the end of the segment from..tip.
   */
  void paint(Graphics2D g, Point2D from, Point2D tip) {
    double length = from.distance(tip);
    if (length == 0) {
      return;
    }
    double ux = (tip.getX() - from.getX()) / length;
    double uy = (tip.getY() - from.getY()) / length;
    double bx = tip.getX() - 10 * ux;
    double by = tip.getY() - 10 * uy;
    Path2D head = new Path2D.Double();
    head.moveTo(tip.getX(), tip.getY());
    head.lineTo(bx - 4 * uy, by + 4 * ux);
    head.lineTo(bx + 4 * uy, by - 4 * ux);
    head.closePath();
    g.fill(head);
  }
}
