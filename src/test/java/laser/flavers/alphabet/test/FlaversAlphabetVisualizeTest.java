/*
 * Round-trips a FlaversAlphabet through writePersistent and readPersistent in this JVM, then
 * prints the same file in a child JVM through VisualizeArtifactTest.visualize. Its labels are made
 * both from bracketed text and from a list of words.
 */
package laser.flavers.alphabet.test;

import java.io.File;
import java.util.Arrays;

import junit.framework.TestCase;
import laser.alphabetinterface.AlphabetInterface;
import laser.artifactinterface.commandline.test.VisualizeArtifactTest;
import laser.flavers.alphabet.FlaversAlphabet;
import laser.flavers.alphabet.FlaversAlphabetFactory;
import laser.flavers.alphabet.FlaversLabel;

/** A FlaversAlphabet written by writePersistent, read back and printed by VisualizeArtifact. */
public class FlaversAlphabetVisualizeTest extends TestCase {

    public void testPersistAndVisualize() throws Exception {
        FlaversAlphabetFactory factory = FlaversAlphabetFactory.getInstance();
        AlphabetInterface<FlaversLabel> alphabet = factory.createAlphabetInterface();
        FlaversLabel call = factory.createLabelInterface("[call, x, open]");
        alphabet.add(call);
        alphabet.add(factory.createLabelInterface(Arrays.asList("return", "x")));
        File per = File.createTempFile("flavers", ".per");
        per.deleteOnExit();
        alphabet.writePersistent(per.getPath());

        // readPersistent's result is cast before it is compared with the alphabet that was
        // written.
        AlphabetInterface<?> read = (AlphabetInterface<?>) FlaversAlphabet.readPersistent(per.getPath());
        assertEquals(alphabet, read);
        // the label read back is the factory's instance, and the factory is back in place
        assertSame(call, read.iterator().next());
        // Text without spaces after the commas still yields the very instance made from "[call, x,
        // open]".
        assertSame(call, read.createLabelInterface("[call,x,open]"));

        // The child JVM reads the same file and must print one label per line.
        String[] result = VisualizeArtifactTest.visualize(FlaversAlphabet.class.getName(),
                "-input", per.getPath());
        assertEquals("0", result[0]);
        // The output order is checked: the call label, then the return label, each with ", "
        // between its words.
        assertEquals(Arrays.asList("[call, x, open]", "[return, x]"),
                Arrays.asList(result[1].trim().split("\\R")));
    }
}
