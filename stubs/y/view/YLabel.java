// Stand-in for the graph library, written from the project's callers.
package y.view;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * A text of one or more lines drawn near a node or an edge. Its model says where: the free model
 * (4) puts its upper-left corner at its offset from an anchor, the others place it by themselves.
 */
public abstract class YLabel {
  static final byte FREE = 4;
  private static final Font FONT = new Font("Dialog", Font.PLAIN, 12);
  private static final FontRenderContext FRC = new FontRenderContext(null, true, true);

  String text = "";
  private Color textColor = Color.BLACK;
  private boolean visible = true;
  double offsetX;
  double offsetY;
  byte model;
  private byte alignment;

  public String getText() {
    return text;
  }

  public void setText(String text) {
    this.text = text;
  }

  public void setTextColor(Color color) {
    textColor = color;
  }

  public boolean isVisible() {
    return visible;
  }

  public void setVisible(boolean visible) {
    this.visible = visible;
  }

  public void setOffset(double x, double y) {
    offsetX = x;
    offsetY = y;
  }

  public void setModel(byte model) {
    this.model = model;
  }

  /**
   * How the lines are aligned: 0 centred, 1 left, 2 right.
   */
  public void setAlignment(byte alignment) {
    this.alignment = alignment;
  }

  public String toString() {
    return text;
  }

  /**
   * The upper-left corner, as the model places the label.
   */
  abstract Point2D getLocation();

  private String[] lines() {
    return text.split("\r\n|\r|\n", -1);
  }

  private static double lineHeight() {
    return FONT.getLineMetrics("", FRC).getHeight();
  }

  private static double width(String line) {
    return FONT.getStringBounds(line, FRC).getWidth();
  }

  double getWidth() {
    double w = 0;
    for (String line : lines()) {
      w = Math.max(w, width(line));
    }
    return w;
  }

  double getHeight() {
    return lines().length * lineHeight();
  }

  Rectangle2D getBox() {
    Point2D p = getLocation();
    return new Rectangle2D.Double(p.getX(), p.getY(), getWidth(), getHeight());
  }

  void paint(Graphics2D g) {
    if (!visible) {
      return;
    }
    Point2D p = getLocation();
    double w = getWidth();
    float ascent = FONT.getLineMetrics("", FRC).getAscent();
    g.setFont(FONT);
    g.setColor(textColor);
    String[] lines = lines();
    for (int i = 0; i < lines.length; i++) {
      double space = w - width(lines[i]);
      double x = p.getX() + (alignment == 0 ? space / 2 : alignment == 2 ? space : 0);
      g.drawString(lines[i], (float) x, (float) (p.getY() + ascent + i * lineHeight()));
    }
  }
}
