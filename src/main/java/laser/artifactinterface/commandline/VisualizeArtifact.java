/*
 * Runs from the command line to load a persistent artifact from an input file and write its
 * visualization to a named file or to standard output. The static strings build the usage and
 * where text passed to the help printer. main parses the arguments, reads the artifact class name,
 * the input file and the optional output file, and loads the artifact through
 * CommandLineUtils.readPersistent. It then calls the artifact's visualize method with a writer or
 * with a file name.
 */
package laser.artifactinterface.commandline;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Map;

import laser.artifactinterface.ArtifactInterface;
import laser.util.PersistentException;
import laser.util.VisualizableException;
import laser.util.commandline.CommandLine;
import laser.util.commandline.CommandLineUtils;

/**
 * This class provides the ability to visualize an artifact from the command
 * line.
 */
public class VisualizeArtifact
{
	public static final String ARTIFACT_CLASS_NAME = ArtifactInterface.class
			.getName();

	public static final String ARTIFACT_CLASS_USAGE = CommandLineUtils
			.getPropertyUsage(ARTIFACT_CLASS_NAME);

	public static final String ARTIFACT_CLASS_WHERE = CommandLineUtils
			.getPropertyWhere(ARTIFACT_CLASS_NAME);

	public static final String INPUT_NAME = "input";

	public static final String INPUT_ARG_NAME = CommandLineUtils
			.getKey(INPUT_NAME);

	public static final String INPUT_USAGE = INPUT_ARG_NAME + " [file]";

	public static final String INPUT_WHERE = INPUT_USAGE
			+ " is used to give the input artifact ( PER )";

	public static final String OUTPUT_NAME = "output";

	public static final String OUTPUT_ARG_NAME = CommandLineUtils
			.getKey(OUTPUT_NAME);

	/**
	 * The trailing question mark in the usage text shows that the output argument is optional.
	 */
	public static final String OUTPUT_USAGE = "[" + OUTPUT_ARG_NAME + "[file]"
			+ "]?";

	public static final String OUTPUT_WHERE = OUTPUT_USAGE
			+ " ( STDOUT ) is used to give the output artifact ( VIS )";

	public static final String YEARS = "2002 - 2005";

	public static final String USAGE = ARTIFACT_CLASS_USAGE + " "
			+ VisualizeArtifact.class.getName() + " " + INPUT_USAGE + " "
			+ OUTPUT_USAGE;

	public static final String WHERE = ARTIFACT_CLASS_WHERE
			+ CommandLineUtils.WHERE_SEPARATOR + INPUT_WHERE
			+ CommandLineUtils.WHERE_SEPARATOR + OUTPUT_WHERE;

	/**
	 * The main method for visualizing an artifact.
	 * 
	 * @param args
	 *            the command-line arguments.
	 * @throws IOException
	 * @throws PersistentException
	 * @throws VisualizableException
	 */
	public static void main(final String[] args) throws IOException,
			PersistentException, VisualizableException
	{
		String artifactClassName = null;
		String inputFileName = null;
		String outputFileName = null;
		ArtifactInterface artifact = null;
		Map map = null;

		map = CommandLine.parse(args);

		// Help is printed when the flag is present, and execution then continues into the argument
		// checks below.
		if (CommandLineUtils.checkFlag("help", map))
		{
			CommandLineUtils.printHelp(YEARS, USAGE, WHERE);
		}

		// The class name is read through checkProperty, not from the parsed argument map.
		artifactClassName = CommandLineUtils
				.checkProperty(ARTIFACT_CLASS_NAME);
		inputFileName = CommandLineUtils.checkSingleValuedArgument(
				INPUT_NAME, map);
		// The extra true argument lets this value come back null, which selects standard output
		// below.
		outputFileName = CommandLineUtils.checkSingleValuedArgument(
				OUTPUT_NAME, map, true);

		// readPersistent builds an object of the named class from the input file, and the cast
		// fails with ClassCastException if that class does not implement ArtifactInterface.
		artifact = (ArtifactInterface) CommandLineUtils.readPersistent(
				artifactClassName, inputFileName);

		if (outputFileName == null)
		{
			// The writer is flushed but not closed, so System.out stays open after main returns.
			OutputStreamWriter out = new OutputStreamWriter(System.out);
			artifact.visualize(out);
			out.flush();
		}
		else
		{
			artifact.visualize(outputFileName);
		}
	}
}
