/*
 * Runs a console-driven suite of checks on the string label factory, its labels and its alphabets,
 * printing PASS or FAIL for each case instead of using a test framework. main calls thirty-three
 * static test methods in a fixed order, grouped by factory, label and alphabet, and every one of
 * them draws its labels and alphabets from the single factory held in a static field. When a case
 * that later cases depend on fails, the test prints a reason and stops the JVM through
 * System.exit(1), so the run ends there; other failures are only printed. Expected exceptions are
 * caught and their stack traces printed even when the case passes, so a trace in the output does
 * not by itself mean failure. Two tests touch the working directory: visualization writes two
 * files that are left for inspection, and persistence writes one file and deletes it at the end.
 */
package laser.alphabet.test;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import laser.alphabet.AbstractLabel;
import laser.alphabet.Alphabet;
import laser.alphabet.StringAlphabetFactory;
import laser.alphabet.StringLabel;
import laser.alphabetinterface.AlphabetInterface;
import laser.alphabetinterface.AlphabetInterfaceException;
import laser.util.PersistentException;
import laser.util.VisualizableException;

/**
 * Holds no instance state, since every field and method is static and main is the entry point, so
 * the suite runs as a plain Java program and reports only through standard output.
 */
public class StringAlphabetTest {

    // will have a value of type String that will be used to populate labels
    public static final String TEST = "test";

    // specifies the number of labels created when testing the label repository
    public static final int TEST_REPOSITORY_CAPACITY = 100;

    // used for filenames
    public static final String VISUALIZE_STRING_FILENAME = "temp1";
    /**
     * Carries its own .txt extension because it is opened directly through FileWriter in sequence
     * 32, while the other name is handed to visualize as a bare string and the console message
     * there shows .txt only in parentheses.
     */
    public static final String VISUALIZE_WRITER_FILENAME = "temp2.txt";
    /**
     * Written by writePersistent and read back three times in sequence 33, then deleted in that
     * test's finally block whether or not the reads succeeded.
     */
    public static final String PERSISTENCE_FILENAME = "pertemp";

    // used extensively in testing
    public static StringAlphabetFactory factory = StringAlphabetFactory.getInstance();

    // sequence 1
    public static void testStringAlphabetFactoryCreateLabelInterface() {
        // Runs five cases against the factory's label creation, and any failure exits the JVM
        // because every later test builds its labels the same way. The cases are null input, a
        // plain string, identity of two labels for equal text, distinct objects for unequal text,
        // and creating TEST_REPOSITORY_CAPACITY labels in a row.
        StringLabel label = null;
        StringLabel label2 = null;

        // used generally
        int i = 1;
        
        // Test label creation with null input
        System.out.print("Testing StringAlphabetFactory.createLabelInterface() with null input: ");
        // Creation must reject null with a NullPointerException; returning normally or throwing
        // the checked AlphabetInterfaceException both count as failures and end the run.
        try {
            label = factory.createLabelInterface(null);
            System.out.println("FAIL - NullPointerException not thrown");
            System.out.println("Exiting since the failure of this test invalidates other tests.");
            System.exit(1);
        }
        catch (NullPointerException npe) {
            System.out.println("PASS");
            // The trace of the expected exception is printed on purpose, so it shows up in the
            // output even though this case passed.
            npe.printStackTrace();
        }
        catch (AlphabetInterfaceException aie) {
            System.out.println("FAIL");
            aie.printStackTrace();
            System.out.println("Exiting since the failure of this test invalidates other tests.");
            System.exit(1);
        }
        System.out.println();

        // Test label creation with non-null input
        System.out.print("Testing StringAlphabetFactory.createLabelInterface() with " + TEST + " as input: ");
        try {
            label = factory.createLabelInterface(TEST);
            System.out.println("PASS");
        }
        catch (AlphabetInterfaceException aie) {
            System.out.println("FAIL");
            aie.printStackTrace();
            System.out.println("Exiting since the failure of this test invalidates other tests.");
            System.exit(1);
        }
        System.out.println();

        // Test label flyweighting, like input
        System.out.print("Testing label flyweighting - like input: ");
        try {
            // Reference comparison, not equals: the factory must hand back the very same
            // StringLabel object for two requests with the same text.
            if (factory.createLabelInterface(TEST) == factory.createLabelInterface(TEST)) {
                System.out.println("PASS");
            }
            else {
                System.out.println("FAIL - references not equal");
                System.out.println("Exiting since the failure of this test invalidates other tests.");
                System.exit(1);
            }
        }
        catch (AlphabetInterfaceException aie) {
            System.out.println("FAIL");
            aie.printStackTrace();
            System.out.println("Exiting since the failure of this test invalidates other tests.");
            System.exit(1);
        }
        System.out.println();

        // Test label flyweighting, unlike input
        System.out.print("Testing label flyweighting - unlike input: ");
        try {
            // TEST and TEST + "2" are "test" and "test2"; these must yield different objects,
            // since a shared object here would merge labels with different text.
            if (factory.createLabelInterface(TEST) == factory.createLabelInterface(TEST + "2")) {
                System.out.println("FAIL - references equal");
                System.out.println("Exiting since the failure of this test invalidates other tests.");
                System.exit(1);
            }
            else {
                System.out.println("PASS");
            }
        }
        catch (AlphabetInterfaceException aie) {
            System.out.println("FAIL");
            aie.printStackTrace();
            System.out.println("Exiting since the failure of this test invalidates other tests.");
            System.exit(1);
        }
        System.out.println();

        // Test label repository capacity
        System.out.print("Testing capacity of repository: ");
        try {
            // Creates labels from the strings "1" through "100", where i + "" turns the int into
            // its decimal text; the case passes when none of the 100 calls throws, and the labels
            // themselves are not inspected.
            for (i = 1; i <= TEST_REPOSITORY_CAPACITY; i++) {
                label = factory.createLabelInterface(i + "");
            }
            System.out.println("PASS");
        }
        catch (AlphabetInterfaceException aie) {
            System.out.println("FAIL");
            aie.printStackTrace();
            System.out.println("Exiting since the failure of this test invalidates other tests.");
            System.exit(1);
        }
        System.out.println();

        return;
    }

    // sequence 2
    public static void testStringAlphabetFactoryCreateAlphabetInterface() {
        // Checks the three ways of asking the factory for an alphabet and exits on any unexpected
        // outcome. Unlike label creation, a null argument here must be turned into an
        // AlphabetInterfaceException, and a NullPointerException counts as a failure.
        AlphabetInterface alphabet = null;
        Object dummy = null;

        System.out.println("Testing StringAlphabetFactory.createAlphabetInterface():");

        try {
            System.out.print("null input: ");
            alphabet = factory.createAlphabetInterface(null);
            System.out.println("FAIL");
            System.out.println("Exiting since the failure of this test invalidates other tests.");
            System.exit(1);
        }
        catch (NullPointerException npe) {
            // A NullPointerException means null reached the method without being translated into
            // the checked exception, which stops the run.
            System.out.println("FAIL");
            npe.printStackTrace();
            System.out.println("Exiting since the failure of this test invalidates other tests.");
            System.exit(1);
        }
        catch (AlphabetInterfaceException aie) {
            System.out.println("PASS");
            aie.printStackTrace();
        }
        System.out.println();
        
        try {
            System.out.print("no input parameters: ");
            // The no-argument call is the form the setup of nearly every later test uses to make
            // an empty alphabet, so it must succeed.
            alphabet = factory.createAlphabetInterface();
            System.out.println("PASS");
        }
        catch (AlphabetInterfaceException aie) {
            System.out.println("FAIL");
            aie.printStackTrace();
            System.out.println("Exiting since the failure of this test invalidates other tests.");
            System.exit(1);
        }
        System.out.println();
        
        try {
            System.out.print("input parameters: ");
            // Any argument is rejected: even a fresh Object must lead to an
            // AlphabetInterfaceException, and a normal return exits the run.
            alphabet = factory.createAlphabetInterface(new Object());
            System.out.println("FAIL");
            System.out.println("Exiting since the failure of this test invalidates other tests.");
            System.exit(1);
        }
        catch (AlphabetInterfaceException aie) {
            System.out.println("PASS");
            aie.printStackTrace();
        }
        System.out.println();
        
        return;
    }

    // sequence 3
    public static void testStringAlphabetFactoryIsValidLabel() {
        // Checks label validation: null must throw NullPointerException and the empty string must
        // be accepted, so any non-null string, even one with no characters, counts as valid.
        // Failures here are printed but do not stop the run.
        System.out.println("Testing StringAlphabetFactory.isValidLabel():");

        System.out.print("null input: ");
        try {
            factory.isValidLabel(null);
            System.out.println("FAIL");
        }
        catch (NullPointerException npe) {
            System.out.println("PASS");
            npe.printStackTrace();
        }
        System.out.println();

        System.out.print("non-null input: ");
        // The empty string is the edge case chosen, so a PASS shows that validity does not depend
        // on the text having any characters.
        if (factory.isValidLabel("")) {
            System.out.println("PASS");
        }
        else {
            System.out.println("FAIL");
        }
        System.out.println();

        return;
    }

