/*
 * Models the scope part of a property template: options, and the formal parameters start, end and
 * excluding X, are kept in EnumMaps keyed by their names. The constructor builds nine options with
 * their initial and default enforcement and dependent links, then registers them with the three
 * parameters. setScope turns a scope kind into enforcement of LIMITED_SCOPE, START_EXISTS and
 * END_EXISTS. usesFormalParameter reads scopeType to say which parameter applies, and
 * allOptionsResolved checks that the follow-up options opened by those choices are decided. Option
 * change events copy new values into matching options, and deserialization adds the excluding
 * parameter and options when a stream lacks them.
 */
package laser.propel.property.scope;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import laser.propel.environment.PropelException;
import laser.propel.project.visitor.Visitor;
import laser.propel.property.PropertyTemplate;
import laser.propel.property.PropertyTemplateComponent;
import laser.propel.property.alphabet.FormalParameter;
import laser.propel.property.option.Option;
import laser.propel.property.option.OptionChangeEvent;
import laser.propel.property.option.OptionChangeListener;

public class ScopeTemplate implements OptionChangeListener, PropertyTemplateComponent {

   /**
    * Read by getOldFormalParameters and set to null by setOldFormalParameters; no method of this
    * class assigns it anything else.
    */
   private Vector formalParameters;

   /**
    * Same pattern as formalParameters, through getOldOptions and setOldOptions.
    */
   private Vector options;

   private static final long serialVersionUID = 1L;

   /** The name of this scope.
    */
   private PropertyTemplate.Scope scopeType = PropertyTemplate.Scope.GLOBAL;

   /** The property template to which this component belongs.
    */
   private PropertyTemplate property;

   /** The set of options for this scope.
    */
   private Map<Option.OptionName, Option> optionSet = new EnumMap<Option.OptionName, Option>(Option.OptionName.class);

   /** The set of formal parameters for this scope.
    */
   private Map<FormalParameter.FormalParameterName, FormalParameter> fpSet = new EnumMap<FormalParameter.FormalParameterName, FormalParameter>(FormalParameter.FormalParameterName.class);

   /** The start formal parameter.  May be null.
    */
   private FormalParameter startParameter = new FormalParameter(FormalParameter.FormalParameterName.START);

   /** The end formal parameter.  May be null.
    */
   private FormalParameter endParameter = new FormalParameter(FormalParameter.FormalParameterName.END);

   /** The excluding formal parameter.
    */
   private FormalParameter excludingParam = new FormalParameter(FormalParameter.FormalParameterName.X);

   /**
    * Option names must be distinct, since addOption keys by name and a repeated name would replace
    * the earlier option.
    */
   public ScopeTemplate(PropertyTemplate newProperty) {
      property = newProperty;
      Option limitedScope = new Option(Option.OptionName.LIMITED_SCOPE);
      Option startExists = new Option(Option.OptionName.START_EXISTS);
      Option endExists = new Option(Option.OptionName.END_EXISTS);
      Option start2Resets = new Option(Option.OptionName.SECOND_START_RESETS);
      Option scopeIntervalNeedsEnd = new Option(Option.OptionName.SCOPE_INTERVAL_NEEDS_END);
      Option scope_repeatability = new Option(Option.OptionName.SCOPE_REPEATABILITY);
      Option excludingEventsExist = new Option(Option.OptionName.EXCLUDING_EVENTS_EXIST);
      Option excludingOutsideScope = new Option(Option.OptionName.EXCLUDING_OUTSIDE_SCOPE);
      Option excludingAfterViolation = new Option(Option.OptionName.EXCLUDING_AFTER_VIOLATION);

      // LIMITED_SCOPE, START_EXISTS and END_EXISTS start not enforced, which matches the GLOBAL
      // scopeType; the options not set here keep the value a new Option starts with.
      limitedScope.setEnforced(false);
      startExists.setEnforced(false);
      endExists.setEnforced(false);
      excludingEventsExist.setEnforced(false);
      limitedScope.setDefaultEnforced(false);
      startExists.setDefaultEnforced(false);
      endExists.setDefaultEnforced(false);
      start2Resets.setDefaultEnforced(false);
      scopeIntervalNeedsEnd.setDefaultEnforced(true);
      scope_repeatability.setDefaultEnforced(true);

      // Links each follow-up option to the option it depends on: SCOPE_REPEATABILITY is registered
      // under both START_EXISTS and END_EXISTS, and the two excluding options under
      // EXCLUDING_EVENTS_EXIST.
      startExists.addEnforcedDependent(start2Resets);
      startExists.addEnforcedDependent(scope_repeatability);
      endExists.addEnforcedDependent(scope_repeatability);
      excludingEventsExist.addEnforcedDependent(excludingOutsideScope);
      excludingEventsExist.addEnforcedDependent(excludingAfterViolation);
      
      addOption(limitedScope);
      addOption(startExists);
      addOption(endExists);
      addOption(start2Resets);
      addOption(scopeIntervalNeedsEnd);
      addOption(scope_repeatability);
      addOption(excludingEventsExist);
      addOption(excludingOutsideScope);
      addOption(excludingAfterViolation);
      // The registered parameters are the same objects held in startParameter, endParameter and
      // excludingParam, so the getters and getFormalParameter return one instance until setFpSet
      // replaces the map.
      addFormalParameter(startParameter);
      addFormalParameter(endParameter);
      addFormalParameter(excludingParam);
   }

