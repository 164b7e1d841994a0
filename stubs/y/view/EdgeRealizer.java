// Stand-in for the graph library, written from the project's callers.
package y.view;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Path2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import y.base.Edge;
import y.geom.YPoint;

/**
 * Draws an edge: a line from its source point over its bends to its target point, cut off at the
 * outlines of both nodes, with its arrow at the target end and its labels. The source and target
 * points are relative to the centres of the nodes (0,0 when created); bends are absolute.
 */
public abstract class EdgeRealizer {
  Graph2D graph;
  Edge edge;
  final List bends = new ArrayList();
  private final List labels = new ArrayList();
  private YPoint sourcePoint = new YPoint(0, 0);
  private YPoint targetPoint = new YPoint(0, 0);
  private Arrow arrow;
  private LineType lineType = LineType.LINE_1;
  private Color lineColor = Color.BLACK;
  boolean visible = true;

  public void setArrow(Arrow arrow) {
    this.arrow = arrow;
  }

  public void setLineType(LineType lineType) {
    this.lineType = lineType;
  }

  public void setLineColor(Color color) {
    lineColor = color;
  }

  /**
   * A hidden edge is neither painted nor hit, nor are its labels.
   */
  public void setVisible(boolean visible) {
    this.visible = visible;
  }

  public void addLabel(EdgeLabel label) {
    labels.add(label);
    label.bindRealizer(this);
  }

  public int labelCount() {
    return labels.size();
  }

  public EdgeLabel getLabel(int i) {
    return (EdgeLabel) labels.get(i);
  }

  public void appendBend(double x, double y) {
    bends.add(new YPoint(x, y));
  }

  public YPoint getSourcePoint() {
    return sourcePoint;
  }

  public void setSourcePoint(YPoint p) {
    sourcePoint = p;
  }

  public YPoint getTargetPoint() {
    return targetPoint;
  }

  public void setTargetPoint(YPoint p) {
    targetPoint = p;
  }

  /**
   * The line through the given points (the ends, with the bends between them), before it is cut
   * at the nodes.
   */
  abstract Point2D[] route(Point2D[] points);

  /**
   * The line as drawn, from the source node's outline to the target node's.
   */
  Point2D[] path() {
    NodeRealizer source = graph.getRealizer(edge.source());
    NodeRealizer target = graph.getRealizer(edge.target());
    Point2D[] points = new Point2D[bends.size() + 2];
    points[0] = new Point2D.Double(source.getCenterX() + sourcePoint.getX(), source.getCenterY() + sourcePoint.getY());
    for (int i = 0; i < bends.size(); i++) {
      YPoint bend = (YPoint) bends.get(i);
      points[i + 1] = new Point2D.Double(bend.getX(), bend.getY());
    }
    points[points.length - 1] = new Point2D.Double(target.getCenterX() + targetPoint.getX(),
        target.getCenterY() + targetPoint.getY());
    List line = new ArrayList();
    Collections.addAll(line, route(points));
    cut(line, source);
    Collections.reverse(line);
    cut(line, target);
    Collections.reverse(line);
    return (Point2D[]) line.toArray(new Point2D[line.size()]);
  }

  /**
   * Replaces the points at the start of the line that lie in the node by the point where the line
   * leaves it. A line wholly inside the node stays.
   */
  private static void cut(List line, NodeRealizer node) {
    int i = 0;
    while (i < line.size() && node.contains(((Point2D) line.get(i)).getX(), ((Point2D) line.get(i)).getY())) {
      i++;
    }
    if (i == 0 || i == line.size()) {
      return;
    }
    Point2D in = (Point2D) line.get(i - 1);
    Point2D out = (Point2D) line.get(i);
    for (int k = 0; k < 30; k++) {
      Point2D mid = new Point2D.Double((in.getX() + out.getX()) / 2, (in.getY() + out.getY()) / 2);
      if (node.contains(mid.getX(), mid.getY())) {
        in = mid;
      } else {
        out = mid;
      }
    }
    line.subList(0, i).clear();
    line.add(0, out);
  }

  public void paint(Graphics2D g) {
    if (!visible) {
      return;
    }
    Point2D[] p = path();
    Path2D line = new Path2D.Double();
    line.moveTo(p[0].getX(), p[0].getY());
    for (int i = 1; i < p.length; i++) {
      line.lineTo(p[i].getX(), p[i].getY());
    }
    g.setColor(lineColor);
    g.setStroke(lineType);
    g.draw(line);
    if (arrow != null) {
      arrow.paint(g, p[p.length - 2], p[p.length - 1]);
    }
    for (int i = 0; i < labelCount(); i++) {
      getLabel(i).paint(g);
    }
  }

  /**
   * The distance from the point to the drawn line.
   */
  double distance(double x, double y) {
    Point2D[] p = path();
    double d = Double.MAX_VALUE;
    for (int i = 1; i < p.length; i++) {
      d = Math.min(d, Line2D.ptSegDist(p[i - 1].getX(), p[i - 1].getY(), p[i].getX(), p[i].getY(), x, y));
    }
    return d;
  }

  /**
   * The drawn line and the visible labels.
   */
  Rectangle2D getBounds() {
    Point2D[] p = path();
    Rectangle2D r = new Rectangle2D.Double(p[0].getX(), p[0].getY(), 0, 0);
    for (int i = 1; i < p.length; i++) {
      r.add(p[i]);
    }
    for (int i = 0; i < labelCount(); i++) {
      if (getLabel(i).isVisible()) {
        r.add(getLabel(i).getBox());
      }
    }
    return r;
  }
}
