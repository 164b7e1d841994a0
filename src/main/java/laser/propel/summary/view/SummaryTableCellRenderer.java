package laser.propel.summary.view;

import java.awt.Color;
import java.awt.Component;
import java.awt.Insets;

import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.border.MatteBorder;
import javax.swing.table.TableCellRenderer;

import laser.propel.summary.SummaryConstants;
import laser.propel.summary.SummaryTableCellData;

/**
 * Renders every cell with this one shared text area and resets all state on each call. Plain text
 * returns the area itself; text containing "<html>" is shown in a new JEditorPane with the same
 * border.
 */
public class SummaryTableCellRenderer extends JTextArea implements TableCellRenderer {
	protected SummaryTableCellData cellData;
	protected Insets cellInsets;

	public SummaryTableCellRenderer () {
		super();
		setOpaque(true);	
	}/* end of constructor */

	public Component getTableCellRendererComponent(JTable table, Object data, boolean isSelected, boolean hasFocus, int row, int column) {
		cellData = (SummaryTableCellData)data;
		// Tags are stripped so the "Comments" test and the header width use plain text, e.g. the
		// composed Alphabet header reads "Project.Subproject(s).Alphabet".
		String columnName = ((String)table.getColumnModel().getColumn(column).getHeaderValue()).replaceAll("<([^<])*>", ""); //strip html tags

		// Insets are built fresh per call because the renderer is shared. The 3-pixel bottom on
		// the last row and right on the last column close the outer frame.
		cellInsets = new Insets(0,0,0,0);
		if (row == table.getRowCount()-1) { 
			cellInsets.bottom = 3; 
		}
		if (column == table.getColumnCount()-1) { 
			cellInsets.right = 3;
		}
		String htmlBackground = "<body bgcolor=#ffffff><font face=sans-serif size=-1>"; 

		setBackground(SummaryConstants.cellBackgroundUnselected);

		//if cell is clicked on, color it grey
		if (isSelected && !cellData.toString().equals("")) {
			setBackground(SummaryConstants.cellBackgroundSelected);
			htmlBackground = "<body bgcolor=#cccccc><font face=sans-serif size=-1>"; 
		}

		// The border arrays use model columns, but SummaryView.refreshTableHeader moves columns,
		// so refColumn maps this view column back. In view 1, model column 1 was moved to the end:
		// with 10 columns, view 3 reads model 4 and view 9 reads model 1.
		int refColumn = column;
		switch (((SummaryView)table).getSummaryViewID()) {
		case SummaryConstants.projectSummaryViewID:
			setText(cellData.toString()); 

			if (column > 0) { refColumn = column + 1; } 
			if (column == table.getColumnCount()-1) { refColumn = SummaryConstants.projectCommentsColumnIndex; } 
			//cells that display comments take their borders from cell refColumn

			break;		
		case SummaryConstants.alphabetSummaryViewID:	 // Overview table version
			if (cellData.getType().equals(SummaryTableCellData.CellDataType.ALPHABET)) {				
				setText("<html>" + htmlBackground +cellData.getFullPath() + "</font></body></html>"); 
			} 			
			else { 
				setText(cellData.toString()); 	
			}

			// Mirrors moveColumn(n-9, n-1): view n-9..n-2 hold model n-8..n-1, and the last view
			// column holds model n-9.
			if (column == table.getColumnCount()-1) { refColumn = table.getColumnCount() - SummaryConstants.alphabetCommentsColumnIndex; }
			else if (column >= table.getColumnCount()-SummaryConstants.alphabetCommentsColumnIndex) { refColumn = column + 1; } 
			break;		
		case SummaryConstants.propertySummaryViewID:
			if (cellData.getType().equals(SummaryTableCellData.CellDataType.ALPHABET)) { 
				setText("<html>" + htmlBackground + cellData.getFullPath() + "</font></body></html>"); 
			} 
			else { 
				setText(cellData.toString()); 
			}

			// Mirrors the two moves of view 3. View 0 is model n-6, view 1..n-6 are model 0..n-7,
			// view n-5..n-2 are model n-4..n-1, and the last is model n-5.
			if (column == table.getColumnCount()-1) { refColumn = table.getColumnCount() - SummaryConstants.propertyCommentsColumnIndex; } //property comments
			else if (column == 0) { refColumn = table.getColumnCount() - SummaryConstants.propertyColumnIndex; }
			else if (column <= table.getColumnCount() - SummaryConstants.propertyColumnIndex) { refColumn = column - 1; }
			else { refColumn = column + 1; }
			break;	
		case SummaryConstants.eventSummaryViewID:
			if (cellData.getType().equals(SummaryTableCellData.CellDataType.ALPHABET)) { 
				setText("<html>" + htmlBackground + cellData.getFullPath() + "</font></body></html>"); 
			} 
			else { 
				setText(cellData.toString()); 
			}

			// The last view column holds model n-7 and view 0 holds model n-8, mirroring the moves
			// of view 4.
			if (column == table.getColumnCount()-1) { refColumn = table.getColumnCount() - SummaryConstants.eventCommentsColumnIndex; }
			else if (column == 0) { refColumn = table.getColumnCount() - SummaryConstants.eventColumnIndex; }
			else if (column >= table.getColumnCount()-SummaryConstants.eventCommentsColumnIndex) { refColumn = column + 1; }
			else { refColumn = column - 1; }
			break;	
		default:       
			setText(cellData.toString()); 
			break;	    	
		}

		cellInsets.top = ((SummaryView)table).getHorizontalBorder(row, refColumn);
		cellInsets.left = ((SummaryView)table).getVerticalBorder(row, refColumn);

		// In every view with an ID above 0, the first and last columns get a 3-pixel left edge
		// whatever the model says.
		if (((SummaryView)table).getSummaryViewID() > 0) {
			if (column == table.getColumnCount()-1 || column == 0) { 
				cellInsets.left = 3;
			}	
		}

		// perform calculations required to determine (desired) column widths
		String temp = this.getText();
		// Width is measured on unwrapped, tag-free text before the comment branch turns wrapping
		// on, then the text is restored.
		this.setText(this.getText().replaceAll("<([^<])*>", "")); //remove html tags
		this.setLineWrap(false);
		this.setWrapStyleWord(false);
		int preferredWidth = this.getPreferredSize().width; //get desired column width for html-free text string
		this.setText(temp); //set text back to original

		// Columns hidden by SummaryView.hideColumn have width 0 and are never measured or widened.
		if (table.getColumnModel().getColumn(column).getWidth() > 0) //only do this if column is visible
		{
			//instantiate comment preferred heights and size 
			if (columnName.indexOf("Comments") >= 0) {
				//test if text fits on one line
				this.setLineWrap(false);
				this.setText(this.getText().replaceAll("\\n", " ")); //replace line breaks with single space
				int singleRowWidth = this.getPreferredSize().width; //get desired width when all text is on one row
				this.setLineWrap(true); 
				this.setWrapStyleWord(true); 				
				int width = table.getColumnModel().getColumn(column).getWidth(); //get column width
				// A trailing comment column takes the window width left after the other columns'
				// preferred widths, less 20. Example: window 800 and others 600 give 180. If 90 or
				// less would remain, e.g. window 650 and others 600, it gets 90.
				if (column == table.getColumnCount() - 1) { //if last column is the comment column
					int otherColumnsWidth = 0; //width of all other columns added together
					for (int i = 0; i < table.getColumnCount() - 1; i++) {
						otherColumnsWidth += table.getColumnModel().getColumn(i).getPreferredWidth();
					}
					//leave some space at the end, so take 20 away from window width
					if((((SummaryView)table).getWindowWidth()) - otherColumnsWidth > 90) {
						width = (((SummaryView)table).getWindowWidth()) - (otherColumnsWidth + 20);
					}
					else
					{ width = 90; }
					table.getColumnModel().getColumn(column).setPreferredWidth(width); //set best found width for column
				}	 
				// Sizing to the column width makes the wrapped preferred height match that width.
				// 24 is the default row height set in SummaryView.
				setSize(width,24); 
				int height = this.getPreferredSize().height; 
				cellData.setPreferredRowHeight(height + 0);
				//check if its width exceeds the column width without line wrap
				if (singleRowWidth > width && table.getRowHeight(row) == 24) {
					this.setWrapStyleWord(false);
					String dispString = cellData.toString().replaceAll("\\n", " ");
					//shorten the text so that it fits on one row
					int ellipsis_space = table.getColumnModel().getColumn(column).getWidth()/6;
					// This keeps about width/12 characters, e.g. a 240-pixel column gives 240/6 =
					// 40, then 40 - 20 = 20 characters before the red ellipsis.
					ellipsis_space = ellipsis_space - ellipsis_space/2;
					//add ellipsis (red)
					setText("<html>" + htmlBackground + dispString.substring(0, ellipsis_space) +
					"<font color=#ff0000> <b>...</b></font></font></body></html>");
				}
			}
			else //other column names
			{ //set normal (non-comment) columns preferred width according to text length if wider 
				this.setLineWrap(false); 
				this.setWrapStyleWord(false);
				JLabel headerLabel = new JLabel(columnName);
				if(headerLabel.getPreferredSize().width > preferredWidth) {
					preferredWidth = headerLabel.getPreferredSize().width;
				}
				//if the cell or its header is wider than the column, widen the column
				if( preferredWidth > table.getColumnModel().getColumn(column).getWidth() ) {
					// Columns only ever grow here, never shrink. The extra 6 pixels leave room
					// beside the header text.
					table.getColumnModel().getColumn(column).setPreferredWidth( preferredWidth + 6 ); //6 for space on side of header
				}

			}
		}
		// While comments are shown, rows are re-expanded on every render so newly computed
		// preferred heights take effect.
		if (((SummaryView)table).getShowingCommentsStatus()) {
			((SummaryView)table).expandRows();
		}

		this.setBorder(new MatteBorder(cellInsets, Color.BLACK));
		if(this.getText().indexOf("<html>") < 0) { 
			return this; 
		}
		else { 
			//for html
			JEditorPane htmlDisplay = new JEditorPane("text/html", this.getText());
			htmlDisplay.setBorder(new MatteBorder(cellInsets, Color.BLACK));
			return htmlDisplay;
		}
	}/* end getTableCellRendererComponent */

}/* end SummaryTableCellRenderer */
