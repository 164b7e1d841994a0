package laser.propel.summary.view;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

import laser.propel.gui.PropelFrame;
import laser.propel.project.Project;
import laser.propel.project.ProjectChangeEvent;
import laser.propel.project.ProjectChangeListener;
import laser.propel.summary.SummaryConstants;

/**
 * Frame showing one summary table for a project. The table is rebuilt on every project change and
 * every time the window is activated.
 */
public class SummaryViewWindow extends PropelFrame implements ProjectChangeListener {
	// the tablePane
	private JScrollPane tablePane;
	
	// the current project
	private Project currentProject;
	
	// view, model and renderer for the summary table
	private SummaryView myView;
	private SummaryViewTable myModel;
	private SummaryTableCellRenderer myCellRenderer;
	
	// which summary view we are
	private int summaryViewID;
	
	// total width
	private int width;
	
	// show/hide all comments
	private boolean showingAllComments = false;
	
	// comments button to show all or turn them off
	private JButton showCommentsButton;
	
	// comment inspector
	private JScrollPane commentInspectorPane;
	private JTextArea commentInspector;

	/** Constructor
	  */
    public SummaryViewWindow(String title, int newWidth, Project newProject, int viewID) {
    	super(title);
    	
    	// init the width
    	width = newWidth;
    	
    	// init the ID
    	summaryViewID = viewID;
    	
    	// register ourselves as project change listeners
    	currentProject = newProject;
    	// Registering here makes every later project change call projectChange, which rebuilds
    	// this window's table, until dispose removes the listener.
    	currentProject.addProjectChangeListener(this);
    	
    	// set frame title
    	setTitle("Summary - " + SummaryConstants.summaryViewTitles[summaryViewID]);
    	
    	// instantiate the view components
    	myModel = new SummaryViewTable(currentProject);
    	myView = new SummaryView(myModel, summaryViewID, width);
    	myCellRenderer = new SummaryTableCellRenderer();
    	
    	// set up the table viewing
    	myView.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    	myView.setCellSelectionEnabled(true);
    	// Single cell selection means getSelectedRow and getSelectedColumn in the click handler
    	// name exactly one cell.
    	myView.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    	// Zero spacing lets the renderer's cell backgrounds meet with no grid gaps between them.
    	myView.setIntercellSpacing(new Dimension(0, 0));
    	myView.setDefaultRenderer(Object.class, myCellRenderer);
    	myView.getTableHeader().resizeAndRepaint();
    	
    	// create the table panel
    	tablePane = new JScrollPane(myView);
    
    	// create the comment inspector
    	commentInspector = new JTextArea("(select a comment cell or cell containing a commented object to display its full text here)");
    	commentInspector.setLineWrap(true); 
    	commentInspector.setWrapStyleWord(true);
    	commentInspector.setEditable(false);
    	
    	// register the mouse listener
    	myView.addMouseListener(new MouseAdapter() {
    		// The click handler reads the table's selection rather than the click point. If
    		// isValidCell rejects the pair, for example -1 when nothing is selected, the inspector
    		// keeps its previous text.
    		public void mouseClicked(MouseEvent e) {
    			// get the selected row/column
    			int selectedColumn = myView.getSelectedColumn();
    			int selectedRow = myView.getSelectedRow();
    			
    			// show the cell's comment text in the inspector if possible
    			if (myView.isValidCell(selectedRow, selectedColumn)) {
    				// display the full comment text and scroll to its start
  					commentInspector.setText(myView.getCommentText(selectedRow, selectedColumn));
  					// Moving the caret to 0 makes the scroll pane show long text from its first
  					// line.
  					commentInspector.setCaretPosition(0);
    			}
    		}
    	});
    	
    	// add the comment inspector in a scrollpane
    	commentInspectorPane = new JScrollPane(commentInspector);
    	commentInspectorPane.setSize(150, 80);
    	commentInspectorPane.setMaximumSize(new Dimension(700,100));
    	
    	// create the show/hide comments button
    	showCommentsButton = new JButton("Show Comments");
    	showCommentsButton.setMaximumSize(new Dimension(170, 65));
    	showCommentsButton.setPreferredSize(new Dimension(160, 50));
    	showCommentsButton.addActionListener(new ActionListener() {
    		public void actionPerformed(ActionEvent e) {
    			handleCommentsButton();
    		}
    	});
    	
    	// put the comment inspector and button in a box
    	Box buttonBox = new Box(BoxLayout.X_AXIS);
    	buttonBox.add(showCommentsButton);
    	buttonBox.add(commentInspectorPane);
    	// The box is sized from the frame width. For example, width 800 gives a preferred width of
    	// 790 and a maximum of 800, with heights of 115 and 120.
    	buttonBox.setPreferredSize(new Dimension(width - 10, 115));
    	buttonBox.setMaximumSize(new Dimension(width, 120));
    	
    	// create the main box to contain everything
    	Box mainBox = new Box(BoxLayout.Y_AXIS);
    	mainBox.add(tablePane);
    	mainBox.add(new JSeparator(SwingConstants.VERTICAL));
    	mainBox.add(buttonBox);
    	
    	// add the main box to the window
    	getContentPane().add(mainBox);
       
       // register a window listener to rebuild the table and fix the header
       // when the window activates in case the changelistener missed an update
       addWindowListener(new WindowAdapter() {
       		// This runs on every activation, including a plain refocus, so the table is rebuilt
       		// even when no project change arrived.
       		public void windowActivated(WindowEvent e) {
                // rebuild the table
                myModel.buildTable();
                
				// refresh the table header
	            myView.refreshTableHeader();
    	        	
				// resize and repaint the table header
				myView.getTableHeader().resizeAndRepaint();
       		}
       });
       
       // set the size
       setSize(width, 540);
       
		// set the disposal so that windows are individual
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		
		// we go in resizable if possible
		setResizable(true);
    }
    
    /** Handles a press of the comment button.
    **/
    public void handleCommentsButton() {
		// The button label names the action the next press will perform, the opposite of the
		// current state.
		if (showingAllComments) {
			showCommentsButton.setText("Show Comments");
			showingAllComments = false;
			
			// tell the view to reset
			myView.collapseRows();
		}
		else {
			showCommentsButton.setText("Hide Comments");
			showingAllComments = true;
			
			// tell the view to show them
			myView.expandRows();
		}
    }
    
	/** Returns the default width.
	  */
	public int getDefaultWidth() {
		// This is the width passed to the constructor, not the frame's current width after a
		// resize.
		return width;
	}
	
	/** Stops following the project once the window is disposed, on close or by the root frame.
	  */
	public void dispose() {
		currentProject.removeProjectChangeListener(this);
		super.dispose();
	}

	/** Handles updating to project changes -- we need to rebuild
	  * the table to account for the change.
	  */
	public void projectChange(ProjectChangeEvent changeEvent) {
		// rebuild the table
		myModel.buildTable();
		
		// refresh the table header
		myView.refreshTableHeader();
		
		// resize and repaint the header
		myView.getTableHeader().resizeAndRepaint();
	}
}
