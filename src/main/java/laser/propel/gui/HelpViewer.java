package laser.propel.gui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.WindowConstants;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * Window showing the User Guide, the page /laser/propel/help/index.html. The constructor shows
 * it. Close, like the window's close box, sends a window-closing event, on which RootFrame
 * disposes the viewer and enables Help > User Guide again.
 */
public class HelpViewer extends JFrame {

	private static final long serialVersionUID = 1L;

	/** Where the User Guide is. */
	public static final String GUIDE = "/laser/propel/help/index.html";

	private JEditorPane guidePane = new JEditorPane();

	public HelpViewer() {
		super("PROPEL User Guide");
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		guidePane.setEditable(false);
		URL guide = HelpViewer.class.getResource(GUIDE);
		try {
			guidePane.setPage(guide);
		} catch (IOException e) {
			guidePane.setContentType("text/html");
			guidePane.setText("<html><body>The User Guide " + GUIDE + " cannot be read.</body></html>");
		}
		// links within the guide jump to their section
		guidePane.addHyperlinkListener(new HyperlinkListener() {
			public void hyperlinkUpdate(HyperlinkEvent e) {
				if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED && e.getURL() != null
						&& e.getURL().getRef() != null) {
					guidePane.scrollToReference(e.getURL().getRef());
				}
			}
		});
		JScrollPane scrollPane = new JScrollPane(guidePane);
		scrollPane.setPreferredSize(new Dimension(650, 550));
		getContentPane().add(scrollPane, BorderLayout.CENTER);

		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		JButton closeButton = new JButton("Close");
		closeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				dispatchEvent(new WindowEvent(HelpViewer.this, WindowEvent.WINDOW_CLOSING));
			}
		});
		buttonPanel.add(closeButton);
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);

		pack();
		setLocationRelativeTo(null);
		setVisible(true);
	}
}
