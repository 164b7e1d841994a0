/*
 * Drives the option and parameter classes directly, with no command line. The tests cover parsing
 * text into typed values, single versus repeatable values, format and choice errors, default
 * values, help text, and cloning.
 */
package laser.util.argument.test;

import junit.framework.TestCase;
import laser.util.argument.*;

/**
 * Options and parameters of laser.util.argument, as a command-line caller uses them.
 */
public class ArgumentTest extends TestCase {

  public void testValuesFromText() throws ArgumentException {
    IntegerOption integerOption = new IntegerOption("i");
    LongOption longOption = new LongOption("l");
    StringOption stringOption = new StringOption("s");
    FloatParameter floatParameter = new FloatParameter("f");
    LongParameter longParameter = new LongParameter("lp");
    integerOption.setStringValue("-7");
    // 9000000000 is beyond int range, so it only fits a LongOption.
    longOption.setStringValue("9000000000");
    stringOption.setStringValue("abc");
    floatParameter.setStringValue("1.5");
    longParameter.setStringValue("3");
    assertEquals(Integer.valueOf(-7), integerOption.getIntegerValue());
    assertEquals(Long.valueOf(9000000000L), longOption.getLongValue());
    assertEquals("abc", stringOption.getStringValue());
    assertEquals(Float.valueOf(1.5f), floatParameter.getFloatValue());
    assertEquals(Long.valueOf(3), longParameter.getLongValue());
  }

  public void testRepeatableKeepsEveryValue() throws ArgumentException {
    // The second argument makes the parameter repeatable, and "numbers" is its help text.
    IntegerParameter parameter = new IntegerParameter("n", true, "numbers");
    parameter.setStringValue("1");
    // Text and typed values both append, so index 1 is the second value, 2.
    parameter.setValue(Integer.valueOf(2));
    assertEquals(2, parameter.numberOfValues());
    assertEquals(Integer.valueOf(2), parameter.getIntegerValue(1));
  }

  public void testSecondValueRefused() throws ArgumentException {
    StringParameter parameter = new StringParameter("p");
    parameter.setValue("a");
    try {
      // A parameter that is not repeatable refuses a second value, and the first value stays as
      // its only one.
      parameter.setValue("b");
      fail();
    } catch (ArgumentNotRepeatableException expected) {
    }
    assertEquals(1, parameter.numberOfValues());
  }

  public void testMalformedValueRefused() {
    // The second argument is the default, 4.
    IntegerOption option = new IntegerOption("i", 4);
    try {
      // "4x" is not an int, so parsing throws the format subclass of ArgumentException.
      option.setStringValue("4x");
      fail();
    } catch (ArgumentException expected) {
      assertTrue(expected instanceof ArgumentFormatException);
    }
    try {
      // check on a parameter that has no value is also a format error.
      new StringParameter("p").check();
      fail();
    } catch (ArgumentFormatException expected) {
    }
    // The failed parse left the default in place.
    assertEquals(Integer.valueOf(4), option.getIntegerValue());
  }

  public void testChoices() throws ArgumentException {
    StringChoiceOption option =
        new StringChoiceOption("c", new String[] {"dot", "text"}, "text");
    assertEquals("text", option.getStringValue());
    try {
      option.setStringValue("png");
      fail();
    } catch (UndefinedChoiceException expected) {
    }
    option.setStringValue("dot");
    assertEquals("dot", option.getStringValue());
    try {
      // A default outside {1, 2} is refused when the option is built.
      new IntegerChoiceOption("k", new Integer[] {1, 2}, 3);
      fail();
    } catch (InvalidChoiceException expected) {
    }
  }

  public void testHelpAndClone() throws ArgumentException {
    IntegerOption option = new IntegerOption("i", 0, true, "runs");
    // The help text is the name, the description, the default in parentheses, and * for a
    // repeatable option; the repeatable parameter, which has no default, shows + instead.
    assertEquals("i : runs ( 0 ) *", option.getHelp());
    assertEquals("n : numbers +", new IntegerParameter("n", true, "numbers").getHelp());
    option.setValue(Integer.valueOf(5));
    // The copy keeps its own values: setting 6 on the original afterwards leaves the copy with the
    // single value 5.
    IntegerOption copy = (IntegerOption) option.clone();
    option.setValue(Integer.valueOf(6));
    assertEquals(1, copy.numberOfActualValues());
    assertEquals(Integer.valueOf(5), copy.getIntegerValue());
    IntegerChoiceOption choice = new IntegerChoiceOption("k", new Integer[] {1, 2}, 2);
    choice.setValue(Integer.valueOf(1));
    assertEquals(Integer.valueOf(1), ((IntegerChoiceOption) choice.clone()).getIntegerValue());
  }
}
