/*
 * Writes a QRE to a Writer in text form. The write override first rejects, each with
 * IllegalArgumentException, a null RE, an RE that is not a QRE, a null Writer, or an RE whose
 * well-formedness check returns messages. Only after all four checks pass does it hand the cast
 * QRE to a QREPrinter bound to the Writer.
 */
package laser.qrl.qre.util;

import java.io.IOException;
import java.io.Writer;
import java.util.List;

import laser.alphabetinterface.LabelInterface;
import laser.qrl.qre.QRE;
import laser.qrl.qre.QREPrinter;
import laser.regularexpression.RE;
import laser.regularexpression.REException;
import laser.regularexpression.util.REWriter;

/**
 * A writer for writing <code>QRE</code>s to files or output streams.
 * 
 * @see laser.qrl.qre.QREPrinter
 */
public class QREWriter<L extends LabelInterface> extends REWriter<L> {

  /**
   * Constructs a <code>QREWriter</code>.
   */
  public QREWriter() {
    super();
  }

  @Override
  @SuppressWarnings("unchecked")
  public void write(RE<L> re, Writer out) throws IOException, REException {
    if (re == null) {
      throw new IllegalArgumentException("The given RE must be non-null.");
    }
    if (!(re instanceof QRE)) {
      throw new IllegalArgumentException("The given RE must be a QRE.");
    }
    if (out == null) {
      throw new IllegalArgumentException("The given Writer must be non-null.");
    }
    List<String> msgs;
    // Only a null result counts as well-formed here; any non-null list, even an empty one, aborts
    // the write and is appended to the exception message, so nothing reaches the Writer.
    msgs = re.checkWellFormed();
    if (msgs != null) {
      throw new IllegalArgumentException("The given RE must be well-formed: "
                                                                         + msgs);
    }

    new QREPrinter<L>(out).print((QRE<L>) re);
  }
}
