package laser.propel.summary.view;

import java.util.Vector;

import javax.swing.JTable;

import laser.propel.summary.SummaryConstants;
import laser.propel.summary.SummaryTableCellData;

/**
 * Table whose model keeps every column. Per view ID, columns are hidden, renamed and moved here,
 * and the renderer's refColumn mapping depends on those exact moves.
 */
public class SummaryView extends JTable {		
	private SummaryViewTable myModel; //my model
	private int summaryViewID; //type of summary view to display
	private int summaryViewWindowWidth; 
	
	//used to keep track of whether all the comments are currently being shown... 
	// used when component is refreshed
	private boolean showingAllComments = false;  

	public SummaryView(SummaryViewTable data, int viewID, int windowWidth)  {
		super(data);		//sets the model of this object			
		summaryViewID = viewID; //type of summary view
		myModel = data;
		myModel.addTableModelListener(this);
		getTableHeader().setReorderingAllowed(false);
		// 24 is the collapsed row height that collapseRows restores and that the renderer checks
		// before truncating comments.
		setRowHeight(24);
		summaryViewWindowWidth = windowWidth;

		this.refreshTableHeader();
	} /* end of constructor */


	/**
	 * Changes the header value names to display differently.  This is done since the data
	 * model represents more data than we want to display.
	 */
	public void refreshTableHeader() { 
		
		int i;
		for (i = 0; i < myModel.getColumnCount(); i++) {
			// Header values are reset from the model names first, so earlier renaming is undone
			// before each view's renaming is reapplied.
			getColumnModel().getColumn(i).setHeaderValue(myModel.getColumnNames().elementAt(i)); 		
			
			//Determine if this column should be allowed to be resized by the user
			if (myModel.getColumnNames().elementAt(i).indexOf("Comments") >= 0) {
				getTableHeader().getColumnModel().getColumn(i).setResizable(true);
			} else {
				getTableHeader().getColumnModel().getColumn(i).setResizable(false);
			}
		}

		// A column is hidden when its whole name occurs anywhere in filterText. A name that is
		// part of a longer entry, such as "Behavior" inside "Behavior Parameters", matches as
		// well.
		Vector<String> columnsToHide = myModel.getColumnNames();
		String filterText = "";

		switch (summaryViewID) {
		case SummaryConstants.projectSummaryViewID:
			//hide comment and parameter columns after the first two
			filterText = "Comments Behavior Parameters Scope Parameters"; 

			// Starting at 2 keeps the first two columns visible in view 1.
			for (i = 2; i < myModel.getColumnCount(); i++) {
				if (filterText.indexOf(columnsToHide.elementAt(i)) >= 0) {
					hideColumn(i);
				}
			}			
			getColumnModel().getColumn(SummaryConstants.projectCommentsColumnIndex).setHeaderValue("Project Comments");
			moveColumn(SummaryConstants.projectCommentsColumnIndex, myModel.getColumnCount()-1);
			break;
		case SummaryConstants.alphabetSummaryViewID:
			//hide project, subproject, comment and parameter columns
			filterText = "Project Subproject Comments Behavior Parameters Scope Parameters"; 

			for (i = 0; i < myModel.getColumnCount(); i++) {
				if (filterText.indexOf(columnsToHide.elementAt(i)) >= 0) { //hide columns which contain unwanted strings in their headers
					// Column n-9 matches the filter but is kept, because it becomes the trailing
					// "Alphabet Comments" column.
					if (i != myModel.getColumnCount()-SummaryConstants.alphabetCommentsColumnIndex) { //unless it is a certain index
						hideColumn(i);
					}
				}				
			}
			getColumnModel().getColumn(myModel.getColumnCount()-SummaryConstants.alphabetColumnIndex).
			setHeaderValue("<html><body>Project.<font color=#0000ff>Subproject(s)</font>.<font color=#cc0033>Alphabet</font></body></html>"); 			
			getColumnModel().getColumn(myModel.getColumnCount()-SummaryConstants.alphabetCommentsColumnIndex).setHeaderValue("Alphabet Comments");

			// All hiding happens before any move, while view and model indices still coincide.
			// hideColumn takes view indices, so moving first would hide the wrong columns.
			moveColumn(myModel.getColumnCount()-SummaryConstants.alphabetCommentsColumnIndex, myModel.getColumnCount()-1);
			break;
		case SummaryConstants.propertySummaryViewID:
			//hide project, subproject and comment columns
			filterText = "Project Subproject Comments";
			for (i = 0; i < myModel.getColumnCount(); i++) {
				if (filterText.indexOf(columnsToHide.elementAt(i)) >= 0) {
					if (i != myModel.getColumnCount()-SummaryConstants.propertyCommentsColumnIndex) {
						hideColumn(i);
					}
				}
			}			
			getColumnModel().getColumn(myModel.getColumnCount()-SummaryConstants.alphabetColumnIndex).
			setHeaderValue("<html><body>Project.<font color=#0000ff>Subproject(s)</font>.<font color=#cc0033>Alphabet</font></body></html>"); 	
			getColumnModel().getColumn(myModel.getColumnCount()-SummaryConstants.propertyCommentsColumnIndex).setHeaderValue("Property Comments");
			
			moveColumn(myModel.getColumnCount()-SummaryConstants.propertyCommentsColumnIndex, myModel.getColumnCount()-1);
			// After the first move, view n-6 still holds model n-6, which this puts first. The
			// renderer's case 3 mapping depends on this order.
			moveColumn(myModel.getColumnCount()-SummaryConstants.propertyColumnIndex, 0);
			break;			
		case SummaryConstants.eventSummaryViewID:
			filterText = "Project Subproject Comments Behavior Parameters Scope Parameters";
			for (i = 0; i < myModel.getColumnCount(); i++) {
				if (filterText.indexOf(columnsToHide.elementAt(i)) >= 0) {
					if (i != myModel.getColumnCount()-SummaryConstants.eventCommentsColumnIndex) {
						hideColumn(i);
					}
				}
			}			
			getColumnModel().getColumn(myModel.getColumnCount()-SummaryConstants.alphabetColumnIndex).
			setHeaderValue("<html><body>Project.<font color=#0000ff>Subproject(s)</font>.<font color=#cc0033>Alphabet</font></body></html>"); 	
			getColumnModel().getColumn(myModel.getColumnCount()-SummaryConstants.eventCommentsColumnIndex).setHeaderValue("Event Comments");

			moveColumn(myModel.getColumnCount()-SummaryConstants.eventCommentsColumnIndex, myModel.getColumnCount()-1);
			// After the first move, view n-8 still holds model n-8, which this puts first. The
			// renderer's case 4 mapping depends on this order.
			moveColumn(myModel.getColumnCount()-SummaryConstants.eventColumnIndex, 0);

			break;	
		}

		getTableHeader().repaint();

	} /* end of refreshTableHeader */


