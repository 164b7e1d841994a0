package laser.regularexpression;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Writer;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.Stack;

import laser.alphabetinterface.AlphabetInterface;
import laser.alphabetinterface.AlphabetInterfaceException;
import laser.alphabetinterface.LabelInterface;
import laser.artifactinterface.ArtifactInterface;
import laser.util.InconsistentObjectError;
import laser.util.PersistentException;
import laser.util.VisualizableException;

/**
 * A regular expression over an alphabet. It is made up of the following parts:
 * <br>
 * 
 * <DL>
 * 
 * <DT><I> Name </I>
 * <DD> May be null.
 * 
 * <DT><I> Description </I>
 * <DD> May be null.
 * 
 * <DT><I> Alphabet </I>
 * <DD> A set of alphabet symbols. The alphabet may be empty.
 * 
 * <DT><I> Regular Expression </I>
 * <DD> A tree of nodes; every label it uses must be contained in the
 * alphabet.
 * 
 * </DL>
 * 
 */
public class RE<L extends LabelInterface> implements ArtifactInterface, Cloneable {

	private static final long serialVersionUID = 3258135747591811382L;

	/* Static constants */
	static final public String LS = System.getProperty("line.separator", "\n");

	/* Instance fields */
	private REFactory<L> reFactory_;

	/* Instance composite fields. */
	private String name_;
	private StringBuffer description_;
	private final AlphabetInterface<L> alphabet_;
	private final TreeNode<L> re_;
	
	protected RE(REFactory<L> reFactory, AlphabetInterface<L> alphabet, TreeNode<L> re) {

		if (reFactory == null) {
			throw new IllegalArgumentException("The RE factory must be non-null.");
		}
		if (alphabet == null) {
			throw new IllegalArgumentException("The alphabet must be non-null.");
		}
		if (re == null) {
			throw new IllegalArgumentException("The RE must be non-null.");
		}
		
		this.reFactory_ = reFactory;
		
		/* Save an unmodifiable and equivalent copy of argument. */
		AlphabetInterface<L> localAlphabet = null;
		try {
			localAlphabet = this.reFactory_.getAlphabetFactory().createAlphabetInterface(this.reFactory_.getAlphabetFactory().getCreateAlphabetArgs(alphabet));
			localAlphabet.addAll(alphabet);
		} catch (AlphabetInterfaceException aie) {
			/* Wrap and rethrow as an inconsistency error. */
			throw new InconsistentObjectError(alphabet, aie);
		}
		this.alphabet_ = localAlphabet.unmodifiableAlphabet(localAlphabet);

		
		/*
		 * Save a copy of argument. Individual labels are shared, not copied.
		 */
		this.re_ = re.copyTree();
		
		/* Make sure the RE has been built from the given alphabet. */
		Set<L> undefLabels = new LinkedHashSet<L>();
		for(TreeNode<L> node : getUniqueTerms()){
			for(L label: node.getLabelsUsed()){
				if(!this.alphabet_.contains(label)){
					undefLabels.add(label);
				}
			}
		}
		if(!undefLabels.isEmpty()){
			throw new IllegalArgumentException("The regular expression uses labels, " + undefLabels + ", that are not contained in the alphabet, " + this.alphabet_ + ".");
		}
	}

	public REFactory<L> getFactory() {
		return this.reFactory_;
	}

	/**
	 * Checks this RE for semantic errors.
	 * 
	 * @return - Currently always null; no checks are performed.
	 */
	public List<String> checkWellFormed() {
		List<String> errors = null;
		return errors;
	}

	public String getName() {
		return this.name_;
	}

	public void setName(String name) {
		this.name_ = name;
	}

	public StringBuffer getDescription() {
		if (this.description_ == null) {
			return this.description_;
		}
		return new StringBuffer(this.description_);
	}

	public void setDescription(StringBuffer description) {
		if (description != null) {
			/*
			 * Save a copy of our own to prevent modifications from outside of
			 * this object
			 */
			description = new StringBuffer(description);
		}
		this.description_ = description;
	}

	public AlphabetInterface<L> getAlphabet() {
		/*
		 * The stored alphabet is unmodifiable, so it is returned directly.
		 */
		return this.alphabet_;
	}

	public TreeNode<L> getRegularExpression() {
		return this.re_;
	}

	public Set<TreeNode<L>> getUniqueTerms() {
		Stack<TreeNode<L>> todo = new Stack<TreeNode<L>>();
		Set<TreeNode<L>> result = new LinkedHashSet<TreeNode<L>>();
		todo.add(getRegularExpression());
		result.add(getRegularExpression());
		// Do a pre-order traversal of the regular expression
		while (!todo.isEmpty()) {
			TreeNode<L> currNode = todo.pop();
			for (TreeNode<L> currChild : currNode.getChildren()) {
				if (!result.contains(currChild)) {
					todo.add(currChild);
					result.add(currChild);
				}
			}
		}

		return result;
	}

	/**
	 * @return <strong> True </strong> Iff the regular expression has at least
	 *         one operator that is not one of the core operators (empty,
	 *         epsilon, label, choice, concatenation, Kleene star).
	 */
	public boolean isExtendedRE() {
		Stack<TreeNode<L>> todo = new Stack<TreeNode<L>>();
		Set<TreeNode<L>> result = new LinkedHashSet<TreeNode<L>>();
		todo.add(getRegularExpression());
		result.add(getRegularExpression());
		// Do a pre-order traversal of the regular expression
		while (!todo.isEmpty()) {
			TreeNode<L> currNode = todo.pop();
			if(!(currNode instanceof EmptyNode
					|| currNode instanceof EpsilonNode
					|| currNode instanceof LabelNode
					|| currNode instanceof ChoiceNode
					|| currNode instanceof ConcatenationNode
					|| currNode instanceof KleeneStarNode)){
				return true; //Found an operator that is not a core operator.
			}
			for (TreeNode<L> currChild : currNode.getChildren()) {
				if (!result.contains(currChild)) {
					todo.add(currChild);
					result.add(currChild);
				}
			}
		}

		return false; //Only core operators are used.
	}

