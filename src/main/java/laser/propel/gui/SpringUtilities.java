package laser.propel.gui;

import java.awt.Container;

import javax.swing.Spring;
import javax.swing.SpringLayout;

/**
 * Layout helper for panels with a {@link SpringLayout}.
 */
public final class SpringUtilities {

	private SpringUtilities() {
	}

	/**
	 * Lays the first rows * cols components of parent out as a grid, row by row. Each column is as
	 * wide as its widest component and each row as high as its highest one; the grid starts at
	 * (initialX, initialY) and keeps xPad between columns and yPad between rows. The parent is sized
	 * to hold the grid plus one pad on the right and the bottom.
	 *
	 * @param parent a container whose layout is a SpringLayout
	 * @param rows the number of rows
	 * @param cols the number of columns
	 * @param initialX the x of the first column
	 * @param initialY the y of the first row
	 * @param xPad the space after each column
	 * @param yPad the space after each row
	 */
	public static void makeCompactGrid(Container parent, int rows, int cols,
			int initialX, int initialY, int xPad, int yPad) {
		SpringLayout layout = (SpringLayout)parent.getLayout();

		Spring x = Spring.constant(initialX);
		for (int c = 0; c < cols; c++) {
			Spring width = Spring.constant(0);
			for (int r = 0; r < rows; r++) {
				width = Spring.max(width, getConstraintsForCell(r, c, parent, cols).getWidth());
			}
			for (int r = 0; r < rows; r++) {
				SpringLayout.Constraints cell = getConstraintsForCell(r, c, parent, cols);
				cell.setX(x);
				cell.setWidth(width);
			}
			x = Spring.sum(x, Spring.sum(width, Spring.constant(xPad)));
		}

		Spring y = Spring.constant(initialY);
		for (int r = 0; r < rows; r++) {
			Spring height = Spring.constant(0);
			for (int c = 0; c < cols; c++) {
				height = Spring.max(height, getConstraintsForCell(r, c, parent, cols).getHeight());
			}
			for (int c = 0; c < cols; c++) {
				SpringLayout.Constraints cell = getConstraintsForCell(r, c, parent, cols);
				cell.setY(y);
				cell.setHeight(height);
			}
			y = Spring.sum(y, Spring.sum(height, Spring.constant(yPad)));
		}

		SpringLayout.Constraints parentConstraints = layout.getConstraints(parent);
		parentConstraints.setConstraint(SpringLayout.EAST, x);
		parentConstraints.setConstraint(SpringLayout.SOUTH, y);
	}

	/**
	 * The constraints of the component in the given row and column.
	 */
	private static SpringLayout.Constraints getConstraintsForCell(int row, int col,
			Container parent, int cols) {
		SpringLayout layout = (SpringLayout)parent.getLayout();
		return layout.getConstraints(parent.getComponent(row * cols + col));
	}
}