   public PropertyTemplate.Scope getName() {
      return scopeType;
   }

   public void setName(PropertyTemplate.Scope newName) {
      scopeType = newName;
   }

   /**
    * Field initializers do not run when an instance is deserialized, so the field can be null; it
    * is then filled from fpSet, and if START is missing there the exception is printed and null is
    * returned.
    */
   public FormalParameter getStartParameter() {
      if (startParameter == null) {
         try {
            startParameter = getFormalParameter(FormalParameter.FormalParameterName.START);
         } catch (PropelException pe) {
            pe.printStackTrace();
         }
      }
      return startParameter;
   }

   /**
    * Same lazy lookup as getStartParameter, for END.
    */
   public FormalParameter getEndParameter() {
      if (endParameter == null) {
         try {
            endParameter = getFormalParameter(FormalParameter.FormalParameterName.END);
         } catch (PropelException pe) {
            pe.printStackTrace();
         }
      }
      return endParameter;
   }

   /**
    * scopeType is assigned first, so it changes even for an unrecognised scope, and a failed
    * lookup can leave the three options partly updated. For example, BEFORE enforces LIMITED_SCOPE
    * and END_EXISTS and clears START_EXISTS.
    */
   public void setScope(PropertyTemplate.Scope scope) {
      scopeType = scope;
      try {
         if (scope == PropertyTemplate.Scope.GLOBAL) {
            getOption(Option.OptionName.LIMITED_SCOPE).setEnforced(false);
            getOption(Option.OptionName.START_EXISTS).setEnforced(false);
            getOption(Option.OptionName.END_EXISTS).setEnforced(false);
         } else if (scope == PropertyTemplate.Scope.AFTER) {
            getOption(Option.OptionName.LIMITED_SCOPE).setEnforced(true);
            getOption(Option.OptionName.START_EXISTS).setEnforced(true);
            getOption(Option.OptionName.END_EXISTS).setEnforced(false);
         } else if (scope == PropertyTemplate.Scope.BEFORE) {
            getOption(Option.OptionName.LIMITED_SCOPE).setEnforced(true);
            getOption(Option.OptionName.START_EXISTS).setEnforced(false);
            getOption(Option.OptionName.END_EXISTS).setEnforced(true);
         } else if (scope == PropertyTemplate.Scope.BETWEEN) {
            getOption(Option.OptionName.LIMITED_SCOPE).setEnforced(true);
            getOption(Option.OptionName.START_EXISTS).setEnforced(true);
            getOption(Option.OptionName.END_EXISTS).setEnforced(true);
         } else {
            System.out.println("ScopeTemplate.setScope: invalid scope " +
                  "selection");
         }
      } catch (PropelException e) {
         System.out.println("ScopeTemplate.setScope: error processing scope" +
               " type");
      }
   }

   public String toString() {
      return scopeType.toString();
   }

