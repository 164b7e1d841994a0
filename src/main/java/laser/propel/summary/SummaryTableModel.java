package laser.propel.summary;

import java.util.Collection;
import java.util.Vector;

import laser.propel.environment.PropelException;
import laser.propel.project.Project;
import laser.propel.property.PropertyTemplate;
import laser.propel.property.alphabet.Alphabet;
import laser.propel.property.alphabet.FormalParameter;
import laser.propel.property.alphabet.SpecifiedEvent;
import laser.propel.property.behavior.BehaviorTemplate;
import laser.propel.property.scope.ScopeTemplate;

/**
 * A model used to hold information on a summary view. This model is populated with data from the given project.
 */
public class SummaryTableModel 
{
	/**
	 * Builds a ragged grid of cells from a project tree. The data and column names stay null until
	 * buildTable runs.
	 */
	private Project currentProject;
	private int projectDepth = 0;
	private Vector<Vector<SummaryTableCellData>> data;
	private Vector<String> columnNames;
	private int rowCount = 0;
	
	public SummaryTableModel(Project newProject)
	{
		currentProject = newProject;
	}
	
	public void buildTable()
	{
		projectDepth = findDepth(currentProject);
		// The capacity matches the names added: 2 project columns, one pair per depth level, and
		// 10 fixed columns. With depth 1 that is 14.
		columnNames = new Vector<String>(2*projectDepth + 12);
		columnNames.add("Project");
		columnNames.add("Comments");
		for(int g = 0; g < projectDepth; g++)
		{
			columnNames.add("Subproject");
			columnNames.add("Comments");
		}
		columnNames.add("Alphabet");
		columnNames.add("Comments");
		columnNames.add("Event");
		columnNames.add("Comments");
		columnNames.add("Property");
		columnNames.add("Comments");
		columnNames.add("Behavior");
		columnNames.add("Behavior Parameters");
		columnNames.add("Scope");
		columnNames.add("Scope Parameters");
		data = new Vector<Vector<SummaryTableCellData>>();
		// Reset so that a rebuild starts at row 0 again.
		rowCount = 0;
		setData(0, currentProject, "");
	}
	
