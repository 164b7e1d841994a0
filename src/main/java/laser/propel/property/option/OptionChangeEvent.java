package laser.propel.property.option;

import java.util.Collection;
import java.util.EnumMap;
import java.util.EventObject;
import java.util.Map;

/**
 * An event carrying new values for one or more options. Listeners may take settings out of it
 * before passing it on, so the map of settings is the event's own, not a copy.
 */
public class OptionChangeEvent extends EventObject {

   private static final long serialVersionUID = 1L;

   private Map<Option.OptionName, Option.OptionValue> newSettings =
      new EnumMap<Option.OptionName, Option.OptionValue>(Option.OptionName.class);

   /**
    * Constructs the event object. A later setting for the same option replaces an earlier one.
    *
    * @param source the object changing the options
    * @param settings the new option settings
    */
   public OptionChangeEvent(Object source, Collection<OptionSetting> settings) {
      super(source);
      for (OptionSetting setting : settings) {
         newSettings.put(setting.getOptionName(), setting.getOptionValue());
      }
   }

   /**
    * Returns the live map of the new settings, by option name.
    *
    * @return the new settings
    */
   public Map<Option.OptionName, Option.OptionValue> getNewOptionSettings() {
      return newSettings;
   }

   public boolean containsOption(Option.OptionName oname) {
      return newSettings.containsKey(oname);
   }

   public void removeOption(Option.OptionName oname) {
      newSettings.remove(oname);
   }
}
