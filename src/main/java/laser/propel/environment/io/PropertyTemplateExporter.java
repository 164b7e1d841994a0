package laser.propel.environment.io;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import laser.alphabet.StringLabel;
import laser.alphabet.labelpattern.StringLabelPatternFactory;
import laser.alphabetinterface.AlphabetInterfaceException;
import laser.fsa.StringFSAFactory;
import laser.fsainterface.FSAInterfaceException;
import laser.fsainterface.RunnableFSAInterface;
import laser.propel.RootFrame;
import laser.propel.decisiontree.SecondaryEventsCardinalitySensitiveText;
import laser.propel.dnl.Alternative;
import laser.propel.dnl.BaseConcept;
import laser.propel.dnl.ContextSensitiveArticle;
import laser.propel.dnl.DNLTemplate;
import laser.propel.dnl.DNLTemplateComponent;
import laser.propel.dnl.ItemizedList;
import laser.propel.dnl.Phrase;
import laser.propel.dnl.PhraseComponent;
import laser.propel.dnl.UneditableText;
import laser.propel.environment.PropelException;
import laser.propel.environment.PropertyViewsArbitrator;
import laser.propel.fsat.AbstractFSATViewModel;
import laser.propel.fsat.FSATStateInterface;
import laser.propel.fsat.FSATTransition;
import laser.propel.fsat.FSATTransitionLabel;
import laser.propel.fsat.exception.NotFullyResolvedException;
import laser.propel.gui.FileChooserUser;
import laser.propel.gui.PropelGUIUtils;
import laser.propel.property.PropertyTemplate;
import laser.propel.property.alphabet.FormalParameter;
import laser.propel.property.alphabet.SecondaryEventsParameter;
import laser.propel.property.alphabet.SpecifiedEvent;
import laser.regularexpression.RE;
import laser.regularexpression.REException;
import laser.regularexpression.StringREFactory;
import laser.regularlanguage.RegularLanguages;
import laser.regularlanguage.StringRLFactory;
import laser.util.PersistentException;

import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Document;

/**
 * PropertyTemplate Exporter supports the export of the current state of any {@link PropertyTemplate} in Propel to an output file format.
 * In particular, the class offers variety in the output formats available for the graphical and textual representations.
 * Below is a listing of the different formats available for both the graphical and textual representations of the property.
 * <br> <br>
 * Text:
 * <ul>
 *   <li> LaTeX - this text export format is designed to facilitate the inclusion of a single property in a LaTeX document.</li>
 * </ul>
 * <br>
 * Graphics:
 * <ul>
 *   <li> The .dot format graphics rendering of the automaton.  </li>
 * </ul>
 * <br>
 * Upon initiating an export, a new instance of this class should be instantiated.  The appropriate export method should then be called on this instance.
 */
public class PropertyTemplateExporter implements FileChooserUser {

    /**
     * INSTANCE VARIABLES FOR PURPOSE OF WRITING FILE AS CONTINGENT UPON FILE EXISTENCE...
     */
    private String fileType;
    /**
     * These fields carry the export between serializeProperty and the usesFileChooser callback,
     * which receives only the chosen File.
     */
    private Object property;
    private String propertyName;
    private Format outputFormat;
    /**
     * Caches the behavior trap decision for this instance, so one exporter serves one property;
     * reusing it would keep the first property's answer.
     */
    private boolean checkedBehaviorTrap = false;
    private boolean includeBehaviorTrap = false;

    /**
     * Exports the FSA template of the given property to an XML formatted text file.
     * @param pt  PropertyTemplate to be exported.
     */
    public void exportToXML(PropertyTemplate pt) {
        try {
            // Converts the FSA view to a DOM document first, so a resolution or access failure
            // shows a dialog before any file chooser opens.
            AbstractFSATViewModel pm = PropertyViewsArbitrator.getFSAPropertyView(pt).getFSATemplate(true);
            Document doc = XMLPropertyWriter.exportFSAtoXML(pm);
            serializeProperty(doc, pt.getText(), Format.XML);
        } catch (NotFullyResolvedException nfre) {
            PropelGUIUtils.displayErrorDialog(nfre);
        } catch (PropelException pe) {
            System.out.println("PropertyTemplateExporter.exportToXML: cannot access the FSATArbitrator for this property.");
            pe.printStackTrace();
            PropelGUIUtils.displayErrorDialog(new PropelException("Could not get access to the FSA for the property."));
        }
    }

