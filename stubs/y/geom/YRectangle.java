// Stand-in for the graph library, written from the project's callers.
package y.geom;

/**
 * An immutable rectangle given by its upper-left corner and its size.
 */
public class YRectangle {
  private final double x;
  private final double y;
  private final double width;
  private final double height;

  public YRectangle(double x, double y, double width, double height) {
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
  }

  public double getX() {
    return x;
  }

  public double getY() {
    return y;
  }

  public double getWidth() {
    return width;
  }

  public double getHeight() {
    return height;
  }

  public String toString() {
    return "X: " + x + " Y: " + y + " W: " + width + " H: " + height;
  }
}
