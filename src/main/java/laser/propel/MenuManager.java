/*
 * Builds the application's menu bar from static menu items and connects those items to the root
 * frame's actions. The items are shared class fields. createMenuBar places them and sets their
 * starting enabled and checked states, and setActionListeners, called separately, wires each item
 * to RootFrame.rootFrame, UserPreferences or the current desktop's views. Other code then drives
 * the items through the static setters and keeps the Window menu's list of open windows with its
 * "(none)" placeholder. It reads checkbox states back through the is... queries.
 */
package laser.propel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JSeparator;

import laser.propel.environment.Constants;
import laser.propel.environment.PropelException;
import laser.propel.environment.UserPreferences;

/**
 * Holds all state in static fields, so the whole program shares one set of menu items, whichever
 * caller builds or changes them.
 */
public class MenuManager {
	
	
	/**
	 * File items: setSaveEnabled switches Close, Save and Save As together, while New, Open and
	 * Exit stay enabled after createMenuBar.
	 */
	private static JMenuItem fileNewProject = new JMenuItem("New Project"); 
	private static JMenuItem fileOpenProject = new JMenuItem("Open Project"); 
	private static JMenuItem fileClose = new JMenuItem("Close"); 
	private static JMenuItem fileSave = new JMenuItem("Save"); 
	private static JMenuItem fileSaveAs = new JMenuItem("Save As..."); 
	private static JMenuItem fileExit = new JMenuItem("Exit");
	
	/**
	 * Despite its field name, this item is placed in the Help menu, and choosing it resets the
	 * stored user preferences.
	 */
	private static JMenuItem editPreferences = new JMenuItem("Reset Preferences");
	
	/**
	 * View checkboxes start disabled; each set... method sets enabled and checked state in one
	 * call, and the is... queries read the checked state back.
	 */
	private static JCheckBoxMenuItem viewProjectTreeView = new JCheckBoxMenuItem("Show Project Tree View"); 
	private static JCheckBoxMenuItem viewAlphabetView = new JCheckBoxMenuItem("Show Alphabet View"); 
	private static JCheckBoxMenuItem viewShortName = new JCheckBoxMenuItem("Use Short Names");
	private static JCheckBoxMenuItem viewDNLPreamble = new JCheckBoxMenuItem("Show DNL Preamble");
	/**
	 * A plain item, not a checkbox: choosing it applies a fixed combination of the three
	 * checkboxes below it and runs their listeners.
	 */
	private static JMenuItem graphicalViewFSA = new JMenuItem("Clarify FSA");
	private static JCheckBoxMenuItem graphicalViewGray = new JCheckBoxMenuItem("Show Rejected Choices");
	private static JCheckBoxMenuItem graphicalViewScope = new JCheckBoxMenuItem("Show Graphical Scope");
	private static JCheckBoxMenuItem graphicalViewShorthand = new JCheckBoxMenuItem("Use Shorthand Labels");
	
	/**
	 * Lists one item per open window; noneItem stands in while no window is listed, and
	 * howManyWindows does not count it.
	 */
	private static JMenu windowMenu = new JMenu("Window");
	private static JMenuItem noneItem = new JMenuItem("(none)");
	
	/**
	 * The five summary items map in this order to openSummaryView indexes 0 to 4 in
	 * setActionListeners, and setSaveEnabled switches all of them together.
	 */
	private static JMenuItem summaryFullSummaryView = new JMenuItem("Full Summary View"); 
	private static JMenuItem summaryProjectSummaryView = new JMenuItem("Project Summary View"); 
	private static JMenuItem summaryAlphabetSummaryView = new JMenuItem("Alphabet Summary View"); 
	private static JMenuItem summaryPropertySummaryView = new JMenuItem("Property Summary View"); 
	private static JMenuItem summaryEventSummaryView = new JMenuItem("Event Summary View"); 
	
	private static JMenuItem helpIndex = new JMenuItem("User Guide");
	private static JMenuItem helpAbout = new JMenuItem("About PROPEL");
	
	private MenuManager() {}
	
