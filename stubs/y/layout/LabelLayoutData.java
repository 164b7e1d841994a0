// Stand-in for the graph library, written from the project's callers.
package y.layout;

/**
 * The position of a label.
 */
public class LabelLayoutData {
  private double x;
  private double y;

  public double getX() {
    return x;
  }

  public double getY() {
    return y;
  }

  public void setLocation(double x, double y) {
    this.x = x;
    this.y = y;
  }
}
