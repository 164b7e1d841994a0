package laser.propel.property.option;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import laser.propel.project.visitor.Visitor;
import laser.propel.property.PropertyCharacteristic;

/**
 * One yes/no choice of a property template, such as nullity or whether the scope has a start. Its
 * value starts UNDECIDED. An enforced dependent only counts while this option is ENFORCED, a
 * not-enforced dependent only while it is NOT_ENFORCED: when the value leaves that state, the
 * dependents go back to UNDECIDED so they are asked again. The default is kept as data only.
 */
public class Option implements Serializable, Cloneable {

   private static final long serialVersionUID = 1L;

   private OptionName name;

   private OptionValue value = OptionValue.UNDECIDED;

   private OptionValue defaultVal = OptionValue.UNDECIDED;

   private List<Option> enforcedDependents = new ArrayList<Option>();

   private List<Option> notEnforcedDependents = new ArrayList<Option>();

   /**
    * Fields of the old file format, converted by DeserializationCleanupVisitor and then cleared.
    * They are null in every option made by this version.
    */
   private String oldName;

   private laser.propel.property.option.OptionValue oldValue;

   private laser.propel.property.option.OptionValue oldDefaultValue;

   private List<Option> oldEnforcedDependents;

   private List<Option> oldNotEnforcedDependents;

   public Option(OptionName newName) {
      name = newName;
   }

   public OptionName getName() {
      return name;
   }

   public void setName(OptionName newName) {
      name = newName;
   }

   public OptionValue getValue() {
      return value;
   }

   /**
    * Sets the value and resets the dependents that stop counting because of it.
    *
    * @param newValue the new value
    */
   public void setValue(OptionValue newValue) {
      OptionValue previous = value;
      value = newValue;
      if (previous == OptionValue.ENFORCED && newValue != OptionValue.ENFORCED) {
         resetAll(enforcedDependents);
      } else if (previous == OptionValue.NOT_ENFORCED && newValue != OptionValue.NOT_ENFORCED) {
         resetAll(notEnforcedDependents);
      }
   }

   private static void resetAll(List<Option> dependents) {
      for (Option dependent : dependents) {
         dependent.setValue(OptionValue.UNDECIDED);
      }
   }

   /**
    * Sets the value to ENFORCED or NOT_ENFORCED.
    *
    * @param enforced true for ENFORCED
    */
   public void setEnforced(boolean enforced) {
      setValue(enforced ? OptionValue.ENFORCED : OptionValue.NOT_ENFORCED);
   }

   public boolean isDecided() {
      return value != OptionValue.UNDECIDED;
   }

   public boolean isEnforced() {
      return value == OptionValue.ENFORCED;
   }

   public boolean isNotEnforced() {
      return value == OptionValue.NOT_ENFORCED;
   }

   public void setDefaultVal(OptionValue newDefault) {
      defaultVal = newDefault;
   }

   /**
    * Sets the default to ENFORCED or NOT_ENFORCED.
    *
    * @param enforced true for ENFORCED
    */
   public void setDefaultEnforced(boolean enforced) {
      defaultVal = enforced ? OptionValue.ENFORCED : OptionValue.NOT_ENFORCED;
   }

   /**
    * Adds an option that is only meaningful while this one is ENFORCED.
    *
    * @param dependent the dependent option
    */
   public void addEnforcedDependent(Option dependent) {
      enforcedDependents.add(dependent);
   }

   /**
    * Adds an option that is only meaningful while this one is NOT_ENFORCED.
    *
    * @param dependent the dependent option
    */
   public void addNotEnforcedDependent(Option dependent) {
      notEnforcedDependents.add(dependent);
   }

   /**
    * Copies name, value and default. The copy has its own dependent lists, holding the same
    * dependent options.
    */
   @Override
   public Option clone() {
      try {
         Option copy = (Option)super.clone();
         copy.enforcedDependents = new ArrayList<Option>(enforcedDependents);
         copy.notEnforcedDependents = new ArrayList<Option>(notEnforcedDependents);
         return copy;
      } catch (CloneNotSupportedException e) {
         throw new InternalError(e);
      }
   }

