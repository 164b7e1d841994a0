package laser.regularexpression.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.List;

import laser.alphabetinterface.AlphabetFactoryInterface;
import laser.alphabetinterface.AlphabetInterface;
import laser.alphabetinterface.AlphabetInterfaceException;
import laser.alphabetinterface.LabelInterface;
import laser.regularexpression.ChoiceNode;
import laser.regularexpression.ConcatenationNode;
import laser.regularexpression.EmptyNode;
import laser.regularexpression.EpsilonNode;
import laser.regularexpression.KleeneStarNode;
import laser.regularexpression.LabelNode;
import laser.regularexpression.RE;
import laser.regularexpression.REException;
import laser.regularexpression.REFactory;
import laser.regularexpression.TreeNode;
import laser.util.InconsistentObjectError;

/**
 * @param <L> <i>Label Type</i> representing the labels of this
 *            regular expression.
 */
public abstract class AbstractRegularExpressions<L extends LabelInterface> {

	/** Separates two names of two binary {@link RE}s. */
	public static final String NAME_SEPARATOR = "-";

	/** Indicates the beginning of a description. */
	public static final String DESCRIPTION_PREFIX = "(";

	/** Separates two descriptions of two binary {@link RE}s. */
	public static final String DESCRIPTION_SEPARATOR = ",";

	/** Indicates the end of a description. */
	public static final String DESCRIPTION_SUFFIX = ")";

	/** The {@link REFactory} to create new {@link RE}s. */
	protected final REFactory<L> reFactory_;

	/** The {@link AlphabetFactoryInterface} from the {@link REFactory}. */
	protected final AlphabetFactoryInterface<L> alphabetFactory_;

	/**
	 * Constructs a {@link AbstractRegularExpressions} with the given
	 * {@link REFactory}.
	 * 
	 * @param reFactory the {@link REFactory} for creating new {@link RE}s
	 * @throws IllegalArgumentException if <code>reFactory</code> is <code>null</code>
	 */
	protected AbstractRegularExpressions(REFactory<L> reFactory) {
		if (reFactory == null) {
			throw new IllegalArgumentException("The REFactory must be non-null.");
		}
		reFactory_ = reFactory;
		// The alphabet factory is taken once here. Every alphabet built by union and concatenation
		// comes from it.
		alphabetFactory_ = reFactory_.getAlphabetFactory();
	}

	/**
	 * Subclasses reject REs of a class they cannot handle. This runs after the null check and
	 * before the factory and well-formedness checks.
	 */
	protected abstract void checkClass(RE<L> alphaspace);

	/**
	 * Check preconditions of {@link RE} for operation to be called.
	 * 
	 * @param alphaspace the checked {@link RE}
	 */
	protected void checkPreconditions(RE<L> alphaspace) {
		if (alphaspace == null) {
			throw new IllegalArgumentException("The given RE must be non-null.");
		}
		checkClass(alphaspace);
		// Factory classes are compared, not instances, so two distinct factories of the same class
		// pass.
		boolean differentREFactories = (reFactory_.getClass()
						!= alphaspace.getFactory().getClass());
		if (differentREFactories) {
			throw new IllegalArgumentException("The REFactory of the given RE must "
							   + "be of class " + reFactory_.getClass() + ".");
		}
		// As in the converter, any non-null problem list, even an empty one, fails the check.
		List<String> wfcProblems = alphaspace.checkWellFormed();
		if (wfcProblems != null) {
			throw new IllegalArgumentException("The given RE must be well-formed: "
							   + wfcProblems);
		}
	}

	/**
	 * Returns the {@link REFactory} to create new {@link RE}s.
	 * 
	 * @return the {@link REFactory} to create new {@link RE}s
	 */
	public REFactory<L> getREFactory() {
		return reFactory_;
	}

	/**
	 * Returns a normalized {@link REPair} of two {@link RE}s.
	 * <p>
	 * By default, no normalization occurs.
	 * 
	 * @param alphaspace1 the potentially unnormalized first {@link RE}
	 * @param alphaspace2 the potentially unnormalized second {@link RE}
	 * @return a normalized {@link REPair} of two {@link RE}s
	 */
	protected REPair<L> normalize(RE<L> alphaspace1, RE<L> alphaspace2) {
		// The default returns the inputs unchanged. Callers use the REs from the returned pair
		// afterwards, never the original arguments.
		return new REPair<L>(alphaspace1, alphaspace2);
	}

