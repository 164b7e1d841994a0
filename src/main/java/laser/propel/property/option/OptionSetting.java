/*
 * Holds one option name with the value chosen for it, exposes both through getters and setters,
 * and passes itself to a visitor's visitOptionSetting. Two settings are equal only when they hold
 * the identical name and value objects. The option and value fields behind the getOld and setOld
 * methods are only read or cleared to null by this class's methods.
 */
package laser.propel.property.option;

import java.io.Serializable;

import laser.propel.project.visitor.Visitor;

/** An OptionSetting consists of an OptionName and an
 * OptionValue.
 */
public class OptionSetting implements Serializable {

   private static final long serialVersionUID = 1L;

   /** The name of the option.
    */
   private Option.OptionName optionName;

   /** The value of the option.
    */
   private Option.OptionValue optionValue;

   private Option option;
   
   private OptionValue value;
   
   public OptionSetting(Option.OptionName newOptionName, Option.OptionValue newOptionValue) {
      optionName = newOptionName;
      optionValue = newOptionValue;
   }
   
   public Option.OptionName getOptionName() {
      return optionName;
   }
   
   public Option.OptionValue getOptionValue() {
      return optionValue;
   }
   
   /**
    * Compares with ==, not equals, so equal-looking values that are distinct objects make the
    * settings unequal; a null name or value matches only another null.
    */
   public boolean equals(Object o) {
      if (o instanceof OptionSetting) {
         OptionSetting other = (OptionSetting)o;
         if (optionName == other.getOptionName()) {
            if (optionValue == other.getOptionValue()) {
               return true;
            } else {
               return false;
            }
         } else {
            return false;
         }
      } else {
         return false;
      }
   }
   
   /** Returns a String representation of this OptionSetting.
    */
   public String toString() {
      // The leading newline puts each setting on its own line when several are printed one after
      // another.
      return new String("\n option: "+getOptionName()+", setting value: "+getOptionValue());
   }
   
   public void acceptVisitor(Visitor visitor) {
      visitor.visitOptionSetting(this);
   }
   
   public OptionValue getOldValue() {
      return value;
   }
   
   public void setOldValue() {
      value = null;
   }
   
   public Option getOldOption() {
      return option;
   }
   
   public void setOldOption() {
      option = null;
   }

   public void setOptionName(Option.OptionName optionName) {
      this.optionName = optionName;
   }

   public void setOptionValue(Option.OptionValue optionValue) {
      this.optionValue = optionValue;
   }
}
