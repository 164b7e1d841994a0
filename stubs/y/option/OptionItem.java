// Stand-in for the graph library, written from the project's callers.
package y.option;

import java.awt.Color;

import javax.swing.JComponent;

/**
 * A named setting that a user edits in the component that {@link #getEditor()} returns. Its value
 * may be marked undefined, for a setting that holds no value yet.
 */
public abstract class OptionItem {
  /** The background of an editor whose value is undefined. */
  public static final Color COLOR_UNDEFINED = new Color(255, 255, 204);
  /** The choice that stands for an undefined value. */
  public static final Object UNDEFINED = new Object();

  protected String name;
  private boolean valueUndefined;

  public OptionItem() {
  }

  public OptionItem(String name) {
    this.name = name;
  }

  public boolean isValueUndefined() {
    return valueUndefined;
  }

  public void setValueUndefined(boolean undefined) {
    valueUndefined = undefined;
  }

  /**
   * Whether the editor holds a value this item can adopt; true unless an item checks.
   */
  public boolean checkEditorValue() {
    return true;
  }

  public abstract String getType();

  public abstract Object getValue();

  public abstract void setValue(Object value);

  /**
   * Takes the editor's value; false if the editor holds no valid value.
   */
  public abstract boolean adoptEditorValue();

  public abstract void resetValue();

  public abstract JComponent getEditor();
}
