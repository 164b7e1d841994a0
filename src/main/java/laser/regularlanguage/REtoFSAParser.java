package laser.regularlanguage;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;

import laser.alphabetinterface.LabelInterface;
import laser.fsainterface.FSAFactoryInterface;
import laser.fsainterface.FSAInterfaceException;
import laser.fsainterface.MutableFSAInterface;
import laser.regularexpression.RE;
import laser.regularexpression.REException;
import laser.regularexpression.REFactory;
import laser.regularexpression.util.REReader;

/**
 * A class that parses a regular expression read from a character stream
 * and converts that regular expression
 * into an equivalent {@link laser.fsainterface.FSAInterface}.
 *
 * @param <L> the type of {@link LabelInterface label} used 
 * in the resulting {@link laser.fsainterface.FSAInterface}
 */
public class REtoFSAParser<L extends LabelInterface> {

  /**
   * The {@link REReader} with which this {@link REtoFSAParser} was constructed.
   */
  private final REReader<L> reParser_;
  /**
   * {@link REtoFSAConverter} that does the actual conversion.
   */
  private final REtoFSAConverter<L> re2fsaConverter_;

  /**
   * Constructs an <B>REtoFSAParser</B> from the given {@link REFactory 
   * regular expression factory}, {@link FSAFactoryInterface FSA factory},
   * and {@link RLFactory regular language factory}. The 
   * {@link REFactory regular expression factory} is used to build
   * the {@link laser.regularexpression.RE} that is to be converted into 
   * an {@link laser.fsainterface.FSAInterface}.
   * The {@link FSAFactoryInterface FSA factory} is used to build the resulting
   * {@link laser.fsainterface.FSAInterface}.
   * The {@link RLFactory regular language factory} is used to
   * add extra information about the resulting 
   * {@link laser.fsainterface.FSAInterface}.
   * @param refi the {@link REFactory regular expression factory} used to
   *        build the {@link laser.regularexpression.RE}
   * @param fsafi the {@link FSAFactoryInterface FSA factory} 
   *        used to build the resulting {@link laser.fsainterface.FSAInterface}
   * @param rlfi the {@link RLFactory regular language factory} 
   *        used to add extra information about the 
   *        resulting {@link laser.fsainterface.FSAInterface}
   * @throws IllegalArgumentException if any of the input arguments are null
   */
  public REtoFSAParser(REFactory<L> refi, 
    FSAFactoryInterface<L> fsafi, RLFactory<L> rlfi) {
    // All three factories are checked before either creation hook runs, so an overriding hook
    // never receives a null factory.
    if (refi == null) {
      throw new IllegalArgumentException("The RE factory must be non-null.");
    }
    if (fsafi == null) {
      throw new IllegalArgumentException("The FSA factory must be non-null.");
    }
    if (rlfi == null) {
      throw new IllegalArgumentException("The RL factory must be non-null.");
    }
    // These hooks are overridable and run from this constructor, before a subclass's own field
    // initializers; an override must rely only on its arguments.
    reParser_ = createREReader(refi);
    re2fsaConverter_ = createREtoFSAConverter(fsafi, rlfi);
  }

  /**
   * Allocates an {@link laser.regularexpression.util.REReader} in the
   * constructor.
   * To be overriden in subclasses where 
   * the resulting {@link laser.fsainterface.FSAInterface} 
   * has more type information.
   * @param refi the {@link REFactory regular expression factory} used to
   *        build the {@link laser.regularexpression.RE}
   * @return an {@link laser.regularexpression.util.REReader} associated with
   *         the given {@link REFactory regular expression factory}
   */
  protected REReader<L> createREReader(REFactory<L> refi) {
    return new REReader<L>(refi);
  }

