package laser.propel.environment;

import java.awt.Color;
import java.awt.Font;

/**
 *  This class contains final static constants for use in Propel 
 *  , such as default colors, version, and so forth.  This
 *  may be accessed statically
 *  from anywhere in the application.
 */
public class Constants
{
    /**
     *  This is the version of Propel that this Constants 
     *  file goes with.
     */
    public static final String version = "1.6.0";

    /**
     *  Colors for text and components in their various states.
     */
    public static final Color normal = Color.black;
    /**
     * Undecided and decidedExist are both blue, so color alone cannot tell them apart.
     */
    public static final Color undecided = Color.blue;
    public static final Color decidedExist = Color.blue;
    public static final Color decidedNotExistVisible 
        = Color.lightGray;
    /**
     *  the background is the disappearance color as well.
     */
    public static final Color background = Color.white;
    /**
     * Invisible means drawn in the background color, so changing background also changes this.
     */
    public static final Color decidedNotExistInvisible = background;
    public static final Color uneditableText = Color.black;
    public static final Color formalParameter = Color.blue;
    public static final Color timeLine = Color.black;
    public static final Color scopeLine = Color.red;
 
    /**
     *  Color to use to indicate an exception.
     */
    public static final Color exceptionState = Color.red;
 

    /**
     *  The default font used for the Propel application.
     */
    public static final Font defaultFont
        = new Font ("Dialog", Font.PLAIN, 12);

    /**
     * Default size of PVWframe
     */
    public static final int PVWdefaultWidth = 810;
    /**
     * Default PVW frame size is 810 by 293.
     */
    public static final int PVWdefaultHeight = 293;

    /**
     *  The logical "not" symbol.
     */
    public static final char not = '\u00ac';

    /**
     *  The degree symbol.
     */
    public static final char period = '\u00B0';

    /**
     * Read once, when the class loads, from the platform's line separator.
     */
    public static final String newline =
        System.getProperty ("line.separator");

    /**
     *  Hex string of the color used for markup text.
     */
    public static final String textMarkupColor = "0000ff";

    /**
     *  Hex string of the color used for non-markup text.
     */
    public static final String textNonMarkupColor = "000000";

    /**
     *  Hex string of the inverse of the non-markup text color.
     */
    public static final String invertedTextNonMarkupColor = "ffffff";

    /**
     *  Width used to stagger states on the screen.
     */
    public static final int stateStaggerWidth = 250;

    /**
     *  bullet
     */
    public static final String DNLBullet = "\u2022";
    /**
     * html open and close tags
     */
    public static final String DNLhtmlOpen = "<html>";
    /**
     * Meant to close text opened with DNLhtmlOpen.
     */
    public static final String DNLhtmlClose = "</html>";
    /**
     * bullet followed by space
     */
    public static final String DNLBulletSpace = "\u2022 ";
    /**
     *  line break and indent for text
     */
    public static final String DNLbrText = "<br>&nbsp;&nbsp;&nbsp;";
    /**
     *  line break and indent for FPs
     */
    public static final String DNLbrFPs = "<br>&nbsp;&nbsp;";
    /**
     *  blank line
     */
    public static final String DNLtwobrs = "<br><br>";
}
