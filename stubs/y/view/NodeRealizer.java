// Stand-in for the graph library, written from the project's callers.
package y.view;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

/**
 * Draws a node and holds its frame (30 x 30 at 0,0 when created), fill colour and label.
 */
public abstract class NodeRealizer {
  final Rectangle2D.Double frame = new Rectangle2D.Double(0, 0, 30, 30);
  Color fillColor = Color.WHITE;
  NodeLabel label;

  public double getX() {
    return frame.x;
  }

  public double getY() {
    return frame.y;
  }

  public double getCenterX() {
    return frame.getCenterX();
  }

  public double getCenterY() {
    return frame.getCenterY();
  }

  /**
   * Sets the size; the upper-left corner stays.
   */
  public void setSize(double width, double height) {
    frame.width = width;
    frame.height = height;
  }

  public void setLocation(double x, double y) {
    frame.x = x;
    frame.y = y;
  }

  public void setCenter(double x, double y) {
    setLocation(x - frame.width / 2, y - frame.height / 2);
  }

  public void setFillColor(Color color) {
    fillColor = color;
  }

  public void setLabel(NodeLabel label) {
    this.label = label;
    label.realizer = this;
  }

  public void paint(Graphics2D g) {
    paintNode(g);
  }

  protected abstract void paintNode(Graphics2D g);

  public boolean contains(double x, double y) {
    return frame.contains(x, y);
  }

  /**
   * The frame and the label's box.
   */
  Rectangle2D getBounds() {
    Rectangle2D r = (Rectangle2D) frame.clone();
    if (label != null) {
      r.add(label.getBox());
    }
    return r;
  }
}
