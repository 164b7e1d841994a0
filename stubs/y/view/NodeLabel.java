// Stand-in for the graph library, written from the project's callers.
package y.view;

import java.awt.geom.Point2D;

/**
 * The label of a node: in the free model at its offset from the node's upper-left corner, else
 * centred in the node.
 */
public class NodeLabel extends YLabel {
  NodeRealizer realizer;

  public NodeLabel(String text, byte model) {
    this.text = text;
    this.model = model;
  }

  Point2D getLocation() {
    if (model == FREE) {
      return new Point2D.Double(realizer.getX() + offsetX, realizer.getY() + offsetY);
    }
    return new Point2D.Double(realizer.getCenterX() - getWidth() / 2, realizer.getCenterY() - getHeight() / 2);
  }
}
