package laser.alphabetinterface.event;

import java.io.Serializable;
import java.util.Collection;
import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.locks.ReentrantLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import laser.alphabetinterface.AlphabetInterface;
import laser.alphabetinterface.LabelInterface;

/**
 * Tracks changes to an alphabet and notifies users about these changes.
 */
public class AlphabetChangeManager<L extends LabelInterface>
  implements Serializable
{
  private static final long serialVersionUID = 1767810268381467231L;

  private AlphabetInterface<L> alphabet;

  private LinkedList<AlphabetChangeListener<L>> listeners;

  private Queue<AlphabetChangeEvent<L>> events;

  /**
   * Per instance. It serializes draining of the deferred queue in deactivateEventDeferral.
   */
  private final ReentrantLock eventQueueLock
    = new ReentrantLock ();

  /**
   * Static, so one fair lock is shared by every manager. A writer on any manager blocks readers on
   * all of them, and waiting threads are served in arrival order.
   */
  static final ReentrantReadWriteLock listenerLock
    = new ReentrantReadWriteLock (true);

  /**
   * Nesting count. Events are queued while it is above 0.
   */
  private int deferral = 0;

  /**
   * Creates a new AlphabetChangeManager for the specified alphabet.
   * A null alphabet causes an IllegalArgumentException.
   */
  public AlphabetChangeManager (AlphabetInterface<L> alphabet)
  {
    if (alphabet == null)
    {
      throw new IllegalArgumentException ("The alphabet cannot be null");
    }

    listeners = new LinkedList<AlphabetChangeListener<L>> ();
    events = new LinkedList<AlphabetChangeEvent<L>> ();

    this.alphabet = alphabet;
  }

  /**
   * Gets the alphabet that this manager is monitoring
   *
   * @return The alphabet that this manager is monitoring
   */
  public AlphabetInterface<L> getSource ()
  {
    return alphabet;
  }

  /**
   * Gets a copy of the registered AlphabetChangeListeners.  Most modifications
   * can be made via addAlphabetChangeListener and removeAlphabetChangeListener.
   *
   * @return the registered AlphabetChangeListeners
   */
  private Collection<AlphabetChangeListener<L>> getListeners ()
  {
    // The snapshot is taken under the read lock, so listeners run without the lock held. Listeners
    // may add or remove listeners during notification without a ConcurrentModificationException.
    Collection<AlphabetChangeListener<L>> listenersCopy
      = new LinkedList<AlphabetChangeListener<L>> ();

    try
    {
      listenerLock.readLock ().lock ();

      if (listeners != null)
      {
        for (AlphabetChangeListener<L> alphabetChangeListener : listeners)
        {
          listenersCopy.add (alphabetChangeListener);
        }
      }

      return listenersCopy;
    }
    finally
    {
      listenerLock.readLock ().unlock ();
    }
  }

  /**
   * Adds an alphabet change listener to this manager.
   *
   * @return true if the listener was added
   */
  public boolean addAlphabetChangeListener (AlphabetChangeListener<L> listener)
  {
    if (listener == null)
    {
      throw new IllegalArgumentException ("The listener cannot be null");
    }

    try
    {
      listenerLock.writeLock ().lock ();

      // LinkedList.add always returns true and allows duplicates. A listener added twice is
      // notified twice.
      return listeners.add (listener);
    }
    finally
    {
      listenerLock.writeLock ().unlock ();
    }
  }

  /**
   * Removes an alphabet change listener from this manager.
   * If this listener was not added, nothing happens.
   */
  public boolean removeAlphabetChangeListener
    (AlphabetChangeListener<L> listener)
  {
    if (listener == null)
    {
      throw new IllegalArgumentException ("The listener cannot be null");
    }

    try
    {
      listenerLock.writeLock ().lock ();

      // Removes only the first occurrence of a listener added more than once.
      return listeners.remove (listener);
    }
    finally
    {
      listenerLock.writeLock ().unlock ();
    }
  }

  /**
   * Fires an AlphabetChangeEvent to all owned AlphabetChangeListeners
   * AlphabetChangeEvents are called synchronously.
   *
   * @param event the event to be fired
   */
  public void fireAlphabetChangeEvent (AlphabetChangeEvent<L> event)
  {
    if (event == null)
    {
      throw new IllegalArgumentException ("The event cannot be null");
    }

    // ensure event's alphabet is this owning alphabet
    if (event.getAlphabet () != alphabet)
    {
      throw new IllegalArgumentException ("The event is not for this alphabet");
    }

    eventQueueLock.lock ();

    if (deferral > 0)
    {
      events.offer (event);
      eventQueueLock.unlock ();
    }
    else
    {
      eventQueueLock.unlock ();

      // Iterates a snapshot. A listener added during delivery does not get this event, and an
      // exception from one listener stops delivery to the rest.
      for (AlphabetChangeListener<L> listener : getListeners ())
      {
        listener.alphabetChanged (event);
      }
    }
  }

  /**
   * Calls fireAlphabetChangeEvent with the arguments combined into an event.
   * This convenience method avoids the need to construct a new AlphabetChangeEvent
   * explicitly.
   *
   * @see AlphabetChangeEvent
   * @see AlphabetChangeManager#fireAlphabetChangeEvent(AlphabetChangeEvent)
   */
  public void fireAlphabetChangeEvent
    (String aspect, AlphabetChangeAction action, Object value)
  {
    fireAlphabetChangeEvent
      (new AlphabetChangeEvent<L> (alphabet, aspect, action, value));
  }

  /**
   * Increases the amount of event queue deferral currently in place
   * on this alphabet.  When event deferral is increased above 0 (which is
   * the default state of an alphabet) then AlphabetChangeEvents will not
   * cause AlphabetChangeListeners to be notified.  Rather, the
   * AlphabetChangeEvents will be queued and delivered one at a time
   * when event deferral returns to 0.
   */
  public void activateEventDeferral ()
  {
    eventQueueLock.lock ();

    try
    {
      deferral++;
    }
    finally
    {
      eventQueueLock.unlock ();
    }
  }

  /**
   * Decreases the amount of event queue deferral currently in place
   * on this alphabet.  When event deferral is increased above 0 (which is
   * the default state of an alphabet) then AlphabetChangeEvents will not
   * cause AlphabetChangeListeners to be notified.  Rather, the
   * AlphabetChangeEvents will be queued and delivered one at a time
   * when event deferral returns to 0.
   */
  public void deactivateEventDeferral ()
  {
    eventQueueLock.lock ();

    // Each call must pair with one activateEventDeferral. After two activations and one
    // deactivation the count is 1 and nothing is delivered.
    deferral--;

    try
    {
      // Only the call that brings the count to 0 drains the queue.
      if (deferral == 0)
      {
        while (!events.isEmpty ())
        {
          // deferral is 0 here, so each event goes straight to listeners and is not queued again.
          // Events fired by a listener during the drain are delivered before the remaining queued
          // ones.
          fireAlphabetChangeEvent (events.poll ());
        }
      }
    }
    finally
    {
      eventQueueLock.unlock ();
    }
  }
} // end class
