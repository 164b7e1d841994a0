// Stand-in for the graph library, written from the project's callers.
package y.view;

import java.awt.geom.Point2D;

import y.base.Edge;

/**
 * The label of an edge. Its anchor is the start of the drawn edge, at the source node's outline.
 * The free model puts the label at its offset from there; the others put it centred at the middle
 * of the edge, above it, or below it at position 11.
 */
public class EdgeLabel extends YLabel {
  EdgeRealizer realizer;
  private byte position;

  public EdgeLabel() {
  }

  public EdgeLabel(String text) {
    this.text = text;
  }

  public void bindRealizer(EdgeRealizer realizer) {
    this.realizer = realizer;
  }

  public Edge getEdge() {
    return realizer == null ? null : realizer.edge;
  }

  public void setPosition(byte position) {
    this.position = position;
  }

  /**
   * The distance from the anchor, where the model has placed the label.
   */
  public double getOffsetX() {
    return model == FREE ? offsetX : getLocation().getX() - realizer.path()[0].getX();
  }

  public double getOffsetY() {
    return model == FREE ? offsetY : getLocation().getY() - realizer.path()[0].getY();
  }

  Point2D getLocation() {
    Point2D[] path = realizer.path();
    if (model == FREE) {
      return new Point2D.Double(path[0].getX() + offsetX, path[0].getY() + offsetY);
    }
    double half = 0;
    for (int i = 1; i < path.length; i++) {
      half += path[i - 1].distance(path[i]) / 2;
    }
    int i = 1;
    while (i < path.length - 1 && path[i - 1].distance(path[i]) < half) {
      half -= path[i - 1].distance(path[i]);
      i++;
    }
    double t = half / Math.max(path[i - 1].distance(path[i]), 1e-9);
    double x = path[i - 1].getX() + t * (path[i].getX() - path[i - 1].getX());
    double y = path[i - 1].getY() + t * (path[i].getY() - path[i - 1].getY());
    return new Point2D.Double(x - getWidth() / 2, position == 11 ? y + 2 : y - 2 - getHeight());
  }
}
