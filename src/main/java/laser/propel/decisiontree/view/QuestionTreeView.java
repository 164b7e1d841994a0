/*
 * Shows a question/answer decision tree in a scrollable Swing JTree and turns clicks on answers
 * into behavior or scope choices for registered listeners. The constructor mirrors the template's
 * items as QuestionNode/AnswerNode objects and then builds the tree. Every redraw goes through
 * updateTree, which clears the selection, expands everything, then works bottom-up to select each
 * chosen answer and to collapse and deselect the branches not chosen. Three boolean flags stop
 * reentry, because updateTree's own selection and expansion changes raise the Swing events whose
 * listeners call back into it. selectedPaths keeps the last selection so that clicking a question
 * can restore it.
 */
package laser.propel.decisiontree.view;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.ToolTipManager;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.plaf.basic.BasicTreeUI;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import laser.propel.decisiontree.BehaviorChosenEvent;
import laser.propel.decisiontree.BehaviorChosenListener;
import laser.propel.decisiontree.QuestionTreeAnswer;
import laser.propel.decisiontree.QuestionTreeItem;
import laser.propel.decisiontree.QuestionTreeQuestion;
import laser.propel.decisiontree.QuestionTreeTemplate;
import laser.propel.decisiontree.ScopeChosenEvent;
import laser.propel.decisiontree.ScopeChosenListener;
import laser.propel.decisiontree.behavior.BehaviorQuestionTreeTemplate;
import laser.propel.decisiontree.scope.ScopeQuestionTreeTemplate;
import laser.propel.property.PropertyTemplate;

public class QuestionTreeView extends JPanel {

	// Tree
	private JTree graphicalTree; // gui
	private QuestionTreeTemplate treeModel; // underlying template

	// Contains nodes
	private DefaultMutableTreeNode rootNode = new DefaultMutableTreeNode(); // gui

	private String myName;
	/**
	 * Read by the selection listener when a question is clicked, and overwritten with the tree's
	 * real selection after each handled click.
	 */
	private TreePath[] selectedPaths = new TreePath[100];

	/**
	 * Set while updateTree runs, so expansion events raised by its own expand and collapse calls
	 * do not start a nested update.
	 */
	protected boolean valueChangeLock = false;
	/**
	 * Set while a click is handled, so the selection changes the handler makes itself are ignored.
	 */
	protected boolean selectionLock = false;
	/**
	 * Set during updateRepresentation, so selections made by updateTree there are not treated as
	 * user clicks.
	 */
	protected boolean optionChangeLock = false;

	private transient Collection<BehaviorChosenListener> bcListeners = new ArrayList<BehaviorChosenListener>();
	private transient Collection<ScopeChosenListener> scListeners = new ArrayList<ScopeChosenListener>();

	public QuestionTreeView(QuestionTreeTemplate newModel) {
		super();
		treeModel = newModel; // set the model
		setBackground(Color.white);
		setLayout(new BorderLayout());
		setDoubleBuffered(true);
		// Root questions become children of an invisible root node; the root is hidden later with
		// setRootVisible(false).
		for (QuestionTreeItem dti : treeModel.getRootQuestions()) {
			addNode(rootNode, dti);
		}
		initializeTree();
	}

	// Adds a new node to the parent with the given QuestionTreeItem as its user
	// object
	// Answer nodes are also registered in the parent node's answer map
	private void addNode(DefaultMutableTreeNode parent, QuestionTreeItem newItem) {
		// A question node is attached only as a tree child. An answer node is also entered in its
		// parent's answer map, which is how getAnswer finds it later.
		if (newItem instanceof QuestionTreeQuestion) {
			QuestionTreeNode newNode = new QuestionNode((QuestionTreeQuestion)newItem);
			parent.add(newNode);
			parent = newNode;
		} else {
			QuestionTreeNode newNode = new AnswerNode((QuestionTreeAnswer)newItem);
			parent.add(newNode);
			((QuestionTreeNode)parent).add((AnswerNode)newNode, (QuestionTreeAnswer)newItem);
			parent = newNode;
		}

		// Recursion continues from the node just created, so the Swing tree has the same shape as
		// the item tree.
		for (QuestionTreeItem dti : newItem.getChildren()) {
			addNode(parent, dti);
		}
	}

