package laser.regularexpression.util;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;

import laser.alphabetinterface.LabelInterface;
import laser.regularexpression.RE;
import laser.regularexpression.REException;
import laser.regularexpression.REFactory;

/**
 * This class provides facilities to support the reading and writing
 * {@code RE}s, as well as simple operations on those {@code RE}s.
 *
 * <p>{@code RegularExpressions} supports the following operations:
 * <ul>
 * <li>Reading: {@link #read(java.io.File)}, {@link #read(Reader)}.</li>
 * <li>Writing: {@link #write(RE,java.io.File)}, {@link #write(RE,Writer)}.</li>
 * </ul>
 *
 * @param <L> the type of labels that occur in the regular expressions.
 */
public class RegularExpressions<L extends LabelInterface>
extends AbstractRegularExpressions<L> {
    /**
     * The regular expression reader used to read regular expressions.
     */
    private final REReader<L> reReader_ = createREReader();

    /**
     * The regular expression writer used to write regular expressions.
     */
    private final REWriter<L> reWriter_ = createREWriter();

    /**
     * Constructs an {@code RegularExpressions} instance using the given regular-expression factory.
     *
     * @param reFactory the regular-expression factory that creates regular expressions for this class.
     * It must be non-null.
     */
    public RegularExpressions(REFactory<L> reFactory) {
        // The field initializers that call createREReader and createREWriter run only after this
        // super call returns. An override of those methods in a subclass runs before that
        // subclass's own fields are initialized.
        super(reFactory);
    }

    /**
     * Creates an {@code REReader}.
     *
     * @return a non-null {@code REReader}.
     */
    protected REReader<L> createREReader() {
        // reFactory_ is read during field initialization, so it must already be set when the
        // superclass constructor returns.
        return new REReader<>(reFactory_);
    }

    /**
     * Creates an {@code REWriter}.
     *
     * @return a non-null {@code REWriter}.
     */
    protected REWriter<L> createREWriter() {
        return new REWriter<>();
    }

    /**
     * Ensures that the class of the given RE is class {@link RE} so it can be
     * correctly read or written. Otherwise, throws an
     * {@code IllegalArgumentException}.
     *
     * @param re the RE whose class is checked to be RE.
     * It must be non-null.
     */
    @Override
    protected void checkClass(RE<L> re) {
        // The exact class is compared rather than using instanceof, so subclasses of RE are
        // rejected too.
        if (re.getClass() != RE.class) {
            throw new IllegalArgumentException
                    ("The RE must be of class " + RE.class + ".");
        }
    }

    /**
     * Reads an RE written by an {@link Writer} connected to the given
     * reader.
     *
     * @param reader the reader connected to a writer that writes
     * the regular expression to read. It must be non-null.
     * @return the RE read by this method.
     * @throws REException when there is an ill-formed regular expression.
     * @throws IOException when an IO error occurs while reading.
     */
    @Override
    public RE<L> read(Reader reader) throws IOException, REException {
        if (reader == null) {
            throw new IllegalArgumentException
                    ("The given Reader must be non-null.");
        }
        return reReader_.read(reader);
    }

    /**
     * Writes the given RE to the given writer using
     * open parentheses, closed parentheses, the question-mark symbol,
     * the plus character, and Kleene star.
     *
     * @param re the RE to write using the given writer.
     * It must be non-null and well-formed.
     * @param writer the writer used to write the given regular expression.
     * It must be non-null.
     * @throws REException when there is an ill-formed regular expression
     * to print.
     * @throws IOException when an IO error occurs while writing.
     */
    @Override
    public void write(RE<L> re, Writer writer)
            throws IOException, REException {
        checkPreconditions(re);
        if (writer == null) {
            throw new IllegalArgumentException
                    ("The given Writer must be non-null.");
        }
        // REWriter repeats the null and well-formedness checks. It throws IllegalArgumentException
        // for an ill-formed RE.
        reWriter_.write(re, writer);
    }
}
