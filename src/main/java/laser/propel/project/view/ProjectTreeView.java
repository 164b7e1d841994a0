package laser.propel.project.view;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JToolTip;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.tree.DefaultTreeCellEditor;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import laser.propel.RootFrame;
import laser.propel.comments.CommentChangeEvent;
import laser.propel.comments.CommentChangeListener;
import laser.propel.comments.Commentable;
import laser.propel.comments.view.CommentEditorWindow;
import laser.propel.comments.view.CommentToolTip;
import laser.propel.environment.io.ExportToLaTeXVisitor;
import laser.propel.environment.io.PropertyTemplateExporter;
import laser.propel.gui.ReportSelectorWindow;
import laser.propel.project.Project;
import laser.propel.project.ProjectChangeEvent;
import laser.propel.project.ProjectChangeListener;
import laser.propel.project.TreeEntity;
import laser.propel.project.view.reorganizer.ReorganizeProjectWindow;
import laser.propel.property.PropertyTemplate;
import laser.propel.property.alphabet.Alphabet;

/**
 * The tree of a project: its subprojects, alphabets and their properties. The root is the node of
 * the project; every change to the project's tree updates the nodes in place. A double click opens
 * a property or an alphabet, and a right click offers the operations of the node's entity. A name
 * is edited in place, through ProjectTreeCellEditor, and the tree is editable only meanwhile.
 */
public class ProjectTreeView extends JTree implements ProjectChangeListener, CommentChangeListener
{
	private static final String ADD_SUBPROJECT = "Add Subproject";
	private static final String ADD_ALPHABET = "Add Alphabet";
	private static final String ADD_PROPERTY = "Add Property";
	private static final String OPEN = "Open";
	private static final String RENAME = "Rename";
	private static final String REMOVE = "Remove";
	private static final String COMMENT = "Comment";
	private static final String MOVE = "Move";
	private static final String REPORT = "Create Report";
	private static final String LATEX = "Export to LaTeX";
	private static final String XML = "Export as XML";
	private static final String FSA = "Export as FSA (.per)";
	private static final String QRE = "Export as QRE";

	private static final String[] PROJECT_COMMANDS =
		{ADD_SUBPROJECT, ADD_ALPHABET, RENAME, REMOVE, COMMENT, MOVE, REPORT, LATEX};
	private static final String[] ALPHABET_COMMANDS = {ADD_PROPERTY, OPEN, RENAME, REMOVE, COMMENT, MOVE};
	private static final String[] PROPERTY_COMMANDS = {OPEN, RENAME, REMOVE, COMMENT, XML, FSA, QRE};

	private DefaultTreeModel model;

	public ProjectTreeView(Project project)
	{
		// A name typed in the tree renames the entity, whose rename event then sets the node's text.
		model = new DefaultTreeModel(new ProjectNode(project, this))
		{
			@Override
			public void valueForPathChanged(TreePath path, Object newValue)
			{
				rename((ProjectTreeNode)path.getLastPathComponent(), newValue.toString());
			}
		};
		setModel(model);
		project.addProjectChangeListener(this);
		setCellRenderer(new ProjectTreeCellRenderer());
		setCellEditor(new ProjectTreeCellEditor(this));
		setEditable(false);
		getCellEditor().addCellEditorListener(new CellEditorListener()
		{
			public void editingStopped(ChangeEvent e)
			{
				setEditable(false);
			}

			public void editingCanceled(ChangeEvent e)
			{
				setEditable(false);
			}
		});
		ToolTipManager.sharedInstance().registerComponent(this);
		for(int row = 0; row < getRowCount(); row++)
		{
			expandRow(row);
		}

		addMouseListener(new MouseAdapter()
		{
			@Override
			public void mouseClicked(MouseEvent e)
			{
				TreePath path = getPathForLocation(e.getX(), e.getY());
				if(path != null && e.getClickCount() == 2 && SwingUtilities.isLeftMouseButton(e)
						&& !(path.getLastPathComponent() instanceof ProjectNode))
				{
					perform(OPEN, (ProjectTreeNode)path.getLastPathComponent());
				}
			}

			// The popup trigger comes with the press on some platforms and the release on others.
			@Override
			public void mousePressed(MouseEvent e)
			{
				showPopupMenu(e);
			}

			@Override
			public void mouseReleased(MouseEvent e)
			{
				showPopupMenu(e);
			}
		});
	}

