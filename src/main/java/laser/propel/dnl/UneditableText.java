package laser.propel.dnl;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Collection;

import laser.propel.environment.PropelException;
import laser.propel.project.visitor.DeserializationCleanupVisitor;
import laser.propel.property.option.Option;

/** 
 * 
 * This class contains DNL text that cannot be user-edited.
 *
 */
public class UneditableText extends DNLText
{

	private static final long serialVersionUID = 1L;
	
	/** The alternative whose options decide between the singular and the plural text. */
	protected Alternative alternative;
	
	private String singular;
	
	private String plural;
	
	private boolean italicized = false;

	/**
	 * One obvious constructor for the UneditableText object simply creates uneditable text that always has the same value.
	 * @param newSingular
	 */
	public UneditableText(String newSingular)
	{
		super(newSingular);
		singular = newSingular;
		// Constant text uses the same string for singular and plural.
		plural = singular;
		// Since this text doesn't change, use a dummy alternative without a property template.
		Collection<Option.OptionName> opts = new ArrayList<Option.OptionName>();
		opts.add(Option.OptionName.DUMMY);
		// The DUMMY option marks text that never changes. getText skips every option check when it
		// sees DUMMY, so the null property template is never queried.
		alternative = new Alternative(opts, new ArrayList(), null);
	}

	/**
	 * A slightly less obvious but sometimes needed constructor puts uneditable text into italics.
	 * @param newSingular
	 */
	public UneditableText(String newSingular, boolean italic)
	{
		this(newSingular);
		italicized = italic;
	}
	
	/**
	 * This constructor is necessary for when the text itself must switch depending on valid concepts in an associated alternative!
	 * @param newSingular
	 * @param newPlural
	 * @param newAlternative
	 */
	public UneditableText(String newSingular, String newPlural, Alternative newAlternative)
	{
		super(newSingular);
		singular = newSingular;
		plural = newPlural;
		alternative = newAlternative;
	}
	
	public UneditableText(String newSingular, String newPlural, Alternative newAlternative, boolean italic)
	{
		this(newSingular, newPlural, newAlternative);
		italicized = italic;
	}

	public String getText()
	{
		// Plural is used unless at least one option is decided and at least one is not enforced.
		// DUMMY text keeps decided false and so always shows the plural, which equals the
		// singular.
		boolean decided = false;
		boolean enforced = true;
		if (!alternative.getOptionNames().contains(Option.OptionName.DUMMY))
		{
			for (Option.OptionName o : alternative.getOptionNames())
				try
				{
					if (alternative.isDecided(o))
					{
						decided = true;
						break;
					}
				}
				catch (PropelException pe)
				{
					// A failed lookup is printed and skipped, so the remaining options still
					// count.
					System.out.println(pe.getMessage());
					pe.printStackTrace();
				}
			for (Option.OptionName o : alternative.getOptionNames())
				try
				{
					if (!alternative.isEnforced(o))
					{
						enforced = false;
						break;
					}
				}
				catch (PropelException pe)
				{
					System.out.println(pe.getMessage());
					pe.printStackTrace();
				}
		}
		if (!decided)
			setDisplay(plural);
		else if (enforced)
			setDisplay(plural);
		else
			setDisplay(singular);
		return super.getText();
	}
	
	public boolean isItalicized()
	{
		return italicized;
	}
	
	protected Alternative getAlternative() {
		return alternative;
	}
	
	@Override
	public String toString()
	{
		return getText();
	}
	
	private void readObject(ObjectInputStream ois) 
	throws IOException, ClassNotFoundException 
	{
		ois.defaultReadObject();
		// The alternative must be non-null after defaultReadObject, or the cleanup visit fails.
		alternative.acceptVisitor(new DeserializationCleanupVisitor());
	}
}
