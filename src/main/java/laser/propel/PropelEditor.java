/*
 * Starts the application behind a splash screen: main shows the splash image if it is on the
 * classpath and runs PropelMain.main by reflection. It then keeps the splash up for about 2.2
 * seconds before disposing of it.
 */
package laser.propel;

import java.awt.Frame;
import java.awt.Toolkit;
import java.net.URL;

import laser.propel.gui.SplashWindow;

/**
 * Entry point that shows the splash screen and starts PropelMain by
 * reflection.
 */
public class PropelEditor
{
	public static void main(String args[])
	{
		Frame f = null;
		
		URL propelTitleURL = PropelEditor.class.getResource("/laser/propel/images/propelSplash.png");
		if (propelTitleURL != null) {
		    f = SplashWindow.splash(Toolkit.getDefaultToolkit().createImage(propelTitleURL));
		} else {
		    System.err.println("Splash image not found");
		}
		
		try {
	        // Any failure, including a missing class or method, prints its trace and exits with
	        // status 10.
	        Class.forName("laser.propel.PropelMain").getMethod("main", new Class[] {String[].class})
	            .invoke(null, new Object[] {args});  
		} catch (Throwable e) {
			e.printStackTrace();
			System.err.flush();
			System.exit(10);
		}
		
		try {
			Thread.sleep(2200);                 // 2200 milliseconds
		 }
		 catch(InterruptedException ie){}
		if (f != null) {
			f.dispose();
		}
	}
}
