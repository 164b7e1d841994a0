package laser.propel.decisiontree.view;

import laser.propel.gui.TriangleIcon;

/**
 * An icon of size 0 that draws nothing: a triangle with no points.
 */
public class BlankIcon extends TriangleIcon {

	public BlankIcon() {
		super(-1);
	}
}