	/**
	 * Assembles the File, View (with a Graphical View submenu), Summary, Window and Help menus in
	 * that order. At the start only New, Open, Exit and the Help items are enabled. A Swing
	 * component has one parent and these items are static, so calling this again moves them into
	 * the newer bar. Listeners are not attached here; setActionListeners does that.
	 */
	static JMenuBar createMenuBar() {
		JMenuBar menuBar = new JMenuBar();
		
		JMenu menu = new JMenu("File");
		fileNewProject.setEnabled(true);
		menu.add(fileNewProject);
		fileOpenProject.setEnabled(true);
		menu.add(fileOpenProject);
		fileClose.setEnabled(false);
		menu.add(fileClose);
		menu.add(new JSeparator());
		fileSave.setEnabled(false);
		menu.add(fileSave);
		menu.add(fileSaveAs);
		fileSaveAs.setEnabled(false);
		menu.add(new JSeparator());
		menu.add(fileExit);
		menuBar.add(menu);
		
		menu = new JMenu("View");
		menu.add(viewProjectTreeView);
		viewProjectTreeView.setEnabled(false);
		menu.add(viewAlphabetView);
		viewAlphabetView.setEnabled(false);
		menu.add(viewShortName);
		viewShortName.setEnabled(false);
		menu.add(viewDNLPreamble);
		viewDNLPreamble.setEnabled(false);

		JMenu graphicalSubmenu = new JMenu("Graphical View");
		graphicalViewFSA.setEnabled(false);
		graphicalSubmenu.add(graphicalViewFSA);
		graphicalSubmenu.addSeparator();
		graphicalViewGray.setEnabled(false);
		graphicalViewGray.setSelected(false);
		graphicalSubmenu.add(graphicalViewGray);
		graphicalViewScope.setEnabled(false);
		graphicalViewScope.setSelected(false);
		graphicalSubmenu.add(graphicalViewScope);
		graphicalViewShorthand.setEnabled(false);
		graphicalViewShorthand.setSelected(false);
		graphicalSubmenu.add(graphicalViewShorthand);
		
		menu.add(graphicalSubmenu);
		menuBar.add(menu);

		menu = new JMenu("Summary");
		summaryFullSummaryView.setEnabled(false);
		menu.add(summaryFullSummaryView);
		summaryProjectSummaryView.setEnabled(false);
		menu.add(summaryProjectSummaryView);
		summaryAlphabetSummaryView.setEnabled(false);
		menu.add(summaryAlphabetSummaryView);
		summaryPropertySummaryView.setEnabled(false);
		menu.add(summaryPropertySummaryView);

		summaryEventSummaryView.setEnabled(false);
		menu.add(summaryEventSummaryView);
				
		menuBar.add(menu);

		// The placeholder is disabled so choosing "(none)" does nothing.
		noneItem.setEnabled(false);
		windowMenu.add(noneItem);
		menuBar.add(windowMenu);
		
		menu = new JMenu("Help");
		menu.add(helpIndex);
		menu.add(editPreferences);
		menu.add(helpAbout);
		menuBar.add(menu);
		
		
		return menuBar;
	}


	/**
	 * The placeholder is removed only when it is the first entry, so the first real window
	 * replaces "(none)" and later windows are simply appended.
	 */
	public static void addWindowItem(JMenuItem newItem) {
		if (noneItem.equals(windowMenu.getItem(0))) windowMenu.remove(noneItem);
		windowMenu.add(newItem);
		
	}
	
	
	/**
	 * Once the last window entry is gone the placeholder is put back, so the menu never shows
	 * empty.
	 */
	public static void removeWindowItem(JMenuItem item) {
		windowMenu.remove(item);
		if (windowMenu.getMenuComponentCount() == 0) windowMenu.add(noneItem);
	}
	
	
	/**
	 * The placeholder alone counts as zero: a menu showing just "(none)" gives 0, while a menu
	 * holding two window items gives 2.
	 */
	public static int howManyWindows() {
		if (windowMenu.getMenuComponentCount() == 1 && windowMenu.getMenuComponent(0).equals(noneItem)) 
			return 0;
		else return windowMenu.getMenuComponentCount();

	}


	/**
	 * One flag drives Close, Save, Save As and all five summary views, so they are enabled or
	 * disabled as a group.
	 */
	public static void setSaveEnabled(boolean enabled) {
		fileClose.setEnabled(enabled);
		fileSave.setEnabled(enabled);
		fileSaveAs.setEnabled(enabled);
		summaryFullSummaryView.setEnabled(enabled);
		summaryProjectSummaryView.setEnabled(enabled);
		summaryAlphabetSummaryView.setEnabled(enabled);
		summaryPropertySummaryView.setEnabled(enabled);
		summaryEventSummaryView.setEnabled(enabled);
	}

	
	public static void setShowOnlyFSA(boolean enabled){
		graphicalViewFSA.setEnabled(enabled);
		}
	
	
	/**
	 * setSelected changes the checkbox without firing its action listener, so this call alone does
	 * not update the FSAT view.
	 */
	public static void setGray(boolean enabled, boolean selected){
		graphicalViewGray.setEnabled(enabled);
		graphicalViewGray.setSelected(selected);
		}
	
	
	public static void setShowScope(boolean enabled, boolean selected) {
		graphicalViewScope.setEnabled(enabled);
		graphicalViewScope.setSelected(selected);
	}
	
	
	public static void setUseShorthandLabels(boolean enabled, boolean selected) {
		graphicalViewShorthand.setEnabled(enabled);
		graphicalViewShorthand.setSelected(selected);
	}


