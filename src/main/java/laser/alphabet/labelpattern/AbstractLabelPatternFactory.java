/*
 * Base for label-pattern factories that builds the shared pattern kinds through protected helpers
 * keyed by a label class, while leaving parsing, validation and the public create methods to
 * subclasses. Every label and alphabet operation it offers is passed unchanged to the alphabet
 * factory given at construction, so results and exceptions come from that factory. The field
 * holding that factory is transient, so it is not written when a factory is serialized.
 */
package laser.alphabet.labelpattern;

import laser.alphabetinterface.AlphabetFactoryInterface;
import laser.alphabetinterface.AlphabetInterface;
import laser.alphabetinterface.AlphabetInterfaceException;
import laser.alphabetinterface.LabelInterface;
import laser.alphabetinterface.labelpatterninterface.ClassSetLabelPatternInterface;
import laser.alphabetinterface.labelpatterninterface.LabelPatternFactoryInterface;
import laser.alphabetinterface.labelpatterninterface.LabelPatternInterface;
import laser.alphabetinterface.labelpatterninterface.LabelPatternInterfaceException;
import laser.alphabetinterface.labelpatterninterface.NotClassSetLabelPatternInterface;

/**
 * A factory for creating various types of LabelPatterns.
 */
public abstract class AbstractLabelPatternFactory<L extends LabelInterface> implements
		LabelPatternFactoryInterface<L> {

	/** The AlphabetFactoryInterface used when delegating calls. */
	protected transient AlphabetFactoryInterface<L> alphabetFactory;

	protected AbstractLabelPatternFactory(AlphabetFactoryInterface<L>  alphabetFactoryVal) {
		// Rejecting null here lets every delegating method call the factory without its own check.
		if (alphabetFactoryVal == null) {
			throw new NullPointerException("The specified AlphabetFactoryInterface is null.");
		}
		alphabetFactory = alphabetFactoryVal;
	}
	
	/** Creates a new {@link AllLabelPattern<L>} */
	protected AllLabelPattern<L> _internalCreateAllLabelPattern(Class<L> labelClass) {
		// Subclasses call these helpers with their concrete label class, for example
		// IndexedLabel.class, to implement the public create methods.
		return new AllLabelPattern<L>(labelClass);
	}
	
	/** Creates a new {@link ClassSetLabelPattern<L>}  */
	protected ClassSetLabelPattern<L> _internalCreateClassSetLabelPattern(Class<L> labelClass) {
		return new ClassSetLabelPattern<L>(labelClass);
	}

	/** Creates a new {@link NotClassSetLabelPattern<L>} */
	protected NotClassSetLabelPattern<L> _internalCreateNotClassSetLabelPattern(Class<L> labelClass) {
		return new NotClassSetLabelPattern<L>(labelClass);
	}

	/** {@link laser.alphabetinterface.labelpatterninterface.LabelPatternFactoryInterface.createAllLabelPatternInterface()} */
	public abstract LabelPatternInterface<L> createAllLabelPatternInterface();

	/** {@link laser.alphabetinterface.labelpatterninterface.LabelPatternFactoryInterface.createClassSetLabelPatternInterface()} */
	public abstract ClassSetLabelPatternInterface<L> createClassSetLabelPatternInterface();
	
	/** {@link laser.alphabetinterface.labelpatterninterface.LabelPatternFactoryInterface.createNotClassSetLabelPatternInterface()} */
	public abstract NotClassSetLabelPatternInterface<L> createNotClassSetLabelPatternInterface();
	
	/** {@link laser.alphabetinterface.labelpatterninterface.LabelPatternFactoryInterface.createLabelPatternInterface(String)} */
	public abstract LabelPatternInterface<L> createLabelPatternInterface(String lpString) throws LabelPatternInterfaceException ;

	/** {@link laser.alphabetinterface.labelpatterninterface.LabelPatternFactoryInterface.isValidLabelPattern(String)} */
	public abstract boolean isValidLabelPattern(String s);

	/** {@link laser.alphabetinterface.AlphabetFactoryInterface.createLabelInterface(String)} */
	public L createLabelInterface(String labelValue)	throws AlphabetInterfaceException {
		// Delegates directly; any AlphabetInterfaceException from the alphabet factory reaches the
		// caller unchanged.
		return alphabetFactory.createLabelInterface(labelValue);
	}

	/** {@link laser.alphabetinterface.AlphabetFactoryInterface.createAlphabetInterface(Object... arg)} */
	public AlphabetInterface<L> createAlphabetInterface(Object ... arg) throws AlphabetInterfaceException {
		// The varargs array itself is passed on, so the delegate receives exactly the caller's
		// arguments rather than a wrapping array.
		return alphabetFactory.createAlphabetInterface(arg);
	}
	
	/** {@link laser.alphabetinterface.AlphabetFactoryInterface.getCreateAlphabetArgs(AlphabetInterface<L>)} */
	public Object[] getCreateAlphabetArgs(AlphabetInterface<L> alphabet) {
		return alphabetFactory.getCreateAlphabetArgs(alphabet);
	}

	/** {@link laser.alphabetinterface.AlphabetFactoryInterface.isValidLabel(String)} */
	public boolean isValidLabel(String labelValue) {
		// Validity, including how null is treated, is decided entirely by the delegate.
		return alphabetFactory.isValidLabel(labelValue);
	}

	/** {@link laser.alphabetinterface.AlphabetFactoryInterface.unmodifiableAlphabet(AlphabetInterface<L>)} */
	public AlphabetInterface<L> unmodifiableAlphabet(AlphabetInterface<L> alphabet) {
		return alphabetFactory.unmodifiableAlphabet(alphabet);
	}
}