	/** Sets the name and the description of the new {@link RE}, derived from the given one and <code>suffix</code>. */
	protected void setREAttributes(RE<L> alphaspace,
				       RE<L> newAlphaspace,
				       String suffix) {
		// If the source has no name, the new name is just the suffix. Example: name "a" with
		// suffix "STAR" gives "a-STAR", and description "x" gives "(x)STAR". A null description
		// leaves the new RE's description as createRE set it.
		if (alphaspace.getName() != null) {
			newAlphaspace.setName(alphaspace.getName() + NAME_SEPARATOR + suffix);
		} else {
			newAlphaspace.setName(suffix);
		}
		if (alphaspace.getDescription() != null) {
			newAlphaspace.setDescription(
				new StringBuffer(DESCRIPTION_PREFIX 
						 + alphaspace.getDescription() 
						 + DESCRIPTION_SUFFIX 
						 + suffix));
		}
	}

	/** Sets the name and the description of the new {@link RE}, derived from the two given ones and <code>suffix</code>. */
	protected void setREAttributes(RE<L> alphaspace1,
				       RE<L> alphaspace2,
				       RE<L> newAlphaspace,
				       String suffix) {
		// Both names must be present, otherwise only the suffix is used. Example: "a" and "b" with
		// "UNION" give "a-b-UNION", and descriptions "x" and "y" give "(x,y)UNION".
		if (alphaspace1.getName() != null
		    && alphaspace2.getName() != null) {
			newAlphaspace.setName(alphaspace1.getName() 
					      + NAME_SEPARATOR
					      + alphaspace2.getName()
					      + NAME_SEPARATOR
					      + suffix);
		} else {
			newAlphaspace.setName(suffix);
		}
		if (alphaspace1.getDescription() != null
		    && alphaspace2.getDescription() != null) {
			newAlphaspace.setDescription(
				new StringBuffer(DESCRIPTION_PREFIX 
						 + alphaspace1.getDescription() 
						 + DESCRIPTION_SEPARATOR 
						 + alphaspace2.getDescription() 
						 + DESCRIPTION_SUFFIX 
						 + suffix));
		}
	}

	/**
	 * Constructs an {@link RE} specifying the concatenation of the
	 * languages specified by the two given {@link RE}s.
	 * <p>
	 * The produced {@link RE} will have the appropriate name
	 * (creating by joining the names of the two given {@link RE}s with
	 * {@link #NAME_SEPARATOR}) and description (joining the descriptions
	 * of the two given {@link RE}s with {@link #DESCRIPTION_SEPARATOR}
	 * and
	 * enclosing them between {@link #DESCRIPTION_PREFIX} and {@link #DESCRIPTION_SUFFIX}).
	 * As a suffix for both, {@link RegularOps#CONCAT} will be
	 * used.
	 * 
	 * @param alphaspace1 the well-formed {@link RE} specifying the first language
	 * @param alphaspace2 the well-formed {@link RE} specifying the second language
	 * @return an {@link RE} specifying the concatenation of the languages
	 *         specified by the two given {@link RE}s
	 * @throws IllegalArgumentException if <code>alphaspace1</code> or
	 *         <code>alphaspace2</code> are <code>null</code>,
	 *         <code>alphaspace1</code> or <code>alphaspace2</code> are
	 *         not well-formed, <code>alphaspace1</code> or
	 *         <code>alphaspace2</code> are not of the required
	 *         class, or the required {@link REFactory} and
	 *         <code>alphaspace1</code> or <code>alphaspace2</code> have
	 *         different {@link REFactory}s
	 * @throws InconsistentObjectError if {@link AlphabetInterface} creation
	 *         based on {@link #alphabetFactory_} fails
	 */
	public RE<L> concatenation(RE<L> alphaspace1,
				   RE<L> alphaspace2) {
		// Both inputs are validated before normalize, so normalize only ever sees non-null,
		// well-formed REs whose factory has the required class.
		checkPreconditions(alphaspace1);
		checkPreconditions(alphaspace2);
		
		REPair<L> normalizedREPair = normalize(alphaspace1, alphaspace2);
		alphaspace1 = normalizedREPair.getRE1();
		alphaspace2 = normalizedREPair.getRE2();

		AlphabetInterface<L> newAlphabet = null;
		try {
			// The new alphabet is built from the first RE's alphabet arguments and then receives
			// both alphabets. The result's alphabet is therefore the union of the two, and the
			// inputs are not the target of addAll.
			newAlphabet = alphabetFactory_.createAlphabetInterface(
				alphabetFactory_.getCreateAlphabetArgs(alphaspace1.getAlphabet()));
		} catch (AlphabetInterfaceException e) {
			// The checked alphabet exception becomes an unchecked error, so callers see no checked
			// exception.
			throw new InconsistentObjectError(alphaspace1, e);
		}
		newAlphabet.addAll(alphaspace1.getAlphabet());
		newAlphabet.addAll(alphaspace2.getAlphabet());
		// The input trees are passed in as they are, without copyTree.
		TreeNode<L> newRegExp = new ConcatenationNode<L>(
			alphaspace1.getRegularExpression(),
			alphaspace2.getRegularExpression());
		// Creation arguments come from the first RE only. The second RE's arguments are ignored.
		Object[] createREArgs = reFactory_.getCreateREArgs(alphaspace1);
		RE<L> newAlphaspace = reFactory_.createRE(newAlphabet, 
		                                          newRegExp, 
		                                          createREArgs);
		setREAttributes(alphaspace1, 
				alphaspace2, 
				newAlphaspace, 
				RegularOps.CONCAT.name());
		return newAlphaspace;
	}