	private void showPopupMenu(MouseEvent e)
	{
		TreePath path = getPathForLocation(e.getX(), e.getY());
		if(!e.isPopupTrigger() || path == null)
		{
			return;
		}
		setSelectionPath(path);
		final ProjectTreeNode node = (ProjectTreeNode)path.getLastPathComponent();
		String[] commands = node instanceof ProjectNode ? PROJECT_COMMANDS
			: node instanceof AlphabetNode ? ALPHABET_COMMANDS : PROPERTY_COMMANDS;
		ActionListener listener = new ActionListener()
		{
			public void actionPerformed(ActionEvent ae)
			{
				perform(ae.getActionCommand(), node);
			}
		};
		JPopupMenu menu = new JPopupMenu();
		for(String command: commands)
		{
			JMenuItem item = new JMenuItem(command);
			item.addActionListener(listener);
			// The root project has no parent to be removed from or moved out of.
			item.setEnabled(node.getParent() != null || !(command.equals(REMOVE) || command.equals(MOVE)));
			menu.add(item);
		}
		menu.show(this, e.getX(), e.getY());
	}

	private void perform(String command, ProjectTreeNode node)
	{
		TreeEntity entity = getEntity(node);
		if(command.equals(ADD_SUBPROJECT))
		{
			((ProjectNode)node).addNewSubproject();
		}
		else if(command.equals(ADD_ALPHABET))
		{
			startRename(((ProjectNode)node).addNewAlphabet());
		}
		else if(command.equals(ADD_PROPERTY))
		{
			((AlphabetNode)node).addNewProperty();
		}
		else if(command.equals(OPEN) && node instanceof AlphabetNode)
		{
			((AlphabetNode)node).openAlphabet();
		}
		else if(command.equals(OPEN))
		{
			RootFrame.rootFrame.openProperty((PropertyTemplate)entity);
		}
		else if(command.equals(RENAME))
		{
			startRename(node);
		}
		else if(command.equals(REMOVE))
		{
			node.remove();
		}
		else if(command.equals(COMMENT))
		{
			new CommentEditorWindow((Commentable)entity);
		}
		else if(command.equals(MOVE))
		{
			new ReorganizeProjectWindow(entity, RootFrame.rootFrame, ((ProjectNode)model.getRoot()).getProject());
		}
		else if(command.equals(REPORT))
		{
			new ReportSelectorWindow((Project)entity, false, RootFrame.rootFrame);
		}
		else if(command.equals(LATEX))
		{
			ExportToLaTeXVisitor.exportProject((Project)entity);
		}
		// An exporter serves one property, so each export has its own.
		else if(command.equals(XML))
		{
			new PropertyTemplateExporter().exportToXML((PropertyTemplate)entity);
		}
		else if(command.equals(FSA))
		{
			new PropertyTemplateExporter().exportToStringFSA((PropertyTemplate)entity);
		}
		else if(command.equals(QRE))
		{
			new PropertyTemplateExporter().exportToFlaversQRE((PropertyTemplate)entity);
		}
	}

	/**
	 * Selects the node and starts editing its name in place.
	 */
	public void startRename(ProjectTreeNode node)
	{
		TreePath path = new TreePath(node.getPath());
		scrollPathToVisible(path);
		setSelectionPath(path);
		if(node instanceof ProjectNode)
		{
			((ProjectNode)node).startRename();
		}
		else
		{
			setEditable(true);
			((DefaultTreeCellEditor)getCellEditor()).actionPerformed(
					new ActionEvent(node, ActionEvent.ACTION_FIRST, "Start Rename Event"));
		}
	}

	/**
	 * Asks the node being edited whether it may take the new name.
	 */
	public boolean finalizeRename(String newName)
	{
		TreePath editingPath = getEditingPath();
		// With no node being edited there is nothing to refuse.
		if(editingPath == null)
		{
			return true;
		}
		return ((ProjectTreeNode)editingPath.getLastPathComponent()).finalizeRename(newName);
	}

