package laser.propel.property.behavior;

import java.util.Map;

import laser.propel.environment.PropelException;
import laser.propel.project.visitor.Visitor;
import laser.propel.property.PropertyTemplate;
import laser.propel.property.alphabet.FormalParameter;
import laser.propel.property.option.Option;
import laser.propel.property.option.OptionChangeEvent;

/**
 * Precedence has formal parameters A and B
 * and the options: null, immediacy, pre-arity, post-arity, finalization,
 *               pre-finalization, and repeatability
 *
 */
public class PrecedenceBehaviorTemplate extends BehaviorTemplate {
    private static final long serialVersionUID = 1L;
    /**
     * Each option is held in a field as well as in the option map. The dependency rules in
     * optionChange act on these fields.
     */
    private Option nullity = new Option(Option.OptionName.NULLITY);
    private Option immediacy = new Option(Option.OptionName.IMMEDIACY);
    private Option pre_arity = new Option(Option.OptionName.PRE_ARITY);
    private Option post_arity = new Option(Option.OptionName.POST_ARITY);
    private Option finalization = new Option(Option.OptionName.FINALIZATION);
    private Option pre_finalization =
        new Option(Option.OptionName.PRE_FINALIZATION);
    private Option repeatability =
        new Option(Option.OptionName.REPEATABILITY);
    FormalParameter AParameter =
        new FormalParameter(FormalParameter.FormalParameterName.A);
    private FormalParameter enableParameter;
    FormalParameter BParameter =
        new FormalParameter(FormalParameter.FormalParameterName.B);

    //This stores the old action parameters if they have been replaced
    private FormalParameter actionParameter;

    /**
     * Constructor which passes the input to the super constructor and adds the
     * template-specific options
     *
     * @param property the property template for this behavior
     */
    public PrecedenceBehaviorTemplate(PropertyTemplate property) {
        super(property, PropertyTemplate.Behavior.PRECEDENCE);
        // Registration order does not matter, because the EnumMap iterates in the enum's
        // declaration order.
        addOption(nullity);
        addOption(immediacy);
        addOption(pre_arity);
        addOption(post_arity);
        addOption(finalization);
        addOption(pre_finalization);
        addOption(repeatability);
    }

    /**
     * Returns this PrecedenceBehaviorTemplate's A formal parameter.
     *
     * @return The A formal parameter.
     */
    public FormalParameter getAParameter() {
        return AParameter;
    }

    /**
     * Returns this PrecedenceBehaviorTemplate's B formal parameter.
     *
     * @return The B formal parameter.
     */
    public FormalParameter getBParameter() {
        return BParameter;
    }

    /**
     * Updates the contained options based on changes made elsewhere in Propel.
     *
     * @param oce The event which has information about option changes.
     */
    @Override
    public void optionChange(OptionChangeEvent oce) {
        //if there is more than one option changing
        if (oce.getNewOptionSettings().values().size() > 1) {
            // Several settings at once are copied as given, without applying the dependency rules
            // below.
            super.optionChange(oce);
        } else {
            // Exactly one entry is expected here. An empty settings map would make next() throw
            // NoSuchElementException.
            Map<Option.OptionName, Option.OptionValue> opts =
                oce.getNewOptionSettings();
            //we know there is only 1 key so get that
            Option.OptionName changedOption = opts.keySet().iterator().next();
            // A name this behavior lacks ends the method without any dependency being applied.
            if (containsOption(changedOption)) {
                try {
                    if (containsOption(changedOption)) {
                        this.getOption(changedOption).
                            setValue(opts.get(changedOption));
                    }
                } catch (PropelException pe) {
                    System.out.println("In PrecedenceBehaviorTemplate." +
                        "optionChange: " + pe.getMessage());
                }
                //decide the dependencies between options
                //base case is nothing is decided
                if (changedOption.equals(repeatability.getName())) {
                    // Enforcing repeatability forces finalization to ENFORCED.
                    if (repeatability.isEnforced()) {
                        finalization.setValue(Option.OptionValue.ENFORCED);
                    } else if (repeatability.isNotEnforced() &&
                            pre_finalization.isNotEnforced()) {
                        // Finalization is cleared only when repeatability and pre-finalization are
                        // both not enforced. Pre-finalization then goes back to UNDECIDED.
                        finalization.setValue(Option.OptionValue.NOT_ENFORCED);
                        pre_finalization.setValue(Option.OptionValue.UNDECIDED);
                    }
                } else if (changedOption.equals(finalization.getName())) {
                    // The reverse rule: finalization not enforced forces repeatability to
                    // NOT_ENFORCED. These follow-up values are set on the fields directly, not
                    // through another optionChange call.
                    if (finalization.isNotEnforced()) {
                        repeatability.setValue(Option.OptionValue.NOT_ENFORCED);
                    }
                }
            }
        }
    }

