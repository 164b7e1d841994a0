/*
 * Serializable factory that builds RE objects from an alphabet and a tree and accepts no extra
 * creation arguments. It keeps the alphabet factory both as a transient reference and as its
 * class, because only the class goes into the serialized form. On deserialization readObject
 * rebuilds the reference from that class. getCreateREArgs returns the empty argument array that
 * createRE requires, so the two stay consistent when an RE is recreated.
 */
package laser.regularexpression;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;

import laser.alphabetinterface.AlphabetFactoryInterface;
import laser.alphabetinterface.AlphabetInterface;
import laser.alphabetinterface.LabelInterface;
import laser.util.InconsistentObjectError;

public class DefaultREFactory <L extends LabelInterface> implements REFactory <L>, Serializable
{
  private static final long serialVersionUID = 3906082373538887225L;

  /**
   * Transient, so it is not written out; readObject sets it again.
   */
  private transient AlphabetFactoryInterface <L> alphabetFactory_;

  /**
   * Recorded at construction so that deserialization knows which class's getInstance to call.
   */
  private Class <?> alphabetFactoryClass_;

  public DefaultREFactory (AlphabetFactoryInterface <L> alphabetFactory)
  {
    if (alphabetFactory == null)
    {
      throw new IllegalArgumentException ("The given alphabet factory must be non-null.");
    }
    alphabetFactory_ = alphabetFactory;
    alphabetFactoryClass_ = alphabetFactory_.getClass ();
  }

  public RE <L> createRE (AlphabetInterface <L> alphabetInterface, TreeNode <L> treeNode, Object... args)
  {
    // A null array or any non-empty array, such as one with a single argument, falls through to
    // the exception; only an empty array passes.
    if (args != null && args.length == 0)
    {
      return new RE <L> (this, alphabetInterface, treeNode);
    }
    throw new IllegalArgumentException ("The args must have length zero.");
  }

  public AlphabetFactoryInterface <L> getAlphabetFactory ()
  {
    return alphabetFactory_;
  }

  public Object[] getCreateREArgs (RE <L> re)
  {
    if (re == null)
    {
      throw new IllegalArgumentException ("The given RE must be non-null.");
    }
    // Always empty, matching the zero-length args that createRE accepts.
    return new Object[] {};
  }

  /**
   * Restores the transient alphabet factory through the static
   * getInstance method of its recorded class.
   **/
  private void readObject (ObjectInputStream inputStream) throws IOException, ClassNotFoundException
  {
    // Must run first so that alphabetFactoryClass_ is read back before it is used below.
    inputStream.defaultReadObject ();
    try
    {
      // Invoking with a null receiver works only for a static method; each reflection failure
      // caught below is rethrown as InconsistentObjectError with this object attached.
      alphabetFactory_ = (AlphabetFactoryInterface) alphabetFactoryClass_.getMethod ("getInstance").invoke (null);
    }
    catch (IllegalAccessException illegalAccessException)
    {
      throw new InconsistentObjectError ("Error loading reference to Alphabet Factory.", this, illegalAccessException);
    }
    catch (NoSuchMethodException noSuchMethodException)
    {
      throw new InconsistentObjectError ("Error loading reference to Alphabet Factory.", this, noSuchMethodException);
    }
    catch (InvocationTargetException invocationTargetException)
    {
      throw new InconsistentObjectError ("Error loading reference to Alphabet Factory.", this, invocationTargetException);
    }
  }
}
