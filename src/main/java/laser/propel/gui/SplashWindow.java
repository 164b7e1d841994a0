package laser.propel.gui;

import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Window;

/**
 * Borderless window that shows the splash image in the middle of the screen while the editor
 * starts. It is owned by an invisible frame; disposing that frame closes it.
 */
public class SplashWindow extends Window {

	private static final long serialVersionUID = 1L;

	private Image image;

	private SplashWindow(Frame owner, Image splashImage) {
		super(owner);
		image = splashImage;
		// wait until the image is loaded, so the window gets its size
		MediaTracker tracker = new MediaTracker(this);
		tracker.addImage(image, 0);
		try {
			tracker.waitForID(0);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		setSize(Math.max(image.getWidth(this), 1), Math.max(image.getHeight(this), 1));
		setLocationRelativeTo(null);
	}

	@Override
	public void paint(Graphics g) {
		g.drawImage(image, 0, 0, this);
	}

	/**
	 * Shows the image in a splash window.
	 *
	 * @param image the splash image
	 * @return the invisible frame that owns the splash window; dispose it to close the splash.
	 *     null, with nothing shown, when there is no screen (headless).
	 */
	public static Frame splash(Image image) {
		if (GraphicsEnvironment.isHeadless()) {
			return null;
		}
		Frame owner = new Frame();
		new SplashWindow(owner, image).setVisible(true);
		return owner;
	}
}
