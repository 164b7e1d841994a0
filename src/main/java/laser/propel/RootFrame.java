package laser.propel;

import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.Closeable;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.WindowConstants;

import laser.propel.environment.PropelException;
import laser.propel.environment.PropertyViewsArbitrator;
import laser.propel.environment.UserPreferences;
import laser.propel.gui.HelpViewer;
import laser.propel.gui.ProjectTreeViewWindow;
import laser.propel.project.Project;
import laser.propel.project.visitor.DeserializationCleanupVisitor;
import laser.propel.property.PropertyTemplate;
import laser.propel.property.alphabet.Alphabet;
import laser.propel.summary.view.SummaryViewWindow;

/**
 * <p/>
 * Root frame of the entire application.  The root frame contains all views
 * of any and all properties of any and all projects both currently loaded
 * and currently visible.
 *
 */
public class RootFrame extends JFrame {

  /** holds all of the open Desktops (basically open properties) */
  private List< Desktop > desktops = new ArrayList<>();
  /**
   * holds the desktop that is currently visible
   */
  private Desktop currentDesktop;

  /**
   * the project that is currently open, if any
   */
  private Project currentProject;

  /**
   * the associated project tree view
   */
  private ProjectTreeViewWindow projectTreeWindow;

  private SummaryViewWindow[] summaryViewWindowArray;

  /**
   * Help Viewer
   */
  private static HelpViewer helpViewer;

  // the last location of the project window saved by the rootFrame
  private Point projectLocation = null;

  /**
   * the current loaded file
   */
  public static File currentFile;

  /**
   * the current directory for saving
   */
  public static File currentDirectory;

  /**
   * opens and saves last directory
   */
  public static File lastDirectory;

  /** the number of open desktops(windows) */
  private int numOpenDesktops = 0;

  /** a copy of the root frame (which is a singleton by definition) */
  public static RootFrame rootFrame;

  /**
   * Creates and initializes a root frame.  This is the only method to get
   * an instance of the root frame.
   * @return rootFrame with a default desktop and default views open.
   */
  public static RootFrame createRootFrame() {
    rootFrame = new RootFrame();
    PropelMain.rootFrame = rootFrame;
    PropertyViewsArbitrator.initialize();
    UserPreferences.initialize();
    rootFrame.initialize();

    return rootFrame;
  }
  /**
   * Creates new RootFrame with a title and menu bar.
   */
  private RootFrame() {

    super("PROPEL");

    summaryViewWindowArray = new SummaryViewWindow[5];

    setLookAndFeel();
    // default close operation is doing nothing;
    // the window listener added in initialize takes
    // dirty projects into account when the app closes

    setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

    // set up the menu bar
    // make any changes to the contents/appearance of the menu bar
    // in the MenuManager code
    JMenuBar menuBar = MenuManager.createMenuBar();

    setJMenuBar(menuBar);

  }

  /**
   * Initializes any default state of the RootFrame before showing it.
   */
  public void initialize() {

    // create the initial desktop and add it to our list.
    currentDesktop = new Desktop();

    // the default desktop is just a blank one
    desktops.add(currentDesktop);
    numOpenDesktops++;

    // set up the initial desktop
    getContentPane().add("Center", currentDesktop);

    pack();
    int height = getHeight();
    GraphicsEnvironment userGraphics = GraphicsEnvironment.getLocalGraphicsEnvironment();
    Rectangle screenBounds = userGraphics.getDefaultScreenDevice().getDefaultConfiguration().getBounds();
    Rectangle frameBounds = new Rectangle(0, 0, 1024, height);

    setBounds(frameBounds);

    // for really small screens, do some shrinking of our width
    if (screenBounds.getWidth() < 1024) {
      frameBounds.setSize((int) screenBounds.getWidth(), height);
      setBounds(frameBounds);
    }

    setResizable(false);
    setVisible(true);
    toFront();

    // call this method once all of the menu bar items have been created
    // this is where each item's action listeners are set
    MenuManager.setActionListeners();

    // do once RootFrame is set up
    this.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent event) {
        //exit program if closed
        if (continueWithClose()) {
          PropelMain.exit();
          super.windowClosing(event);
        }
      }

      public void windowDeiconified(WindowEvent e) {
        if (projectTreeWindow != null) {
          projectTreeWindow.setVisible(true);
        }

        if (helpViewer != null) {
          openHelpViewer();
        }
      }

