/*
 * Holds an integer option with a current value and a backup value, optionally limited to a min–max
 * range, and ties it to a Swing editor. getEditor builds the editor and stores it;
 * adoptEditorValue reads the editor back into value, while setValue and resetValue push value into
 * the editor through updateEditor.
 */
package y.option;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JTextField;

import y.util.YUtil;

/**
 * An IntOptionItem holds an integer.
 */
public class IntOptionItem extends OptionItem
{
  protected int value;
  /**
   * Value restored by resetValue; both constructors start value equal to it.
   */
  protected int backupValue;
  protected int min;
  protected int max;
  /**
   * Set only by the constructors and decides which editor getEditor builds; when false, min and
   * max stay zero and unused.
   */
  protected boolean hasBounds;
  protected JComponent editor;

  
  public IntOptionItem(String name, int backupValue)
  {
    this.name = name;
    this.value = this.backupValue = backupValue;
    hasBounds = false;
  }

  
  public IntOptionItem(String name, int backupValue, int min, int max)
  {
    this.name = name;
    this.value = this.backupValue = backupValue;
    this.min = min;
    this.max = max;
    hasBounds = true;
  }

  
  public String getType()
  {
    return new String("Int");
  }

  
  public Object getValue()
  {
    return new Integer(value);
  }

  
  public void setValue(Object o)
  {
    this.value = YUtil.getInt(o);
    updateEditor();
  }

  
  int getIntValue()
  {
    return value;
  }

  
  boolean hasBounds()
  {
    return hasBounds;
  }
  
  
  int getMin()
  {
    return min;
  }


  int getMax()
  {
    return max;
  }

  
  /**
   * Returns false only when the text field holds text that Integer.parseInt rejects, such as
   * "12a", leaving value unchanged; an undefined item returns true without touching value.
   */
  public boolean adoptEditorValue()
  {
    if(editor instanceof IntEditor)
      setValueUndefined(((IntEditor)editor).isUndefined());

    if(isValueUndefined())
      return true;
    
    try{
      if(editor instanceof JTextField)
	value = Integer.parseInt(((JTextField)editor).getText());
      else if(editor instanceof IntEditor)
	value = ((IntEditor)editor).getIntValue();
      return true;
    }
    catch(Exception e){
      return false;
    }
  }

  
  public void resetValue()
  {
    this.value = backupValue;
    updateEditor();
  }


  public boolean checkEditorValue()
  {
    // Only a text field needs checking; an IntEditor or an undefined item counts as valid.
    if(editor instanceof JTextField && !isValueUndefined())
      return YUtil.isIntConvertible(((JTextField)editor).getText());
    else
      return true;
  } 

  
  public JComponent getEditor()
  {
    IntOptionItemKeyListener keyListener = new IntOptionItemKeyListener(this);

    if(!hasBounds()){
      editor = new JTextField();
      editor.addKeyListener(keyListener);
      if(isValueUndefined()){
	editor.setBackground(OptionItem.COLOR_UNDEFINED);
      }
      else{
	((JTextField)editor).setText(value+"");
      }
      Dimension dim = editor.getPreferredSize();
      // Caps the maximum width at 500 pixels while keeping the preferred height, so a layout
      // cannot stretch the field wider.
      dim.width = 500;
      editor.setMaximumSize(dim);
    } 
    else{
      IntEditor m = new IntEditor(min, max, value);
      m.setUndefined(isValueUndefined());
      editor = m;
    }
    
    return editor;
  }

  
  /**
   * Does nothing before getEditor has run; otherwise writes value as decimal text or into the
   * IntEditor.
   */
  private void updateEditor()
  {
    if(editor!=null){
      if(editor instanceof JTextField)
	((JTextField)editor).setText(value+"");
      else
	((IntEditor)editor).setIntValue(value);
    }
  }
}