	// Set custom icons, add listeners for selection and expansion changes,
	// and configure a discontiguous selection model
	protected void initializeTree() {
		this.graphicalTree = new JTree(this.rootNode);
		ToolTipManager.sharedInstance().registerComponent(this.graphicalTree);

		this.graphicalTree.setRootVisible(false);
		BasicTreeUI treeUI = (BasicTreeUI)this.graphicalTree.getUI();
		treeUI.setCollapsedIcon(new BlankIcon());
		treeUI.setExpandedIcon(new BlankIcon());
		this.graphicalTree.setCellRenderer(new QuestionTreeCellRenderer());
		// With a toggle count this high, clicks in practice never expand or collapse rows.
		// Expansion is set only by updateTree.
		this.graphicalTree.setToggleClickCount(10000);

		// Climbs to the topmost container. When this runs from the constructor the panel has no
		// parent yet, so the search stops at the panel itself.
		Component rootFind = (Component)this;
		while (rootFind.getParent() != null) {
			rootFind = rootFind.getParent();
		}

		final Component root = rootFind;

		this.graphicalTree.addTreeSelectionListener(new TreeSelectionListener() {

			public void valueChanged(TreeSelectionEvent e) {
				if (optionChangeLock || selectionLock) {
					return;
				}
				selectionLock = true;
				TreePath myPath = e.getPath();
				// Every visible node is a QuestionTreeNode because the plain root is hidden, so
				// this cast holds for user clicks.
				QuestionTreeNode node = (QuestionTreeNode)myPath.getLastPathComponent();
				if (node == null) {
					selectionLock = false;
					return;
				}
				Cursor originalCursor = root.getCursor();
				try {
					root.setCursor(new Cursor(Cursor.WAIT_CURSOR)); // tell
																	// user
																	// to wait
					if (node instanceof QuestionNode) {
						try {
							// Clicking a question must not change any answer, so the selection
							// saved from the last update is put back over the click.
							graphicalTree.setSelectionPaths(selectedPaths);
							selectedPaths = graphicalTree.getSelectionPaths();
						} catch (NullPointerException npe) {}
					} else { // Is an AnswerNode
						boolean isAnswerAboutExcludingEvent = false;
						// The node says whether it is a behavior or a scope answer, which decides
						// which template type treeModel is cast to.
						if (((AnswerNode)node).isABehavior()) {
							QuestionTreeAnswer dta = (QuestionTreeAnswer)node.getItem();
							BehaviorQuestionTreeTemplate bdtt = (BehaviorQuestionTreeTemplate)treeModel;
							// The answer is matched against the template's fields with equals.
							// Some behaviors have two matching answers, and an answer that matches
							// none fires no event.
							if (dta.equals(bdtt.absenceBehaviorAnswer)) {
								fireBehaviorChosenEvent(PropertyTemplate.Behavior.ABSENCE);
							} else if (dta.equals(bdtt.existenceBehaviorAnswer1) || dta.equals(bdtt.existenceBehaviorAnswer2)) {
								fireBehaviorChosenEvent(PropertyTemplate.Behavior.EXISTENCE);
							} else if (dta.equals(bdtt.precedenceBehaviorAnswer)) {
								fireBehaviorChosenEvent(PropertyTemplate.Behavior.PRECEDENCE);
							} else if (dta.equals(bdtt.responseBehaviorAnswer1) || dta.equals(bdtt.responseBehaviorAnswer2)) {
								fireBehaviorChosenEvent(PropertyTemplate.Behavior.RESPONSE);
							} else if (dta.equals(bdtt.blankBehaviorAnswer1) || dta.equals(bdtt.blankBehaviorAnswer2)) {
								fireBehaviorChosenEvent(PropertyTemplate.Behavior.BLANK);
							}							
						} else if (((AnswerNode)node).isAScope()) {
							QuestionTreeAnswer dta = (QuestionTreeAnswer)node.getItem();
							ScopeQuestionTreeTemplate sdtt = (ScopeQuestionTreeTemplate)treeModel;
							if (dta.equals(sdtt.globalScopeAnswer)) {
								fireScopeChosenEvent(PropertyTemplate.Scope.GLOBAL);
							} else if (dta.equals(sdtt.beforeScopeAnswer)) {
								fireScopeChosenEvent(PropertyTemplate.Scope.BEFORE);
							} else if (dta.equals(sdtt.afterScopeAnswer)) {
								fireScopeChosenEvent(PropertyTemplate.Scope.AFTER);
							} else if (dta.equals(sdtt.betweenScopeAnswer)) {
								fireScopeChosenEvent(PropertyTemplate.Scope.BETWEEN);
							} else if (dta.equals(sdtt.excludingEventsExistGlobalScopeNo) ||
									   dta.equals(sdtt.excludingEventsExistGlobalScopeYes) ||
									   dta.equals(sdtt.excludingEventsExistNo) ||
									   dta.equals(sdtt.excludingEventsExistYes)) {
								isAnswerAboutExcludingEvent = true;
							}							
						}
						((AnswerNode)node).setAsAnswer();
						updateTree();
						selectedPaths = graphicalTree.getSelectionPaths();
						// This fires after the model and tree are updated, so scope listeners that
						// re-evaluate see the new excluding-event answer.
						if (isAnswerAboutExcludingEvent) {
							// Notify scope listeners without a scope so they re-evaluate the current one
							fireScopeChosenEvent(null);
						}
					}
					// The flag is cleared before the finally block runs, so a later click can be
					// handled.
					selectionLock = false;
				} finally {
					// Restoring in finally keeps the wait cursor from staying on if handling
					// throws.
					root.setCursor(originalCursor); // tell user we are done
				}
			};
		});

		this.graphicalTree.addTreeExpansionListener(new TreeExpansionListener() {

			public void treeCollapsed(TreeExpansionEvent event) {
				updateTree();
			}

			public void treeExpanded(TreeExpansionEvent event) {
				updateTree();
			}

		});
		// Discontiguous mode lets one answer path per answered question be selected at the same
		// time.
		this.graphicalTree.getSelectionModel().setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
		this.graphicalTree.putClientProperty("JTree.lineStyle", "Angled");
		this.graphicalTree.setShowsRootHandles(true);
		JScrollPane scrollPane = new JScrollPane();
		scrollPane.setViewportView(this.graphicalTree);
		this.add(scrollPane);

		// First sync of the tree with the model's current answers, with selection events
		// suppressed.
		updateRepresentation();
	}