    /**
     * Export a Propel PropertyTemplate into a *.per formatted finite state automaton.
     * @param pt  PropertyTemplate to be exported.
     */
    public void exportToStringFSA(PropertyTemplate pt) {
        // The same Format value drives both the FSA construction and the file extension chosen in
        // serializeProperty.
        try {
            // -1- Translate PropertyTemplate to Runnable FSA.
            RunnableFSAInterface propertyFSA = PropertyTemplateToFSA.createRunnableFSA( pt,
                                                                                        StringLabelPatternFactory.getInstance(),
                                                                                        new StringFSAFactory(),
                                                                                        Format.StringFSA);

            // -2- Serialize to a file as constructed by user.
            serializeProperty(propertyFSA, pt.getText(), Format.StringFSA);
        } catch (FSAInterfaceException fsaie) {
            PropelGUIUtils.displayErrorDialog(fsaie);
        } catch (NotFullyResolvedException nfe) {
            PropelGUIUtils.displayErrorDialog(nfe);
        } catch (AlphabetInterfaceException aie) {
            PropelGUIUtils.displayErrorDialog(aie);
        } catch (LabelConversionException lce) {
            PropelGUIUtils.displayErrorDialog(lce);
        } catch (PropelException pe) {
            PropelGUIUtils.displayErrorDialog(pe);
        }
    }

    /**
     * Export a Propel PropertyTemplate into a FLAVERS Formatted Regular Expression.
     * @param pt  PropertyTemplate to be exported.
     */
    public void exportToFlaversQRE(PropertyTemplate pt){
        try {
            // Serialization runs through a separate exporter, so that instance's fields receive
            // the pending property and its file chooser callback.
            PropertyTemplateExporter pte = new PropertyTemplateExporter();

            RunnableFSAInterface propertyFSA = PropertyTemplateToFSA.createRunnableFSA( pt,
                                                                                        StringLabelPatternFactory.getInstance(),
                                                                                        new StringFSAFactory(),
                                                                                        Format.FlaversQRE);
            pte.serializeProperty(propertyFSA, pt.getText(), Format.FlaversQRE);
        } catch (NotFullyResolvedException nfe) {
            PropelGUIUtils.displayErrorDialog(nfe);
        } catch (FSAInterfaceException fsaie) {
            PropelGUIUtils.displayErrorDialog(fsaie);
        } catch (AlphabetInterfaceException aie) {
            PropelGUIUtils.displayErrorDialog(aie);
        } catch (LabelConversionException lce) {
            PropelGUIUtils.displayErrorDialog(lce);
        } catch (PropelException pe) {
            PropelGUIUtils.displayErrorDialog(pe);
        }
    }