    // sequence 4
    public static void testStringAlphabetFactoryUnmodifiableAlphabet() {
        // Builds a three-label alphabet, wraps it with the factory's unmodifiableAlphabet and
        // checks that the wrapper is an Alphabet, that its five mutators throw
        // UnsupportedOperationException, and that its sorted iterator still reads the labels but
        // refuses removal. Only a setup failure exits; the other cases print FAIL and carry on.
        AlphabetInterface alphabet = null;
        AlphabetInterface dummy = null;
        StringLabel label0 = null;
        StringLabel label1 = null;
        StringLabel label2 = null;
        Collection collection = null;

        // used generally
        AlphabetInterface unmodifiable = null;

        System.out.println("Testing StringAlphabetFactory.unmodifiableAlphabet():");

        // setup for unit test
        try {
            // Labels "0", "1" and "2" are added in that order, which is also their sorted order,
            // so the later sortedIterator check expects exactly this sequence.
            alphabet = factory.createAlphabetInterface();

            label0 = factory.createLabelInterface("0");
            alphabet.add(label0);

            label1 = factory.createLabelInterface("1");
            alphabet.add(label1);

            label2 = factory.createLabelInterface("2");
            alphabet.add(label2);

            // A one-element HashSet holding label0 feeds addAll, removeAll and retainAll; the raw
            // Collection type lets it be passed without casts.
            collection = new HashSet();
            collection.add(label0);
        }
        catch (AlphabetInterfaceException aie) {
            System.out.println("FAIL - problem creating Alphabet or Labels.");
            aie.printStackTrace();
            System.out.println("Exiting since the failure of this test invalidates other tests.");
            System.exit(1);
        }

        System.out.print("Null input: ");
        try {
            // Null must be rejected with a NullPointerException instead of producing a wrapper
            // around nothing.
            unmodifiable = factory.unmodifiableAlphabet(null);
            System.out.println("FAIL");
        }
        catch (NullPointerException npe) {
            System.out.println("PASS");
            npe.printStackTrace();
        }
        System.out.println();

        System.out.print("AlphabetInterface<StringLabel> input: ");
        unmodifiable = factory.unmodifiableAlphabet(alphabet);
        // The wrapper only needs to be some Alphabet; the check does not look at whether it has
        // the same class as the wrapped alphabet.
        if (unmodifiable instanceof Alphabet) {
            System.out.println("PASS");
        }
        else {
            System.out.println("FAIL - " + unmodifiable.getClass().getName() + "returned.  Expected an Alphabet.");
        }
        System.out.println();

        System.out.println("Testing methods of returned Alphabet:");

        System.out.print("add: ");
        try {
            // The call must throw even though label0 is already present, so the check rests on the
            // exception alone and not on any change to the contents.
            unmodifiable.add(label0);
            System.out.println("FAIL - UnsupportedOperationException not thrown.");
        }
        catch (UnsupportedOperationException uoe) {
            System.out.println("PASS");
            uoe.printStackTrace();
        }
        System.out.println();

        System.out.print("addAll: ");
        try {
            unmodifiable.addAll(collection);
            System.out.println("FAIL - UnsupportedOperationException not thrown.");
        }
        catch (UnsupportedOperationException uoe) {
            System.out.println("PASS");
            uoe.printStackTrace();
        }
        System.out.println();

        System.out.print("remove: ");
        try {
            unmodifiable.remove(label0);
            System.out.println("FAIL - UnsupportedOperationException not thrown.");
        }
        catch (UnsupportedOperationException uoe) {
            System.out.println("PASS");
            uoe.printStackTrace();
        }
        System.out.println();

        System.out.print("removeAll: ");
        try {
            unmodifiable.removeAll(collection);
            System.out.println("FAIL - UnsupportedOperationException not thrown.");
        }
        catch (UnsupportedOperationException uoe) {
            System.out.println("PASS");
            uoe.printStackTrace();
        }
        System.out.println();

        System.out.print("retainAll: ");
        try {
            // retainAll must throw before altering anything, because the sortedIterator case that
            // follows still expects all three labels to be readable through the wrapper.
            unmodifiable.retainAll(collection);
            System.out.println("FAIL - UnsupportedOperationException not thrown.");
        }
        catch (UnsupportedOperationException uoe) {
            System.out.println("PASS");
            uoe.printStackTrace();
        }
        System.out.println();

        System.out.print("sortedIterator: ");
        // Reads exactly three labels and expects "0", "1", "2" in order, then requires that no
        // fourth one exists; a mismatch only sets status, so all four checks run before the single
        // result is printed.
        Iterator iterator = unmodifiable.sortedIterator();
        String status = "PASS";
        if (!iterator.next().equals(label0)) {
            status = "FAIL";
        }
        if (!iterator.next().equals(label1)) {
            status = "FAIL";
        }
        if (!iterator.next().equals(label2)) {
            status = "FAIL";
        }
        if (iterator.hasNext()) {
            status = "FAIL";
        }
        // A fresh iterator is taken and remove is called before any next; the case keeps PASS only
        // if that call throws UnsupportedOperationException, which is swallowed silently here.
        iterator = unmodifiable.sortedIterator();
        try {
            iterator.remove();
            status = "FAIL";
        }
        catch (UnsupportedOperationException uoe) { }
        System.out.println(status);
        System.out.println();

        return;
    }

    // sequence 5
    public static void testStringLabelCompareTo() {
        // Checks StringLabel.compareTo against the order of the label text: "b" against "a" must
        // be positive, "b" against "b" zero and "b" against "c" negative, and null must throw
        // NullPointerException. Only a failure to create a label exits; a wrong sign is printed as
        // a failure.
        StringLabel label = null;
        StringLabel dummy = null;

        // used generally
        int compareToValue;

        System.out.println("Testing StringLabel.compareTo()");
        System.out.println();

        System.out.print("null input: ");
        try {
            // Both catch clauses are needed because the label is created inside the same try, so a
            // creation failure has to be told apart from the NullPointerException expected from
            // compareTo.
            factory.createLabelInterface("b").compareTo(null);
            System.out.println("FAIL");
        }
        catch (AlphabetInterfaceException aie) {
            System.out.println("FAIL - problem creating label");
            aie.printStackTrace();
            System.out.println("Exiting since the failure of this test invalidates other tests.");
            System.exit(1);
        }
        catch (NullPointerException npe) {
            System.out.println("PASS");
            npe.printStackTrace();
        }
        System.out.println();

        System.out.print("preceeding StringLabel: ");
        try {
            // Only the sign is checked, never the magnitude, so any positive int passes here.
            compareToValue = factory.createLabelInterface("b").compareTo(factory.createLabelInterface("a"));
            if (compareToValue > 0) {
                System.out.println("PASS");
            }
            else {
                System.out.println("FAIL - non-positive value returned");
            }
        }
        catch (AlphabetInterfaceException aie) {
            System.out.println("FAIL - problem creating labels");
            aie.printStackTrace();
            System.out.println("Exiting since the failure of this test invalidates other tests.");
            System.exit(1);
        }
        System.out.println();

        System.out.print("equal in order StringLabel: ");
        try {
            // With flyweighting both "b" calls return the same object, so this compares a label
            // with itself and must return exactly zero.
            compareToValue = factory.createLabelInterface("b").compareTo(factory.createLabelInterface("b"));
            if (compareToValue == 0) {
                System.out.println("PASS");
            }
            else {
                System.out.println("FAIL - non-zero value returned");
            }
        }
        catch (AlphabetInterfaceException aie) {
            System.out.println("FAIL - problem creating labels");
            aie.printStackTrace();
            System.out.println("Exiting since the failure of this test invalidates other tests.");
            System.exit(1);
        }
        System.out.println();

        System.out.print("following StringLabel: ");
        try {
            compareToValue = factory.createLabelInterface("b").compareTo(factory.createLabelInterface("c"));
            if (compareToValue < 0) {
                System.out.println("PASS");
            }
            else {
                System.out.println("FAIL - non-negative value returned");
            }
        }
        catch (AlphabetInterfaceException aie) {
            System.out.println("FAIL - problem creating labels");
            aie.printStackTrace();
            System.out.println("Exiting since the failure of this test invalidates other tests.");
            System.exit(1);
        }
        System.out.println();

        return;
    }

    // sequence 6
    public static void testStringLabelHashCode() {
        // Requires a label's hashCode to be exactly String.hashCode of the text it was made from;
        // sequence 22 builds its expected alphabet hash from these label hashes.
        StringLabel label = null;

        System.out.print("Testing StringLabel.hashCode(): ");
        try {
            if (factory.createLabelInterface(TEST).hashCode() == TEST.hashCode()) {
                System.out.println("PASS");
            }
            else {
                System.out.println("FAIL - incorrect hash value returned");
            }
        }
        catch (AlphabetInterfaceException aie) {
            System.out.println("FAIL - problem creating labels");
            aie.printStackTrace();
            System.out.println("Exiting since the failure of this test invalidates other tests.");
            System.exit(1);
        }
        System.out.println();

        return;
    }

    // sequence 7
    public static void testStringLabelToString() {
        // toString must give back the text the label was created from, unchanged; the alphabet
        // string expected in sequence 31 shows its labels the same way.
        StringLabel label = null;
        
        System.out.print("Testing StringLabel.toString(): ");
        try {
            if (factory.createLabelInterface(TEST).toString().equals(TEST)) {
                System.out.println("PASS");
            }
            else {
                System.out.println("FAIL - incorrect String returned.");
            }
        }
        catch (AlphabetInterfaceException aie) {
            System.out.println("FAIL - problem creating labels");
            aie.printStackTrace();
            System.out.println("Exiting since the failure of this test invalidates other tests.");
            System.exit(1);
        }
        System.out.println();

        return;
    }

    // sequence 8
    public static void testStringLabelClone() {
        // Cloning a label must return the same reference rather than a copy, which keeps a single
        // object per text as the flyweight checks require.
        StringLabel label = null;
        Object dummy = null;

        System.out.print("Testing StringLabel.clone(): ");
        try {
            label = factory.createLabelInterface(TEST);
            if (label == label.clone()) {
                System.out.println("PASS");
            }
            else {
                System.out.println("FAIL - references not equal");
            }
        }
        catch (AlphabetInterfaceException aie) {
            System.out.println("FAIL - problem creating labels");
            System.out.println("Exiting since the failure of this test invalidates other tests.");
            System.exit(1);
        }
        System.out.println();

        return;
    }

    // sequence 9
    public static void testStringLabelEquals() {
        // Checks equals three ways inside one try: the same text must be equal, a plain Object
        // must not be, and "test" must differ from "testasdf". A creation failure in any of them
        // exits; a wrong answer only prints FAIL.
        StringLabel label = null;
        Object dummy = null;

        System.out.println("Testing StringLabel.equals:");

        System.out.print("Equal input: ");
        try {
            label = factory.createLabelInterface(TEST);
            if (label.equals(factory.createLabelInterface(TEST))) {
                System.out.println("PASS");
            }
            else {
                System.out.println("FAIL");
                }
            System.out.println();

            System.out.print("Non-StringLabel input: ");
            if (label.equals(new Object())) {
                System.out.println("FAIL");
                }
            else {
                System.out.println("PASS");
                }
            System.out.println();

            System.out.print("Unequal input: ");
            if (label.equals(factory.createLabelInterface(TEST + "asdf"))) {
                System.out.println("FAIL");
            }
            else {
                System.out.println("PASS");
            }
            System.out.println();
        }
        catch (AlphabetInterfaceException aie) {
            System.out.println("FAIL - problem creating labels");
            aie.printStackTrace();
            System.out.println("Exiting since the failure of this test invalidates other tests.");
            System.exit(1);
        }

        return;
    }

