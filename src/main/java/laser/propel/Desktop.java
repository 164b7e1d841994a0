package laser.propel;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

import laser.propel.decisiontree.BehaviorChosenEvent;
import laser.propel.decisiontree.BehaviorChosenListener;
import laser.propel.decisiontree.ScopeChosenEvent;
import laser.propel.decisiontree.ScopeChosenListener;
import laser.propel.decisiontree.behavior.BehaviorQuestionTreeTemplate;
import laser.propel.decisiontree.scope.ScopeQuestionTreeTemplate;
import laser.propel.decisiontree.view.QuestionTreeView;
import laser.propel.dnl.view.DNLView;
import laser.propel.environment.Constants;
import laser.propel.environment.PropelException;
import laser.propel.environment.PropertyRepresentation;
import laser.propel.environment.PropertyViewsArbitrator;
import laser.propel.fsat.FSATArbitrator;
import laser.propel.fsat.view.FSATView;
import laser.propel.gui.AlphabetViewWindow;
import laser.propel.gui.PropelFrame;
import laser.propel.project.RemoveEvent;
import laser.propel.project.RemoveListener;
import laser.propel.property.PropertyTemplate;
import laser.propel.property.alphabet.Alphabet;
import laser.propel.property.alphabet.FormalParameterChangeEvent;
import laser.propel.property.option.OptionChangeEvent;
import laser.propel.timeline.ScopeTimeline;
import laser.propel.timeline.view.ScopeTimelineView;

/**
 * The views of one property, or of one alphabet alone, and what keeps them in step. A property's
 * views (behavior and scope question trees, DNL, FSA and scope timeline) each live in a window of
 * their own beside its alphabet view; an alphabet alone has only its alphabet view. Its item in
 * the Window menu switches to it. The blank desktop made by Desktop() is the root frame's default
 * one and has no views.
 */
public class Desktop extends JPanel implements BehaviorChosenListener, ScopeChosenListener, RemoveListener, PropertyRepresentation {

	private PropertyTemplate propertyTemplate;
	private Alphabet alphabet;
	private JMenuItem menuItem;
	private boolean open;

	private AlphabetViewWindow alphabetViewWindow;
	private QuestionTreeView behaviorTreeView;
	private QuestionTreeView scopeTreeView;
	private DNLView dnlView;
	private FSATView fsatView;
	private ScopeTimeline timeline;

	/** The windows of the property's views, the front one first. */
	private List<PropelFrame> frames = new ArrayList<PropelFrame>();

	/** The blank default desktop. */
	public Desktop() {
	}