    /**
     * Converts a PropertyTemplate to a String containing its representation in LaTeX format.  This format makes it possible to include the property in a LaTeX document.
     * The LaTeX conversion is comprised of two sections--the first is the automaton part and the second is the DNL part.
     * The conversion makes use of the file prefix as a mechanism for referencing the figures directory.
     * @param pt  The PropertyTemplate to be put into the LaTeX format.
     * @param dotDirectory  The directory to write the .dot files to.
     * @param prefix  A prefix for the figures referenced in the LaTeX output
     * @return A String containing the LaTeX representation for the PropertyTemplate.
     * @throws NotFullyResolvedException if the property is not fully resolved.
     */
    public String convertToLaTeX(PropertyTemplate pt, File dotDirectory, String prefix) throws NotFullyResolvedException {
        // -1- Validate that the property is fully resolved.
        Collection<NotFullyResolvedException.ErrorType> errors = pt.getResolutionStatus();
        // An empty error collection means fully resolved; otherwise the same errors are rethrown,
        // so nothing is written for an unresolved property.
        if (errors.size() == 0) {    // -- Export if the property is fully resolved. --

            // -2- Store relevant attributes of the property
            String uid = getUniqueID(pt);
            // getUniqueID keeps the space that ends the ID, so it is trimmed here; "3.1 " becomes
            // "3.1".
            uid = uid.trim();

            // Create a StringBuilder version of uid
            StringBuilder uidForCaption = new StringBuilder(uid);

            // change the arrow
            int arrowIndex = uidForCaption.indexOf("->");
            // Only the first "->" is turned into a LaTeX arrow for the caption; the file name uses
            // a separate copy.
            if (arrowIndex != -1) {
                uidForCaption.replace(arrowIndex, arrowIndex + 2, "$\\rightarrow$");
            }

            // String version for file name
            String uidForFileName = uid.replace('.', '-');
            // Example: "3.1->2" becomes "3-1--2" for the file name, while the caption reads
            // "3.1$\rightarrow$2".
            uidForFileName = uidForFileName.replace(' ', '_');
            uidForFileName = uidForFileName.replace('>', '-');
            uidForFileName = uidForFileName.replace('(', '[');
            uidForFileName = uidForFileName.replace(')', ']');

            // The dot file name here must stay identical to the includegraphics name written
            // below, or the LaTeX figure reference will not match the written file.
            writeFSAtoDotFile(pt, prefix + "-" + uidForFileName, dotDirectory);
            DNLTemplate dnlTemplate = pt.getDNLTemplate();
            // Brings the DNL text up to date before the scope and behavior phrases are read below.
            dnlTemplate.updateRepresentation();

            // -3- Write the FSA property component to LaTeX format
            StringBuilder output = new StringBuilder();
            output.append("\n\n{\\scriptsize");
            output.append("\n\\fbox{");
            output.append("\n\\begin{minipage}{.93 \\textwidth}");
            output.append("\n\\begin{center}");
            output.append("\n\\fbox{");
            output.append("\n\\begin{minipage}{.9 \\textwidth}");
            output.append("\n\\textbf{Event alphabet:}");
            output.append("\n\\begin{compactitem}");
            // Only parameters the template uses are listed, the same filter applied to transition
            // labels in the dot file.
            for (FormalParameter fp : pt.getFormalParameters().values()) {
                if (pt.usesFormalParameter(fp)) {
                    output.append("\n\\item \\textbf{" + fp.getDefaultName() + "}: " + fp.getText(false));
                }
            }
            // All secondary events are grouped under the single name C, matching the C used on dot
            // edge labels.
            if (pt.getSecondaryEvents().size() > 0) {
                output.append("\n\\item \\textbf{C}: ");
                Iterator<SpecifiedEvent> ses = pt.getSecondaryEvents().iterator();
                while (ses.hasNext()) {
                    output.append(ses.next());
                    if (ses.hasNext())
                        output.append(", ");
                }
            }
            output.append("\n\\end{compactitem}");
            output.append("\n\\end{minipage}");
            output.append("\n}");
            output.append("\n\\par \\vspace*{3ex} \\par");
            // References the graphic by name without extension under a fixed figures path; the
            // prefix and file name must match writeFSAtoDotFile's call above.
            output.append("\n\\resizebox*{.8 \\textwidth}{!}{\\includegraphics{figures/CaseStudyData/" + prefix + "-" + uidForFileName + "}}");
            output.append("\n\\end{center}");
            output.append("\n\\noindent\\emph{\\textbf{SCOPE:}}");
            output.append("\n\\begin{compactenum}[1.]");
            addPhrasesToLaTeX(pt.getDNLTemplate().getScopeTemplate().getPhrases(), output);
            output.append("\n\\end{compactenum}");
            output.append("\n~\\\\");
            output.append("\n\\noindent\\emph{\\textbf{BEHAVIOR:}}");
            output.append("\n\\begin{compactenum}[1.]");
            addPhrasesToLaTeX(pt.getDNLTemplate().getBehaviorTemplate().getPhrases(), output);
            output.append("\n\\end{compactenum}");
            output.append("\n\\end{minipage}");
            output.append("\n}");
            output.append("\n}");
            output.append("\n\\begin{center}");
            output.append("\n\\textbf{FSA and DNL for Property " + prefix + "." + uidForCaption + "}");
            output.append("\n\\end{center}");
            output.append("\n\\newpage");

            return output.toString();
        } else {    // -- We cannot export if the property is not fully resolved. --
            throw new NotFullyResolvedException(errors);
        }
    }

