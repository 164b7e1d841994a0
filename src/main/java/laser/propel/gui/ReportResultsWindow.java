package laser.propel.gui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.WindowConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.EmptyBorder;

import laser.propel.RootFrame;
import laser.propel.project.Project;

/**
 * A dialog to show the results of all of the queries run from the
 * ReportSelectorWindow class. This displays a JEditorPane with the HTML of a
 * report already generated.
 *
 */
public class ReportResultsWindow extends JFrame {
    /** Whether the last call to save wrote the report to a file. */
    private boolean saved;

    /**
     * Constructor to make a new ReportResultsWindow
     * @param report the HTML of the generated report to display
     * @param root the root of the (assumed) Project or Multi-Project being examined
     */
    public ReportResultsWindow(String report, Project root) {
        super("Report Results");
        this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        // make the main panel
        JPanel mainPanel = new JPanel(new BorderLayout());

        // Make the Report Display Text Area
        JEditorPane editorPane = new JEditorPane("text/html", report);
        // The report HTML is display only; the Save As button writes the original string, not the
        // pane's contents.
        editorPane.setEditable(false);
        editorPane.setBorder(new BevelBorder(BevelBorder.LOWERED));
        JScrollPane editorScrollPane = new JScrollPane(editorPane,
                JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        // This preferred size sets the window size chosen by pack below.
        editorScrollPane.setPreferredSize(new Dimension(650, 550));
        // Puts the caret at the start so the view opens scrolled to the top of the report.
        editorPane.setCaretPosition(0);
        mainPanel.add("Center", editorScrollPane);


        // Make the panel with the buttons ("Save As", "Change Qualifications", "Close")
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonPanel.setBorder(new EmptyBorder(10, 50, 10, 50));

        // add the Save button 
        final JButton okButton = new JButton("Save As");
        buttonPanel.add(okButton);

        // add the Save Behavior
        final String output = report;
        // Inside the anonymous listener, "this" would be the listener, so the frame is captured
        // here.
        final JFrame parentWindow = this;
        okButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // this saves the report to a file that the user specifies
                save(output);

                // this notifies the user that the save was successful
                if (saved) {
                    JOptionPane.showMessageDialog(
                            parentWindow,
                            "This report has been successfully saved.",
                            "Report Saved", JOptionPane.INFORMATION_MESSAGE);
                }
            }
        });

        // Add the Quiery Button
        final JButton requeryButton = new JButton("Change Qualifications");
        buttonPanel.add(requeryButton);

        // add the Requery Behavior
        // 1) Close this current window
        // 2) Open up the Report Selection Dialog Box again
        final Project projectRoot = root;
        // Disposes this window before opening the selector, so only the new selector remains.
        requeryButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // close the window (the dialog box)
                dispose();
                // make a new ReportSelectorWindow
                // with the ability to display the previous ReportResultsWindow
                new ReportSelectorWindow(projectRoot, true, RootFrame.rootFrame);
            }
        });

        // add the close button
        final JButton closeButton = new JButton("Close");
        buttonPanel.add(closeButton);

        // add the close behavior to the close button
        closeButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // this just closes the dialog
                dispose();
            }
        });

        mainPanel.add("South", buttonPanel);

        mainPanel.setBorder(new EmptyBorder(3, 3, 0, 3));
        this.setContentPane(mainPanel);

        // set the window up to be displayed
        this.pack();
        this.setLocationRelativeTo(null);
        // The constructor shows the window itself; callers need only construct it.
        this.setVisible(true);
    }

    /**
     * This saves the string report to the selected file
     */
    private void save(String output) {
        saved = false;
        JFileChooser fc = new JFileChooser();
        // The chooser starts in the directory used by the last save, when there is one.
        if (RootFrame.lastDirectory != null) {
            fc.setCurrentDirectory(RootFrame.lastDirectory);
        }
        int returnVal = fc.showSaveDialog(null);
        if (returnVal
                == JFileChooser.APPROVE_OPTION) {
            // Updated as soon as a file is approved, even if the write later fails or the
            // overwrite is declined.
            RootFrame.lastDirectory = fc.getSelectedFile().getParentFile();
            // must determine whether to overwrite an existing file
            FileOutputStream fos = null;
            PrintWriter out = null;

            try {
                // get the name of the parent directory and the name of the file to write to
                String fName = fc.getSelectedFile().getName();
                String dName = fc.getSelectedFile().getParent();
                // make that the file writer file
                File currentDirectory = new File(dName);
                File currentFile;
                // ".html" is appended unless already present; the check is case-sensitive, e.g.
                // "report" becomes "report.html" and "r.HTML" becomes "r.HTML.html".
                if (!fName.endsWith(".html")) {
                    currentFile = new File(currentDirectory + System.getProperty(
                            "file.separator") + fName + ".html");
                } else {
                    currentFile = new File(currentDirectory + System.getProperty(
                            "file.separator") + fName);
                }

                // The existence check is made on the name after the suffix is added.
                if (!currentFile.exists()) {
                    fos = new FileOutputStream(currentFile.getPath());
                    // PrintWriter uses the platform default charset and records write errors
                    // instead of throwing them.
                    out = new PrintWriter(fos);
                    out.print(output);
                    // make sure all data has written out
                    out.close();
                    saved = !out.checkError();
                } else {
                    Object[] options = {"Overwrite", "Don't Overwrite"};
                    int result = JOptionPane.showOptionDialog(null, "A file with this name already exists.\n" +
                            "Do you want to overwrite that file?", "Confirm File Overwrite",
                            JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, null);
                    // Only "Overwrite" (index 0) writes; "Don't Overwrite" or closing the dialog
                    // reopens the chooser.
                    if (result == JOptionPane.YES_OPTION) // if the user wants to overwrite
                    {
                        fos = new FileOutputStream(currentFile.getPath());
                        out = new PrintWriter(fos);
                        out.print(output);
                        // make sure all data has written out
                        out.close();
                        saved = !out.checkError();
                    } else // if the user wants to choose a different file
                    {
                        currentFile = null;
                        // Each refusal to overwrite recurses into a fresh chooser; cancelling the
                        // chooser ends the chain.
                        save(output);
                    }
                }
            } catch (IOException ex) {
                // A failure to open the file is printed and reported to the user.
                ex.printStackTrace();
                JOptionPane.showMessageDialog(null, "The report could not be saved.",
                        "Save Failed", JOptionPane.ERROR_MESSAGE);
            }
        }
    }
}
