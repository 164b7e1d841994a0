package laser.propel.property.behavior;

import laser.propel.project.visitor.Visitor;
import laser.propel.property.PropertyTemplate;
import laser.propel.property.alphabet.FormalParameter;

/**
 * Absence template specific formal parameter: A
 *
 */
public class AbsenceBehaviorTemplate extends BehaviorTemplate {
    private static final long serialVersionUID = 1L;
    /**
     * The formal parameter map keys this by its default name A. The constructor registers this
     * instance there.
     */
    FormalParameter AParameter =
        new FormalParameter(FormalParameter.FormalParameterName.A);

    //This stores the old action parameter if it has been replaced
    private FormalParameter actionParameter;

    /**
     * Constructor which passes the input to the super constructor and adds the
     * template-specific fields
     *
     * @param property the property template for this behavior
     */
    public AbsenceBehaviorTemplate(PropertyTemplate property) {
        super(property, PropertyTemplate.Behavior.ABSENCE);
        addFormalParameter(AParameter);
    }

    /**
     * Returns this AbsenceBehaviorTemplate's A formal parameter.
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
        // Only a parameter whose default name matches A's is taken; any other is ignored silently.
        if (newFP.getDefaultName().equals(AParameter.getDefaultName())) {
            //if this is an A parameter
            removeFormalParameter(AParameter);
            // Old and new share the default name, so after the remove the new parameter takes the
            // old one's slot in the map.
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
        // Compares default names only, so any parameter named A counts, not only the instance held
        // here.
        if (fp.getDefaultName().equals(AParameter.getDefaultName())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * A absence property requires no resolvable options.
     *
     * @return true
     */
    public boolean allOptionsResolved() {
        // Absence declares no options, so nothing can be left undecided.
        return true;
    }

    /**
     * Passes the visitor to this through the appropriate visitor method.
     *
     * @param v the visitor
     */
    @Override
    public void acceptVisitor(Visitor v) {
        v.visitAbsenceBehaviorTemplate(this);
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
