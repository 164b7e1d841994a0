/*
 * Builds a modal Swing dialog where the user picks a project, an all/any combiner and a value for
 * each property characteristic, then turns those choices into an HTML report of matching
 * properties. The combo boxes and the parallel lists qualificationNames and qualificationValues
 * are static, so the first dialog builds them and later dialogs reuse them, either keeping or
 * resetting their selections. Pressing Create Report runs processUserInput, which recurses over
 * the characteristics and expands each "iterate" choice into one test map per value. Each complete
 * map goes to getMatchingProperties, which checks option applicability through inapplicableOptions
 * and isApplicable, queries SelectPropertiesVisitor and appends HTML to output. The OK handler
 * then either lists the inapplicable options or wraps output in a page and opens
 * ReportResultsWindow.
 */
package laser.propel.gui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SpringLayout;
import javax.swing.border.BevelBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

import laser.propel.RootFrame;
import laser.propel.environment.Constants;
import laser.propel.environment.PropelException;
import laser.propel.fsat.exception.NotFullyResolvedException.ErrorType;
import laser.propel.project.Project;
import laser.propel.project.visitor.CollectProjectsVisitor;
import laser.propel.project.visitor.SelectPropertiesVisitor;
import laser.propel.property.PropertyCharacteristic;
import laser.propel.property.PropertyCharacteristicValue;
import laser.propel.property.PropertyTemplate;
import laser.propel.property.PropertyTemplate.Behavior;
import laser.propel.property.PropertyTemplate.ResolutionStatus;
import laser.propel.property.PropertyTemplate.Scope;
import laser.propel.property.option.Option.OptionName;
import laser.propel.property.option.OptionValueString;

/**
 * A modal dialog whose state lives partly in static widgets shared by every instance and partly in
 * per-instance report buffers that each Create Report press fills.
 */
public class ReportSelectorWindow extends JDialog {
	
	/**
	 * Set only after the first dialog closes, because setVisible blocks on a modal dialog. Until
	 * then buildWindowGUI creates the shared widgets and fills the qualification lists; afterwards
	 * it reuses them.
	 */
	private static boolean createdPreviously = false;
	
	/**
	 * Shared across instances; refilled from the project tree on every build unless the previous
	 * selection is being kept.
	 */
	private static JComboBox projectComboBox = new JComboBox();
	
	private static final JComboBox logicalComboBox = new JComboBox();
	
	/**
	 * Items of logicalComboBox; processUserInput compares the selection with ANDLogical by equals
	 * to choose between all-of and any-of matching.
	 */
	private static final String ANDLogical = new String("all");
	private static final String ORLogical = new String("any");
	
	private static final JComboBox finishedComboBox = new JComboBox();
	
	/**
	 * The don't-care labels below are String items placed first in every qualification combo box.
	 * Real choices are PropertyCharacteristicValue objects, so processUserInput tells a sentinel
	 * from a value by type alone, and the Reset handler tells combo kinds apart by which sentinel
	 * sits at index 0.
	 */
	private static final String dontCareWhich = new String(
						"<html><i>Don't care which ");
	private static final String scopeDontCareWhich = new String(
					dontCareWhich + "scope" + "</i>" + "</html>");
	private static final String behaviorDontCareWhich = new String(
					dontCareWhich + "behavior" + "</i>" + "</html>");
	private static final String optionDontCareWhich = new String(
					dontCareWhich + "setting" + "</i>" + "</html>");
	
	/**
	 * Second item of every qualification combo box; when it is selected, processUserInput runs one
	 * test per value that the characteristic's getValueDisplayNames returns.
	 */
	private static final String iterateThroughAll = new String("<html><i>Iterate through all values</i></html>");
	
	/**
	 * Set by processUserInput once any characteristic is expanded; it makes the report put
	 * horizontal rules between the per-combination sections. The OK handler resets it only on the
	 * error path.
	 */
	private boolean iterateThroughValues = false;
	
	/**
	 * HTML body that getMatchingProperties appends to once per tested combination; the OK handler
	 * wraps it in the page header and footer.
	 */
	private StringBuffer output = new StringBuffer();
	
	private final static String fontOpen = "<font face=sans-serif size=-1>";
	private final static String fontClose = "</font>";
	
	/**
	 * Shared across instances; when checked, each section shows only its count and leaves out the
	 * property list.
	 */
	private static final JCheckBox totalsCheckbox = new JCheckBox();
	
	/**
	 * Parallel to qualificationValues: index i holds the characteristic whose combo box is at
	 * index i. Both lists are filled once, on the first build, in the order finished, scope,
	 * behavior, then each non-hidden OptionName in declaration order. Later builds look boxes up
	 * by indexOf or by type, and processUserInput walks both lists by index.
	 */
	private static final List<PropertyCharacteristic> qualificationNames = new ArrayList<PropertyCharacteristic>();
	
