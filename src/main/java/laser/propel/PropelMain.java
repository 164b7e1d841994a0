package laser.propel;

/**
 * This class is the main entry point for Propel.  It handles creating the main
 * Propel GUI (RootFrame).
 */

public class PropelMain {

    public static RootFrame rootFrame;
    
	public static void main(String [] args)
	{  
	    rootFrame = RootFrame.createRootFrame();
	}
	
	/**
	 * Called from the Exit menu item, only after the close check has passed.
	 */
	static void exit() {
		System.exit(0);
	}
}
