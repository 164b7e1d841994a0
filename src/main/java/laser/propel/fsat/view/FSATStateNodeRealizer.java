package laser.propel.fsat.view;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Stroke;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;

import laser.propel.environment.Constants;
import laser.propel.fsat.FSATStateInterface;
import laser.propel.fsat.behavior.BlankFSABehaviorTemplate;

import y.view.NodeLabel;
import y.view.ShapeNodeRealizer;

/**
 * Paints a state as a 70 by 70 shape. A start arrow and an inner ring for accepting states are
 * drawn over it.
 */
public class FSATStateNodeRealizer extends ShapeNodeRealizer
{
    //associated state;
    FSATStateInterface state;

    public FSATStateNodeRealizer(FSATStateInterface newState)
    {
        super();

        state = newState;

        this.setFillColor(Constants.background);
        this.setShapeType((byte) 2);
        this.setSize(70.0, 70.0);
    }

    @Override
    protected void paintNode( Graphics2D g )
    {
        // The inner ring is inset by between times the radius. For a 70-wide node: radius 35,
        // inset 8.75 on each side, diameter 52.5, so the ring sits centred inside the outline.
        double between = 0.25;
        double radius = ((this.getCenterX() - this.getX()));
        double littleX = this.getX() + (between * radius);
        double littleY = this.getY() + (between * radius);
        double diameter = 2*((radius) * (1 - between));

        // An invisible state is painted only when it is the blank template's. It then shows a
        // prompt label on a 1 by 1 node at the origin; otherwise nothing is drawn.
        if(state.isInvisible())
        {
            //draw a placeholder label prompting for a behavior
            if(state.getFSATemplate() instanceof BlankFSABehaviorTemplate)
            {
                NodeLabel blankLabel = new NodeLabel("Please select a behavior in the Question Tree View.", (byte) 4);
                blankLabel.setOffset(25, 80);
                this.setLabel(blankLabel);
                this.setSize(1, 1);
                this.setLocation(0, 0);
                super.paintNode(g);
            }
        }
        else
        {
            super.paintNode( g );
            // The start arrow is drawn only when no transition enters the start state.
            if(this.state.isStartState() && !this.state.hasIncomingTransitions())
            {
                // For a 70-wide node each stroke is 0.25 * 35 * 1.5 = 13.125 long, starting at the
                // left edge midpoint and mirrored about the horizontal.
                double length = (between * radius) * 1.5;
                double sx = this.getX();
                double sy = this.getCenterY();
                double ax = sx + ( Math.cos(40) * length );
                double ay = sy - ( Math.sin(40) * length );
                double bx = sx + ( Math.cos(40) * length );
                double by = sy + ( Math.sin(40) * length ) ;

                g.draw( new Line2D.Double(  sx, sy, ax, ay ) );
                g.draw( new Line2D.Double(  sx, sy, bx, by ) );
            }

            // Required accepting states get a ring in whatever paint and stroke g already has.
            if(this.state.isAccepting() && !this.state.isOptionallyAccepting())
            {
                Ellipse2D.Double innerCircle = new Ellipse2D.Double(littleX,littleY, diameter, diameter);
                g.draw(innerCircle);
            }
            else if(this.state.isOptionallyAccepting())
            {
                // Stroke and paint are saved here and restored after the ring, so later painting
                // with g is unaffected.
                Stroke oldStroke = g.getStroke();

                Ellipse2D.Double innerCircle = new Ellipse2D.Double(littleX,littleY, diameter, diameter);
                Paint oldColor = g.getPaint();
                if(!state.isDecided())
                {
                    //Create a dashed/dotted line, for the edges of undetermined
                    //nodes

                    float[] dash_array = {5.0f, 3.0f};
                    // Undecided optional states get a dashed ring, 5 units on and 3 off.
                    BasicStroke dashed = new BasicStroke(1.0f,
                                                         BasicStroke.CAP_BUTT,
                                                         BasicStroke.JOIN_ROUND, 10.0f,
                                                         dash_array, 0.0f);
                    g.setStroke(dashed);
                    g.setPaint(Constants.undecided);

                    //TODO: TODO: Paint or stroke methods of the graphics object,
                    //g, to draw the border of the decided state nodes, in a way
                    //that denotes it is a decided node, so it fits into the
                    //same scheme as the undecided nodes (non-optional states are
                    //solid, decided optional states are gray+solid, and
                    //undecided optional states are gray+dotted/dashed)
                    //Note: at the least, it must be solid (nonbroken) border
                }
                //asked & fully decided
                else if(state.isDecided())
                {
                    // Decided optional states keep the current stroke. The paint shows whether
                    // they accept and, for non-accepting ones, whether the view is grayed out.
                    if (this.state.isAccepting())
                    {
                        g.setPaint(Constants.decidedExist);
                    }
                    //asked & fully decided not to exist (with visible highlights)
                    else if ( this.state.getFSATemplate()
                                        .getFSATView()
                                        .getGrayedOut() )
                    {
                            g.setPaint(Constants.decidedNotExistVisible);
                    }
                    //asked & fully decided not to exist (without visible highlights)
                    else
                    {
                            g.setPaint(Constants.decidedNotExistInvisible);
                    }
                }
                else
                {
                    g.setPaint(Constants.normal);
                }
                g.draw(innerCircle);
                g.setStroke(oldStroke);
                g.setPaint(oldColor);
            }
        }
    }
}