	public int getSummaryViewID() { return summaryViewID; }


	public int getVerticalBorder(int row, int column) { 		
		return myModel.getVerticalBorder(row, column); 		
	}
 

	public int getHorizontalBorder(int row, int column) { 
		return myModel.getHorizontalBorder(row, column); 
	}


	public int getWindowWidth() {	 
		return summaryViewWindowWidth;  
	}


	/**
	 * Checks view indices against the table's current row and column counts.
	 */
	public boolean isValidCell(int row, int col) {
		if (row < 0 || row >= getRowCount() || col<0 || col >= getColumnCount()) { 
			return false; 
		}
		return true;
	}

	/**
	 * this method is called from the renderer which means it is in the awt event thread.  It cannot
	 * change the results of paintComponent.
	 */
	public void expandRows() {
		for (int r=0; r<this.getRowCount(); r++) {
			for (int c=0; c<this.getColumnCount(); c++) {				
				if(this.getColumnModel().getColumn(c).getWidth() > 0) { //if column is not hidden, expand any necessary rows	
					Object cellData = this.getValueAt(r,c);
					if (cellData instanceof SummaryTableCellData) {
						SummaryTableCellData currentCell = (SummaryTableCellData)cellData;
						if (this.getRowHeight(r) < currentCell.getPreferredRowHeight() && this.getRowHeight(r) > 1) {
							this.setRowHeight(r,currentCell.getPreferredRowHeight());
						}
					}
				}
			}
		}
		showingAllComments = true;
	}


