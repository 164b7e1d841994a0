// Stand-in for the graph library, written from the project's callers.
package y.option;

import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * A spinner editor for an int between a minimum and a maximum. Changing it clears its undefined
 * mark.
 */
class IntEditor extends JSpinner {
  private boolean undefined;

  IntEditor(int min, int max, int value) {
    super(new SpinnerNumberModel(value, min, max, 1));
    addChangeListener(e -> setUndefined(false));
  }

  boolean isUndefined() {
    return undefined;
  }

  void setUndefined(boolean undefined) {
    this.undefined = undefined;
    getEditor().setBackground(undefined ? OptionItem.COLOR_UNDEFINED : null);
  }

  int getIntValue() {
    return ((Number) getValue()).intValue();
  }

  void setIntValue(int value) {
    setValue(Integer.valueOf(value));
  }
}
