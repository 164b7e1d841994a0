package laser.propel.property.behavior;

import laser.propel.project.visitor.Visitor;
import laser.propel.property.PropertyTemplate;
import laser.propel.property.alphabet.FormalParameter;
import laser.propel.property.option.OptionChangeEvent;

/**
 * This is the template for the blank behavior. Since the blank behavior
 * template requires no formal parameters or options, this class will not
 * have any of these (behaviorTemplates normally have parameters and options
 * as well).
 *
 */
public class BlankBehaviorTemplate extends BehaviorTemplate {
   private static final long serialVersionUID = 1L;

   /**
    * Constructor which passes the input to the super constructor
    *
    * @param property the property template for this behavior
    */
    public BlankBehaviorTemplate(PropertyTemplate property) {
       // Nothing is registered, so the parameter and option maps stay empty.
       super(property, PropertyTemplate.Behavior.BLANK);
    }

    /**
     * No formal parameters are used for a blank behavior. Therefore, this
     * method will do nothing
     */
    @Override
    public void setFormalParameter(FormalParameter newFP) {
        //no parameters can be set
    }

    /**
     * Returns true for every formal parameter except the START and END
     * parameters.
     */
    @Override
    public boolean usesFormalParameter (FormalParameter fp) {
        // Answers by name only: every parameter other than START and END is reported as used,
        // although none is stored here.
        if (!fp.getDefaultName().equals(FormalParameter.FormalParameterName.
                START) &&
            !fp.getDefaultName().equals(FormalParameter.FormalParameterName.
                END)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The blank template has no options. Therefore, this method will do nothing.
     */
    @Override
    public void optionChange(OptionChangeEvent oce) {
        //Nothing to update
    }

    /**
     * A blank property has no resolvable options; this method always
     * returns false.
     *
     * @return false
     */
    public boolean allOptionsResolved() {
        // Always false, so a blank behavior never reports its options as resolved, unlike absence
        // which always reports true.
        return false;
    }

    /**
     * Passes the given visitor to this through the appropriate visitor method.
     *
     * @param v the visitor to use
     */
    @Override
    public void acceptVisitor(Visitor v) {
        v.visitBlankBehaviorTemplate(this);
    }

}
