/*
 * Draws a small filled black triangle as a Swing icon, pointing right or down, with its size taken
 * from the polygon's bounds.
 */
package laser.propel.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Polygon;

import javax.swing.Icon;

public class TriangleIcon extends Polygon implements Icon {

    public static int RIGHT = 0;
    public static int DOWN = 1;

    /**
     * Any direction other than RIGHT or DOWN adds no points, so the icon reports zero width and
     * height.
     */
    public TriangleIcon(int direction) {

        // RIGHT spans 8 wide by 12 high; DOWN spans 12 wide by 8 high.
        if (direction == RIGHT) {
            this.addPoint(0, 0);
            this.addPoint(0, 12);
            this.addPoint(8, 6);
        } else if (direction == DOWN) {
            this.addPoint(0, 0);
            this.addPoint(12, 0);
            this.addPoint(6, 8);
        }
    }
    
    public int getIconHeight() {
        return this.getBounds().height;
    }

    public int getIconWidth() {
        return this.getBounds().width;
    }

    public void paintIcon(Component c, Graphics g, int x, int y) {
        g.translate(x-8, y);
        g.setColor(Color.black);
        g.fillPolygon(this);
        // Undoes the earlier shift so the caller's Graphics origin is restored.
        g.translate(-x+8, -y);
    }
}