	private static final List<JComboBox> qualificationValues = new ArrayList<JComboBox>();
	
	
	/**
	 * Options found inapplicable to a selected scope (or, in the next map, to a selected behavior)
	 * during one report run; any entry blocks report creation. inapplicableOptions fills both
	 * maps.
	 */
	private Map<Scope,Set<OptionName>> inapplicableScopeOptions
										= new HashMap<Scope, Set<OptionName>>();
	
	private Map<Behavior,Set<OptionName>> inapplicableBehaviorOptions
										= new HashMap<Behavior, Set<OptionName>>();
	
	
	/**
	 * Builds the widgets, then shows the dialog; because it is modal, the constructor does not
	 * return until the dialog is hidden or disposed. keepPreviousValues is ignored the first time,
	 * since there is nothing yet to keep.
	 */
	public ReportSelectorWindow(Project currentProject, 
								boolean keepPreviousValues, 
								RootFrame rootframe) {		
		super(rootframe, "Create Report", true);
		
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setResizable(true);
		
		if (createdPreviously) {
			buildWindowGUI(currentProject, keepPreviousValues);
		}
		else {
			buildWindowGUI(currentProject, false);
		}
		
		pack();
		setLocationRelativeTo(null);
		setVisible(true);
		
		createdPreviously = true;
	}
	
	
	/**
	 * Lays out the project selector, the all/any combiner, one label/combo row per characteristic,
	 * the totals checkbox and the buttons. On the first build it creates and registers the shared
	 * combo boxes. On later builds it re-adds the same components and, unless keepLastValues is
	 * true, puts each back on its don't-care entry.
	 */
	private void buildWindowGUI(Project currentProject, boolean keepLastValues) {

		JPanel projectPanel = new JPanel(new GridLayout(2,1,0,5));
			projectPanel.setBorder(new EmptyBorder(8,20,5,20));
			
			JLabel projectLabel = new JLabel("Search all properties under project:");
				projectLabel.setAlignmentX(LEFT_ALIGNMENT);
				projectPanel.add(projectLabel);
			
			// Walks up to the top project so the selector lists the whole tree, not only the
			// current project's subtree; the Reset button later selects this root.
			Project root = currentProject;
			while (root.getParent() != null) {
				root = root.getParent();
			}
			// Repopulating always happens on a first build, and afterwards only when values are
			// not kept; it also restores the current project as the selection.
			if (!createdPreviously || !keepLastValues) {
				projectComboBox.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
				projectComboBox.setBackground(Constants.background);
				projectComboBox.setMaximumRowCount(12);
				projectComboBox.setAlignmentX(LEFT_ALIGNMENT);
				projectComboBox.removeAllItems();
				for(Project p : CollectProjectsVisitor.getProjects(root)) {
					projectComboBox.addItem(p);				
				}
				projectComboBox.setSelectedItem(currentProject);
			}
			projectPanel.add(projectComboBox);
			
			
		JPanel logicalPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));	
			logicalPanel.setBorder(new EmptyBorder(8,15,5,20));
			
			JLabel logicalLabel1 = new JLabel("Include properties that have");
				
			// The two items are added only once, since the combo is static and would otherwise
			// collect duplicates on every build.
			if (!createdPreviously) {
				logicalComboBox.setBackground(Constants.background);
				logicalComboBox.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));			
				logicalComboBox.addItem(ANDLogical);
				logicalComboBox.addItem(ORLogical);
			}
			if (!createdPreviously || !keepLastValues) {
				logicalComboBox.setSelectedItem(ANDLogical);
			}
			
			JLabel logicalLabel2 = new JLabel("of the following characteristics:");
			
			logicalPanel.add(logicalLabel1);
			logicalPanel.add(logicalComboBox);
			logicalPanel.add(logicalLabel2);
		
		JPanel qualsPanel = new JPanel(new SpringLayout());
			qualsPanel.setBorder(BorderFactory.createEtchedBorder());
			
			// Counts label/combo rows so the grid below gets the right row count; it goes up once
			// per characteristic row, whether the combo is new or reused.
			int numQuals = 0;
				
			final FinishedCharacteristic finishedCharacteristic = new FinishedCharacteristic();
			JLabel finishedLabel = new JLabel(finishedCharacteristic.getDisplayName() + ":");
				finishedLabel.setAlignmentX(LEFT_ALIGNMENT);
				finishedLabel.setBorder(BorderFactory.createEmptyBorder(10, 10, 5, 30));
				
			// The finished box is a static field, so unlike the scope and behavior boxes it needs
			// no lookup on later builds. Its sentinel is optionDontCareWhich, which the Reset
			// handler relies on through its final else branch.
			if (!createdPreviously) {
				finishedComboBox.setAlignmentX(LEFT_ALIGNMENT);
				finishedComboBox.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
				finishedComboBox.setRenderer(new BasicComboBoxRenderer());
				finishedComboBox.setBackground(Constants.background);
				finishedComboBox.addItem(optionDontCareWhich);
				finishedComboBox.addItem(iterateThroughAll);
				for(ResolutionStatus status : ResolutionStatus.values()) {
					finishedComboBox.addItem(status);
				}
				// Registering here on the first build only keeps the finished characteristic at
				// index 0 of both parallel lists.
				qualificationNames.add(finishedCharacteristic);
				qualificationValues.add(finishedComboBox);
			}
			if (!createdPreviously || !keepLastValues) {
				finishedComboBox.setSelectedItem(optionDontCareWhich);
			}
			finishedLabel.setLabelFor(finishedComboBox);
			qualsPanel.add(finishedLabel);
			qualsPanel.add(finishedComboBox);
			numQuals++;
			
			final ScopeCharacteristic scopeCharacteristic = new ScopeCharacteristic();
			JLabel scopeLabel = new JLabel(scopeCharacteristic.getDisplayName() + ":");
				scopeLabel.setAlignmentX(LEFT_ALIGNMENT);
				scopeLabel.setBorder(BorderFactory.createEmptyBorder(10, 10, 5, 30));
				qualsPanel.add(scopeLabel); 
						
			// Each scope box is created once and kept only in qualificationValues, so later builds
			// find it again by scanning qualificationNames for the ScopeCharacteristic entry.
			if (!createdPreviously) {
				JComboBox scopeComboBox = new JComboBox();
					scopeComboBox.setAlignmentX(LEFT_ALIGNMENT);
					scopeComboBox.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
					scopeComboBox.setRenderer(new BasicComboBoxRenderer());
					scopeComboBox.setBackground(Constants.background);
					scopeComboBox.addItem(scopeDontCareWhich);
					scopeComboBox.setSelectedItem(scopeDontCareWhich);
					scopeComboBox.addItem(iterateThroughAll);
					for (Scope s : Scope.values()) {
						scopeComboBox.addItem(s);
					}
			
				qualificationNames.add(scopeCharacteristic);
				qualificationValues.add(scopeComboBox);
				scopeLabel.setLabelFor(scopeComboBox);
				qualsPanel.add(scopeComboBox);
				numQuals++;
			}
			else {
				for (PropertyCharacteristic pc : qualificationNames) {
					if (pc instanceof ScopeCharacteristic) {
						// The matching index in qualificationNames is also the index of the scope
						// box in qualificationValues.
						JComboBox scopeComboBox = qualificationValues.get(qualificationNames.indexOf(pc));
						if (!keepLastValues) {
							scopeComboBox.setSelectedItem(scopeDontCareWhich);
						}
						scopeLabel.setLabelFor(scopeComboBox);
						qualsPanel.add(scopeComboBox);
						numQuals++;
						break; // for loop; at this time there should be only one scope jcombobox
					}
				}
			}
			
			final BehaviorCharacteristic behaviorCharacteristic = new BehaviorCharacteristic();
			JLabel behaviorLabel = new JLabel(behaviorCharacteristic.getDisplayName() + ":");
				behaviorLabel.setAlignmentX(LEFT_ALIGNMENT);
				behaviorLabel.setBorder(BorderFactory.createEmptyBorder(10, 10, 5, 30));
				qualsPanel.add(behaviorLabel); 
						
			if (!createdPreviously) {
				JComboBox behaviorComboBox = new JComboBox();
					behaviorComboBox.setAlignmentX(LEFT_ALIGNMENT);
					behaviorComboBox.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
					behaviorComboBox.setRenderer(new BasicComboBoxRenderer());
					behaviorComboBox.setBackground(Constants.background);
					behaviorComboBox.addItem(behaviorDontCareWhich);
					behaviorComboBox.setSelectedItem(behaviorDontCareWhich);
					behaviorComboBox.addItem(iterateThroughAll);
					for (Behavior s : Behavior.values()) {
						behaviorComboBox.addItem(s);
					}
			
				qualificationNames.add(behaviorCharacteristic);
				qualificationValues.add(behaviorComboBox);
				behaviorLabel.setLabelFor(behaviorComboBox);
				qualsPanel.add(behaviorComboBox);
				numQuals++;
			} 
			else {
				for (PropertyCharacteristic pc : qualificationNames) {
					if (pc instanceof BehaviorCharacteristic) {
						JComboBox behaviorComboBox = qualificationValues.get(qualificationNames.indexOf(pc));
						if (!keepLastValues) {
							behaviorComboBox.setSelectedItem(behaviorDontCareWhich);
						}
						behaviorLabel.setLabelFor(behaviorComboBox);
						qualsPanel.add(behaviorComboBox);
						numQuals++;
						break; // for loop; at this time there should be only one behavior jcombobox
					}
				}
			}
			
			// Hidden options get neither a row nor a list entry, so the lists and the grid hold
			// only visible options. The same hidden test on later builds keeps the indexOf lookup
			// aligned.
			for (OptionName oname : OptionName.values()) {
				if (!oname.isHidden()) {
					JLabel optionLabel = new JLabel(oname.getDisplayName() + ":");
						optionLabel.setAlignmentX(LEFT_ALIGNMENT);
						optionLabel.setBorder(BorderFactory.createEmptyBorder(10, 10, 5, 30));
						qualsPanel.add(optionLabel); 
								
					if (!createdPreviously) {
						JComboBox optionComboBox = new JComboBox();
							optionComboBox.setAlignmentX(LEFT_ALIGNMENT);
							optionComboBox.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
							optionComboBox.setRenderer(new BasicComboBoxRenderer());
							optionComboBox.setBackground(Constants.background);
							optionComboBox.addItem(optionDontCareWhich);
							optionComboBox.setSelectedItem(optionDontCareWhich);
							optionComboBox.addItem(iterateThroughAll);
							for (PropertyCharacteristicValue ovstring : oname.getValueDisplayNames()) {
								optionComboBox.addItem(ovstring);
							}
						qualificationNames.add(oname);
						qualificationValues.add(optionComboBox);
						optionLabel.setLabelFor(optionComboBox);
						qualsPanel.add(optionComboBox);
						numQuals++;
					}
					else {
						// Relies on oname having been registered on the first build;
						// OptionName.values() returns constants in the same order each time, so
						// the same options are looked up.
						JComboBox optionComboBox = qualificationValues.get(qualificationNames.indexOf(oname));
							if (!keepLastValues) {
								optionComboBox.setSelectedItem(optionDontCareWhich);
							}
						optionLabel.setLabelFor(optionComboBox);
						qualsPanel.add(optionComboBox);
						numQuals++;
					}
				}
			}
			// Arranges qualsPanel as numQuals rows of two columns, label then combo, with 6-pixel
			// initial offsets and padding.
			SpringUtilities.makeCompactGrid(qualsPanel, numQuals, 2, 6, 6, 6, 6);
		
		
		JPanel printTotalsPanel = new JPanel(new BorderLayout());
			printTotalsPanel.setBorder(new EmptyBorder(8,20,5,20));
			JLabel totalsLabel = new JLabel("Show only the property totals: ");
				totalsLabel.setBorder(new EmptyBorder(0,0,0,12));
				printTotalsPanel.add("West", totalsLabel);
			
			// On a first build the constructor passes false here, so the checkbox starts
			// unchecked.
			if (!keepLastValues) {
				totalsCheckbox.setSelected(false);
			}
			printTotalsPanel.add("Center", totalsCheckbox);
			
		JPanel mainContentPanel = new JPanel(new BorderLayout());
			
			JPanel projectLogicalPanel = new JPanel(new BorderLayout());
				projectLogicalPanel.add("North", projectPanel);
				projectLogicalPanel.add("Center", logicalPanel);
		
			mainContentPanel.add("North", projectLogicalPanel);
			mainContentPanel.add("Center", qualsPanel);
			
			JPanel leftSidePanel = new JPanel();
				leftSidePanel.add(new JLabel(" "));
				leftSidePanel.setBorder(new EmptyBorder(0,7,0,0));
			mainContentPanel.add("West", leftSidePanel);
			
			JPanel rightSidePanel = new JPanel();
				rightSidePanel.add(new JLabel(" "));
				rightSidePanel.setBorder(new EmptyBorder(0,0,0,50));
			mainContentPanel.add("East", rightSidePanel);
			
			mainContentPanel.add("South", printTotalsPanel);
			
		getContentPane().add("North", mainContentPanel);
		
			
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT)); 
		buttonPanel.setBorder(new EmptyBorder(8, 20, 5, 20));
				
			JButton resetButton = new JButton("Reset");
				resetButton.setAlignmentX(LEFT_ALIGNMENT);
				// Captured as a final local so the anonymous listener can use it.
				final Project startProject = root;
				resetButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						projectComboBox.setSelectedItem(startProject);
						logicalComboBox.setSelectedItem(ANDLogical);
						// Chooses each box's reset target by its first item: scope and behavior
						// boxes carry their own sentinel, while the finished box and every option
						// box start with optionDontCareWhich.
						for(JComboBox cbox : qualificationValues) {
							if (cbox.getItemAt(0).equals(scopeDontCareWhich)) {
								cbox.setSelectedItem(scopeDontCareWhich);
							}
							else if (cbox.getItemAt(0).equals(behaviorDontCareWhich)) {
								cbox.setSelectedItem(behaviorDontCareWhich);
							}
							else {
								cbox.setSelectedItem(optionDontCareWhich);
							}
						}
						totalsCheckbox.setSelected(false);
					}
				});
				
				JPanel resetButtonPanel = new JPanel();
					resetButtonPanel.add(resetButton);
					resetButtonPanel.setBorder(new EmptyBorder(0,0,0,100));
			
			buttonPanel.add(resetButtonPanel);
			
			JPanel normalButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
			
				JButton okButton = new JButton("Create Report");
					getRootPane().setDefaultButton(okButton);
					normalButtons.add(okButton); 	
					final JDialog parentWindow = this;
					okButton.addActionListener(new ActionListener() {
			
						public void actionPerformed(ActionEvent e) {
							// Fills output and the inapplicable maps as a side effect, starting
							// from an empty test map at the first characteristic.
							processUserInput(new LinkedHashMap<PropertyCharacteristic, PropertyCharacteristicValue>(),0);
							
							// Any inapplicable option in any tested combination stops the whole
							// report.
							if (!inapplicableScopeOptions.isEmpty() || 
								!inapplicableBehaviorOptions.isEmpty()) {
								
								StringBuffer errorMessage = new StringBuffer();
								
								errorMessage.append("A report cannot be created because there are inapplicable option(s) selected:\n");
									
								for (Scope s : inapplicableScopeOptions.keySet()) {
									errorMessage.append("\nScope: " + s + "\n" + "Inapplicable Options: ");
									// Lists the options after each scope, comma-separated, with a
									// newline after the last one, so two options print as "A, B"
									// followed by a line break.
									Iterator<OptionName> scopeOptions = inapplicableScopeOptions.get(s).iterator();
									while (scopeOptions.hasNext()) {
										OptionName oname = scopeOptions.next();
										errorMessage.append(oname.getDisplayName());
										if (scopeOptions.hasNext()) {
											errorMessage.append(", ");
										}
										else {
											errorMessage.append("\n");
										}
									}
								}
								
								for (Behavior b : inapplicableBehaviorOptions.keySet()) {
									errorMessage.append("\nBehavior: " + b + "\n" + "Inapplicable Options: ");
									Iterator<OptionName> behaviorOptions = inapplicableBehaviorOptions.get(b).iterator();
									while (behaviorOptions.hasNext()) {
										OptionName oname = behaviorOptions.next();
										errorMessage.append(oname.getDisplayName());
										if (behaviorOptions.hasNext()) {
											errorMessage.append(", ");
										}
										else {
											errorMessage.append("\n");
										}
									}
								}
								
								errorMessage.append("\n\nA report can only be generated when the selected option(s) are applicable "
													+ "\nfor all the selected scope(s) and behavior(s).");
								
								JOptionPane.showMessageDialog(parentWindow,
									    errorMessage,
									    "Inapplicable Options Selected",
									    JOptionPane.ERROR_MESSAGE);	
								
								// Clears per-run state so the still-open dialog can try again from
								// scratch; without this, the next press would see stale entries
								// and append to the old body.
								inapplicableScopeOptions = new HashMap<Scope, Set<OptionName>>();
								inapplicableBehaviorOptions = new HashMap<Behavior, Set<OptionName>>();
								output = new StringBuffer();
								iterateThroughValues = false;
								return;
							}
														
				            // The report page: header, source file, time, searched project, then
				            // the accumulated sections.
				            StringBuffer reportOutput = new StringBuffer("<html>\n<head>\n\t<title>PROPEL: Properties Report</title>\n</head>");
				            reportOutput.append("\n<body bgcolor=\"FAFAFF\">");
				            
				            reportOutput.append("\n<center><table border=0 width=\"95%\"><tr><td>");
				            
				            // When no file is open, the file label is taken from the main window
				            // title, minus its first nine characters.
				            if (RootFrame.currentFile != null) {
				            	reportOutput.append("\n" + fontOpen + "File: " + RootFrame.currentFile.getName() + fontClose);
				            }
				            else {
				            	reportOutput.append("\n" + fontOpen + "File: &lt;" + RootFrame.rootFrame.getTitle().substring(9) + "&gt;" 
											+ fontClose);
				            }
				            
							Date now = new Date(System.currentTimeMillis());
							reportOutput.append("\n<br>" + fontOpen + "Report generated: " + now + fontClose
									+ "<br><br>");
							
							reportOutput.append("\n" + fontOpen + "Searched under the project <ul>" 
									+ projectComboBox.getSelectedItem() + fontClose
									+ "</ul>");
							
							// When values were iterated, each section ends with a rule, so a
							// leading rule here frames the first section too.
							if (iterateThroughValues) {
								reportOutput.append("\n" + "<hr>" + "\n");
							}

				            reportOutput.append(output);

				            reportOutput.append("\n</td>\n</tr>\n</table>\n</center>\n</body>\n</html>");
				            	            		
				            // Hands the finished HTML and the searched project to the results
				            // window, then closes this dialog.
				            new ReportResultsWindow(
				            	reportOutput.toString(), (Project)projectComboBox.getSelectedItem());
				            
							dispose();
						}
					});
					
					JButton cancelButton = new JButton("Close");
					normalButtons.add(cancelButton);
					cancelButton.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							dispose();					
						}				
					});
			
			buttonPanel.add("East", normalButtons);
		
		getContentPane().add("South", buttonPanel);
	}
	
	/**
	 * Expands the qualification rows into concrete test maps by recursion. At index i, a selected
	 * value is added to a copy of tests, a don't-care sentinel passes tests on unchanged, and the
	 * iterate sentinel branches once per value. When index reaches the list size, the map is one
	 * complete combination and goes to getMatchingProperties. Example: if scope is set to iterate
	 * and yields three values, and behavior to iterate and yields two, the base case runs six
	 * times, each with one scope and one behavior entry.
	 */
	private void processUserInput(Map<PropertyCharacteristic,PropertyCharacteristicValue> tests, int index) {
			
		// base case
		if (index == qualificationNames.size()) {
			
			// Re-read for every combination; any selection other than ANDLogical counts as any-of.
			boolean isAND = false;
			if (logicalComboBox.getSelectedItem().equals(ANDLogical)) {
				isAND = true;
			}
			
			getMatchingProperties(tests, isAND);
		}
		// recursive case
		else {
			PropertyCharacteristic name = qualificationNames.get(index);
			JComboBox valueComboBox = qualificationValues.get(index);
							
			Object selectedItem = valueComboBox.getSelectedItem();	

			// A non-String item means the user picked a concrete value, which is cast to
			// PropertyCharacteristicValue.
			if (!(selectedItem instanceof String)) {
				
				// Copying instead of mutating lets sibling branches of an iteration share the same
				// parent map. The LinkedHashMap keeps row order, which getMatchingProperties
				// follows when it lists option lines.
				Map<PropertyCharacteristic,PropertyCharacteristicValue> newTests = 
					new LinkedHashMap<PropertyCharacteristic,PropertyCharacteristicValue>();
				newTests.putAll(tests);
				newTests.put(name, (PropertyCharacteristicValue)selectedItem);
				newTests = Collections.unmodifiableMap(newTests);
				
				processUserInput(newTests, index+1);
			}
			else {
				if (selectedItem.equals(optionDontCareWhich) ||
					selectedItem.equals(scopeDontCareWhich) ||
					selectedItem.equals(behaviorDontCareWhich)) {
		
					processUserInput(tests, index+1);
				}
				else { // user wants to iterate through all the possible values here
					iterateThroughValues = true;
					// Values come from the characteristic itself, not from the combo items, so the
					// expansion covers exactly what getValueDisplayNames returns.
					for (PropertyCharacteristicValue value : name.getValueDisplayNames()) {
						Map<PropertyCharacteristic,PropertyCharacteristicValue> newTests = 
							new LinkedHashMap<PropertyCharacteristic,PropertyCharacteristicValue>();
						newTests.putAll(tests);
						newTests.put(name, value);
						newTests = Collections.unmodifiableMap(newTests);
						processUserInput(newTests, index+1);
					}
				}
			}
		}
	}
	
	/**
	 * Handles one complete combination. It splits tests into finished status, scope, behavior and
	 * option settings, and records inapplicable options. Unless any exist, it appends a heading,
	 * the qualifying count and, optionally, the property list to output. Characteristics absent
	 * from tests stay null and are left out of the heading.
	 */
	private void getMatchingProperties(Map<PropertyCharacteristic,PropertyCharacteristicValue> tests, boolean isAND) {
					
		boolean haveQualifications = false;
		
		ResolutionStatus finishedStatus = null;
		
		Scope scope = null;
		Behavior behavior = null;
		Map<OptionName,OptionValueString> optionSettings = new LinkedHashMap<OptionName,OptionValueString>();
		// An empty map, with all rows on don't-care, leaves haveQualifications false, so the
		// section only says that no qualifications were selected.
		for (PropertyCharacteristic pc : tests.keySet()) {
			haveQualifications = true;
			if (pc instanceof ScopeCharacteristic) {
				scope = (Scope)tests.get(pc);
			}
			else if (pc instanceof BehaviorCharacteristic) {
				behavior = (Behavior)tests.get(pc);
			}
			else if (pc instanceof FinishedCharacteristic) {
				finishedStatus = (ResolutionStatus)tests.get(pc);
			}
			else { // must be an OptionName type
				optionSettings.put((OptionName)pc, (OptionValueString)tests.get(pc));
			}
		}
		// check for inapplicable options
		inapplicableOptions(scope, behavior, optionSettings.keySet());
		// The maps persist across the combinations of one run, so once one combination is flagged,
		// every later one also returns here without output; the OK handler then shows the error
		// instead of a report.
		if ((!inapplicableScopeOptions.isEmpty() || !inapplicableBehaviorOptions.isEmpty()))
			return;
		
		if (haveQualifications) {
			String logical;
			if (isAND) {
				logical = new String("ALL");
			}
			else {
				logical = new String("ANY");
			}
			output.append(fontOpen + "For properties with <u>" + logical + "</u> of the following qualifications: " 
					+ fontClose);
			
			output.append("\n<ul>");
				
			if (finishedStatus != null) {
				output.append("\n<li>" + fontOpen +  "Finished Status: "  
						+  finishedStatus + fontClose);
			}
			if (scope != null) {
				output.append("\n<li>" + fontOpen +  "Scope: "  
						+  scope + fontClose);
			}
			if (behavior != null) {
				output.append("\n<li>" + fontOpen + "Behavior: " 
						+ behavior + fontClose);
			}
			
			for (OptionName oname : optionSettings.keySet()) {  
				output.append("\n<li>" + fontOpen +
						oname.getDisplayName() + ": " + 
						optionSettings.get(oname) + fontClose);
			}
			
			output.append("\n</ul>" + "\n");		
		}
		else {
			output.append("\n" + fontOpen + "No qualifications selected." + fontClose);
		}
		
		try {
			Set<PropertyTemplate> matchingProperties = 
				SelectPropertiesVisitor.getProperties(
					(Project)projectComboBox.getSelectedItem(), 
					scope, 
					behavior, 
					finishedStatus,
					optionSettings, 
					isAND);
			
			// With no qualifications nothing more is written, not even the count.
			if (haveQualifications) {	
				output.append("\n<br>" + fontOpen + "Total qualifying properties: "
					+ matchingProperties.size() + "\n<br>" + fontClose);
				
				// The property list is skipped when only totals are wanted or nothing matched; in
				// both cases a rule follows the section if values were iterated.
				String sectionbreak = "";
				
				// display the properties themselves
				if ((!totalsCheckbox.isSelected()) && matchingProperties.size() > 0) {
					output.append("\n<br>" + "<font face=sans-serif><u>PROPERTIES:</u></font>");
					output.append("\n<ul>");
						for (PropertyTemplate pt : matchingProperties) {
				            output.append("\n<li>" + fontOpen + pt.getText() + fontClose + "<p>");
				            // Reads the finished combo directly, so unfinished reasons are listed
				            // only when UNFINISHED itself is selected, not when it comes up
				            // through iteration.
				            if (finishedComboBox.getSelectedItem() == ResolutionStatus.UNFINISHED) {
				            	Collection<ErrorType> errors = pt.getResolutionStatus();
				            	if (!errors.isEmpty()) {
				            		output.append("\n\t&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + fontOpen 
				            			+ "This property is unfinished because it has:" + fontClose);
				            		for (ErrorType e : errors) {
				            			output.append("\n\t\t<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; - " + fontOpen 
				            				+ e.toString() + fontClose);
				            		}
				            		output.append("\n<p>");
				            	}    		            	
				            }
						}
					output.append("\n</ul>");
					
					sectionbreak = "\n" + "<hr>" + "\n";
				}
				else {
					sectionbreak = "\n<p><hr>\n";
				}
				if (iterateThroughValues) {
					output.append(sectionbreak);
				}
			}
		}
		catch (PropelException pe) {
			// A failed query still yields a section, with the error message in place of the
			// results, so the rest of the report is still produced.
			pe.printStackTrace();
			output.append("\n<br>" + fontOpen + "The matching properties could not be retrieved: "
					+ pe.getMessage() + "\n<br>" + fontClose);
		}
	}
	
	/**
	 * Records each selected option that isApplicable rejects for the given scope and behavior.
	 * Nothing is checked when no option is selected or when neither scope nor behavior is set. An
	 * option rejected by the scope is not also tested against the behavior, so it is listed only
	 * under the scope.
	 */
	private void inapplicableOptions(Scope scope, Behavior behavior,
										Set<OptionName> options) {
		
		boolean checkScope = false;
		boolean checkBehavior = false;
		
		if (((scope == null) && (behavior == null)) || (options.isEmpty())) {
			return;
		}
		
		if (scope != null) {
			checkScope = true;
		}
		if (behavior != null) {
			checkBehavior = true;
		}
		
		for (OptionName oname : options) {
			if (checkScope && (!isApplicable(scope,oname))) {
				// Sets are created on first use for each scope, so a scope appears in the error
				// message only if at least one option failed for it.
				Set<OptionName> scopeOptions = inapplicableScopeOptions.get(scope);
				if (scopeOptions == null) {
					scopeOptions = new HashSet<OptionName>();
					inapplicableScopeOptions.put(scope, scopeOptions);
				}
				scopeOptions.add(oname);
			}
			else if (checkBehavior && (!isApplicable(behavior,oname))) {
				Set<OptionName> behaviorOptions = inapplicableBehaviorOptions.get(behavior);
				if (behaviorOptions == null) {
					behaviorOptions = new HashSet<OptionName>();
					inapplicableBehaviorOptions.put(behavior, behaviorOptions);
				}
				behaviorOptions.add(oname);
			}
		}
	}

	/**
	 * returns whether an Option is applicable to the scope
	 * @param scope
	 * @param oname
	 * @return
	*/
	private boolean isApplicable(final Scope scope, final OptionName oname) {
		
		// Hidden options count as inapplicable for any scope; the report rows never include them.
		if (oname.isHidden()) {
			return false;
		}
		
		// GLOBAL rejects SECOND_START_RESETS, SCOPE_INTERVAL_NEEDS_END and SCOPE_REPEATABILITY.
		// BEFORE rejects SECOND_START_RESETS and SCOPE_REPEATABILITY, and AFTER rejects
		// SCOPE_INTERVAL_NEEDS_END and SCOPE_REPEATABILITY. BETWEEN accepts every non-hidden
		// option, and any other scope rejects all options.
		switch (scope) {
		case GLOBAL:
			switch (oname) {
				case SECOND_START_RESETS:
				case SCOPE_INTERVAL_NEEDS_END:
				case SCOPE_REPEATABILITY:
					return false;
				default:
					return true;
				}
				
		case BEFORE:
			switch (oname) {
				case SECOND_START_RESETS:
				case SCOPE_REPEATABILITY:
					return false;
				default:
					return true;
			}
			
		case AFTER:
			switch (oname) {
				case SCOPE_INTERVAL_NEEDS_END:
				case SCOPE_REPEATABILITY:
					return false;
				default:
					return true;
			}
			
		case BETWEEN:
			return true;
		
		default:
			return false;
		}
		
	}
	
	
	/**
	 * return whether an Option is applicable to the behavior
	 * @param behavior
	 * @param oname
	 * @return
	 */
	private boolean isApplicable(final Behavior behavior, final OptionName oname) {
		
		// Hidden options count as inapplicable for any behavior.
		if (oname.isHidden()) {
			return false;
		}
		
		// ABSENCE and BLANK reject the same eight options, and EXISTENCE rejects that set except
		// BOUNDED. RESPONSE rejects only BOUNDED, and PRECEDENCE rejects BOUNDED and PRECEDENCY.
		// Any other behavior rejects every option, so choosing it together with any option blocks
		// the report.
		switch (behavior) {
		case ABSENCE:
		case BLANK:
			switch (oname) {
				case BOUNDED:
				case IMMEDIACY:
				case REPEATABILITY:
				case FINALIZATION:
				case PRECEDENCY:
				case NULLITY:
				case POST_ARITY:
				case PRE_ARITY:
					return false;
				default:
					return true;
			}

		case EXISTENCE:
			switch (oname) {
				case IMMEDIACY:
				case REPEATABILITY:
				case FINALIZATION:
				case PRECEDENCY:
				case NULLITY:
				case POST_ARITY:
				case PRE_ARITY:
					return false;
				default:
					return true;
			}

		case RESPONSE:
			switch (oname) {
				case BOUNDED:
					return false;
				default:
					return true;
			}
			
		case PRECEDENCE:
			switch (oname) {
				case BOUNDED:
				case PRECEDENCY:
					return false;
				default:
					return true;
			}
			
		default:
			return false;
		}
	}
		
}
