/*
 * Holds one choice from an array of values by index and edits it through a combo box. The stored
 * selectedIndex is the source of truth: setValue, resetValue and the combo box's item listener all
 * update it, and updateSelection pushes it to the box. An undefined value is shown as an extra
 * UNDEFINED entry that disappears on the first change. The renderer draws that entry blank and
 * hands other items to an optional custom renderer.
 */
package y.option;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

import y.util.YUtil;

public class EnumOptionItem extends OptionItem {
  JComboBox comboBox;
  Object[] values;
  int selectedIndex;
  int defaultIndex;
  ListCellRenderer renderer;
  ItemListener itemListener;

  public EnumOptionItem(String name, Object[] values, Object defaultValue) {
    super(name);
    this.values = values;
    // indexOf falls back to 0 when the default is not among the values, so an unknown default
    // selects the first entry.
    this.selectedIndex = defaultIndex = indexOf(defaultValue);
  }

  public EnumOptionItem(String name, Object[] values, int defaultValueIndex) {
    super(name);
    this.values = values;
    this.defaultIndex = defaultValueIndex;
    this.selectedIndex = defaultValueIndex;
  }

  public String getType() {
    return new String("Enum");
  }

  public Object getValue() {
    return values[selectedIndex];
  }

  public void setValue(Object value) {
    // An Integer is taken as the index itself. Any other non-null value is looked up by equals,
    // and a value not in the array leaves the index as it was.
    if (value instanceof Integer) {
      selectedIndex = YUtil.getInt(value);
    } else
      if (value instanceof Object) {
      for (int i = 0; i < values.length; i++) {
        if (values[i].equals(value)) {
          selectedIndex = i;

          break;
        }
      }
    }

    updateSelection();
  }

  public int getIndex() {
    return selectedIndex;
  }

  public boolean adoptEditorValue() {
    // The UNDEFINED placeholder has no slot in values, so while it is selected the stored index is
    // kept.
    if (comboBox != null && comboBox.getSelectedItem() != UNDEFINED) {
      selectedIndex = comboBox.getSelectedIndex();
    }

    return true;
  }

  int indexOf(Object value) {
    for (int i = 0; i < values.length; i++) {
      if (values[i].equals(value)) {
        return i;
      }
    }

    return 0;
  }

  public Object[] getEnumRange() {
    return values;
  }

  public void setEnum(Object[] enumRange, Object selectedItem) {
    setEnum(enumRange);

    if (comboBox != null) {
      // Runs after the box is refilled; if the item listener fires, it also copies the new
      // position into selectedIndex.
      comboBox.setSelectedItem(selectedItem);
    }
  }

  public void setEnum(Object[] enumRange) {
    setValueUndefined(false);
    this.values = enumRange;

    if (comboBox != null) {
      comboBox.removeAllItems();

      for (int i = 0; i < enumRange.length; i++) {
        comboBox.addItem(enumRange[i]);
      }
    }
  }

  public void setItemListener(ItemListener itemListener) {
    this.itemListener = itemListener;
  }

  public void setRenderer(ListCellRenderer renderer) {
    this.renderer = renderer;
  }

  public void resetValue() {
    selectedIndex = defaultIndex;
    updateSelection();
  }

  public JComponent getEditor() {
    comboBox = new JComboBox();

    for (int i = 0; i < values.length; i++) {
      comboBox.addItem(values[i]);
    }

    if (isValueUndefined()) {
      comboBox.addItem(UNDEFINED);
      comboBox.setSelectedItem(UNDEFINED);
    } else {
      comboBox.setSelectedIndex(selectedIndex);
    }

    //change the undefined value when the combo box is used
    comboBox.addItemListener(new ItemListener() {
      // Guards against re-entry, because removing UNDEFINED can fire another item event while this
      // one is still running.
      boolean busy = false;

      public void itemStateChanged(ItemEvent e) {
        if (!busy) {
          busy = true;

          if (isValueUndefined()) {
            setValueUndefined(false);
            comboBox.removeItem(UNDEFINED);
          }

          if (itemListener != null) {
            itemListener.itemStateChanged(e);
          }

          busy = false;
          // Read after the listener call so that the index reflects the box's final selection.
          selectedIndex = comboBox.getSelectedIndex();
        }
      }
    });
    // setRenderer affects only editors created afterwards, since the renderer is captured here.
    comboBox.setRenderer(new ItemRenderer(this, renderer));

    return comboBox;
  }

  private void updateSelection() {
    if (comboBox != null) {
      comboBox.setSelectedIndex(selectedIndex);
    }
  }

  static class ItemRenderer extends DefaultListCellRenderer {
    ListCellRenderer delegate;
    private final EnumOptionItem owner;

    public ItemRenderer(EnumOptionItem owner, ListCellRenderer delegate) {
      this.owner = owner;
      this.delegate = delegate;
    }

    public Component getListCellRendererComponent(JList list, Object value,
        int index, boolean isSelected, boolean cellHasFocus) {
      if (value == UNDEFINED) {
        return (super.getListCellRendererComponent(list, "", index, isSelected,
            cellHasFocus));
      } else
        if (delegate != null) {
        return (delegate.getListCellRendererComponent(list, value, index,
            isSelected, cellHasFocus));
      } else {
        return (super.getListCellRendererComponent(list, value, index,
            isSelected, cellHasFocus));
      }
    }
  }
}