    // sequence 10
    public static void testStringAlphabetClone() {
        // Passes only if the clone of a three-label alphabet is equal by equals yet is a different
        // object, so an alphabet's clone must be a copy, the opposite of the label rule in
        // sequence 8.
        AlphabetInterface alphabet = null;
        Object dummy1 = null;
        Object dummy2 = null;

        // used generally
        AlphabetInterface clone = null;

        System.out.print("Testing StringAlphabet.clone(): ");

        try {
            alphabet = factory.createAlphabetInterface();
            alphabet.add(factory.createLabelInterface("x"));
            alphabet.add(factory.createLabelInterface("y"));
            alphabet.add(factory.createLabelInterface("z"));
        }
        catch (AlphabetInterfaceException aie) {
            System.out.println("Failure creating alphabet or adding labels");
            aie.printStackTrace();
            System.out.println("Exiting since the failure of this test invalidates other tests.");
            System.exit(1);
        }

        clone = alphabet.clone();

        if (alphabet.equals(clone) && (alphabet != clone)) {
            System.out.println("PASS");
        }
        else {
            System.out.println("FAIL");
        }

        System.out.println();

        return;
    }

    // sequence 11
    public static void testStringAlphabetCreateLabelInterface() {
        // Repeats the five label-creation cases of sequence 1 through an alphabet instance instead
        // of the factory, exiting on failure in the same way.
        StringLabel label = null;
        Object dummy = null;
        AlphabetInterface alphabet = null;

        try {
            alphabet = factory.createAlphabetInterface();
        }
        catch (AlphabetInterfaceException aie) {
            System.out.println("Failure creating alphabet.");
            aie.printStackTrace();
            System.out.println("Exiting since the failure of this test invalidates other tests.");
            System.exit(1);
        }

        // Test label creation with null input
        System.out.print("Testing StringAlphabet.createLabelInterface() with null input: ");
        try {
            // The alphabet's creation method returns the interface's label type, so each result is
            // cast to StringLabel; a label of another class would make the cast throw
            // ClassCastException, which no clause here catches.
            label = (StringLabel) alphabet.createLabelInterface(null);
            System.out.println("FAIL - NullPointerException not thrown");
            System.out.println("Exiting since the failure of this test invalidates other tests.");
            System.exit(1);
        }
        catch (NullPointerException npe) {
            System.out.println("PASS");
            npe.printStackTrace();
        }
        catch (AlphabetInterfaceException aie) {
            System.out.println("FAIL");
            aie.printStackTrace();
            System.out.println("Exiting since the failure of this test invalidates other tests.");
            System.exit(1);
        }
        System.out.println();

        // Test label creation with non-null input
        System.out.print("Testing StringAlphabet.createLabelInterface() with " + TEST + " as input: ");
        try {
            label = (StringLabel) alphabet.createLabelInterface(TEST);
            System.out.println("PASS");
        }
        catch (AlphabetInterfaceException aie) {
            System.out.println("FAIL");
            aie.printStackTrace();
            System.out.println("Exiting since the failure of this test invalidates other tests.");
            System.exit(1);
        }
        System.out.println();

        // Test label flyweighting, like input
        System.out.print("Testing label flyweighting - like input: ");
        try {
            // Identity again: the alphabet must return the same object for equal text, just as the
            // factory does.
            if ((StringLabel) alphabet.createLabelInterface(TEST) == (StringLabel) alphabet.createLabelInterface(TEST)) {
                System.out.println("PASS");
            }
            else {
                System.out.println("FAIL - references not equal");
                System.out.println("Exiting since the failure of this test invalidates other tests.");
                System.exit(1);
            }
        }
        catch (AlphabetInterfaceException aie) {
            System.out.println("FAIL");
            aie.printStackTrace();
            System.out.println("Exiting since the failure of this test invalidates other tests.");
            System.exit(1);
        }
        System.out.println();

        // Test label flyweighting, unlike input
        System.out.print("Testing label flyweighting - unlike input: ");
        try {
            if ((StringLabel) alphabet.createLabelInterface(TEST) == (StringLabel) alphabet.createLabelInterface(TEST + "2")) {
                System.out.println("FAIL - references equal");
                System.out.println("Exiting since the failure of this test invalidates other tests.");
                System.exit(1);
            }
            else {
                System.out.println("PASS");
            }
        }
        catch (AlphabetInterfaceException aie) {
            System.out.println("FAIL");
            aie.printStackTrace();
            System.out.println("Exiting since the failure of this test invalidates other tests.");
            System.exit(1);
        }
        System.out.println();

        // Test label repository capacity
        System.out.print("Testing capacity of repository: ");
        try {
            // Same strings "1" to "100" as in sequence 1; the case passes if all 100 calls return
            // without an exception.
            for (int i = 1; i <= TEST_REPOSITORY_CAPACITY; i++) {
                label = (StringLabel) alphabet.createLabelInterface(i + "");
            }
            System.out.println("PASS");
        }
        catch (AlphabetInterfaceException aie) {
            System.out.println("FAIL");
            aie.printStackTrace();
            System.out.println("Exiting since the failure of this test invalidates other tests.");
            System.exit(1);
        }
        System.out.println();

        return;
    }

    // sequence 12
    public static void testStringAlphabetCreateAlphabetInterface() {
        // Same three cases as sequence 2, asked of an existing alphabet: null and a fresh Object
        // must both raise AlphabetInterfaceException, and the no-argument form must succeed. The
        // alphabets these calls return are discarded.
        AlphabetInterface alphabet = null;
        Object dummy = null;

        try {
            alphabet = factory.createAlphabetInterface();
        }
        catch (AlphabetInterfaceException aie) {
            System.out.println("Failure creating alphabet.");
            aie.printStackTrace();
            System.out.println("Exiting since the failure of this test invalidates other tests.");
            System.exit(1);
        }

        System.out.println("Testing StringAlphabet.createAlphabetInterface():");

        try {
            System.out.print("null input: ");
            alphabet.createAlphabetInterface(null);
            System.out.println("FAIL");
            System.out.println("Exiting since the failure of this test invalidates other tests.");
            System.exit(1);
        }
        catch (NullPointerException npe) {
            System.out.println("FAIL");
            npe.printStackTrace();
            System.out.println("Exiting since the failure of this test invalidates other tests.");
            System.exit(1);
        }
        catch (AlphabetInterfaceException aie) {
            System.out.println("PASS");
            aie.printStackTrace();
        }
        System.out.println();

        try {
            System.out.print("no input parameters: ");
            alphabet.createAlphabetInterface();
            System.out.println("PASS");
        }
        catch (AlphabetInterfaceException aie) {
            System.out.println("FAIL");
            aie.printStackTrace();
            System.out.println("Exiting since the failure of this test invalidates other tests.");
            System.exit(1);
        }
        System.out.println();

        try {
            System.out.print("input parameters: ");
            alphabet.createAlphabetInterface(new Object());
            System.out.println("FAIL");
            System.out.println("Exiting since the failure of this test invalidates other tests.");
            System.exit(1);
        }
        catch (AlphabetInterfaceException aie) {
            System.out.println("PASS");
            aie.printStackTrace();
        }
        System.out.println();

        return;
    }

    // sequence 13
    public static void testStringAlphabetIsValidLabel() {
        // Mirrors sequence 3 on an alphabet instance: null must throw NullPointerException and the
        // empty string must be accepted, with failures printed but not ending the run.
        AlphabetInterface alphabet = null;

        try {
            alphabet = factory.createAlphabetInterface();
        }
        catch (AlphabetInterfaceException aie) {
            System.out.println("Failure creating alphabet.");
            aie.printStackTrace();
            System.out.println("Exiting since the failure of this test invalidates other tests.");
            System.exit(1);
        }

        System.out.println("Testing StringAlphabet.isValidLabel():");

        System.out.print("null input: ");
        try {
            alphabet.isValidLabel(null);
            System.out.println("FAIL");
        }
        catch (NullPointerException npe) {
            System.out.println("PASS");
            npe.printStackTrace();
        }
        System.out.println();

        System.out.print("non-null input: ");
        if (alphabet.isValidLabel("")) {
            System.out.println("PASS");
        }
        else {
            System.out.println("FAIL");
        }
        System.out.println();

        return;
    }

    // sequence 14
    public static void testStringAlphabetUnmodifiableAlphabet() {
        // Mirrors sequence 4 but calls unmodifiableAlphabet on a separate, empty alphabet and
        // passes the three-label one as the argument. The labels "0", "1", "2" expected from the
        // sorted iterator can only come from the argument, so a PASS there shows the wrapper
        // reflects the argument and not the alphabet the method was called on.
        AlphabetInterface alphabet = null;
        AlphabetInterface dummy = null;
        AlphabetInterface alphabetEmpty = null;
        StringLabel label0 = null;
        StringLabel label1 = null;
        StringLabel label2 = null;
        Collection collection = null;

        // used generally
        AlphabetInterface unmodifiable = null;

        System.out.println("Testing StringAlphabetFactory.unmodifiableAlphabet():");

        // setup for unit test
        try {
            alphabet = factory.createAlphabetInterface();

            label0 = factory.createLabelInterface("0");
            alphabet.add(label0);

            label1 = factory.createLabelInterface("1");
            alphabet.add(label1);

            label2 = factory.createLabelInterface("2");
            alphabet.add(label2);

            collection = new HashSet();
            collection.add(label0);

            // alphabetEmpty stays empty for the whole test; it serves only as the receiver of
            // unmodifiableAlphabet.
            alphabetEmpty = factory.createAlphabetInterface();
        }
        catch (AlphabetInterfaceException aie) {
            System.out.println("FAIL - problem creating Alphabets or Labels.");
            aie.printStackTrace();
            System.out.println("Exiting since the failure of this test invalidates other tests.");
            System.exit(1);
        }

        System.out.print("Null input: ");
        try {
            // Null must still throw NullPointerException here, even though the receiver itself is
            // a valid alphabet.
            unmodifiable = alphabetEmpty.unmodifiableAlphabet(null);
            System.out.println("FAIL");
        }
        catch (NullPointerException npe) {
            System.out.println("PASS");
            npe.printStackTrace();
        }
        System.out.println();

        System.out.print("AlphabetInterface<StringLabel> input: ");
        unmodifiable = alphabetEmpty.unmodifiableAlphabet(alphabet);
        if (unmodifiable instanceof Alphabet) {
            System.out.println("PASS");
        }
        else {
            System.out.println("FAIL - " + unmodifiable.getClass().getName() + "returned.  Expected an Alphabet.");
        }
        System.out.println();

        System.out.println("Testing methods of returned Alphabet:");

        System.out.print("add: ");
        try {
            unmodifiable.add(label0);
            System.out.println("FAIL - UnsupportedOperationException not thrown.");
        }
        catch (UnsupportedOperationException uoe) {
            System.out.println("PASS");
            uoe.printStackTrace();
        }
        System.out.println();

        System.out.print("addAll: ");
        try {
            unmodifiable.addAll(collection);
            System.out.println("FAIL - UnsupportedOperationException not thrown.");
        }
        catch (UnsupportedOperationException uoe) {
            System.out.println("PASS");
            uoe.printStackTrace();
        }
        System.out.println();

        System.out.print("remove: ");
        try {
            unmodifiable.remove(label0);
            System.out.println("FAIL - UnsupportedOperationException not thrown.");
        }
        catch (UnsupportedOperationException uoe) {
            System.out.println("PASS");
            uoe.printStackTrace();
        }
        System.out.println();

        System.out.print("removeAll: ");
        try {
            unmodifiable.removeAll(collection);
            System.out.println("FAIL - UnsupportedOperationException not thrown.");
        }
        catch (UnsupportedOperationException uoe) {
            System.out.println("PASS");
            uoe.printStackTrace();
        }
        System.out.println();

        System.out.print("retainAll: ");
        try {
            unmodifiable.retainAll(collection);
            System.out.println("FAIL - UnsupportedOperationException not thrown.");
        }
        catch (UnsupportedOperationException uoe) {
            System.out.println("PASS");
            uoe.printStackTrace();
        }
        System.out.println();

        System.out.print("sortedIterator: ");
        // Expects label0, label1, label2 from the argument alphabet; a wrong element, a fourth
        // element, or a remove on the fresh iterator that does not throw marks FAIL.
        Iterator iterator = unmodifiable.sortedIterator();
        String status = "PASS";
        if (!iterator.next().equals(label0)) {
            status = "FAIL";
        }
        if (!iterator.next().equals(label1)) {
            status = "FAIL";
        }
        if (!iterator.next().equals(label2)) {
            status = "FAIL";
        }
        if (iterator.hasNext()) {
            status = "FAIL";
        }
        iterator = unmodifiable.sortedIterator();
        try {
            iterator.remove();
            status = "FAIL";
        }
        catch (UnsupportedOperationException uoe) { }
        System.out.println(status);
        System.out.println();

        return;
    }

