/*
 * Holds a double option that is edited either as free text or, when built with a range, through an
 * editor of class a set up from minimum, maximum, value and scale. The text path parses the field
 * in adoptEditorValue and reports failure by returning false, leaving the stored value untouched.
 * updateEditor writes the stored value back into whichever editor exists.
 */
package y.option;

import java.awt.Dimension;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JComponent;
import javax.swing.JTextField;

import y.util.YUtil;

public class DoubleOptionItem extends OptionItem {
  private double value;
  private double defaultValue;
  private double minimum;
  private double maximum;
  private boolean integerMode;
  JComponent editor;
  private int scale;

  public DoubleOptionItem(String name, double defaultValue) {
    super();
    this.name = name;
    this.defaultValue = defaultValue;
    this.value = defaultValue;
    this.integerMode = false;
  }

  /**
   * Ranged form with a scale of 1.
   */
  public DoubleOptionItem(String name, double defaultValue, double minimum,
      double maximum) {
    this(name, defaultValue, minimum, maximum, 1);
  }

  /**
   * Any ranged constructor switches to integerMode, which makes getEditor build the a editor
   * instead of a text field.
   */
  public DoubleOptionItem(String name, double defaultValue, double minimum,
      double maximum, int scale) {
    super();
    this.name = name;
    this.defaultValue = defaultValue;
    this.value = defaultValue;
    this.minimum = minimum;
    this.maximum = maximum;
    this.integerMode = true;
    this.scale = scale;
  }

  public Object getValue() {
    return new Double(value);
  }

  public void setValue(Object value) {
    this.value = YUtil.getDouble(value);
    updateEditor();
  }

  public String getType() {
    return new String("Double");
  }

  double getDoubleValue() {
    return value;
  }

  boolean isIntegerMode() {
    return integerMode;
  }

  double getMinimum() {
    return minimum;
  }

  double getMaximum() {
    return maximum;
  }

  public boolean adoptEditorValue() {
    if (editor instanceof a) {
      setValueUndefined(((a) (editor)).a());
    }

    // An undefined value counts as accepted, and nothing is read from the editor.
    if (isValueUndefined()) {
      return true;
    }

    // Parsing errors from Double.parseDouble, such as the text "1,5" or an empty field, fall to
    // the catch and yield false.
    try {
      if (editor instanceof JTextField) {
        value = Double.parseDouble(((JTextField) editor).getText());
      } else {
        if (editor instanceof a) {
          value = ((a) editor).new_();
        }
      }

      return true;
    } catch (Exception ex) {
    }

    return false;
  }

  public void resetValue() {
    value = defaultValue;
    updateEditor();
  }

  /**
   * Only text input is checked; undefined values and non-text editors always pass.
   */
  public boolean checkEditorValue() {
    if (editor instanceof JTextField && !isValueUndefined()) {
      return YUtil.isDoubleConvertible(((JTextField) editor).getText());
    }

    return true;
  }

  public JComponent getEditor() {
    KeyListener kl = new KeyAdapter() {
      public void keyReleased(KeyEvent evt) {
        checkEditorValue();
      }
    };

    if (!isIntegerMode()) {
      editor = new JTextField();
      editor.addKeyListener(kl);

      if (isValueUndefined()) {
        editor.setBackground(COLOR_UNDEFINED);
      } else {
        ((JTextField) editor).setText("" + value);
      }

      // Raising the maximum width to 500 while keeping the preferred height lets layouts stretch
      // the field sideways but not vertically.
      final Dimension minSize = editor.getPreferredSize();
      minSize.width = 500;
      editor.setMaximumSize(minSize);
    } else {
      a sv = new a(minimum, maximum, value, scale);
      sv.for__2(isValueUndefined());
      editor = sv;
    }

    return editor;
  }

  private void updateEditor() {
    if (editor != null) {
      if (editor instanceof JTextField) {
        ((JTextField) editor).setText("" + value);
      } else {
        ((a) editor).if__3(value);
      }
    }
  }
}
