/*
 * Reads a regular expression from a File or Reader with REReader and converts it to a DFA through
 * REtoDFAConverter. The File overload opens a buffered reader and delegates to the Reader
 * overload. It closes the reader in finally, even when reading or conversion fails. createREReader
 * and createREtoDFAConverter are overridable hooks called from the constructor.
 */
package laser.regularlanguage;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;

import laser.alphabetinterface.LabelInterface;
import laser.fsainterface.FSAFactoryInterface;
import laser.fsainterface.FSAInterfaceException;
import laser.fsainterface.MutableFSAInterface;
import laser.regularexpression.RE;
import laser.regularexpression.REException;
import laser.regularexpression.REFactory;
import laser.regularexpression.util.REReader;

/**
 * Regular expression to deterministic finite state automata parser.
 */
public class REtoDFAParser<L extends LabelInterface>
{
  private REReader<L> reParser_;
  private REtoDFAConverter<L> dfaConverter_;
  
  public REtoDFAParser(REFactory<L> reFactory, FSAFactoryInterface<L> fsaFactory, RLFactory<L> rlFactory)
  {
    if (reFactory == null)
    {
	  throw new IllegalArgumentException("The RE factory must be non-null.");
    }
    if (fsaFactory == null)
    {
	  throw new IllegalArgumentException("The FSA factory must be non-null.");
    }
    if (rlFactory == null)
    {
	  throw new IllegalArgumentException("The RL factory must be non-null.");
    }

    // These hooks run during construction, before any subclass fields are initialized, so an
    // override must not depend on them.
    reParser_ = createREReader(reFactory);
    dfaConverter_ = createREtoDFAConverter(fsaFactory, rlFactory);
  }

  protected REReader<L> createREReader(REFactory<L> reFactory)
  {
    return new REReader<L>(reFactory);
  }
  
  protected REtoDFAConverter<L> createREtoDFAConverter(FSAFactoryInterface <L> fsaFactory, RLFactory<L> rlFactory)
  {
    return new REtoDFAConverter<L>(fsaFactory, rlFactory);
  }
  
  public MutableFSAInterface<L> parse(File reFile)  throws FSAInterfaceException, IOException, REException
  {
    if (reFile == null)
    {
	  throw new IllegalArgumentException("The given input File must be non-null.");
    }
	
	BufferedReader reader = new BufferedReader(new FileReader( reFile ));
	
	try
	{
	  return(parse(reader));
	}	
	finally
	{
	  reader.close();
	}
  }

  public MutableFSAInterface<L> parse(Reader reader) throws FSAInterfaceException, IOException, REException
  {
    if (reader == null)
    {
	  throw new IllegalArgumentException("The given Reader must be non-null.");
    }
	
    RE<L> re = null;
    MutableFSAInterface<L> fsa = null;
    
    // A read failure is rewrapped as FSAInterfaceException, while an REException raised by the
    // conversion itself propagates unchanged.
    try
	{
      re = reParser_.read(reader);
	}
	catch(REException e)
	{
	  throw new FSAInterfaceException(e);
	}

	fsa = dfaConverter_.convert(re);
    return(fsa);
  }
}
