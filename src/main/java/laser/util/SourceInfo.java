/*
 * Records a source file name, line number and character position as an annotation, built from
 * separate values or parsed from a comma-separated string. Copies are plain clones whatever the
 * container, grouped in a LinkedList, and the location prints as a quoted attribute or as readable
 * text.
 */
package laser.util;

import java.util.Collection;
import java.util.LinkedList;
import java.util.StringTokenizer;

//#######################################
//  Class SourceInfo
//#######################################

public class SourceInfo
	implements Annotation
{
	// ***** Class constants.
	private static final long serialVersionUID = 6678146532690319288L;
	/**
	 * File name defaults to null, both positions to -1.
	 */
	public static final String FILE_NAME_DEFAULT = null;
	public static final int LINE_NUMBER_DEFAULT = -1;
	public static final int CHARACTER_POSITION_DEFAULT = -1;
	public static final String SOURCE_INFO_SEPARATOR = ",";
	
	// ***** Instance variables.
	private String fileName_;
	private int lineNumber_;
	private int characterPosition_;
	
	// ***** Constructor methods.
	private void init(String fileName, int lineNumber, int characterPosition)
	{
		this.setFileName(fileName);
		this.setLineNumber(lineNumber);
		this.setCharacterPosition(characterPosition);
	}
	
	public SourceInfo()
	{
		this(SourceInfo.FILE_NAME_DEFAULT, SourceInfo.LINE_NUMBER_DEFAULT, SourceInfo.CHARACTER_POSITION_DEFAULT);
	}
	
	public SourceInfo(String sourceInfo)
		throws NumberFormatException
	{
		this();
		StringTokenizer st = new StringTokenizer(sourceInfo, SourceInfo.SOURCE_INFO_SEPARATOR);
		this.init(st.nextToken(),
			Integer.parseInt(st.nextToken().trim()),
			Integer.parseInt(st.nextToken().trim()));
	}
	
	public SourceInfo(String fileName, int lineNumber, int characterPosition)
	{
		this.init(fileName, lineNumber, characterPosition);
	}
	
	// ***** Accessor methods.
	public String getFileName() {return (this.fileName_);}
	public void setFileName(String fileName) {this.fileName_ = fileName;}
	public int getLineNumber() {return (this.lineNumber_);}
	public void setLineNumber(int lineNumber) {this.lineNumber_ = lineNumber;}
	public int getCharacterPosition() {return (this.characterPosition_);}
	public void setCharacterPosition(int characterPosition) {this.characterPosition_ = characterPosition;}
	
	// ***** Overriding inherited methods.
	public Object clone()
	{
		return (new SourceInfo(this.fileName_, this.lineNumber_, this.characterPosition_));
	}
	
	// ***** Annotation interface methods.
	public Collection<Annotation> createAnnotationCollection()
	{
		return (new LinkedList<Annotation>());
	}

	/**
	 * The container is not used.
	 */
	public Annotation copyAnnotation(Annotatable annotatable)
	{
		// The clone will always do.

		return ((Annotation)this.clone());
	}
	
	public String toDot()
	{
		String retval = "";
		
		retval += "source_info = " + "\"" +
				this.getFileName() + "," +
				this.getLineNumber() + "," +
				this.getCharacterPosition() +
			"\"";
			
		return retval;
	}
	
	public String toString()
	{
		String retval = "Source file " + "\"" + this.getFileName() + "\" at line " + this.getLineNumber();
		// The column is left out only when the position equals the default of -1; the line is
		// always printed, even when it is -1.
		if (this.getCharacterPosition() != SourceInfo.CHARACTER_POSITION_DEFAULT)
			retval += " and column " + this.getCharacterPosition();
		return (retval);
	}
}