	/**
	 * Constructs an {@link RE} specifying the empty language.
	 * 
	 * @param alphabet the {@link AlphabetInterface} of the resulting {@link RE}
	 * @return an {@link RE} specifying the empty language
	 */
	public RE<L> empty(AlphabetInterface<L> alphabet,
			   Object... createREArgs) {
		TreeNode<L> regexp = new EmptyNode<L>();
		RE<L> newAlphaspace = reFactory_.createRE(alphabet, regexp, createREArgs);
		// No checks are made on alphabet or createREArgs here. The name is the lowercase constant
		// name, "empty".
		newAlphaspace.setName(RegularOps.EMPTY.name().toLowerCase());
		newAlphaspace.setDescription(
			new StringBuffer("This RE specifies the empty language."));
		return newAlphaspace;
	}

	/**
	 * Constructs an {@link RE} specifying the empty string.
	 * 
	 * @param alphabet the {@link AlphabetInterface} of the resulting {@link RE}
	 * @return an {@link RE} specifying the empty string
	 */
	public RE<L> epsilon(AlphabetInterface<L> alphabet,
			     Object... createREArgs) {
		TreeNode<L> regexp = new EpsilonNode<L>();
		RE<L> newAlphaspace = reFactory_.createRE(alphabet, regexp, createREArgs);
		newAlphaspace.setName(RegularOps.EPSILON.name().toLowerCase());
		newAlphaspace.setDescription(
			new StringBuffer("This RE specifies the empty string."));
		return newAlphaspace;
	}

	/**
	 * Constructs an {@link RE} specifying the one-label language containing
	 * the given <code>label</code>.
	 * 
	 * @param label the label of the resulting {@link RE}; it is added
	 *        to <code>alphabet</code>
	 * @param alphabet the {@link AlphabetInterface} of the resulting {@link RE}
	 * @return an {@link RE} specifying the one-label language containing
	 *         the given <code>label</code>
	 */
	public RE<L> label(L label,
			   AlphabetInterface<L> alphabet,
			   Object... createREArgs) {
		// The caller's alphabet is changed in place: the label is added before the RE is built
		// around that same alphabet object.
		alphabet.add(label);
		TreeNode<L> regexp = new LabelNode<L>(label);
		RE<L> newAlphaspace = reFactory_.createRE(alphabet, regexp, createREArgs);
		newAlphaspace.setName(label.toString());
		newAlphaspace.setDescription(
			new StringBuffer(
				"This RE specifies the "
				+ RegularOps.LABEL.name().toLowerCase()
				+ label.toString() + "."));
		return newAlphaspace;
	}

