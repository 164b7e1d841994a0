package laser.qrl.qre.util;

import antlr.RecognitionException;
import antlr.TokenStreamException;

import java.io.File;
import java.io.IOException;
import java.io.Reader;

import laser.alphabetinterface.LabelInterface;
import laser.qrl.qre.QRE;
import laser.qrl.qre.qreparser.QRELexer;
import laser.qrl.qre.qreparser.QREParser;
import laser.regularexpression.REException;
import laser.regularexpression.REFactory;
import laser.regularexpression.util.REReader;

/**
 * A reader for reading in <code>QRE</code>s from files or input streams.
 * 
 * @param L
 *            the type of alphabet labels for the QREs read by this
 *            reader.
 */
public class QREReader<L extends LabelInterface> extends REReader<L> {

  /**
   * Constructs a <code>QREReader</code> using the given
   * <code>REFactory</code> to build the <code>QRE</code>s when reading
   * from files and input streams.
   * 
   * @param reFactory
   *            The <code>REFactory</code> to build the <code>QRE</code>s
   *            when reading from files and input streams.
   */
  public QREReader(REFactory<L> reFactory) {
    super(reFactory);
  }

  @SuppressWarnings("unchecked")
  @Override
  public QRE<L> read(File file) throws IOException, REException {
    return (QRE<L>) super.read(file);
  }

  /**
   * Parses a single QRE from the reader using this reader's factory.
   */
  @Override
  @SuppressWarnings("unchecked")
  public QRE<L> read(Reader in) throws IOException, REException {
    REException exception;
    QRE<L> qre;
    QRELexer lexer;
    QREParser parser;

    // Checked before the lexer is built, so a null reader never reaches the parser.
    if (in == null) {
      throw new IllegalArgumentException("The given Reader must be non-null.");
    }

    lexer = new QRELexer(in);
    parser = new QREParser(lexer);
    qre = null;
    exception = null;

    // Both ANTLR exception types are wrapped in REException, so callers only handle the declared
    // checked types.
    try {
      qre = parser.toQRE(reFactory_);
    } catch (RecognitionException e) {
      exception = new REException(e);
    } catch (TokenStreamException e) {
      exception = new REException(e);
    }

    // Thrown outside the try so the wrapped exception is not caught again by the handlers above.
    if (exception != null) {
      throw exception;
    }

    return qre;
  }
};
