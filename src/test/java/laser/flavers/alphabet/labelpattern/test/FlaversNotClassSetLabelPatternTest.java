/*
 * Checks the not-class-set label pattern through the factory inherited from the abstract
 * superclass. Patterns come either from strings such as "~{[a]}" or from the factory's
 * empty-pattern method. The tests then check cloning, ordering, equality, hashing and string form,
 * matching against a seven-label alphabet, and adding, reading and removing excluded labels and
 * nested excluded patterns. Each test method builds its own objects, so the methods share nothing
 * but the factory and the parameter arrays. A creation exception is turned into fail(), which
 * throws, so later lines never reach a variable left null.
 */
package laser.flavers.alphabet.labelpattern.test;

import java.util.HashSet;
import java.util.Set;

import laser.alphabetinterface.AlphabetInterface;
import laser.alphabetinterface.AlphabetInterfaceException;
import laser.alphabetinterface.labelpatterninterface.LabelPatternInterface;
import laser.alphabetinterface.labelpatterninterface.LabelPatternInterfaceException;
import laser.alphabetinterface.labelpatterninterface.NotClassSetLabelPatternInterface;
import laser.flavers.alphabet.FlaversLabel;

/**
 * Unchecked warnings are silenced because several tests hold raw Set locals, fill them through
 * typed HashSet instances and compare them with the Sets the pattern returns. As a JUnit 3 style
 * case, each public method whose name starts with test runs separately, after setUp.
 */