   /**
    * Read-only view: callers cannot add or remove entries, but the Option objects in it are the
    * live ones and can still be changed.
    */
   public Map<Option.OptionName, Option> getOptions() {
      return Collections.unmodifiableMap(optionSet);
   }

   /**
    * Throws rather than returning null, so callers such as setScope and allOptionsResolved go to
    * their catch blocks when a name is absent.
    */
   public Option getOption(Option.OptionName oname) throws PropelException {
      Option option = optionSet.get(oname);
      if (option == null) {
         throw new PropelException("No option matches "+oname+" in this property"+
         " template.");
      }
      return option;
   }

   /**
    * Keyed by option.getName(); adding a second option with the same name replaces the first.
    */
   protected void addOption(Option option) {
      optionSet.put(option.getName(), option);
   }

   public Map<FormalParameter.FormalParameterName, FormalParameter> getFormalParameters() {
      return Collections.unmodifiableMap(fpSet);
   }

   /**
    * Throws instead of returning null when the name has no entry in fpSet.
    */
   public FormalParameter getFormalParameter(FormalParameter.FormalParameterName parameterName) throws PropelException {
      FormalParameter formalParameter = fpSet.get(parameterName);
      if (formalParameter == null) {
         throw new PropelException("No formal parameter matches the given name" +
         " in this scope template.");
      }
      return formalParameter;
   }

   /**
    * Decides from scopeType and the parameter's default name, not from option state: START is used
    * by AFTER and BETWEEN, END by BEFORE and BETWEEN, and any other parameter, X included, gives
    * false. With scopeType BEFORE, START gives false and END gives true.
    */
   public boolean usesFormalParameter(FormalParameter formalParameter) {
      if (formalParameter.getDefaultName().equals(FormalParameter.FormalParameterName.START)) {
         if (scopeType == PropertyTemplate.Scope.AFTER || scopeType == PropertyTemplate.Scope.BETWEEN) {
            return true;
         } else {
            return false;
         }
      } else if (formalParameter.getDefaultName().equals(FormalParameter.FormalParameterName.END)) {
         if (scopeType == PropertyTemplate.Scope.BEFORE || scopeType == PropertyTemplate.Scope.BETWEEN) {
            return true;
         } else {
            return false;
         }
      } else {
         return false;
      }
   }

   /**
    * Keyed by getDefaultName(), so a parameter whose name is already present replaces the stored
    * one.
    */
   protected void addFormalParameter(FormalParameter formalParameter) {
      fpSet.put(formalParameter.getDefaultName(), formalParameter);
   }

   public void setPropertyTemplate(PropertyTemplate propertyTemplate) {
      property = propertyTemplate;
   }

   public PropertyTemplate getPropertyTemplate() {
      return property;
   }

   /**
    * Copies each value from the event into the option of the same name; names this template lacks
    * are skipped, and a lookup exception is ignored.
    */
   public void optionChange(OptionChangeEvent event) {
      Map<Option.OptionName, Option.OptionValue> newOptionSettings = event.getNewOptionSettings(); //this is a map from option names to option values.
      for (Iterator it = newOptionSettings.keySet().iterator(); it.hasNext(); ) {
         Option.OptionName oname = (Option.OptionName)it.next();
         if (containsOption(oname)) {
            try {
               Option option = getOption(oname);
               option.setValue(newOptionSettings.get(oname));
            } catch (PropelException e) {}
         }
      }
   }

