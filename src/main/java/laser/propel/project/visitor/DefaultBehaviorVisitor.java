/*
 * Provides a Visitor in which every visit method throws UnsupportedOperationException, and the
 * project visitors extend it. A subclass overrides only the node types it handles, and each
 * override decides for itself whether to descend into children. Any node type left without an
 * override ends the traversal with the exception, which propagates out of the acceptVisitor call
 * that reached it.
 */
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
 * The Default behavior for a visitor is to throw UnsupportedOperationException
 * for any action requested. This behavior allows classes implementing this 
 * class as a foundation to think of their operations as inclusive
 * rather than exclusive. That is, their behavior does something for certain classes,
 * as opposed to behavior that did nothing for certain classes.
 * 
 */
public class DefaultBehaviorVisitor implements Visitor {

	// Interface Functions
	
	public void visitAbsenceBehaviorTemplate(AbsenceBehaviorTemplate abt) {
		// The exception carries no message, so the method name in the stack trace is the only sign
		// of which node type lacked an override.
		throw new UnsupportedOperationException();
	}


	public void visitAlphabet(Alphabet a) {
		throw new UnsupportedOperationException();
	}


	/**
	 * CollectProjectsVisitor, PrintProjectVisitor and SelectPropertiesVisitor override none of the
	 * DNL methods here and below, so any of their walks that reaches a DNL node throws.
	 */
	public void visitAlternative(Alternative a) {
		throw new UnsupportedOperationException();
	}


	public void visitBlankBehaviorTemplate(BlankBehaviorTemplate bbt) {
		throw new UnsupportedOperationException();
	}


	public void visitExistenceBehaviorTemplate(ExistenceBehaviorTemplate ebt) {
		throw new UnsupportedOperationException();
	}


	public void visitFormalParameter(FormalParameter fp) {
		throw new UnsupportedOperationException();
	}


	public void visitOption(Option o) {
		throw new UnsupportedOperationException();
	}


	public void visitOptionSetting(OptionSetting os) {
		throw new UnsupportedOperationException();
	}


	public void visitPrecedenceBehaviorTemplate(
			PrecedenceBehaviorTemplate pbt) {
		throw new UnsupportedOperationException();
	}


	/**
	 * getProjects and getStringRepresentation hand their Project root straight to acceptVisitor,
	 * and getProperties does so once a qualification is given, so any visitor started that way
	 * must override this method.
	 */
	public void visitProject(Project p) {
		throw new UnsupportedOperationException();
	}


	public void visitPropertyTemplate(PropertyTemplate pt) {
		throw new UnsupportedOperationException();
	}


	public void visitResponseBehaviorTemplate(ResponseBehaviorTemplate rbt) {
		throw new UnsupportedOperationException();
	}


	public void visitScopeTemplate(ScopeTemplate st) {
		throw new UnsupportedOperationException();
	}


	public void visitSpecifiedEvent(SpecifiedEvent se) {
		throw new UnsupportedOperationException();
	}

	public void visitDNLTemplate(DNLTemplate dnlt) {
		throw new UnsupportedOperationException();
	}

	public void visitDNLTemplateComponent(DNLTemplateComponent dnltc) {
		throw new UnsupportedOperationException();
	}

	public void visitSynonym(Synonym s) {
		throw new UnsupportedOperationException();
	}
}
