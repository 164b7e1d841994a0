/*
 * Provides one shared factory for patterns over IndexedLabels, backed by the
 * IndexedAlphabetFactory instance for label and alphabet calls. Pattern strings are parsed by an
 * ANTLR lexer and parser reading from a StringReader, and both kinds of parse failure become
 * LabelPatternInterfaceException. Validity checking is a trial parse whose result is discarded.
 * Range patterns are built directly from two bounds after checking that they are non-negative and
 * ordered.
 */
package laser.alphabet.labelpattern;

import antlr.RecognitionException;
import antlr.TokenStreamException;

import java.io.StringReader;

import laser.alphabet.IndexedAlphabetFactory;
import laser.alphabet.IndexedLabel;
import laser.alphabetinterface.AlphabetInterfaceException;
import laser.alphabetinterface.labelpatterninterface.ClassSetLabelPatternInterface;
import laser.alphabetinterface.labelpatterninterface.LabelPatternInterface;
import laser.alphabetinterface.labelpatterninterface.LabelPatternInterfaceException;
import laser.alphabetinterface.labelpatterninterface.NotClassSetLabelPatternInterface;

/**
 * A factory for creating various types of IndexedLabelPatterns.
 */
public class IndexedLabelPatternFactory extends AbstractLabelPatternFactory<IndexedLabel> {

    /**
     * Created eagerly when the class loads; getInstance always returns this object.
     */
    private static IndexedLabelPatternFactory factory = new IndexedLabelPatternFactory();

    protected IndexedLabelPatternFactory() {
        // This is the only constructor, so the inherited alphabet factory is always an
        // IndexedAlphabetFactory, which is what makes the casts below hold.
        super(IndexedAlphabetFactory.getInstance());
    }

    /** Retrieves an/the instance of this factory. */
    public static IndexedLabelPatternFactory getInstance() {
        return factory;
    }
	  
	/** {@link IndexedAlphabetFactory.createLabelInterface(Integer)} */
	public IndexedLabel createLabelInterface(Integer index)	throws AlphabetInterfaceException {
		return ((IndexedAlphabetFactory)alphabetFactory).createLabelInterface(index);
	}
	
	/** {@link IndexedAlphabetFactory.getLargestIndex()} */
	public int getLargestIndex() {
		return ((IndexedAlphabetFactory)alphabetFactory).getLargestIndex();
	}

    /** createAllLabelPatternInterface. */
    @Override
    public LabelPatternInterface<IndexedLabel> createAllLabelPatternInterface() {
        return _internalCreateAllLabelPattern(IndexedLabel.class);
    }

    /** see...AbstractLabelPatternFactory.createClassSetLabelPatternInterface() */
    @Override
    public ClassSetLabelPatternInterface<IndexedLabel> createClassSetLabelPatternInterface() {
        return _internalCreateClassSetLabelPattern(IndexedLabel.class);
    }

    /** see ....AbstractLabelPatternFactory.createNotClassSetLabelPatternInterface() */
    @Override
    public NotClassSetLabelPatternInterface<IndexedLabel> createNotClassSetLabelPatternInterface() {
        return _internalCreateNotClassSetLabelPattern(IndexedLabel.class);
    }

    /** {@link AbstractLabelPatternFactory.createLabelPatternInterface(String)} */
    @Override
    public LabelPatternInterface<IndexedLabel> createLabelPatternInterface(String lpString) throws LabelPatternInterfaceException {

        if (lpString == null) {
            throw new NullPointerException("The specified String is null.");
        }

        try {
			// A new lexer and parser are made for each call, so no parse state carries over
			// between calls.
			return new IndexedLabelPatternParser(new IndexedLabelPatternLexer(
					new StringReader(lpString))).createLabelPatternInterface();
		} catch (RecognitionException e) {
			// Both failure kinds produce the same message and keep the original exception as the
			// cause.
			throw new LabelPatternInterfaceException("The String " +
					lpString + " does not represent a valid LabelPattern.",e);
		} catch (TokenStreamException e) {
			throw new LabelPatternInterfaceException("The String " +
					lpString + " does not represent a valid LabelPattern.",e);
		}
    }

    /** Creates an IndexedLabelPattern matching the indexes between both bounds (inclusive). */
    public LabelPatternInterface<IndexedLabel> createIndexedLabelPattern(int lBIVal, int rBIVal)
            throws LabelPatternInterfaceException {
        // For example, bounds 3 and 5 give a pattern matching indexes 3, 4 and 5; 5 and 3 are
        // rejected by the ordering check; 0 and 0 match only index 0.
        if (lBIVal < 0) {
            throw new LabelPatternInterfaceException("Both bounds must be >= 0.  The left bound was " + lBIVal + ".");
        } else if (rBIVal < 0) {
            throw new LabelPatternInterfaceException("Both bounds must be >= 0.  The right bound was " + rBIVal + ".");
        } else if (lBIVal > rBIVal) {
            throw new LabelPatternInterfaceException("The left bound must be <= the right bound.");
        }

        return new IndexedLabelPattern(lBIVal, rBIVal);
    }

    /** {@link laser.alphabetinterface.labelpatterninterface.LabelPatternFactoryInterface.isValidLabelPattern(String)} */
    @Override
    public boolean isValidLabelPattern(String lp) {
        if (lp == null) {
            throw new NullPointerException("The specified String is null.");
        }

        try {
            // Only whether parsing throws matters; exceptions other than
            // LabelPatternInterfaceException are not caught and reach the caller.
            this.createLabelPatternInterface(lp);
            return true;
        } catch (LabelPatternInterfaceException e) {
            return false;
        }
    }
}