	/**
	 * @return The standard file extension for the visualization of this
	 *         artifact.
	 */
	public String getVisExtension() {
		return ".txt";
	}

	/**
	 * Saves a text file containing this RE's toString output.
	 * 
	 * @param fileName
	 *            - The file name to write to. If it does not have the
	 *            standard extension (as specified by <em>
	 *            getVisExtension()</em>), it is added. An existing file with
	 *            this name is overwritten.
	 * @throws IOException
	 *             - If there is a problem writing to the file.
	 * @throws VisualizableException
	 *             - If a problem occurs during visualization.
	 */
	public void visualize(String fileName) throws IOException,
		VisualizableException {
		if (fileName == null) {
			throw new IllegalArgumentException("The file name must be non-null.");
		}
		/* Make sure the file name ends with the proper sequence of characters. */
		if (!fileName.endsWith(getVisExtension())) {
			fileName = fileName + getVisExtension();
		}

		BufferedWriter writer = new BufferedWriter(new FileWriter(fileName));
		try {
			visualize(writer);
		} finally {
			writer.close();
		}
	}

	/**
	 * Like visualize(String fileName), but writes to the given writer.
	 * 
	 * @param writer
	 *            - Output for the RE's toString output. <em>writer</em> is
	 *            not flushed or closed by this method.
	 * @throws IOException
	 *             - If there is a problem writing to <em>writer</em>.
	 * @throws VisualizableException
	 *             - If a problem occurs during visualization.
	 */
	public void visualize(Writer writer) throws IOException, VisualizableException {
		if (writer == null) {
			throw new IllegalArgumentException("The Writer must be non-null.");
		}

		writer.write(toString());
	}

	/**
	 * Reads a serialized RE from the file with name
	 * <code><strong>fileName</strong></code>.
	 * 
	 * @param fileName
	 *            - File to read the RE from.
	 * @return - The RE stored in the file.
	 * @throws PersistentException
	 *             - If the file does not contain a readable RE.
	 * @throws IOException
	 *             - If there is a problem reading the given file.
	 */
	public static RE readPersistent(String fileName)
		throws IOException, PersistentException {
		if (fileName == null) {
			throw new IllegalArgumentException(
				"The given file name must be non-null.");
		}

		BufferedInputStream input =
			new BufferedInputStream(new FileInputStream(fileName));
		try {
			return readPersistent(input);
		} finally {
			input.close();
		}
	}

	/**
	 * @param iin
	 *            - Input stream to read the serialized RE from.
	 * @return - The RE stored in the stream.
	 * @throws IOException
	 *             - If there is a problem reading from <em> iin</em>.
	 * @throws PersistentException
	 *             - If the object read is not an RE or its class cannot be
	 *             found.
	 */
	public static RE readPersistent(InputStream iin)
		throws IOException, PersistentException {
		if (iin == null) {
			throw new IllegalArgumentException("The given InputStream must be non-null.");
		}
		ObjectInputStream ois = null;

		ois = new ObjectInputStream(iin);
		Object obj = null;

		try {
			obj = ois.readObject();
		} catch (ClassNotFoundException cnfe) {
			throw new PersistentException(cnfe.getMessage(), cnfe);
		}

		if (!(obj instanceof RE)) {
			throw new PersistentException("The Object read was not an RE; it was a(n) " + (obj == null ? "null" : obj.getClass().getName()) + ".");
		}
		return (RE) obj;
	}

	/**
	 * Persistently saves this RE to the file with the given name.
	 * 
	 * @param fileName
	 *            - File to store this RE in. An existing file with this name
	 *            is replaced.
	 * @throws IOException
	 *             - If there is a problem writing to the given file.
	 * @throws PersistentException
	 *             - If there is a problem saving the given file.
	 */
	public void writePersistent(String fileName)
		throws IOException, PersistentException {
		if (fileName == null) {
			throw new IllegalArgumentException("The file name must be non-null.");
		}
		BufferedOutputStream output =
			new BufferedOutputStream(new FileOutputStream(fileName));
		try {
			writePersistent(output);
		} finally {
			output.close();
		}
	}

	/**
	 * @param oout
	 *            - Where the RE will be written to.
	 * @throws IOException
	 *             - If there is a problem writing to <em> oout</em>.
	 * @throws PersistentException
	 *             - If there is a problem saving this RE.
	 */
	public void writePersistent(OutputStream oout)
		throws IOException, PersistentException {
		if (oout == null) {
			throw new IllegalArgumentException("The OutputStream must be non-null.");
		}
		new ObjectOutputStream(oout).writeObject(this);
	}

	@Override
	public RE<L> clone() {
		RE<L> copyRE = getFactory().createRE(
				getAlphabet(),
				getRegularExpression(),
				getFactory().getCreateREArgs(this));
		copyRE.setName(this.getName());
		copyRE.setDescription(getDescription());
		return copyRE;
	}

	/**
	 * @return - A String representation of this object listing its name,
	 *         description, alphabet and regular expression.
	 */
	@Override
	public String toString() {
		//Build output result
		String result = "";
		//1) name:
		if (getName() != null) {
			result += "Name: " + getName() + LS;
		}
		if (getDescription() != null) {
			result += "Description:" + LS + "\t" + getDescription() + LS;
		}
		result += "Alphabet:" + LS + "\t" + getAlphabet()
			+ LS + "RegularExpression:" + LS + "\t" + getRegularExpression() + LS;

		return result;
	}

}
