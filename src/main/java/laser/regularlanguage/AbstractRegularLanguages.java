package laser.regularlanguage;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.List;

import laser.alphabetinterface.LabelInterface;
import laser.fsainterface.DFAInterface;
import laser.fsainterface.FSAFactoryInterface;
import laser.fsainterface.FSAInterface;
import laser.fsainterface.FSAInterfaceException;
import laser.fsainterface.MutableFSAInterface;
import laser.fsainterface.RunnableFSAInterface;
import laser.regularexpression.RE;
import laser.regularexpression.REException;
import laser.regularexpression.REFactory;

/**
 * An AbstractRegularLanguages object lets you convert a regular expression (an RE) to a finite state automaton (an FSA), and convert 
 * an FSA to an RE.  This class is abstract: a subclass specifies the type of FSA to convert from/to and how to perform conversions.
 * Several operations are defined that are specialized forms of more general operations.  Therefore, this class follows the
 * "template method" pattern, specifying the general conversion operation, and letting subclasses define the specialized operations.
 * For example, convertREtoFSA (File input) converts an RE contained in a File input to an FSA using the more general method
 * convertREtoFSA (RE re).
 * Note: you must call the method checkPreconditions if you override the method with N arguments and call the overridden 
 * method with N - k arguments.
 */
public abstract class AbstractRegularLanguages<L extends LabelInterface> {

    /**
     * The default REFactory used for representing regular expressions.
     */
    protected final REFactory<L> reFactory_;

    /**
     * The RLFactory used by this object to instantiate the RegularLanguages objects it needs.
     */
    protected final RLFactory<L> rlFactory_;

    /**
     * The default FSAFactory used for representing non-deterministic finite state automata.
     */
    protected final FSAFactoryInterface<L> fsaFactory_;

    /**
     * The default FSAFactory used for representing deterministic finite state automata.
     */
    protected final FSAFactoryInterface<L> dfaFactory_;


    /**
     * An AbstractRegularLanguages(reFactory, ...) constructor.  Sets this.reFactory_, this.fsaFactory_, this.dfaFactory_,
     * and this.rlFactory_.
     * @param reFactory the default REFactory to use for representing regular expressions; must be non-null.
     * @param fsaFactory the default FSAFactory to use in representing the FSA in convertREtoFSA methods; must be non-null.
     * @param dfaFactory the default FSAFactory to use in representing the DFA in convertREtoDFA methods; must be non-null.
     * @param rlFactory the factory used to create RegularLanguages instances; must be non-null.
     * @throws IllegalArgumentException if one of the arguments is null.
     */
    protected AbstractRegularLanguages(REFactory<L> reFactory, FSAFactoryInterface<L> fsaFactory,
    		FSAFactoryInterface<L> dfaFactory, RLFactory<L> rlFactory) {
        // All four factories are checked before any field is set, so a failed construction never
        // yields an object with a null factory.
        if (reFactory == null) {
        	throw new IllegalArgumentException("The REFactory must be non-null.");
        }
        if (fsaFactory == null) {
        	throw new IllegalArgumentException("The FSA factory must be non-null.");
        }
        if (dfaFactory == null) {
        	throw new IllegalArgumentException("The DFA factory must be non-null.");
        }
        if (rlFactory == null) {
        	throw new IllegalArgumentException("The RL factory must be non-null.");
        }

        this.reFactory_ = reFactory;
        this.fsaFactory_ = fsaFactory;
        this.dfaFactory_ = dfaFactory;
        this.rlFactory_ = rlFactory;
    }

    /**
     * Check that the given RE is of the correct class for this subclass.
     * For example, if an RL requires a StringRE as its underlying RE, then the overridden form of this
     * method would check that the given RE was of type StringRE.  If the method determines that
     * the RE is not of the required class, then it throws an IllegalArgumentException.
     * @param re the RE to check.
     * @throws IllegalArgumentException if the given RE is not of the correct class.
     */
    protected abstract void checkClass(RE<L> re);

    /**
     * Check that the given FSA is of the correct class for this subclass.
     * For example, if an RL requires an FSA to have a String label type, then the overridden form of this
     * method checks that the labels of the FSA are of that type.
     * If the method determines that the fsa is not of the required class, then it throws an IllegalArgumentException.
     * @param fsa the FSA to check.
     * @throws IllegalArgumentException if the FSA is not of the correct class.
     */
    protected abstract void checkClass(FSAInterface<L> fsa);