	public void updateRepresentation() {
		// The flag makes the selection listener ignore the clearSelection and addSelectionPath
		// calls made inside updateTree.
		optionChangeLock = true;
		updateTree(); // update the selection
		optionChangeLock = false;
	}

	public JTree getTree() {
		return graphicalTree;
	}

	public void setName(String newName) {
		myName = newName;
	}

	public String getName() {
		return myName;
	}

	private void expandAll() {
		// getRowCount is read again on each pass, and expanding a row adds visible rows, so the
		// loop also reaches rows it uncovers and the whole tree ends up expanded.
		for (int row = 0; row < this.graphicalTree.getRowCount(); row++) {
			this.graphicalTree.expandRow(row);
		}
	}

	/**
	 * Children go first; only answer nodes are collapsed, which hides the questions below them.
	 * JTree selects a collapsed node that had a selected row below it; that selection is cleared.
	 */
	private void collapseDescendantsAnswers(QuestionTreeNode thisNode) {
		int numChildren = thisNode.getChildCount();
		for (int i = 0; i < numChildren; i++) {
			collapseDescendantsAnswers((QuestionTreeNode)thisNode.getChildAt(i));
		}
		if (thisNode instanceof AnswerNode) {
			this.graphicalTree.collapsePath(new TreePath(thisNode.getPath()));
			this.graphicalTree.removeSelectionPath(new TreePath(thisNode.getPath()));
		}
	}