      public void windowIconified(WindowEvent e) {
        if (projectTreeWindow != null) {
          projectTreeWindow.setVisible(false);
        }

        if (helpViewer != null) {
          hideHelpViewer();
        }
      }
    });

    // add a component listener to rootFrame so that
    // the treewindow gets moved correctly if rootframe is
    // moved
    rootFrame.addComponentListener(
        new ComponentAdapter() {
      // we also need as instance var the last place
      // rootFrame was, so that we can tell how to
      // move the treeview correclty
      private Point oldPosition = rootFrame.getLocation();

      public void componentMoved(ComponentEvent e) {
        //if root was moved, move treeview
        Point newPosition = rootFrame.getLocation();

        int XTranslate = (int) (newPosition.getX() - oldPosition.getX());
        int YTranslate = (int) (newPosition.getY() - oldPosition.getY());

        rootFrame.moveProjectWindow(XTranslate, YTranslate);
        oldPosition = newPosition;
      }
    });

    createNewProject();
  }

  protected void saveAs() {
    // user decides on save location
    File previousFile = currentFile;
    currentFile = null;
    if (!save()) {
      currentFile = previousFile;
    }
  }

  /**
   * Serializes the current project to disk.  If the project has not been loaded or saved,
   * then we let the user choose a file name and location to save to.
   */
  protected boolean save() {

    if (currentFile != null) {
      // project has already been saved at least once
      // just reserialize it
      FileOutputStream fos = null;
      ObjectOutputStream out = null;

      try {
        fos = new FileOutputStream(currentFile.getPath());
        out = new ObjectOutputStream(fos);
        out.writeObject(currentProject);
        out.close();
        Project.setDirty(false);
      }//end try
      catch (IOException ioe) {
        ioe.printStackTrace();
        return false;
      }
      finally {
        closeStreams(out, fos);
      }
      return true;

    } else {
      // project hasn't been saved.  Have user choose one.
      JFileChooser fc = new JFileChooser();
      if (lastDirectory != null) {
        fc.setCurrentDirectory(lastDirectory);
      }
      fc.setSelectedFile(new File(fc.getCurrentDirectory(), currentProject.getText() + ".prop"));
      fc.addChoosableFileFilter(new PropelProjectFileFilter());

      if (fc.showSaveDialog(null) == JFileChooser.APPROVE_OPTION) {
        // save
        lastDirectory = fc.getSelectedFile().getParentFile();
        FileOutputStream fos = null;
        ObjectOutputStream out = null;

        try {
          // append file extension if one isn't chosen automatically
          String fName = fc.getSelectedFile().getName();
          String dName = fc.getSelectedFile().getParent();
          currentDirectory = new File(dName);


          if (!fName.endsWith(".prop")) {
            currentFile = new File(currentDirectory + System.getProperty("file.separator") + fName + ".prop");
          } else {
            currentFile = new File(currentDirectory + System.getProperty("file.separator") + fName);
          }

          if (!currentFile.exists()) {

            fos = new FileOutputStream(currentFile.getPath());
            out = new ObjectOutputStream(fos);
            out.writeObject(currentProject);
            out.close();
            Project.setDirty(false);
            updateTitle();
            return true;
          } else {
            Object[] options = {
                               "Overwrite",
                               "Don't Overwrite"
            };

            int result = JOptionPane.showOptionDialog(null,
                                                      "A file with this name already exists.\nDo you want to overwrite that file?",
                                                      "Confirm File Overwrite",
                                                      JOptionPane.YES_NO_OPTION,
                                                      JOptionPane.QUESTION_MESSAGE,
                                                      null,
                                                      options,
                                                      null);

            if (result == JOptionPane.YES_OPTION) {
              fos = new FileOutputStream(currentFile.getPath());
              out = new ObjectOutputStream(fos);
              out.writeObject(currentProject);
              out.close();
              Project.setDirty(false);
              updateTitle();
              return true;
            } else {
              currentFile = null;
              return this.save();
            }
          }
        }//end try
        catch (IOException ex) {
          ex.printStackTrace();
        }
        finally {
          closeStreams(out, fos);
        }
      }//end ok
    }//end else
    return false;
  }

  /**
   * Opens up a Propel project file and creates corresponding views.
   */
  public void open() {
    JFileChooser fc = new JFileChooser();
    if (lastDirectory != null) {
      fc.setCurrentDirectory(lastDirectory);
    }
    fc.addChoosableFileFilter(new PropelProjectFileFilter());
    if ((fc.showOpenDialog(null) == JFileChooser.APPROVE_OPTION) &&
        continueWithClose()) {
      confirmedClose();
      lastDirectory = fc.getSelectedFile().getParentFile();

      if (fc.getSelectedFile() != null) {

        FileInputStream fis = null;
        ObjectInputStream in = null;

        try {

          currentDirectory = fc.getSelectedFile().getParentFile();
          currentFile = fc.getSelectedFile();

          fis = new FileInputStream(currentFile);
          in = new ObjectInputStream(fis);
          in.setObjectInputFilter(ObjectInputFilter.Config.createFilter("laser.**;java.lang.*;java.util.*;!*"));
          currentProject = (Project) in.readObject();
            
		  // cleanup deserialized objects 
		  currentProject.acceptVisitor(new DeserializationCleanupVisitor());

          in.close();

          openProject();
        }//end try 
        catch (StreamCorruptedException ex) {
          currentProject = null;
          currentDirectory = null;
          currentFile = null;

          //propel handles .prop files only
          if (fc.getSelectedFile().getName().endsWith(".prop")) {
            JOptionPane.showMessageDialog(null,
                                          "The selected file has been corrupted.",
                                          "Corrupt File!!!",
                                          JOptionPane.ERROR_MESSAGE);
          } else {
            JOptionPane.showMessageDialog(null,
                                          "The selected file has an invalid file type.",
                                          "Invalid File Type",
                                          JOptionPane.ERROR_MESSAGE);			
          }
          return;
        } catch (InvalidClassException ex) {
          JOptionPane.showMessageDialog(
              currentDesktop,
              "The selected file was created using a different version of Propel.\n" +
              "You must open it using the version it was created in.\n",
              "Different Version",
              JOptionPane.ERROR_MESSAGE);
          ex.printStackTrace();
        } catch (EOFException ex) { // exc for cases where file may have been corrupted
          JOptionPane.showMessageDialog(null,
                                        "The selected file has been corrupted.",
                                        "Corrupt File!!!",
                                        JOptionPane.ERROR_MESSAGE);
        } catch (IOException ex) {
          ex.printStackTrace();
          JOptionPane.showMessageDialog(null,
                                        "The selected file could not be opened.",
                                        "Open Failed",
                                        JOptionPane.ERROR_MESSAGE);
        } catch (ClassNotFoundException ex) {
          ex.printStackTrace();
          JOptionPane.showMessageDialog(null,
                                        "The selected file could not be opened.",
                                        "Open Failed",
                                        JOptionPane.ERROR_MESSAGE);
        } finally {
          closeStreams(in, fis);
        }
      }
      updateTitle();
      PropertyViewsArbitrator.initialize();
    }
  }

  /**
   * Confirms that all changes since the last save have been saved.
   * If not, gives the user the option of saving those changes.
   *
   * @return true if the app may close
   */
  public boolean close() {
    if (continueWithClose()) {
      confirmedClose();
      return true;
    } else {
      return false;
    }
  }

  /**
   * Does all of the work for closing the current project, if one exists.
   */
  private void confirmedClose() {
    //all methods calling this method must first get confirmation that continuing
    //may occur with the user
    if (currentProject != null) {
      if (projectTreeWindow != null) {
        projectTreeWindow.setVisible(false);
        projectTreeWindow.dispose();
        projectTreeWindow = null;
        MenuManager.setProjectTreeView(false, false);
        MenuManager.setAlphabetView(false, false);
      }

      for (int i = 0; i < summaryViewWindowArray.length; i++) {
        if (summaryViewWindowArray[i] != null) {
          summaryViewWindowArray[i].setVisible(false);
          summaryViewWindowArray[i].dispose();
          summaryViewWindowArray[i] = null;
        }

      }

      //remove all of the desktops with non-empty contexts
      for (Desktop d: desktops) {
        if (d != desktops.get(0)) {
          d.closeAllViews();
        }
      }

      Desktop blankDefaultDesktop = desktops.get(0);
      desktops.removeAll(desktops);
      desktops.add(blankDefaultDesktop);
      currentDesktop = blankDefaultDesktop;

      closeHelpViewer();

      MenuManager.clearWindowMenu();
      currentProject = null;
      currentFile = null;
      MenuManager.setSaveEnabled(false);
      this.updateTitle();
    }
  }

  /** opens the appropriate Summary view depending on the id */
  public void openSummaryView(int viewID) {
    if (summaryViewWindowArray[viewID] != null) {
      summaryViewWindowArray[viewID].setVisible(false);
      summaryViewWindowArray[viewID].dispose();
    }
	summaryViewWindowArray[viewID] = new SummaryViewWindow("Summary View",
		getWidth() - 20,
		currentProject,
		viewID);
    summaryViewWindowArray[viewID].setLocation(5 + viewID * 3,
                                               getHeight() + 25 + viewID * 3); // hack
    summaryViewWindowArray[viewID].setVisible(true);
  }

  /**
   * Switches us to a different Desktop (GUI representation of an entire Property).
   *
   * @param newDesktop the desktop to switch to
   */
  public void switchDesktop(Desktop newDesktop) {
    if (!newDesktop.equals(currentDesktop)) {
      currentDesktop = newDesktop;

      //to ensure that parameters always "exist" if they are defined
      // in one level and used in the child contexts without declaration
      // we update the alphabet editor when we switch
      if (currentDesktop.getAlphabetViewWindow() != null) {
        currentDesktop.getAlphabetViewWindow().refresh(currentDesktop.getAlphabet());
      }

      setEnabledMenuItems();

      if (currentDesktop.hasPropertyTemplate()) {
        currentDesktop.getAlphabetViewWindow().requestShow();
        currentDesktop.showPropertyViews();
      } else if (currentDesktop != desktops.get(0)) {
        // Showing all property and open the Alphabet when switching to an alphabet desktop
        if (currentDesktop.getAlphabetViewWindow() != null) {
          currentDesktop.getAlphabetViewWindow().showAlphabetView();
        }
      }
    }
  }

  /**
   * Creates an empty project for the user.  Additional work must be done by
   * additional dialog boxes opened through the use of the MenuManager.
   */
  public void createNewProject() {
    if (continueWithClose()) {
      confirmedClose();
      currentProject = new Project(null);
      currentFile = null;
      projectTreeWindow = new ProjectTreeViewWindow(currentProject);
      projectTreeWindow.setLocation(getX(), getY() + getHeight());
      projectTreeWindow.setVisible(true);
      updateTitle();
      MenuManager.setSaveEnabled(true);
      PropertyViewsArbitrator.initialize();
      projectTreeWindow.initialize();
      Project.setDirty(false);
    }
  }

  // routes key events to this frame
  public void forwardKeyEvent(KeyEvent e) {
    processKeyEvent(e);
  }

  private void openProject() {
    if (projectTreeWindow != null) {
      projectTreeWindow.setVisible(false);
      projectTreeWindow.dispose();
    }
    // create a window in which the project tree and
    // references to open views/nondisposable contexts is located
    projectTreeWindow = new ProjectTreeViewWindow(currentProject);

    // set the location of the just-created window
    projectTreeWindow.setLocation(this.getX(), this.getY() + this.getHeight());

    projectTreeWindow.setVisible(true);
    updateTitle();
    MenuManager.setSaveEnabled(true);
  }

  /**
   * If a Desktop exists for the requested property it is simply brought to the front.
   *
   * @param newProperty property whose Desktop is opened
   */
  public void openProperty(PropertyTemplate newProperty) {
    Desktop desktop = getDesktop(newProperty);
    if (desktop != null) {

      // if this desktop is not yet in the window menu, add it
      if (!desktop.isPropertyViewsOpen()) {
        MenuManager.addWindowItem(desktop.getMenuItem());
      }

      // switch to the requested desktop
      rootFrame.switchDesktop(desktop);
    } else {
      desktop = new Desktop(newProperty,
                            newProperty.getAlphabet(),
                            getNewMenuItem(newProperty, newProperty.getAlphabet()));

      // Set as current desktop
      currentDesktop = desktop;

      // Create the new view controller
      newProperty.addBehaviorChosenListener(desktop);
      newProperty.addScopeChosenListener(desktop);
      newProperty.addRemoveListener(desktop);
      newProperty.getAlphabet().addRemoveListener(desktop);

      // add to the list of all the desktops
      desktops.add(desktop);

      setEnabledMenuItems();
      updateTitle();
    }

    if (!desktop.isPropertyViewsOpen()) {
      numOpenDesktops++;
    }
    desktop.openViews();
    MenuManager.setUseShortName(true, newProperty.isUseShortName());
    MenuManager.setShowOnlyFSA(true);
    MenuManager.setGray(true, desktop.getFSATView().getGrayedOut());
    MenuManager.setShowScope(true, desktop.getFSATView().getShowScope());
    try {
        MenuManager.setUseShorthandLabels(true, desktop.getFSATView().getFSATArbitrator().getUseShorthandLabels());
    }
    catch (PropelException pe) {
       System.out.println("RootFrame: No FSATArbitrator available.");
    }
    MenuManager.setShowDNLPreamble(true, desktop.getDNLView().getShowPreamble());
  }

  /**
   * Gets the Desktop that opens views for the provided PropertyTempalte
   *
   * @param newProperty the requested Template
   */
  public Desktop getDesktop(PropertyTemplate newProperty) {
    Desktop desktop = null;
    for (int i = 1; i < desktops.size(); i++) {
      desktop = desktops.get(i);
      try {
        if (desktop.getPropertyTemplate().equals(newProperty)) {
          return desktop;
        }
      } catch (PropelException e) {
        // do nothing
      }
    }
    return null;
  }

  /**
   * Gets the Desktop that opens views for the provided alphabet and
   * has no open Property.
   *
   * @param newAlphabet the requested Alphabet
   */
  public Desktop getDesktop(Alphabet newAlphabet) {
    Desktop desktop = null;
    for (int i = 1; i < desktops.size(); i++) {
      desktop = desktops.get(i);
      if (!desktop.hasPropertyTemplate() && desktop.getAlphabet().equals(newAlphabet)) {
        return desktop;
      }
    }
    return null;
  }

  /**
   * Opens up an Alphabet parameter manager window
   * @param newAlphabet Alphabet to manage
   */
  public void openAlphabet(Alphabet newAlphabet) {
    boolean alreadyOpened = false;
    Desktop desktop;

    for (int i = 1; i < desktops.size(); i++) {
      desktop = desktops.get(i);

      //would be working on open alphabets if not working on a property
      if (!desktop.hasPropertyTemplate() && desktop.getAlphabet() != null) {
        if (desktop.getAlphabet().equals(newAlphabet)) {
          switchDesktop(desktop);
          alreadyOpened = true;
          break;
        }
      }
    }

    if (!alreadyOpened) {
      currentDesktop = new Desktop(null, newAlphabet, getNewMenuItem(null, newAlphabet));
      newAlphabet.addRemoveListener(currentDesktop);
      desktops.add(currentDesktop);

      setEnabledMenuItems();
      updateTitle();

      MenuManager.setAlphabetView(true, true);
      currentDesktop.openParameterManager();
      numOpenDesktops++;
    }

  }

  /**
   * Based on the state of the currently open project check if it's OK to continue with the
   * operation asked by the user such as close or quit.
   *
   * @return true if we can continue that the current operation has been allow by the user,
   * false if the operation should be canceled.
   */
  public boolean continueWithClose() {
    if ((currentProject != null)) {
      if (Project.isDirty()) {
        int result = 0;
        String text = "Do you want to save the current project before closing?";

        // Custom button text
        Object[] options = {
                           "Save",
                           "Don't Save",
                           "Don't Close"
        };

        result = JOptionPane.showOptionDialog(null,
                                              text,
                                              "Project Closing",
                                              JOptionPane.YES_NO_CANCEL_OPTION,
                                              JOptionPane.QUESTION_MESSAGE,
                                              null,
                                              options,
                                              null);
        switch (result) {
          // Closed window operation or Cancel button pressed.
          case JOptionPane.CLOSED_OPTION:
            return false;
          case JOptionPane.YES_OPTION:
            return this.save();
          case JOptionPane.NO_OPTION:
            return true;
          case JOptionPane.CANCEL_OPTION:
            return false;
          default:
            System.out.println("unknown operation in continueWithClose()");
            return false;
        }
      } else {
        return true;
      }
    } else {
      return true;
    }
  }

  /**
   * Moves the project tree window by the input amount
   * if the window exists.
   *
   * @param x horizontal offset to move by
   * @param y vertical offset to move by
   */
  public void moveProjectWindow(int x, int y) {
    if (projectTreeWindow != null) {
      Point location = projectTreeWindow.getLocation();
      location.translate(x, y);
      projectTreeWindow.setLocation(location);
    }
  }

  /**
   * Called by Desktops when they are disposed
   * @param oldDesktop the desktop being closed
   */
  public void closeDesktop(Desktop oldDesktop) {
    if (oldDesktop != desktops.get(0)) {
      MenuManager.removeWindowItem(oldDesktop.getMenuItem());
      numOpenDesktops--;
    }

    //when the last desktop is disposed, we disable gray.
    if (numOpenDesktops == 1) {
      MenuManager.setShowOnlyFSA(false);
      MenuManager.setGray(false, false);
      MenuManager.setShowScope(false, false);
      MenuManager.setUseShorthandLabels(false, false);
      MenuManager.setShowDNLPreamble(false, false);
    }
  }

  /**
   * We must update all the associations when an alphabet changes.
   *
   * @param changedAlphabet alphabet that has chaged
   */
  public void updateParameterAssociations(Alphabet changedAlphabet) {
    for(Desktop desktop : desktops) {
      if ((desktop.getAlphabet() != null) && desktop.getAlphabet().equals(changedAlphabet)) {
        desktop.updateParameterAssociations();
      }
    }
  }

  /**
   * Makes sure that the enabled states of the menu items in tool menu
   * are consistent.  This is called when the desktop changes and there
   * are alternate items (i.e. the gray item) that change with it.
   */
  private void setEnabledMenuItems() {
    if (currentDesktop.hasPropertyTemplate()) {
      MenuManager.setShowOnlyFSA(true);
      if (currentDesktop.getFSATView() != null) {
        MenuManager.setGray(true, currentDesktop.getFSATView().getGrayedOut());
        try {
            MenuManager.setUseShorthandLabels(true, currentDesktop.getFSATView().getFSATArbitrator().getUseShorthandLabels());
        }
        catch (PropelException pe) {
            System.out.println("RootFrame: No FSATArbitrator available.");
        }
        MenuManager.setShowScope(true, currentDesktop.getFSATView().getShowScope());
      } else {
        MenuManager.setGray(true, false);
        MenuManager.setUseShorthandLabels(true, false);
        MenuManager.setShowScope(true, false);
      }
      
      if (currentDesktop.getDNLView() != null) {
          MenuManager.setShowDNLPreamble(true, currentDesktop.getDNLView().getShowPreamble());
      } else {
          MenuManager.setShowDNLPreamble(true, false);
      }
    } else {
      MenuManager.setShowOnlyFSA(false);
      MenuManager.setGray(false, false);
      MenuManager.setShowScope(false, false);
      MenuManager.setUseShorthandLabels(false, false);
      MenuManager.setShowDNLPreamble(false, false);
    }
  }

  /**
   * Makes a new menu item to add to the window menu
   * @return new menu item added
   */
  private JMenuItem getNewMenuItem(PropertyTemplate p, Alphabet a) {
    String menuItemName;
    if (p != null) { //property desktop
      menuItemName = p.getText();
    }
    else if (a != null) { //alphabet desktop
      menuItemName = a.getText();
    }
    else { //empty desktop
      menuItemName = "[DEFAULT EMPTY CONTEXT]";
    }
    JMenuItem newMenuItem = new JMenuItem(menuItemName);
    MenuManager.addWindowItem(newMenuItem);
    return newMenuItem;
  }

  public void updateTitle() {
    if (currentProject == null) {
      this.setTitle("PROPEL - [No Project Open]");
    } else if (currentFile == null) {
      this.setTitle("PROPEL - Unsaved Project");
    } else {
      this.setTitle("PROPEL - " + currentFile.getPath());
    }
  }

  private static void closeStreams(Closeable... streams) {
    for (Closeable stream : streams) {
      try {
        if (stream != null) {
          stream.close();
        }
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
  }

  private void setLookAndFeel() {
    try {
    	UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
    } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | UnsupportedLookAndFeelException e) {
      // Ignore errors
    }
  }

  public Desktop getCurrentDesktop() {
    return currentDesktop;
  }

  public ProjectTreeViewWindow getProjectTreeWindow() {
    return projectTreeWindow;
  }

  public void openHelpViewer() {
    helpViewer = new HelpViewer();
    helpViewer.addWindowListener(
    new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        closeHelpViewer();
      }
      public void windowActivated(WindowEvent e) {
        helpViewer.toFront();
      }
    });

  }

  protected void closeHelpViewer() {
    if(helpViewer != null) {
      helpViewer.dispose();
    }
    helpViewer = null;
    MenuManager.enableHelp();
  }

  protected void hideHelpViewer() {
    helpViewer.dispose();
  }

}