	/*
	 * This is a recursive function that populates the summary table. It fills in the data for the given project
	 * and its alphabets, then does the same for each of its subprojects.
	 */
	private void setData(int col, Project proj, String projectPath)
	{
		String path = projectPath;
		// An empty regex matches only an empty string, so only the root keeps its bare name.
		// Children append ".<font color=#0000ff>Name</font>".
		if(path.matches(""))
		{
			path = proj.getText();
		}
		else 
		{
			path += ".<font color=" + SummaryConstants.subprojectText + ">" + proj.getText() + "</font>"; //color the text for the Paths.
		}
		SummaryTableCellData cellData = new SummaryTableCellData(proj.getText());
		cellData.setCellDataType(SummaryTableCellData.CellDataType.PROJECT);
		// A project occupies its first row, two columns further right for each nesting level.
		setValueAt(cellData, rowCount, col);
		cellData = new SummaryTableCellData(proj.getComment());
		cellData.setCellDataType(SummaryTableCellData.CellDataType.COMMENT);
		setValueAt(cellData, rowCount, col+1);
		Collection<Project> subprojects = proj.getSubprojects();
		Collection<Alphabet> alphabets = proj.getAlphabets();
		
		//No child alphabets or subprojects.
		if (alphabets.isEmpty() && subprojects.isEmpty()) {
			// A project with nothing under it still needs its own row, or the next project would
			// overwrite it.
			rowCount++;
		}
		for(Alphabet alpha : alphabets) {
			cellData = new SummaryTableCellData(alpha.getText());
			cellData.setCellDataType(SummaryTableCellData.CellDataType.ALPHABET);
			cellData.setFullPath(path + ".<font color=" + SummaryConstants.alphabetText + ">" + alpha.getText() + "</font>");
			// These columns are counted from the right, so they stay fixed at any project depth.
			setValueAt(cellData, rowCount, columnNames.size() - SummaryConstants.alphabetColumnIndex);
			cellData = new SummaryTableCellData(alpha.getComment());
			cellData.setCellDataType(SummaryTableCellData.CellDataType.COMMENT);
			setValueAt(cellData, rowCount, columnNames.size() - SummaryConstants.alphabetCommentsColumnIndex);
			
			//The properties of this alphabet are filled in starting at the alphabet's first row.
			int workingRow = rowCount;
			//Fill in each of the events belonging to an alphabet in the domain layout.
			for (SpecifiedEvent tempEvent : alpha.getContents()) {
				cellData = new SummaryTableCellData(tempEvent.getText());
				cellData.setCellDataType(SummaryTableCellData.CellDataType.EVENT);
				setValueAt(cellData, rowCount, columnNames.size() - SummaryConstants.eventColumnIndex);
				if(tempEvent.getComment() != null) {
					cellData = new SummaryTableCellData(tempEvent.getComment());
				}
				else {
					cellData = new SummaryTableCellData("");
				}
				cellData.setCellDataType(SummaryTableCellData.CellDataType.COMMENT);
				setValueAt(cellData, rowCount, columnNames.size() - SummaryConstants.eventCommentsColumnIndex);
				rowCount++;
			}
			int numEvents = alpha.getContents().size();
			// Counts the rows the properties need. rowCount only grows once this reaches
			// numEvents, so properties add rows only past the event rows. Example: 2 events and
			// one property with 3 parameters give 3 rows.
			int rowCompensation = 0;
			//Now all of the properties and their parameters.
			for(PropertyTemplate tempProp : alpha.getAssociatedProperties()) {
				cellData = new SummaryTableCellData(tempProp.getText());
				cellData.setCellDataType(SummaryTableCellData.CellDataType.PROPERTY);
				cellData.setFullPath(path + ".<font color=" + SummaryConstants.alphabetText + ">" + alpha.getText() + "</font>" +
										".<font color=" + SummaryConstants.propertyText + ">" + tempProp.getText() + "</font>");
				setValueAt(cellData, workingRow, columnNames.size() - SummaryConstants.propertyColumnIndex);
				cellData = new SummaryTableCellData(tempProp.getComment());
				cellData.setCellDataType(SummaryTableCellData.CellDataType.COMMENT);
				setValueAt(cellData, workingRow, columnNames.size() - SummaryConstants.propertyCommentsColumnIndex);
				BehaviorTemplate tempBehavior = tempProp.getBehavior();
				cellData = new SummaryTableCellData(tempBehavior.getName().toString());
				cellData.setCellDataType(SummaryTableCellData.CellDataType.BEHAVIOR);
				setValueAt(cellData, workingRow, columnNames.size() - SummaryConstants.behaviorColumnIndex);
				ScopeTemplate tempScope = tempProp.getScope();
				cellData = new SummaryTableCellData(tempScope.toString());
				cellData.setCellDataType(SummaryTableCellData.CellDataType.SCOPE);
				setValueAt(cellData,workingRow, columnNames.size() - SummaryConstants.scopeColumnIndex);
				
				// Starts at -1 so the first parameter lands on workingRow itself. It ends as the
				// number of extra rows: 3 parameters give 2.
				int additionalPropertyRows = -1;
				//The formal parameters.
				if(tempBehavior.getFormalParameters().size() != 0) {
					for(FormalParameter.FormalParameterName fpName : tempBehavior.getFormalParameters().keySet()) {
						FormalParameter fp = tempBehavior.getFormalParameters().get(fpName);
						if(rowCompensation >= numEvents) {
							rowCount++;
						}
						rowCompensation++;
						additionalPropertyRows++;
						try {
							// Called only to see whether it throws. A PropelException shows the
							// parameter as NOT SET.
							fp.getAssociatedSpecifiedEvents();
							cellData = new SummaryTableCellData(fp.getDefaultName() + ": " + fp.getText());
						} catch (PropelException e) {
							cellData = new SummaryTableCellData(fp.getDefaultName() + ": NOT SET");
						}
						cellData.setCellDataType(SummaryTableCellData.CellDataType.PARAMETER);
						setValueAt(cellData, workingRow + additionalPropertyRows, columnNames.size() - SummaryConstants.behaviorParametersColumnIndex);
					}
				}
				else {
					// A property without behavior parameters still takes one row.
					if(rowCompensation >= numEvents) {
						rowCount++;
					}
					rowCompensation++;
				}

				//A Between scope takes two rows, one for its start and one for its end parameter.
				FormalParameter start = tempScope.getStartParameter();
				FormalParameter end = tempScope.getEndParameter();
				// A blank cell comes first, so scopes without parameters still fill this column on
				// the property's row.
				cellData = new SummaryTableCellData();
				cellData.setCellDataType(SummaryTableCellData.CellDataType.PARAMETER);
				setValueAt(cellData, workingRow, columnNames.size() - SummaryConstants.scopeParametersColumnIndex);
				if(tempScope.toString().matches(PropertyTemplate.Scope.BETWEEN.toString())) {
					if(start.isAssociated()) {
						cellData = new SummaryTableCellData(start.getDefaultName() + ": " + start.getText());
					}
					else {
						cellData = new SummaryTableCellData(start.getDefaultName() + ": NOT SET");
					}
					cellData.setCellDataType(SummaryTableCellData.CellDataType.PARAMETER);
					setValueAt(cellData, workingRow, columnNames.size() - SummaryConstants.scopeParametersColumnIndex);
					// Between needs a second row for its end parameter. Reserve one unless the
					// behavior parameters already use two or more rows.
					if(additionalPropertyRows < 1) {
						if(rowCompensation >= numEvents) {
							rowCount++;
						}
						rowCompensation++;
						additionalPropertyRows = 1;
					}
					if(end.isAssociated()) {
						cellData = new SummaryTableCellData(end.getDefaultName() + ": " + end.getText());
					}
					else {
						cellData = new SummaryTableCellData(end.getDefaultName() + ": NOT SET");
					}
					cellData.setCellDataType(SummaryTableCellData.CellDataType.PARAMETER);
					setValueAt(cellData, workingRow + 1, columnNames.size() - SummaryConstants.scopeParametersColumnIndex);
				}
				else if(tempScope.toString().matches(PropertyTemplate.Scope.BEFORE.toString())) {
					if(end.isAssociated()) {
						cellData = new SummaryTableCellData(end.getDefaultName() + ": " + end.getText());
					}
					else {
						cellData = new SummaryTableCellData(end.getDefaultName() + ": NOT SET");
					}
					cellData.setCellDataType(SummaryTableCellData.CellDataType.PARAMETER);
					setValueAt(cellData, workingRow, columnNames.size() - SummaryConstants.scopeParametersColumnIndex);
				}
				else if(tempScope.toString().matches(PropertyTemplate.Scope.AFTER.toString())) {
					if(start.isAssociated()) {
						cellData = new SummaryTableCellData(start.getDefaultName() + ": " + start.getText());
					}
					else {
						cellData = new SummaryTableCellData(start.getDefaultName() + ": NOT SET");
					}
					cellData.setCellDataType(SummaryTableCellData.CellDataType.PARAMETER);
					setValueAt(cellData, workingRow, columnNames.size() - SummaryConstants.scopeParametersColumnIndex);
				}
				if(additionalPropertyRows > 0) { //This is the only way that workingRow can actually be incremented beyond 1 per property.
					workingRow += additionalPropertyRows;
				}
				workingRow++;//Increment to the next row.
			}
			
			//If there is an alphabet with no events and no properties, then make a row for padding.
			if(numEvents + rowCompensation == 0) {
				rowCount++;
			}
		}
		// Subprojects follow all of this project's alphabets, on lower rows and two columns
		// further right.
		for (Project subproject : subprojects) {
			setData(col+2, subproject, path);
		}
	}
	
