package laser.propel;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/** A file filter so that Swing can filter for Propel specific file types */
public class PropelPropertyFileFilter extends FileFilter {

	/**
	 * Directories are always accepted. The suffix is exact and case-sensitive, so "a.prop" is not
	 * matched here.
	 */
	public boolean accept(File f) {

		// if they have right extension (.pro) or are a directory ...
		if (! (((f.getName()).endsWith(".pro")) || (f.isDirectory())    ) )
			return false;
		else
			return true;
	}

	// Must have
	public String getDescription() {
		return new String ("Propel Property files ( .pro)");
	}

}
