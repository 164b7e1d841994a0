package laser.propel.fsat.view;

import laser.propel.RootFrame;
import laser.propel.environment.Constants;
import laser.propel.environment.PropelException;
import laser.propel.environment.PropertyViewsArbitrator;
import laser.propel.fsat.AbstractFSATViewModel;
import laser.propel.fsat.FSATArbitrator;
import laser.propel.fsat.FSATStateInterface;
import laser.propel.fsat.FSATTransition;
import laser.propel.property.PropertyTemplate;

import y.base.EdgeCursor;
import y.view.Graph2D;
import y.view.Graph2DView;

/**
 * The picture of a property's FSA template: the behavior template of its FSATArbitrator or, with
 * the scope shown, the full one. The states stand in a row, Constants.stateStaggerWidth apart.
 * A click on a state, a transition or a label opens the menu of the FSATVEditMode, whose choice
 * changes the property's options; the templates then redraw the transitions through
 * redrawTransitions.
 *
 * The arbitrator joins a template to this view (setView, setCanvas) once it is built; nothing is
 * drawn before.
 */
public class FSATView extends Graph2DView
{
    private PropertyTemplate propertyTemplate;
    private FSATVEditMode editMode;
    // transitions and rings decided not to exist are shown in gray instead of hidden
    private boolean grayedOut = false;
    // the full template, with the scope, instead of the behavior template
    private boolean showScope = false;

    public FSATView(PropertyTemplate pt, RootFrame editor)
    {
        super();
        propertyTemplate = pt;
        editMode = new FSATVEditMode(this, editor);
        addViewMode(editMode);
    }

    public FSATVPopupMode getPopupMode()
    {
        return (FSATVPopupMode)editMode.getPopupMode();
    }

    public FSATArbitrator getFSATArbitrator() throws PropelException
    {
        return PropertyViewsArbitrator.getFSAPropertyView(propertyTemplate);
    }

    public void setCanvas(Graph2D graph)
    {
        setGraph2D(graph);
        draw();
    }

    /**
     * Draws the template shown anew: every state, invisible ones too (the blank behavior's state
     * shows the prompt to choose a behavior), then each state's outgoing transitions, which do not
     * know their source. Builds the templates if they are not built yet.
     */
    public void draw()
    {
        AbstractFSATViewModel fsat = getShownTemplate();
        // during a build the new full template is joined after the behavior template
        if (fsat == null || fsat.getFSATView() != this)
        {
            return;
        }
        getPopupMode().setFSATViewModel(fsat);
        Graph2D graph = getGraph2D();
        graph.clear();
        double x = 0;
        for (FSATStateInterface state : fsat.getStates())
        {
            state.draw(graph, x, 0.0);
            x += Constants.stateStaggerWidth;
        }
        drawTransitions(fsat);
        fitContent();
        if (getZoom() > 1)
        {
            setZoom(1);
        }
    }

    /**
     * Draws the transitions anew: their labels hold only the items visible when drawn.
     */
    public void redrawTransitions()
    {
        AbstractFSATViewModel fsat = getShownTemplate();
        if (fsat == null || fsat.getFSATView() != this)
        {
            return;
        }
        Graph2D graph = getGraph2D();
        for (EdgeCursor ec = graph.edges(); ec.ok(); ec.next())
        {
            graph.removeEdge(ec.edge());
        }
        drawTransitions(fsat);
        updateView();
    }

    private void drawTransitions(AbstractFSATViewModel fsat)
    {
        for (FSATStateInterface state : fsat.getStates())
        {
            for (FSATTransition t : state.getAllOutgoingTransitions())
            {
                t.draw(getGraph2D(), state);
                t.updateDisplay();
            }
        }
    }

    private AbstractFSATViewModel getShownTemplate()
    {
        try
        {
            return getFSATArbitrator().getFSATemplate(showScope);
        }
        catch (PropelException pe)
        {
            System.out.println("FSATView: no FSATArbitrator available.");
            return null;
        }
    }

    public boolean getGrayedOut()
    {
        return grayedOut;
    }

    public void setGrayedOut(boolean gray)
    {
        grayedOut = gray;
        redrawTransitions();
    }

    public boolean getShowScope()
    {
        return showScope;
    }

    public void setShowScope(boolean show)
    {
        showScope = show;
        draw();
    }
}