	private void resetSiblingAnswers(QuestionTreeNode answerNode) {
		// Need to collapse the paths of this node's parent's other children
		// (siblings) which are not this node's answer
		// The collapse is done from all the siblings (which are not answerNode)
		// into the
		// descendants and removed from the selection model
		QuestionTreeNode parentNode = (QuestionTreeNode)answerNode.getParent();
		int numChildren = parentNode.getChildCount();
		for (int i = 0; i < numChildren; i++) {
			QuestionTreeNode currentNode = (QuestionTreeNode)parentNode.getChildAt(i);
			if (!answerNode.equals(currentNode)) { // no need to collapse the
													// answer's path
				collapseDescendantsAnswers(currentNode);
				this.graphicalTree.removeSelectionPath(new TreePath(currentNode.getPath()));
			}
		}
	}

	private void updateTree() {
		if (valueChangeLock) {
			return; // already doing an internal selection
		}
		valueChangeLock = true;
		// The selection is rebuilt from the model on each call rather than changed step by step.
		graphicalTree.clearSelection();
		// Everything is expanded first; updateDescendants then collapses only the branches that
		// are not chosen.
		expandAll();
		int numChildren = rootNode.getChildCount();
		for (int i = 0; i < numChildren; i++) {
			updateDescendants((QuestionTreeNode)rootNode.getChildAt(i));
		}
		valueChangeLock = false;
	}

	/**
	 * Post-order: children are handled before their parent. An ancestor's later collapse and
	 * deselect can then override what a descendant in an unchosen branch selected. For example, if
	 * question Q has answers A1 and A2 and A1 is chosen, A1's path is expanded and selected, and
	 * A2's subtree is collapsed and removed from the selection.
	 */
	private void updateDescendants(QuestionTreeNode thisNode) {
		int numChildren = thisNode.getChildCount();
		for (int i = 0; i < numChildren; i++) {
			updateDescendants((QuestionTreeNode)thisNode.getChildAt(i));
		}
		if (!thisNode.upToDate()) {
			// The item's answer is refreshed before isAnswered and getAnswer read it.
			thisNode.updateAnswer();
		}
		if (thisNode.isAnswered()) { // all siblings and descendant paths need
										// to be collapsed
			TreePath answerPath = new TreePath(thisNode.getAnswer().getPath());
			graphicalTree.expandPath(answerPath);
			graphicalTree.addSelectionPath(answerPath);
			resetSiblingAnswers(thisNode.getAnswer());
		} else { // collapse all descendant answer nodes
			collapseDescendantsAnswers(thisNode);
		}
	}

	public void resizeCells() {
		TreeNode root = (TreeNode)graphicalTree.getModel().getRoot();
		resize(root);
	}

	private void resize(TreeNode node) {
		// nodeChanged makes the JTree ask the renderer for that row's size again. Walking every
		// node resizes all cells.
		DefaultTreeModel dtm = (DefaultTreeModel)graphicalTree.getModel();
		dtm.nodeChanged(node);

		int numChildren = node.getChildCount();
		for (int i = 0; i < numChildren; i++) {
			TreeNode currentNode = node.getChildAt(i);
			resize(currentNode);
		}
	}

	public void addBehaviorChosenListener(BehaviorChosenListener bdl) {
		bcListeners.add(bdl);
	}

	private void fireBehaviorChosenEvent(PropertyTemplate.Behavior chosenBehavior) {
		// Each listener gets its own event object. A null behavior or scope is passed through
		// unchanged.
		for (BehaviorChosenListener bcl : bcListeners) {
			bcl.behaviorChosen(new BehaviorChosenEvent(this, chosenBehavior));
		}
	}

	public void addScopeChosenListener(ScopeChosenListener scl) {
		scListeners.add(scl);
	}

	private void fireScopeChosenEvent(PropertyTemplate.Scope chosenScope) {
		for (ScopeChosenListener scl : scListeners) {
			scl.scopeChosen(new ScopeChosenEvent(this, chosenScope));
		}
	}

}