  /**
   * Allocates an {@link REtoFSAConverter} in the constructor.
   * To be overriden in subclasses where 
   * the resulting {@link laser.fsainterface.FSAInterface} 
   * has more type information.
   * @param fsafi the {@link FSAFactoryInterface FSA factory} 
   *        used to build the resulting {@link laser.fsainterface.FSAInterface}
   * @param rlfi the {@link RLFactory regular language factory} 
   *        used to add extra information about the 
   *        resulting {@link laser.fsainterface.FSAInterface}
   * @return an {@link REtoFSAConverter} associated with
   *         the given {@link FSAFactoryInterface FSA factory} 
   *         and {@link RLFactory regular language factory}
   */
  protected REtoFSAConverter<L> createREtoFSAConverter(
    FSAFactoryInterface<L> fsafi, RLFactory<L> rlfi) {
    // The converter takes the RL factory first, the reverse of this method's parameter order.
    return new REtoFSAConverter<L>(rlfi, fsafi);
  }

  /**
   * Parses an {@link laser.regularexpression.RE} from the given
   * input file, converts it into an equivalent
   * {@link laser.fsainterface.FSAInterface}, and returns 
   * that {@link laser.fsainterface.FSAInterface}.
   * @param inputFile a non-null input file
   * @return the {@link laser.fsainterface.FSAInterface} obtained by
   *         parsing an {@link laser.regularexpression.RE} 
   *         from {@code inputFile} and converting that
   *         {@link laser.regularexpression.RE} into an equivalent
   *         {@link laser.fsainterface.FSAInterface}
   * @throws FSAInterfaceException if an error related to creating an
   *         {@link laser.fsainterface.FSAInterface} occurs
   * @throws IOException if an {@link IOException} occurs
   * @throws laser.regularexpression.REException if a 
   *         {@link laser.regularexpression.REException} occurs
   * @throws IllegalArgumentException if {@code inputFile} is null
   */
  public MutableFSAInterface<L> parse(File inputFile)
    throws FSAInterfaceException, IOException, REException {
      if (inputFile == null) {
        throw new IllegalArgumentException("The given input File must be non-null.");
      }
      // FileReader decodes with the platform default charset. If the file cannot be opened, the
      // exception is thrown before the try, so there is nothing to close.
      BufferedReader bufferedReader = new BufferedReader(new FileReader(inputFile));
      try {
        // The cast picks the Reader overload explicitly.
        return parse((Reader) bufferedReader);
      } finally {
        // Closing the BufferedReader also closes the FileReader, on success and on failure alike.
        bufferedReader.close();
      }
  }

  /**
   * Parses an {@link laser.regularexpression.RE} from the 
   * given input {@link Reader},
   * converts it into the equivalent {@link laser.fsainterface.FSAInterface},
   * and returns that {@link laser.fsainterface.FSAInterface}.
   * @param thisReader a non-null {@link Reader}
   * @return the {@link laser.fsainterface.FSAInterface} obtained by
   *         parsing an {@link laser.regularexpression.RE} 
   *         from {@code thisReader} and converting that
   *         {@link laser.regularexpression.RE} into an equivalent
   *         {@link laser.fsainterface.FSAInterface}
   * @throws FSAInterfaceException if an error related to creating an
   *         {@link laser.fsainterface.FSAInterface} occurs
   * @throws IOException if an {@link IOException} occurs
   * @throws laser.regularexpression.REException if a 
   *         {@link laser.regularexpression.REException} occurs
   * @throws IllegalArgumentException if {@code thisReader} is null
   */
  public MutableFSAInterface<L> parse(Reader thisReader)
    throws FSAInterfaceException, IOException, REException {

    if (thisReader == null) {
      throw new IllegalArgumentException("The given Reader must be non-null.");
    }

    RE<L> thisRE;
    // Every exception from reading, including IOException, REException and runtime exceptions,
    // reaches the caller wrapped in an FSAInterfaceException.
    try {
      thisRE = reParser_.read(thisReader);
    } catch (Exception e) {
      throw new FSAInterfaceException(e);
    }

    // convert checks the RE again, so a null RE from the reader ends in an
    // IllegalArgumentException here.
    return re2fsaConverter_.convert(thisRE);
  }

}
