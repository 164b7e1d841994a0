package laser.propel.fsat;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import laser.propel.environment.Constants;
import laser.propel.environment.PropelException;
import laser.propel.environment.PropertyViewsArbitrator;
import laser.propel.property.PropertyTemplate;
import laser.propel.property.alphabet.Alphabet;
import laser.propel.property.alphabet.FormalParameter;

/**
 * The label of a transition in an FSA template: the events of a set of formal parameters, or,
 * as a complement, every event none of them stands for. The all-alphabet parameter alone, and the
 * complement of nothing, stand for any event and read "°".
 */
public class FSATTransitionLabel implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<FormalParameter> contents;
	private boolean complement;
	private PropertyTemplate propertyTemplate;

	/**
	 * The label of the one parameter's events.
	 */
	public FSATTransitionLabel(FormalParameter parameter, Alphabet alphabet, PropertyTemplate pt) {
		this(Collections.singletonList(parameter), false, alphabet, pt);
	}

	/**
	 * The complement: every event that none of the given parameters stands for.
	 */
	public FSATTransitionLabel(Collection<FormalParameter> excluded, Alphabet alphabet, PropertyTemplate pt) {
		this(excluded, true, alphabet, pt);
	}

	/**
	 * The parameters are copied. The events themselves are read through the parameters, so the
	 * alphabet is not kept.
	 */
	public FSATTransitionLabel(Collection<FormalParameter> parameters, boolean newComplement,
			Alphabet alphabet, PropertyTemplate pt) {
		contents = new ArrayList<FormalParameter>(parameters);
		complement = newComplement;
		propertyTemplate = pt;
	}

	public Collection<FormalParameter> getContents() {
		return Collections.unmodifiableList(contents);
	}

	public void setContents(Collection<FormalParameter> parameters, boolean newComplement) {
		contents = new ArrayList<FormalParameter>(parameters);
		complement = newComplement;
	}

	public void addParameter(FormalParameter parameter) {
		contents.add(parameter);
	}

	public boolean contains(FormalParameter parameter) {
		return contents.contains(parameter);
	}

	public boolean isComplement() {
		return complement;
	}

	public void setComplement(boolean newComplement) {
		complement = newComplement;
	}

	/**
	 * True for a positive label on more than one parameter.
	 */
	public boolean isCompound() {
		return !complement && contents.size() > 1;
	}

	private boolean isAnyEvent() {
		return complement ? contents.isEmpty()
			: contents.size() == 1 && contents.get(0).getDefaultName() == FormalParameter.FormalParameterName.ALL_ALPHABET;
	}

	/**
	 * Nothing is cached: the text is worked out on each request from the parameters, the
	 * short-name choice and the shorthand choice.
	 */
	public void updateRepresentation() {
	}

	/**
	 * The structural text, by the parameters' default names: "A", "A, B", "¬A", "¬(A, B)" or "°".
	 */
	@Override
	public String toString() {
		List<String> names = new ArrayList<String>();
		for (FormalParameter fp : contents) {
			names.add(fp.getDefaultName().toString());
		}
		return compact(names);
	}

	/**
	 * The text an edge shows, with each parameter as the property shows it (its events, or its
	 * short name). With shorthand labels it is compact, as toString. Otherwise it is spelled out
	 * as the parameters it admits, one per row: a complement or "°" lists every parameter the
	 * property uses that it does not exclude, and C for the secondary events.
	 */
	public String getDisplayString() {
		boolean shorthand = true;
		try {
			shorthand = PropertyViewsArbitrator.getFSAPropertyView(propertyTemplate).getUseShorthandLabels();
		} catch (PropelException pe) {
			// no arbitrator for this property: keep the compact form
		}
		List<String> names = new ArrayList<String>();
		boolean useShortName = propertyTemplate.isUseShortName();
		if (shorthand || !(complement || isAnyEvent())) {
			for (FormalParameter fp : contents) {
				names.add(fp.getText(useShortName));
			}
			return shorthand ? compact(names) : join(names);
		}
		for (FormalParameter fp : propertyTemplate.getFormalParameters().values()) {
			if (propertyTemplate.usesFormalParameter(fp) && !(complement && contents.contains(fp))) {
				names.add(fp.getText(useShortName));
			}
		}
		if (propertyTemplate.getSecondaryEvents().size() > 0) {
			names.add("C");
		}
		return join(names);
	}

	private String compact(List<String> names) {
		if (isAnyEvent()) {
			return String.valueOf(Constants.period);
		}
		String text = String.join(", ", names);
		if (!complement) {
			return text;
		}
		return Constants.not + (names.size() == 1 ? text : "(" + text + ")");
	}

	private static String join(List<String> names) {
		return String.join("," + Constants.newline, names);
	}

	/**
	 * Labels are equal when both are complements or both are not, on the same parameters.
	 */
	@Override
	public boolean equals(Object other) {
		if (!(other instanceof FSATTransitionLabel)) {
			return false;
		}
		FSATTransitionLabel label = (FSATTransitionLabel)other;
		return complement == label.complement
			&& new HashSet<FormalParameter>(contents).equals(new HashSet<FormalParameter>(label.contents));
	}

	@Override
	public int hashCode() {
		return new HashSet<FormalParameter>(contents).hashCode() + (complement ? 1 : 0);
	}
}