    // sequence 15
    public static void testStringAlphabetEquals() {
        // Checks StringAlphabet.equals with an empty alphabet against null, a plain Object, an
        // alphabet holding x, y, z, and then again after the same three labels are added to it.
        // Every failure, including any exception thrown by equals, exits the run, since sequence
        // 33 judges persistence by equals.
        System.out.println("Testing StringAlphabet.equals()");
        System.out.println();

        AlphabetInterface alphabet = null;
        AlphabetInterface alphabet2 = null;
        Object dummy = null;

        try {
            alphabet = factory.createAlphabetInterface();
        }
        catch (AlphabetInterfaceException aie) {
            System.out.println("Problem creating alphabet");
            aie.printStackTrace();
            System.out.println("Exiting since the failure of this test invalidates other tests.");
            System.exit(1);
        }

        System.out.print("null input: ");
        try {
            // equals(null) must return false rather than throw; the broad catch turns any
            // exception, NullPointerException included, into a failure.
            if (alphabet.equals(null)) {
                System.out.println("FAIL");
                System.out.println("Exiting since the failure of this test invalidates other tests.");
                System.exit(1);
            }
            else {
                System.out.println("PASS");
            }
        }
        catch (Exception e) {
            System.out.println("FAIL");
            e.printStackTrace();
            System.out.println("Exiting since the failure of this test invalidates other tests.");
            System.exit(1);
        }
        System.out.println();

        System.out.print("non-StringAlphabet input: ");
        try {
            if (alphabet.equals(new Object())) {
                System.out.println("FAIL");
                System.out.println("Exiting since the failure of this test invalidates other tests.");
                System.exit(1);
            }
            else {
                System.out.println("PASS");
            }
        }
        catch (Exception e) {
            System.out.println("FAIL");
            e.printStackTrace();
            System.out.println("Exiting since the failure of this test invalidates other tests.");
            System.exit(1);
        }
        System.out.println();

        System.out.print("StringAlphabet with some different labels: ");
        try {
            alphabet2 = factory.createAlphabetInterface();
            alphabet2.add(factory.createLabelInterface("x"));
            alphabet2.add(factory.createLabelInterface("y"));
            alphabet2.add(factory.createLabelInterface("z"));
        }
        catch (AlphabetInterfaceException aie) {
            System.out.println("Failure creating alphabet or adding labels");
            aie.printStackTrace();
            System.out.println("Exiting since the failure of this test invalidates other tests.");
            System.exit(1);
        }
        try {
            // An empty alphabet compared with one holding x, y, z must be unequal.
            if (alphabet.equals(alphabet2)) {
                System.out.println("FAIL");
                System.out.println("Exiting since the failure of this test invalidates other tests.");
                System.exit(1);
            }
            else {
                System.out.println("PASS");
            }
        }
        catch (Exception e) {
            System.out.println("FAIL");
            e.printStackTrace();
            System.out.println("Exiting since the failure of this test invalidates other tests.");
            System.exit(1);
        }
        System.out.println();

        System.out.print("StringAlphabet with the same labels: ");
        try {
            // The same three texts go into the first alphabet; through the shared factory they are
            // the same label objects already in alphabet2, and the two distinct alphabets must now
            // be equal by content.
            alphabet.add(factory.createLabelInterface("x"));
            alphabet.add(factory.createLabelInterface("y"));
            alphabet.add(factory.createLabelInterface("z"));
        }
        catch (AlphabetInterfaceException aie) {
            System.out.println("Failure adding labels");
            aie.printStackTrace();
            System.out.println("Exiting since the failure of this test invalidates other tests.");
            System.exit(1);
        }
        try {
            if (alphabet.equals(alphabet2)) {
                System.out.println("PASS");
            }
            else {
                System.out.println("FAIL");
                System.out.println("Exiting since the failure of this test invalidates other tests.");
                System.exit(1);
            }
        }
        catch (Exception e) {
            System.out.println("FAIL");
            e.printStackTrace();
            System.out.println("Exiting since the failure of this test invalidates other tests.");
            System.exit(1);
        }
        System.out.println();

        return;
    }

    // sequence 16
    public static void testStringAlphabetAdd() {
        // Checks add: null must throw NullPointerException, a new label must return true and then
        // be contained, adding it again must return false while it stays contained, and a plain
        // Object must throw ClassCastException. Each failure exits.
        AlphabetInterface alphabet = null;
        StringLabel label = null;

        System.out.println("Testing StringAlphabet.add()");
        System.out.println();

        try {
            alphabet = factory.createAlphabetInterface();
            label = factory.createLabelInterface("x");
        }
        catch (AlphabetInterfaceException aie) {
            System.out.println("Failure creating alphabet or label");
            aie.printStackTrace();
            System.out.println("Exiting since the failure of this test invalidates other tests.");
            System.exit(1);
        }

        System.out.print("null input: ");
        try {
            alphabet.add(null);
            System.out.println("FAIL");
            System.out.println("Exiting since the failure of this test invalidates other tests.");
            System.exit(1);
        }
        catch (NullPointerException npe) {
            System.out.println("PASS");
            npe.printStackTrace();
        }
        System.out.println();

        System.out.print("StringLabel not contained in the alphabet already: ");
        // && evaluates add first, so contains sees the alphabet after the insertion.
        if (alphabet.add(label) && alphabet.contains(label)) {
            System.out.println("PASS");
        }
        else {
            System.out.println("FAIL");
            System.out.println("Exiting since the failure of this test invalidates other tests.");
            System.exit(1);
        }
        System.out.println();

        System.out.print("StringLabel already contained in the alphabet: ");
        // Second add of the same label: under set rules false is the expected return, and the
        // label must still be present.
        if (!alphabet.add(label) && alphabet.contains(label)) {
            System.out.println("PASS");
        }
        else {
            System.out.println("FAIL");
            System.out.println("Exiting since the failure of this test invalidates other tests.");
            System.exit(1);
        }
        System.out.println();

        System.out.print("Non-StringLabel input: ");
        try {
            // The alphabet variable is a raw AlphabetInterface, so passing an Object compiles; the
            // test expects the element type to be checked at run time with a ClassCastException.
            alphabet.add(new Object());
            System.out.println("FAIL");
            System.out.println("Exiting since the failure of this test invalidates other tests.");
            System.exit(1);
        }
        catch (ClassCastException cce) {
            cce.printStackTrace();
            System.out.println("PASS");
        }
        System.out.println();

        return;
    }

    // sequence 17
    public static void testStringAlphabetAddAll() {
        // Checks addAll with null, with a set holding only null, with {x, y}, with {x, y, z}, with
        // that set again, and with a set holding a plain Object. The return must say whether
        // anything new went in, giving true, true, false for the three label sets. Failures are
        // printed only.
        AlphabetInterface alphabet = null;
        Collection collection = null;
        Collection collection2 = null;
        Collection collection3 = null;
        StringLabel label = null;
        Object dummy = null;

        System.out.println("Testing StringAlphabet.addAll()");
        System.out.println();

        try {
            alphabet = factory.createAlphabetInterface();
            collection = new HashSet();
            label = factory.createLabelInterface("x");
            collection.add(label);
            label = factory.createLabelInterface("y");
            collection.add(label);
            // label ends up as the "z" label, which is kept out of collection here and added in
            // the fourth case to make the set only partly new.
            label = factory.createLabelInterface("z");
            collection2 = new HashSet();
            // HashSet accepts a null element, which is how collection2 carries the null that
            // addAll must reject.
            collection2.add(null);
            collection3 = new HashSet();
            collection3.add(new Object());
        }
        catch (AlphabetInterfaceException aie) {
            System.out.println("Failure creating alphabet or adding labels");
            aie.printStackTrace();
            System.out.println("Exiting since the failure of this test invalidates other tests.");
            System.exit(1);
        }

        System.out.print("null input: ");
        try {
            alphabet.addAll(null);
            System.out.println("FAIL");
        }
        catch (NullPointerException npe) {
            System.out.println("PASS");
            npe.printStackTrace();
        }
        System.out.println();

        System.out.print("Collection containing null element: ");
        try {
            alphabet.addAll(collection2);
            System.out.println("FAIL");
        }
        catch (NullPointerException npe) {
            System.out.println("PASS");
            npe.printStackTrace();
        }
        System.out.println();

        System.out.println("Collection containing only StringLabels not contained in the Alphabet");
        System.out.print("already: ");
        if (alphabet.addAll(collection) && alphabet.containsAll(collection)) {
            System.out.println("PASS");
        }
        else {
            System.out.println("FAIL");
        }
        System.out.println();

        System.out.println("Collection containing some StringLabels not contained in the Alphabet");
        System.out.print("already, and some StringLabels that are so contained: ");
        // collection becomes {x, y, z}; x and y are already in the alphabet and z is new, so
        // addAll must still report true.
        collection.add(label);
        if (alphabet.addAll(collection) && alphabet.containsAll(collection)) {
            System.out.println("PASS");
        }
        else {
            System.out.println("FAIL");
        }
        System.out.println();

        System.out.println("Collection containing no StringLabels not contained in the Alphabet");
        System.out.print("already: ");
        // Nothing in {x, y, z} is new now, so addAll must return false while all three remain.
        if (!alphabet.addAll(collection) && alphabet.containsAll(collection)) {
            System.out.println("PASS");
        }
        else {
            System.out.println("FAIL");
        }
        System.out.println();

        System.out.print("Collection containing non-StringLabel input: ");
        try {
            // Runs after the alphabet already holds x, y, z; the plain Object inside collection3
            // must cause a ClassCastException.
            alphabet.addAll(collection3);
            System.out.println("FAIL");
        }
        catch (ClassCastException cce) {
            cce.printStackTrace();
            System.out.println("PASS");
        }
        System.out.println();

        return;
    }

