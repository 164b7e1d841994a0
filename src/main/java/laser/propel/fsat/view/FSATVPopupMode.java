/*
 * Builds popup menus for the states, transitions and edge labels of an FSAT view, and turns menu
 * choices into proposed-change events. Each getXPopup maps the graph Node or Edge back to its
 * model object by scanning fsat's states. It stores that object in the shared state or transition
 * field and attaches action listeners that read the field later. The fire methods wrap a choice in
 * an event and pass it to the target model object, but only when that object is in the matching
 * listener vector. Item changes go straight to the item's MultiLabel. setFSATViewModel must be
 * called before any popup is built.
 */
package laser.propel.fsat.view;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import laser.propel.RootFrame;
import laser.propel.environment.PropelException;
import laser.propel.fsat.AbstractFSATViewModel;
import laser.propel.fsat.FSATStateInterface;
import laser.propel.fsat.FSATTransition;
import laser.propel.fsat.MultiLabel;
import laser.propel.fsat.MultiLabelItem;
import laser.propel.fsat.exception.FSATConstructionException;

import y.base.Edge;
import y.base.Node;
import y.view.EdgeLabel;
import y.view.Graph2DView;
import y.view.PopupMode;

public class FSATVPopupMode extends PopupMode
{
    protected RootFrame editor;
    protected Graph2DView view;
    protected AbstractFSATViewModel fsat;
    /**
     * Overwritten by each getNodePopup call; the menu actions read this field when clicked, not a
     * value captured when their menu was built.
     */
    protected FSATStateInterface state;
    /**
     * Set by getEdgePopup and getEdgeLabelPopup and read by their menu actions at click time.
     */
    protected FSATTransition transition;
    protected MultiLabel ml;
    protected MultiLabelItem mli;

    protected Vector<ProposedMultiLabelItemChangeListener> MLIlisteners = new Vector<ProposedMultiLabelItemChangeListener>();
    /**
     * Delivery is gated by contains, which uses equals against the model object an event targets;
     * a fire method does nothing for an object never added.
     */
    protected Vector<ProposedStateChangeListener> SClisteners = new Vector<ProposedStateChangeListener>();
    protected Vector<ProposedTransitionChangeListener> TClisteners = new Vector<ProposedTransitionChangeListener>();
    protected Vector<ProposedMultiLabelChangeListener> MLlisteners = new Vector<ProposedMultiLabelChangeListener>();

    public FSATVPopupMode( Graph2DView newView, RootFrame parentFrame)
    {
        super();

        view = newView;
        editor = parentFrame;
    }

     public void setFSATViewModel( AbstractFSATViewModel newFsat)
     {
         fsat = newFsat;
     }

    // we can ask the state if it is optionally accepting
    @Override
    public JPopupMenu getNodePopup( Node v)
    {
        // The three choices mirror an optional state's acceptance: decided accepting, decided not
        // accepting, or undecided.
        JPopupMenu nodePopup = new JPopupMenu();
        final JCheckBoxMenuItem accepting = new JCheckBoxMenuItem("accepting");
        final JCheckBoxMenuItem undecided = new JCheckBoxMenuItem("undecided");
        final JCheckBoxMenuItem notAccepting = new JCheckBoxMenuItem("not accepting");

        // Linear search for the state whose node index equals v's; the first next() needs at least
        // one state, and if none matches the loop stops on the last state.
        Iterator<FSATStateInterface> states = fsat.getStates().iterator();
        state = states.next();
        while(states.hasNext() && v.index() != state.getNode().index())
        {
            state = states.next();
        }
        // Only optionally accepting states get menu items, so other states yield an empty popup;
        // the state is registered on first use so fireProposedStateChangeEvent will deliver to it.
        if(state.isOptionallyAccepting())
        {
            if(!SClisteners.contains(state))
            {
                addProposedStateChangeListener(state);
            }
            nodePopup.add(accepting);
            nodePopup.add(notAccepting);
            nodePopup.add(undecided);
            // Exactly one box is ticked to match the state, e.g. decided and accepting ticks
            // "accepting".
            if(state.isDecided())
            {
                if(state.isAccepting())
                {
                    accepting.setSelected(true);
                    notAccepting.setSelected(false);
                    undecided.setSelected(false);
                }
                else
                {
                    notAccepting.setSelected(true);
                    accepting.setSelected(false);
                    undecided.setSelected(false);
                }
            }
            else
            {
                undecided.setSelected(true);
                accepting.setSelected(false);
                notAccepting.setSelected(false);
            }
        }
        // Each choice maps to (accepting, decided): accepting (true, true), not accepting (false,
        // true), undecided (false, false).
        accepting.addActionListener(new ActionListener(){
                public void actionPerformed(ActionEvent ae)
                {
                    fireProposedStateChangeEvent(state,true, true);
                }
            });
        notAccepting.addActionListener(new ActionListener(){
                public void actionPerformed(ActionEvent ae)
                {
                    fireProposedStateChangeEvent(state,false, true);
                }
            });
        undecided.addActionListener(new ActionListener(){
                public void actionPerformed(ActionEvent ae)
                {
                    fireProposedStateChangeEvent(state,false, false);
                }
            });

        return nodePopup;
    }

