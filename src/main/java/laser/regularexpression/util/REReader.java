package laser.regularexpression.util;

import antlr.RecognitionException;
import antlr.TokenStreamException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;

import laser.alphabetinterface.LabelInterface;
import laser.regularexpression.RE;
import laser.regularexpression.REException;
import laser.regularexpression.REFactory;
import laser.regularexpression.reparser.RELexer;
import laser.regularexpression.reparser.REParser;

/**
 * This class reads regular expressions.
 *
 * @param <L> the type of labels that occur on the regular expressions.
 */
public class REReader<L extends LabelInterface> {
    /**
     * The factory used to construct regular expressions.
     * It must be non-null.
     */
    protected REFactory<L> reFactory_;

    /**
     * Constructs a new regular expression reader using the given factory.
     *
     * @param reFactory the factory used to construct regular expressions.
     * It must be non-null.
     */
    public REReader(REFactory<L> reFactory) {
        if (reFactory == null) {
            throw new IllegalArgumentException
                    ("The RE factory must be non-null.");
        }
        reFactory_ = reFactory;
    }

    /**
     * Reads a regular expression from the given file.
     *
     * @param file the file that holds the regular expression to read.
     * It must be non-null.
     * @return the regular expression held by the given file.
     * @throws REException when there is an ill-formed regular expression
     * inside the file.
     * @throws IOException when an IO error occurs while reading the file.
     */
    public RE<L> read(File file) throws IOException, REException {
        if (file == null) {
            throw new IllegalArgumentException
                    ("The given input File must be non-null.");
        }

        // The reader is opened before the try block, so a failure to open the file throws
        // IOException directly and nothing needs closing.
        BufferedReader reader = new BufferedReader(new FileReader(file));
        RE<L> re = null;
        try {
            re = read(reader);
            // A name given by the parsed content takes precedence. The file name is used only when
            // the expression carries no name.
            if (re.getName() == null) { re.setName(file.getName()); }
        } finally {
            // The file is closed on every path, including when parsing throws REException.
            reader.close();
        }

        return re;
    }

    /**
     * Reads a regular expression written by a {@link java.io.Writer}
     * connected to the given reader.
     *
     * @param reader the reader connected to a writer that writes the regular
     * expression to read. It must be non-null.
     * @return the regular expression.
     * @throws REException when there is an ill-formed regular expression.
     * @throws IOException when an IO error occurs while reading.
     */
    public RE<L> read(Reader reader) throws IOException, REException {
        if (reader == null) {
            throw new IllegalArgumentException
                    ("The given Reader must be non-null.");
        }
        REParser parser = new REParser(new RELexer(reader));
        RE<L> re = null;
        try {
            re = parser.toRE(reFactory_);
        } catch (RecognitionException ex) {
            // ANTLR's recognition and token-stream failures are both wrapped, so callers handle
            // only REException and IOException.
            throw new REException(ex);
        } catch (TokenStreamException ex) {
            throw new REException(ex);
        }

        return re;
    }
}