	/**
	 * Renames the node's entity through its parent, which keeps its sorted children in order and
	 * fires the rename event.
	 */
	private void rename(ProjectTreeNode node, String newName)
	{
		TreeEntity entity = getEntity(node);
		if(entity instanceof PropertyTemplate)
		{
			((PropertyTemplate)entity).getAlphabet().childNameChange(entity, newName);
		}
		else if(entity instanceof Alphabet)
		{
			((Alphabet)entity).getProject().childNameChange(entity, newName);
		}
		else if(((Project)entity).getParent() != null)
		{
			((Project)entity).getParent().childNameChange(entity, newName);
		}
		else
		{
			((Project)entity).setName(newName);
			((Project)entity).fireProjectRenamed();
		}
	}

	private static TreeEntity getEntity(TreeNode node)
	{
		if(node instanceof ProjectNode)
		{
			return ((ProjectNode)node).getProject();
		}
		if(node instanceof AlphabetNode)
		{
			return ((AlphabetNode)node).getAlphabet();
		}
		return ((PropertyNode)node).getProperty();
	}

	/**
	 * Brings the tree in line with the project. Events of one change can arrive more than once,
	 * so the whole tree is compared rather than the event applied.
	 */
	public void projectChange(ProjectChangeEvent pce)
	{
		update((ProjectTreeNode)model.getRoot());
	}

	/**
	 * Makes the node's children those of its entity, in the entity's order. Nodes of entities that
	 * stay are kept (a renamed one moves to its new place), and nodes of new entities are shown.
	 */
	private void update(ProjectTreeNode node)
	{
		node.updateDisplayText();
		model.nodeChanged(node);
		TreeEntity entity = getEntity(node);
		List<TreeEntity> entities = new ArrayList<TreeEntity>();
		if(entity instanceof Project)
		{
			entities.addAll(((Project)entity).getChildren());
		}
		else if(entity instanceof Alphabet)
		{
			entities.addAll(((Alphabet)entity).getAssociatedProperties());
		}
		Set<TreeEntity> kept = Collections.newSetFromMap(new IdentityHashMap<TreeEntity, Boolean>());
		kept.addAll(entities);
		for(int i = node.getChildCount() - 1; i >= 0; i--)
		{
			if(!kept.contains(getEntity(node.getChildAt(i))))
			{
				model.removeNodeFromParent((ProjectTreeNode)node.getChildAt(i));
			}
		}
		for(int i = 0; i < entities.size(); i++)
		{
			ProjectTreeNode child = null;
			for(int j = 0; j < node.getChildCount(); j++)
			{
				if(getEntity(node.getChildAt(j)) == entities.get(i))
				{
					child = (ProjectTreeNode)node.getChildAt(j);
				}
			}
			if(child == null || node.getIndex(child) != i)
			{
				if(child == null)
				{
					child = createNode(entities.get(i));
				}
				else
				{
					// renamed: moved to its new place in the order
					model.removeNodeFromParent(child);
				}
				model.insertNodeInto(child, node, i);
				makeVisible(new TreePath(child.getPath()));
			}
			update(child);
		}
	}

	private ProjectTreeNode createNode(TreeEntity entity)
	{
		if(entity instanceof Project)
		{
			return new ProjectNode((Project)entity, this);
		}
		if(entity instanceof Alphabet)
		{
			return new AlphabetNode((Alphabet)entity, this);
		}
		return new PropertyNode((PropertyTemplate)entity, this);
	}

	/**
	 * The renderer reads the comments, so a repaint shows a changed one in the tool tips.
	 */
	public void commentChange(CommentChangeEvent cce)
	{
		repaint();
	}

	@Override
	public String getToolTipText(MouseEvent ev)
	{
		// CommentToolTip shows an empty text as no tip.
		String text = super.getToolTipText(ev);
		return text == null ? "" : text;
	}

	@Override
	public JToolTip createToolTip()
	{
		return new CommentToolTip();
	}
}