    public void addProposedStateChangeListener( ProposedStateChangeListener newListener)
    {
        SClisteners.add(newListener);
    }

    /**
     * delivers the event to the state if it is a registered listener
     */
    public void fireProposedStateChangeEvent( FSATStateInterface state, boolean accepting, boolean decided)
    {
        // Built even when unused; only a state already in SClisteners receives it, through its own
        // proposedStateChange.
        ProposedStateChangeEvent psce = new ProposedStateChangeEvent(this, state, accepting, decided);
        if(SClisteners.contains(state))
        {
            state.proposedStateChange( psce);
        }
    }

    @Override
    public JPopupMenu getEdgePopup( Edge e)
    {
       JPopupMenu edgePopup = new JPopupMenu();
       final JCheckBoxMenuItem exists = new JCheckBoxMenuItem("exists");
       final JCheckBoxMenuItem doesNotExist = new JCheckBoxMenuItem("does not exist");
       final JCheckBoxMenuItem undecided = new JCheckBoxMenuItem("undecided");

       try
       {
            // getAssociatedTransition throws PropelException when no transition owns e, which
            // lands in the catch below.
            transition = getAssociatedTransition(e);
            final MultiLabel mlabel = transition.getLabel();

            //in an or case we want to have all choices listed
            if(mlabel.labelCount() != 1)
            {
                // When labelCount is not 1, each item gets its own box so one alternative can be
                // picked; no "exists" entry is added in this case.
                for(final MultiLabelItem mli : mlabel.getItems())
                {
                    final JCheckBoxMenuItem mliMenuItem;
                    mliMenuItem = new JCheckBoxMenuItem(mli.getLabel().getDisplayString());
                    edgePopup.add(mliMenuItem);
                    //necissary in case it is deselected
                    if(mlabel.getVisibleItems().size() == 1 && mlabel.getVisibleItems().contains(mli))
                    {
                        // A box is ticked only when its item is the single visible one; with two
                        // or more visible items, none is ticked.
                        mliMenuItem.setSelected(true);
                    }
                    else
                    {
                        mliMenuItem.setSelected(false);
                    }
                    // Captured per iteration so each box's action names its own item; a click
                    // marks the transition as existing and decided, then re-enables that item.
                    final MultiLabelItem mliCopy = mli;
                    mliMenuItem.addActionListener( new ActionListener(){
                            public void actionPerformed(ActionEvent ae)
                            {
                                fireProposedTransitionChangeEvent(transition, true, true);
                                fireProposedMultiLabelItemChangeEvent( mliCopy);
                            }
                        });
                }
                // "undecided" is always offered here, "does not exist" only for optional
                // transitions.
                edgePopup.add(undecided);
                //if optional, add it
                if(transition.isOptional())
                {
                    edgePopup.add(doesNotExist);
                }
            }
            else
            {
                // A single-item label gets entries only when the transition is optional; otherwise
                // the popup stays empty.
                if(transition.isOptional())
                {
                    edgePopup.add( exists);
                    edgePopup.add( doesNotExist);
                    edgePopup.add( undecided);
                }
            }
            // Tick states are set on all three boxes, including ones never added to this popup.
            if(transition.isDecided())
            {
                if(transition.doesExist())
                {
                    exists.setSelected(true);
                    doesNotExist.setSelected(false);
                    if(transition.isOptional())
                    {
                        undecided.setSelected(false);
                    }
                    else if(transition.getLabel().getVisibleItems().size() > 1)
                    {
                        // For a required transition that exists, "undecided" is ticked while more
                        // than one item is still visible, e.g. two of three alternatives open.
                        undecided.setSelected(true);
                    }
                    else
                    {
                        undecided.setSelected(false);
                    }
                }
                else
                {
                    exists.setSelected(false);
                    doesNotExist.setSelected(true);
                    undecided.setSelected(false);
                }
            }
            else
            {
                exists.setSelected(false);
                doesNotExist.setSelected(false);
                undecided.setSelected(true);
            }
        }
        catch (PropelException pe)
        {
            // On failure the popup is returned as built so far, without the exists, does-not-exist
            // and undecided actions attached.
            return edgePopup;
        }
        exists.addActionListener( new ActionListener(){
                public void actionPerformed(ActionEvent ae)
                {
                    fireProposedTransitionChangeEvent(transition,true, true);
                }
            });

        doesNotExist.addActionListener( new ActionListener(){
                public void actionPerformed(ActionEvent ae)
                {
                    fireProposedTransitionChangeEvent(transition,false, true);
                }
            });

        undecided.addActionListener( new ActionListener(){
                public void actionPerformed(ActionEvent ae)
                {
                    // An optional transition returns to undecided existence; a required one sends
                    // its MultiLabel a change event instead, as the label popup's "undecided"
                    // entry does.
                    if(transition.isOptional())
                    {
                        fireProposedTransitionChangeEvent(transition,false, false);
                    }
                    else
                    {
                        fireProposedMultiLabelChangeEvent(transition.getLabel());
                    }
                }
            });

        return edgePopup;
    }

