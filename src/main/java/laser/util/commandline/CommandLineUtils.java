package laser.util.commandline;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import laser.util.PersistentException;

/**
 * Simplifiers for the common parts in processing standard command line arguments.
 */

public class CommandLineUtils {

    /* Copyright */

    public final static String LS = System.getProperty("line.separator","\n");

    public final static String COPYRIGHT_NOTICE_PREFIX = "Copyright (c) ";
    
    /**
     * The suffix contains the line separator, so the notice always prints as two lines: the holder
     * line, then "All Rights Reserved.".
     */
    public final static String COPYRIGHT_NOTICE_SUFFIX = ", Example Organization" + LS + "All Rights Reserved.";

    public static final String getCopyrightNotice( String copyrightHolderName ) {
	return COPYRIGHT_NOTICE_PREFIX + copyrightHolderName + COPYRIGHT_NOTICE_SUFFIX;
    }

    /* Key arguments */

    public static final String USAGE_HEADER = "Usage:  java ";

    public static final String USAGE_SEPARATOR = " ";

    public static final String WHERE_HEADER = "Where: ";

    public static final String WHERE_SEPARATOR = LS;

    public static final String KEY_PREFIX = "-";

    public static final String getKey( String tag ) {
	return KEY_PREFIX + tag;
    }

    /**
     * Returns true only for a "-" followed by at least one non-digit character: "-help" and
     * "-Dfoo" are keys, while "-" and "-5" are not. This lets negative numbers stay values of the
     * preceding key in CommandLine.parse.
     */
    public static final boolean isKey( String arg ) {
	return (arg.startsWith(KEY_PREFIX) && 
		arg.length() > KEY_PREFIX.length() &&
		!Character.isDigit(arg.charAt(KEY_PREFIX.length())));
    }

    /**
     * Keeps the text after the last dot, so "a.b.Foo" gives "Foo". A name with no dot is returned
     * whole, and null gives null.
     */
    public static final String getBaseName( String className ) {
	String baseName = null;
	if (className != null) {
	    int dot = className.lastIndexOf(".");
	    if (dot == -1) {
		baseName = className;
	    } else {
		baseName = className.substring(dot + 1, className.length());
	    }
	}
	return baseName;
    }

    /**
     * Assumes the key begins with KEY_PREFIX and strips exactly its length, so "-help" gives
     * "help".
     */
    public static final String getName( String key ) {
	return key.substring(KEY_PREFIX.length());
    }

    /* Properties */

    public static final String PROPERTY_PREFIX = "-D";

    public static final String getPropertyKey( String propertyName ) {
	return PROPERTY_PREFIX + propertyName;
    }

    public static final String PROPERTY_USAGE_SUFFIX = "=[string]";

    public static final String getPropertyUsage( String propertyName ) {
	return getPropertyKey(propertyName) + PROPERTY_USAGE_SUFFIX;
    }

    public static final String PROPERTY_WHERE_PREFIX = " is the fully-qualified name of the ";

    public static final String PROPERTY_WHERE_SUFFIX = " class";

    /**
     * For "x.y.Foo" this yields "-Dx.y.Foo=[string] is the fully-qualified name of the Foo class".
     */
    public static final String getPropertyWhere( String propertyName ) {
	return getPropertyUsage(propertyName) + PROPERTY_WHERE_PREFIX + getBaseName(propertyName) + PROPERTY_WHERE_SUFFIX;
    }

    /* Non-Key Arguments */

    public static final String LEFTOVER_KEY = "-leftover";

    /* Help Arguments */

    public static final String HELP_NAME = "help";

    /**
     * This evaluates to "-help" when the class is initialised. HELP_USAGE then becomes "[-help]?".
     */
    public static final String HELP_KEY = getKey(HELP_NAME);

    public static final String HELP_USAGE = "[" + HELP_KEY + "]?";

    public static final String HELP_WHERE = HELP_USAGE + " will print out this message, then exit";

    public static final void printHelp( String copyrightHolderName,
					String className,
					String where ) {
	// Prints the notice, the usage line and the where text, then exits with status 0, so callers
	// never regain control.
	System.out.println(LS + getCopyrightNotice(copyrightHolderName) + LS);
	System.out.println(USAGE_HEADER + className + USAGE_SEPARATOR + HELP_USAGE + LS);
	System.out.println(WHERE_HEADER + WHERE_SEPARATOR + where + WHERE_SEPARATOR + HELP_WHERE + LS);
	System.exit(0);
    }

    /* Argument checking */