   public void acceptVisitor(Visitor v) {
      v.visitOption(this);
   }

   @Override
   public String toString() {
      return name + "=" + value;
   }

   /*
    * Old-format accessors: each getter returns the old field, the setter without argument clears
    * it.
    */
   public String getOldName() {
      return oldName;
   }

   public void setOldName() {
      oldName = null;
   }

   public laser.propel.property.option.OptionValue getOldValue() {
      return oldValue;
   }

   public void setOldValue() {
      oldValue = null;
   }

   public laser.propel.property.option.OptionValue getOldDefaultValue() {
      return oldDefaultValue;
   }

   public void setOldDefaultValue() {
      oldDefaultValue = null;
   }

   public List<Option> getOldEnforcedDependents() {
      return oldEnforcedDependents;
   }

   public void setOldEnforcedDependents() {
      oldEnforcedDependents = null;
   }

   public List<Option> getOldNotEnforcedDependents() {
      return oldNotEnforcedDependents;
   }

   public void setOldNotEnforcedDependents() {
      oldNotEnforcedDependents = null;
   }

   /**
    * The names of all options. Hidden options are set by the program itself, and the report
    * offers no choice for them. Declaration order is the order of every EnumMap of options.
    */
   public enum OptionName implements PropertyCharacteristic {
      HOW_MANY_PRIMARY_EVENTS("How Many Primary Events", true),
      /** Old name of HOW_MANY_PRIMARY_EVENTS, renamed when a project is loaded. */
      HOW_MANY_EVENTS("How Many Events", true),
      WHICH_BEHAVIOR1("Which Behavior 1", true),
      WHICH_BEHAVIOR2("Which Behavior 2", true),
      SECONDARY_EVENTS_EXIST("Secondary Events Exist", true),
      HOW_MANY_SECONDARY_EVENTS("How Many Secondary Events", true),
      NULLITY("Nullity", false),
      IMMEDIACY("Immediacy", false),
      PRE_ARITY("Pre-arity", false),
      POST_ARITY("Post-arity", false),
      FINALIZATION("Finalization", false),
      PRE_FINALIZATION("Pre-Finalization", true),
      REPEATABILITY("Repeatability", false),
      PRECEDENCY("Precedency", false),
      BOUNDED("Bounded", false),
      LIMITED_SCOPE("Limited Scope", true),
      START_EXISTS("Start Exists", true),
      END_EXISTS("End Exists", true),
      SECOND_START_RESETS("2nd Start Resets", false),
      SCOPE_INTERVAL_NEEDS_END("Don't Default-Accept", false),
      SCOPE_REPEATABILITY("Scope Repeatability", false),
      EXCLUDING_EVENTS_EXIST("Excluding Events Exist", true),
      EXCLUDING_OUTSIDE_SCOPE("Excluding Outside Scope", true),
      EXCLUDING_AFTER_VIOLATION("Excluding After Violation", true),
      /** Placeholder for question-tree nodes and fixed text. */
      DUMMY("Dummy", true);

      private final String displayName;

      private final boolean hidden;

      private final Collection<OptionValueString> valueDisplayNames;

      private OptionName(String newDisplayName, boolean isHidden) {
         displayName = newDisplayName;
         hidden = isHidden;
         valueDisplayNames = Collections.unmodifiableList(Arrays.asList(
            new OptionValueString(OptionValue.ENFORCED, "Enforced"),
            new OptionValueString(OptionValue.NOT_ENFORCED, "Not Enforced"),
            new OptionValueString(OptionValue.UNDECIDED, "Undecided")));
      }

      public String getDisplayName() {
         return displayName;
      }

      public boolean isHidden() {
         return hidden;
      }

      /**
       * Returns the values this option can take, with their display texts.
       */
      public Collection<OptionValueString> getValueDisplayNames() {
         return valueDisplayNames;
      }
   }

   /**
    * The value of an option.
    */
   public enum OptionValue {
      ENFORCED,
      NOT_ENFORCED,
      UNDECIDED
   }
}