    // sequence 18
    public static void testStringAlphabetClear() {
        // Fills an alphabet with x, y, z, clears it, and passes only if isEmpty then reports true.
        AlphabetInterface alphabet = null;
        Object dummy = null;

        System.out.print("Testing StringAlphabet.clear(): ");

        try {
            alphabet = factory.createAlphabetInterface();
            alphabet.add(factory.createLabelInterface("x"));
            alphabet.add(factory.createLabelInterface("y"));
            alphabet.add(factory.createLabelInterface("z"));
        }
        catch (AlphabetInterfaceException aie) {
            System.out.println("Failure creating alphabet or adding labels");
            aie.printStackTrace();
            System.out.println("Exiting since the failure of this test invalidates other tests.");
            System.exit(1);
        }

        alphabet.clear();

        if (alphabet.isEmpty()) {
            System.out.println("PASS");
        }
        else {
            System.out.println("FAIL");
        }

        System.out.println();

        return;
    }

    // sequence 19
    public static void testStringAlphabetContains() {
        // Checks contains on an alphabet holding the "test" label: null must throw
        // NullPointerException and a plain Object ClassCastException, instead of simply answering
        // false. The label must then be found, and must be missing after clear. All failures exit.
        AlphabetInterface alphabet = null;
        StringLabel label = null;

        System.out.println("Testing StringAlphabet.contains()");
        System.out.println();

        try {
            alphabet = factory.createAlphabetInterface();
            label = factory.createLabelInterface(TEST);
            alphabet.add(label);
        }
        catch (AlphabetInterfaceException aie) {
            System.out.println("Failure creating alphabet or label");
            aie.printStackTrace();
            System.out.println("Exiting since the failure of this test invalidates other tests.");
            System.exit(1);
        }

        System.out.print("null input: ");
        try {
            alphabet.contains(null);
            System.out.println("FAIL");
            System.out.println("Exiting since the failure of this test invalidates other tests.");
            System.exit(1);
        }
        catch (NullPointerException npe) {
            System.out.println("PASS");
            npe.printStackTrace();
        }
        System.out.println();

        System.out.print("non-StringLabel input: ");
        try {
            alphabet.contains(new Object());
            System.out.println("FAIL");
            System.out.println("Exiting since the failure of this test invalidates other tests.");
            System.exit(1);
        }
        catch (ClassCastException cce) {
            System.out.println("PASS");
            cce.printStackTrace();
        }
        System.out.println();

        System.out.print("StringLabel already contained in the alphabet: ");
        if (alphabet.contains(label)) {
            System.out.println("PASS");
        }
        else {
            System.out.println("FAIL");
            System.out.println("Exiting since the failure of this test invalidates other tests.");
            System.exit(1);
        }
        System.out.println();

        System.out.print("StringLabel not contained in the alphabet: ");
        alphabet.clear();
        // After clear, the label still held by the local variable must no longer be found.
        if (!alphabet.contains(label)) {
            System.out.println("PASS");
        }
        else {
            System.out.println("FAIL");
            System.out.println("Exiting since the failure of this test invalidates other tests.");
            System.exit(1);
        }
        System.out.println();

        return;
    }

    // sequence 20
    public static void testStringAlphabetContainsAll() {
        // Checks containsAll with null, with a set holding null, with a set holding a plain
        // Object, and then with label sets the alphabet covers not at all, partly and fully. The
        // alphabet contents change between cases, so their order matters. Each failure exits.
        AlphabetInterface alphabet = null;
        Collection collection = null;
        Collection collection2 = null;
        Collection collection3 = null;
        StringLabel label = null;
        Object dummy = null;

        System.out.println("Testing StringAlphabet.containsAll()");
        System.out.println();

        try {
            alphabet = factory.createAlphabetInterface();
            collection = new HashSet();
            collection.add(null);
            collection2 = new HashSet();
            label = factory.createLabelInterface("x");
            collection2.add(label);
            label = factory.createLabelInterface("y");
            collection2.add(label);
            // label is left as the "z" label, kept out of collection2 at first and used below to
            // make the set partly and then fully covered.
            label = factory.createLabelInterface("z");
        }
        catch (AlphabetInterfaceException aie) {
            System.out.println("Failure creating alphabet or adding labels");
            aie.printStackTrace();
            System.out.println("Exiting since the failure of this test invalidates other tests.");
            System.exit(1);
        }

        System.out.print("null input: ");
        try {
            alphabet.containsAll(null);
            System.out.println("FAIL");
            System.out.println("Exiting since the failure of this test invalidates other tests.");
            System.exit(1);
        }
        catch (NullPointerException npe) {
            System.out.println("PASS");
            npe.printStackTrace();
        }
        System.out.println();

        System.out.print("Collection containing null input: ");
        try {
            alphabet.containsAll(collection);
            System.out.println("FAIL");
            System.out.println("Exiting since the failure of this test invalidates other tests.");
            System.exit(1);
        }
        catch (NullPointerException npe) {
            System.out.println("PASS");
            npe.printStackTrace();
        }
        System.out.println();

        System.out.print("non-StringLabel input: ");
        collection3 = new HashSet();
        collection3.add(new Object());
        // z is added before the Object check and removed after it, so the alphabet is non-empty
        // when containsAll meets the Object and empty again for the next case.
        alphabet.add(label);
        try {
            alphabet.containsAll(collection3);
            System.out.println("FAIL");
            System.out.println("Exiting since the failure of this test invalidates other tests.");
            System.exit(1);
        }
        catch (ClassCastException cce) {
            System.out.println("PASS");
            cce.printStackTrace();
        }
        alphabet.remove(label);
        System.out.println();

        System.out.print("Collection containing only StringLabels not contained in the Alphabet: ");
        // The alphabet is empty here, so containsAll of {x, y} must be false.
        if (!alphabet.containsAll(collection2)) {
            System.out.println("PASS");
        }
        else {
            System.out.println("FAIL");
            System.out.println("Exiting since the failure of this test invalidates other tests.");
            System.exit(1);
        }
        System.out.println();

        System.out.println("Collection containing some StringLabels not contained in the Alphabet");
        System.out.print("and some StringLabels that are so contained: ");
        // After these two lines the alphabet holds x and y while collection2 is {x, y, z}; z is
        // missing, so containsAll must be false.
        alphabet.addAll(collection2);
        collection2.add(label);
        if (!alphabet.containsAll(collection2)) {
            System.out.println("PASS");
        }
        else {
            System.out.println("FAIL");
            System.out.println("Exiting since the failure of this test invalidates other tests.");
            System.exit(1);
        }
        System.out.println();

        System.out.print("Collection containing no StringLabels not contained in the Alphabet: ");
        // Adding z makes the alphabet {x, y, z}, exactly the set asked about, so containsAll must
        // be true.
        alphabet.add(label);
        if (alphabet.containsAll(collection2)) {
            System.out.println("PASS");
        }
        else {
            System.out.println("FAIL");
            System.out.println("Exiting since the failure of this test invalidates other tests.");
            System.exit(1);
        }
        System.out.println();

        return;
    }

    // sequence 21
    public static void testStringAlphabetGetVisExtension() {
        // A new empty alphabet must report exactly ".txt", leading dot included, as its
        // visualization extension.
        AlphabetInterface alphabet = null;
        Object dummy = null;

        System.out.print("Testing StringAlphabet.getVisExtension: ");

        try {
            alphabet = factory.createAlphabetInterface();
        }
        catch (AlphabetInterfaceException aie) {
            System.out.println("Failure creating alphabet or adding labels");
            aie.printStackTrace();
            System.out.println("Exiting since the failure of this test invalidates other tests.");
            System.exit(1);
        }

        if (alphabet.getVisExtension().equals(".txt")) {
            System.out.println("PASS");
        }
        else {
            System.out.println("FAIL");
        }

        System.out.println();

        return;
    }

    // sequence 22
    public static void testStringAlphabetHashCode() {
        // Builds the expected hash by summing the hashes of x, y and z as they are added, so an
        // alphabet's hashCode must be the plain int sum of its label hashes, the rule
        // java.util.Set uses. With label hashes equal to their text hashes as sequence 6 requires,
        // that is 120 + 121 + 122 = 363; int overflow would wrap the same way on both sides.
        AlphabetInterface alphabet = null;
        Object dummy = null;
        StringLabel label;
        int expectedHashCodeValue = 0;

        System.out.print("Testing StringAlphabet.hashCode(): ");

        try {
            alphabet = factory.createAlphabetInterface();

            label = factory.createLabelInterface("x");
            alphabet.add(label);
            expectedHashCodeValue = 0;
            expectedHashCodeValue += label.hashCode();

            label = factory.createLabelInterface("y");
            alphabet.add(label);
            expectedHashCodeValue += label.hashCode();

            label = factory.createLabelInterface("z");
            alphabet.add(label);
            expectedHashCodeValue += label.hashCode();
        }
        catch (AlphabetInterfaceException aie) {
            System.out.println("Failure creating alphabet or adding labels");
            aie.printStackTrace();
            System.out.println("Exiting since the failure of this test invalidates other tests.");
            System.exit(1);
        }

        if (expectedHashCodeValue == alphabet.hashCode()) {
            System.out.println("PASS");
        }
        else {
            System.out.println("FAIL");
        }

        System.out.println();

        return;
    }

