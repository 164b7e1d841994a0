/*
 * Holds an ordered list of Phrases plus a list style, NONE unless one is given;
 * Phrase.getItemizedLists picks these out of a phrase's components.
 */
package laser.propel.dnl;

import java.util.ArrayList;
import java.util.List;

public class ItemizedList implements PhraseComponent
{
	private List<Phrase> phrases = new ArrayList<Phrase>();
	
	private DNLTemplateComponent.ListType listType = DNLTemplateComponent.ListType.NONE;
	
	public ItemizedList()
	{
		
	}

	public ItemizedList(DNLTemplateComponent.ListType newListType)
	{
		this.listType = newListType;
	}

	/**
	 * The live list, not a copy.
	 */
	public List<Phrase> getPhrases()
	{
		return this.phrases;
	}

	public void addPhrase(Phrase p)
	{
		this.phrases.add(p);
	}

	public void addPhrases(List<Phrase> ps)
	{
		this.phrases.addAll(ps);
	}

	/**
	 * A fixed label; the item phrases' text is never joined here.
	 */
	public String getText()
	{
		return "Itemized List";
	}

	public DNLTemplateComponent.ListType getListType()
	{
		return listType;
	}

	public void setListType(DNLTemplateComponent.ListType listType)
	{
		this.listType = listType;
	}
}
