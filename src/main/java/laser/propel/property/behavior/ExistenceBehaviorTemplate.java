package laser.propel.property.behavior;

import laser.propel.project.visitor.Visitor;
import laser.propel.property.PropertyTemplate;
import laser.propel.property.alphabet.FormalParameter;
import laser.propel.property.option.Option;

/**
 * Existence template three specific items: The formal parameter A and options
 * Bounded and post-A arity
 *
 */
public class ExistenceBehaviorTemplate extends BehaviorTemplate {
    private static final long serialVersionUID = 1L;

    /**
     * This is the "bounded" option, which can be turned on or off if there is
     * an upper bound higher than 1 for the number of instances that can
     * occur.
     */
    private Option bounded;
    /**
     * This is the "post-A arity" option. This option can be turned on or off,
     * and can contain an upper/lower bound for the number of instances of the
     * secondary event that can follow the first occurrence of the primary
     * event.
     */
    private Option post_arity;

    /**
     * The primary event.
     */
    private FormalParameter AParameter =
        new FormalParameter(FormalParameter.FormalParameterName.A);

    //This stores the old action parameters if they have been replaced
    private FormalParameter actionParameter;

    /**
     * Constructor which passes the input to the super constructor and adds the
     * template-specific fields
     *
     * @param property the property template for this behavior
     */
    public ExistenceBehaviorTemplate(PropertyTemplate property) {
        // Only A and the bounded option are registered here; the post-A arity field is left null.
        super(property, PropertyTemplate.Behavior.EXISTENCE);
        addFormalParameter(AParameter);
        bounded = new Option(Option.OptionName.BOUNDED);
        addOption(bounded);
    }

    /**
     * Returns this ExistenceBehaviorTemplate's A formal parameter.
     *
     * @return The A formal parameter.
     */
    public FormalParameter getAParameter() {
        return AParameter;
    }

    /**
     * Replaces this formal parameter with the given one.
     *
     * @param newFP the new formal parameter
     */
    @Override
    public void setFormalParameter(FormalParameter newFP) {
        // Only a parameter with A's default name is accepted; others are ignored silently.
        if (newFP.getDefaultName().equals(AParameter.getDefaultName())) {
            removeFormalParameter(AParameter);
            // The key is the same as the old one's, so the new parameter takes A's slot in the
            // map.
            AParameter = newFP;
            addFormalParameter(AParameter);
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
        // Matches on default name, not on the instance held, so any parameter named A counts.
        if (fp.getDefaultName().equals(AParameter.getDefaultName())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * This method checks to see if the bounded option has been resolved to a
     * value other than UNDECIDED.
     *
     * @return boolean true if all "toggle-able" options are resolved
     */
    public boolean allOptionsResolved() {
        // Only bounded counts toward resolution; post-A arity is not consulted.
        return bounded.isDecided();
    }

    /**
     * Returns the post-A arity option.
     *
     * @return The post-A arity option.
     */
    public Option getPost_arity () {
        return this.post_arity;
    }

    /**
     * Sets the post_arity option to null in this ExistenceBehaviorTemplate,
     * and removes it from the set of options.
     */
    public void setPost_arity() {
        // Must run before the field is cleared, since removeOption reads the option's name.
        removeOption(post_arity);
        this.post_arity = null;
    }

    /**
     * Sets the bounded option of this ExistenceBehaviorTemplate to the given
     * one given.
     *
     * @param bounded The new bounded option.
     */
    public void setBounded (Option bounded) {
        // addOption keys by the option's name, so one named BOUNDED replaces the earlier entry,
        // and the field and map then hold the same object.
        this.bounded = bounded;
        addOption(bounded);
    }

    /**
     * Passes the visitor to this through the appropriate visitor method.
     *
     * @param v the visitor
     */
    @Override
    public void acceptVisitor(Visitor v) {
        v.visitExistenceBehaviorTemplate(this);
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
     * Sets the A formal parameter to be the one given.
     *
     * @param parameter The new A formal parameter.
     */
    public void setAParameter(FormalParameter parameter) {
        // Changes only this field; the entry in the formal parameter map stays as it was.
        AParameter = parameter;
    }
}
