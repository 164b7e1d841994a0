package laser.propel.project.visitor;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import laser.propel.environment.PropelException;
import laser.propel.fsat.exception.NotFullyResolvedException;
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
import laser.propel.property.option.OptionValueString;
import laser.propel.property.scope.ScopeTemplate;

/**
 * Selects a subset of properties in a Project based on the qualifications given.
 * If multiple constraints are given on the Properties of the Project, the visitor returns either
 * the Properties that meet <strong><i>all</i></strong> the given constraints or those that meet
 * at least one of them, depending on the requested logical combination.
 * 
 */
public class SelectPropertiesVisitor extends DefaultBehaviorVisitor {
	
	// Instance Properties
	private Set<PropertyTemplate> result;

	// Static Properties
	private static PropertyTemplate.ResolutionStatus finishedQualification;	// Whether the Property is fully defined and DNLs and DPMs are correct.
															// If NULL, this qualification is not required.
	private static PropertyTemplate.Scope scopeQualification;			// The Scope of the Property, e.g., BEFORE, GLOBALLY, etc.
														// If NULL, this qualification is not required.
	private static PropertyTemplate.Behavior behaviorQualification;		// The Behavior of the Property, e.g., PRECEDENCE, RESPONSE, etc.
														// If NULL, this qualification is not required.
	private static Map<Option.OptionName, OptionValueString> optionSettings;	// A set of options, along with 
														// their corresponding values, to seek satisfaction on. Only options relevant
														// to a Property are compared.
														// If empty, this qualification is not required.
	private static boolean isAND;						// Whether all qualifications are "AND"ed, that is, if all qualifications
														// must be true for a single Property.
														// Note that finished and partial result qualifications are inverse to each other,
														// as there is only two ways to qualify a Property.
	/**
	 * Private constructor. Use {@link #getProperties(Project, PropertyTemplate.Scope, PropertyTemplate.Behavior, PropertyTemplate.ResolutionStatus, Map, boolean)} instead.
	 */
	private SelectPropertiesVisitor(){
		// LinkedHashSet keeps properties in visit order and keeps only one entry for a property
		// reached more than once, for example through both a Project and an Alphabet.
		result = new LinkedHashSet<>();
		// Constructs object, but does not perform any work.
	}
	
	/**
	 * Retrieves a set of Properties that satisfy the given qualifications.
	 * See the comments at the declaration of the static properties for more information.
	 * If no qualification is given, an empty set is returned.
	 * @param root The root of the subtree in the Project where the search is to be conducted.
	 * @param s The Scope a Property must have, or {@code null} if not required.
	 * @param b The Behavior a Property must have, or {@code null} if not required.
	 * @param resolutionStatus The resolution status a Property must have, or {@code null} if not required.
	 * @param opts The option values a Property must have, or {@code null} if not required.
	 * @param logical Whether all qualifications are "AND"ed, that is, if all qualifications
	 * must be true for a single Property. Note that finished and partial result qualifications 
	 * are inverse to each other, as there is only two ways to qualify a Property.
	 * @return The Set of Properties that satisfy the given criteria.
	 * @throws PropelException If the given root is {@code null}.
	 */
	public static Set<PropertyTemplate> getProperties(Project root, PropertyTemplate.Scope s, PropertyTemplate.Behavior b, PropertyTemplate.ResolutionStatus resolutionStatus, Map<Option.OptionName, OptionValueString> opts, boolean logical) throws PropelException{
		SelectPropertiesVisitor v = new SelectPropertiesVisitor();
		// The qualifications are static and are read by propertySatisfiesQualifications during the
		// traversal. Every call overwrites all five before visiting, even when it then throws or
		// returns early.
		finishedQualification = resolutionStatus;
		scopeQualification = s;
		behaviorQualification = b;
		if ( opts == null ){
			// A null map becomes an empty one so the option loop needs no null check.
			optionSettings = Collections.emptyMap();
		}
		else {
			optionSettings = opts;
		}
		isAND = logical;
		
		if ( root == null ){
			throw new PropelException("SelectPropertiesVisitor: Project root cannot be null.");
		}
		else if ( s == null && b == null && resolutionStatus == null && (opts == null || opts.isEmpty()) ){
			return Collections.emptySet();
		}
		else {
			root.acceptVisitor(v);
			return v.getResult();	
		}
	}
	
	/**
	 * Retrieves the result of the visitor.
	 * @return The set of relevant Properties.
	 */
	private Set<PropertyTemplate> getResult(){
		return result;
	}
	
	// Visitor Interface Functions

	public void visitAbsenceBehaviorTemplate(AbsenceBehaviorTemplate abt) {
		// THIS FUNCTION INTENTIONALLY LEFT BLANK.
	}