   /**
    * Returns false while a chosen scope still has an undecided follow-up. Traced for BETWEEN: all
    * three scope options are enforced, so the first test passes, SECOND_START_RESETS and
    * SCOPE_INTERVAL_NEEDS_END must be decided, and the result is whether SCOPE_REPEATABILITY is
    * decided. For AFTER only SECOND_START_RESETS must be decided; for GLOBAL the result is true.
    */
   public boolean allOptionsResolved() {
      try {
         // A limited scope with neither a start nor an end is incomplete.
         if (getOption(Option.OptionName.LIMITED_SCOPE).isEnforced() &&
               !getOption(Option.OptionName.START_EXISTS).isEnforced() &&
               !getOption(Option.OptionName.END_EXISTS).isEnforced()) {
            return false;
         }
         if (getOption(Option.OptionName.START_EXISTS).isEnforced() &&
               !getOption(Option.OptionName.SECOND_START_RESETS).isDecided()) {
            return false;
         }
         if (getOption(Option.OptionName.END_EXISTS).isEnforced() &&
               !getOption(Option.OptionName.SCOPE_INTERVAL_NEEDS_END).isDecided()) {
            return false;
         }
         if (getOption(Option.OptionName.START_EXISTS).isEnforced() &&
               getOption(Option.OptionName.END_EXISTS).isEnforced()) {
            return getOption(Option.OptionName.SCOPE_REPEATABILITY).isDecided();
         }
         return true;
      } catch (PropelException pe) {
         // Any missing option makes the result false.
         System.out.println("ScopeTemplate.allOptionsResolved: error retrieving"+
               " one of the scope options.");
         pe.printStackTrace();
         return false;
      }
   }

   public boolean containsOption(Option.OptionName oname) {
      return optionSet.containsKey(oname);
   }

   /**
    * True as soon as any one key of the map is present, not only when all are; an empty map gives
    * false.
    */
   public boolean containsOptions(Map<Option.OptionName, Option.OptionValue> optionMap) {
      for (Iterator it = optionMap.keySet().iterator(); it.hasNext(); ) {
         Option.OptionName o = (Option.OptionName)it.next();
         if (optionSet.containsKey(o)) {
            return true;
         }
      }
      return false;
   }

   public void acceptVisitor(Visitor visitor) {
      visitor.visitScopeTemplate(this);
   }
   
   public Vector getOldFormalParameters() {
      return formalParameters;
   }
   
   public void setOldFormalParameters() {
      formalParameters = null;
   }
   
   public Vector getOldOptions() {
      return options;
   }
   public void setOldOptions() {
      options = null;
   }

   /**
    * Replaces the map outright; the start, end and excluding fields are not updated to match it.
    */
   public void setFpSet(Map<FormalParameter.FormalParameterName, FormalParameter> fpSet) {
      this.fpSet = fpSet;
   }

   /**
    * Replaces the map outright, so all later option lookups go to the given map.
    */
   public void setOptionSet(Map<Option.OptionName, Option> optionSet) {
      this.optionSet = optionSet;
   }

   /**
    * Same lazy lookup as getStartParameter, for the excluding parameter X.
    */
   public FormalParameter getExcludingParameter() {
      if (excludingParam == null) {
         try {
            excludingParam = getFormalParameter(FormalParameter.FormalParameterName.X);
         } catch (PropelException pe) {
            pe.printStackTrace();
         }
      }
      return excludingParam;
   }

   //Serialized templates without an excluding parameter get the
   //excluding parameter and its options added here.
   private void readObject(ObjectInputStream in)
   throws IOException, ClassNotFoundException{
      // Restores every serialized field first; fpSet and optionSet must then be non-null for the
      // additions below.
      in.defaultReadObject();
      // A null excludingParam marks a stream without that parameter, since field initializers do
      // not run during deserialization.
      if (excludingParam == null) {
         excludingParam = new FormalParameter(FormalParameter.FormalParameterName.X);
         addFormalParameter(excludingParam);
         Option excludingEventsExist = new Option(Option.OptionName.EXCLUDING_EVENTS_EXIST);
         Option excludingOutsideScope = new Option(Option.OptionName.EXCLUDING_OUTSIDE_SCOPE);
         Option excludingAfterViolation = new Option(Option.OptionName.EXCLUDING_AFTER_VIOLATION);
         excludingEventsExist.setEnforced(false);
         // Unlike the constructor, this path also sets the two dependent excluding options to
         // default to enforced.
         excludingOutsideScope.setDefaultEnforced(true);
         excludingAfterViolation.setDefaultEnforced(true);

         excludingEventsExist.addEnforcedDependent(excludingOutsideScope);
         excludingEventsExist.addEnforcedDependent(excludingAfterViolation);
         
         addOption(excludingEventsExist);
         addOption(excludingOutsideScope);
         addOption(excludingAfterViolation);
      }
      
   }
}