    // sequence 23
    public static void testStringAlphabetIsEmpty() {
        // Checks isEmpty on a new alphabet, after one add and after clear; each wrong answer
        // exits.
        AlphabetInterface alphabet = null;
        StringLabel label = null;

        System.out.println("Testing StringAlphabet.isEmpty()");
        System.out.println();

        try {
            alphabet = factory.createAlphabetInterface();
            label = factory.createLabelInterface("x");
        }
        catch (AlphabetInterfaceException aie) {
            System.out.println("Failure creating alphabet or labels");
            aie.printStackTrace();
            System.out.println("Exiting since the failure of this test invalidates other tests.");
            System.exit(1);
        }

        System.out.print("Newly created alphabet: ");
        if (!alphabet.isEmpty()) {
            System.out.println("FAIL");
            System.out.println("Exiting since the failure of this test invalidates other tests.");
            System.exit(1);
        }
        else {
            System.out.println("PASS");
        }
        System.out.println();

        System.out.print("Non-empty alphabet: ");
        alphabet.add(label);
        if (alphabet.isEmpty()) {
            System.out.println("FAIL");
            System.out.println("Exiting since the failure of this test invalidates other tests.");
            System.exit(1);
        }
        else {
            System.out.println("PASS");
        }
        System.out.println();

        System.out.print("Alphabet which has been cleared: ");
        alphabet.clear();
        if (!alphabet.isEmpty()) {
            System.out.println("FAIL");
            System.out.println("Exiting since the failure of this test invalidates other tests.");
            System.exit(1);
        }
        else {
            System.out.println("PASS");
        }
        System.out.println();

        return;
    }

    // sequence 24
    public static void testStringAlphabetIterator() {
        // Iterates over an alphabet holding r, w and l and checks that each of the three labels is
        // seen exactly once; order is not checked here and is left to sequence 25.
        AlphabetInterface alphabet = null;
        StringLabel label0 = null;
        StringLabel label1 = null;
        StringLabel label2 = null;
        boolean found0 = false;
        boolean found1 = false;
        boolean found2 = false;
        String status = null;
        Object dummy = null;
        StringLabel label = null;

        System.out.print("Testing StringAlphabet.iterator(): ");

        try {
            alphabet = factory.createAlphabetInterface();
            label0 = factory.createLabelInterface("r");
            alphabet.add(label0);
            label1 = factory.createLabelInterface("w");
            alphabet.add(label1);
            label2 = factory.createLabelInterface("l");
            alphabet.add(label2);
        }
        catch (AlphabetInterfaceException aie) {
            System.out.println("Failure creating alphabet or adding labels");
            aie.printStackTrace();
            System.out.println("Exiting since the failure of this test invalidates other tests.");
            System.exit(1);
        }

        status = "PASS";
        // The raw AlphabetInterface is cast to AlphabetInterface<StringLabel> only so the enhanced
        // for loop can type its variable; the cast is unchecked and verifies nothing at this
        // point.
        for (StringLabel labelT : (AlphabetInterface<StringLabel>) alphabet) {
            if (labelT.equals(label0)) {
                // A second sighting of the same label sets FAIL; the found flags are tested after
                // the loop to catch a label that never appeared.
                if (!found0) {
                    found0 = true;
                }
                else {
                    status = "FAIL";
                }
            }
            if (labelT.equals(label1)) {
                if (!found1) {
                    found1 = true;
                }
                else {
                    status = "FAIL";
                }
            }
            if (labelT.equals(label2)) {
                if (!found2) {
                    found2 = true;
                }
                else {
                    status = "FAIL";
                }
            }
        }

        if (!found0 || !found1 || !found2) {
            status = "FAIL";
        }
        System.out.println(status);
        System.out.println();

        return;
    }

    // sequence 25
    public static void testStringAlphabetSortedIterator() {
        // Adds r, w, l in that order and expects sortedIterator to give l, r, w, the order of the
        // texts, which differs from insertion order so the sorting is actually exercised. Only
        // three elements are read; whether a fourth exists is not checked.
        AlphabetInterface alphabet = null;
        StringLabel label0 = null;
        StringLabel label1 = null;
        StringLabel label2 = null;
        Iterator iterator = null;
        String status = null;
        Object dummy = null;

        System.out.print("Testing StringAlphabet.sortedIterator(): ");

        try {
            alphabet = factory.createAlphabetInterface();
            label0 = factory.createLabelInterface("r");
            alphabet.add(label0);
            label1 = factory.createLabelInterface("w");
            alphabet.add(label1);
            label2 = factory.createLabelInterface("l");
            alphabet.add(label2);
        }
        catch (AlphabetInterfaceException aie) {
            System.out.println("Failure creating alphabet or adding labels");
            aie.printStackTrace();
            System.out.println("Exiting since the failure of this test invalidates other tests.");
            System.exit(1);
        }

        iterator = alphabet.sortedIterator();
        status = "PASS";
        // label2 is "l", label0 "r" and label1 "w", so the expected order is label2, label0,
        // label1.
        if (!iterator.next().equals(label2)) {
            status = "FAIL";
        }
        if (!iterator.next().equals(label0)) {
            status = "FAIL";
        }
        if (!iterator.next().equals(label1)) {
            status = "FAIL";
        }
        System.out.println(status);

        System.out.println();

        return;
    }

    // sequence 26
    public static void testStringAlphabetRemove() {
        // Checks remove: null must throw NullPointerException, a plain Object ClassCastException,
        // removing an absent label must return false, and removing a present one must return true
        // and leave it absent. Failures are printed only.
        AlphabetInterface alphabet = null;
        StringLabel label = null;
        Object dummy = null;

        System.out.println("Testing StringAlphabet.remove()");
        System.out.println();

        try {
            alphabet = factory.createAlphabetInterface();
            label = factory.createLabelInterface("x");
        }
        catch (AlphabetInterfaceException aie) {
            System.out.println("Failure creating alphabet or label");
            aie.printStackTrace();
            System.out.println("Exiting since the failure of this test invalidates other tests.");
            System.exit(1);
        }

        System.out.print("null input: ");
        try {
            alphabet.remove(null);
            System.out.println("FAIL");
        }
        catch (NullPointerException npe) {
            System.out.println("PASS");
            npe.printStackTrace();
        }
        System.out.println();

        System.out.print("non-StringLabel input: ");
        // x is added so the Object check runs against a non-empty alphabet, and clear afterwards
        // resets it so the next case starts empty.
        alphabet.add(label);
        try {
            alphabet.remove(new Object());
            System.out.println("FAIL");
        }
        catch (ClassCastException cce) {
            System.out.println("PASS");
            cce.printStackTrace();
        }
        alphabet.clear();
        System.out.println();

        System.out.print("StringLabel not contained in the alphabet: ");
        // The alphabet was just cleared, so removing x must return false without throwing.
        if (!alphabet.remove(label)) {
            System.out.println("PASS");
        }
        else {
            System.out.println("FAIL");
        }
        System.out.println();

        System.out.print("StringLabel already contained in the alphabet: ");
        alphabet.add(label);
        // && runs remove before contains, so contains checks the state after removal.
        if (alphabet.remove(label) && !alphabet.contains(label)) {
            System.out.println("PASS");
        }
        else {
            System.out.println("FAIL");
        }
        System.out.println();

        return;
    }

    // sequence 27
    public static void testStringAlphabetRemoveAll() {
        // Checks removeAll through a chain of cases that reuse one alphabet and the growing set
        // collection2, so each case depends on the state the previous one left. Traced: removing
        // nothing from {x, y, z} gives false; removing {x, y} leaves {z} and gives true; removing
        // {x, y, z} leaves nothing and gives true; finally the refilled alphabet removes itself.
        AlphabetInterface alphabet = null;
        Collection collection = null;
        Collection collection2 = null;
        Collection collection3 = null;
        StringLabel label0 = null;
        StringLabel label1 = null;
        StringLabel label2 = null;
        Object dummy = null;

        System.out.println("Testing StringAlphabet.removeAll()");
        System.out.println();

        try {
            alphabet = factory.createAlphabetInterface();
            collection = new HashSet();
            collection.add(null);
            collection2 = new HashSet();
            collection3 = new HashSet();
            collection3.add(new Object());
            label0 = factory.createLabelInterface("x");
            label1 = factory.createLabelInterface("y");
            label2 = factory.createLabelInterface("z");
        }
        catch (AlphabetInterfaceException aie) {
            System.out.println("Failure creating alphabet or labels");
            aie.printStackTrace();
            System.out.println("Exiting since the failure of this test invalidates other tests.");
            System.exit(1);
        }

        System.out.print("null input: ");
        try {
            alphabet.removeAll(null);
            System.out.println("FAIL");
        }
        catch (NullPointerException npe) {
            System.out.println("PASS");
            npe.printStackTrace();
        }
        System.out.println();

        System.out.print("Collection containing null element: ");
        try {
            alphabet.removeAll(collection);
            System.out.println("FAIL");
        }
        catch (NullPointerException npe) {
            System.out.println("PASS");
            npe.printStackTrace();
        }
        System.out.println();

        System.out.print("Collection not containing StringLabels: ");
        alphabet.add(label0);
        try {
            alphabet.removeAll(collection3);
            System.out.println("FAIL");
        }
        catch (ClassCastException cce) {
            System.out.println("PASS");
            cce.printStackTrace();
        }
        alphabet.remove(label0);
        System.out.println();

        System.out.print("Collection containing no labels in this alphabet: ");
        alphabet.add(label0);
        alphabet.add(label1);
        alphabet.add(label2);
        // collection2 is still empty here, so removeAll must return false and all three labels
        // must remain.
        if (!alphabet.removeAll(collection2) && alphabet.contains(label0) && alphabet.contains(label1) && alphabet.contains(label2)) {
            System.out.println("PASS");
        }
        else {
            System.out.println("FAIL");
        }
        System.out.println();

        System.out.print("Collection containing only labels in this alphabet: ");
        // collection2 becomes {x, y}, so only z should survive the call.
        collection2.add(label0);
        collection2.add(label1);
        if (alphabet.removeAll(collection2) && !alphabet.contains(label0) && !alphabet.contains(label1) && alphabet.contains(label2)) {
            System.out.println("PASS");
        }
        else {
            System.out.println("FAIL");
        }
        System.out.println();

        System.out.println("Collection containing some labels in this alphabet");
        System.out.print("and some not in this alphabet: ");
        // Adding x again is a no-op for the HashSet, so collection2 is {x, y, z}; the alphabet
        // holds only z, which is removed, leaving it empty with a true return.
        collection2.add(label0);
        collection2.add(label2);
        if (alphabet.removeAll(collection2) && !alphabet.contains(label0) && !alphabet.contains(label1) && !alphabet.contains(label2)) {
            System.out.println("PASS");
        }
        else {
            System.out.println("FAIL");
        }
        System.out.println();

        System.out.print("Collection is this alphabet: ");
        alphabet.addAll(collection2);
        // The alphabet is passed as its own argument after addAll refills it with x, y, z;
        // removeAll must return true and empty it completely.
        if (alphabet.removeAll(alphabet) && alphabet.isEmpty()) {
            System.out.println("PASS");
        }
        else {
            System.out.println("FAIL");
        }
        System.out.println();

        return;
    }

