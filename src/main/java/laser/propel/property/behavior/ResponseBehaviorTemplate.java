package laser.propel.property.behavior;

import java.util.Map;

import laser.propel.environment.PropelException;
import laser.propel.project.visitor.Visitor;
import laser.propel.property.PropertyTemplate;
import laser.propel.property.alphabet.FormalParameter;
import laser.propel.property.option.Option;
import laser.propel.property.option.OptionChangeEvent;

/**
 * Response has formal parameters A and B
 * and the options: nullity, immediacy, pre-arity, post-arity, finalization,
 *               repeatability and precedency
 *
 */
public class ResponseBehaviorTemplate extends BehaviorTemplate {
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
    private Option repeatability =
        new Option(Option.OptionName.REPEATABILITY);
    private Option precedency = new Option(Option.OptionName.PRECEDENCY);
    FormalParameter AParameter =
        new FormalParameter(FormalParameter.FormalParameterName.A);
    FormalParameter BParameter =
        new FormalParameter(FormalParameter.FormalParameterName.B);

    //These store the old action and response parameters if they have been replaced
    private FormalParameter actionParameter;
    private FormalParameter responseParameter;

    /**
     * Constructor which passes the input to the super constructor and adds the
     * template-specific parameters and options. The property template hands this
     * template's A and B to every other behavior.
     *
     * @param property the property template for this behavior
     */
    public ResponseBehaviorTemplate(PropertyTemplate property) {
        super(property, PropertyTemplate.Behavior.RESPONSE);
        addFormalParameter(AParameter);
        addFormalParameter(BParameter);
        addOption(nullity);
        addOption(immediacy);
        addOption(pre_arity);
        addOption(post_arity);
        addOption(finalization);
        addOption(repeatability);
        addOption(precedency);
    }

    /**
     * Returns this ResponseBehaviorTemplate's A formal parameter.
     *
     * @return The A formal parameter.
     */
    public FormalParameter getAParameter() {
        return AParameter;
    }

    /**
     * Returns this ResponseBehaviorTemplate's B formal parameter.
     *
     * @return The B formal parameter.
     */
    public FormalParameter getBParameter() {
        return BParameter;
    }

    /**
     * Updates the contained options based on changes made elsewhere in Propel.
     * Several settings at once are copied as given; a single setting is copied and
     * then the rules between repeatability and finalization are applied.
     *
     * @param oce The event which has information about option changes.
     */
    @Override
    public void optionChange(OptionChangeEvent oce) {
        if (oce.getNewOptionSettings().values().size() > 1) {
            super.optionChange(oce);
        } else {
            Map<Option.OptionName, Option.OptionValue> opts =
                oce.getNewOptionSettings();
            Option.OptionName changedOption = opts.keySet().iterator().next();
            if (containsOption(changedOption)) {
                try {
                    this.getOption(changedOption).setValue(opts.get(changedOption));
                } catch (PropelException pe) {
                    System.out.println("In ResponseBehaviorTemplate." +
                        "optionChange: " + pe.getMessage());
                }
                if (changedOption.equals(repeatability.getName())) {
                    // Enforcing repeatability forces finalization to ENFORCED.
                    if (repeatability.isEnforced()) {
                        finalization.setValue(Option.OptionValue.ENFORCED);
                    }
                } else if (changedOption.equals(finalization.getName())) {
                    // Finalization not enforced forces repeatability to NOT_ENFORCED.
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
        if (newFP.getDefaultName().equals(AParameter.getDefaultName())) {
            removeFormalParameter(AParameter);
            AParameter = newFP;
            addFormalParameter(AParameter);
        } else if (newFP.getDefaultName().equals(BParameter.getDefaultName())) {
            removeFormalParameter(BParameter);
            BParameter = newFP;
            addFormalParameter(BParameter);
        }
    }

    /**
     * Returns true if the given formal parameter is currently used in the
     * template, matching A or B by default name.
     *
     * @param fp the formal parameter to check
     * @return true iff this formal parameter is used
     */
    @Override
    public boolean usesFormalParameter(FormalParameter fp) {
        return fp.getDefaultName().equals(AParameter.getDefaultName()) ||
            fp.getDefaultName().equals(BParameter.getDefaultName());
    }

    /**
     * This method checks to see if all the options that can be toggled
     * have been resolved to a value other than UNDECIDED. Immediacy counts only
     * when secondary events exist.
     *
     * @return boolean true if all "toggle-able" options are resolved
     */
    public boolean allOptionsResolved() {
        Map<Option.OptionName, Option> options = getOptions();
        try {
            for (Option.OptionName oname : options.keySet()) {
                if (oname == Option.OptionName.IMMEDIACY &&
                        this.getPropertyTemplate().getOption(
                        Option.OptionName.SECONDARY_EVENTS_EXIST).
                        getValue() != Option.OptionValue.ENFORCED) {
                    continue;
                }
                if (!options.get(oname).isDecided()) {
                    return false;
                }
            }
        } catch (PropelException pe) {
            System.out.println("ResponseBehaviorTemplate.allOptionsResolved" +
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
        v.visitResponseBehaviorTemplate(this);
    }

    /**
     * Returns the old action formal parameter for use in the undo action.
     *
     * @return The old action formal parameter.
     */
    public FormalParameter getOldActionParameter() {
        return actionParameter;
    }

    /**
     * Sets the old action formal parameter to null.
     */
    public void setOldActionParameter() {
        actionParameter = null;
    }

    /**
     * Returns the old response formal parameter for use in the undo action.
     *
     * @return The old response formal parameter.
     */
    public FormalParameter getOldResponseParameter() {
        return responseParameter;
    }

    /**
     * Sets the old response formal parameter to null.
     */
    public void setOldResponseParameter() {
        responseParameter = null;
    }

    /**
     * Sets the A formal parameter to be the one given.
     *
     * @param parameter The new A formal parameter.
     */
    public void setAParameter(FormalParameter parameter) {
        AParameter = parameter;
    }

    /**
     * Sets the B formal parameter to be the one given.
     *
     * @param parameter The new B formal parameter.
     */
    public void setBParameter(FormalParameter parameter) {
        BParameter = parameter;
    }
}
