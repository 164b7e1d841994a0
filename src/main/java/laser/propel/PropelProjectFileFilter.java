package laser.propel;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/** A file filter so that Swing can filter for Propel specific file types */
public class PropelProjectFileFilter extends FileFilter {

	/**
	 * Directories are always accepted for navigation. The match is case-sensitive, and ".pro"
	 * files are not matched.
	 */
	public boolean accept(File f) {

		// if they have right extension (.prop) or are a directory ...
		if (! (((f.getName()).endsWith(".prop")) || (f.isDirectory())    ) )
			return false;
		else
			return true;
	}

	// Must have
	public String getDescription() {
		return new String ("Propel Project files ( .prop)");
	}

}