    public static final String checkProperty( String propertyName ) {
	// Reads the JVM system property, which is normally set with -Dname=value before the class name
	// on the java command line.
	return checkProperty(propertyName,System.getProperty(propertyName));
    }

    public static final String checkProperty( String propertyName, String className ) {
	String propertyKey = getPropertyKey(propertyName);
	// A null, empty or whitespace-only name counts as missing. After exit(1), the return is
	// reached only with a non-blank name.
	if (className == null || className.trim().equals("")) {
	    System.err.println("No " + 
			       getBaseName(propertyName) + 
			       " class name specified with " + 
			       getPropertyUsage(propertyName) + 
			       ".");
	    System.exit(1);
	}
	return className;
    }

    public static final boolean checkFlag( String flagName, Map<String, List<String>> keyValues ) {
	String key = getKey(flagName);		
	// In a map from CommandLine.parse, an absent key maps to null, and a key followed directly by
	// another key or by the end maps to an empty list.
	List values = (List) keyValues.get(key);
	boolean flagPresent = false;
	if (values == null) {
	    flagPresent = false;
	} else if (values.size() == 0) {
	    flagPresent = true;
	} else {
	    // A flag must stand alone. "-verbose yes" fails here, because "yes" was collected as its
	    // value.
	    System.err.println("The flag " + key + " was specified but one or more values were given.");
	    System.exit(1);
	}
	return flagPresent;
    }

    public static final String checkSingleValuedArgument( String keyName, Map<String, List<String>> keyValues ) {
	return checkSingleValuedArgument(keyName,keyValues,false);
    }

    public static String checkSingleValuedArgument( String keyName, Map<String, List<String>> keyValues, boolean makeOptional ) {
	String key = getKey(keyName);
	List values = (List) keyValues.get(getKey(keyName));
	String value = null;
	// A missing key returns null only when makeOptional is true. Present keys must carry exactly
	// one value whether or not the key is optional.
	if (values == null) {
	    if (makeOptional) {
		value = null;
	    } else {
		System.err.println("The argument " + key + " was not specified.");
		System.exit(1);
	    }
	} else if (values.size() == 0) {
	    System.err.println("The argument " + key + " was specified but no value was given.");
	    System.exit(1);
	} else if (values.size() == 1) {
	    value = (String) values.get(0);
	} else if (values.size() > 1) {
	    System.err.println("The argument " + key + " was specified but more than one value was given.");
	    System.exit(1);
	}
	return value;
    }

    public static final List<String> checkMultiValuedArgument( String keyName, Map<String, List<String>> keyValues ) {
	return checkMultiValuedArgument(keyName,keyValues,false);
    }

    public static final List<String> checkMultiValuedArgument( String keyName, Map<String, List<String>> keyValues, boolean makeOptional ) {
	String key = getKey(keyName);
	List values = (List) keyValues.get(getKey(keyName));
	// An optional missing key yields a new empty list. Otherwise the map's own list is returned,
	// and that list is unmodifiable when it comes from CommandLine.parse.
	if (values == null) {
	    if (makeOptional) {
		values = new ArrayList();
	    } else {
		System.err.println("The argument " + key + " was not specified.");
		System.exit(1);
	    }
	} else if (values.size() == 0) {
	    System.err.println("The argument " + key + " was specified but no values were given.");
	    System.exit(1);
	}
	return values;
    }

    /**
     * Reads a persistent object by calling the static method
     * readPersistent(String) of the named class.
     */

    public static final Object readPersistent( String persistentName, String arg ) 
	throws IOException, PersistentException {
	Object persistent = null;
	try {
	    // The target must expose a public readPersistent(String). Because invoke is called with a
	    // null receiver, that method has to be static.
	    Class persistentClass = Class.forName(persistentName);
	    Method readPersistent = persistentClass.getMethod("readPersistent",new Class[] { String.class });
	    
	    persistent = readPersistent.invoke(null, new String[] { arg });
	} catch (ClassNotFoundException e) {
	    throw new PersistentException(e.toString());
	} catch (IllegalAccessException e) {
	    throw new PersistentException(e.toString());
	} catch (InvocationTargetException e) {
	    // This exception wraps whatever readPersistent itself threw. Its stack trace is printed
	    // here, because only the toString text is carried into the PersistentException.
	    e.printStackTrace();
	    throw new PersistentException(e.toString());
	} catch (NoSuchMethodException e) {
	    throw new PersistentException(e.toString());
	}

	return persistent;
    }
}