    public void addProposedTransitionChangeListener( ProposedTransitionChangeListener newListener)
    {
        // Registration is what lets fireProposedTransitionChangeEvent deliver to this transition.
        TClisteners.add(newListener);
    }

    /**
     * delivers the event to the transition if it is a registered listener
     */
    public void fireProposedTransitionChangeEvent( FSATTransition transition, boolean exists, boolean decided)
    {
        // Delivered only to a transition already in TClisteners, through its
        // proposedTransitionChange; otherwise nothing happens.
        ProposedTransitionChangeEvent ptce = new ProposedTransitionChangeEvent(this, transition, exists, decided);
        if(TClisteners.contains(transition))
        {
            transition.proposedTransitionChange( ptce);
        }
    }

    /** context: the associated label is in an edgePopup
     *
     */
    @Override
    public JPopupMenu getEdgeLabelPopup( EdgeLabel label)
    {
       JPopupMenu edgeLabelPopup = new JPopupMenu();
       // A label reading exactly "or" gets an empty popup; other labels are matched to items by
       // display string.
       if(!label.getText().equals("or"))
       {
           try
           {
               // The label's edge is mapped back to its transition by the same scan used for edge
               // popups.
               transition = getAssociatedTransition(label.getEdge());

               for(MultiLabelItem mli : transition.getLabel().getItems())
                {
                    // If several items share this display text, each adds its own entries.
                    if(mli.getLabel().getDisplayString().equals(label.getText()))
                    {
                        try
                        {
                            // Choices are offered only for labels with more than one item;
                            // "undecided" also requires canBeUndecided, though its action is
                            // attached either way.
                            if( mli.getMultiLabel().labelCount() > 1 )
                            {
                                JMenuItem enableThis = new JMenuItem("choose this label");
                                JMenuItem enableAll = new JMenuItem("undecided");
                                edgeLabelPopup.add( enableThis );
                                final MultiLabelItem mliCopy = mli;
                                if(mli.getMultiLabel().canBeUndecided())
                                {
                                    edgeLabelPopup.add( enableAll );
                                }

                                enableAll.addActionListener( new ActionListener(){
                                   public void actionPerformed(ActionEvent ae)
                                   {
                                        try
                                        {
                                            // getMultiLabel can throw FSATConstructionException,
                                            // which is dropped, leaving the click with no effect.
                                            fireProposedMultiLabelChangeEvent(mliCopy.getMultiLabel());
                                        }
                                        catch (FSATConstructionException fce)
                                        {
                                            //ignored
                                        }
                                   }
                               });

                                enableThis.addActionListener( new ActionListener(){
                                   public void actionPerformed(ActionEvent ae)
                                   {
                                         // Re-enables only this item; the transition's existence
                                         // is left as is, unlike the edge popup's item boxes.
                                         fireProposedMultiLabelItemChangeEvent(mliCopy);
                                    }
                                });
                            }
                        }
                        catch (FSATConstructionException fce)
                        {
                            //ignored
                        }
                    }
                }

           }
           catch (PropelException pe)
           {
               //no associated transition, so just don't offer
               //the edgelabelpopup menu
           }
       }
       return edgeLabelPopup;
    }
    public void addProposedMultiLabelChangeListener( ProposedMultiLabelChangeListener newListener)
    {
        MLlisteners.add(newListener);
    }

