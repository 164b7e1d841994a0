package laser.propel.fsat.view;

import java.util.EventObject;

import laser.propel.fsat.MultiLabelItem;

/**
 * The choice, made in the FSA view, of one item of a multi-label. The item may be a copy of the
 * multi-label's own item; it shares that item's label.
 */
public class ProposedMultiLabelItemChangeEvent extends EventObject
{
    protected MultiLabelItem multiLabelItem;

    public ProposedMultiLabelItemChangeEvent(Object source, MultiLabelItem item)
    {
        super(source);
        multiLabelItem = item;
    }

    public MultiLabelItem getMultiLabelItem()
    {
        return multiLabelItem;
    }
}