	/**
	 * @param newProperty the property whose views this desktop opens, or null for the alphabet alone
	 * @param newAlphabet the alphabet of the property, or the alphabet alone
	 * @param windowItem its item in the Window menu
	 */
	public Desktop(PropertyTemplate newProperty, Alphabet newAlphabet, JMenuItem windowItem) {
		propertyTemplate = newProperty;
		alphabet = newAlphabet;
		menuItem = windowItem;
		menuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				RootFrame.rootFrame.switchDesktop(Desktop.this);
			}
		});
	}

	public boolean hasPropertyTemplate() {
		return propertyTemplate != null;
	}

	public PropertyTemplate getPropertyTemplate() throws PropelException {
		if (propertyTemplate == null) {
			throw new PropelException("Desktop.getPropertyTemplate: this desktop has no property.");
		}
		return propertyTemplate;
	}

	public Alphabet getAlphabet() {
		return alphabet;
	}

	public JMenuItem getMenuItem() {
		return menuItem;
	}

	public boolean isPropertyViewsOpen() {
		return open;
	}

	public AlphabetViewWindow getAlphabetViewWindow() {
		return alphabetViewWindow;
	}

	public FSATView getFSATView() {
		return fsatView;
	}

	public DNLView getDNLView() {
		return dnlView;
	}

	/** Makes the property's views the first time, then shows them and its alphabet view. */
	public void openViews() {
		if (alphabetViewWindow == null) {
			createViews();
		}
		open = true;
		showPropertyViews();
		// drawn first here, once shown: drawn without a size, it would keep its divider at the top
		dnlView.setShowPreamble(MenuManager.isDNLPreambleVisible());
		alphabetViewWindow.showAlphabetView();
	}

	private void createViews() {
		PropertyTemplate pt = propertyTemplate;
		alphabetViewWindow = new AlphabetViewWindow(alphabet, pt);
		place(alphabetViewWindow, 5);

		// the property hears the answers and tells this desktop of a chosen behavior or scope
		behaviorTreeView = new QuestionTreeView(new BehaviorQuestionTreeTemplate(pt));
		behaviorTreeView.addBehaviorChosenListener(pt);
		scopeTreeView = new QuestionTreeView(new ScopeQuestionTreeTemplate(pt));
		scopeTreeView.addScopeChosenListener(pt);
		// the rows wrap at the tree's width
		ComponentAdapter resizer = new ComponentAdapter() {
			public void componentResized(ComponentEvent e) {
				((QuestionTreeView)e.getComponent()).resizeCells();
			}
		};
		behaviorTreeView.addComponentListener(resizer);
		scopeTreeView.addComponentListener(resizer);

		dnlView = new DNLView();
		dnlView.setDNLTemplate(pt.getDNLTemplate());

		fsatView = new FSATView(pt, RootFrame.rootFrame);
		try {
			FSATArbitrator arbitrator = PropertyViewsArbitrator.getFSAPropertyView(pt);
			arbitrator.getFSATemplate(false);
			arbitrator.setView(fsatView);
			arbitrator.setCanvas(fsatView.getGraph2D());
		} catch (PropelException pe) {
			pe.printStackTrace();
		}

		timeline = new ScopeTimeline(pt);
		pt.addPropertyRepresentation(timeline);
		ScopeTimelineView timelineView = new ScopeTimelineView(timeline);
		timeline.setView(timelineView);
		timeline.update();
		// the trees follow the options set in the other views
		pt.addPropertyRepresentation(this);

		frame("Behavior Question Tree", behaviorTreeView);
		frame("Scope Question Tree", scopeTreeView);
		frame(dnlView.getName(), dnlView);
		frame("FSA Template View", fsatView);
		// the timeline's key needs more than the default height
		frame("Scope Timeline View", timelineView).pack();
	}

	private PropelFrame frame(String title, JComponent view) {
		PropelFrame frame = new PropelFrame(title + ": " + propertyTemplate.getText());
		frame.getContentPane().add(view);
		frame.setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
		frame.setSize(Constants.PVWdefaultWidth, Constants.PVWdefaultHeight);
		place(frame, frames.size());
		frames.add(frame);
		return frame;
	}

	/** Cascades the windows below the root frame, right of the project tree. */
	private static void place(Window window, int index) {
		RootFrame root = RootFrame.rootFrame;
		window.setLocation(root.getX() + 400 + 25 * index, root.getY() + root.getHeight() + 25 * index);
	}

	/** Brings this desktop's property views to the front. */
	public void showPropertyViews() {
		for (int i = frames.size() - 1; i >= 0; i--) {
			frames.get(i).setVisible(true);
			frames.get(i).toFront();
		}
	}

	/** Opens the alphabet view of an alphabet desktop. */
	public void openParameterManager() {
		alphabetViewWindow = new AlphabetViewWindow(alphabet, null);
		place(alphabetViewWindow, 0);
		open = true;
		alphabetViewWindow.showAlphabetView();
	}

	/** Disposes this desktop's windows and tells the root frame. */
	public void closeAllViews() {
		// a property of a removed alphabet tells its removal, then the alphabet's
		if (open) {
			open = false;
			for (PropelFrame frame : frames) {
				frame.dispose();
			}
			if (alphabetViewWindow != null) {
				alphabetViewWindow.dispose();
			}
			RootFrame.rootFrame.closeDesktop(this);
		}
	}

	/** After an event was added, renamed or removed. */
	public void updateParameterAssociations() {
		if (propertyTemplate != null) {
			propertyTemplate.updateSecondaryEvents();
			updateViews(false);
		} else {
			alphabetViewWindow.refresh(alphabet);
		}
	}

	/** Draws the FSA view again, e.g. with or without the scope. */
	public void updateFSATView() {
		fsatView.setCanvas(fsatView.getGraph2D());
	}

	public void behaviorChosen(BehaviorChosenEvent bce) {
		updateViews(true);
	}

	public void scopeChosen(ScopeChosenEvent sce) {
		updateViews(true);
	}

	/**
	 * Shows the property as it is now in every view.
	 * @param rebuild whether the FSA template is made anew, for a chosen behavior or scope
	 */
	private void updateViews(boolean rebuild) {
		try {
			FSATArbitrator arbitrator = PropertyViewsArbitrator.getFSAPropertyView(propertyTemplate);
			if (rebuild) {
				arbitrator.build();
			}
			arbitrator.updateRepresentation();
		} catch (PropelException pe) {
			pe.printStackTrace();
		}
		propertyTemplate.getDNLTemplate().updateRepresentation();
		if (alphabetViewWindow != null) {
			// the parameters in use follow the behavior and the scope
			alphabetViewWindow.refresh(alphabet);
			timeline.update();
			updateQuestionTrees();
		}
	}

	private void updateQuestionTrees() {
		for (QuestionTreeView tree : new QuestionTreeView[] {behaviorTreeView, scopeTreeView}) {
			tree.updateRepresentation();
			tree.resizeCells();
		}
	}

	public void optionChange(OptionChangeEvent oce) {
		updateQuestionTrees();
	}

	public void formalParameterChange(FormalParameterChangeEvent fpce) {
		updateQuestionTrees();
	}

	public void shortNameUseChange(boolean shortNameUse) {
		updateQuestionTrees();
	}

	public void removalOccurred(RemoveEvent re) {
		closeAllViews();
	}
}