	/**
	 * Constructs an {@link RE} specifying the closure of the language
	 * specified by the given {@link RE}.
	 * <p>
	 * The produced {@link RE} will have the appropriate name
	 * (creating by joining the name of the given {@link RE} with
	 * {@link #NAME_SEPARATOR}) and description (enclosing the description
	 * of the given {@link RE} between {@link #DESCRIPTION_PREFIX} and
	 * {@link #DESCRIPTION_SUFFIX}).
	 * As a suffix for both, {@link RegularOps#STAR} will be
	 * used.
	 * 
	 * @param alphaspace the well-formed {@link RE} specifying the language
	 *        to be transitively closed
	 * @return an {@link RE} specifying the closure of the language
	 * specified by the given {@link RE}
	 * @throws IllegalArgumentException if <code>alphaspace</code> is
	 *         <code>null</code>, is not well-formed, or is not of the
	 *         required class
	 */
	public RE<L> star(RE<L> alphaspace) {
		checkPreconditions(alphaspace);
		
		// Unlike union and concatenation, star reuses the input's alphabet object instead of
		// building a new one. Arguments come from the input's own factory, whose class matches
		// reFactory_ after the check.
		AlphabetInterface<L> alphabet = alphaspace.getAlphabet();
		TreeNode<L> newRegExp = new KleeneStarNode<L>(
			alphaspace.getRegularExpression());
		RE<L> newAlphaspace = reFactory_.createRE(
			alphabet,
			newRegExp,
			alphaspace.getFactory().getCreateREArgs(alphaspace));
		setREAttributes(alphaspace, newAlphaspace, RegularOps.STAR.name());
		return newAlphaspace;
	}

	/**
	 * Constructs an {@link RE} specifying the union of the languages
	 * specified by the two given {@link RE}s.
	 * <p>
	 * The produced {@link RE} will have the appropriate name
	 * (creating by joining the names of the two given {@link RE}s with
	 * {@link #NAME_SEPARATOR}) and description (joining the descriptions
	 * of the two given {@link RE}s with {@link #DESCRIPTION_SEPARATOR}
	 * and
	 * enclosing them between {@link #DESCRIPTION_PREFIX} and {@link #DESCRIPTION_SUFFIX}).
	 * As a suffix for both, {@link RegularOps#UNION} will be
	 * used.
	 * 
	 * @param alphaspace1 the well-formed {@link RE} specifying the first language
	 * @param alphaspace2 the well-formed {@link RE} specifying the second language
	 * @return an {@link RE} specifying the union of the languages
	 *         specified by the two given {@link RE}s
	 * @throws IllegalArgumentException if <code>alphaspace1</code> or
	 *         <code>alphaspace2</code> are <code>null</code>,
	 *         <code>alphaspace1</code> or <code>alphaspace2</code> are
	 *         not well-formed, <code>alphaspace1</code> or
	 *         <code>alphaspace2</code> are not of the required
	 *         class, or the required {@link REFactory} and
	 *         <code>alphaspace1</code> or <code>alphaspace2</code> have
	 *         different {@link REFactory}s
	 * @throws InconsistentObjectError if {@link AlphabetInterface} creation
	 *         based on {@link #alphabetFactory_} fails
	 */
	public RE<L> union(RE<L> alphaspace1,
			   RE<L> alphaspace2) {
		checkPreconditions(alphaspace1);
		checkPreconditions(alphaspace2);
		
		REPair<L> normalizedREPair = normalize(alphaspace1, alphaspace2);
		alphaspace1 = normalizedREPair.getRE1();
		alphaspace2 = normalizedREPair.getRE2();

		AlphabetInterface<L> newAlphabet = null;
		try {
			newAlphabet = alphabetFactory_.createAlphabetInterface(
				alphabetFactory_.getCreateAlphabetArgs(alphaspace1.getAlphabet()));
		} catch (AlphabetInterfaceException e) {
			throw new InconsistentObjectError(alphaspace1, e);
		}
		newAlphabet.addAll(alphaspace1.getAlphabet());
		newAlphabet.addAll(alphaspace2.getAlphabet());
		// Same construction as concatenation, but with a choice node and the suffix "UNION".
		TreeNode<L> newRegExp = new ChoiceNode<L>(
			alphaspace1.getRegularExpression(),
			alphaspace2.getRegularExpression());
		Object[] createREArgs = reFactory_.getCreateREArgs(alphaspace1);
		RE<L> newAlphaspace = reFactory_.createRE(newAlphabet, 
		                                          newRegExp, 
		                                          createREArgs);
		setREAttributes(alphaspace1, 
				alphaspace2, 
				newAlphaspace, 
				RegularOps.UNION.name());
		return newAlphaspace;
	}