	/**
	 * Properties are reached both as Project children and through an Alphabet's associated
	 * properties.
	 */
	public void visitAlphabet(Alphabet a) {
		// Continue
		for ( PropertyTemplate pt : a.getAssociatedProperties() ){
			pt.acceptVisitor(this);
		}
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
		// Continue
		for ( TreeEntity te : p.getChildren() ){
			te.acceptVisitor(this);
		}
	}

	public void visitPropertyTemplate(PropertyTemplate pt) {
		if ( propertySatisfiesQualifications(pt) ){
			result.add(pt);
		}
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
	
	// Helper Methods
	
	/**
	 * Determines if the given Property satisfies the static visitor qualifications.
	 * @param pt The Property to be examined.
	 * @return {@code true} if the Property satisfies the required qualifications; {@code false} otherwise.
	 */
	private boolean propertySatisfiesQualifications(PropertyTemplate pt){
		// Evaluation stops as early as it can. With OR, the first qualification met returns true;
		// with AND, the first one failed returns false. checkedQualifications tells "all applied
		// checks passed" apart from "no check applied".
		boolean checkedQualifications = false;
		if ( finishedQualification != null ){
			checkedQualifications = true;
			Collection<NotFullyResolvedException.ErrorType> resolutionErrors = pt.getResolutionStatus();
			// FINISHED requires an empty error collection, and any other requested status requires
			// at least one error.
			if ( finishedQualification == PropertyTemplate.ResolutionStatus.FINISHED ){
				if ( resolutionErrors.isEmpty() ){
					if(!isAND) return true;
				}
				else {
					if (isAND) return false;
				}
			}
			else {
				if (!resolutionErrors.isEmpty()){
					if(!isAND) return true;
				}
				else {
					if (isAND) return false;
				}
			}
		}
		if ( scopeQualification != null ){
			checkedQualifications = true;
			if ( pt.getScope().getName() == scopeQualification ){
				if(!isAND) return true;
			}
			else {
				if (isAND) return false;
			}
		}
		if ( behaviorQualification != null ){
			checkedQualifications = true;
			if ( pt.getBehavior().getName() == behaviorQualification ){
				if(!isAND) return true;
			}	
			else {
				if (isAND) return false;
			}			
		}
		// An option counts only if it is relevant to this property and its value can be read.
		// Skipped options leave checkedQualifications unchanged.
		for ( Option.OptionName optName : optionSettings.keySet() ){
			if ( isRelevant(optName, pt) ){
				try {
					if ( pt.getOption(optName).getValue() == optionSettings.get(optName).getOptionValue() ){
						checkedQualifications = true;
						if(!isAND) return true;
					}	
					else {
						checkedQualifications = true;
						if (isAND) return false;
					}	
				} catch (PropelException e) {
					// Options that cannot be read are skipped.
				}
			}
		}
		
		// If the code reaches this point, we must be sure we're following the AND rule.
		if ( isAND ){
			// AND with nothing checked gives false. Example: only option settings were given and
			// none of them was relevant to this property.
			if ( !checkedQualifications ) return false;
			// Qualifications were checked and were true.
			return true;
		}
		else {
			// No qualification has been met.
			return false;
		}
	}
	
	/**
	 * Determines whether an Option is relevant to a given Property. That is,
	 * if the Option's update to dependent option values (if any) is relevant to the given Property.
	 * @param oname The Option to be determined for relevancy to the Property.
	 * @param pt The Property to be examined.
	 * @return Whether the Option and Property are relevant to each other.
	 */
	private boolean isRelevant(Option.OptionName oname, PropertyTemplate pt){
		// Only these three scope options depend on other options; every other option is relevant
		// to every property.
		try {
			switch (oname){
			case SCOPE_INTERVAL_NEEDS_END: {
				// !(v != ENFORCED) is the same as v == ENFORCED, so this option is relevant only
				// when end events are enforced.
				if (!(pt.getOption(laser.propel.property.option.Option.OptionName.END_EXISTS).getValue() != Option.OptionValue.ENFORCED)){
					//if end events are enforced
					return true;
				}
				else
					return false;
				}
			case SECOND_START_RESETS: {
				if (!(pt.getOption(laser.propel.property.option.Option.OptionName.START_EXISTS).getValue() != Option.OptionValue.ENFORCED)){
					//if start events are enforced
					return true;
				}
				else
					return false;
				}
			case SCOPE_REPEATABILITY: {
				// This option is relevant only when both START_EXISTS and END_EXISTS are ENFORCED.
				if ((!(pt.getOption(laser.propel.property.option.Option.OptionName.START_EXISTS).getValue() != Option.OptionValue.ENFORCED)) && (!(pt.getOption(laser.propel.property.option.Option.OptionName.END_EXISTS).getValue() != Option.OptionValue.ENFORCED))){
					//if both start and end events are enforced
					return true;
				}
				else
					return false;
				}
			default:
				return true;
			}
		} catch (PropelException pe){
			// If a dependency option cannot be read, this option is treated as irrelevant and
			// skipped rather than failing the whole selection.
			return false;
		}
	}
}