    /**
     * Writes an FSA to a dot format file.
     * @param pt PropertyTemplate utilized to construct the FSA.
     * @param fileName Utilized for naming the dot file.
     * @param dir The File path to directory where Dot file is being written.
     */
    private void writeFSAtoDotFile(PropertyTemplate pt, String fileName, File dir) {
        // Any IOException or PropelException is reported in a dialog, and convertToLaTeX still
        // returns its text.
        try {                       // -1- Get the create FSA
            AbstractFSATViewModel ptModel = PropertyViewsArbitrator.getFSAPropertyView(pt).getFSATemplate(true);
            // Refreshes the model so states and transitions read below reflect the current
            // template.
            ptModel.updateRepresentation();

            StringBuilder output = new StringBuilder();

            // -2- Add the DOT headers
            output.append("digraph G {");
            output.append("\n\trankdir = \"LR\";");
            output.append("\n\tranksep = 1.0;");
            output.append("\n\tedge [fontsize = 12];");
            output.append("\n");

            // Has secondary events...
            boolean hasSecondaryEvents = false;
            if (pt.getSecondaryEvents().size() > 0) {
                hasSecondaryEvents = true;
            }

            // -3- Output the automaton states
            List<FSATStateInterface> states = ptModel.getStates();
            // IDs start at 1 and are given only to states kept by the filter below; edges later
            // look up both ends in this map.
            Map<FSATStateInterface, Integer> stateIDs = new HashMap<>();
            int stateID = 0;
            StringBuilder stateOutput = new StringBuilder();
            for (FSATStateInterface thisState : states) {
                // A state is drawn only if it is the start state or reachable by an incoming
                // transition, and a behavior trap only if includeBehaviorTrap allows it.
                if (thisState.isStartState() || thisState.hasIncomingTransitions()) {
                    if (!ptModel.isBehaviorTrap(thisState) || includeBehaviorTrap(ptModel)) {
                        stateID++;
                        stateIDs.put(thisState, stateID);
                        stateOutput.append("\n\t" + stateID + " [shape = \"");

                        String acceptingStatus;
                        String dimensions;
                        if (thisState.isAccepting()) {
                            acceptingStatus = "doublecircle";
                            dimensions = "width = \"0.2\", height = \"0.2\"];";
                        } else {
                            acceptingStatus = "circle";
                            dimensions = "width = \"0.25\", height = \"0.25\"];";
                        }
                        // Accepting states are drawn as slightly smaller double circles; all nodes
                        // are unlabeled and fixed size.
                        stateOutput.append(acceptingStatus + "\", label = \"\", fixedsize = \"true\", " + dimensions);
                    }
                }
            }
            // Kept states use IDs 1 to at most states.size(), so states.size() + 1 never collides;
            // with 5 states the invisible node is 6.
            int invisibleFirstStateID = states.size() + 1;
            output.append("\n\t" + invisibleFirstStateID + " [shape = \"none\" label = \"\" ];");
            // The invisible node's edge produces the arrow pointing into the start state.
            output.append("\n\t" + invisibleFirstStateID + " -> " + stateIDs.get(ptModel.getStartState()) + ";");

            output.append("\n");
            output.append(stateOutput);
            output.append("\n");

            // -4- Write the transitions
            for (FSATStateInterface thisState : states) {
                // Uses the same state filter as step 3 so every edge source has an ID in stateIDs.
                if (thisState.isStartState() || thisState.hasIncomingTransitions()) {
                    if (!ptModel.isBehaviorTrap(thisState) || includeBehaviorTrap(ptModel)) {
                        for (FSATTransition thisTransition : thisState.getAllOutgoingTransitions()) {
                            // Destinations get the same behavior trap filter, so no edge points to
                            // an undrawn trap state.
                            if (!ptModel.isBehaviorTrap(thisTransition.getDestination()) || includeBehaviorTrap(ptModel)) {
                                thisTransition.updateRepresentation();
                                // Transitions that do not exist after the refresh produce no edge.
                                if (thisTransition.doesExist()) {
                                    thisTransition.getLabel().updateRepresentation();
                                    StringBuilder label = new StringBuilder();
                                    // Only the first visible item of the transition label is used
                                    // to build the edge text.
                                    FSATTransitionLabel transLabel = thisTransition.getLabel().getVisibleItems().get(0).getLabel();

                                    // A complement label lists every used parameter it does not
                                    // contain, plus C when secondary events exist; a compound
                                    // label lists its own parameters.
                                    if (transLabel.isCompound() || transLabel.isComplement()) {
                                        Collection<FormalParameter> labelParams = transLabel.getContents();
                                        if (transLabel.isComplement()) {
                                            Iterator<FormalParameter> fps = pt.getFormalParameters().values().iterator();
                                            while (fps.hasNext()) {
                                                FormalParameter fp = fps.next();
                                                if (pt.usesFormalParameter(fp) && !transLabel.contains(fp)) {
                                                    if (label.length() > 0)
                                                        label.append(",\\n");
                                                    label.append(fp.getDefaultName());
                                                }
                                            }
                                            if (hasSecondaryEvents) {
                                                if (label.length() > 0)
                                                    label.append(",\\n");
                                                label.append("C");
                                            }
                                        } else {
                                            Iterator<FormalParameter> fps = labelParams.iterator();
                                            while (fps.hasNext()) {
                                                label.append(fps.next().getDefaultName());
                                                if (fps.hasNext())
                                                    label.append(",\\n");
                                            }
                                        }
                                    } else {
                                        // A label whose text equals this one-character string is
                                        // expanded to every used parameter plus C.
                                        StringBuffer sb = new StringBuffer();
                                        sb.append('°');
                                        String period = new String(sb);
                                        
                                        if (transLabel.toString().equals(period)) {
                                            Iterator<FormalParameter> fps = pt.getFormalParameters().values().iterator();
                                            while (fps.hasNext()) {
                                                FormalParameter fp = fps.next();
                                                if (pt.usesFormalParameter(fp)) {
                                                    if (label.length() > 0)
                                                        label.append(",\\n");
                                                    label.append(fp.getDefaultName());
                                                }
                                            }
                                            if (hasSecondaryEvents) {
                                                if (label.length() > 0)
                                                    label.append(",\\n");
                                                label.append("C");
                                            }
                                        } else {
                                            // Any other simple label writes only its first
                                            // parameter's default name.
                                            Iterator<FormalParameter> fps = transLabel.getContents().iterator();
                                            label.append(fps.next().getDefaultName());
                                        }
                                    }

                                    // An empty label produces no edge, which happens when a
                                    // complement excludes every parameter and there are no
                                    // secondary events.
                                    if (label.length() > 0) {
                                        output.append("\n\t" + stateIDs.get(thisState) + " -> " + stateIDs.get(thisTransition.getDestination()) + " [label = \"" + label + "\"];");
                                        output.append("\n");
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // -5- Finish the DOT file
            output.append("\n}");

            // -6- Write it out
            FileOutputStream fos = new FileOutputStream(dir.getPath() + System.getProperty("file.separator") + fileName + ".dot");
            try {
                PrintStream ps = new PrintStream(fos);
                ps.print(output.toString());
            } finally {
                fos.close();
            }
        } catch (IOException e) {
            PropelGUIUtils.displayErrorDialog(e);
        } catch (PropelException pe) {
            PropelGUIUtils.displayErrorDialog(pe);
            System.out.println("PropertyTemplateExporter.writeFSAtoDotFile: cannot access the FSATArbitrator for this property.");
            pe.printStackTrace();
        }
    }

    /**
     * Determines whether the given AbstractFSATViewModel includes the behavior trap state.
     * The first behavior trap state that has outgoing transitions decides: the trap is included if its first outgoing transition is not a self loop.
     * The result is computed once and cached.
     * @param fsa AbstractFSATViewModel to be examined for the presence of the behavior trap state.
     * @return True if the behavior trap state is to be included; false otherwise.
     */
    private boolean includeBehaviorTrap(AbstractFSATViewModel fsa) {
        // Runs once per instance; if no behavior trap state has an outgoing transition, the result
        // stays false.
        if (!checkedBehaviorTrap) {
            for (FSATStateInterface state : fsa.getStates()) {
                if (fsa.isBehaviorTrap(state)) {
                    Iterator<FSATTransition> transitions = state.getAllOutgoingTransitions().iterator();
                    if (transitions.hasNext()) {
                        FSATTransition transition = transitions.next();
                        if (!transition.isSelfLoop()) {
                            includeBehaviorTrap = true;
                        }
                        // Stops after the first trap state with outgoing transitions, so later
                        // trap states are never examined.
                        break;
                    }
                }
            }
            checkedBehaviorTrap = true;
        }
        return includeBehaviorTrap;
    }

    /**
     * Helper method that takes the given list of phrases and stores them as LaTeX formatted itemized list items.
     * This method is recursive to capture the lists nested within the phrases.
     * @param phrases the phrases to be added.
     * @param latex the LaTeX output being built.
     */
    private void addPhrasesToLaTeX(List<Phrase> phrases, StringBuilder latex) {
        for (Phrase thisPhrase : phrases) {
            List<ItemizedList> iLists = thisPhrase.getItemizedLists();
            // All nested lists of a phrase are merged into one bulleted list, whatever their
            // original list type, and rendered recursively under the phrase's item.
            if (iLists.size() > 0) {
                latex.append("\n\\item " + formatPhraseComponentsForLaTeX(thisPhrase.getComponents()));
                ItemizedList masterList = new ItemizedList(DNLTemplateComponent.ListType.BULLETED);
                for (ItemizedList iList : iLists) {
                    masterList.addPhrases(iList.getPhrases());
                }
                latex.append("\n\\begin{compactitem}");
                addPhrasesToLaTeX(masterList.getPhrases(), latex);
                latex.append("\n\\end{compactitem}");
            } else {
                latex.append("\n\\item " + formatPhraseComponentsForLaTeX(thisPhrase.getComponents()));
            }
        }
    }

    /**
     * Helper method for addPhrasesToLaTeX() - accepts the given list of phrase components and converts (formats) them for use in LaTeX format.
     * In particular, the alternatives are replaced by their selected options, uneditable text components are adjusted to remove HTML markup, formal parameters and secondary events are set in bold, and visible base concept values are inserted.
     * Other components are removed.
     * @param components the phrase components to be formatted.
     * @return the LaTeX formatted text.
     */
    private String formatPhraseComponentsForLaTeX(List<PhraseComponent> components) {
        StringBuilder output = new StringBuilder();
        for (PhraseComponent component : components) {
            // Lists are skipped here because addPhrasesToLaTeX renders them as nested items.
            if (component instanceof ItemizedList) {
            } // do not add lists as part of this method
            else if (component instanceof Alternative) {
                // An alternative contributes only its selected value, formatted recursively.
                output.append(formatPhraseComponentsForLaTeX(((Alternative)component).getValue().getComponents()) + " ");
            } else if (component instanceof BaseConcept) {
                output.append(removeHTML(((BaseConcept)component).getValue().getText()) + " ");
            } else if ((component instanceof UneditableText) || (component instanceof ContextSensitiveArticle) || (component instanceof SecondaryEventsCardinalitySensitiveText)) {
                output.append(removeHTML(component.getText()) + " ");
            } else if (component instanceof FormalParameter) {
                output.append("\\textbf{" + ((FormalParameter)component).getFullDescription() + "} ");
            } else if (component instanceof SecondaryEventsParameter) {
                for (Object sec : ((SecondaryEventsParameter) component).getComponents()) {
                    if (sec instanceof SpecifiedEvent) {
                        output.append("\\textbf{" + sec + "} ");
                    } else {
                        output.append(sec);
                    }
                }
            }
        }
        // Each component adds a trailing space, so spacing is cleaned afterwards; doubles are
        // collapsed first so that one deletion suffices before punctuation. Example: "a  , b ."
        // becomes "a, b.".
        while (output.indexOf("  ") != -1) {
            int start = output.indexOf("  ");
            // Removes one character per pass and repeats until no double space remains, so three
            // spaces become one.
            output.delete(start, start + 1);
        }
        while (output.indexOf(" .") != -1) {
            int start = output.indexOf(" .");
            output.delete(start, start + 1);
        }
        while (output.indexOf(" ,") != -1) {
            int start = output.indexOf(" ,");
            output.delete(start, start + 1);
        }
        while (output.indexOf(" ;") != -1) {
            int start = output.indexOf(" ;");
            output.delete(start, start + 1);
        }
        return output.toString();
    }

    /**
     * This method accepts a string argument and removes the HTML markup and bullet characters used in the String representation.
     * @param s String from which HTML needs to be removed.
     * @return String minus the removed markup.
     */
    private String removeHTML(String s) {
        StringBuilder text = new StringBuilder(s);
        int start;
        // The longer pattern is removed before the shorter one; reversing them would leave a stray
        // "&nbsp;" from every three-space break.
        while (text.indexOf("<br>&nbsp;&nbsp;&nbsp;") != -1) {
            start = text.indexOf("<br>&nbsp;&nbsp;&nbsp;");
            text.delete(start, start + "<br>&nbsp;&nbsp;&nbsp;".length());
        }
        while (text.indexOf("<br>&nbsp;&nbsp;") != -1) {
            start = text.indexOf("<br>&nbsp;&nbsp;");
            text.delete(start, start + "<br>&nbsp;&nbsp;".length());
        }
        // The bullet followed by a space is removed first so the space goes with it; bare bullets
        // are removed next.
        while (text.indexOf("\u2022 ") != -1) {
            start = text.indexOf("\u2022 ");
            text.delete(start, start + "\u2022 ".length());
        }
        while (text.indexOf("\u2022") != -1) {
            start = text.indexOf("\u2022");
            text.delete(start, start + "\u2022".length());
        }
        while (text.indexOf("<br><br>") != -1) {
            start = text.indexOf("<br><br>");
            text.delete(start, start + "<br><br>".length());
        }
        while (text.indexOf("<html>") != -1) {
            start = text.indexOf("<html>");
            text.delete(start, start + "<html>".length());
        }
        while (text.indexOf("</html>") != -1) {
            start = text.indexOf("</html>");
            text.delete(start, start + "</html>".length());
        }

        return text.toString();
    }

    /**
     * Extracts a Unique ID from the name of a property.
     * @param pt the property whose name is examined.
     * @return the unique ID part of the property name.
     */
    private String getUniqueID(PropertyTemplate pt) {
        // Worked example: name "P 3.1 Foo" gives temp "3.1 Foo", period at 1, start 0, first space
        // 3, so the result is "3.1 " including that space.
        int firstSpace = pt.getName().indexOf(' ');
        String temp = pt.getName().substring(firstSpace + 1);
        temp = temp.trim();
        int firstPeriod = temp.indexOf('.');

        // Now take everything from the number before the first period up to the first space or closing paren
        int uidStart = Math.max(firstPeriod - 1, 0);
        while (uidStart > 0 && Character.isDigit(temp.charAt(uidStart - 1))) {
            uidStart--;
        }
        // Whichever of the first space or first closing parenthesis comes earlier ends the ID, and
        // that character is included; without either, or without a period, the ID runs to the end
        // of the name.
        int spaceEnd = temp.indexOf(' ', uidStart);
        int parenEnd = temp.indexOf(')', uidStart);
        int uidEnd = spaceEnd < 0 ? parenEnd : (parenEnd < 0 ? spaceEnd : Math.min(spaceEnd, parenEnd));
        if (uidEnd < 0 || firstPeriod < 0) {
            uidEnd = temp.length() - 1;
        }

        return temp.substring(uidStart, uidEnd + 1);
    }

    /**
     * Allows a user to have control over how a produced property is serialized to a file format on their local computer via
     * launching a file chooser and asking user to supply file location and name of intended output file.
     * @param p  The property to be serialized to a file on the local machine.
     * @param pName  The name of the property to be serialized so can suggest default based upon name.
     * @param outFormat  the file format to export to.
     */
    private void serializeProperty(Object p, String pName, Format outFormat) {
        // -1- Parameter validation
        if ((!(p instanceof RunnableFSAInterface)) && (!(p instanceof Document))) {
            throw new UnsupportedOperationException();
        }

        // -2- Store the property to be written.
        property = p;
        propertyName = pName;

        // -3- Set the output file extension.
        outputFormat = outFormat;
        // Format.LaTeX has no extension here and reaches the default branch, so it cannot be
        // serialized through this method.
        switch (outputFormat) {
            case StringFSA:
                fileType = new String(".per");
                break;
            case FlaversQRE:
                fileType = new String(".qre");
                break;
            case XML: fileType = new String(".xml");
                break;
            default:
                throw new UnsupportedOperationException();
        }

        // -4- Launch a File Chooser to get info from user for location and name of file as it is meant to be written out.
        try {
            // The suggested file name is the property name with spaces replaced by underscores,
            // plus the extension, such as "My prop" giving "My_prop.per".
            PropelGUIUtils.useFileChooser(this, RootFrame.lastDirectory, new File(propertyName.replace(' ', '_') + fileType));
        } catch (Exception e) {
            System.out.println("PropertyTemplateExporter: Error writing to the file.");
        }
    }

    /**
     * Implementation of the FileChooserUser Interface - needed for interaction with propel.gui.PropelGUIUtils.
     * Writes the property to the File given by <code>output</code>.
     * Ensures the resultant file (given user specification) has a file extension consistent with the output format.
     * If the file exists and the user declines to overwrite it, the file chooser is launched again.
     * @param output the file chosen by the user.
     */
    public void usesFileChooser(File output) {
        // -1- Remember the chosen directory.
        RootFrame.lastDirectory = output.getParentFile();

        // -2- Get info from user concerning file info.
        String fName = output.getName();
        String dName = output.getParent();
        File currentFile;

        // -3- Ensure the file extension is consistent with property type
        //   -a- Construct a File object from user specified parameters...
        currentFile = new File(dName + (System.getProperty("file.separator")) + fName);

        //   -b- Ensure the File (specified by user) has extension specified by selection with File Chooser and fileType identifier.  If that is not the case, then construct a file object having appropriate extension.
        if (!(currentFile.getName().endsWith(fileType))) {
            fName = fName + fileType;
            currentFile = new File(dName + (System.getProperty("file.separator")) + fName);
        }

        // -4- Ensure that the file name doesn't already exist - if it does prompt user for overwrite.
        if (!currentFile.exists()) {
            // -5- Write the property in the appropriate format out to file the user is specifying.
            writePropertyOutToFile(dName, fName, property, outputFormat);
        } else {
            Object[] options = {"Overwrite", "Don't Overwrite"};
            boolean overwriteFile = PropelGUIUtils.displayBinaryQuestionDialog("A file with this name already exists.\nDo you want to overwrite that file?", "Confirm File Overwrite", options);
            if (overwriteFile) { // overwrite the file
                // -5- Write the property in the appropriate format out to file the user is specifying.
                writePropertyOutToFile(dName, fName, property, outputFormat);

            } else {  // if you didn't overwrite and file already exists, ask for a file again.
                // Declining relaunches the file chooser with the same stored property; each
                // refusal nests another chooser call.
                serializeProperty(property, propertyName, outputFormat);
            }
        }
    }

    /**
     * Writes the specified property out to the file that the user has specified.
     * @param dName  the directory where the file is ultimately to be written out to.
     * @param fName  the filename of the file that is to be created for output.
     * @param fsa  the property, either a Runnable FSA Interface or an XML Document.
     * @param outputFormat  the file format to write.
     */
    private void writePropertyOutToFile(String dName, String fName, Object fsa, Format outputFormat) {
        try {
            // The format stored by serializeProperty picks the writer; the object must be the
            // matching type or the cast fails.
            if (outputFormat == Format.StringFSA) {
                RunnableFSAInterface rfsa = (RunnableFSAInterface) fsa;
                rfsa.writePersistent(dName + (System.getProperty("file.separator")) + fName);
            } else if (outputFormat == Format.FlaversQRE) {
                try {
                    // The FSA is converted to a regular expression and written as a single line of
                    // text.
                    RegularLanguages<StringLabel> rls = new RegularLanguages<StringLabel>(new StringREFactory(), new StringFSAFactory(), new StringRLFactory());
                    RE<StringLabel> regexpProperty = rls.convertFSAtoRE((RunnableFSAInterface) fsa);

                    try {
                        FileOutputStream fout = new FileOutputStream(dName + (System.getProperty("file.separator")) + fName);
                        PrintStream pout = new PrintStream(fout);
                        pout.println(regexpProperty.toString());
                        fout.close();
                    } catch (IOException ioe) {
                        PropelGUIUtils.displayErrorDialog(ioe);
                    }
                } catch (REException ree) {
                    PropelGUIUtils.displayErrorDialog(ree);
                }
                catch (FSAInterfaceException fsaie) {
                    PropelGUIUtils.displayErrorDialog(fsaie);
                }
            } else if (outputFormat == Format.XML) {
                FileOutputStream fos = new FileOutputStream(dName + (System.getProperty("file.separator")) + fName);
                try {
                    XMLSerializer MySerializer = new XMLSerializer();
                    MySerializer.setOutputByteStream(fos);
                    // Writes UTF-8 with indentation turned on.
                    OutputFormat MyOutputFormat = new OutputFormat("XML", "UTF-8", true); // true means to pretty-print
                    MySerializer.setOutputFormat(MyOutputFormat);
                    MySerializer.asDOMSerializer();
                    MySerializer.serialize((Document) fsa);
                } finally {
                    // Flushed and closed in finally so the file handle is released even if
                    // serialization throws.
                    fos.flush();
                    fos.close();
                }
                // Only the XML branch reports success in a dialog.
                PropelGUIUtils.displayInfoDialog(outputFormat + " output written to:\n" + dName + System.getProperty("file.separator") + fName,
                        "Export to " + outputFormat + " Successful");
            } else
                throw new UnsupportedOperationException();
        } catch (PersistentException pe) {
            PropelGUIUtils.displayErrorDialog(pe);
        } catch (IOException e) {
            PropelGUIUtils.displayErrorDialog(e);
        }
    }

    /**
     * LaTeX is produced as a String by convertToLaTeX, not through serializeProperty.
     */
    public enum Format {
        StringFSA,
        FlaversQRE,
        XML,
        LaTeX
    }
}