    // sequence 28
    public static void testStringAlphabetRetainAll() {
        // Checks retainAll by the same pattern: null and a set holding null must throw
        // NullPointerException, a set holding a plain Object ClassCastException, then three label
        // cases whose state carries over. Traced: {x, y} keeping {z} empties it and returns true;
        // {x, y} keeping {x, y} changes nothing and returns false; {x, y} keeping {x, z} drops y
        // and returns true.
        AlphabetInterface alphabet = null;
        Collection collection = null;
        Collection collection2 = null;
        Collection collection3 = null;
        StringLabel label0 = null;
        StringLabel label1 = null;
        StringLabel label2 = null;
        Object dummy = null;

        System.out.println("Testing StringAlphabet.retainAll()");
        System.out.println();

        try {
            alphabet = factory.createAlphabetInterface();
            collection = new HashSet();
            collection2 = new HashSet();
            collection2.add(null);
            collection3 = new HashSet();
            collection3.add(new Object());
            label0 = factory.createLabelInterface("x");
            label1 = factory.createLabelInterface("y");
            label2 = factory.createLabelInterface("z");
        }
        catch (AlphabetInterfaceException aie) {
            System.out.println("Failure creating alphabet or labels");
            aie.printStackTrace();
            System.out.println("Exiting since the failure of this test invalidates other tests.");
            System.exit(1);
        }

        System.out.print("null input: ");
        try {
            alphabet.retainAll(null);
            System.out.println("FAIL");
        }
        catch (NullPointerException npe) {
            System.out.println("PASS");
            npe.printStackTrace();
        }
        System.out.println();

        System.out.print("Collection containing null element: ");
        try {
            alphabet.retainAll(collection2);
            System.out.println("FAIL");
        }
        catch (NullPointerException npe) {
            System.out.println("PASS");
            npe.printStackTrace();
        }
        System.out.println();

        System.out.print("Collection not containing StringLabels: ");
        try {
            // The alphabet holds nothing yet, so for the case to pass the ClassCastException must
            // come from examining the argument set itself.
            alphabet.retainAll(collection3);
            System.out.println("FAIL");
        }
        catch (ClassCastException cce) {
            System.out.println("PASS");
            cce.printStackTrace();
        }
        System.out.println();

        System.out.print("Collection containing no labels in this alphabet: ");
        alphabet.add(label0);
        alphabet.add(label1);
        collection.add(label2);
        // collection is {z}, sharing nothing with {x, y}, so everything is dropped and the
        // alphabet must be left empty.
        if (alphabet.retainAll(collection) && !alphabet.contains(label0) && !alphabet.contains(label1) && !alphabet.contains(label2)) {
            System.out.println("PASS");
        }
        else {
            System.out.println("FAIL");
        }
        System.out.println();

        System.out.print("Collection containing only labels in this alphabet: ");
        alphabet.add(label0);
        alphabet.add(label1);
        collection.clear();
        collection.add(label0);
        collection.add(label1);
        // Keeping exactly what is already there removes nothing, so the return must be false.
        if (!alphabet.retainAll(collection) && alphabet.contains(label0) && alphabet.contains(label1)) {
            System.out.println("PASS");
        }
        else {
            System.out.println("FAIL");
        }
        System.out.println();

        System.out.println("Collection containing some labels in this alphabet");
        System.out.print("and some not in this alphabet: ");
        collection.clear();
        collection.add(label0);
        collection.add(label2);
        // collection is now {x, z}: x stays, y is dropped, and z was never in the alphabet, so it
        // must not appear.
        if (alphabet.retainAll(collection) && alphabet.contains(label0) && !alphabet.contains(label1) && !alphabet.contains(label2)) {
            System.out.println("PASS");
        }
        else {
            System.out.println("FAIL");
        }
        System.out.println();

        return;
    }

    // sequence 29
    public static void testStringAlphabetSize() {
        // Tracks size through a series of changes: 0 when new, 1 after adding x, 2 after adding y,
        // 1 after removing x and 0 after clear. Failures are printed only.
        AlphabetInterface alphabet = null;
        StringLabel label0 = null;
        StringLabel label1 = null;

        System.out.println("Testing StringAlphabet.size()");
        System.out.println();

        try {
            alphabet = factory.createAlphabetInterface();
            label0 = factory.createLabelInterface("x");
            label1 = factory.createLabelInterface("y");
        }
        catch (AlphabetInterfaceException aie) {
            System.out.println("Failure creating alphabet or labels");
            aie.printStackTrace();
            System.out.println("Exiting since the failure of this test invalidates other tests.");
            System.exit(1);
        }

        System.out.print("Newly created alphabet: ");
        if (alphabet.size() != 0) {
            System.out.println("FAIL");
        }
        else {
            System.out.println("PASS");
        }
        System.out.println();

        System.out.print("Label added: ");
        alphabet.add(label0);
        if (alphabet.size() != 1) {
            System.out.println("FAIL");
        }
        else {
            System.out.println("PASS");
        }
        System.out.println();

        System.out.print("Second label added: ");
        alphabet.add(label1);
        if (alphabet.size() != 2) {
            System.out.println("FAIL");
        }
        else {
            System.out.println("PASS");
        }
        System.out.println();

        System.out.print("Label removed: ");
        alphabet.remove(label0);
        if (alphabet.size() != 1) {
            System.out.println("FAIL");
        }
        else {
            System.out.println("PASS");
        }
        System.out.println();

        System.out.print("Cleared: ");
        alphabet.clear();
        if (alphabet.size() != 0) {
            System.out.println("FAIL");
        }
        else {
            System.out.println("PASS");
        }
        System.out.println();

        return;
    }

    // sequence 30
    public static void testStringAlphabetToArray() {
        // Checks both toArray forms against an empty alphabet and one holding x, y, z added in
        // that order, which is also their sorted order; every non-empty case expects the labels at
        // indexes 0, 1, 2 in exactly that order. The typed form follows the java.util.Collection
        // rules: a too-small array yields a new array of length 3, and a four-slot array is filled
        // in place and returned with null after the last label.
        AlphabetInterface alphabet = null;
        AlphabetInterface alphabet2 = null;
        StringLabel label0 = null;
        StringLabel label1 = null;
        StringLabel label2 = null;
        Object[] array0 = null;
        Object[] array1 = null;
        StringLabel[] array2 = null;
        StringLabel[] array3 = null;

        // used generally
        AbstractLabel[] array4 = null;
        AbstractLabel[] array5 = null;
        StringLabel[] array6 = null;

        System.out.println("Testing StringAlphabet.toArray()");
        System.out.println();

        try {
            alphabet = factory.createAlphabetInterface();
            alphabet2 = factory.createAlphabetInterface();
            label0 = factory.createLabelInterface("x");
            alphabet2.add(label0);
            label1 = factory.createLabelInterface("y");
            alphabet2.add(label1);
            label2 = factory.createLabelInterface("z");
            alphabet2.add(label2);
        }
        catch (AlphabetInterfaceException aie) {
            System.out.println("Failure creating alphabet or adding labels");
            aie.printStackTrace();
            System.out.println("Exiting since the failure of this test invalidates other tests.");
            System.exit(1);
        }

        System.out.print("No input parameter, empty alphabet: ");
        // An empty alphabet must give a zero-length array, not null.
        if (alphabet.toArray().length == 0) {
            System.out.println("PASS");
        }
        else {
            System.out.println("FAIL");
        }
        System.out.println();

        System.out.print("No input parameter, non-empty alphabet: ");
        array0 = alphabet2.toArray();
        if (array0.length == 3) {
            if (array0[0].equals(label0) && array0[1].equals(label1) && array0[2].equals(label2)) {
                System.out.println("PASS");
            }
            else {
                System.out.println("FAIL");
            }
        }
        else {
            System.out.println("FAIL");
        }
        System.out.println();

        System.out.print("null input: ");
        try {
            // The (Object[]) cast selects the one-argument overload; a null array must raise
            // NullPointerException.
            array3 = (StringLabel[]) alphabet.toArray((Object[]) null);
            System.out.println("FAIL");
        }
        catch (NullPointerException npe) {
            System.out.println("PASS");
            npe.printStackTrace();
        }
        System.out.println();

        System.out.print("non-AbstractLabel[] input with non-empty alphabet: ");
        try {
            // A String[] cannot hold StringLabel objects, so filling it must raise
            // ArrayStoreException; its length of 1 is also below the alphabet's 3.
            array1 = (String[]) alphabet2.toArray(new String[1]);
            System.out.println("FAIL");
        }
        catch (ArrayStoreException ase) {
            System.out.println("PASS");
            ase.printStackTrace();
        }
        System.out.println();

        System.out.print("AbstractLabel[] input, smaller than alphabet: ");
        try {
            // A two-slot array is too small for three labels, so the result must be a different
            // array of length 3; the length check below tells the two apart.
            array5 = (AbstractLabel[]) alphabet2.toArray(new AbstractLabel[2]);
        }
        catch (ArrayStoreException ase) {
            System.out.println("FAIL");
            ase.printStackTrace();
        }
        if (array5.length == 3) {
            if (array5[0].equals(label0) && array5[1].equals(label1) && array5[2].equals(label2)) {
                System.out.println("PASS");
            }
            else {
                System.out.println("FAIL");
            }
        }
        else {
            System.out.println("FAIL");
        }
        System.out.println();

        System.out.print("AbstractLabel[] input, larger than alphabet: ");
        try {
            array4 = new AbstractLabel[4];
            array5 = (AbstractLabel[]) alphabet2.toArray(array4);
        }
        catch (ArrayStoreException ase) {
            System.out.println("FAIL");
            ase.printStackTrace();
        }
        // Identity is checked first: the passed four-slot array must be the one returned, with
        // slot 3 set to null.
        if (array5 == array4) {
            if (array5.length == 4) {
                if (array5[0].equals(label0) && array5[1].equals(label1) && array5[2].equals(label2) && array5[3] == null) {
                    System.out.println("PASS");
                }
                else {
                    System.out.println("FAIL");
                }
            }
            else {
                System.out.println("FAIL");
            }
        }
        else {
            System.out.println("FAIL");
        }
        System.out.println();

        System.out.print("StringLabel[] input, smaller than alphabet: ");
        try {
            // StringLabel[] is the exact element type; the same too-small rule applies, giving a
            // new array of length 3.
            array2 = (StringLabel[]) alphabet2.toArray(new StringLabel[2]);
        }
        catch (ArrayStoreException ase) {
            System.out.println("FAIL");
            ase.printStackTrace();
        }
        if (array2.length == 3) {
            if (array2[0].equals(label0) && array2[1].equals(label1) && array2[2].equals(label2)) {
                System.out.println("PASS");
            }
            else {
                System.out.println("FAIL");
            }
        }
        else {
            System.out.println("FAIL");
        }
        System.out.println();

        System.out.print("StringLabel[] input, larger than alphabet: ");
        try {
            array6 = new StringLabel[4];
            array2 = (StringLabel[]) alphabet2.toArray(array6);
        }
        catch (ArrayStoreException ase) {
            System.out.println("FAIL");
            ase.printStackTrace();
        }
        // Same in-place rule as the AbstractLabel case: array6 itself must come back, with labels
        // in slots 0 to 2 and null in slot 3.
        if (array2 == array6) {
            if (array2.length == 4) {
                if (array2[0].equals(label0) && array2[1].equals(label1) && array2[2].equals(label2) && array2[3] == null) {
                    System.out.println("PASS");
                }
                else {
                    System.out.println("FAIL");
                }
            }
            else {
                System.out.println("FAIL");
            }
        }
        else {
            System.out.println("FAIL");
        }
        System.out.println();

        return;
    }

