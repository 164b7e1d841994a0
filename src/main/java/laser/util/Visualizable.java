/*
 * Declares objects that render themselves to a path name or a Writer and report the file extension
 * of that output.
 */
package laser.util;

import java.io.IOException;
import java.io.Writer;

//#######################################
//  Interface Visualizable
//#######################################
public interface Visualizable
{
	public String getVisExtension();
	public void visualize(String pathName) throws IOException, VisualizableException;
	public void visualize(Writer writer)  throws IOException, VisualizableException;
}
