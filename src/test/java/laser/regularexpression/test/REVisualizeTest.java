/*
 * Saves a parsed RE to a temp file with writePersistent and runs VisualizeArtifactTest.visualize
 * on it, naming the RE class and passing the file through -input. It checks that the status string
 * is "0" and that the printed text starts with the RE's name and shows its alphabet.
 */
package laser.regularexpression.test;

import java.io.File;
import java.io.StringReader;

import junit.framework.TestCase;
import laser.alphabet.StringLabel;
import laser.artifactinterface.commandline.test.VisualizeArtifactTest;
import laser.regularexpression.RE;
import laser.regularexpression.StringREFactory;
import laser.regularexpression.util.RegularExpressions;

/**
 * VisualizeArtifact on an RE saved by writePersistent.
 */
public class REVisualizeTest extends TestCase {

    public void testVisualizePersistedRE() throws Exception {
        RE<StringLabel> re = new RegularExpressions<StringLabel>(new StringREFactory())
            .read(new StringReader("NAME: \"door\" for events {\"open\"} \"open\"*"));
        File per = File.createTempFile("door", ".per");
        // The temp file is removed when the JVM exits, not at the end of the test.
        per.deleteOnExit();
        re.writePersistent(per.getPath());

        // result[0] holds the status and result[1] the printed text.
        String[] result = VisualizeArtifactTest.visualize("laser.regularexpression.RE", "-input", per.getPath());
        assertEquals("0", result[0]);
        assertTrue(result[1], result[1].startsWith("Name: door"));
        assertTrue(result[1], result[1].contains("{open}"));
    }
}
