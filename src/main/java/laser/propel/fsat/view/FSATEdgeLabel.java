/*
 * An edge label whose text is the display string of a MultiLabelItem; updateDisplay re-reads that
 * string after the item's label changes.
 */
package laser.propel.fsat.view;

import laser.propel.environment.PropelException;
import laser.propel.fsat.MultiLabelItem;

import y.view.EdgeLabel;

/**
 * An edge label that can have an associated multilabelitem which it displays.
 */
public class FSATEdgeLabel extends EdgeLabel
{
    MultiLabelItem mli;
    public FSATEdgeLabel()
    {
        super();
    }

    public FSATEdgeLabel( String s )
    {
        super( s );
    }

    public FSATEdgeLabel( MultiLabelItem newMLI)
    {
        this.setText(newMLI.getLabel().getDisplayString());
        mli = newMLI;
    }

    /**
     * Requires a label built from a MultiLabelItem; with the no-argument or String constructors
     * mli is null.
     */
    public void updateDisplay()
    {
        this.setText(mli.getLabel().getDisplayString());
    }

    /**
     * Throws instead of returning null when no item is attached.
     */
    public MultiLabelItem getAssociatedMultiLabelItem() throws PropelException
    {
        if (mli != null)
        {
            return mli;
        }
        else
        {
            throw new PropelException("No associated MultiLabelItem for this EdgeLabel.");
        }
    }
}
