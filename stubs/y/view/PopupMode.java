// Stand-in for the graph library, written from the project's callers.
package y.view;

import javax.swing.JPopupMenu;

import y.base.Edge;
import y.base.Node;

/**
 * Makes the popup menus for nodes, edges and edge labels; here there is none (null), a subclass
 * makes them.
 */
public class PopupMode extends ViewMode {
  public JPopupMenu getNodePopup(Node v) {
    return null;
  }

  public JPopupMenu getEdgePopup(Edge e) {
    return null;
  }

  public JPopupMenu getEdgeLabelPopup(EdgeLabel label) {
    return null;
  }
}
