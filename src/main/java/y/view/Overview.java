package y.view;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.ScrollPaneConstants;

/**
 * A view component that allows for navigation in a graph view
 */
public class Overview extends Graph2DView implements PropertyChangeListener
{
  private Graph2DView view;
  private ViewportRegion viewportRegion;
  private boolean fitPending = false;
  
  /**
   * Creates an overview for the specified Graph2D view.
   * @param view The view to be overviewed
   */
  public Overview(Graph2DView view)
  {
    // Shares the graph of the observed view, so both display the same Graph2D.
    super(view.getGraph2D(), null);
    
    // Add default navigation mode. 
    addViewMode(new ViewportMode(this));
    
    this.view = view; 
    // Changes on either source refresh the viewport region through propertyChange.
    this.view.char_().addPropertyChangeListener(this);
    this.view.addPropertyChangeListener(this);
    
    // Create the viewport region.
    viewportRegion = new ViewportRegion();
    addDrawable(viewportRegion);
    
    // Overview presentation  settings
    setScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER,
        ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
    setPaintDetailThreshold(Double.MAX_VALUE);
    setSecureDrawingMode(false);
  }
  
  /* Synchronizes the viewport with the core view. */ 
  public void updateView()
  {
    // This may run before the constructor has assigned view and viewportRegion, so both are
    // checked for null.
    if(view==null) 
      return;
    
    // Query the currently visible region of the core view.
    Rectangle visible = view.getVisibleRect();
    
    // Update the viewport accordingly.
    if(viewportRegion != null)
      viewportRegion.setBounds(visible.getX(), 
	  visible.getY(), visible.getWidth(), visible.getHeight());
    
    // At next occasion, when the user passes by, make sure that the content
    // will fit into the scrolling reagion.
    fitPending = true;
    
    // Update view .  
    super.updateView();
  }
  
  // Overrides java.awt.Component.paint(Graphics).
  public void paint(Graphics graphics)
  {
    // check if a fit is pending.
    if(fitPending){
      // make sure that the entire content will fit into the small visual real estate
      fitContent();
      // Deferring the fit to paint means many updates between two paints cost only one fitContent.
      fitPending = false;
    }
    // complete paint 
    super.paint(graphics);
  }
  
  // Overrides java.awt.Component.reshape(int, int, int, int).
  public void reshape(int x, int y, int width, int height)
  {
    super.reshape(x, y, width, height);
    // A new size needs a new fit, which updateView schedules.
    updateView(); 
  }
  
  // Overrides java.beans.PropertyChangeListener.propertyChange(PropertyChangeEvent)
  public void propertyChange(java.beans.PropertyChangeEvent event)
  {
    // When the observed view switches graphs, the overview follows.
    if(event.getPropertyName().equals("Graph2D")){
      setGraph2D(view.getGraph2D());
    }
    
    updateView();
  }
  
  /* 
   * Instances of this class can be used to display the current region, which is visible in a collaborating
   * yFilesMicro Graph2DView in the enclosing Overview component.
   */
  private static class ViewportRegion implements Drawable
  {
    private Rectangle2D.Double bounds;
    private Color fillColor;
    
    public ViewportRegion()
    {
      bounds = new Rectangle2D.Double();
      // Alpha 100 of 255 keeps the graph beneath the region visible.
      fillColor = new Color(100,100,100,100);
    }
    
    public void setBounds(double x, double y, double width, double height)
    {
      bounds.setRect(x,  y, width, height);
    }
    
    public void paint(Graphics2D g)
    {
      // The previous colour is restored so later drawables are unaffected.
      Color oldColor = g.getColor();
      
      g.setColor(fillColor);
      g.fill(bounds);
      
      g.setColor(oldColor);
    }
    
    /**
     * The region moves only through setBounds from updateView.
     */
    public void moveTo(double x, double y)
    {
      // perform no action
    }
    
    public Rectangle getBounds()
    {
      return bounds.getBounds();
    }
    
    public boolean contains(double x, double y)
    {
      return bounds.contains(x,  y);
    }
  }
  
  /*
   * A ViewMode that is used for implementing the navigation behavior in the Overview view.
   */
  class ViewportMode extends ViewMode
  {
    double pressX = 0.0d;
    double pressY = 0.0d;
    boolean dragging = false;

    public ViewportMode(ViewContainer view)
    {
      super(view);
    }
    
    public void mouseClicked(double x, double y)
    {
      // A click centres the main view on the clicked point.
      Overview.this.view.setCenter(x, y);
      Overview.this.view.updateView();
      Overview.this.updateView();
    }
    
    public void mousePressedLeft(double x, double y)
    {
      // Dragging starts only when the press lands inside the region.
      if ((!Overview.this.viewportRegion.contains(x, y))) {
        return;
      }
      
      pressX = x;
      pressY = y;
      this.dragging = true;
    }
    
    public void mouseDraggedLeft(double x, double y)
    {
      if (!this.dragging) {
        return;
      }
      
      // Pressed at x 10 and dragged to 15 gives dx -5, so the view point moves +5 and the region
      // follows the mouse.
      double dx = this.pressX - x;
      double dy = this.pressY - y;
      
      Overview.this.view.setViewPoint2D(Overview.this.view.getViewPoint2D().getX() - dx, Overview.this.view
          .getViewPoint2D().getY() - dy);
      // The press point is reset each step so every delta is incremental.
      this.pressX = x;
      this.pressY = y;
      
      Overview.this.updateView();
      Overview.this.view.updateView();
    }
    
    public void mouseReleasedLeft(double x, double y)
    {
      this.dragging = false;
    }
  }
}
