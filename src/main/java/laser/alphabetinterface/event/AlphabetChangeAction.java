package laser.alphabetinterface.event;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * A class describing actions that can occur to an alphabet.
 */
public class AlphabetChangeAction
  implements Serializable
{
  private static final long serialVersionUID = 4646196148759723359L;

  /**
   * This must stay declared above the constants: static initializers run in textual order, and
   * each constant's constructor writes into this map.
   */
  private static Map<String,AlphabetChangeAction> nameToAction_
    = new TreeMap<String,AlphabetChangeAction>();

  /** The action of adding a value to the collection */
  public static final AlphabetChangeAction ADD_VALUE
    = new AlphabetChangeAction ("ADD_VALUE");
  /** The action of removing a value from the collection */
  public static final AlphabetChangeAction REMOVE_VALUE
    = new AlphabetChangeAction ("REMOVE_VALUE");
  /** The action of setting the value of a field */
  public static final AlphabetChangeAction SET_VALUE
    = new AlphabetChangeAction ("SET_VALUE");

  /**
   * Gets the named action.
   */
  public static final AlphabetChangeAction getAction (String name)
  {
    // Returns null for an unknown name. A null name makes the TreeMap throw NullPointerException.
    return nameToAction_.get (name);
  }

  /**
   * Gets the actions defined up to this point.
   */
  public static final Set<AlphabetChangeAction> getActions ()
  {
    // The copy is in name order, and changing it does not affect the registry.
    return new LinkedHashSet<AlphabetChangeAction> (nameToAction_.values ());
  }

  /** The name of this action. */
  private String name_;

  /**
   * Creates a new action, which is a valid return value from getAction ().
   */
  protected AlphabetChangeAction (String name)
  {
    // Checked before getAction, whose TreeMap lookup would throw on null.
    if (name == null)
    {
      throw new IllegalArgumentException ("The name must be non-null.");
    }

    // Names are unique, so each name maps to exactly one instance and actions can be compared by
    // identity.
    if (getAction (name) != null)
    {
      throw new IllegalArgumentException ("The name, " + name +
        ", already exists.");
    }

    this.name_ = name;
    nameToAction_.put (name_, this);
  }

  /**
   * Gets the name of this action.
   */
  public String getName ()
  {
    return name_;
  }

  /**
   * Gets the unique name of this action.
   */
  @Override
  public String toString ()
  {
    return getName ();
  }

  /**
   * Resolves a deserialized action to the registered instance of the same name.
   */
  protected Object readResolve ()
    throws ObjectStreamException
  {
    AlphabetChangeAction action = (name_ == null) ? null : getAction (name_);
    return (action != null) ? action : this;
  }
} // end class
