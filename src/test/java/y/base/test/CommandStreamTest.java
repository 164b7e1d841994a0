package y.base.test;

import junit.framework.TestCase;
import y.base.Command;
import y.base.CommandStream;

/**
 * CommandStream as an undo/redo stack with a maximum size.
 */
public class CommandStreamTest extends TestCase {
  public void testUndoRedoAndMaximum() {
    Command c1 = new Command() {};
    Command c2 = new Command() {};
    Command c3 = new Command() {};
    Command c4 = new Command() {};
    CommandStream stream = new CommandStream();
    stream.push(c1);
    stream.push(c2);
    stream.push(c3);
    assertSame(c3, stream.backward());
    assertSame(c2, stream.backward());
    assertSame(c2, stream.forward());

    // a push drops the redo entry c3
    stream.push(c4);
    assertFalse(stream.forwardPossible());

    // the oldest command goes, and its token stays with the start
    stream.setMaximumSize(2);
    assertSame(c4, stream.backward());
    assertSame(c2, stream.backward());
    assertFalse(stream.backwardPossible());
    assertNull(stream.backward());
    assertSame(c1, stream.getActiveToken());
    assertSame(c2, stream.forward());
  }
}
