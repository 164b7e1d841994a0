/*
 * Declares objects that write themselves to a path name or an output stream, with constants naming
 * a readPersistent method and the .per extension.
 */
package laser.util;

import java.io.IOException;
import java.io.OutputStream;

//#######################################
//  Interface Persistent
//#######################################
public interface Persistent
{
	// ***** Class constants.
	public static String READ_PERSISTENT_METHOD_NAME = "readPersistent";
	public static String PER_EXTENSION = ".per";
	
	// ***** Basic interface methods.
	public void writePersistent (String pathName) throws IOException, PersistentException;
	public void writePersistent (OutputStream strm) throws IOException, PersistentException;
}
