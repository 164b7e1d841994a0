// Stand-in for the graph library, written from the project's callers.
package y.view;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

import y.base.EdgeCursor;
import y.base.NodeCursor;

/**
 * Shows a {@link Graph2D}: its edges, then its nodes, then the drawables, on white. The view point
 * is the world point at the upper-left corner, and the zoom the number of pixels a world unit
 * takes. Mouse events go to the view modes added. Changes of the graph, the view point and the
 * zoom are told to property change listeners as "Graph2D", "ViewPoint" and "Zoom".
 */
public class Graph2DView extends JComponent implements ViewContainer {
  private Graph2D graph;
  private double viewX;
  private double viewY;
  private double zoom = 1;
  private final List drawables = new ArrayList();

  public Graph2DView() {
    this(new Graph2D(), null);
  }

  public Graph2DView(Graph2D graph, ViewMode mode) {
    this.graph = graph;
    setOpaque(true);
    if (mode != null) {
      addViewMode(mode);
    }
  }

  public Graph2D getGraph2D() {
    return graph;
  }

  public void setGraph2D(Graph2D graph) {
    Graph2D old = this.graph;
    this.graph = graph;
    firePropertyChange("Graph2D", old, graph);
    repaint();
  }

  public void addViewMode(ViewMode mode) {
    mode.view = this;
    addMouseListener(mode);
    addMouseMotionListener(mode);
  }

  public void addDrawable(Drawable drawable) {
    drawables.add(drawable);
  }

  /**
   * The component that paints the graph, which is this view itself.
   */
  public JComponent char_() {
    return this;
  }

  /**
   * This view has no scroll bars, so there is no policy to set.
   */
  public void setScrollBarPolicy(int vertical, int horizontal) {
  }

  /**
   * This view paints every detail at every zoom, so there is no threshold to set.
   */
  public void setPaintDetailThreshold(double zoom) {
  }

  /**
   * This view always paints the same way, so there is no mode to set.
   */
  public void setSecureDrawingMode(boolean secure) {
  }

  public void updateView() {
    repaint();
  }

  double toWorldCoordX(int x) {
    return viewX + x / zoom;
  }

  double toWorldCoordY(int y) {
    return viewY + y / zoom;
  }

  public Point2D getViewPoint2D() {
    return new Point2D.Double(viewX, viewY);
  }

  public void setViewPoint2D(double x, double y) {
    setViewport(x, y, zoom);
  }

  /**
   * Scrolls so that the world point is in the middle of the view.
   */
  public void setCenter(double x, double y) {
    setViewport(x - getWidth() / (2 * zoom), y - getHeight() / (2 * zoom), zoom);
  }

  /**
   * The part of the world that the view shows.
   */
  public Rectangle getVisibleRect() {
    return new Rectangle2D.Double(viewX, viewY, getWidth() / zoom, getHeight() / zoom).getBounds();
  }

  /**
   * Zooms and scrolls so that the nodes, edges and visible labels fill the view, with a margin of
   * 10 world units.
   */
  public void fitContent() {
    Rectangle2D box = null;
    for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
      box = add(box, graph.getRealizer(nc.node()).getBounds());
    }
    for (EdgeCursor ec = graph.edges(); ec.ok(); ec.next()) {
      box = add(box, graph.getRealizer(ec.edge()).getBounds());
    }
    if (box == null || getWidth() == 0 || getHeight() == 0) {
      return;
    }
    box.setRect(box.getX() - 10, box.getY() - 10, box.getWidth() + 20, box.getHeight() + 20);
    double z = Math.min(getWidth() / box.getWidth(), getHeight() / box.getHeight());
    setViewport(box.getCenterX() - getWidth() / (2 * z), box.getCenterY() - getHeight() / (2 * z), z);
  }

  private static Rectangle2D add(Rectangle2D box, Rectangle2D r) {
    if (box == null) {
      return r;
    }
    box.add(r);
    return box;
  }

  public double getZoom() {
    return zoom;
  }

  /**
   * Zooms about the middle of the view.
   */
  public void setZoom(double z) {
    setViewport(viewX + getWidth() / (2 * zoom) - getWidth() / (2 * z),
        viewY + getHeight() / (2 * zoom) - getHeight() / (2 * z), z);
  }

  private void setViewport(double x, double y, double z) {
    Point2D oldPoint = getViewPoint2D();
    double oldZoom = zoom;
    viewX = x;
    viewY = y;
    zoom = z;
    firePropertyChange("ViewPoint", oldPoint, getViewPoint2D());
    firePropertyChange("Zoom", oldZoom, z);
    repaint();
  }

  protected void paintComponent(Graphics graphics) {
    Graphics2D g = (Graphics2D) graphics.create();
    g.setColor(Color.WHITE);
    g.fillRect(0, 0, getWidth(), getHeight());
    g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    g.scale(zoom, zoom);
    g.translate(-viewX, -viewY);
    for (EdgeCursor ec = graph.edges(); ec.ok(); ec.next()) {
      graph.getRealizer(ec.edge()).paint(g);
    }
    for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
      graph.getRealizer(nc.node()).paint(g);
    }
    for (Object d : drawables) {
      ((Drawable) d).paint(g);
    }
    g.dispose();
  }
}
