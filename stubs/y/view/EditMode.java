// Stand-in for the graph library, written from the project's callers.
package y.view;

/**
 * The view mode of a view whose graph the user looks at and points into. This stand-in creates,
 * bends and resizes nothing, so the allow switches have nothing to turn off. Its popup mode makes
 * the menus that a subclass shows.
 */
public class EditMode extends ViewMode {
  protected PopupMode popupMode;

  public void allowNodeCreation(boolean allow) {
  }

  public void allowBendCreation(boolean allow) {
  }

  public void allowEdgeCreation(boolean allow) {
  }

  public void allowResizeNodes(boolean allow) {
  }

  public void setPopupMode(PopupMode popupMode) {
    this.popupMode = popupMode;
  }

  public PopupMode getPopupMode() {
    return popupMode;
  }
}
