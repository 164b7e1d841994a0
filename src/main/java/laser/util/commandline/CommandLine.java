package laser.util.commandline;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeMap;

/**
 * This class provides utility methods to parse the command line arguments.
 */

public class CommandLine {
    /**
     * Parse arguments to their key-values (if any). See java doc for
     * individual methods for more details.
     * @param args
     * @throws IOException
     */
    public static Map<String, List<String>> parse( String [] args )
	throws IOException { 
	// Arguments that follow no key collect here and are stored under LEFTOVER_KEY at the end.
	List nonKeyValues = new ArrayList();
	// A TreeMap, so the keys of the returned map iterate in sorted order.
	Map keyValueMap = new TreeMap();

	// If no command line arguments were present, try reading from stdin

	if (args.length == 0) {
	    // Stdin is read only when there are no arguments at all, and it is read to end of stream.
	    args = getArgsFromStdin();
	}

	// Use key/values from command line arguments if any were found

	for (int i = 0; i < args.length; i++) {
	    String arg = args[i];
	    if (CommandLineUtils.isKey(arg)) {
		List values = (List) keyValueMap.get(arg);
		if (values == null) {
		    values = new ArrayList();
		    keyValueMap.put(arg, values);
		}
		// A key takes every following non-key argument as a value, and a repeated key appends to
		// the same list. Example: "-in a b -v -in c" gives -in=[a, b, c] and -v=[].
		int j = i + 1;
		while (j < args.length && !CommandLineUtils.isKey(args[j])) {
		    values.add(args[j++]);
		}
		// Step back one so the loop's i++ lands on the next key.
		i = j - 1;
	    } else {
		nonKeyValues.add(arg);
	    }
	}
	// This is put after the loop, so an argument spelled like LEFTOVER_KEY has its values replaced
	// by the non-key list.
	keyValueMap.put(CommandLineUtils.LEFTOVER_KEY,nonKeyValues);
	// Only values of existing keys are replaced, which is not a structural change to the TreeMap,
	// so iterating its key set stays valid.
	for (String key : (Set<String>) keyValueMap.keySet()) {
	    keyValueMap.put(key, 
			    Collections.unmodifiableList((List) keyValueMap.get(key)));
	}

	return Collections.unmodifiableMap(keyValueMap);
    }

    /**
     * Read in all arguments from standard input and return them as a 
     * String[] argument list.
     * @throws IOException
     */
    private static String[] getArgsFromStdin() throws IOException {
	List args = new ArrayList();
	BufferedReader br = new BufferedReader(new InputStreamReader(System.in));
	String nextLine = null;
	String stdinArg = "";
	boolean leftDoubleQuote = false;
	boolean leftSingleQuote = false;
	while ((nextLine = br.readLine()) != null) {
	    // Splits on whitespace, so runs of spaces inside quotes come out as a single space.
	    StringTokenizer st = new StringTokenizer(nextLine);
	    while (st.hasMoreTokens()) {
		String tok = st.nextToken();
		if (tok.startsWith("\"")) {
		    leftDoubleQuote = true;
		    stdinArg = tok.substring(1,tok.length());
		    if (stdinArg.endsWith("\"")) {
			leftDoubleQuote = false;
			stdinArg = stdinArg.substring(0,stdinArg.length() - 1);
		    }
		} else if (tok.startsWith("'")) {
		    leftSingleQuote = true;
		    stdinArg = tok.substring(1,tok.length());
		    if (stdinArg.endsWith("'")) {
			leftSingleQuote = false;
			stdinArg = stdinArg.substring(0,stdinArg.length() - 1);
		    }
		} else if (tok.endsWith("\"")) {
		    if (!leftDoubleQuote) {
			if (leftSingleQuote) {
			    throw new IllegalArgumentException("Left single quote mismatched with right double quote.");
			} else {
			    throw new IllegalArgumentException("Unmatched right double quote");
			}
		    } else {
			leftDoubleQuote = false;
			stdinArg += " " + tok.substring(0,tok.length() - 1);
		    }
		} else if (tok.endsWith("'")) {
		    if (leftDoubleQuote) {
			throw new IllegalArgumentException("Left double quote mismatched with right single quote.");
		    } else if (!leftSingleQuote) {
			throw new IllegalArgumentException("Unmatched right single quote");
		    } else {
			leftSingleQuote = false;
			stdinArg += " " + tok.substring(0,tok.length() - 1);
		    }
		} else {
		    if (leftDoubleQuote || leftSingleQuote) {
			stdinArg += " " + tok;
		    } else {
			stdinArg = tok;
		    }
		}

		// We have reached the end of a command line argument when
		// there is no matching left quote (either double or single)
		
		if (!(leftDoubleQuote || leftSingleQuote)) {
		    // Quotes may only wrap a whole argument; any quote left after stripping them is
		    // rejected.
		    if (stdinArg.indexOf("\"") != -1 || stdinArg.indexOf("'") != -1) {
			throw new IllegalArgumentException("Argument cannot contain double or single quotes");
		    }
		    args.add(stdinArg);
		    stdinArg = "";
		}

	    }
	    // A quoted argument must close on the same line it opened on.
	    if (leftDoubleQuote) {
		throw new IllegalArgumentException("Unmatched left double quote");
	    } else if (leftSingleQuote) {
		throw new IllegalArgumentException("Unmatched left single quote");
	    }
	}
	String [] argArray = new String[args.size()];
	args.toArray(argArray);

	return argArray;
    }
}
