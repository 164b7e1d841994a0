package laser.alphabetinterface.event;

import java.util.EventObject;

import laser.alphabetinterface.AlphabetInterface;
import laser.alphabetinterface.LabelInterface;

/**
 * A class describing changes to an alphabet.
 */
public class AlphabetChangeEvent<L extends LabelInterface>
  extends EventObject
{
  private static final long serialVersionUID = -5037684887542489061L;

  public static final String ANNOTATIONS = "annotations";

  public static final String LABELS = "labels";

  public static final String NAME = "name";

  /** The aspect of the alphabet affected. */
  private String aspect;

  /** The change action that occurred. */
  private AlphabetChangeAction action;

  /**
   * If action == AlphabetChangeAction.ADD_VALUE or
   * AlphabetChangeAction.REMOVE_VALUE, then value is the value added
   * to the Collection class named by aspect.  If
   * action == AlphabetChangeAction.SET_VALUE, then value is the new value of
   * the field named by aspect.
   */
  private Object value;

  /**
   * Create a new instance.
   *
   * @param alphabet the alphabet triggering the event {@link #getAlphabet()}
   * @param aspect the aspect of the event {@link #getAspect()}
   * @param action the action of the event {@link #getAction()}
   * @param value the object changed or replaced {@link #getValue()}
   */
  public AlphabetChangeEvent(AlphabetInterface<L> alphabet,
                             String aspect, AlphabetChangeAction action,
                             Object value)
  {
    // EventObject rejects a null source with IllegalArgumentException. This runs before the aspect
    // check because super must come first.
    super(alphabet);
    if (aspect == null)
    {
      throw new IllegalArgumentException("The aspect cannot be null");
    }
    this.aspect = aspect;
    if (action == null)
    {
      throw new IllegalArgumentException("The action cannot be null");
    }
    this.action = action;
    // Unlike aspect and action, value may be null.
    this.value = value;
  }

  /**
   * Gets the alphabet triggering this event.
   *
   * @return the alphabet triggering this event
   */
  @SuppressWarnings ("unchecked")
  public AlphabetInterface<L> getAlphabet()
  {
    // The cast holds because the constructor only accepts AlphabetInterface<L>. EventObject's
    // source is transient, so after deserialization this returns null.
    return (AlphabetInterface<L>)super.getSource();
  }

  /**
   * Identifies the aspect of the alphabet that triggered this event
   *
   * @return identifies the aspect of the alphabet that triggered this EventObject
   */
  public String getAspect()
  {
    return aspect;
  }

  /**
   * Identifies the action this AlphabetChangeEvent represents
   *
   * @return the action this AlphabetChangeEvent represents
   */
  public AlphabetChangeAction getAction()
  {
    return action;
  }
  /**
   * Gets the value triggering this event.
   * If action == AlphabetChangeAction.ADD_VALUE or AlphabetChangeAction.REMOVE_VALUE, then
   * the returned object is the value added to the Collection class named by aspect.
   * If action == AlphabetChangeAction.SET_VALUE, then the returned object is the new value
   * of the field named by aspect.
   * If this parameter cannot be determined, this method returns null.
   *
   * @return the value triggering this event
   */
  public Object getValue()
  {
    return value;
  }
} // end class