	public static void setProjectTreeView(boolean enabled, boolean selected) {
		viewProjectTreeView.setEnabled(enabled);
		viewProjectTreeView.setSelected(selected);
	}


	public static void setUseShortName(boolean enabled, boolean selected) {
		viewShortName.setEnabled(enabled);
		viewShortName.setSelected(selected);
	}
	
	
	public static void setShowDNLPreamble(boolean enabled, boolean selected) {
		viewDNLPreamble.setEnabled(enabled);
		viewDNLPreamble.setSelected(selected);
	}
	

	public static void setAlphabetView(boolean enabled, boolean selected) {
		viewAlphabetView.setEnabled(enabled);
		viewAlphabetView.setSelected(selected);
	}


	/**
	 * Reports only the checkbox state, as set by the user or by setAlphabetView.
	 */
	public static boolean isAlphabetViewShowable() {
		return viewAlphabetView.isSelected();
	}


	public static boolean isShortNameUsed() {
		return viewShortName.isSelected();
	}
	
	
	public static boolean isDNLPreambleVisible() {
		return viewDNLPreamble.isSelected();
	}


	/**
	 * Re-enables the User Guide item, which its own listener disables after opening the help
	 * viewer.
	 */
	public static void enableHelp() {
		helpIndex.setEnabled(true);
	}
	
	/**
	 * Drops every window entry at once and restores the placeholder, so howManyWindows then
	 * returns 0.
	 */
	public static void clearWindowMenu() {
		windowMenu.removeAll();
		windowMenu.add(noneItem);
		}