    /**
     * Check the preconditions for the given RE.
     * Throws an IllegalArgumentException if any of the preconditions fail.
     * @param re the regular expression to check.
     * @throws IllegalArgumentException if the preconditions fail; called by subclasses.
     */
    protected void checkPreconditions(RE<L> re) {
    	// Pre-condition.
        if (re == null) {
        	// Null is rejected first, because checkClass and getFactory() below would otherwise be
        	// invoked on a null RE.
        	throw new IllegalArgumentException("The given RE must be non-null.");
        }

        // Each subclass is responsible for checking that the class of the given RE is the one it requires for its implementation.
        this.checkClass(re);

        // Pre-condition.
        if (this.reFactory_.getClass() != re.getFactory().getClass()) {
        	// Exact runtime classes are compared, so an RE built by a subclass of this object's
        	// REFactory class is rejected as well.
        	throw new IllegalArgumentException("The REFactory of the given RE must be of class "+this.reFactory_.getClass()+".");
        }

        // Pre-condition.
        List<?> ex = re.checkWellFormed();
        // checkWellFormed() signals success with null; any non-null list, even an empty one, is
        // rejected.
        if (ex != null) {
        	throw new IllegalArgumentException("The given RE must be well-formed: "+ex);
        }
    }

    /**
     * Check the preconditions for the given FSA.
     * Throws an IllegalArgumentException if any of the preconditions fail.
     * @param fsa the finite automaton to check.
     * @throws IllegalArgumentException if the preconditions fail.
     */
    protected void checkPreconditions(FSAInterface<L> fsa) {
    	// Pre-condition.
        if (fsa == null) {
        	// Null is rejected before checkClass and getFactory() can be invoked on it.
        	throw new IllegalArgumentException("The given FSA must be non-null.");
        }

        // Each subclass is responsible for checking that the class of the given FSA is the one it requires for its implementation.
        this.checkClass(fsa);

        // Pre-condition.
        if (fsa instanceof DFAInterface) {
            // A DFA must come from dfaFactory_'s class and any other FSA from fsaFactory_'s class;
            // a subclass of either class does not match.
            if (this.dfaFactory_.getClass() != fsa.getFactory().getClass()) {
            	throw new IllegalArgumentException("The FSAFactoryInterface of the given DFA must be of class "+this.dfaFactory_.getClass()+".");
            }
        } else {
            if (this.fsaFactory_.getClass() != (fsa.getFactory().getClass())) {
            	throw new IllegalArgumentException("The FSAFactoryInterface of the given FSA must be of class "+this.fsaFactory_.getClass()+".");
            }
        }
        // Pre-condition.
        List<?> ex = fsa.checkWellFormed();
        // Same convention as for REs: null means well-formed, and any non-null list fails.
        if (ex != null) {
        	throw new IllegalArgumentException("The given FSA must be well-formed: "+ex);
        }
    }

    public REFactory<L> getREFactory() {
        return this.reFactory_;
    }

    public FSAFactoryInterface<L> getFSAFactory() {
        return this.fsaFactory_;
    }

    public FSAFactoryInterface<L> getDFAFactory() {
        return this.dfaFactory_;
    }

    public RLFactory<L> getRLFactory() {
        return this.rlFactory_;
    }

    /**
     * Read an RE from an input File, compute an equivalent FSA, and return the FSA.
     * @param input the File that contains the RE to read; must be non-null.
     * @return the FSA that was computed.
     * @throws FSAInterfaceException if an error occurs while creating an FSA instance.
     * @throws java.io.IOException if the input File cannot be opened for reading.
     * @throws REException if the input does not contain a syntactically correct RE or an RE instance cannot be created.
     * @pre the RE must be well-formed.
     * @throws IllegalArgumentException if the given File is null.
     */
    public MutableFSAInterface<L> convertREtoFSA(File input)
    		throws FSAInterfaceException, IOException, REException {
    	if(input==null) {
    		throw new IllegalArgumentException("The given input File must be non-null.");
    	}
    	// The FileReader is opened outside the try; if opening throws, there is nothing to close.
    	// It reads with the platform default charset.
    	final BufferedReader bufferedReader = new BufferedReader(new FileReader(input));
    	try {
	        // The finally block closes the reader, and with it the file, whether conversion
	        // returns or throws.
	        return this.convertREtoFSA(bufferedReader);
    	} finally {
    		bufferedReader.close();
    	}
    }

    
    /**
     * Read an RE from an input Reader, compute an equivalent FSA, and return the FSA.
     * @param input the Reader that contains the RE to read; must be non-null.
     * @return the FSA that was computed.
     * @throws FSAInterfaceException if an error occurs while creating an FSA instance.
     * @throws java.io.IOException if an error occurs while reading from the Reader.
     * @throws REException if the input does not contain a syntactically correct RE or an RE instance cannot be created.
     * @pre the RE must be well-formed.
     * @throws IllegalArgumentException if the given Reader is null.
     */
    public MutableFSAInterface<L> convertREtoFSA(Reader input)
    		throws FSAInterfaceException, IOException, REException {
    	if(input==null) {
    		throw new IllegalArgumentException("The given Reader must be non-null.");
    	}
        // Only the Reader is null-checked here; checking the parsed RE is left to the RE overload.
        return this.convertREtoFSA(this.readRE(input));
    }

