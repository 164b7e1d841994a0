package laser.propel.summary.view;

import java.util.Arrays;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import laser.propel.project.Project;
import laser.propel.summary.SummaryTableCellData;
import laser.propel.summary.SummaryTableModel;

/**
 * Copies the SummaryTableModel data and keeps two border-width arrays indexed by model row and
 * column. Vertical holds each cell's left edge width and horizontal its top edge width, from 0 to
 * 3 pixels.
 */
public class SummaryViewTable extends DefaultTableModel {
	SummaryTableModel myModel;
	protected int[][] cellVerticalBorders;
	protected int[][] cellHorizontalBorders;


	/**
	 * This constructor is called to initialize/construct the table for the first time.
	 * It passes along a project of interest because knowing its name and depth is a significant part
	 * of the table column creation.  
	 * @param newProject
	 */
	public SummaryViewTable(Project newProject) {
		myModel = new SummaryTableModel(newProject); //construct the model
		buildTable();
	}


	/**
	 * Constructs the (view) table by first calling the buildTable() in the model.
	 */
	public void buildTable() {
		myModel.buildTable(); //build model from Project identified at SummaryTableModel creation
		this.setRowCount(myModel.getRowCount());
		// Borders must be computed after setDataVector, since they read cells and use the new row
		// and column counts.
		this.setDataVector(myModel.getData(), myModel.getColumnNames());		
		setCellBorders();

		// With JTable's default auto-created columns, this event rebuilds the view's columns and
		// drops any hiding or moving already done.
		fireTableStructureChanged();		 
		fireTableDataChanged(); 
	} 


