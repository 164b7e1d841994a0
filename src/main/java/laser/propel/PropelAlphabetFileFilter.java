package laser.propel;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/** A file filter so that Swing can filter for Propel specific file types */
public class PropelAlphabetFileFilter extends FileFilter {

	/**
	 * Directories are always accepted so the chooser can navigate. The suffix match is
	 * case-sensitive, so "A.ALP" is rejected.
	 */
	public boolean accept(File f) {

		// if they have right extension (.alp) or are a directory ...
		if (! (((f.getName()).endsWith(".alp")) || (f.isDirectory())    ) )
			return false;
		else
			return true;
	}

	// Must have
	public String getDescription() {
		return new String ("Propel Alphabet files ( .alp)");
	}

}