	public Vector<Vector<SummaryTableCellData>> getData() 
	{
		return data;
	}
	
	//Sets a specified value for a cell with the given coordinates in the table.
	private void setValueAt(SummaryTableCellData element, int row, int col)
	{
		if (row >= data.size()) {
			int diff = row - data.size() + 1;
			for (int i = 0; i < diff; i++){
				data.add(new Vector<SummaryTableCellData>());
			}
		}
		Vector<SummaryTableCellData> rowVector = data.elementAt(row);
		if (col >= rowVector.size()) {
			int diff = col - rowVector.size() + 1;
			for (int i = 0; i < diff; i++) {
				rowVector.add(null);
			}
		}
		rowVector.setElementAt(element, col);
	}
	
	/*
	 * This private method finds the depth of the project tree. This only finds the depth of the longest tree
	 * so if one subproject in the project has only one child and all others have none, then the table 
	 * will only have an extra column pair for that one subproject.
	 */
	private int findDepth(Project p)
	{
		//No subprojects beneath this one, so depth is 1 from the base case. 
		if(p.getSubprojects().isEmpty()) {
			return 1;
		}
		int maxChildDepth = 1;//Holds the maximum depth of the children.
		for(Project subP : p.getSubprojects()) {
			//Continue down the subproject trees.
			maxChildDepth = Math.max(maxChildDepth, this.findDepth(subP));
		}
		//The deepest child tree plus this project.
		return maxChildDepth + 1;
	}
	
	public int getProjectDepth() 
	{
		return projectDepth;
	}
	
	/**
	 * The number of rows used by the last buildTable call. It stays 0 before buildTable runs.
	 */
	public int getRowCount() 
	{
		return rowCount; 
	}
	
	public Vector<String> getColumnNames() 
	{
		return columnNames;
	}

}
