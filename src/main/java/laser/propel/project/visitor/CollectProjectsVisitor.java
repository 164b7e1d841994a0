package laser.propel.project.visitor;

import java.util.ArrayList;
import java.util.Collection;

import laser.propel.project.Project;
import laser.propel.project.TreeEntity;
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
 * Collects a set of all Projects in a given project file.
 * 
 */
public class CollectProjectsVisitor extends DefaultBehaviorVisitor {

	// Instance Properties
	private static Collection<Project> projects;
	
	/**
	 * Private constructor. Use {@link #getProjects(Project)} instead.
	 */
	private CollectProjectsVisitor(){
		// Constructs object but does not perform any work.
	}
	
	/**
	 * Collects a set of all Projects in a given project node.
	 * @param root The root Project node to begin collecting.
	 * @return The Collection of all Projects.
	 */
	public static Collection<Project> getProjects(Project root){
		// The list lives in a static field, so each call replaces it with a fresh one before the
		// traversal starts. A list returned by an earlier call is left as it was.
		projects = new ArrayList<>();
		CollectProjectsVisitor cpv = new CollectProjectsVisitor();
		root.acceptVisitor(cpv);
		return projects;
	}
	
	// Visitor Interface Functions
	
	public void visitAbsenceBehaviorTemplate(AbsenceBehaviorTemplate abt) {
		// THIS FUNCTION INTENTIONALLY LEFT BLANK.
	}

	/**
	 * Alphabets are not descended into, so a Project is found only through a chain of Project
	 * children.
	 */
	public void visitAlphabet(Alphabet a) {
		// THIS FUNCTION INTENTIONALLY LEFT BLANK.
	}

	public void visitBlankBehaviorTemplate(BlankBehaviorTemplate bbt) {
		// THIS FUNCTION INTENTIONALLY LEFT BLANK.
	}

	public void visitExistenceBehaviorTemplate(
			ExistenceBehaviorTemplate ebt) {
		// THIS FUNCTION INTENTIONALLY LEFT BLANK.
	}

	public void visitFormalParameter(FormalParameter fp) {
		// THIS FUNCTION INTENTIONALLY LEFT BLANK.
	}

	public void visitOption(Option o) {
		// THIS FUNCTION INTENTIONALLY LEFT BLANK.
	}

	public void visitOptionSetting(OptionSetting os) {
		// THIS FUNCTION INTENTIONALLY LEFT BLANK.
	}

	public void visitPrecedenceBehaviorTemplate(
			PrecedenceBehaviorTemplate pbt) {
		// THIS FUNCTION INTENTIONALLY LEFT BLANK.
	}

	/**
	 * This is a pre-order walk: a Project is added before its children, so the root is always
	 * first in the returned list. Only Project children add entries, and other known children
	 * reach the empty visits here. DNL children fall through to the inherited methods, which
	 * throw.
	 */
	public void visitProject(Project p) {
		// Gather project
		projects.add(p);
		
		// Continue
		for ( TreeEntity te : p.getChildren() ){
			te.acceptVisitor(this);
		}
	}

	public void visitPropertyTemplate(PropertyTemplate pt) {
		// THIS FUNCTION INTENTIONALLY LEFT BLANK.
	}

	public void visitResponseBehaviorTemplate(ResponseBehaviorTemplate rbt) {
		// THIS FUNCTION INTENTIONALLY LEFT BLANK.
	}

	public void visitScopeTemplate(ScopeTemplate st) {
		// THIS FUNCTION INTENTIONALLY LEFT BLANK.
	}

	public void visitSpecifiedEvent(SpecifiedEvent se) {
		// THIS FUNCTION INTENTIONALLY LEFT BLANK.
	}
}
