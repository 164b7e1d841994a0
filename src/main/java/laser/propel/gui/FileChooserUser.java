package laser.propel.gui;

import java.io.File;

/**
 * Something that works on a file the user picks in one of the file choosers of
 * {@link PropelGUIUtils}: the chooser hands the chosen file to {@link #usesFileChooser(File)}.
 */
public interface FileChooserUser {

	/**
	 * Called with the file the user approved in the chooser.
	 *
	 * @param f the chosen file
	 * @throws Exception when the file cannot be used
	 */
	public void usesFileChooser(File f) throws Exception;
}
