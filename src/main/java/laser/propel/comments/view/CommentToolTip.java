package laser.propel.comments.view;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Insets;

import javax.swing.JTextArea;
import javax.swing.JToolTip;

/**
 * Tool tip that shows a comment as wrapped text of several lines, no wider than MAX_WIDTH pixels.
 * An empty tip text shows nothing: the tip is then of zero size.
 */
public class CommentToolTip extends JToolTip {

	private static final long serialVersionUID = 1L;

	/** The widest a line may get before it wraps, in pixels. */
	private static final int MAX_WIDTH = 320;

	/** Shows the text; opaque, so it covers the single line the tool tip UI draws beneath it. */
	private JTextArea textArea = new JTextArea();

	public CommentToolTip() {
		setLayout(new BorderLayout());
		textArea.setLineWrap(true);
		textArea.setWrapStyleWord(true);
		textArea.setEditable(false);
		textArea.setFont(getFont());
		textArea.setForeground(getForeground());
		textArea.setBackground(getBackground());
		add(textArea, BorderLayout.CENTER);
	}

	@Override
	public void setTipText(String tipText) {
		super.setTipText(tipText);
		textArea.setText(tipText == null ? "" : tipText);
	}

	/**
	 * As wide as the longest line of the comment, up to MAX_WIDTH, and as high as the wrapped
	 * text; zero for an empty comment.
	 */
	@Override
	public Dimension getPreferredSize() {
		String text = getTipText();
		if (text == null || text.length() == 0) {
			return new Dimension(0, 0);
		}
		FontMetrics metrics = textArea.getFontMetrics(textArea.getFont());
		Insets areaInsets = textArea.getInsets();
		int width = 0;
		for (String line : text.split("\n", -1)) {
			width = Math.max(width, metrics.stringWidth(line));
		}
		width = Math.min(width + areaInsets.left + areaInsets.right + 2, MAX_WIDTH);
		// with a width set, the wrapping text area reports the height of its wrapped lines
		textArea.setSize(width, Short.MAX_VALUE);
		Insets insets = getInsets();
		return new Dimension(width + insets.left + insets.right,
				textArea.getPreferredSize().height + insets.top + insets.bottom);
	}
}