@SuppressWarnings("unchecked")
public class FlaversNotClassSetLabelPatternTest extends
AbstractFlaversLabelPatternTest
{

	/*
	 * (non-Javadoc)
	 * 
	 * @see junit.framework.TestCase#setUp()
	 */
	@Override
	protected void setUp()
	{
		// Only delegates to the superclass. Every test below reads the inherited factory field and
		// nothing is added to it here, so any preparation that must happen before each test
		// belongs in the superclass.
		super.setUp();
	}

	/*
	 * Test clone()
	 */
	public void testFlaversNotClassSetLabelPatternClone()
	{
		// Each string in the shared array of valid not-class-set strings is parsed, cloned and
		// compared in turn. An empty array would let this test pass without checking anything.
		LabelPatternInterface ncslp = null;
		try
		{
			for (int i = 0; i < FlaversLabelPatternTestParameters.validFlaversNotClassSetLabelPatternStrings.length; i++)
			{
				ncslp = factory
				.createLabelPatternInterface(FlaversLabelPatternTestParameters.validFlaversNotClassSetLabelPatternStrings[i]);

				LabelPatternInterface clone = null;
				// clone() is called through the base interface, so the copy is typed only as a
				// LabelPatternInterface. The two assertions below need both a distinct object and
				// equal contents.
				clone = ncslp.clone();

				// assertNotSame catches a clone() that simply returns this, which would otherwise
				// make the equality check below pass trivially.
				assertNotSame("Reference to same Object was returned.", clone,
						ncslp);
				// JUnit 3 evaluates this as clone.equals(ncslp), so it is the copy's equals that
				// is exercised, and both toString results go into the failure message.
				assertEquals("Clone NotClassSetLabelPattern<FlaversLabel> "
						+ clone.toString()
						+ " was not equal to original NotClassSetLabelPattern<FlaversLabel> "
						+ ncslp.toString() + ".", clone, ncslp);
			}
		}
		catch (LabelPatternInterfaceException e)
		{
			// fail() throws, so one parse error stops the whole loop instead of skipping that one
			// string.
			fail(
			"LabelPatternInterfaceException thrown when creating NotClassSetLabelPattern<FlaversLabel>.");
		}
	}

	/*
	 * Test compareTo(LabelPattern)
	 */
	public void testFlaversNotClassSetLabelPatternCompareTo()
	{
		// Three single-label patterns give a fixed order, a before b before c, and every pair is
		// checked below in both directions.
		LabelPatternInterface ncslpOne = null, ncslpTwo = null, ncslpThree = null;
		try
		{
			ncslpOne = factory
			.createLabelPatternInterface("~{[a]}");
			ncslpTwo = factory
			.createLabelPatternInterface("~{[b]}");
			ncslpThree = factory
			.createLabelPatternInterface("~{[c]}");
		}
		catch (LabelPatternInterfaceException e)
		{
			// fail() throws here, so none of the compareTo calls below can run on a receiver that
			// is still null.
			fail(
			"LabelPatternInterfaceException thrown when creating NotClassSetLabelPattern<FlaversLabel>.");
		}

		// Only NullPointerException is caught. If compareTo(null) returns normally, fail() throws
		// an AssertionFailedError that escapes this block, and any other exception type also ends
		// the test.
		try
		{
			ncslpOne.compareTo(null);
			fail("NullPointerException not thrown on null input.");
		}
		catch (NullPointerException e)
		{
			// This is the correct behavior!
		}

		// The message calls compareTo once and the condition calls it again, so compareTo must
		// give the same sign each time and have no side effect. Only the sign is checked; a result
		// of 1 or of 42 both pass.
		assertTrue("Expected a positive integer. "
				+ ncslpThree.compareTo(ncslpOne) + " was returned.",
				ncslpThree.compareTo(ncslpOne) > 0);

		assertTrue("Expected a positive integer. "
				+ ncslpThree.compareTo(ncslpTwo) + " was returned.",
				ncslpThree.compareTo(ncslpTwo) > 0);

		assertTrue("Expected a positive integer. "
				+ ncslpTwo.compareTo(ncslpOne) + " was returned.",
				ncslpTwo.compareTo(ncslpOne) > 0);

		// Each pattern compared with itself must give exactly 0, not just a non-positive value.
		assertEquals("Expected 0. " + ncslpOne.compareTo(ncslpOne)
				+ " was returned.", ncslpOne.compareTo(ncslpOne), 0);

		assertEquals("Expected 0. " + ncslpTwo.compareTo(ncslpTwo)
				+ " was returned.", ncslpTwo.compareTo(ncslpTwo), 0);

		assertEquals("Expected 0. " + ncslpThree.compareTo(ncslpThree)
				+ " was returned.", ncslpThree.compareTo(ncslpThree), 0);

		// These three cases mirror the positive ones above, so for each pair x.compareTo(y) and
		// y.compareTo(x) must have opposite signs, as the Comparable contract asks.
		assertTrue("Expected a negative integer. "
				+ ncslpOne.compareTo(ncslpTwo) + " was returned.",
				ncslpOne.compareTo(ncslpTwo) < 0);

		assertTrue("Expected a negative integer. "
				+ ncslpOne.compareTo(ncslpThree) + " was returned.",
				ncslpOne.compareTo(ncslpThree) < 0);

		assertTrue("Expected a negative integer. "
				+ ncslpTwo.compareTo(ncslpThree) + " was returned.",
				ncslpTwo.compareTo(ncslpThree) < 0);
	}

	/*
	 * Test equals(Object)
	 */
	public void testFlaversNotClassSetLabelPatternEquals()
	{
		// The same three patterns as in the ordering test. Here each pair must be unequal in both
		// call orders, and parsing the same string twice must give equal results.
		LabelPatternInterface ncslpOne = null, ncslpTwo = null, ncslpThree = null;
		try
		{
			ncslpOne = factory
			.createLabelPatternInterface("~{[a]}");
			ncslpTwo = factory
			.createLabelPatternInterface("~{[b]}");
			ncslpThree = factory
			.createLabelPatternInterface("~{[c]}");
		}
		catch (LabelPatternInterfaceException e)
		{
			// fail() throws, so the equals checks below never dereference a null pattern.
			fail(
					"LabelPatternInterfaceException thrown when creating NotClassSetLabelPattern<FlaversLabel>. The failure of this test invalidates other tests.");
		}

		// equals(null) must return false rather than throw. A NullPointerException here would end
		// the test as an error, not a failure.
		assertFalse("True returned on null input. The failure of this test "
				+ "invalidates other tests.", ncslpOne.equals(null));

		// A plain Object must be rejected, so equals has to check the argument's type before it
		// reads any of the argument's sets.
		assertFalse(
				"True returned on non-NotClassSetLabelPattern<FlaversLabel> input. "
				+ "The failure of this test invalidates other tests.",
				ncslpOne.equals(new Object()));

		// Test equal
		for (int i = 0; i < FlaversLabelPatternTestParameters.validFlaversNotClassSetLabelPatternStrings.length; i++)
		{
			// Two separate parses of one string must be equal, so equality rests on contents and
			// not on object identity. JUnit calls equalOne.equals(equalTwo).
			LabelPatternInterface equalOne = null, equalTwo = null;
			try
			{
				equalOne = factory
				.createLabelPatternInterface(FlaversLabelPatternTestParameters.validFlaversNotClassSetLabelPatternStrings[i]);
				equalTwo = factory
				.createLabelPatternInterface(FlaversLabelPatternTestParameters.validFlaversNotClassSetLabelPatternStrings[i]);
			}
			catch (LabelPatternInterfaceException e)
			{
				fail(
						"LabelPatternInterfaceException thrown when creating NotClassSetLabelPattern<FlaversLabel>. "
						+ "The failure of this test invalidates other tests.");
			}

			assertEquals(
					"False returned on equal NotClassSetLabelPattern<FlaversLabel>s "
					+ equalOne.toString() + " and "
					+ equalTwo.toString() + "," + " The failure of this "
					+ "test invalidates other tests.", equalOne, equalTwo);
		}

		// The six calls from here on cover every ordered pair of the three distinct patterns, so
		// an equals that is wrong in only one direction is caught.
		assertFalse(
				"True returned on unequal NotClassSetLabelPattern<FlaversLabel>s "
				+ ncslpOne.toString() + " and "
				+ ncslpTwo.toString() + "." + " The failure of "
				+ "this test invalidates other tests.", ncslpOne.equals(ncslpTwo));

		assertFalse(
				"True returned on unequal NotClassSetLabelPattern<FlaversLabel>s "
				+ ncslpOne.toString() + " and "
				+ ncslpThree.toString() + "." + " The failure of "
				+ "this test invalidates other tests.", ncslpOne.equals(ncslpThree));

		assertFalse(
				"True returned on unequal NotClassSetLabelPattern<FlaversLabel>s "
				+ ncslpTwo.toString() + " and "
				+ ncslpOne.toString() + "." + " The failure of "
				+ "this test invalidates other tests.", ncslpTwo.equals(ncslpOne));

		assertFalse(
				"True returned on unequal NotClassSetLabelPattern<FlaversLabel>s "
				+ ncslpTwo.toString() + " and "
				+ ncslpThree.toString() + "." + " The failure of "
				+ "this test invalidates other tests.", ncslpTwo.equals(ncslpThree));

		assertFalse(
				"True returned on unequal NotClassSetLabelPattern<FlaversLabel>s "
				+ ncslpThree.toString() + " and "
				+ ncslpOne.toString() + "." + " The failure of "
				+ "this test invalidates other tests.", ncslpThree.equals(ncslpOne));

		assertFalse(
				"True returned on unequal NotClassSetLabelPattern<FlaversLabel>s "
				+ ncslpThree.toString() + " and "
				+ ncslpTwo.toString() + "." + " The failure of "
				+ "this test invalidates other tests.", ncslpThree.equals(ncslpTwo));
	}

	/*
	 * Test getMatchingLabels(Alphabet)
	 */
	public void testFlaversNotClassSetLabelPatternGetMatchingLabels()
	{
		// The alphabet holds every non-empty combination of a, b and c in ascending order: three
		// singles, three pairs and one triple. Every matching case below runs against it.
		AlphabetInterface alphabet = null;
		FlaversLabel label1 = null, label2 = null, label3 = null,
		label4 = null, label5 = null, label6 = null, label7 = null;
		try
		{
			alphabet = factory.createAlphabetInterface();

			// The one catch covers alphabet creation, label creation and adding alike, so a
			// failure in any of them ends the test before a null alphabet reaches
			// getMatchingLabels.
			label1 = factory.createLabelInterface("[a]");
			label2 = factory.createLabelInterface("[b]");
			label3 = factory.createLabelInterface("[c]");
			label4 = factory.createLabelInterface("[a,b]");
			label5 = factory.createLabelInterface("[a,c]");
			label6 = factory.createLabelInterface("[b,c]");
			label7 = factory.createLabelInterface("[a,b,c]");

			// Labels are added one at a time. The expected sets below are built by copying this
			// alphabet, so a label missing here also disappears from every expectation.
			alphabet.add(label1);
			alphabet.add(label2);
			alphabet.add(label3);
			alphabet.add(label4);
			alphabet.add(label5);
			alphabet.add(label6);
			alphabet.add(label7);
		}
		catch (AlphabetInterfaceException e)
		{
			fail(
			"AlphabetInterfaceException thrown when creating FlaversAlphabet or FlaversLabel.");
		}

		// This empty factory-made pattern serves only the null check. It is then replaced by a
		// parsed pattern for each matching case.
		NotClassSetLabelPatternInterface ncslp = factory
		.createNotClassSetLabelPatternInterface();
		try
		{
			// A null alphabet must raise NullPointerException instead of yielding an empty result.
			ncslp.getMatchingLabels(null);
			fail("NullPointerException not thrown on null input.");
		}
		catch (NullPointerException e)
		{
			// This is the correct behavior!
		}

		// NotClassSetLabelPattern = '~{[a]}'
		// Alphabet = {[a], [b], [c], [a,b], [a,c], [b,c], [a,b,c]}
		// Set of Labels that match = {[b], [c], [a,b], [a,c], [b,c], [a,b,c]}
		Set expectedLabels = new HashSet<>();
		// Each expected set starts as a full copy of the alphabet, and the labels the pattern
		// should exclude are then removed. Here only [a] goes, leaving 7 - 1 = 6 labels.
		expectedLabels.addAll(alphabet);
		expectedLabels.remove(label1);
		try
		{
			ncslp = (NotClassSetLabelPatternInterface) factory
			.createLabelPatternInterface("~{[a]}");
		}
		catch (LabelPatternInterfaceException e)
		{
			fail("LabelPatternInterfaceException thrown when creating FlaversLabelPatterns.");
		}
		// JUnit 3 calls equals on the returned collection with the HashSet as argument, so the
		// returned object must compare by Set contents.
		assertEquals("Incorrect returned set of matching Labels.", ncslp
				.getMatchingLabels(alphabet), expectedLabels);

		// NotClassSetLabelPattern = '~{[a],[c]}'
		// Alphabet = {[a], [b], [c], [a,b], [a,c], [b,c], [a,b,c]}
		// Set of Labels that match = {[b], [a,b], [a,c], [b,c], [a,b,c]}
		expectedLabels = new HashSet<>();
		// Two exact labels are excluded, so 7 - 2 = 5 labels are expected to match.
		expectedLabels.addAll(alphabet);
		expectedLabels.remove(label1);
		expectedLabels.remove(label3);
		try
		{
			ncslp = (NotClassSetLabelPatternInterface) factory
			.createLabelPatternInterface("~{[a],[c]}");
		}
		catch (LabelPatternInterfaceException e)
		{
			fail("LabelPatternInterfaceException thrown when creating FlaversLabelPatterns.");
		}
		assertEquals("Incorrect returned set of matching Labels.", ncslp
				.getMatchingLabels(alphabet), expectedLabels);

		// NotClassSetLabelPattern = '~{[d]}'
		// Alphabet = {[a], [b], [c], [a,b], [a,c], [b,c], [a,b,c]}
		// Set of Labels that match =
		// {[a], [b], [c], [a,b], [a,c], [b,c], [a,b,c]}
		expectedLabels = new HashSet<>();
		// [d] is not in the alphabet, so excluding it removes nothing and all seven labels are
		// expected.
		expectedLabels.addAll(alphabet);
		try
		{
			ncslp = (NotClassSetLabelPatternInterface) factory
			.createLabelPatternInterface("~{[d]}");
		}
		catch (LabelPatternInterfaceException e)
		{
			fail("LabelPatternInterfaceException thrown when creating FlaversLabelPatterns.");
		}
		assertEquals("Incorrect returned set of matching Labels.", ncslp
				.getMatchingLabels(alphabet), expectedLabels);

		// NotClassSetLabelPattern = '~{[a],[d]}'
		// Alphabet = {[a], [b], [c], [a,b], [a,c], [b,c], [a,b,c]}
		// Set of Labels that match =
		// {[b], [c], [a,b], [a,c], [b,c], [a,b,c]}
		expectedLabels = new HashSet<>();
		// Mixing a present label [a] with an absent [d] removes only [a], so six labels are
		// expected, the same as for ~{[a]} alone.
		expectedLabels.addAll(alphabet);
		expectedLabels.remove(label1);
		try
		{
			ncslp = (NotClassSetLabelPatternInterface) factory
			.createLabelPatternInterface("~{[a],[d]}");
		}
		catch (LabelPatternInterfaceException e)
		{
			fail("LabelPatternInterfaceException thrown when creating FlaversLabelPatterns.");
		}
		assertEquals("Incorrect returned set of matching Labels.", ncslp
				.getMatchingLabels(alphabet), expectedLabels);

		// NotClassSetLabelPattern = '~{[a],[a,b]}'
		// Alphabet = {[a], [b], [c], [a,b], [a,c], [b,c], [a,b,c]}
		// Set of Labels that match = {[b], [c], [a,c], [b,c], [a,b,c]}
		expectedLabels = new HashSet<>();
		// [a] and [a,b] are excluded as exact labels. [a,b,c] contains both but is a different
		// label, so it still matches.
		expectedLabels.addAll(alphabet);
		expectedLabels.remove(label1);
		expectedLabels.remove(label4);
		try
		{
			ncslp = (NotClassSetLabelPatternInterface) factory
			.createLabelPatternInterface("~{[a],[a,b]}");
		}
		catch (LabelPatternInterfaceException e)
		{
			fail("LabelPatternInterfaceException thrown when creating FlaversLabelPatterns.");
		}
		assertEquals("Incorrect returned set of matching Labels.", ncslp
				.getMatchingLabels(alphabet), expectedLabels);

		// NotClassSetLabelPattern = '~{{.}}'
		// Alphabet = {[a], [b], [c], [a,b], [a,c], [b,c], [a,b,c]}
		// Set of Labels that match = {[a,b], [a,c], [b,c], [a,b,c]}
		expectedLabels = new HashSet<>();
		// The nested {.} is expected to cover every one-element label. [a], [b] and [c] go, and
		// the four multi-element labels remain.
		expectedLabels.addAll(alphabet);
		expectedLabels.remove(label1);
		expectedLabels.remove(label2);
		expectedLabels.remove(label3);
		try
		{
			ncslp = (NotClassSetLabelPatternInterface) factory
			.createLabelPatternInterface("~{{.}}");
		}
		catch (LabelPatternInterfaceException e)
		{
			fail("LabelPatternInterfaceException thrown when creating FlaversLabelPattern.");
		}
		assertEquals("Incorrect returned set of matching Labels.", ncslp
				.getMatchingLabels(alphabet), expectedLabels);

		// NotClassSetLabelPattern = '~{{a}}'
		// Alphabet = {[a], [b], [c], [a,b], [a,c], [b,c], [a,b,c]}
		// Set of Labels that match =
		// {[b], [c], [a,b], [a,c], [b,c], [a,b,c]}
		expectedLabels = new HashSet<>();
		// The nested {a} is expected to cover only [a], giving the same result as the exact-label
		// form ~{[a]}.
		expectedLabels.addAll(alphabet);
		expectedLabels.remove(label1);
		try
		{
			ncslp = (NotClassSetLabelPatternInterface) factory
			.createLabelPatternInterface("~{{a}}");
		}
		catch (LabelPatternInterfaceException e)
		{
			fail("LabelPatternInterfaceException thrown when creating FlaversLabelPattern.");
		}
		assertEquals("Incorrect returned set of matching Labels.", ncslp
				.getMatchingLabels(alphabet), expectedLabels);

		// NotClassSetLabelPattern = '~{{a,b}}'
		// Alphabet = {[a], [b], [c], [a,b], [a,c], [b,c], [a,b,c]}
		// Set of Labels that match =
		// {[a], [b], [c], [a,c], [b,c], [a,b,c]}
		expectedLabels = new HashSet<>();
		// The nested {a,b} is expected to cover exactly [a,b]. [a] and [a,b,c] stay, so a nested
		// pattern must match a whole label, not a prefix.
		expectedLabels.addAll(alphabet);
		expectedLabels.remove(label4);
		try
		{
			ncslp = (NotClassSetLabelPatternInterface) factory
			.createLabelPatternInterface("~{{a,b}}");
		}
		catch (LabelPatternInterfaceException e)
		{
			fail("LabelPatternInterfaceException thrown when creating FlaversLabelPattern.");
		}
		assertEquals("Incorrect returned set of matching Labels.", ncslp
				.getMatchingLabels(alphabet), expectedLabels);

		// NotClassSetLabelPattern = '~{{a,.}}'
		// Alphabet = {[a], [b], [c], [a,b], [a,c], [b,c], [a,b,c]}
		// Set of Labels that match = {[a], [b], [c], [b,c], [a,b,c]}
		expectedLabels = new HashSet<>();
		// The nested {a,.} covers two-element labels that start with a, namely [a,b] and [a,c].
		// [a] is too short and [a,b,c] too long.
		expectedLabels.addAll(alphabet);
		expectedLabels.remove(label4);
		expectedLabels.remove(label5);
		try
		{
			ncslp = (NotClassSetLabelPatternInterface) factory
			.createLabelPatternInterface("~{{a,.}}");
		}
		catch (LabelPatternInterfaceException e)
		{
			fail("LabelPatternInterfaceException thrown when creating FlaversLabelPattern.");
		}
		assertEquals("Incorrect returned set of matching Labels.", ncslp
				.getMatchingLabels(alphabet), expectedLabels);

		// NotClassSetLabelPattern = '~{{a,.*}}'
		// Alphabet = {[a], [b], [c], [a,b], [a,c], [b,c], [a,b,c]}
		// Set of Labels that match = {[b], [c], [b,c]}
		expectedLabels = new HashSet<>();
		// The nested {a,.*} covers every label that starts with a, including [a] itself, so .* may
		// match zero elements. Removing four labels leaves [b], [c] and [b,c].
		expectedLabels.addAll(alphabet);
		expectedLabels.remove(label1);
		expectedLabels.remove(label4);
		expectedLabels.remove(label5);
		expectedLabels.remove(label7);
		try
		{
			ncslp = (NotClassSetLabelPatternInterface) factory
			.createLabelPatternInterface("~{{a,.*}}");
		}
		catch (LabelPatternInterfaceException e)
		{
			fail("LabelPatternInterfaceException thrown when creating FlaversLabelPattern.");
		}
		assertEquals("Incorrect returned set of matching Labels.", ncslp
				.getMatchingLabels(alphabet), expectedLabels);

		// NotClassSetLabelPattern = '~{{b,.}}'
		// Alphabet = {[a], [b], [c], [a,b], [a,c], [b,c], [a,b,c]}
		// Set of Labels that match = {[a], [b], [c], [a,b], [a,c], [a,b,c]}
		expectedLabels = new HashSet<>();
		// {b,.} excludes only [b,c]. [a,b] is kept, so element position matters and b must come
		// first.
		expectedLabels.addAll(alphabet);
		expectedLabels.remove(label6);
		try
		{
			ncslp = (NotClassSetLabelPatternInterface) factory
			.createLabelPatternInterface("~{{b,.}}");
		}
		catch (LabelPatternInterfaceException e)
		{
			fail("LabelPatternInterfaceException thrown when creating FlaversLabelPattern.");
		}
		assertEquals("Incorrect returned set of matching Labels.", ncslp
				.getMatchingLabels(alphabet), expectedLabels);

		// NotClassSetLabelPattern = '~{{b,.*}}'
		// Alphabet = {[a], [b], [c], [a,b], [a,c], [b,c], [a,b,c]}
		// Set of Labels that match = {[a], [c], [a,b], [a,c], [a,b,c]}
		expectedLabels = new HashSet<>();
		// {b,.*} removes [b] and [b,c] but keeps [a,b] and [a,b,c]. The match is anchored at the
		// first element.
		expectedLabels.addAll(alphabet);
		expectedLabels.remove(label2);
		expectedLabels.remove(label6);
		try
		{
			ncslp = (NotClassSetLabelPatternInterface) factory
			.createLabelPatternInterface("~{{b,.*}}");
		}
		catch (LabelPatternInterfaceException e)
		{
			fail("LabelPatternInterfaceException thrown when creating FlaversLabelPattern.");
		}
		assertEquals("Incorrect returned set of matching Labels.", ncslp
				.getMatchingLabels(alphabet), expectedLabels);

		// NotClassSetLabelPattern = '~{{a,b,c}}'
		// Alphabet = {[a], [b], [c], [a,b], [a,c], [b,c], [a,b,c]}
		// Set of Labels that match = {[a], [b], [c], [a,b], [a,c], [b,c]}
		expectedLabels = new HashSet<>();
		// {a,b,c} names all three elements exactly, so only the single three-element label is
		// excluded.
		expectedLabels.addAll(alphabet);
		expectedLabels.remove(label7);
		try
		{
			ncslp = (NotClassSetLabelPatternInterface) factory
			.createLabelPatternInterface("~{{a,b,c}}");
		}
		catch (LabelPatternInterfaceException e)
		{
			fail("LabelPatternInterfaceException thrown when creating FlaversLabelPattern.");
		}
		assertEquals("Incorrect returned set of matching Labels.", ncslp
				.getMatchingLabels(alphabet), expectedLabels);

		// NotClassSetLabelPattern = '~{{a,b,.}}'
		// Alphabet = {[a], [b], [c], [a,b], [a,c], [b,c], [a,b,c]}
		// Set of Labels that match =
		// {[a], [b], [c], [a,b], [a,c], [b,c]}
		expectedLabels = new HashSet<>();
		// {a,b,.} needs exactly three elements that begin with a and b, so [a,b,c] is the only
		// label excluded, and [a,b] stays.
		expectedLabels.addAll(alphabet);
		expectedLabels.remove(label7);
		try
		{
			ncslp = (NotClassSetLabelPatternInterface) factory
			.createLabelPatternInterface("~{{a,b,.}}");
		}
		catch (LabelPatternInterfaceException e)
		{
			fail("LabelPatternInterfaceException thrown when creating FlaversLabelPattern.");
		}
		assertEquals("Incorrect returned set of matching Labels.", ncslp
				.getMatchingLabels(alphabet), expectedLabels);

		// NotClassSetLabelPattern = '~{{a,b,.*}}'
		// Alphabet = {[a], [b], [c], [a,b], [a,c], [b,c], [a,b,c]}
		// Set of Labels that match =
		// {[a], [b], [c], [a,c], [b,c]}
		expectedLabels = new HashSet<>();
		// {a,b,.*} removes [a,b] as well as [a,b,c], because the trailing .* may match nothing.
		expectedLabels.addAll(alphabet);
		expectedLabels.remove(label4);
		expectedLabels.remove(label7);
		try
		{
			ncslp = (NotClassSetLabelPatternInterface) factory
			.createLabelPatternInterface("~{{a,b,.*}}");
		}
		catch (LabelPatternInterfaceException e)
		{
			fail("LabelPatternInterfaceException thrown when creating FlaversLabelPattern.");
		}
		assertEquals("Incorrect returned set of matching Labels.", ncslp
				.getMatchingLabels(alphabet), expectedLabels);

		// NotClassSetLabelPattern = '~{{a,.,c}}'
		// Alphabet = {[a], [b], [c], [a,b], [a,c], [b,c], [a,b,c]}
		// Set of Labels that match =
		// {[a], [b], [c], [a,b], [a,c], [b,c]}
		expectedLabels = new HashSet<>();
		// {a,.,c} fixes the first and third elements and lets the middle one vary. Only [a,b,c]
		// fits.
		expectedLabels.addAll(alphabet);
		expectedLabels.remove(label7);
		try
		{
			ncslp = (NotClassSetLabelPatternInterface) factory
			.createLabelPatternInterface("~{{a,.,c}}");
		}
		catch (LabelPatternInterfaceException e)
		{
			fail("LabelPatternInterfaceException thrown when creating FlaversLabelPattern.");
		}
		assertEquals("Incorrect returned set of matching Labels.", ncslp
				.getMatchingLabels(alphabet), expectedLabels);

		// NotClassSetLabelPattern = '~{{b,.,c}}'
		// Alphabet = {[a], [b], [c], [a,b], [a,c], [b,c], [a,b,c]}
		// Set of Labels that match =
		// {[a], [b], [c], [a,b], [a,c], [b,c], [a,b,c]}
		expectedLabels = new HashSet<>();
		// {b,.,c} would need a three-element label starting with b. None exists, so all seven
		// labels are expected to match.
		expectedLabels.addAll(alphabet);
		try
		{
			ncslp = (NotClassSetLabelPatternInterface) factory
			.createLabelPatternInterface("~{{b,.,c}}");
		}
		catch (LabelPatternInterfaceException e)
		{
			fail("LabelPatternInterfaceException thrown when creating FlaversLabelPattern.");
		}
		assertEquals("Incorrect returned set of matching Labels.", ncslp
				.getMatchingLabels(alphabet), expectedLabels);

		// NotClassSetLabelPattern = '~{{a,b,c,d}}'
		// Alphabet = {[a], [b], [c], [a,b], [a,c], [b,c], [a,b,c]}
		// Set of Labels that match =
		// {[a], [b], [c], [a,b], [a,c], [b,c], [a,b,c]}
		expectedLabels = new HashSet<>();
		// {a,b,c,d} needs four elements, more than any label in the alphabet has, so it excludes
		// nothing.
		expectedLabels.addAll(alphabet);
		try
		{
			ncslp = (NotClassSetLabelPatternInterface) factory
			.createLabelPatternInterface("~{{a,b,c,d}}");
		}
		catch (LabelPatternInterfaceException e)
		{
			fail("LabelPatternInterfaceException thrown when creating FlaversLabelPattern.");
		}
		assertEquals("Incorrect returned set of matching Labels.", ncslp
				.getMatchingLabels(alphabet), expectedLabels);

		// NotClassSetLabelPattern = '~{{.},{a,b}}'
		// Alphabet = {[a], [b], [c], [a,b], [a,c], [b,c], [a,b,c]}
		// Set of Labels that match = {[a,c], [b,c], [a,b,c]}
		expectedLabels = new HashSet<>();
		// Several nested patterns exclude the union of what each covers. {.} removes the three
		// singles and {a,b} removes [a,b], leaving [a,c], [b,c] and [a,b,c].
		expectedLabels.addAll(alphabet);
		expectedLabels.remove(label1);
		expectedLabels.remove(label2);
		expectedLabels.remove(label3);
		expectedLabels.remove(label4);
		try
		{
			ncslp = (NotClassSetLabelPatternInterface) factory
			.createLabelPatternInterface("~{{.},{a,b}}");
		}
		catch (LabelPatternInterfaceException e)
		{
			fail("LabelPatternInterfaceException thrown when creating FlaversLabelPattern.");
		}
		assertEquals("Incorrect returned set of matching Labels.", ncslp
				.getMatchingLabels(alphabet), expectedLabels);

		// NotClassSetLabelPattern = '~{{.},{a,b,.*}}'
		// Alphabet = {[a], [b], [c], [a,b], [a,c], [b,c], [a,b,c]}
		// Set of Labels that match = {[a,c], [b,c]}
		expectedLabels = new HashSet<>();
		// {.} together with {a,b,.*} removes [a], [b], [c], [a,b] and [a,b,c], leaving only [a,c]
		// and [b,c].
		expectedLabels.addAll(alphabet);
		expectedLabels.remove(label1);
		expectedLabels.remove(label2);
		expectedLabels.remove(label3);
		expectedLabels.remove(label4);
		expectedLabels.remove(label7);
		try
		{
			ncslp = (NotClassSetLabelPatternInterface) factory
			.createLabelPatternInterface("~{{.},{a,b,.*}}");
		}
		catch (LabelPatternInterfaceException e)
		{
			fail("LabelPatternInterfaceException thrown when creating FlaversLabelPattern.");
		}
		assertEquals("Incorrect returned set of matching Labels.", ncslp
				.getMatchingLabels(alphabet), expectedLabels);

		// NotClassSetLabelPattern = '~{{.},[a,b]}'
		// Alphabet = {[a], [b], [c], [a,b], [a,c], [b,c], [a,b,c]}
		// Set of Labels that match = {[a,c], [b,c], [a,b,c]}
		expectedLabels = new HashSet<>();
		// An exact label combines with a nested pattern the same way. {.} plus [a,b] gives the
		// same three matches as {.} plus {a,b}.
		expectedLabels.addAll(alphabet);
		expectedLabels.remove(label1);
		expectedLabels.remove(label2);
		expectedLabels.remove(label3);
		expectedLabels.remove(label4);
		try
		{
			ncslp = (NotClassSetLabelPatternInterface) factory
			.createLabelPatternInterface("~{{.},[a,b]}");
		}
		catch (LabelPatternInterfaceException e)
		{
			fail("LabelPatternInterfaceException thrown when creating FlaversLabelPattern.");
		}
		assertEquals("Incorrect returned set of matching Labels.", ncslp
				.getMatchingLabels(alphabet), expectedLabels);

		// NotClassSetLabelPattern = '~{{a},[a],[b]}'
		// Alphabet = {[a], [b], [c], [a,b], [a,c], [b,c], [a,b,c]}
		// Set of Labels that match = {[c], [a,b], [a,c], [b,c], [a,b,c]}
		expectedLabels = new HashSet<>();
		// {a} and [a] both exclude [a]. The overlap must neither remove anything twice nor fail,
		// and [b] adds one more exclusion, leaving five labels.
		expectedLabels.addAll(alphabet);
		expectedLabels.remove(label1);
		expectedLabels.remove(label2);
		try
		{
			ncslp = (NotClassSetLabelPatternInterface) factory
			.createLabelPatternInterface("~{{a},[a],[b]}");
		}
		catch (LabelPatternInterfaceException e)
		{
			fail("LabelPatternInterfaceException thrown when creating FlaversLabelPattern.");
		}
		assertEquals("Incorrect returned set of matching Labels.", ncslp
				.getMatchingLabels(alphabet), expectedLabels);

		// NotClassSetLabelPattern = '~{[b],{a,.}}'
		// Alphabet = {[a], [b], [c], [a,b], [a,c], [b,c], [a,b,c]}
		// Set of Labels that match = {[a], [c], [b,c], [a,b,c]}
		expectedLabels = new HashSet<>();
		// [b] removes one label and {a,.} removes [a,b] and [a,c]. With the exact label written
		// first, the result is the same union.
		expectedLabels.addAll(alphabet);
		expectedLabels.remove(label2);
		expectedLabels.remove(label4);
		expectedLabels.remove(label5);
		try
		{
			ncslp = (NotClassSetLabelPatternInterface) factory
			.createLabelPatternInterface("~{[b],{a,.}}");
		}
		catch (LabelPatternInterfaceException e)
		{
			fail("LabelPatternInterfaceException thrown when creating FlaversLabelPattern.");
		}
		assertEquals("Incorrect returned set of matching Labels.", ncslp
				.getMatchingLabels(alphabet), expectedLabels);

		// NotClassSetLabelPattern = '~{{a,.*},[c]}'
		// Alphabet = {[a], [b], [c], [a,b], [a,c], [b,c], [a,b,c]}
		// Set of Labels that match = {[b], [b,c]}
		expectedLabels = new HashSet<>();
		// {a,.*} removes the four labels that start with a and [c] removes one more, leaving [b]
		// and [b,c]. The removal order here does not matter for a HashSet.
		expectedLabels.addAll(alphabet);
		expectedLabels.remove(label1);
		expectedLabels.remove(label4);
		expectedLabels.remove(label5);
		expectedLabels.remove(label7);
		expectedLabels.remove(label3);

		try
		{
			ncslp = (NotClassSetLabelPatternInterface) factory
			.createLabelPatternInterface("~{{a,.*},[c]}");
		}
		catch (LabelPatternInterfaceException e)
		{
			fail("LabelPatternInterfaceException thrown when creating FlaversLabelPattern.");
		}
		assertEquals("Incorrect returned set of matching Labels.", ncslp
				.getMatchingLabels(alphabet), expectedLabels);

		// NotClassSetLabelPattern = '~{{a,b,c},[d]}'
		// Alphabet = {[a], [b], [c], [a,b], [a,c], [b,c], [a,b,c]}
		// Set of Labels that match =
		// {[a], [b], [c], [a,b], [a,c], [b,c]}
		expectedLabels = new HashSet<>();
		// [d] next to {a,b,c} has no effect, so only [a,b,c] is excluded, as with {a,b,c} alone.
		expectedLabels.addAll(alphabet);
		expectedLabels.remove(label7);
		try
		{
			ncslp = (NotClassSetLabelPatternInterface) factory
			.createLabelPatternInterface("~{{a,b,c},[d]}");
		}
		catch (LabelPatternInterfaceException e)
		{
			fail("LabelPatternInterfaceException thrown when creating FlaversLabelPattern.");
		}
		assertEquals("Incorrect returned set of matching Labels.", ncslp
				.getMatchingLabels(alphabet), expectedLabels);
	}

	/*
	 * Test hashCode()
	 */
	public void testFlaversNotClassSetLabelPatternHashCode()
	{
		// The cast to the sub-interface gives access to both excluded-set getters. It throws
		// ClassCastException if a string in the array parses to any other kind of pattern.
		NotClassSetLabelPatternInterface ncslp = null;

		for (int i = 0; i < FlaversLabelPatternTestParameters.validFlaversNotClassSetLabelPatternStrings.length; i++)
		{
			try
			{
				ncslp = (NotClassSetLabelPatternInterface) factory
				.createLabelPatternInterface(FlaversLabelPatternTestParameters.validFlaversNotClassSetLabelPatternStrings[i]);
			}
			catch (LabelPatternInterfaceException e)
			{
				fail(
				"LabelPatternInterfaceException thrown when creating NotClassSetLabelPattern<FlaversLabel>.");
			}

			// The expected hash is the negated sum of the two set hashes, with int arithmetic
			// wrapping on overflow. For example, set hashes of 5 and 7 give -12. Because this
			// formula is fixed here, any change to hashCode must be matched on this line.
			int hashCode = (-1 * (ncslp.getExcludedLabels().hashCode() + ncslp
					.getExcludedLabelPatterns().hashCode()));

			// hashCode is called once for the message and once for the comparison, so it must be
			// stable while the pattern is unchanged.
			assertEquals("Expected " + hashCode + "." + "Returned "
					+ ncslp.hashCode() + ".", ncslp.hashCode(), hashCode);
		}
	}

	/*
	 * Test toString()
	 */
	public void testFlaversNotClassSetLabelPatternToString()
	{
		// A separate array supplies strings that are expected to print back exactly as written, so
		// parsing followed by toString must reproduce them character for character.
		LabelPatternInterface lp = null;

		for (int i = 0; i < FlaversLabelPatternTestParameters.manualEqualToStringValidFlaversNotClassSetLabelPatternStrings.length; i++)
		{
			try
			{
				lp = factory
				.createLabelPatternInterface(
						FlaversLabelPatternTestParameters.manualEqualToStringValidFlaversNotClassSetLabelPatternStrings[i]);
			}
			catch (LabelPatternInterfaceException e)
			{
				fail(
						"LabelPatternInterfaceException thrown when creating NotClassSetLabelPattern<FlaversLabel>."
						+ " The failure of this test invalidates other tests.");
			}

			// Other tests build their failure messages from toString, so a wrong string form would
			// make their reports misleading.
			assertEquals("Expected "
					+ FlaversLabelPatternTestParameters.manualEqualToStringValidFlaversNotClassSetLabelPatternStrings[i]
					                                                                + "." + "Returned " + lp.toString() + "."
					                                                                + " The failure of this test invalidates "
					                                                                + "other tests.", lp.toString(),
					                                                                FlaversLabelPatternTestParameters.manualEqualToStringValidFlaversNotClassSetLabelPatternStrings[i]);
		}
	}

	/*
	 * Test addExcludedLabel(Label)
	 */
	public void testFlaversNotClassSetLabelPatternAddExcludedLabel()
	{
		// setup test environment
		FlaversLabel excludedLabelOne = null, excludedLabelTwo = null;
		// Labels [0] and [1] lie outside the a-b-c alphabet. That does not matter here, because
		// these methods never consult an alphabet.
		NotClassSetLabelPatternInterface ncslp = null;
		Set addedExcluded = null;

		try
		{
			excludedLabelOne = factory.createLabelInterface("[0]");
			excludedLabelTwo = factory.createLabelInterface("[1]");

			ncslp = factory.createNotClassSetLabelPatternInterface();
		}
		catch (AlphabetInterfaceException e)
		{
			fail(
			"AlphabetInterfaceException thrown while creating FlaversLabels. The failure of this test invalidates other tests.");
		}

		try
		{
			// A null label must raise NullPointerException.
			ncslp.addExcludedLabel(null);
			fail(
			"NullPointerException not thrown on null input. The failure of this test invalidates other tests.");
		}
		catch (NullPointerException e)
		{
			// This is the correct behavior!
		}

		// LabelPattern = '~{}', add [0]
		// Expected return is true
		// Expected LabelPattern to be '~{[0]}'
		addedExcluded = new HashSet<>();
		// The expected set is grown in step with each successful add, so it always mirrors what
		// the pattern should hold.
		addedExcluded.add(excludedLabelOne);
		// Adding a label not yet present returns true, like Set.add for a new element.
		assertTrue(
				"False returned when adding label not previously specified. The failure of this test invalidates other tests.",
				ncslp.addExcludedLabel(excludedLabelOne));
		assertEquals(
				"Incorrect Set of excluded Labels returned. The failure of this test invalidates other tests.",
				ncslp.getExcludedLabels(), addedExcluded);

		// LabelPattern = '~{[0]}', add [0]
		// Expected return is false
		// Expected LabelPattern to be '~{[0]}'
		assertFalse(
				"True returned when adding label that was previously specified. The failure of this test invalidates other tests.",
				ncslp.addExcludedLabel(excludedLabelOne));
		// A repeated add must return false and leave exactly one label, so duplicates are not
		// stored twice.
		assertEquals(
				"Incorrect Set of excluded Labels returned. The failure of this test invalidates other tests.",
				ncslp.getExcludedLabels(), addedExcluded);

		// LabelPattern = '~{[0]}', add [1]
		// Expected return is true
		// Expected LabelPattern to be '~{[0],[1]}'
		addedExcluded.add(excludedLabelTwo);
		// A second distinct label returns true and grows the excluded set to two elements.
		assertTrue(
				"False returned when adding label not previously specified. The failure of this test invalidates other tests.",
				ncslp.addExcludedLabel(excludedLabelTwo));
		assertEquals(
				"Incorrect Set of excluded Labels returned. The failure of this test invalidates other tests.",
				ncslp.getExcludedLabels(), addedExcluded);
	}

	/*
	 * Test addExcludedLabels(Set<Label>)
	 */
	public void testFlaversNotClassSetLabelPatternAddExcludedLabels()
	{
		// setup test environment
		FlaversLabel excludedLabelOne = null, excludedLabelTwo = null;
		// expectedExcludedLabelsOne and expectedExcludedLabelsTwo record the pattern's excluded
		// labels after the first and second rounds of adds.
		Set excludedLabels = null, expectedExcludedLabelsOne = null, expectedExcludedLabelsTwo = null;
		NotClassSetLabelPatternInterface ncslp = null;

		try
		{
			excludedLabelOne = factory.createLabelInterface("[0]");
			excludedLabelTwo = factory.createLabelInterface("[1]");

			ncslp = factory.createNotClassSetLabelPatternInterface();
		}
		catch (AlphabetInterfaceException e)
		{
			fail("AlphabetInterfaceException thrown while creating FlaversLabels.");
		}

		try
		{
			// A null Set must raise NullPointerException rather than be treated as an empty set.
			ncslp.addExcludedLabels(null);
			fail("NullPointerException not thrown on null input.");
		}
		catch (NullPointerException e)
		{
			// This is the correct behavior!
		}

		// LabelPattern = '~{}', add {[0]}
		// Expected return is true
		// Expected LabelPattern to be '~{[0]}'
		excludedLabels = new HashSet<>();
		excludedLabels.add(excludedLabelOne);
		expectedExcludedLabelsOne = new HashSet<>();
		expectedExcludedLabelsOne.add(excludedLabelOne);

		// The result is true when at least one label in the argument was new, as Set.addAll
		// behaves. Here the only element, [0], is new.
		assertTrue(
				"False returned when adding Set with label not previously specified.",
				ncslp.addExcludedLabels(excludedLabels));
		assertEquals("Incorrect Set of excluded Labels returned.", ncslp
				.getExcludedLabels(), expectedExcludedLabelsOne);

		// LabelPattern = '~{[0]}', add {[0]}
		// Expected return is false
		// Expected LabelPattern to be '~{[0]}'
		assertFalse(
				"True returned when adding Set with no labels not previously specified.",
				ncslp.addExcludedLabels(excludedLabels));
		assertEquals("Incorrect Set of excluded Labels returned.", ncslp
				.getExcludedLabels(), expectedExcludedLabelsOne);

		// LabelPattern = '~{[0]}', add {[0],[1]}
		// Expected return is true
		// Expected LabelPattern to be '~{[0],[1]}'
		excludedLabels = new HashSet<>();
		// The argument now holds [0] and [1]. Only [1] is new, and that one new element is enough
		// for true below.
		excludedLabels.add(excludedLabelOne);
		excludedLabels.add(excludedLabelTwo);
		expectedExcludedLabelsTwo = new HashSet<>();
		expectedExcludedLabelsTwo.add(excludedLabelOne);
		expectedExcludedLabelsTwo.add(excludedLabelTwo);

		assertTrue(
				"False returned when adding Set with label not previously specified.",
				ncslp.addExcludedLabels(excludedLabels));
		assertEquals("Incorrect Set of excluded Labels returned.", ncslp
				.getExcludedLabels(), expectedExcludedLabelsTwo);

		// LabelPattern = '~{[0],[1]}', add {[0],[1]}
		// Expected return is false
		// Expected LabelPattern to be '~{[0],[1]}'
		assertFalse(
				"True returned when adding Set with no labels not previously specified.",
				ncslp.addExcludedLabels(excludedLabels));
		// Adding the same two-label set again changes nothing, so false is expected and the set
		// stays at two.
		assertEquals("Incorrect Set of excluded Labels returned.", ncslp
				.getExcludedLabels(), expectedExcludedLabelsTwo);
	}

	/*
	 * Test addExcludedLabelPattern(LabelPattern)
	 */
	public void testFlaversNotClassSetLabelPatternAddExcludedLabelPattern()
	{
		// setup test environment
		LabelPatternInterface excludedLabelPatternOne = null, excludedLabelPatternTwo = null;
		// Typed as a Set of patterns so the comparisons below check the pattern's set of excluded
		// patterns element by element.
		Set<LabelPatternInterface> excludedLabelPatterns = null;
		NotClassSetLabelPatternInterface ncslp = null;

		ncslp = factory.createNotClassSetLabelPatternInterface();

		factory.createClassSetLabelPatternInterface();

		factory.createNotClassSetLabelPatternInterface();

		try
		{
			// A null pattern must raise NullPointerException.
			ncslp.addExcludedLabelPattern(null);
			fail(
			"NullPointerException not thrown on null input. The failure of this test invalidates other tests.");
		}
		catch (NullPointerException e)
		{
			// This is the correct behavior!
		}

		try
		{
			// The first two entries of the shared valid-pattern array are used. They must be
			// unequal patterns for the later add of the second to return true.
			excludedLabelPatternOne = factory
			.createLabelPatternInterface(FlaversLabelPatternTestParameters.validFlaversLabelPatternStrings[0]);
		}
		catch (LabelPatternInterfaceException e)
		{
			fail(
					"LabelPatternInterfaceException thrown while creating FlaversLabelPattern. "
					+ "The failure of this test invalidates other tests.");
		}

		// Add a LabelPattern not previously excluded
		// Expected return is true
		excludedLabelPatterns = new HashSet<LabelPatternInterface>();
		excludedLabelPatterns.add(excludedLabelPatternOne);
		// Adding a pattern to the empty set returns true, and afterwards the pattern holds exactly
		// that one entry.
		assertTrue(
				"False returned on LabelPattern not previously specified input. The failure of this test invalidates other tests.",
				ncslp.addExcludedLabelPattern(excludedLabelPatternOne));
		// Here the HashSet is the first argument, so HashSet.equals compares it with the returned
		// set.
		assertEquals(
				"Incorrect Set of excluded LabelPatterns returned. The failure of this test invalidates other tests.",
				excludedLabelPatterns, ncslp.getExcludedLabelPatterns());

		// Add the same LabelPattern again
		// Expected return is false
		assertFalse(
				"True returned on LabelPattern that was previously specified input. The failure of this test invalidates other tests.",
				ncslp.addExcludedLabelPattern(excludedLabelPatternOne));
		// After the rejected duplicate, the excluded patterns must still be exactly the single
		// first pattern.
		assertEquals(
				"Incorrect Set of excluded LabelPatterns returned. The failure of this test invalidates other tests.",
				excludedLabelPatterns, ncslp.getExcludedLabelPatterns());


		try
		{
			excludedLabelPatternTwo = factory
			.createLabelPatternInterface(FlaversLabelPatternTestParameters.validFlaversLabelPatternStrings[1]);
		}
		catch (LabelPatternInterfaceException e)
		{
			fail(
					"LabelPatternInterfaceException thrown while creating FlaversLabelPattern. "
					+ "The failure of this test invalidates other tests.");
		}

		// Add a second LabelPattern not previously excluded
		// Expected return is true
		excludedLabelPatterns.add(excludedLabelPatternTwo);
		// A second distinct pattern returns true and grows the set to two, matching the expected
		// set grown just above.
		assertTrue(
				"False returned on LabelPattern not previously specified input. The failure of this test invalidates other tests.",
				ncslp.addExcludedLabelPattern(excludedLabelPatternTwo));
		assertEquals(
				"Incorrect Set of excluded LabelPatterns returned. The failure of this test invalidates other tests.",
				excludedLabelPatterns, ncslp.getExcludedLabelPatterns());

	}

	/*
	 * Test addExcludedLabelPatterns(Set<LabelPattern>)
	 */
	public void testFlaversNotClassSetLabelPatternAddExcludedLabelPatterns()
	{
		// setup test environment
		LabelPatternInterface excludedLabelPatternOne = null, excludedLabelPatternTwo = null;
		// Two expected sets record the state after each round, while excludedLabelPatterns is the
		// argument that gets reused and grown.
		Set<LabelPatternInterface> excludedLabelPatterns = null, expectedExcludedLabelPatternsOne = null, expectedExcludedLabelPatternsTwo = null;
		NotClassSetLabelPatternInterface ncslp = null;

		try
		{
			excludedLabelPatternOne = factory
			.createLabelPatternInterface(FlaversLabelPatternTestParameters.validFlaversLabelPatternStrings[0]);
			excludedLabelPatternTwo = factory
			.createLabelPatternInterface(FlaversLabelPatternTestParameters.validFlaversLabelPatternStrings[1]);
		}
		catch (LabelPatternInterfaceException e)
		{
			fail(
			"LabelPatternInterfaceException thrown while creating FlaversLabelPatterns.");
		}

		ncslp = factory.createNotClassSetLabelPatternInterface();

		factory.createClassSetLabelPatternInterface();

		factory.createNotClassSetLabelPatternInterface();

		try
		{
			// A null Set must raise NullPointerException.
			ncslp.addExcludedLabelPatterns(null);
			fail("NullPointerException not thrown on null input.");
		}
		catch (NullPointerException e)
		{
			// This is the correct behavior!
		}

		// Empty LabelPattern, add a Set with the first LabelPattern
		// Expected return is true
		excludedLabelPatterns = new HashSet<LabelPatternInterface>();
		excludedLabelPatterns.add(excludedLabelPatternOne);
		expectedExcludedLabelPatternsOne = new HashSet<LabelPatternInterface>();
		expectedExcludedLabelPatternsOne.add(excludedLabelPatternOne);

		// True, because the pattern's set was empty, so the single element in the argument is new.
		assertTrue(
				"False returned when adding Set with LabelPattern not previously specified.",
				ncslp.addExcludedLabelPatterns(excludedLabelPatterns));
		// After the first bulk add, the excluded patterns must equal a set holding only the first
		// pattern.
		assertEquals("Incorrect Set of excluded LabelPatterns returned.",
				ncslp.getExcludedLabelPatterns(), expectedExcludedLabelPatternsOne);

		// Add the same Set again
		// Expected return is false
		assertFalse(
				"True returned when adding Set with no LabelPatterns not previously specified.",
				ncslp.addExcludedLabelPatterns(excludedLabelPatterns));
		assertEquals("Incorrect Set of excluded LabelPatterns returned.",
				ncslp.getExcludedLabelPatterns(), expectedExcludedLabelPatternsOne);

		// Add a Set with both LabelPatterns
		// Expected return is true
		excludedLabelPatterns.add(excludedLabelPatternTwo);
		expectedExcludedLabelPatternsTwo = new HashSet<LabelPatternInterface>();
		expectedExcludedLabelPatternsTwo.add(excludedLabelPatternOne);
		expectedExcludedLabelPatternsTwo.add(excludedLabelPatternTwo);

		// The same argument Set now holds one extra pattern, so exactly one new element gives
		// true. The repeat call further down, with nothing new, gives false.
		assertTrue(
				"False returned when adding Set with LabelPattern not previously specified.",
				ncslp.addExcludedLabelPatterns(excludedLabelPatterns));
		assertEquals("Incorrect Set of excluded LabelPatterns returned.", ncslp
				.getExcludedLabelPatterns(), expectedExcludedLabelPatternsTwo);

		// Add the Set with both LabelPatterns again
		// Expected return is false
		assertFalse(
				"True returned when adding Set with no LabelPatterns not previously specified.",
				ncslp.addExcludedLabelPatterns(excludedLabelPatterns));
		// After the rejected repeat, the excluded patterns must still be exactly the two patterns.
		assertEquals("Incorrect Set of excluded LabelPatterns returned.", ncslp
				.getExcludedLabelPatterns(), expectedExcludedLabelPatternsTwo);
	}

	/*
	 * Test getExcludedLabels()
	 */
	public void testFlaversNotClassSetLabelPatternGetExcludedLabels()
	{
		// Labels made directly by the factory serve as the expected contents for the parsed
		// patterns below.
		FlaversLabel excludedLabelOne = null, excludedLabelTwo = null;
		Set excludedLabels = null;

		// setup test environment
		try
		{
			excludedLabelOne = factory.createLabelInterface("[0]");
			excludedLabelTwo = factory.createLabelInterface("[1]");
		}
		catch (AlphabetInterfaceException e)
		{
			fail(
			"AlphabetInterfaceException thrown while creating FlaversLabels. The failure of this test invalidates other tests.");
		}

		// A factory-made empty pattern must return an empty Set, not null, since isEmpty is called
		// on the result.
		NotClassSetLabelPatternInterface ncslp = factory
		.createNotClassSetLabelPatternInterface();

		// Empty LabelPattern
		assertTrue(
				"Non-empty Set returned from empty LabelPattern. "
				+ "The failure of this test invalidates other tests.", ncslp
				.getExcludedLabels().isEmpty());

		try
		{
			ncslp = (NotClassSetLabelPatternInterface) factory
			.createLabelPatternInterface("~{[0]}");
		}
		catch (LabelPatternInterfaceException e)
		{
			fail(
			"LabelPatternInterfaceException thrown while creating NotClassSetLabelPattern<FlaversLabel>. "
			+ "The failure of this test invalidates other tests.");
		}

		// Parsing ~{[0]} must give a label equal to the one from createLabelInterface("[0]"), so
		// label equality must hold across the two ways of creating a label.
		excludedLabels = new HashSet<>();
		excludedLabels.add(excludedLabelOne);
		assertEquals(
				"Incorrect Set returned from NotClassSetLabelPattern<FlaversLabel> with 1 "
				+ "FlaversLabel. The failure of this test invalidates other tests.",
				ncslp.getExcludedLabels(), excludedLabels);

		try
		{
			ncslp = (NotClassSetLabelPatternInterface) factory
			.createLabelPatternInterface("~{[0],[1]}");
		}
		catch (LabelPatternInterfaceException e)
		{
			fail(
			"LabelPatternInterfaceException thrown while creating NotClassSetLabelPattern<FlaversLabel>. "
			+ "The failure of this test invalidates other tests.");
		}

		// The same expected set is reused and grown to two elements for ~{[0],[1]}.
		excludedLabels.add(excludedLabelTwo);
		assertEquals(
				"Incorrect Set returned from NotClassSetLabelPattern<FlaversLabel> with 2 "
				+ "FlaversLabels. The failure of this test invalidates other tests.",
				ncslp.getExcludedLabels(), excludedLabels);

		try
		{
			// A nested pattern is appended to the string. It must go into the excluded patterns,
			// not the excluded labels, so the label set stays {[0],[1]}.
			ncslp = (NotClassSetLabelPatternInterface) factory
			.createLabelPatternInterface("~{[0],[1],"
					+ FlaversLabelPatternTestParameters.validFlaversLabelPatternStrings[0] + "}");
		}
		catch (LabelPatternInterfaceException e)
		{
			fail(
			"LabelPatternInterfaceException thrown while creating NotClassSetLabelPattern<FlaversLabel>. "
			+ "The failure of this test invalidates other tests.");
		}

		assertEquals(
				"Incorrect Set returned from NotClassSetLabelPattern<FlaversLabel> with 2 "
				+ "FlaversLabels and an FlaversLabelPattern. "
				+ "The failure of this test invalidates other tests.",
				ncslp.getExcludedLabels(), excludedLabels);
	}

	/*
	 * Test getExcludedLabelPatterns()
	 */
	public void testFlaversNotClassSetLabelPatternGetExcludedLabelPatterns()
	{
		// Patterns parsed on their own serve as the expected elements for patterns parsed inside
		// ~{...} strings.
		LabelPatternInterface excludedLabelPatternOne = null, excludedLabelPatternTwo = null;
		Set<LabelPatternInterface> excludedLabelPatterns = null;

		// setup test environment
		try
		{
			excludedLabelPatternOne = factory
			.createLabelPatternInterface(FlaversLabelPatternTestParameters.validFlaversLabelPatternStrings[0]);
			excludedLabelPatternTwo = factory
			.createLabelPatternInterface(FlaversLabelPatternTestParameters.validFlaversLabelPatternStrings[1]);
		}
		catch (LabelPatternInterfaceException e)
		{
			fail(
					"LabelPatternInterfaceException thrown while creating FlaversLabelPatterns. "
					+ "The failure of this test invalidates other tests.");
		}

		// A factory-made empty pattern must report an empty set of excluded patterns, not null.
		NotClassSetLabelPatternInterface ncslp = factory
		.createNotClassSetLabelPatternInterface();

		// Empty LabelPattern
		assertTrue(
				"Non-empty Set returned from empty LabelPattern. "
				+ "The failure of this test invalidates other tests.", ncslp
				.getExcludedLabelPatterns().isEmpty());

		try
		{
			// A pattern string wrapped in ~{...} must yield an excluded pattern equal to the same
			// string parsed on its own.
			ncslp = (NotClassSetLabelPatternInterface) factory
			.createLabelPatternInterface("~{"
					+ FlaversLabelPatternTestParameters.validFlaversLabelPatternStrings[0] + "}");
		}
		catch (LabelPatternInterfaceException e)
		{
			fail(
			"LabelPatternInterfaceException thrown while creating NotClassSetLabelPattern<FlaversLabel>. "
			+ "The failure of this test invalidates other tests.");
		}

		excludedLabelPatterns = new HashSet<LabelPatternInterface>();
		excludedLabelPatterns.add(excludedLabelPatternOne);
		assertEquals(
				"Incorrect Set returned from NotClassSetLabelPattern<FlaversLabel> with 1 "
				+ "FlaversLabelPattern. The failure of this test invalidates other tests.",
				ncslp.getExcludedLabelPatterns(), excludedLabelPatterns);

		try
		{
			// The two pattern strings are joined with a comma, the same separator the label form
			// uses.
			ncslp = (NotClassSetLabelPatternInterface) factory
			.createLabelPatternInterface("~{"
					+ FlaversLabelPatternTestParameters.validFlaversLabelPatternStrings[0] + ","
					+ FlaversLabelPatternTestParameters.validFlaversLabelPatternStrings[1] + "}");
		}
		catch (LabelPatternInterfaceException e)
		{
			fail(
			"LabelPatternInterfaceException thrown while creating NotClassSetLabelPattern<FlaversLabel>. "
			+ "The failure of this test invalidates other tests.");
		}

		excludedLabelPatterns.add(excludedLabelPatternTwo);
		assertEquals(
				"Incorrect Set returned from NotClassSetLabelPattern<FlaversLabel> with 2 "
				+ "FlaversLabelPatterns. The failure of this test invalidates other tests.",
				ncslp.getExcludedLabelPatterns(), excludedLabelPatterns);

		try
		{
			// Appending the exact label [0] must not change the excluded patterns, mirroring the
			// label test above, where a nested pattern did not change the labels.
			ncslp = (NotClassSetLabelPatternInterface) factory
			.createLabelPatternInterface("~{"
					+ FlaversLabelPatternTestParameters.validFlaversLabelPatternStrings[0] + ","
					+ FlaversLabelPatternTestParameters.validFlaversLabelPatternStrings[1] + ","
					+ "[" + "0" + "]" + "}");
		}
		catch (LabelPatternInterfaceException e)
		{
			fail(
			"LabelPatternInterfaceException thrown while creating NotClassSetLabelPattern<FlaversLabel>. "
			+ "The failure of this test invalidates other tests.");
		}

		assertEquals(
				"Incorrect Set returned from NotClassSetLabelPattern<FlaversLabel> with 2 "
				+ "FlaversLabels and an FlaversLabelPattern. "
				+ "The failure of this test invalidates other tests.",
				ncslp.getExcludedLabelPatterns(), excludedLabelPatterns);
	}

	/*
	 * Test removeExcludedLabel(Label)
	 */
	public void testFlaversNotClassSetLabelPatternRemoveExcludedLabel()
	{
		// Both labels are created separately from the pattern, so removal must work by equality
		// and not by identity.
		FlaversLabel excludedLabelOne = null, excludedLabelTwo = null;
		NotClassSetLabelPatternInterface ncslp = null;

		// setup test environment
		ncslp = factory.createNotClassSetLabelPatternInterface();

		try
		{
			excludedLabelOne = factory.createLabelInterface("[0]");
			excludedLabelTwo = factory.createLabelInterface("[1]");
		}
		catch (AlphabetInterfaceException e)
		{
			fail("AlphabetInterfaceException thrown while creating FlaversLabel.");
		}

		try
		{
			// A null label must raise NullPointerException.
			ncslp.removeExcludedLabel(null);
			fail("NullPointerException not thrown on null input.");
		}
		catch (NullPointerException e)
		{
			// This is the correct behavior!
		}

		// Empty LabelPattern
		assertFalse("True returned on removing a Label from an empty LabelPattern.",
				ncslp.removeExcludedLabel(excludedLabelOne));
		// Removing from an empty pattern returns false and leaves the excluded labels empty.
		assertTrue(
				"Non-empty Set of excluded Labels returned for empty LabelPattern.",
				ncslp.getExcludedLabels().isEmpty());

		try
		{
			ncslp = (NotClassSetLabelPatternInterface) factory
			.createLabelPatternInterface("~{[0]}");
		}
		catch (LabelPatternInterfaceException e)
		{
			fail(
			"LabelPatternInterfaceException thrown while creating NotClassSetLabelPattern<FlaversLabel>.");
		}

		// The set is read before the failed removal so it can be compared with the set read
		// afterwards.
		Set expectedExcludedLabels = ncslp.getExcludedLabels();
		assertFalse("True returned when removing Label that had not been specified.",
				ncslp.removeExcludedLabel(excludedLabelTwo));
		assertEquals(
				"Set of excluded Labels was changed when removing a Label that had not been specified.",
				expectedExcludedLabels, ncslp.getExcludedLabels());
		// Removing the one label that was specified returns true and empties the set.
		assertTrue("False returned when removing Label that had been specified.",
				ncslp.removeExcludedLabel(excludedLabelOne));
		assertTrue(
				"Incorrect Set of excluded Labels was returned after removing a Label.",
				ncslp.getExcludedLabels().isEmpty());
	}

	/*
	 * Test removeExcludedLabelPattern(LabelPattern)
	 */
	public void testFlaversNotClassSetLabelPatternRemoveExcludedLabelPattern()
	{
		// The two patterns come from the first two entries of the shared valid-pattern array.
		LabelPatternInterface excludedLabelPatternOne = null, excludedLabelPatternTwo = null;
		NotClassSetLabelPatternInterface ncslp = null;

		// setup test environment
		ncslp = factory.createNotClassSetLabelPatternInterface();

		try
		{
			excludedLabelPatternOne = factory
			.createLabelPatternInterface(FlaversLabelPatternTestParameters.validFlaversLabelPatternStrings[0]);
			excludedLabelPatternTwo = factory
			.createLabelPatternInterface(FlaversLabelPatternTestParameters.validFlaversLabelPatternStrings[1]);
		}
		catch (LabelPatternInterfaceException e)
		{
			fail(
			"LabelPatternInterfaceException thrown while creating FlaversLabelPattern.");
		}

		try
		{
			// A null pattern must raise NullPointerException.
			ncslp.removeExcludedLabelPattern(null);
			fail("NullPointerException not thrown on null input.");
		}
		catch (NullPointerException e)
		{
			// This is the correct behavior!
		}

		// Try to remove an empty ClassSetLabelPattern and NotClassSetLabelPattern
		// Expected result is false every time.
		assertFalse("True returned when removing ClassSetLabelPattern.",
				ncslp.removeExcludedLabelPattern(factory
						.createClassSetLabelPatternInterface()));

		// Both this call and the one before pass freshly made empty patterns of the two kinds.
		// With nothing excluded yet, each must return false.
		assertFalse("True returned when removing NotClassSetLabelPattern.",
				ncslp.removeExcludedLabelPattern(factory
						.createNotClassSetLabelPatternInterface()));

		// Empty LabelPattern
		assertFalse(
				"True returned on removing a LabelPattern from an empty LabelPattern.",
				ncslp.removeExcludedLabelPattern(excludedLabelPatternOne));
		// A failed removal from the empty pattern must leave the set of excluded patterns empty.
		assertTrue(
				"Non-empty Set of excluded Labels returned for empty LabelPattern.",
				ncslp.getExcludedLabelPatterns().isEmpty());

		try
		{
			ncslp = (NotClassSetLabelPatternInterface) factory
			.createLabelPatternInterface("~{"
					+ FlaversLabelPatternTestParameters.validFlaversLabelPatternStrings[0] + "}");
		}
		catch (LabelPatternInterfaceException e)
		{
			fail(
			"LabelPatternInterfaceException thrown while creating NotClassSetLabelPattern<FlaversLabel>.");
		}

		// The set is read before the failed removal so it can be compared afterwards.
		Set expectedExcludedLabelPatterns = ncslp
		.getExcludedLabelPatterns();
		assertFalse(
				"True returned when removing LabelPattern that had not been specified.",
				ncslp.removeExcludedLabelPattern(excludedLabelPatternTwo));
		assertEquals(
				"Set of excluded Labels was changed when removing a LabelPattern that had not been specified.",
				expectedExcludedLabelPatterns, ncslp.getExcludedLabelPatterns());
		// Removing the one specified pattern returns true and leaves no excluded patterns.
		assertTrue(
				"False returned when removing LabelPattern that had been specified.",
				ncslp.removeExcludedLabelPattern(excludedLabelPatternOne));
		assertTrue(
				"Incorrect Set of excluded LabelPatterns was returned after removing a LabelPattern.",
				ncslp.getExcludedLabelPatterns().isEmpty());
	}

	/*
	 * Test removeExcludedLabels(Set<Label>)
	 */
	public void testFlaversNotClassSetLabelPatternRemoveExcludedLabels()
	{
		// setup test environment
		FlaversLabel excludedLabelOne = null, excludedLabelTwo = null;
		// expectedExcludedLabelsOne is used only in the last case, where a partial removal leaves
		// one label behind.
		Set excludedLabels = null, expectedExcludedLabelsOne = null;
		NotClassSetLabelPatternInterface ncslp = null;

		try
		{
			excludedLabelOne = factory.createLabelInterface("[0]");
			excludedLabelTwo = factory.createLabelInterface("[1]");
		}
		catch (AlphabetInterfaceException e)
		{
			fail("AlphabetInterfaceException thrown while creating FlaversLabels.");
		}

		// A fresh empty pattern is used for the null check and the first case.
		ncslp = factory.createNotClassSetLabelPatternInterface();

		try
		{
			ncslp.removeExcludedLabels(null);
			fail("NullPointerException not thrown on null input.");
		}
		catch (NullPointerException e)
		{
			// This is the correct behavior!
		}

		// LabelPattern = '~{}', remove {[0]}
		// Expected return is false
		// Expected LabelPattern to be '~{}'
		excludedLabels = new HashSet<>();
		excludedLabels.add(excludedLabelOne);

		// No element of the argument is present in the empty pattern, so false is expected, as
		// Set.removeAll gives.
		assertFalse(
				"True returned when removing Set with label not previously specified.",
				ncslp.removeExcludedLabels(excludedLabels));
		assertTrue("Incorrect Set of excluded Labels returned.", ncslp
				.getExcludedLabels().isEmpty());

		// LabelPattern = '~{[0]}', remove {[0]}
		// Expected return is true
		// Expected LabelPattern to be '~{}'
		try
		{
			// Each case reparses a fresh pattern because the previous case emptied the one it
			// used.
			ncslp = (NotClassSetLabelPatternInterface) factory
			.createLabelPatternInterface("~{[0]}");
		}
		catch (LabelPatternInterfaceException e)
		{
			fail(
			"LabelPatternInterfaceException thrown while creating NotClassSetLabelPattern<FlaversLabel>.");
		}

		assertTrue(
				"False returned when removing Set with no labels not previously specified.",
				ncslp.removeExcludedLabels(excludedLabels));
		assertTrue("Incorrect Set of excluded Labels returned.", ncslp
				.getExcludedLabels().isEmpty());

		// LabelPattern = '~{[0]}', remove {[0],[1]}
		// Expected return is true
		// Expected LabelPattern to be '~{}'
		try
		{
			ncslp = (NotClassSetLabelPatternInterface) factory
			.createLabelPatternInterface("~{[0]}");
		}
		catch (LabelPatternInterfaceException e)
		{
			fail(
			"LabelPatternInterfaceException thrown while creating NotClassSetLabelPattern<FlaversLabel>.");
		}

		excludedLabels = new HashSet<>();
		excludedLabels.add(excludedLabelOne);
		excludedLabels.add(excludedLabelTwo);

		// [1] is absent but [0] is present. Removing one label is enough for true, and the set
		// ends up empty.
		assertTrue(
				"False returned when removing Set with label not previously specified.",
				ncslp.removeExcludedLabels(excludedLabels));
		assertTrue("Incorrect Set of excluded Labels returned.", ncslp
				.getExcludedLabels().isEmpty());

		// LabelPattern = '~{[0],[1]}', remove {[0],[1]}
		// Expected return is true
		// Expected LabelPattern to be '~{}'
		try
		{
			ncslp = (NotClassSetLabelPatternInterface) factory
			.createLabelPatternInterface("~{[0],[1]}");
		}
		catch (LabelPatternInterfaceException e)
		{
			fail(
			"LabelPatternInterfaceException thrown while creating NotClassSetLabelPattern<FlaversLabel>.");
		}

		// Both labels are present and both are removed, so true is expected and the set is left
		// empty.
		assertTrue(
				"False returned when removing Set with no labels not previously specified.",
				ncslp.removeExcludedLabels(excludedLabels));
		assertTrue("Incorrect Set of excluded Labels returned.", ncslp
				.getExcludedLabels().isEmpty());

		// LabelPattern = '~{[0],[1]}', remove {[0]}
		// Expected return is true
		// Expected LabelPattern to be '~{[1]}'
		try
		{
			ncslp = (NotClassSetLabelPatternInterface) factory
			.createLabelPatternInterface("~{[0],[1]}");
		}
		catch (LabelPatternInterfaceException e)
		{
			fail(
			"LabelPatternInterfaceException thrown while creating NotClassSetLabelPattern<FlaversLabel>.");
		}

		excludedLabels = new HashSet<>();
		excludedLabels.add(excludedLabelOne);
		expectedExcludedLabelsOne = new HashSet<>();
		expectedExcludedLabelsOne.add(excludedLabelTwo);

		// Removing {[0]} from {[0],[1]} must leave exactly {[1]}, so a bulk removal must not clear
		// labels that are absent from the argument.
		assertTrue(
				"False returned when removing Set with only Labels that were previously specified.",
				ncslp.removeExcludedLabels(excludedLabels));
		assertEquals("Incorrect Set of excluded Labels returned.",
				expectedExcludedLabelsOne, ncslp.getExcludedLabels());
	}

	/*
	 * Test removeExcludedLabelPatterns(Set<LabelPattern>)
	 */
	public void testFlaversNotClassSetLabelPatternRemoveExcludedLabelPatterns()
	{
		// setup test environment
		LabelPatternInterface excludedLabelPatternOne = null, excludedLabelPatternTwo = null;
		// expectedExcludedLabelsOne holds patterns despite its name and is used only in the final
		// partial-removal case.
		Set<LabelPatternInterface> excludedLabelPatterns = null, expectedExcludedLabelsOne = null;
		NotClassSetLabelPatternInterface ncslp = null;

		try
		{
			excludedLabelPatternOne = factory
			.createLabelPatternInterface(FlaversLabelPatternTestParameters.validFlaversLabelPatternStrings[0]);
			excludedLabelPatternTwo = factory
			.createLabelPatternInterface(FlaversLabelPatternTestParameters.validFlaversLabelPatternStrings[1]);
		}
		catch (LabelPatternInterfaceException e)
		{
			fail(
			"LabelPatternInterfaceException thrown while creating FlaversLabelPatterns.");
		}


		ncslp = factory.createNotClassSetLabelPatternInterface();

		try
		{
			// A null Set must raise NullPointerException.
			ncslp.removeExcludedLabelPatterns(null);
			fail("NullPointerException not thrown on null input.");
		}
		catch (NullPointerException e)
		{
			// This is the correct behavior!
		}

		// Test ClassSetLabelPatternInterface
		// Expected return is false
		excludedLabelPatterns = new HashSet<LabelPatternInterface>();
		// A Set holding a fresh empty class-set pattern removes nothing from an empty pattern, so
		// false is expected.
		excludedLabelPatterns
		.add(factory.createClassSetLabelPatternInterface());

		assertFalse(
				"True returned when removing Set with ClassSetLabelPatternInterface input.",
				ncslp.removeExcludedLabelPatterns(excludedLabelPatterns));

		// Test NotClassSetLabelPatternInterface
		// Expected return is false
		excludedLabelPatterns = new HashSet<LabelPatternInterface>();
		// The same holds for a fresh empty not-class-set pattern: false, with nothing removed.
		excludedLabelPatterns
		.add(factory.createNotClassSetLabelPatternInterface());

		assertFalse(
				"True returned when removing Set with NotClassSetLabelPatternInterface input.",
				ncslp.removeExcludedLabelPatterns(excludedLabelPatterns));

		// Empty LabelPattern, remove a Set with the first LabelPattern
		// Expected return is false
		excludedLabelPatterns = new HashSet<LabelPatternInterface>();
		excludedLabelPatterns.add(excludedLabelPatternOne);

		// The first real pattern is also absent from the empty pattern, so false, and the set of
		// excluded patterns stays empty below.
		assertFalse(
				"True returned when removing Set with LabelPattern not previously specified.",
				ncslp.removeExcludedLabelPatterns(excludedLabelPatterns));
		assertTrue(
				"Incorrect Set of excluded LabelPatterns returned.",
				ncslp.getExcludedLabelPatterns().isEmpty());

		// LabelPattern with the first LabelPattern, remove a Set with it
		// Expected return is true
		try
		{
			// A fresh pattern that excludes exactly the first pattern, so that the same argument
			// Set can now remove it.
			ncslp = (NotClassSetLabelPatternInterface) factory
			.createLabelPatternInterface("~{"
					+ FlaversLabelPatternTestParameters.validFlaversLabelPatternStrings[0] + "}");
		}
		catch (LabelPatternInterfaceException e)
		{
			fail(
			"LabelPatternInterfaceException thrown while creating NotClassSetLabelPattern<FlaversLabel>.");
		}

		assertTrue(
				"False returned when removing Set with only LabelPatterns previously specified.",
				ncslp.removeExcludedLabelPatterns(excludedLabelPatterns));
		assertTrue(
				"Incorrect Set of excluded LabelPatterns returned.",
				ncslp.getExcludedLabelPatterns().isEmpty());

		// LabelPattern with the first LabelPattern, remove a Set with both
		// Expected return is true
		try
		{
			ncslp = (NotClassSetLabelPatternInterface) factory
			.createLabelPatternInterface("~{"
					+ FlaversLabelPatternTestParameters.validFlaversLabelPatternStrings[0] + "}");
		}
		catch (LabelPatternInterfaceException e)
		{
			fail(
			"LabelPatternInterfaceException thrown while creating NotClassSetLabelPattern<FlaversLabel>.");
		}

		// The argument now holds both patterns while the target holds only the first. Removing one
		// is enough for true.
		excludedLabelPatterns.add(excludedLabelPatternTwo);

		assertTrue(
				"False returned when removing Set with LabelPattern previously specified.",
				ncslp.removeExcludedLabelPatterns(excludedLabelPatterns));
		assertTrue(
				"Incorrect Set of excluded LabelPatterns returned.",
				ncslp.getExcludedLabelPatterns().isEmpty());

		// LabelPattern with both LabelPatterns, remove a Set with both
		// Expected return is true
		try
		{
			// Both patterns are excluded and both are in the argument, so the whole set is
			// cleared.
			ncslp = (NotClassSetLabelPatternInterface) factory
			.createLabelPatternInterface("~{"
					+ FlaversLabelPatternTestParameters.validFlaversLabelPatternStrings[0] + ","
					+ FlaversLabelPatternTestParameters.validFlaversLabelPatternStrings[1] + "}");
		}
		catch (LabelPatternInterfaceException e)
		{
			fail(
			"LabelPatternInterfaceException thrown while creating NotClassSetLabelPattern<FlaversLabel>.");
		}

		assertTrue(
				"False returned when removing Set with only LabelPatterns that were previously specified.",
				ncslp.removeExcludedLabelPatterns(excludedLabelPatterns));
		assertTrue(
				"Incorrect Set of excluded LabelPatterns returned.",
				ncslp.getExcludedLabelPatterns().isEmpty());

		// LabelPattern with both LabelPatterns, remove a Set with the first
		// Expected return is true
		// Expected remaining Set to hold only the second LabelPattern
		try
		{
			// Reparsed with both patterns so that a removal of only the first can be checked.
			ncslp = (NotClassSetLabelPatternInterface) factory
			.createLabelPatternInterface("~{"
					+ FlaversLabelPatternTestParameters.validFlaversLabelPatternStrings[0] + ","
					+ FlaversLabelPatternTestParameters.validFlaversLabelPatternStrings[1] + "}");
		}
		catch (LabelPatternInterfaceException e)
		{
			fail(
			"LabelPatternInterfaceException thrown while creating NotClassSetLabelPattern<FlaversLabel>.");
		}

		excludedLabelPatterns = new HashSet<LabelPatternInterface>();
		excludedLabelPatterns.add(excludedLabelPatternOne);

		expectedExcludedLabelsOne = new HashSet<LabelPatternInterface>();
		expectedExcludedLabelsOne.add(excludedLabelPatternTwo);

		assertTrue(
				"False returned when removing Set with only LabelPatterns that were previously specified.",
				ncslp.removeExcludedLabelPatterns(excludedLabelPatterns));
		// Only the second pattern may remain, so a bulk removal must keep what the argument does
		// not name.
		assertEquals("Incorrect Set of excluded LabelPatterns returned.",
				expectedExcludedLabelsOne, ncslp.getExcludedLabelPatterns());
	}
}
