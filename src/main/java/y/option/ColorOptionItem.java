/*
 * Holds a color option and edits it through a small button whose background shows the color.
 * Clicking opens a color chooser that writes the pick straight into value and clears the undefined
 * state.
 */
package y.option;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComponent;

public class ColorOptionItem extends OptionItem {
  JButton button;
  Color value;
  Color defaultValue;

  public ColorOptionItem(String name, Color defaultValue) {
    super(name);
    this.defaultValue = defaultValue;
    this.value = defaultValue;
  }

  public String getType() {
    return new String("Color");
  }

  public Object getValue() {
    return value;
  }

  public void setValue(Object value) {
    this.value = (Color) value;
    updateButtonColor();
  }

  /**
   * Skipped while undefined, because the button background then holds the undefined color rather
   * than a chosen one.
   */
  public boolean adoptEditorValue() {
    if (button != null && !isValueUndefined()) {
      value = button.getBackground();
    }

    return true;
  }

  public void resetValue() {
    value = defaultValue;
    updateButtonColor();
  }

  public JComponent getEditor() {
    button = new JButton();
    button.setMinimumSize(new Dimension(20, 16));
    button.setPreferredSize(new Dimension(20, 16));

    if (isValueUndefined()) {
      button.setBackground(COLOR_UNDEFINED);
    } else {
      button.setBackground(value);
    }

    button.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent ev) {
        // A cancelled dialog returns null, which leaves both the value and the undefined state
        // unchanged.
        Color c = JColorChooser.showDialog(button, "Choose Color", value);

        if (c != null) {
          value = c;
          button.setBackground(value);
          setValueUndefined(false);
        }
      }
    });

    return button;
  }

  /**
   * Does nothing before getEditor has built a button.
   */
  private void updateButtonColor() {
    if (button != null) {
      button.setBackground(value);
    }
  }
}
