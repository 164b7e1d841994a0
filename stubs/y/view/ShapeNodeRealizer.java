// Stand-in for the graph library, written from the project's callers.
package y.view;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.Ellipse2D;

/**
 * Draws a node as a filled rectangle, or as an ellipse for shape type 2, with a black outline and
 * its label.
 */
public class ShapeNodeRealizer extends NodeRealizer {
  private byte shapeType;

  public void setShapeType(byte type) {
    shapeType = type;
  }

  private Shape shape() {
    return shapeType == 2 ? new Ellipse2D.Double(frame.x, frame.y, frame.width, frame.height) : frame;
  }

  /**
   * Leaves g with the outline's black colour and 1 pixel solid stroke.
   */
  protected void paintNode(Graphics2D g) {
    Shape s = shape();
    if (fillColor != null) {
      g.setColor(fillColor);
      g.fill(s);
    }
    if (label != null) {
      label.paint(g);
    }
    g.setColor(Color.BLACK);
    g.setStroke(LineType.LINE_1);
    g.draw(s);
  }

  public boolean contains(double x, double y) {
    return shape().contains(x, y);
  }
}
