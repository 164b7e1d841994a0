/*
 * Tests VisualizeArtifact by starting it in a child JVM and checking its exit status and standard
 * output, so its exit on a missing argument cannot end the test JVM. The alphabet tests first
 * write an alphabet to a temporary file with writePersistent, then pass that file as -input and
 * compare the printed labels line by line. One test calls CommandLine.parse directly, swapping
 * System.in and restoring it in a finally block so later tests still see the real stream.
 * visualize is public and static, and the Flavers and automata tests call it too.
 */
package laser.artifactinterface.commandline.test;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import junit.framework.TestCase;
import laser.alphabet.IndexedAlphabetFactory;
import laser.alphabet.IndexedLabel;
import laser.alphabet.StringAlphabetFactory;
import laser.alphabet.StringLabel;
import laser.alphabetinterface.AlphabetInterface;
import laser.artifactinterface.commandline.VisualizeArtifact;
import laser.util.commandline.CommandLine;

/**
 * Runs VisualizeArtifact as the command line does, in its own JVM, since it ends the JVM on a
 * missing argument.
 */
public class VisualizeArtifactTest extends TestCase {

    /**
     * Runs VisualizeArtifact with the given artifact class and arguments.
     *
     * @return the exit status followed by what the program printed on standard output.
     */
    public static String[] visualize(String artifactClass, String... args)
            throws IOException, InterruptedException {
        // The child runs the java executable under java.home with this JVM's class path, so it
        // loads the same classes, test classes included.
        List<String> command = new ArrayList<String>();
        command.add(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java");
        command.add("-cp");
        command.add(System.getProperty("java.class.path"));
        // The artifact class is passed as a -D system property named by ARTIFACT_CLASS_NAME; the
        // program arguments come after the main class name.
        command.add("-D" + VisualizeArtifact.ARTIFACT_CLASS_NAME + "=" + artifactClass);
        command.add(VisualizeArtifact.class.getName());
        command.addAll(Arrays.asList(args));
        ProcessBuilder builder = new ProcessBuilder(command);
        // Standard error goes to this process's own stream, so only standard output is captured
        // and compared.
        builder.redirectError(ProcessBuilder.Redirect.INHERIT);
        // Input comes from /dev/null, so a child that reads standard input meets end of input at
        // once instead of waiting.
        builder.redirectInput(ProcessBuilder.Redirect.from(new File("/dev/null")));
        Process process = builder.start();
        // Output is read to the end before waitFor, so a child that fills the pipe cannot block
        // while the parent waits on it.
        String out = new String(process.getInputStream().readAllBytes());
        // Index 0 is the exit status as text, for example "0" on success; index 1 is the raw
        // output.
        return new String[] { String.valueOf(process.waitFor()), out };
    }

    public void testVisualizeAlphabet() throws Exception {
        StringAlphabetFactory factory = StringAlphabetFactory.getInstance();
        AlphabetInterface<StringLabel> alphabet = factory.createAlphabetInterface();
        alphabet.add(factory.createLabelInterface("open"));
        alphabet.add(factory.createLabelInterface("read"));
        alphabet.add(factory.createLabelInterface("close"));
        File per = File.createTempFile("alphabet", ".per");
        per.deleteOnExit();
        alphabet.writePersistent(per.getPath());

        String[] result = visualize("laser.alphabet.Alphabet", "-input", per.getPath());
        assertEquals("0", result[0]);
        // trim drops the final line break before splitting on \R, which matches any line break.
        List<String> lines = Arrays.asList(result[1].trim().split("\\R"));
        assertEquals(3, lines.size());
        // Three lines holding three distinct labels means each was printed exactly once; their
        // order is not checked.
        assertTrue(lines.containsAll(Arrays.asList("open", "read", "close")));
    }

    /** A new JVM reads an indexed alphabet whose labels below the largest are not all in it. */
    public void testVisualizeIndexedAlphabetWithGap() throws Exception {
        IndexedAlphabetFactory factory = IndexedAlphabetFactory.getInstance();
        // Holds labels 0 to 5; removing 2 and 4 leaves gaps below the largest index, 5.
        AlphabetInterface<IndexedLabel> alphabet = factory.createAlphabetInterface(6);
        alphabet.remove(factory.createLabelInterface(2));
        alphabet.remove(factory.createLabelInterface(4));
        File per = File.createTempFile("indexed", ".per");
        per.deleteOnExit();
        alphabet.writePersistent(per.getPath());

        String[] result = visualize("laser.alphabet.IndexedAlphabet", "-input", per.getPath());
        assertEquals("0", result[0]);
        // Here the order is checked: 0, 1, 3, 5.
        assertEquals(Arrays.asList("0", "1", "3", "5"), Arrays.asList(result[1].trim().split("\\R")));
    }

    /** With no arguments they are read from standard input, where one quoted word opens and closes its quote. */
    public void testQuotedWordsFromStandardInput() throws Exception {
        InputStream in = System.in;
        System.setIn(new ByteArrayInputStream("-input \"a.per\" 'b'\n".getBytes()));
        try {
            // An empty argument array makes parse read the arguments from standard input,
            // stripping both the double and the single quotes.
            Map<String, List<String>> map = CommandLine.parse(new String[0]);
            assertEquals(Arrays.asList("a.per", "b"), map.get("-input"));
        } finally {
            System.setIn(in);
        }
    }

    public void testMissingInputExitsWithError() throws Exception {
        // No -input is given, so the child must exit with status 1 and print nothing on standard
        // output.
        String[] result = visualize("laser.alphabet.Alphabet", "-output", "unused");
        assertEquals("1", result[0]);
        assertEquals("", result[1]);
    }
}