    /**
     * Replaces this formal parameter with the given one.
     *
     * @param newFP the new formal parameter
     */
    @Override
    public void setFormalParameter(FormalParameter newFP) {
        // A is checked before B. A parameter matching neither name is ignored.
        if (newFP.getDefaultName().equals(AParameter.getDefaultName())) {
            removeFormalParameter(AParameter);
            AParameter = newFP;
            addFormalParameter(AParameter);
        } else if (newFP.getDefaultName().equals(BParameter.getDefaultName())) {
            // The key is the same as the old B's, so the new parameter takes B's slot in the map.
            removeFormalParameter(BParameter);
            BParameter = newFP;
            addFormalParameter(BParameter);
        }
    }

    /**
     * Returns true if the given formal parameter is currently used in the
     * template.
     *
     * @param fp the formal parameter to check
     * @return true iff this formal parameter is used
     */
    @Override
    public boolean usesFormalParameter (FormalParameter fp) {
        // Matches on default name, so any parameter named A or B counts, not only the instances
        // held.
        if (fp.getDefaultName().equals(AParameter.getDefaultName()) ||
                fp.getDefaultName().equals(BParameter.getDefaultName())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * This method checks to see if all the options that can be toggled
     * have been resolved to a value other than UNDECIDED.
     *
     * @return boolean true if all "toggle-able" options are resolved
     */
    public boolean allOptionsResolved() {
        Map<Option.OptionName, Option> options = getOptions();
        try {
            // Iterates a read-only view of the option map and stops at the first undecided option
            // that counts.
            for (Option.OptionName oname : options.keySet()) {
                switch (oname) {
                    // Asks the owning property template, so it must be set. A missing
                    // SECONDARY_EVENTS_EXIST option throws out of the loop.
                    case IMMEDIACY:
                        //immediacy only matters when secondary events exist
                        if (this.getPropertyTemplate().getOption(
                                Option.OptionName.SECONDARY_EVENTS_EXIST).
                                getValue() == Option.OptionValue.ENFORCED) {
                            if (!options.get(oname).isDecided()) {
                                return false;
                            }
                        }
                        break;
                    case PRE_FINALIZATION:
                        //pre-finalization may stay undecided
                        break;
                    default:
                        // Every other option, such as nullity, both arities, finalization and
                        // repeatability, must be decided.
                        if (!options.get(oname).isDecided()) {
                            return false;
                        }
                        break;
                }
            }
            return true;
        } catch (PropelException pe) {
            // When the property template lacks SECONDARY_EVENTS_EXIST, this message is printed and
            // the method falls through to return true.
            System.out.println("PrecedenceBehaviorTemplate.allOptionsResolved" +
                "(): can't find the SECONDARY_EVENTS_EXIST option");
        }
        return true;
    }

    /**
     * Passes the visitor to this through the appropriate visitor method.
     *
     * @param v the visitor
     */
    @Override
    public void acceptVisitor(Visitor v) {
        v.visitPrecedenceBehaviorTemplate(this);
    }

    /**
     * Returns the old action formal parameter for use in the undo action.
     *
     * @return The old action formal parameter.
     */
    public FormalParameter getOldActionParameter () {
        return actionParameter;
    }

    /**
     * Sets the old action formal parameter to null.
     */
    public void setOldActionParameter () {
        actionParameter = null;
    }

    /**
     * Returns the old enable formal parameter for use in the undo action.
     *
     * @return The old enable formal parameter.
     */
    public FormalParameter getOldEnableParameter () {
        return enableParameter;
    }

    /**
     * Sets the old enable formal parameter to null.
     */
    public void setOldEnableParameter () {
        enableParameter = null;
    }

    /**
     * Sets the A formal parameter to be the one given.
     *
     * @param parameter The new A formal parameter.
     */
    public void setAParameter(FormalParameter parameter) {
        // Changes only this field; the entry in the formal parameter map stays as it was.
        AParameter = parameter;
    }

    /**
     * Sets the B formal parameter to be the one given.
     *
     * @param parameter The new B formal parameter.
     */
    public void setBParameter(FormalParameter parameter) {
        // Changes only this field; the entry in the formal parameter map stays as it was.
        BParameter = parameter;
    }
}
