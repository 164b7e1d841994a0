package laser.propel.project.visitor;

import laser.propel.environment.Constants;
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
 * Converts the Project into a textual format with left indentations 
 * (tab) corresponding to the depth of the items as displayed in a
 * treeview.
 * 
 */
public class PrintProjectVisitor extends DefaultBehaviorVisitor {
	
	// Instance Properties
	private StringBuilder result;
	private StringBuilder indent;

	/**
	 * Private constructor. Use {@link #getStringRepresentation(Project)} instead.
	 */
	private PrintProjectVisitor(){
		super();
		result = new StringBuilder();
		indent = new StringBuilder();
	}
	
	/**
	 * Converts the Project rooted at the given node into a textual format.
	 * @param root The root node to begin the conversion.
	 * @return The String representation of the Project.
	 */
	public static String getStringRepresentation(Project root){
		// Output state lives in the instance, so each call starts from an empty result with no
		// indentation.
		PrintProjectVisitor v = new PrintProjectVisitor();
		root.acceptVisitor(v);
		return v.getResult();
	}
	
	/**
	 * Retrieves the generated result after the visitor has visited 
	 * a Project node. 
	 * @return The String representation of the project.
	 */
	private String getResult(){
		return result.toString();
	}
	
	// Interface Functions

	public void visitAbsenceBehaviorTemplate(AbsenceBehaviorTemplate abt) {
		// THIS FUNCTION INTENTIONALLY LEFT BLANK.
	}

	public void visitAlphabet(Alphabet a) {
		// The concatenation takes the current indent before the tab is added, so this node prints
		// at its own depth and its children print one tab deeper. Example: a Project "P" with one
		// property "X" gives "P", a newline, a tab, then "X".
		result.append(indent + a.getText());
		indent.append("\t");
		
		for ( TreeEntity te : a.getAssociatedProperties() ){
			// The newline goes before each child rather than after each line. The result therefore
			// has no trailing newline, and a node without children yields a single line.
			result.append(Constants.newline);
			te.acceptVisitor(this);
		}
		indent.setLength(indent.length() - 1);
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

	public void visitProject(Project p) {
		result.append(indent + p.getText());
		indent.append("\t");
		
		for ( TreeEntity te : p.getChildren() ){
			result.append(Constants.newline);
			te.acceptVisitor(this);
		}
		indent.setLength(indent.length() - 1);
	}

	public void visitPropertyTemplate(PropertyTemplate pt) {
		// A property is a leaf and prints no newline of its own; it relies on its parent to emit
		// one before it.
		result.append(indent.toString() + pt.getText());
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
