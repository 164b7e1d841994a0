package laser.propel.summary;

import java.awt.Color;

/**
 * A class full of the constants for the summary view module.
 */
public class SummaryConstants
{
	//Background colors (and their HTML equivalents) for highlighting selected cells.
	public static final Color cellBackgroundUnselected = Color.white;
	public static final String cellBackgroundUnselectedHTML = "#ffffff";
	public static final Color cellBackgroundSelected = Color.LIGHT_GRAY;
	public static final String cellBackgroundSelectedHTML = "#cccccc";
	//HTML color designators for each domain. (project DOES NOT appear).
	public static final String subprojectText = "#0000ff";
	public static final String alphabetText = "#cc0033";
	public static final String propertyText = "#009966";
	
	public static final int defaultRowHeight = 24;
	public static final int defaultCommentColumnWidth = 90;
	
	/**
	 * These IDs index summaryViewTitles, so each ID and its title must keep the same position.
	 */
	public static final int fullSummaryViewID = 0;
	public static final int projectSummaryViewID = 1;
	public static final int alphabetSummaryViewID = 2;
	public static final int propertySummaryViewID = 3;
	public static final int eventSummaryViewID = 4;
	
	public static final String[] summaryViewTitles = {"Full View", "Project View", "Alphabet View", "Property View", "Event View"};
	
	//Column titles and indexes for the Summary View table.
	public static final String projectTitle = "Project", commentsTitle = "Comments",
	subprojectTitle = "Subproject",  alphabetTitle = "Alphabet", eventTitle = "Event",
	propertyTitle = "Property", behaviorTitle = "Behavior", behaviorParamsTitle = "Behavior Parameters",
	scopeTitle = "Scope", scopeParamsTitle = "Scope Parameters";
	
	/**
	 * Only the two project indexes count from the left. All the others are subtracted from the
	 * column count, so 1 means the last column. With 14 columns, the alphabet lands at 14 - 10 =
	 * 4. The reused values 0 and 1 do not clash, because they count from different ends.
	 */
	public static final int projectColumnIndex = 0, projectCommentsColumnIndex = 1,
							alphabetColumnIndex = 10, alphabetCommentsColumnIndex = 9,
							eventColumnIndex = 8, eventCommentsColumnIndex = 7,
							propertyColumnIndex = 6, propertyCommentsColumnIndex = 5, 
							behaviorColumnIndex = 4, behaviorParametersColumnIndex = 3, 
							scopeColumnIndex = 2, scopeParametersColumnIndex = 1;
}
