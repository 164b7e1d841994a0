package laser.propel.decisiontree.view;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JTree;
import javax.swing.plaf.basic.BasicTreeUI;
import javax.swing.tree.DefaultTreeCellRenderer;

import laser.propel.decisiontree.QuestionTreeItem;
import laser.propel.environment.Constants;

/**
 * Shows a question in bold and an answer in plain text, with no icon; the chosen answers are the
 * tree's selection. The text is wrapped to the tree's width, parameters in the markup color. A
 * question that does not apply to the property as it stands is greyed out.
 */
public class QuestionTreeCellRenderer extends DefaultTreeCellRenderer {

	private static final long serialVersionUID = 1L;

	private static final Font questionFont = Constants.defaultFont.deriveFont(Font.BOLD);

	@Override
	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded,
			boolean leaf, int row, boolean hasFocus) {
		super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
		setIcon(null);
		if (!(value instanceof QuestionTreeNode)) {
			return this;
		}
		QuestionTreeNode node = (QuestionTreeNode)value;
		QuestionTreeItem item = node.getItem();
		String body = item.getText().getMarkedUpText();
		// The width left right of the row's indent; rows are measured again by resizeCells.
		int levelIndent = 20;
		if (tree.getUI() instanceof BasicTreeUI) {
			BasicTreeUI ui = (BasicTreeUI)tree.getUI();
			levelIndent = ui.getLeftChildIndent() + ui.getRightChildIndent();
		}
		int width = tree.getVisibleRect().width - node.getLevel() * levelIndent - 10;
		if (width > 100) {
			body = "<div width=" + width + ">" + body + "</div>";
		}
		setText("<html>" + body + "</html>");
		setToolTipText(item.getText().getText());
		setFont(node instanceof QuestionNode ? questionFont : Constants.defaultFont);
		setEnabled(item.isAppropriate());
		return this;
	}
}
