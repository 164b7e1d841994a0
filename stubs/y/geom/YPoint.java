// Stand-in for the graph library, written from the project's callers.
package y.geom;

/**
 * An immutable point.
 */
public class YPoint {
  private final double x;
  private final double y;

  public YPoint(double x, double y) {
    this.x = x;
    this.y = y;
  }

  public double getX() {
    return x;
  }

  public double getY() {
    return y;
  }
}
