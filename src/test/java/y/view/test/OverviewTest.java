package y.view.test;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;

import junit.framework.TestCase;
import y.view.Graph2D;
import y.view.Graph2DView;
import y.view.Overview;
import y.view.PolyLineEdgeRealizer;
import y.view.ShapeNodeRealizer;

/**
 * The overview shows the whole graph of the view it watches, and dragging its viewport region
 * scrolls that view.
 */
public class OverviewTest extends TestCase {
  private Overview overview;

  public void testShowsGraphAndDragScrollsView() {
    Graph2D graph = new Graph2D();
    ShapeNodeRealizer red = new ShapeNodeRealizer();
    red.setFillColor(Color.RED);
    ShapeNodeRealizer blue = new ShapeNodeRealizer();
    blue.setFillColor(Color.BLUE);
    blue.setCenter(1000, 500);
    graph.createEdge(graph.createNode(red), graph.createNode(blue), new PolyLineEdgeRealizer());
    Graph2DView view = new Graph2DView(graph, null);
    view.setSize(200, 100);
    // the view shows 400,200 to 600,300, away from the nodes
    view.setViewPoint2D(400, 200);

    overview = new Overview(view);
    overview.setSize(100, 100);
    BufferedImage image = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);
    overview.paint(image.getGraphics());
    assertTrue(overview.getVisibleRect().contains(graph.getBoundingBox()));
    assertTrue(shows(image, Color.RED));
    assertTrue(shows(image, Color.BLUE));

    // a drag that starts outside the viewport region does nothing
    drag(300, 250, 310, 250);
    assertEquals(new Point2D.Double(400, 200), view.getViewPoint2D());
    // dragging the region 10 pixels right scrolls the view by 10 overview pixels
    double pixel = overview.getVisibleRect().getWidth() / 100;
    drag(500, 250, 500 + 10 * pixel, 250);
    assertEquals(400 + 10 * pixel, view.getViewPoint2D().getX(), 0.5);
    assertEquals(200, view.getViewPoint2D().getY(), 0.5);
  }

  /** Drags the mouse in the overview between two world points. */
  private void drag(double fromX, double fromY, double toX, double toY) {
    send(MouseEvent.MOUSE_PRESSED, fromX, fromY);
    send(MouseEvent.MOUSE_DRAGGED, toX, toY);
    send(MouseEvent.MOUSE_RELEASED, toX, toY);
  }

  private void send(int id, double x, double y) {
    double zoom = overview.getWidth() / overview.getVisibleRect().getWidth();
    Point2D viewPoint = overview.getViewPoint2D();
    int px = (int) Math.round((x - viewPoint.getX()) * zoom);
    int py = (int) Math.round((y - viewPoint.getY()) * zoom);
    overview.dispatchEvent(new MouseEvent(overview, id, 0, MouseEvent.BUTTON1_DOWN_MASK, px, py, 1, false,
        MouseEvent.BUTTON1));
  }

  private static boolean shows(BufferedImage image, Color color) {
    for (int x = 0; x < image.getWidth(); x++) {
      for (int y = 0; y < image.getHeight(); y++) {
        if (image.getRGB(x, y) == color.getRGB()) {
          return true;
        }
      }
    }
    return false;
  }
}