	/**
	 * Every row taller than 1 goes back to 24 and the flag is cleared, so the renderer stops
	 * re-expanding.
	 */
	public void collapseRows() {
		for (int r=0; r<this.getRowCount(); r++) {
			if (this.getRowHeight(r) > 1) {
				this.setRowHeight(r, 24); //retract only if row height > 1
			}
		}
		showingAllComments = false;
	}


	/**
	 * Width 0 is the mark that the renderer and expandRows use to recognise a hidden column. The
	 * index is a view index.
	 */
	public void hideColumn(int columnIndex)
	{
		this.getColumnModel().getColumn(columnIndex).setMaxWidth(0);
		this.getColumnModel().getColumn(columnIndex).setMinWidth(0);
		this.getColumnModel().getColumn(columnIndex).setPreferredWidth(0);
		this.getTableHeader().getColumnModel().getColumn(columnIndex).setResizable(false);
		this.getTableHeader().getColumnModel().getColumn(columnIndex).setMaxWidth(0);	
		this.getTableHeader().getColumnModel().getColumn(columnIndex).setMinWidth(0);
		this.getTableHeader().getColumnModel().getColumn(columnIndex).setPreferredWidth(0);
	}


	/**
	 * helper method of which comment should be displayed in a given cell
	 * @param whichRow
	 * @param whichColumn
	 * @return the comment text, or "(no comment)"
	 */
	public String getCommentText(int whichRow, int whichColumn) {		
		// Assumes every cell is a SummaryTableCellData; setCellBorders replaces any other value
		// with an empty one.
		SummaryTableCellData selectedCell = (SummaryTableCellData)this.getValueAt(whichRow, whichColumn);
		//if the cell is a comment cell, return its contents
		if (selectedCell.getType().equals(SummaryTableCellData.CellDataType.COMMENT)) {
			if (selectedCell.toString().equals("") || selectedCell.toString() == null) return "(no comment)";
			else return selectedCell.toString();
		}
		//if the cell is any other cell... find which comment cell is associated with it...
		
		else {
			// A data cell's comment is the view column after it. The first column, or in view 2
			// column n-10, reads the last column instead.
			if (whichColumn < this.getColumnCount()-1) //if it's not the last column, the associated comment will be one after it
			{	
				int refComment = whichColumn+1; //associate with the one after.
				String commentText = "(no comment)"; 

				switch(summaryViewID) {
				case 0:
					selectedCell = (SummaryTableCellData)this.getValueAt(whichRow, refComment);
					if (selectedCell.getType().equals(SummaryTableCellData.CellDataType.COMMENT) && 	!selectedCell.toString().equals("")  && selectedCell.toString() != null) { 											
						commentText = selectedCell.toString();
					}
					break;
				case 1:
				case 4:  
					if (whichColumn == 0) refComment = this.getColumnCount()-1;
					selectedCell = (SummaryTableCellData)this.getValueAt(whichRow, refComment);
					if (selectedCell.getType().equals(SummaryTableCellData.CellDataType.COMMENT) && 	!selectedCell.toString().equals("")  && selectedCell.toString() != null) { 											
						commentText = selectedCell.toString();
					}
					break;
				case 2: 
					if (whichColumn == this.getColumnCount()-10) refComment = this.getColumnCount()-1; //proj, subproject, alphabet cols
					selectedCell = (SummaryTableCellData)this.getValueAt(whichRow, refComment);
					if (selectedCell.getType().equals(SummaryTableCellData.CellDataType.COMMENT) && 	!selectedCell.toString().equals("")  && selectedCell.toString() != null) { 											
						commentText = selectedCell.toString();
					}
					break;

				case 3:
					if (whichColumn == 0) refComment = this.getColumnCount()-1;
					selectedCell = (SummaryTableCellData)this.getValueAt(whichRow, refComment);
					// In view 3, column n-2 never shows a comment.
					if (selectedCell.getType().equals(SummaryTableCellData.CellDataType.COMMENT) && 	whichColumn != this.getColumnCount() - 2 //don't display behavior parameter comment [-2]
							&& !selectedCell.toString().equals("")  && selectedCell.toString() != null) { 											
						commentText = selectedCell.toString();
					}							
					break;
				default:
					break;					
				}
				return commentText;
			}
			else { //last column doesn't have any data to be associated with it
				return "(no comment)";
			}

		}

	}

	public boolean getShowingCommentsStatus() {
		return showingAllComments;
	}
	
} /* end of SummaryView*/
