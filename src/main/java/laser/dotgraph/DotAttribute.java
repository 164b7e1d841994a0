/*
 * Holds one immutable DOT name and value pair and offers factories for the common color, label,
 * shape and style attributes.
 */
package laser.dotgraph;

/**
 * The writer reads these through getName and getValue and escapes the value there.
 */
public class DotAttribute
{
	private final String name_;
	private final String value_;

	public DotAttribute(final String name, final String value)
	{
		// Rejecting nulls here means getName and getValue never return null, and the boolean and
		// int constructors inherit the same checks.
		if (name == null)
		{
			throw new IllegalArgumentException("The name must be non-null.");
		}

		if (value == null)
		{
			throw new IllegalArgumentException("The value must be non-null.");
		}

		name_ = name;
		value_ = value;
	}

	public DotAttribute(final String name, final boolean value)
	{
		// String concatenation turns true into "true".
		this(name, "" + value);
	}

	public DotAttribute(final String name, final int value)
	{
		// For example, 42 becomes the value "42".
		this(name, "" + value);
	}

	public String getName()
	{
		return name_;
	}

	public String getValue()
	{
		return value_;
	}

	@Override
	public String toString()
	{
		// For a name of label and a value of a, this gives label="a", with no backslash escaping
		// applied.
		return getName() + "=" + "\"" + getValue() + "\"";
	}

	public static final DotAttribute createDotColorAttribute(
			final String attributeValue)
	{
		return new DotAttribute(DotConstants.DOT_COLOR_ATTRIBUTE_NAME, attributeValue);
	}

	public static final DotAttribute createDotLabelAttribute(
			final String attributeValue)
	{
		return new DotAttribute(DotConstants.DOT_LABEL_ATTRIBUTE_NAME, attributeValue);
	}

	public static final DotAttribute createDotShapeAttribute(
			final String attributeValue)
	{
		return new DotAttribute(DotConstants.DOT_SHAPE_ATTRIBUTE_NAME, attributeValue);
	}

	public static final DotAttribute createDotStyleAttribute(
			final String attributeValue)
	{
		return new DotAttribute(DotConstants.DOT_STYLE_ATTRIBUTE_NAME, attributeValue);
	}
}
