// Stand-in for the graph library, written from the project's callers.
package y.view;

import java.awt.geom.Point2D;

/**
 * Draws an edge as a curve from its source to its target (bends are not used), whose middle lies
 * ratio times the distance of the ends away from the straight line: a negative ratio bulges to the
 * right of the edge's direction as seen on the screen, so up for an edge from right to left and to
 * the left for an edge going down. The ratio is 0.4 when created.
 */
public class ArcEdgeRealizer extends EdgeRealizer {
  private float ratio = 0.4F;

  public float getRatio() {
    return ratio;
  }

  public void setRatio(float ratio) {
    this.ratio = ratio;
  }

  Point2D[] route(Point2D[] points) {
    Point2D a = points[0];
    Point2D b = points[points.length - 1];
    // control point of a quadratic curve, twice as far off the line as the curve's middle
    double cx = (a.getX() + b.getX()) / 2 + 2 * ratio * (b.getY() - a.getY());
    double cy = (a.getY() + b.getY()) / 2 - 2 * ratio * (b.getX() - a.getX());
    Point2D[] curve = new Point2D[25];
    for (int i = 0; i < curve.length; i++) {
      double t = i / (double) (curve.length - 1);
      double u = 1 - t;
      curve[i] = new Point2D.Double(u * u * a.getX() + 2 * u * t * cx + t * t * b.getX(),
          u * u * a.getY() + 2 * u * t * cy + t * t * b.getY());
    }
    return curve;
  }
}
