package laser.propel.fsat.view;

import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

import laser.propel.RootFrame;

import y.view.EditMode;
import y.view.Graph2DView;
import y.view.HitInfo;

/**
 * The editmode for the fsatview. This override allows for popup
 * representations. Nodes can not be created / resized, and
 * edges and bends can not be created.
 */
public class FSATVEditMode extends EditMode
{
    protected FSATEdgeLabel label;

    /**
     * Nodes, bends and edges cannot be created, and nodes cannot be resized. The popup mode set
     * here must be an FSATVPopupMode, since mouseClicked casts it.
     */
    public FSATVEditMode(Graph2DView view, RootFrame editor)
    {
        super();

        this.allowNodeCreation(false);
        this.allowBendCreation(false);
        this.allowEdgeCreation(false);
        this.allowResizeNodes(false);

        //TODO: add listener from the view to the popups
        //allows a popup menu to have a chack-box item clicked and fire an
        //action on the template
        popupMode = new FSATVPopupMode( view, editor);
        this.setPopupMode(popupMode);
    }

    @Override
    public void mouseClicked(MouseEvent e)
    {
        //set the 'selected object'
        super.mouseClicked(this.translateX(e.getX()), this.translateY(e.getY()));
        // Converted again for the hit test. Popups are still shown at the event's view
        // coordinates.
        Double worldX = new Double( this.translateX( e.getX() ));
        Double worldY = new Double( this.translateY( e.getY() ));

        // Edge labels take priority over edges, and edges over nodes. A click on empty space shows
        // no menu.
        HitInfo hits = this.getHitInfo(worldX.doubleValue(), worldY.doubleValue());
        //show the popup menu for whatever was hit
        if(hits.getHitEdgeLabel() != null)
        {
            JPopupMenu popup = ((FSATVPopupMode)popupMode).getEdgeLabelPopup(hits.getHitEdgeLabel());
            popup.show(e.getComponent(), e.getX(), e.getY());
        }
        else if(hits.getHitEdge() != null)
        {
            JPopupMenu popup = ((FSATVPopupMode)popupMode).getEdgePopup(hits.getHitEdge());
            popup.show(e.getComponent(), e.getX(), e.getY());
        }
        else if(hits.getHitNode() != null)
        {
            JPopupMenu popup = ((FSATVPopupMode)popupMode).getNodePopup(hits.getHitNode());
            popup.show(e.getComponent(), e.getX(), e.getY());
        }
    }
}
