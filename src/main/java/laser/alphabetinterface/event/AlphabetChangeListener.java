package laser.alphabetinterface.event;

import java.util.EventListener;

import laser.alphabetinterface.LabelInterface;

/**
 * A class which is notified when alphabets change.
 */
public interface AlphabetChangeListener<L extends LabelInterface>
  extends EventListener
{
  /**
   * Indicates that the specified alphabet has been changed in some way.
   * This method will be called on alphabet mutators and not performed "lazily."
   * If, for example, a mutator targets an aspect of the alphabet but specifies
   * a value which the alphabet already contains, this method will nonetheless
   * be called, despite the fact that the state has not changed.
   */
  public void alphabetChanged (AlphabetChangeEvent<L> event);
}