    /**
     * delivers the event to the multi label if it is a registered listener
     */
    public void fireProposedMultiLabelChangeEvent( MultiLabel ml)
    {
        ProposedMultiLabelChangeEvent pmlce;
        pmlce = new ProposedMultiLabelChangeEvent(this, ml);
        // Same gate as the other fire methods, using MLlisteners.
        if(MLlisteners.contains(ml))
        {
            ml.proposedMultiLabelChange( pmlce);
        }
    }

    /**
     * sends an event "re-enabling" (if it was previously disabled) a certian
     * mutli label item
     * @param hitMLI An MLI with the same associated label as the desired
     * mli to be re-enabled
     */
    protected void fireProposedMultiLabelItemChangeEvent( MultiLabelItem hitMLI)
    {
        try{
            // exists is set on the object cloneMe returns rather than on hitMLI, and the event
            // goes to that object's MultiLabel without checking MLIlisteners.
            MultiLabelItem mli = hitMLI.cloneMe();
            mli.setExists(true);
            ProposedMultiLabelItemChangeEvent pmlice;
            pmlice = new ProposedMultiLabelItemChangeEvent(this, mli);
            mli.getMultiLabel().proposedMultiLabelItemChange(pmlice);
        }
        catch (PropelException pe)
        {
            // A failed clone or delivery is printed and otherwise ignored, so the menu action has
            // no effect.
            pe.printStackTrace();
        }
    }

    public void addProposedMultiLabelItemChangeListener( ProposedMultiLabelItemChangeListener newListener)
    {
        MLIlisteners.add(newListener);
    }

    /**
     * search the algorithm graph for the transition associated with that edge
     * @param e an edge
     */
    public FSATTransition getAssociatedTransition( Edge e) throws PropelException
    {
        //search for the transition
        Iterator i = fsat.getStates().iterator();

        // Visits every outgoing transition of every state, so cost grows with their total count;
        // the first transition whose edge index equals e's is returned.
        while( i.hasNext())
        {
            FSATStateInterface state = (FSATStateInterface) i.next();

            Iterator transIterator = state.getAllOutgoingTransitions().iterator();

            while(transIterator.hasNext())
            {
                FSATTransition trans = (FSATTransition) transIterator.next();
                // Transitions without an edge are skipped, since there is no index to compare.
                if( trans.getEdge() != null && trans.getEdge().index() == e.index())
                {
                    return trans;
                }
            }
        }
        // Reached when no transition matches; the popup builders catch it and offer an empty or
        // partial menu.
        throw new PropelException("No transition associated with this edge: "+e.index());
    }
}