	/**
	 * Attaches one listener per item. Call it once: each call adds another listener, and a later
	 * click would run the action again for each copy. Most listeners act on RootFrame.rootFrame or
	 * its current desktop, so those must exist by the time a user chooses an item.
	 */
	public static void setActionListeners() {

		//*************************************************************
		// File menu listeners 
		//*************************************************************
		
		fileExit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Exit goes ahead only when continueWithClose returns true; otherwise the
				// application stays open.
				if (RootFrame.rootFrame.continueWithClose()) PropelMain.exit(); 
			}
		});
		
		fileNewProject.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				RootFrame.rootFrame.createNewProject();
			}
		});
		
		fileOpenProject.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				RootFrame.rootFrame.open();
			}
		});
		
		fileClose.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				RootFrame.rootFrame.close();
			}
		});
		
		fileSave.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				RootFrame.rootFrame.save();
			}
		});
		
		fileSaveAs.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				RootFrame.rootFrame.saveAs();
			}
		});
		
		//*************************************************************
		// Preference reset listener 
		//*************************************************************
		editPreferences.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				UserPreferences.reset();
			}
		});

		
		//*************************************************************
		// Summary menu listeners 
		//*************************************************************
		summaryFullSummaryView.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Index 0 is the full view; 1 to 4 follow the menu order: project, alphabet,
				// property, event.
				RootFrame.rootFrame.openSummaryView(0);
			}
		});
		
		summaryProjectSummaryView.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				RootFrame.rootFrame.openSummaryView(1);
			}
		});
		
		summaryAlphabetSummaryView.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				RootFrame.rootFrame.openSummaryView(2);
			}
		});
		
		summaryPropertySummaryView.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				RootFrame.rootFrame.openSummaryView(3);
			}
		});
		
		summaryEventSummaryView.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				RootFrame.rootFrame.openSummaryView(4);
			}
		});
		
		//*************************************************************
		// View menu listeners 
		//*************************************************************
		viewProjectTreeView.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The checkbox has already toggled when the listener runs, so its new state
				// decides the window's visibility.
				if (viewProjectTreeView.isSelected()) {
					RootFrame.rootFrame.getProjectTreeWindow().setVisible(true);
				} else {
					RootFrame.rootFrame.getProjectTreeWindow().setVisible(false);
				}
			}
		});
		
		viewAlphabetView.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (viewAlphabetView.isSelected()) {
					// Showing goes through showAlphabetView rather than setVisible(true), while
					// hiding only calls setVisible(false).
					RootFrame.rootFrame.getCurrentDesktop().getAlphabetViewWindow().showAlphabetView();
					
				} else {
					RootFrame.rootFrame.getCurrentDesktop().getAlphabetViewWindow().setVisible(false);
				}
			}
		});
		
		viewShortName.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Read once, so the same value is sent to the property template and, on failure,
				// inverted to undo the checkbox.
				boolean useShortNames = viewShortName.isSelected();
				try {
					RootFrame.rootFrame.getCurrentDesktop().
						getPropertyTemplate().fireShortNameUseChange(useShortNames);
				} catch (PropelException pe) {
					// A failure is printed and the checkbox is set back, since the change was not
					// applied.
					pe.printStackTrace();
					viewShortName.setSelected(!useShortNames);
				}
			}
		});
		
		viewDNLPreamble.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (viewDNLPreamble.isSelected()) {
					RootFrame.rootFrame.getCurrentDesktop().getDNLView().setShowPreamble(true);
				} else{
					RootFrame.rootFrame.getCurrentDesktop().getDNLView().setShowPreamble(false);
				}
			}
		});


		graphicalViewFSA.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e){
				// The listeners in this class ignore their event, so a dummy event with an empty
				// command is enough to call them directly.
				ActionEvent ae = new ActionEvent(new Object(), 0, "");
				
				// Show Scope and turn off Shorthand Labels.
				setShowScope(true, true);
				// setSelected fires no action event, so after each checkbox's state is set its
				// listeners are run by hand; for example Scope ends checked, and its listener
				// turns scope on and refreshes the FSAT view.
				ActionListener listeners[] = graphicalViewScope.getActionListeners();
				for (ActionListener l : listeners){
					l.actionPerformed(ae);
				}
				// Each setter also enables its checkbox, so the user can change the choice again
				// afterwards.
				setUseShorthandLabels(true, false);
				listeners = graphicalViewShorthand.getActionListeners();
				for (ActionListener l : listeners){
					l.actionPerformed(ae);
				}

				// Hide Rejected Choices (if it wasn't already off).
				setGray(true, false);
				listeners = graphicalViewGray.getActionListeners();
				for (ActionListener l : listeners){
					l.actionPerformed(ae);
				}
				
			}
		});
		
		graphicalViewGray.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e){
				if (graphicalViewGray.isSelected()){
					RootFrame.rootFrame.getCurrentDesktop().getFSATView().setGrayedOut(true);
				}
				else{
					RootFrame.rootFrame.getCurrentDesktop().getFSATView().setGrayedOut(false);
				}
			}
		});		
		graphicalViewScope.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e){
				if (graphicalViewScope.isSelected()){
					RootFrame.rootFrame.getCurrentDesktop().getFSATView().setShowScope(true);
					// Scope changes are followed by updateFSATView; the gray and shorthand
					// listeners make no such call.
					RootFrame.rootFrame.getCurrentDesktop().updateFSATView();
				}
				else{
					RootFrame.rootFrame.getCurrentDesktop().getFSATView().setShowScope(false);
					RootFrame.rootFrame.getCurrentDesktop().updateFSATView();
				}
			}
		});
		
		graphicalViewShorthand.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e){
				try{
					if (graphicalViewShorthand.isSelected()){
						RootFrame.rootFrame.getCurrentDesktop().getFSATView().getFSATArbitrator().setUseShorthandLabels(true);
					}
					else{
						RootFrame.rootFrame.getCurrentDesktop().getFSATView().getFSATArbitrator().setUseShorthandLabels(false);
					}
				}
				catch (PropelException pe){
					// A failure is logged and the checkbox is set back, as the labels stay as
					// they were.
					System.out.println("MenuManager: no FSATArbitrator available.");
					// Inverting the current state undoes the toggle that led here; when reached
					// from Clarify FSA, which had just set the box to false, this leaves it
					// checked.
					graphicalViewShorthand.setSelected(!graphicalViewShorthand.isSelected());
				}
			}
		});
		
		
		
		//*************************************************************
		// Help menu listeners 
		//*************************************************************
		helpAbout.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The image is looked up on the classpath through PropelEditor's class; if it is
				// missing, logoImage stays null and the dialog shows no icon.
				URL imageURL = PropelEditor.class.getResource("/laser/propel/images/propelAbout.png");
				ImageIcon logoImage = null;
				if (imageURL != null) {
				    logoImage = new ImageIcon(imageURL);
				} else {
				    System.out.println("could not load About Box image!");                
				}
				// With a null parent, the dialog is positioned by JOptionPane's default frame
				// rather than by the root frame.
				JOptionPane.showMessageDialog(null, "PROPEL Property Elucidator" + "\n"
						+ "\n" + "Version: 1.6.0" + Constants.newline 
						+ "\n" + "Sample Tooling Group" 
						+ "\n" + "Copyright 2001 - 2008 Northfield Institute." 
						+ "\n" + "All rights reserved." 
						+ "\n" + "\n" + "Alex Example, Jordan Sample, Casey Placeholder" 
						+ "\n" + "Taylor Demo, Morgan Test, Riley Mock", 
						"About PROPEL", JOptionPane.PLAIN_MESSAGE, logoImage);
			}
		});
		
		helpIndex.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				RootFrame.rootFrame.openHelpViewer();
				// Disabled after opening, so the viewer cannot be opened again from here until
				// enableHelp is called.
				helpIndex.setEnabled(false);
			}
		});
	}
}
