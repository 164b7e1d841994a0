/*
 * Holds a boolean option with a default and edits it through a check box. setValue and resetValue
 * push the stored value into the current check box if one exists, while adoptEditorValue pulls the
 * box's state back. An undefined value shows as an unchecked box in the undefined color until it
 * is first clicked.
 */
package y.option;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

import y.util.YUtil;

public class BoolOptionItem extends OptionItem {
  JCheckBox checkBox;
  boolean value;
  boolean defaultValue;
  Color defaultBackground;

  public BoolOptionItem(String name, boolean defaultValue) {
    super(name);
    this.defaultValue = defaultValue;
    this.value = defaultValue;
  }

  public String getType() {
    return new String("Bool");
  }

  public Object getValue() {
    return new Boolean(value);
  }

  public void setValue(Object value) {
    this.value = YUtil.getBool(value);
    updateEditor();
  }

  public boolean adoptEditorValue() {
    if (checkBox != null) {
      value = checkBox.isSelected();
    }

    return true;
  }

  public void resetValue() {
    value = defaultValue;
    updateEditor();
  }

  /**
   * Each call builds a new check box and replaces the field, so later updates reach only the
   * newest editor.
   */
  public JComponent getEditor() {
    checkBox = new JCheckBox("", value);

    if (isValueUndefined()) {
      checkBox.setSelected(false);
      defaultBackground = checkBox.getBackground();
      checkBox.setBackground(COLOR_UNDEFINED);
      checkBox.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
          setValueUndefined(false);
          checkBox.setBackground(defaultBackground);
        }
      });
    }

    return checkBox;
  }

  private void updateEditor() {
    if (checkBox != null) {
      checkBox.setSelected(value);
    }
  }
}
