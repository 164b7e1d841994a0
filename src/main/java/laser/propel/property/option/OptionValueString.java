/*
 * Pairs an option value with a display label; toString returns only that label, so any list built
 * from these shows the label rather than the value.
 */
package laser.propel.property.option;

import laser.propel.property.PropertyCharacteristicValue;

public class OptionValueString implements PropertyCharacteristicValue {

   private Option.OptionValue ovalue;
   private String displayString;
   
   public OptionValueString(Option.OptionValue newOptionValue,
                            String optionValueString) {
      ovalue = newOptionValue;
      displayString = optionValueString;
   }
   
   public Option.OptionValue getOptionValue() {
      return ovalue;
   }
   
   public String toString() {
      return displayString;
   }
}
