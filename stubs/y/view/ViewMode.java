// Stand-in for the graph library, written from the project's callers.
package y.view;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.SwingUtilities;

/**
 * Handles the mouse on a {@link Graph2DView} it is added to: each event is handed on, in world
 * coordinates, to the method for it, which does nothing here.
 */
public class ViewMode implements MouseListener, MouseMotionListener {
  Graph2DView view;

  public ViewMode() {
  }

  public ViewMode(ViewContainer view) {
    this.view = (Graph2DView) view;
  }

  public double translateX(int x) {
    return view.toWorldCoordX(x);
  }

  public double translateY(int y) {
    return view.toWorldCoordY(y);
  }

  public HitInfo getHitInfo(double x, double y) {
    return new HitInfo(view.getGraph2D(), x, y);
  }

  public void mouseClicked(MouseEvent e) {
    mouseClicked(translateX(e.getX()), translateY(e.getY()));
  }

  public void mousePressed(MouseEvent e) {
    if (SwingUtilities.isLeftMouseButton(e)) {
      mousePressedLeft(translateX(e.getX()), translateY(e.getY()));
    }
  }

  public void mouseDragged(MouseEvent e) {
    if (SwingUtilities.isLeftMouseButton(e)) {
      mouseDraggedLeft(translateX(e.getX()), translateY(e.getY()));
    }
  }

  public void mouseReleased(MouseEvent e) {
    if (SwingUtilities.isLeftMouseButton(e)) {
      mouseReleasedLeft(translateX(e.getX()), translateY(e.getY()));
    }
  }

  public void mouseClicked(double x, double y) {
  }

  public void mousePressedLeft(double x, double y) {
  }

  public void mouseDraggedLeft(double x, double y) {
  }

  public void mouseReleasedLeft(double x, double y) {
  }

  public void mouseEntered(MouseEvent e) {
  }

  public void mouseExited(MouseEvent e) {
  }

  public void mouseMoved(MouseEvent e) {
  }
}
