/*
 * Exports a project's properties to a single LaTeX file. exportProject resets the static state,
 * asks through two file choosers for the LaTeX file and then for a directory for FSA dot files,
 * and then asks for a prefix. Only when all three are given does it walk the project with this
 * visitor. visitProject descends into each child, and visitAlphabet appends each associated
 * property's LaTeX to the shared buffer. serializeProject then writes the buffer, asking before it
 * overwrites a file. The chooser callback fills in the file first and the directory second, so the
 * two choosers must run in that order.
 */
package laser.propel.environment.io;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;

import laser.propel.fsat.exception.NotFullyResolvedException;
import laser.propel.gui.FileChooserUser;
import laser.propel.gui.PropelGUIUtils;
import laser.propel.project.Project;
import laser.propel.project.TreeEntity;
import laser.propel.project.visitor.DefaultBehaviorVisitor;
import laser.propel.property.PropertyTemplate;
import laser.propel.property.alphabet.Alphabet;

public class ExportToLaTeXVisitor extends DefaultBehaviorVisitor implements FileChooserUser
{
    /**
     * Export state is static so that the static entry point, the chooser callback and the visitor
     * instance all see it. exportProject resets output and both locations at the start of each
     * export, while prefix is replaced by the dialog's answer.
     */
    private static StringBuilder output;
    private static File latexOutputFile;
    private static File dotOutputDir;
    private static String prefix;

    private ExportToLaTeXVisitor()
    {
    }

    public static void exportProject(Project p)
    {
        output = new StringBuilder();
        latexOutputFile = null;
        dotOutputDir = null;
        try
        {
            ExportToLaTeXVisitor lVisitor = new ExportToLaTeXVisitor();
            // selection mode 0 picks files, 1 picks directories; a result of 0 means approved
            if (PropelGUIUtils.useFileChooser(lVisitor,
                                              "Select the file for the LaTeX output",
                                              0,
                                              "Select") == 0
                && PropelGUIUtils.useFileChooser(lVisitor,
                                                 "Select the directory for FSA dot file output",
                                                 1,
                                                 "Select") == 0)
            {
                prefix = PropelGUIUtils.displayInputDialog("Enter the prefix to be used for all FSA dot files\n" +
                                                           "and for the LaTeX captions for each property:",
                                                           "Enter property display prefix");
                // A null prefix means the dialog was dismissed, and then nothing is visited or
                // written.
                if (prefix != null)
                {
                    p.acceptVisitor(lVisitor);
                    serializeProject();
                }
            }
        }
        catch (Exception e)
        {
            // Any exception from choosing, visiting or writing, including one thrown by
            // serializeProject, ends the export and is shown to the user in an error dialog
            // instead of being propagated.
            PropelGUIUtils.displayErrorDialog(e);
        }
    }

    public void visitProject(Project p)
    {
        for (TreeEntity child : p.getChildren())
        {
            child.acceptVisitor(this);
        }
    }

    /**
     * A fresh exporter is made for each property. A property that is not fully resolved is skipped
     * with a console message and the remaining properties are still exported, so the file may hold
     * fewer properties than the alphabet has.
     */
    public void visitAlphabet(Alphabet a)
    {
        for (PropertyTemplate child : a.getAssociatedProperties())
        {
            PropertyTemplateExporter pte = new PropertyTemplateExporter();
            try
            {
                output.append(pte.convertToLaTeX(child,
                                                 dotOutputDir,
                                                 prefix));
            }
            catch (NotFullyResolvedException nfre)
            {
                System.out.println("Property " + child.getName() + " was not exported to LaTeX, because the user(s) have " +
                                   "not yet made all the necessary decisions about it.");
            }

        }
    }

    /**
     * Relies on exportProject setting latexOutputFile to null: the first call after that stores
     * the LaTeX file, and any later call stores the dot directory. A missing .tex suffix is
     * appended, so a choice of notes becomes notes.tex, while notes.tex is kept as it is. The
     * suffix test is case sensitive.
     */
    public void usesFileChooser(File f)
    {
        if (latexOutputFile == null)
        {
            if (!f.getName().endsWith(".tex"))
            {
                latexOutputFile = new File(f.getPath() + ".tex");
            }
            else
            {
                latexOutputFile = f;
            }
        }
        else
        {
            dotOutputDir = f;
        }
    }

    /**
     * If the chosen file does not exist it is written at once. Otherwise the user confirms the
     * overwrite or picks another file, and the method calls itself on the new choice. This repeats
     * until a file is written or the chooser is not approved. Exceptions from the dialogs
     * propagate to exportProject.
     */
    private static void serializeProject() throws Exception
    {
        if (!latexOutputFile.exists())
        {
            writeLaTeXOutToFile();
        }
        else
        {
            Object[] options = {"Overwrite", "Don\'t Overwrite"};

            if (PropelGUIUtils.displayBinaryQuestionDialog("A file with this name already exists.\n" +
                                                           "Do you want to overwrite that file?",
                                                           "Confirm File Overwrite",
                                                           options))
            {
                writeLaTeXOutToFile();
            }
            else
            {
                // Clearing the file here makes the next usesFileChooser call store the new choice
                // as the LaTeX file rather than as the dot directory. The directory chosen earlier
                // is kept.
                latexOutputFile = null;
                if (PropelGUIUtils.useFileChooser(new ExportToLaTeXVisitor(), "Select the file for the LaTeX output", 0, "Select") == 0)
                {
                    serializeProject();
                }
            }
        }
    }

    private static void writeLaTeXOutToFile()
    {
        try
        {
            FileOutputStream fos = new FileOutputStream(latexOutputFile.getPath());

            try
            {
                PrintStream ps = new PrintStream(fos);
                ps.print(output.toString());
                // PrintStream reports write failures only through checkError, so this check turns
                // such a failure into an IOException that skips the success dialog. The finally
                // block closes the file stream in either case.
                if (ps.checkError())
                {
                    throw new IOException("Error writing LaTeX output to " + latexOutputFile.getPath());
                }
            }
            finally
            {
                fos.close();
            }
            PropelGUIUtils.displayInfoDialog("Project LaTeX output written to:\n" + latexOutputFile.getPath(),
                                             "Export to LaTeX Successful");
        }
        catch (IOException e)
        {
            PropelGUIUtils.displayErrorDialog(e);
        }
    }
}
