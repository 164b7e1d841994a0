package laser.propel.property.option;

import java.util.EventListener;

/**
 * A listener for changes to the options of a property template.
 */
public interface OptionChangeListener extends EventListener {

   /**
    * Invoked when options have changed.
    *
    * @param oce the event holding the new settings
    */
   public void optionChange(OptionChangeEvent oce);
}
