package laser.propel.property.behavior;

import java.util.Collections;
import java.util.EnumMap;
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

/**
 * Abstract class for a property template behavior. Concrete implementations of
 * this class will be for a particular property behavior, and contain the
 * specific information about that language. This includes: formal parameters,
 * options the user can set for the behavior, and option defaults. BAT also has
 * accept methods to allow visitors to this and push further to the options and
 * formal parameters
 *
 */
public abstract class BehaviorTemplate implements PropertyTemplateComponent,
        OptionChangeListener {

    private static final long serialVersionUID = 1L;

    /**
     * The name of this behavior.
     */
    private PropertyTemplate.Behavior behaviorType;

    /**
     * The reference to the property tempalte for which this is a behavior.
     */
    private PropertyTemplate property;

    /**
     * This class's options, stored in a map based on name.
     */
    private Map<Option.OptionName, Option> optionSet =
        new EnumMap<Option.OptionName, Option>(Option.OptionName.class);

    //used for undo/redo
    private Vector options;

    /**
     * This class's formal parameters, stored in a map based on name.
     */
    private Map<FormalParameter.FormalParameterName, FormalParameter> fpSet =
        new EnumMap<FormalParameter.FormalParameterName, FormalParameter>
        (FormalParameter.FormalParameterName.class);

    //used for undo/redo
    private Vector formalParameters;

    /**
     * Constructs the abstract BehaviorTemplate for a property.
     *
     * @param newProperty the property template for which this is a behavior.
     * @param newBehaviorType the type of behavior this is.
     */
    public BehaviorTemplate(PropertyTemplate newProperty,
            PropertyTemplate.Behavior newBehaviorType) {
        // Subclass constructors call this first and only then register their parameters and
        // options. Both maps start out as empty EnumMaps.
        this.property = newProperty;
        this.behaviorType = newBehaviorType;
    }

    /**
     * Returns this BehaviorTemplate's behavior type.
     *
     * @return The behavior type.
     */
    public PropertyTemplate.Behavior getName() {
        return behaviorType;
    }

    /**
     * Sets this BehaviorTemplate's behavior type.
     *
     * @param newName The new behavior type.
     */
    public void setName(PropertyTemplate.Behavior newName) {
        this.behaviorType = newName;
    }

    /**
     * Returns all options relating to this BehaviorTemplate.
     *
     * @return An unmodifiable map of options relating to this BehaviorTemplate.
     */
    public Map<Option.OptionName, Option> getOptions() {
        // Read-only view over the live map: callers see later changes but cannot add or remove
        // options through it.
        return Collections.unmodifiableMap(this.optionSet);
    }

    /**
     * Returns a particular option based on its name.
     *
     * @param oname The name of the option to be returned.
     * @return The option under the given name.
     * @exception PropelException Thrown if this option does not exist for
     * the current property.
     */
    public Option getOption(Option.OptionName oname) throws PropelException {
        // EnumMap get returns null for an absent name, and that null is turned into a
        // PropelException naming the option.
        Option o = this.optionSet.get(oname);
        if (o == null) {
            throw new PropelException("No option matches "+oname+" in this " +
                "property template.");
        }
        return o;
    }

    /**
     * Updates the contained options based on changes made elsewhere in Propel.
     *
     * @param oce The event which has information about option changes.
     */
    public void optionChange(OptionChangeEvent oce) {
        Map<Option.OptionName, Option.OptionValue> opts =
            oce.getNewOptionSettings();

        // Names this behavior does not have are skipped, so one event can be sent to every
        // behavior.
        for (Option.OptionName oname : opts.keySet()) {
            if (containsOption(oname)) {
                try {
                    // A PropelException here is printed and the remaining names are still applied.
                    this.getOption(oname).setValue(opts.get(oname));
                } catch (PropelException pe) {
                    System.out.println("In BehaviorTemplate.optionChange: "
                        + pe.getMessage());
                }
            }
        }
    }

    /**
     * Adds the specified option to the set of options this BehaviorTemplate
     * holds.
     *
     * @param option The new option to add to this BehaviorTemplate set.
     */
    protected void addOption(Option option) {
        // Keyed by the option's own name, so a second option with the same name replaces the
        // first.
        this.optionSet.put(option.getName(), option);
    }

    /**
     * Removes the specified option from this BehaviorTemplate.
     *
     * @param option The option to remove from this BehaviorTemplate.
     */
    protected void removeOption(Option option) {
        // Removes by name, so whichever option is stored under that name goes, not necessarily
        // this instance.
        this.optionSet.remove(option.getName());
    }

    /**
     * Returns the highest level of the formal parameters for this
     * BehaviorTemplate collapsed into one list.
     *
     * @return The map of this BehaviorTemplate's formal parameters.
     */
    public Map<FormalParameter.FormalParameterName, FormalParameter>
                getFormalParameters() {
        // The live map, not a copy or a view: changes made by callers alter this behavior's
        // parameters.
        return this.fpSet;
    }

    /**
     * Returns the number of formal parameters for this property behavior.
     *
     * @return The size of the set of formal parameters for this
     * BehaviorTemplate.
     */
    public int getNumberFormalParameters() {
        // Counts distinct default names, since the map holds one parameter per name.
        return this.fpSet.size();
    }

    /**
     * Passes a visitor to this through the appropriate visitor method.
     *
     * @param v The visitor which will visit this.
     */
    public abstract void acceptVisitor(Visitor v);

    /**
     * Adds the given formal parameter to be used in this behavior.
     *
     * @param fp the formal parameter to use.
     */
    protected void addFormalParameter(FormalParameter fp) {
        // One parameter per default name; adding another with the same name replaces the earlier
        // one.
        this.fpSet.put(fp.getDefaultName(), fp);
    }

    /**
     * Removes the given formal parameter from this's set of parameters.
     *
     * @param fp the formal paramter to remove.
     */
    protected void removeFormalParameter(FormalParameter fp) {
        // Removes by default name, so it also drops a different parameter stored under that name.
        this.fpSet.remove(fp.getDefaultName());
    }

    /**
     * Replaces this parameter with a given on in the set of parameters of this.
     *
     * @param fp the formal paramter to replace.
     */
    public abstract void setFormalParameter(FormalParameter fp);

    /**
     * Sets the property template which "owns" this behavior.
     *
     * @param pt the property template for this.
     */
    public void setPropertyTemplate(PropertyTemplate pt) {
        this.property = pt;
    }

    /**
     * Returns this property's property template.
     *
     * @return This property template.
     */
    public PropertyTemplate getPropertyTemplate() {
        return this.property;
    }

    /**
     * Performs a check of whether the given option name is an option used in
     * this behavior.
     *
     * @param oname The option name.
     * @return true iff the option name is an option used in this behavior.
     */
    public boolean containsOption (Option.OptionName oname) {
        return this.optionSet.containsKey(oname);
    }

    /**
     * Returns true if this behavior contains any of the options in dos.
     *
     * @param dos the set of potential options.
     * @return true if this contains at least 1 of the options in dos.
     */
    public boolean contains (Map<Option.OptionName, Option.OptionValue> dos) {
        for (Option.OptionName os : dos.keySet()) {
            // Returns true on the first shared name, and an empty map gives false. Only the keys
            // of dos are read; its values are ignored.
            if (this.optionSet.containsKey(os)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks if this behavior template uses a formal parameter.
     *
     * @param fp the formal parameter to check this for.
     * @return true if fp is used in this behavior template.
     */
    public abstract boolean usesFormalParameter(FormalParameter fp);

    /**
    * Returns the old formal parameters vector for use in the undo action.
    *
    * @return The old formal parameters vector.
    */
   public Vector getOldFormalParameters () {
       return formalParameters;
   }

   /**
    * Sets the old formal parameters vector to null.
    */
   public void setOldFormalParameters () {
       formalParameters = null;
   }

   /**
    * Returns the old option vector for use in the undo action.
    *
    * @return The old options vector.
    */
   public Vector getOldOptions () {
       return options;
   }

   /**
    * Sets the old options vector to null.
    */
   public void setOldOptions () {
       options = null;
   }

   /**
    * Sets the formal parameter set to be the one given.
    *
    * @param fpSet the new formal parameter map.
    */
   public void setFpSet (Map<FormalParameter.FormalParameterName,
           FormalParameter> fpSet) {
       // Replaces the map object itself. Later adds and removes go to the given map, which need
       // not be an EnumMap.
       this.fpSet = fpSet;
   }

   /**
    * Sets the optionSet to be the one given.
    *
    * @param optionSet the new optionSet.
    */
   public void setOptionSet (Map<Option.OptionName,
           Option> optionSet) {
       // Replaces the option map object as well; getOptions then wraps the given map and getOption
       // reads from it.
       this.optionSet = optionSet;
   }

}
