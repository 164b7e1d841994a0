/*
 * Turns a fully resolved property template into a total, minimized finite-state automaton over
 * string labels. createMutableFSA checks the template's resolution status, adds one alphabet label
 * per specified event, and fetches the template's FSA view model through PropertyViewsArbitrator.
 * It then copies the model's states in one pass and its existing transitions in a second, makes
 * the result total and minimizes it. createRunnableFSA does the same work and returns the runnable
 * form. Every label text passes through convertLabelToOutputFormat, so the output format takes
 * effect only there. PropertyViewsArbitrator must have been initialized before either method is
 * called.
 */
package laser.propel.environment.io;

import java.util.Collection;
import java.util.HashMap;

import laser.alphabet.StringAlphabetFactory;
import laser.alphabet.StringLabel;
import laser.alphabetinterface.AlphabetInterfaceException;
import laser.alphabetinterface.labelpatterninterface.ClassSetLabelPatternInterface;
import laser.alphabetinterface.labelpatterninterface.LabelPatternFactoryInterface;
import laser.alphabetinterface.labelpatterninterface.NotClassSetLabelPatternInterface;
import laser.fsainterface.FSAFactoryInterface;
import laser.fsainterface.FSAInterfaceException;
import laser.fsainterface.FSAStateInterface;
import laser.fsainterface.MutableFSAInterface;
import laser.fsainterface.RunnableFSAInterface;
import laser.fsainterface.util.FSAs;
import laser.propel.environment.Constants;
import laser.propel.environment.PropelException;
import laser.propel.environment.PropertyViewsArbitrator;
import laser.propel.fsat.AbstractFSATViewModel;
import laser.propel.fsat.FSATStateInterface;
import laser.propel.fsat.FSATTransition;
import laser.propel.fsat.FSATTransitionLabel;
import laser.propel.fsat.exception.NotFullyResolvedException;
import laser.propel.property.PropertyTemplate;
import laser.propel.property.alphabet.Alphabet;
import laser.propel.property.alphabet.FormalParameter;
import laser.propel.property.alphabet.SpecifiedEvent;

