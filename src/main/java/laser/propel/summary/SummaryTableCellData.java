package laser.propel.summary;

/**
 * One table cell: its text, the kind of entry it shows, an HTML-colored full path, and the row
 * height it prefers.
 */
public class SummaryTableCellData
{
	public enum CellDataType {ALPHABET, BEHAVIOR, COMMENT, EVENT, PARAMETER, PROJECT, PROPERTY, SCOPE, UNDEFINED};
	
	protected String cellData = new String();
	protected CellDataType dataType;
	protected String fullPath;
	protected int preferredRowHeight;
	
	/**
	 * Until the setters run, the path is empty and the type is UNDEFINED.
	 */
	public SummaryTableCellData()
	{
		cellData = "";
		fullPath = "";
		dataType = CellDataType.UNDEFINED;
		preferredRowHeight = SummaryConstants.defaultRowHeight;  
	}
	
	/**
	 * A null argument keeps the empty string from the field initializer, so getData does not
	 * return null from this constructor.
	 */
	public SummaryTableCellData(String data)
	{
		if(data != null)
		{
			cellData = data;
		}
		fullPath = "";
		dataType = CellDataType.UNDEFINED;
		preferredRowHeight = SummaryConstants.defaultRowHeight;
	}
	
	/**
	 * Sets the new CellDataType for the cell.
	 * @param newType The new type.
	 */
	public void setCellDataType(CellDataType newType)
	{
		dataType = newType;
	}
	
	/**
	 * Sets the full path that this cells data belongs to.
	 * @param path The full path.
	 */
	public void setFullPath(String path)
	{
		// There is no null check here, unlike the data constructor.
		fullPath = path;
	}
	
	/**
	 * Gets the full path holding the data in this cell.
	 * @return The full path.
	 */
	public String getFullPath()
	{
		return fullPath;
	}
	
	/**
	 * Gets the full string of data in this cell.
	 */
	@Override
	public String toString()
	{
		return getData();
	}
	
	/**
	 * Gets the full string of data for this cell.
	 * @return The full string of data.
	 */
	public String getData()
	{
		return cellData;
	}
	
	/**
	 * Gets the data type of this cell.
	 * @return The type.
	 */
	public CellDataType getType()
	{
		return dataType;
	}
	
	/**
	 * Sets the preferred row height for this cell.
	 * @param newHeight The new height for the row.
	 */
	public void setPreferredRowHeight(int newHeight)
	{
		// The value is stored as given, with no range check.
		preferredRowHeight = newHeight;
	}
	
	/**
	 * Gets the preferred row height for the row this cell is in.
	 * @return The height this cell prefers in the row.
	 */
	public int getPreferredRowHeight()
	{
		return preferredRowHeight;
	}
}