	/**
	 * build the cell border matrixes...
	 * Basic algorithm for this: start at top, work right and down to bottom and mark the
	 * top and left border of every cell.  Always 3 pixels on the outer edges of the table.
	 */
	private void setCellBorders() {

		// create the tables
		cellVerticalBorders = new int[this.getRowCount()][this.getColumnCount()];
		// Indexing row 0 below needs at least one row.
		cellHorizontalBorders = new int[this.getRowCount()][this.getColumnCount()];

		//set top table border
		Arrays.fill(cellHorizontalBorders[0], 3);
		//set side table borders
		for (int r=0; r<this.getRowCount(); r++) { //for each row		
			cellVerticalBorders[r][0] = 3; //set left border line
			Arrays.fill(cellVerticalBorders[r],1,this.getColumnCount()-1,0); //clear the inner vertical borders
			if (r > 0) {
				Arrays.fill(cellHorizontalBorders[r],0);   //fill the horizontal border list with zeros
			}

			Vector<String> columnNames = myModel.getColumnNames();

			//set internal table borders
			for (int c=0; c<this.getColumnCount(); c++) { //for each column 
				String columnName = columnNames.elementAt(c);
				// Group columns get a 2-pixel left edge and parameter columns a 1-pixel edge.
				if(columnName.indexOf("Alphabet") >= 0 || //if the column name contains "Alphabet" or is the "Event" column
						columnName.equals("Event") || 
						columnName.equals("Property") ||						
						columnName.equals(SummaryTableCellData.CellDataType.BEHAVIOR) || 
						columnName.equals(SummaryTableCellData.CellDataType.SCOPE)) {
					cellVerticalBorders[r][c] = 2;
				}	
				if(columnName.equals("Behavior Parameters") || columnName.equals("Scope Parameters")) { 
					cellVerticalBorders[r][c] = 1;
				}


				if (columnName.indexOf("Comments") >= 0) { //set border lines of comment cells                	
					// A comment column copies its neighbour's top, so a comment column at index 0
					// would index -1.
					cellHorizontalBorders[r][c] = cellHorizontalBorders[r][c-1]; //set top of comment = top of cell to its left
					if (c > 2*myModel.getProjectDepth()+2) { //only comment columns past the project depth columns
						cellVerticalBorders[r][c] = 1;
					}
				}


				//the following extra work must be done for the remaining cells with data of some sort
				Object data = this.getValueAt(r,c);
				if (data instanceof SummaryTableCellData && data != null) {
					SummaryTableCellData tempCellData =  (SummaryTableCellData)data;
					if (!tempCellData.toString().equals("")) {

						if (tempCellData.getType().equals(SummaryTableCellData.CellDataType.PROJECT)) {
							if (cellHorizontalBorders[r][c] == 0) {
								//set left borders above to 3 until a top border is found
								int drawUpRows = r-1;
								// Draws the heavy left line up through rows with no top border
								// until it reaches the row that has one. Row 0 always has top 3,
								// so the loop stops there at the latest.
								while(cellHorizontalBorders[drawUpRows][c] == 0) {
									cellVerticalBorders[drawUpRows--][c] = 3;
								}								
								cellVerticalBorders[drawUpRows][c] = 3;
							}
							//set top border of this and all following cells in the row = 3
							Arrays.fill(cellHorizontalBorders[r], c , this.getColumnCount(), 3 );
							cellVerticalBorders[r][c] = 3;                          
						}

						else if (tempCellData.getType().equals(SummaryTableCellData.CellDataType.ALPHABET) ||
								tempCellData.getType().equals(SummaryTableCellData.CellDataType.PROPERTY)) {
							//set top of alphabet/property cells and following cells == 2 if not == 3 already
							if (cellHorizontalBorders[r][c] < 3) {
								// Alphabet and property cells raise the rest of the row's top to 2
								// unless a project already set 3.
								Arrays.fill(cellHorizontalBorders[r], c , this.getColumnCount(), 2);                    	
							}                                      
						}
						else if (tempCellData.getType().equals(SummaryTableCellData.CellDataType.PARAMETER) || 
								tempCellData.getType().equals(SummaryTableCellData.CellDataType.EVENT) ||
								tempCellData.getType().equals(SummaryTableCellData.CellDataType.COMMENT)) {
							if (cellHorizontalBorders[r][c] < 2) {
								cellHorizontalBorders[r][c] = 1;  //top	
							}                  		
							if (cellVerticalBorders[r][c] < 2) {
								cellVerticalBorders[r][c] = 1; //left
							}
						}
						else if (cellVerticalBorders[r][c] < 2) {
							cellVerticalBorders[r][c] = 1;                    	
						}
					}
					else if (cellVerticalBorders[r][c] < 2) {
						//empty cell: continue the left border from above
						if (r > 0) {
							cellVerticalBorders[r][c] = cellVerticalBorders[r-1][c];
						}
						else if (c > 2*myModel.getProjectDepth()+2) {
							cellVerticalBorders[r][c] = 1;
						}
					}
				}
				else { 
					// Non-cell values are replaced with empty cells so later casts in the view and
					// renderer succeed.
					SummaryTableCellData tempCellData =  new SummaryTableCellData();
					setValueAt(tempCellData,r,c );
				}


				// Every cell without a 3-pixel top inherits its left edge from the row above,
				// overriding what was set for it above. Row 0 keeps top 3, so r-1 is never -1
				// here.
				if (cellHorizontalBorders[r][c] < 3) {
					cellVerticalBorders[r][c] = cellVerticalBorders[r-1][c]; //set current left border the same as the left above    
				}
			}/* end for c*/

		} /* end for r */


	}/* end of setCellBorders**/


	/**
	 * return the verticalBorder given a particular row,column pairing
	 * @param row 
	 * @param column
	 * @return
	 */
	public int getVerticalBorder(int row, int column) {
		// Indices are model indices and are not range-checked.
		return cellVerticalBorders[row][column];
	}/* end of getVerticalBorder**/


	/**
	 * return the horizontalBorder given a particular row,column pairing
	 * @param row
	 * @param column
	 * @return
	 */
	public int getHorizontalBorder(int row, int column) { 
		return cellHorizontalBorders[row][column];
	}/* end of getHorizontalBorder**/


	/**
	 * get the list of column names
	 */
	public Vector<String> getColumnNames() {
		return myModel.getColumnNames();
	}/* end of getColumnNames**/


	/**
	 * No cell can be edited by the user.
	 * @param row
	 * @param col
	 * @return false
	 */
	@Override
	public boolean isCellEditable(int row, int col) {
		return false;
	}/* end of isCellEditable**/
	
}/* end SummaryViewTable */