class PropertyTemplateToFSA
{
    public static MutableFSAInterface<StringLabel> createMutableFSA(PropertyTemplate pt,
                                                                    LabelPatternFactoryInterface<StringLabel> lpFactory,
                                                                    FSAFactoryInterface<StringLabel> fsaFactory,
                                                                    PropertyTemplateExporter.Format outputFormat) throws NotFullyResolvedException,
      AlphabetInterfaceException,
      FSAInterfaceException,
      LabelConversionException,
      PropelException
    {
        Collection<NotFullyResolvedException.ErrorType> errors = pt.getResolutionStatus();
        // Any resolution error stops the conversion before any FSA is built. The collected errors
        // are handed whole to the NotFullyResolvedException thrown in the else branch.
        if (errors.size() == 0)
        {
            // Construct the alphabet.
            MutableFSAInterface<StringLabel> mFSA =
                fsaFactory.createMutableFSAInterface(StringAlphabetFactory.getInstance().createAlphabetInterface());
            Alphabet propAlphabet = pt.getAlphabet();

            // Every specified event of the property's alphabet becomes a label, even one that no
            // transition uses.
            for (SpecifiedEvent se : propAlphabet.getContents())
            {
                mFSA.addLabel(lpFactory.createLabelInterface(convertLabelToOutputFormat(se.getText(),
                                                                                        outputFormat)));
            }

            AbstractFSATViewModel ptModel = null;
            try
            {
                ptModel = PropertyViewsArbitrator.getFSAPropertyView(pt).getFSATemplate(true);
                ptModel.updateRepresentation();
            }
            catch (PropelException pe)
            {
                // A failure to reach the arbitrator is printed with its stack trace and rethrown
                // as a new PropelException carrying only a fixed message.
                System.out.println("PropertyTemplateToFSA.createMutableFSA: cannot access the FSATArbitrator for this property.");
                pe.printStackTrace();
                throw new PropelException("Could not get access to the FSA for the property.");
            }

            // Name the FSA after the property, with underscores for spaces.
            String mfsaName = pt.getText();
            // Every space becomes an underscore and other characters are kept, so the text Global
            // Response names the FSA Global_Response.
            mfsaName = mfsaName.replace(' ',
                                        '_');
            mFSA.setName(mfsaName);

            Collection<FSATStateInterface> ptStates = ptModel.getStates();
            FSAStateInterface<StringLabel> currentFSAState = null;

            // Maps each template state's toString to the ID of its FSA state, so the second pass
            // can find both ends of a transition. Template states need distinct toString values,
            // because two states that print alike would share one entry and the later one would
            // win.
            HashMap<String,
                Integer> stateIDMap = new HashMap<String,
                Integer>();

            // The degree symbol is turned into a one-character string so that it can be compared
            // with a label's toString further down.
            StringBuffer sb = new StringBuffer();
            sb.append(Constants.period);
            String period = new String(sb);

            // First loop over states, inserting a corresponding state into the mutable FSA.
            for (FSATStateInterface currentTemplateState : ptStates)
            {
                currentTemplateState.updateRepresentation();
                currentFSAState = mFSA.addState();

                // Convert the boolean accepting/startState markers to the FSA representation.
                if (currentTemplateState.isAccepting())
                {
                    // Only the accepting case calls setAccept, and other states are left as
                    // addState created them.
                    currentFSAState.setAccept(true);
                }
                if (currentTemplateState.isStartState())
                {
                    mFSA.setStartState(currentFSAState);
                }
                stateIDMap.put(currentTemplateState.toString(),
                               currentFSAState.getID());
                // States are named by their numeric ID, so the state with ID 4 gets the name 4 in
                // the output.
                currentFSAState.setName(String.valueOf(currentFSAState.getID()));
            }

            // Second loop over states to generate the corresponding FSA transitions and link up states:
            for (FSATStateInterface currentTemplateState : ptStates)
            {
                // This lookup depends on each template state printing the same as it did during
                // the first pass.
                currentFSAState = mFSA.getStateWithID(stateIDMap.get(currentTemplateState.toString()));
                Collection<FSATTransition> outTransitions = currentTemplateState.getAllOutgoingTransitions();
                for (FSATTransition transition : outTransitions)
                {
                    transition.updateRepresentation();
                    // Transitions for which doesExist is false are dropped, so only existing
                    // transitions reach the automaton.
                    if (transition.doesExist())
                    {
                        transition.getLabel().updateRepresentation();
                        FSATStateInterface destinationTemplateState = transition.getDestination();
                        FSAStateInterface<StringLabel> destinationFSAState =
                            mFSA.getStateWithID(stateIDMap.get(destinationTemplateState.toString()));
                        // Only the first visible item's label is used, so every existing
                        // transition must have at least one visible item.
                        FSATTransitionLabel transLabel = transition.getLabel().getVisibleItems().get(0).getLabel();
                        // A label that is neither compound nor a complement has exactly one
                        // FormalParameter, whose associatedSpecifiedEvents constitute the labels.
                        if (transLabel.isCompound() || transLabel.isComplement())
                        {
                            Collection<FormalParameter> labelParams = transLabel.getContents();
                            if (transLabel.isComplement())
                            {
                                // For a complement, the excluded set is the union of the specified
                                // events of all its formal parameters. For example, parameters
                                // bound to {a} and {b,c} give one transition on every label except
                                // a, b and c.
                                NotClassSetLabelPatternInterface<StringLabel> labelPattern =
                                    lpFactory.createNotClassSetLabelPatternInterface();
                                for (FormalParameter fp : labelParams)
                                {
                                    for (SpecifiedEvent se : fp.getAssociatedSpecifiedEvents())
                                    {
                                        labelPattern.addExcludedLabel(lpFactory.createLabelInterface(convertLabelToOutputFormat(se.getText(),
                                                                                                                                outputFormat)));
                                    }
                                }
                                mFSA.addTransition(currentFSAState,
                                                   labelPattern,
                                                   destinationFSAState);
                            }
                            else
                            {
                                // A compound label gives a single transition whose pattern
                                // includes every specified event of its formal parameters, so {a}
                                // and {b,c} give one transition on a, b or c.
                                ClassSetLabelPatternInterface<StringLabel> labelPattern =
                                    lpFactory.createClassSetLabelPatternInterface();
                                for (FormalParameter fp : labelParams)
                                {
                                    for (SpecifiedEvent se : fp.getAssociatedSpecifiedEvents())
                                    {
                                        labelPattern.addIncludedLabel(lpFactory.createLabelInterface(convertLabelToOutputFormat(se.getText(),
                                                                                                                                outputFormat)));
                                    }
                                }
                                mFSA.addTransition(currentFSAState,
                                                   labelPattern,
                                                   destinationFSAState);
                            }
                        }
                        else
                        {
                            // A label displayed as the degree symbol matches every label.
                            if (transLabel.toString().equals(period))
                            {
                                // The degree label becomes one transition that matches every
                                // label, rather than one transition per alphabet entry.
                                mFSA.addTransition(currentFSAState,
                                                   lpFactory.createAllLabelPatternInterface(),
                                                   destinationFSAState);
                            }
                            else
                            {
                                // get the only FP
                                FormalParameter fp = transLabel.getContents().iterator().next();
                                // One transition is added for each specified event bound to the
                                // single parameter. A parameter with no bound events gives no
                                // transition at all for this label.
                                for (SpecifiedEvent se : fp.getAssociatedSpecifiedEvents())
                                {
                                    mFSA.addTransition(currentFSAState,
                                                       lpFactory.createLabelInterface(convertLabelToOutputFormat(se.getText(),
                                                                                                                 outputFormat)),
                                                       destinationFSAState);
                                }
                            }
                        }
                    }
                }
            }
            // The automaton is made total before it is minimized. minimize takes the runnable
            // form, and its result is converted back to a mutable FSA for the caller.
            mFSA.makeTotal();
            FSAs<StringLabel> fsaUtilities = new FSAs<StringLabel>(fsaFactory);
            return fsaUtilities.minimize(mFSA.getRunnableFSA()).getMutableFSA();
        }
        else
        {
            throw new NotFullyResolvedException(errors);
        }
    }

    public static RunnableFSAInterface<StringLabel> createRunnableFSA(PropertyTemplate pt,
                                                                      LabelPatternFactoryInterface<StringLabel> lpFactory,
                                                                      FSAFactoryInterface<StringLabel> fsaFactory,
                                                                      PropertyTemplateExporter.Format outputFormat) throws NotFullyResolvedException,
      AlphabetInterfaceException,
      FSAInterfaceException,
      LabelConversionException,
      PropelException
    {
        // Runs the full conversion, including the resolution check and minimization, and only
        // changes the returned object to its runnable form. Every exception of createMutableFSA
        // passes through unchanged.
        return createMutableFSA(pt,
                                lpFactory,
                                fsaFactory,
                                outputFormat).getRunnableFSA();
    }

    /**
     * Converts a specified event's text string into the appropriate format.
     * @param label the label to convert.
     * @param outputFormat the format the label is to be converted into.
     * @return the converted label; currently the label unchanged.
     * @throws LabelConversionException if the label cannot be converted.
     */
    private static String convertLabelToOutputFormat(String label, PropertyTemplateExporter.Format outputFormat) throws LabelConversionException
    {
        return label;
    }
}
