package laser.alphabet.labelpattern;

import antlr.ANTLRHashString;
import antlr.ByteBuffer;
import antlr.CharBuffer;
import antlr.CharScanner;
import antlr.CharStreamException;
import antlr.CharStreamIOException;
import antlr.InputBuffer;
import antlr.LexerSharedInputState;
import antlr.NoViableAltForCharException;
import antlr.RecognitionException;
import antlr.Token;
import antlr.TokenStream;
import antlr.TokenStreamException;
import antlr.TokenStreamIOException;
import antlr.TokenStreamRecognitionException;
import antlr.collections.impl.BitSet;

import java.io.InputStream;
import java.io.Reader;
import java.util.Hashtable;

public class StringLabelPatternLexer extends CharScanner       implements StringLabelPatternTokenTypes, TokenStream
 {

    public static final String LABEL_PATTERN_LEFT_DELIMITER = "{";
    public static final String LABEL_PATTERN_RIGHT_DELIMITER = "}";
    public static final String LABEL_PATTERN_SEPARATOR = ",";
    public static final String NOT_CLASS_SET_LABEL_PATTERN_PREFIX = "~";
    public static final String ALL_LABEL_PATTERN_SYMBOL = ".";

public StringLabelPatternLexer(InputStream in) {
  this(new ByteBuffer(in));
}
public StringLabelPatternLexer(Reader in) {
  this(new CharBuffer(in));
}
public StringLabelPatternLexer(InputBuffer ib) {
  this(new LexerSharedInputState(ib));
}
public StringLabelPatternLexer(LexerSharedInputState state) {
  super(state);
  caseSensitiveLiterals = true;
  setCaseSensitive(true);
  literals = new Hashtable();
  literals.put(new ANTLRHashString("~", this), new Integer(7));
  literals.put(new ANTLRHashString("{", this), new Integer(4));
  literals.put(new ANTLRHashString("}", this), new Integer(5));
  literals.put(new ANTLRHashString(",", this), new Integer(6));
  literals.put(new ANTLRHashString(".", this), new Integer(8));
}

public Token nextToken() throws TokenStreamException {
  Token theRetToken=null;
tryAgain:
  for (;;) {
    Token _token = null;
    int _ttype = Token.INVALID_TYPE;
    resetText();
    try {   // for char stream error handling
      try {   // for lexical error handling
        switch ( LA(1)) {
        case '\t':  case '\n':  case '\u000c':  case '\r':
        case ' ':
        {
          mWHITESPACE(true);
          theRetToken=_returnToken;
          break;
        }
        case ',':  case '{':  case '}':
        {
          mPLACEHOLDER(true);
          theRetToken=_returnToken;
          break;
        }
        default:
          if ((_tokenSet_0.member(LA(1)))) {
            mLABEL_STRING(true);
            theRetToken=_returnToken;
          }
        else if ((LA(1)==EOF_CHAR)) {uponEOF(); _returnToken = makeToken(Token.EOF_TYPE);}
        else {
          throw new NoViableAltForCharException(LA(1), getFilename(), getLine(), getColumn());
        }
        }
        if ( _returnToken==null ) continue tryAgain; // found SKIP token
        _ttype = _returnToken.getType();
        _returnToken.setType(_ttype);
        return _returnToken;
      }
      catch (RecognitionException e) {
        throw new TokenStreamRecognitionException(e);
      }
    }
    catch (CharStreamException cse) {
      if ( cse instanceof CharStreamIOException ) {
        throw new TokenStreamIOException(((CharStreamIOException)cse).io);
      }
      else {
        throw new TokenStreamException(cse.getMessage());
      }
    }
  }
}

	public final void mLABEL_STRING(boolean _createToken) throws RecognitionException, CharStreamException, TokenStreamException {
		int _ttype; Token _token=null; int _begin=text.length();
		_ttype = LABEL_STRING;
		
		{
		int _cnt13=0;
		_loop13:
		do {
			if ((_tokenSet_0.member(LA(1)))) {
				match(_tokenSet_0);
			}
			else {
				if ( _cnt13>=1 ) { break _loop13; } else {throw new NoViableAltForCharException(LA(1), getFilename(), getLine(), getColumn());}
			}
			
			_cnt13++;
		} while (true);
		}
		_ttype = testLiteralsTable(_ttype);
		if ( _createToken && _token==null && _ttype!=Token.SKIP ) {
			_token = makeToken(_ttype);
			_token.setText(new String(text.getBuffer(), _begin, text.length()-_begin));
		}
		_returnToken = _token;
	}
	
	public final void mPLACEHOLDER(boolean _createToken) throws RecognitionException, CharStreamException, TokenStreamException {
		int _ttype; Token _token=null; int _begin=text.length();
		_ttype = PLACEHOLDER;
		
		switch ( LA(1)) {
		case '{':
		{
			match('{');
			break;
		}
		case '}':
		{
			match('}');
			break;
		}
		case ',':
		{
			match(',');
			break;
		}
		default:
		{
			throw new NoViableAltForCharException(LA(1), getFilename(), getLine(), getColumn());
		}
		}
		_ttype = testLiteralsTable(_ttype);
		if ( _createToken && _token==null && _ttype!=Token.SKIP ) {
			_token = makeToken(_ttype);
			_token.setText(new String(text.getBuffer(), _begin, text.length()-_begin));
		}
		_returnToken = _token;
	}
	
	public final void mWHITESPACE(boolean _createToken) throws RecognitionException, CharStreamException, TokenStreamException {
		int _ttype; Token _token=null; int _begin=text.length();
		_ttype = WHITESPACE;
		
		{
		int _cnt9=0;
		_loop9:
		do {
			switch ( LA(1)) {
			case ' ':
			{
				match(' ');
				break;
			}
			case '\t':
			{
				match('\t');
				break;
			}
			case '\u000c':
			{
				match('\u000c');
				break;
			}
			case '\r':  case '\n':
			{
				mNEWLINE(false);
				break;
			}
			default:
			{
				if ( _cnt9>=1 ) { break _loop9; } else {throw new NoViableAltForCharException(LA(1), getFilename(), getLine(), getColumn());}
			}
			}
			_cnt9++;
		} while (true);
		}
		_ttype = Token.SKIP;
		if ( _createToken && _token==null && _ttype!=Token.SKIP ) {
			_token = makeToken(_ttype);
			_token.setText(new String(text.getBuffer(), _begin, text.length()-_begin));
		}
		_returnToken = _token;
	}
	
	protected final void mNEWLINE(boolean _createToken) throws RecognitionException, CharStreamException, TokenStreamException {
		int _ttype; Token _token=null; int _begin=text.length();
		_ttype = NEWLINE;
		
		{
		if ((LA(1)=='\r')) {
			match("\r");
		}
		else if ((LA(1)=='\r')) {
			match("\r\n");
		}
		else if ((LA(1)=='\n')) {
			match("\n");
		}
		else {
			throw new NoViableAltForCharException(LA(1), getFilename(), getLine(), getColumn());
		}
		
		}
		newline();
		if ( _createToken && _token==null && _ttype!=Token.SKIP ) {
			_token = makeToken(_ttype);
			_token.setText(new String(text.getBuffer(), _begin, text.length()-_begin));
		}
		_returnToken = _token;
	}
	
	
	private static final long[] mk_tokenSet_0() {
		long[] data = new long[8];
		data[0]=-17596481025544L;
		data[1]=-2882303761517117441L;
		for (int i = 2; i<=3; i++) { data[i]=-1L; }
		return data;
	}
	public static final BitSet _tokenSet_0 = new BitSet(mk_tokenSet_0());
	
	}
