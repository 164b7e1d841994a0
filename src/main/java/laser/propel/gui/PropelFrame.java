package laser.propel.gui;

import java.awt.event.KeyEvent;

import javax.swing.JFrame;

import laser.propel.PropelMain;

/** A frame that Propel uses, and which has some customizations. */
public class PropelFrame extends JFrame {

    public PropelFrame (String title) {
        super(title);
    }

    /** Allows key events to be dealt with globally, for the menu system's accelerator keys. 
     *  Calls forwardKeyEvent in RootFrame.
     *  @param e the key event to handle
     */
    protected void processKeyEvent (KeyEvent e) {
        // Key events are forwarded and not passed to super, so KeyListeners on this frame are
        // never notified.
        PropelMain.rootFrame.forwardKeyEvent (e);
    }
}