	/**
	 * Converts an extended {@link RE} into an {@link RE} without
	 * extended operations.
	 * 
	 * @param ere the extended {@link RE} to be converted
	 * @throws IllegalArgumentException if <code>ere</code> is
	 *         <code>null</code>, is not well-formed, or is not of the
	 *         required class 
	 * @return an {@link RE} without extended operations
	 */
	public RE<L> convertExtendedREtoRE(RE<L> ere) throws REException {
		checkPreconditions(ere);
		
		// A fresh converter is created for each call, so no converter state is shared between
		// calls.
		return (new ExtendedREToREConverter<L>(reFactory_)).convert(ere);
	}

	/**
	 * Simplifies the given {@link RE}.
	 * 
	 * @param ere the {@link RE} to be simplified
	 * @throws IllegalArgumentException if <code>ere</code> is
	 *         <code>null</code>, is not well-formed, or is not of the
	 *         required class 
	 * @return a simplified {@link RE}
	 */
	public RE<L> simplify(RE<L> ere) throws REException {
		checkPreconditions(ere);
		
		return (new RESimplifier<L>(reFactory_)).simplify(ere);
	}

	/**
	 * Parses the given <code>statefile</code> and returns the resulting
	 * {@link RE}.
	 * 
	 * @param statefile the {@link File} to be parsed
	 * @return the {@link RE} parsed from <code>statefile</code>
	 * @throws IOException if an input or output exception occurs
	 * @throws REException if a class-specific error occurs
	 */
	public RE<L> read(File statefile) throws IOException, REException {
		BufferedReader bufferedReader =
			new BufferedReader(new FileReader(statefile));
		try {
			return read(bufferedReader);
		} finally {
			// The reader is closed even when parsing throws.
			bufferedReader.close();
		}
	}
	
	/**
	 * Parses the RE representation from the given {@link Reader} and
	 * returns it.
	 * 
	 * @param reader the {@link Reader} containing the RE to parse
	 * @return the parsed RE
	 * @throws IOException if an input or output exception occurs
	 * @throws REException if a class-specific error occurs
	 */
	public abstract RE<L> read(Reader reader) throws IOException, REException;

	/**
	 * Serializes the given {@link RE} in <code>statefile</code>.
	 * 
	 * @param alphaspace the serialized {@link RE}
	 * @param statefile the output File
	 * @throws IOException if an input or output exception occurs
	 * @throws REException if a class-specific error occurs
	 * @throws IllegalArgumentException if <code>alphaspace</code> is
	 *         <code>null</code>, <code>alphaspace</code> is not
	 *         well-formed, <code>alphaspace</code> is not of the
	 *         required class, or <code>statefile</code> is
	 *         <code>null</code>
	 */
	public void write(RE<L> alphaspace,
			  File statefile) throws IOException, REException {
		// The arguments are validated before the file is opened, so an invalid RE never creates or
		// truncates statefile.
		checkPreconditions(alphaspace);
		if (statefile == null) {
			throw new IllegalArgumentException("The given output File must be non-null.");
		}

		BufferedWriter bufferedWriter =
			new BufferedWriter(new FileWriter(statefile));
		try {
			write(alphaspace, bufferedWriter);
		} finally {
			// Closing flushes the buffered output. It also runs when write throws, so the file may
			// be left partly written.
			bufferedWriter.close();
		}
	}

	/**
	 * Serializes the <code>alphaspace</code> representation to the given
	 * {@link Writer}.
	 * 
	 * @param alphaspace the {@link RE} to write
	 * @param writer the {@link Writer} used to format the serialization
	 * @throws IOException if an input or output exception occurs
	 * @throws REException if a class-specific error occurs
	 */
	public abstract void write(RE<L> alphaspace,
				   Writer writer) throws IOException, REException;
}
