package laser.propel.gui.test;

import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.awt.Window;
import java.net.URL;

import javax.imageio.ImageIO;

import junit.framework.TestCase;
import laser.propel.gui.SplashWindow;

/**
 * The splash PropelEditor shows while the editor starts.
 */
public class SplashWindowTest extends TestCase {

	public void testSplashShowsTheImageUntilItsFrameIsDisposed() throws Exception {
		URL url = SplashWindow.class.getResource("/laser/propel/images/propelSplash.png");
		Frame owner = SplashWindow.splash(Toolkit.getDefaultToolkit().createImage(url));
		if (GraphicsEnvironment.isHeadless()) {
			// no screen: nothing is shown and PropelEditor goes on without a splash
			assertNull(owner);
			return;
		}
		Window splash = owner.getOwnedWindows()[0];
		assertTrue(splash.isShowing());
		assertEquals(ImageIO.read(url).getWidth(), splash.getWidth());
		owner.dispose();
		assertFalse(splash.isDisplayable());
	}
}
