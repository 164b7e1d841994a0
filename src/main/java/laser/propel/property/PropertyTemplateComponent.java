package laser.propel.property;

import java.io.Serializable;
import java.util.Map;

import laser.propel.property.alphabet.FormalParameter;
import laser.propel.property.option.Option;

/**
 * An interface to distinguish items which can be "owned" by the property
 * template, i.e. FormalParameters and Options.
 *
 */
public interface PropertyTemplateComponent extends Serializable {

	/**
	 * Options owned by this component, keyed by option name.
	 */
	public Map<Option.OptionName, Option> getOptions();

	/**
	 * Formal parameters owned by this component, keyed by their default name.
	 */
	public Map<FormalParameter.FormalParameterName, FormalParameter> getFormalParameters();


	/**
	 * Sets the reference to the parent property template.
	 * @param pt
	 */
	public void setPropertyTemplate(PropertyTemplate pt);
	
	/**
	 * Returns the parent property template.
	 */
	public PropertyTemplate getPropertyTemplate();

	/**
	 * Returns true if and only if all options are either inactive or active
	 * and resolved.
	 */
	public abstract boolean allOptionsResolved();

	/**
	 * True if an option with the given name is owned here.
	 */
	public abstract boolean containsOption(Option.OptionName optionName);
	
	
}