    // sequence 31
    public static void testStringAlphabetToString() {
        // Expects the set-style text form: "{}" for an empty alphabet and "{x, y, z}" for the
        // three labels, with braces around, a comma and space between, and the labels in the order
        // added, which is also the sorted order.
        AlphabetInterface alphabet = null;
        AlphabetInterface alphabet2 = null;
        Object dummy = null;
        Object expectedToStringValue = null;

        System.out.println("Testing StringAlphabet.toString()");
        System.out.println();

        try {
            alphabet = factory.createAlphabetInterface();
            alphabet2 = factory.createAlphabetInterface();
            alphabet2.add(factory.createLabelInterface("x"));
            alphabet2.add(factory.createLabelInterface("y"));
            alphabet2.add(factory.createLabelInterface("z"));
        }
        catch (AlphabetInterfaceException aie) {
            System.out.println("Failure creating alphabets or adding labels");
            aie.printStackTrace();
            System.out.println("Exiting since the failure of this test invalidates other tests.");
            System.exit(1);
        }

        System.out.print("empty alphabet: ");
        if (alphabet.toString().equals("{}")) {
            System.out.println("PASS");
        }
        else {
            System.out.println("FAIL");
        }
        System.out.println();

        System.out.print("non-empty alphabet: ");
        if (alphabet2.toString().equals("{x, y, z}")) {
            System.out.println("PASS");
        }
        else {
            System.out.println("FAIL");
        }
        System.out.println();

        return;
    }

    // sequence 32
    public static void testStringAlphabetVisualize() {
        // Writes a three-label alphabet once by file name and once to a BufferedWriter; neither
        // output is compared with anything, so only exceptions print FAIL, and both files are left
        // on disk to be read by hand.
        AlphabetInterface alphabet = null;
        Object dummy = null;
        BufferedWriter writer = null;

        System.out.println("Testing StringAlphabet.visualize()");
        System.out.println();

        try {
            alphabet = factory.createAlphabetInterface();
            alphabet.add(factory.createLabelInterface("x"));
            alphabet.add(factory.createLabelInterface("y"));
            alphabet.add(factory.createLabelInterface("z"));
        }
        catch (AlphabetInterfaceException aie) {
            System.out.println("Failure creating alphabet or adding labels");
            aie.printStackTrace();
            System.out.println("Exiting since the failure of this test invalidates other tests.");
            System.exit(1);
        }

        System.out.println("String input:");
        System.out.println("Writing alphabet " + alphabet.toString() + " to file " + VISUALIZE_STRING_FILENAME + "(.txt)");
        try {
            alphabet.visualize(VISUALIZE_STRING_FILENAME);
            System.out.println("Check file manually.");
        }
        catch (IOException ioe) {
            System.out.println("FAIL");
            ioe.printStackTrace();
        }
        catch (VisualizableException ve) {
            System.out.println("FAIL");
            ve.printStackTrace();
        }
        System.out.println();

        System.out.println("Writer input:");
        System.out.println("Writing alphabet " + alphabet.toString() + " to file " + VISUALIZE_WRITER_FILENAME);
        try {
            // FileWriter creates temp2.txt in the working directory, or truncates it if present,
            // before visualize writes through the buffer.
            writer = new BufferedWriter(new FileWriter(VISUALIZE_WRITER_FILENAME));
            alphabet.visualize(writer);
            System.out.println("Check file manually");
        }
        catch (IOException ioe) {
            System.out.println("FAIL");
            ioe.printStackTrace();
        }
        catch (VisualizableException ve) {
            System.out.println("FAIL");
            ve.printStackTrace();
        }
        finally {
            // Closing in finally flushes the buffered output into the file; the null check covers
            // the case where opening the FileWriter itself failed.
            try {
                if (writer != null) {
                    writer.close();
                }
            }
            catch (IOException ioe) {
                System.out.println("FAIL");
                ioe.printStackTrace();
            }
        }
        System.out.println();

        return;
    }

    // sequence 33
    public static void testStringAlphabetPersistent() {
        // Saves a three-label alphabet to PERSISTENCE_FILENAME and reads it back three times, by
        // name, by stream and by name again, comparing with equals and then checking that the
        // restored alphabet can still create labels. Any IOException or PersistentException ends
        // the whole block with one FAIL, skipping the cases after it.
        AlphabetInterface alphabet = null;
        Object dummy1 = null;
        Object dummy2 = null;
        FileInputStream in = null;

        System.out.println("Testing StringAlphabet.writePersistent() and StringAlphabet.readPersistent()");
        System.out.println();

        try {
            alphabet = factory.createAlphabetInterface();
            alphabet.add(factory.createLabelInterface("x"));
            alphabet.add(factory.createLabelInterface("y"));
            alphabet.add(factory.createLabelInterface("z"));
        }
        catch (AlphabetInterfaceException aie) {
            System.out.println("Failure creating alphabet or adding labels");
            aie.printStackTrace();
            System.out.println("Exiting since the failure of this test invalidates other tests.");
            System.exit(1);
        }

        try {
            System.out.print("String input to writePersistent:");
            alphabet.writePersistent(PERSISTENCE_FILENAME);
            System.out.println("PASS");
            System.out.println();

            System.out.print("String input to readPersistent: ");
            // The result is cast to AlphabetInterface and compared with the original through
            // equals, so a restored alphabet with the same labels passes even though it is a
            // different object.
            if (alphabet.equals((AlphabetInterface) Alphabet.readPersistent(PERSISTENCE_FILENAME))) {
                System.out.println("PASS");
            }
            else {
                System.out.println("FAIL");
            }
            System.out.println();

            System.out.print("Stream input to readPersistent: ");
            in = new FileInputStream(PERSISTENCE_FILENAME);
            if (alphabet.equals((AlphabetInterface) Alphabet.readPersistent(in))) {
                System.out.println("PASS");
            }
            else {
                System.out.println("FAIL");
            }
            System.out.println();

            System.out.print("Making sure reference to AlphabetFactory was properly loaded: ");
            AlphabetInterface alphabet2 = (AlphabetInterface) Alphabet.readPersistent(PERSISTENCE_FILENAME);
            try {
                // Creating a label through the restored alphabet exercises its link to a factory
                // after reading; an AlphabetInterfaceException here prints FAIL without skipping
                // the cleanup.
                StringLabel label = (StringLabel) alphabet2.createLabelInterface("test");
                System.out.println("PASS");
            }
            catch (AlphabetInterfaceException aie) {
                System.out.println("FAIL");
                aie.printStackTrace();
            }
            System.out.println();
        }
        catch (IOException ioe) {
            System.out.println("FAIL");
            ioe.printStackTrace();
        }
        catch (PersistentException pe) {
            System.out.println("FAIL");
            pe.printStackTrace();
        }
        finally {
            try {
                // The stream is closed before the file is deleted; File.delete reports failure by
                // returning false, which is ignored, so the catch covers only close.
                if (in != null) {
                    in.close();
                }
                (new File(PERSISTENCE_FILENAME)).delete();
            }
            catch (IOException ioe) {
                ioe.printStackTrace();
            }
        }

        return;
    }

    /**
     * Runs every test once, in the order of their sequence numbers, under three banners for the
     * factory, the label class and the alphabet class. Tests that exit on failure stop the JVM, so
     * the closing line appears only when none of them did; tests that print FAIL and continue
     * still reach it.
     */
    public static void main(String[] args) {
        System.out.println("**************************************************");
        System.out.println("Testing class StringAlphabetFactory");
        System.out.println("**************************************************");
        System.out.println();

        // The factory tests come first because every later test creates its labels and alphabets
        // through the same shared factory.
        testStringAlphabetFactoryCreateLabelInterface();
        testStringAlphabetFactoryCreateAlphabetInterface();
        testStringAlphabetFactoryIsValidLabel();
        testStringAlphabetFactoryUnmodifiableAlphabet();

        System.out.println("**************************************************");
        System.out.println("Testing class StringLabel");
        System.out.println("**************************************************");
        System.out.println();

        testStringLabelCompareTo();
        testStringLabelHashCode();
        testStringLabelToString();
        testStringLabelClone();
        testStringLabelEquals();

        System.out.println("**************************************************");
        System.out.println("Testing class StringAlphabet");
        System.out.println("**************************************************");
        System.out.println();

        // Each alphabet test builds its own alphabets, so their order here mainly affects the
        // output, though all of them share the factory's labels.
        testStringAlphabetClone();
        testStringAlphabetCreateLabelInterface();
        testStringAlphabetCreateAlphabetInterface();
        testStringAlphabetIsValidLabel();
        testStringAlphabetUnmodifiableAlphabet();
        testStringAlphabetEquals();
        testStringAlphabetAdd();
        testStringAlphabetAddAll();
        testStringAlphabetClear();
        testStringAlphabetContains();
        testStringAlphabetContainsAll();
        testStringAlphabetGetVisExtension();
        testStringAlphabetHashCode();
        testStringAlphabetIsEmpty();
        testStringAlphabetIterator();
        testStringAlphabetSortedIterator();
        testStringAlphabetRemove();
        testStringAlphabetRemoveAll();
        testStringAlphabetRetainAll();
        testStringAlphabetSize();
        testStringAlphabetToArray();
        testStringAlphabetToString();
        testStringAlphabetVisualize();
        testStringAlphabetPersistent();

        System.out.println("StringAlphabetTest ranAll.");

        return;
    }
}
