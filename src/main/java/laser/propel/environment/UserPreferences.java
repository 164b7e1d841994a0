package laser.propel.environment;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;

/**
 *  This class manages the user's Propel preferences, such as whether 
 *  particular dialogs will be shown.
 */
public class UserPreferences
{

    private static Properties preferences;
    private static Properties defaults;
    /**
     * The ".propel" file in the user's home directory, fixed when the class loads.
     */
    private static File propertiesFile = new File (System.getProperty("user.home") 
                                                   + System.getProperty("file.separator")
                                                   + ".propel");
    private UserPreferences()
    {
    }

    /**
     *  Initializes the user preferences file
     */
    public static void initialize()
    {
        // Defaults must exist first, because loading copies every default key.
        initializeDefaults();
        getCurrentPreferences();
    }

    /**
     *  Initializes the default Properties.  This assigns the actual 
     *  default values for user preferences.
     */
    private static void initializeDefaults()
    {
        defaults = new Properties();
        defaults.setProperty ("showChangeWarningDialog", "true");
        defaults.setProperty ("showFPAssociationWarningDialog", "true");
    }

    /**
     *  If the preferences, held in the static variable
     *  preferences, are initialized, then this just
     *  returns them.  If not, then it initializes them based on the
     *  user's .propel file, and then returns them.
     *
     *  @return the user preferences
     */
    private static Properties getCurrentPreferences()
    {
        // Loads only once; later calls return the in-memory values until reset replaces them.
        if (preferences == null) 
        {
            // Defaults serve as fallback and are also copied in as real entries, because
            // Properties.store writes only real entries and not fallback defaults.
            preferences = new Properties (defaults);
            
            // Copy the default values into the new preferences.
            for (Enumeration<?> ds = defaults.propertyNames(); 
                 ds.hasMoreElements();)
            { 
                String key = (String) ds.nextElement();
                preferences.setProperty (key, defaults.getProperty (key));
            }

            FileInputStream fis = null;

            try 
            {
                fis 
                    = new FileInputStream (propertiesFile);
                // Values in the file override the copied defaults; keys missing from the file keep
                // their default.
                preferences.load (fis);
            }
            catch (FileNotFoundException fnfe)
            {
                // Normal first time user behavior
                System.out.println 
                    ("User preferences file not found; creating a new one");
                // The new file is written from this fresh object, while lookups still fall back to
                // defaults.
                preferences = new Properties (defaults);
                writeOutPreferences();
            }
            catch (EOFException eofe)
            {
                // Corrupted preferences file
                System.out.println 
                    ("User preferences file CORRUPTED; creating a new one");
                // EOFException is a subclass of IOException, so it must be caught before the
                // general IOException handler.
                preferences = new Properties (defaults);
                writeOutPreferences();
            }
            catch (IOException ioe)
            {
                // Unknown error
                System.out.println 
                    ("Cannot load user preferences: unknown error; creating a new one");
                ioe.printStackTrace();

                preferences = new Properties (defaults);
                writeOutPreferences();
            }
            finally
            {
                // Closed whether or not loading succeeded; a failed close is ignored.
                if (fis != null)
                {
                    try
                    {
                        fis.close();
                    }
                    catch (IOException ioe)
                    {
                        // nothing more can be done about it
                    }
                }
            }
        }
        return preferences;
    }

    /**
     *  This method writes out the file
     */
    private static void writeOutPreferences()
    {
        FileOutputStream fos = null;        

        try
        {
            fos = new FileOutputStream (propertiesFile);
            // Only entries set directly in preferences are written, not fallback defaults.
            preferences.store (fos, "Propel User Preferences");
        }
        catch (IOException ioe)
        {
            System.out.println ("Unable to write user preferences file");
            ioe.printStackTrace();
        }
        finally
        {
            if (fos != null)
            {
                try
                {
                    fos.close();
                }
                catch (IOException ioe)
                {
                    // nothing more can be done about it
                }
            }
        }
    }



    /**
     *  Resets the user preferences to the defaults and writes them 
     *  out to the file.
     */
    public static void reset()
    {
        // Discards every value set so far, keeping only the default fallbacks.
        preferences = new Properties (defaults);
        writeOutPreferences();
    }        

    /**
     *  Returns true if and only if the user has indicated a 
     *  willingness to get a warning before changing a state from
     *  present to absent or vice versa.
     *  This is based on the .propel file kept in the user's home dir.
     *  @return  true if and only if the user has indicated a 
     *           willingness to get a warning before changing a state from
     *           present to absent or vice versa.
     */
    public static boolean isChangeWarningDialogShowable()
    {
        // initialize must have run, or preferences is null. Only the exact string "true" enables
        // the dialog, so "TRUE" disables it.
        String changeWarningShowable
            = preferences.getProperty ("showChangeWarningDialog");
        if (changeWarningShowable.equals ("true"))
        {
            return true;
        }
        else 
        {
            return false;
        }
    }

    /**
     *  This method sets the appropriate value in the user's .propel 
     *  file to indicate that he/she
     *  is unwilling to bring up the warning dialog any more. 
     */
    public static void setChangeWarningDialogNotAgain()
    {
        // Saved immediately; if writing fails it is only printed, and the in-memory value still
        // changes.
        preferences.setProperty ("showChangeWarningDialog", "false");
        // save this out to the FS.
        writeOutPreferences();
    }

    /**
     *  returns whether the FP association warning dialog is showable.
     *  @return whether the FP association warning dialog is showable.
     */
    public static boolean isFPAssociationWarningDialogShowable()
    {
        String changeWarningShowable
            = preferences.getProperty ("showFPAssociationWarningDialog");
        if (changeWarningShowable.equals ("true"))
        {
            return true;
        }
        else 
        {
            return false;
        }
    }

    /**
     *  This method sets the appropriate value in the user's .propel 
     *  file to indicate that he/she
     *  is unwilling to bring up the warning dialog for FP dialogs any more. 
     */
    public static void setFPAssociationWarningDialogNotAgain()
    {
        // Saved immediately; a write failure is only printed.
        preferences.setProperty ("showFPAssociationWarningDialog", "false");
        writeOutPreferences();
    }
}
