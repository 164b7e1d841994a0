package laser.regularexpression.util;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.List;

import laser.alphabetinterface.LabelInterface;
import laser.regularexpression.RE;
import laser.regularexpression.REException;

/**
 * This class writes regular expressions to a file.
 *
 * @param <L> the type of labels that occur on the regular expressions.
 */
public class REWriter<L extends LabelInterface> {
    /**
     * Writes the given regular expression to the given file
     * using open parentheses, closed parentheses,
     * the question-mark symbol, the plus character, and Kleene star.
     *
     * @param re the regular expression to write to the file.
     * It must be non-null and well-formed.
     * @param file the file where to write the given regular expression.
     * It must be non-null.
     * @throws REException when there is an ill-formed regular expression
     * to print.
     * @throws IOException when an IO error occurs while writing the file.
     */
    public void write(RE<L> re, File file) throws IOException, REException {

        if (file == null) {
            throw new IllegalArgumentException
                    ("The given output File must be non-null.");
        }

        // The writer is opened before the try block, so a failure to open the file throws
        // IOException directly.
        BufferedWriter writer = new BufferedWriter(new FileWriter(file));

        // Closing in finally flushes buffered output and releases the file, even when printing
        // throws.
        try { write(re,writer); }
        finally { writer.close(); }

    }

    /**
     * Writes the given regular expression using the given writer
     * using open parentheses, closed parentheses,
     * the question-mark symbol, the plus character, and Kleene star.
     *
     * @param re the regular expression to write using the given writer.
     * It must be non-null and well-formed.
     * @param writer the writer used to write the given regular expression.
     * It must be non-null.
     * @throws REException when there is an ill-formed regular expression
     * to print.
     * @throws IOException when an IO error occurs while writing.
     */
    public void write(RE<L> re, Writer writer)
            throws IOException, REException {
        if (re == null) {
            throw new IllegalArgumentException
                    ("The given RE must be non-null.");
        }
        // checkWellFormed returns null for a well-formed RE. Any non-null list, even an empty one,
        // is rejected.
        List<?> exceptions = re.checkWellFormed();
        if (exceptions != null) {
            throw new IllegalArgumentException
                    ("The given RE must be well-formed: " + exceptions);
        }
        if (writer == null) {
            throw new IllegalArgumentException
                    ("The given Writer must be non-null.");
        }
        // A new printer is created for each call around the caller's writer. The writer is not
        // closed here; its owner closes it.
        REPrinter<L> reWriter = new REPrinter<>(writer);
        reWriter.print(re);
    }
}
