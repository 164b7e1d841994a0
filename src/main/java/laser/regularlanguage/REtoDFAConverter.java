/*
 * Checks both factories and hands every conversion to one REtoDFABuilder, so conversions through
 * one converter run one at a time because build is synchronized.
 */
package laser.regularlanguage;

import laser.alphabetinterface.LabelInterface;
import laser.fsainterface.FSAFactoryInterface;
import laser.fsainterface.FSAInterfaceException;
import laser.fsainterface.MutableFSAInterface;
import laser.regularexpression.RE;
import laser.regularexpression.REException;

/**
 * Regular expression to deterministic finite state automata converter.
 */
public class REtoDFAConverter<L extends LabelInterface>
{
  private REtoDFABuilder<L> dfaBuilder_;

  public REtoDFAConverter(FSAFactoryInterface <L> fsaFactory, RLFactory<L> rlFactory)
  {
    if (fsaFactory == null)
	{
	  throw new IllegalArgumentException("The FSA factory must be non-null.");
	}
    if (rlFactory == null)
	{
	  throw new IllegalArgumentException("The RL factory must be non-null.");
	}

	dfaBuilder_ = new REtoDFABuilder<L>(fsaFactory, rlFactory);
  }
  
  public MutableFSAInterface<L> convert(RE<L> regularExpression) throws FSAInterfaceException, REException
  {
	 // The expression is passed on unchanged; build rejects null and any expression that is not
	 // well-formed.
	 return(dfaBuilder_.build(regularExpression));
  }
}
