/*
 * Escapes and unescapes double quotes and backslashes in strings, and returns null for null input.
 */
package laser.util;

//#######################################
//  Class StringConversions
//#######################################
public class StringConversions
{
	private static final int FIRST = 0;
	
	private static final char BACKSLASH = '\\';
	private static final char QUOTATION = '"';
	
	public static String addBackSlash(String str)
	{
		if(str == null)
			return null;
	
		// Every character might gain a backslash, so twice the length always suffices; count
		// records how much is used.
		char retval[] = new char[2*str.length()];
		int count = StringConversions.FIRST;
		
		for(int i = StringConversions.FIRST; i < str.length(); i++)
		{
			if(str.charAt(i) == StringConversions.QUOTATION || str.charAt(i) == StringConversions.BACKSLASH)
				retval[count++] = StringConversions.BACKSLASH;
			retval[count++] = str.charAt(i);
		}
		return new String(String.valueOf(retval, StringConversions.FIRST, count));
	}
	
	public static String removeBackSlash(String str)
	{
		int i = StringConversions.FIRST;
		int count = StringConversions.FIRST;
		
		if(str == null)
			return null;
	
		// Without a backslash the text is returned unchanged.
		if(str.indexOf(StringConversions.BACKSLASH) == -1)
			return new String(str);
	
		char retval[] = new char[str.length()];
		
		while(i < str.length())
		{
			if(str.charAt(i) != StringConversions.BACKSLASH)
				retval[count++] = str.charAt(i++);
			else
			{
				// A backslash is dropped and the next character copied as is, so a\\b becomes a\b;
				// a trailing lone backslash is dropped.
				i++;
				if(i < str.length())
					retval[count++] = str.charAt(i++);
			}
		}
		return new String(String.copyValueOf(retval, StringConversions.FIRST, count));
	}
}
