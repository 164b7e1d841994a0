package laser.propel.project.visitor;

import laser.propel.dnl.Alternative;
import laser.propel.dnl.DNLTemplate;
import laser.propel.dnl.DNLTemplateComponent;
import laser.propel.dnl.Synonym;
import laser.propel.project.Project;
import laser.propel.property.PropertyTemplate;
import laser.propel.property.alphabet.Alphabet;
import laser.propel.property.alphabet.FormalParameter;
import laser.propel.property.alphabet.SpecifiedEvent;
import laser.propel.property.behavior.AbsenceBehaviorTemplate;
import laser.propel.property.behavior.BlankBehaviorTemplate;
import laser.propel.property.behavior.ExistenceBehaviorTemplate;
import laser.propel.property.behavior.PrecedenceBehaviorTemplate;
import laser.propel.property.behavior.ResponseBehaviorTemplate;
import laser.propel.property.option.Option;
import laser.propel.property.option.OptionSetting;
import laser.propel.property.scope.ScopeTemplate;

/**
 * Visitor pattern interface, which also applies to any TreeEntity implementing class.
 * 
 */
public interface Visitor {

	// DNL Objects
	
	/**
	 * Visits an Alternative object.
	 * @param a The Alternative object visited.
	 */
	public void visitAlternative(Alternative a);
	

	/**
	 * Visits a DNLTemplate object.
	 * @param dnlt The DNLTemplate object visited.
	 */
	public void visitDNLTemplate(DNLTemplate dnlt);

	
	/**
	 * Visits a DNLTemplateComponent object.
	 * @param dnltc The DNLTemplateComponent object visited.
	 */
	public void visitDNLTemplateComponent(DNLTemplateComponent dnltc);

	
	/**
	 * Visits a Synonym object.
	 * @param s The object visited.
	 */
	public void visitSynonym(Synonym s);

	
	// Project
	
	/**
	 * Visits an Project object.
	 * @param p The Project object visited.
	 */
	public void visitProject(Project p);
	
	// Alphabet
	
	/**
	 * Visits an Alphabet object.
	 * @param a The Alphabet object visited.
	 */
	public void visitAlphabet(Alphabet a);
	
	
	/**
	 * Visits a FormalParameter object.
	 * @param fp The FormalParameter object visited.
	 */
	public void visitFormalParameter(FormalParameter fp);
	
	
	/**
	 * Visits a SpecifiedEvent object.
	 * @param se The SpecifiedEvent object visited.
	 */
	public void visitSpecifiedEvent(SpecifiedEvent se);
	
	// Property Template
	
	/**
	 * Visits a PropertyTemplate object.
	 * @param pt The PropertyTemplate object visited.
	 */
	public void visitPropertyTemplate(PropertyTemplate pt);

	// Behavior
	
	/**
	 * Visits an AbsenceBehaviorTemplate object.
	 * @param abt The AbsenceBehaviorTemplate object visited.
	 */
	public void visitAbsenceBehaviorTemplate(AbsenceBehaviorTemplate abt);
	
	
	/**
	 * Visits a BlankBehaviorTemplate object.
	 * @param bbt The BlankBehaviorTemplate object visited.
	 */
	public void visitBlankBehaviorTemplate(BlankBehaviorTemplate bbt);
	
	
	/**
	 * Visits a ExistenceBehaviorTemplate object.
	 * @param ebt The ExistenceBehaviorTemplate object visited.
	 */
	public void visitExistenceBehaviorTemplate(ExistenceBehaviorTemplate ebt);
	
	
	/**
	 * Visits a PrecedenceBehaviorTemplate object.
	 * @param pbt The PrecedenceBehaviorTemplate object visited.
	 */
	public void visitPrecedenceBehaviorTemplate(PrecedenceBehaviorTemplate pbt);
	
	
	/**
	 * Visits a ResponseBehaviorTemplate object.
	 * @param rbt The ResponseBehaviorTemplate object visited.
	 */
	public void visitResponseBehaviorTemplate(ResponseBehaviorTemplate rbt);
	
	// Option
	
	/**
	 * Visits an Option object.
	 * @param o The Option object visited.
	 */
	public void visitOption(Option o);
	
	/**
	 * Visits an OptionSetting object.
	 * @param os The OptionSetting object visited.
	 */
	public void visitOptionSetting(OptionSetting os);

	// Scope
	
	/**
	 * Visits a ScopeTemplate object.
	 * @param st The ScopeTemplate object visited.
	 */
	public void visitScopeTemplate(ScopeTemplate st);

	
}