    /**
     * Compute, and return, as a new FSA, an FSA equivalent to the given RE.
     * @param re the RE to convert to an FSA; must be non-null.
     * @return a new FSA equivalent to the given RE.
     * @throws FSAInterfaceException if an error occurs while creating an FSA instance.
     * @throws REException if an RE instance cannot be created.
     * @pre the RE must be well-formed and the class of re must be correct.
     * @throws IllegalArgumentException if the RE is not well-formed.
     */
    public abstract MutableFSAInterface<L> convertREtoFSA(RE<L> re)
    		throws FSAInterfaceException, REException;

    /**
     * Read an RE from an input File, compute an equivalent DFA, and return the DFA.
     * @param input the File that contains the RE to read; must be non-null.
     * @return the DFA that was computed.
     * @throws FSAInterfaceException if an error occurs while creating an FSA instance.
     * @throws java.io.IOException if the input File cannot be opened for reading.
     * @throws REException if the input does not contain a syntactically correct RE or an RE instance cannot be created.
     * @pre the RE must be well-formed.
     * @throws IllegalArgumentException if the given File is null.
     */
    public MutableFSAInterface<L> convertREtoDFA(File input)
    		throws FSAInterfaceException, IOException, REException {
    	if(input==null) {
    		throw new IllegalArgumentException("The given input File must be non-null.");
    	}
    	final BufferedReader bufferedReader = new BufferedReader(new FileReader(input));
    	try {
	        // Same close-in-finally handling as the File overload of convertREtoFSA.
	        return this.convertREtoDFA(bufferedReader);
    	} finally {
    		bufferedReader.close();
    	}
    }

    /**
     * Read an RE from an input Reader, compute an equivalent DFA, and return the DFA.
     * @param input the Reader that contains the RE to read; must be non-null.
     * @return the DFA that was computed.
     * @throws FSAInterfaceException if an error occurs while creating an FSA instance.
     * @throws java.io.IOException if an error occurs while reading from the Reader.
     * @throws REException if the input does not contain a syntactically correct RE or an RE instance cannot be created.
     * @pre the RE must be well-formed.
     * @throws IllegalArgumentException if the given Reader is null.
     */
    public MutableFSAInterface<L> convertREtoDFA(Reader input)
    		throws FSAInterfaceException, IOException, REException {
    	if(input==null) {
    		throw new IllegalArgumentException("The given Reader must be non-null.");
    	}
        // As for convertREtoFSA, the parsed RE is checked by the RE overload, not here.
        return this.convertREtoDFA(this.readRE(input));
    }

    /**
     * Compute, and return, a DFA that represents an RE.
     * @param re the RE that is to be converted to a FSA.
     * @return a DFA equivalent to the given RE.
     * @throws FSAInterfaceException if an error occurs while creating an FSA instance.
     * @throws REException if the return RE could not be instantiated; or if the given RE is not well-formed.
     */
    public abstract MutableFSAInterface<L> convertREtoDFA(RE<L> re)
    		throws FSAInterfaceException, REException;

	/**
     * Compute, and return, an RE represented by a given (deterministic) FSA.
	 * @param fsa the FSA to convert to an RE.  The FSA must be deterministic.
     * @return an RE that represents the given FSA.
	 * @throws FSAInterfaceException if an error occurs while creating an FSA instance.
	 * @throws REException if the RE cannot be instantiated using the default REFactory.
	 * @throws IllegalArgumentException if the FSA fails the preconditions or is not deterministic.
	 */
	public RE<L> convertDFAtoRE(RunnableFSAInterface<L> fsa) throws FSAInterfaceException, REException {
    	// Check the pre-conditions for the dfa.
    	checkPreconditions(fsa);
    	
    	// Check whether it's deterministic.
        if (!fsa.isDeterministic()) {
        	// isDeterministic() is called only after checkPreconditions has ruled out a null or
        	// ill-formed FSA, so a bad input yields IllegalArgumentException, not a
        	// NullPointerException.
        	throw new IllegalArgumentException("The given FSA must be deterministic.");
        }
        // Call the method for converting a generic FSA to an RE.
        return this.convertFSAtoRE(fsa);
    }

    /**
     * Compute, and return, an RE represented by a given FSA.
     * @param fsa the FSA to convert to an RE.  No restriction is placed on the FSA.
     * @return an RE that represents the given FSA.
	 * @throws FSAInterfaceException if an error occurs while creating an FSA instance.
	 * @throws REException if an RE instance cannot be created.
     */
    public abstract RE<L> convertFSAtoRE(RunnableFSAInterface<L> fsa) throws FSAInterfaceException, REException;

    
    // =================================Read RE's from streams.======================================
    
    /**
     * Read an RE from the given Reader and return it.
     * @param reader the Reader from which to read the RE.
     * @return the RE read from the Reader.
     * @throws IOException if an error occurs while reading from the Reader.
     * @throws REException if the RE instance cannot be created.
     * @pre the RE must be well-formed.
     */
    protected abstract RE<L> readRE(Reader reader) throws IOException, REException;

}
