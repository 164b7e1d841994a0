// Stand-in for the graph library, written from the project's callers.
package y.option;

import javax.swing.JSlider;

/**
 * A slider editor for a double between a minimum and a maximum, in steps of 1/scale. Moving it
 * clears its undefined mark.
 */
class a extends JSlider {
  private final int scale;
  private boolean undefined;

  a(double minimum, double maximum, double value, int scale) {
    super((int) Math.round(minimum * scale), (int) Math.round(maximum * scale), (int) Math.round(value * scale));
    this.scale = scale;
    addChangeListener(e -> for__2(false));
  }

  /** Whether the value is undefined. */
  boolean a() {
    return undefined;
  }

  /** The value. */
  double new_() {
    return getValue() / (double) scale;
  }

  /** Marks the value undefined, or defined again. */
  void for__2(boolean undefined) {
    this.undefined = undefined;
    setBackground(undefined ? OptionItem.COLOR_UNDEFINED : null);
  }

  /** Sets the value. */
  void if__3(double value) {
    setValue((int) Math.round(value * scale));
  }
}
