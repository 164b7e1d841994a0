package laser.alphabet.test;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Queue;

import junit.framework.TestCase;

import laser.alphabet.StringAlphabetFactory;
import laser.alphabet.StringLabel;
import laser.alphabetinterface.AlphabetInterface;
import laser.alphabetinterface.AlphabetInterfaceException;
import laser.alphabetinterface.LabelInterface;
import laser.alphabetinterface.event.AlphabetChangeAction;
import laser.alphabetinterface.event.AlphabetChangeEvent;
import laser.alphabetinterface.event.AlphabetChangeListener;
import laser.alphabetinterface.event.AlphabetChangeManager;
import laser.util.Annotatable;
import laser.util.Annotation;

public class EventAlphabetTest extends TestCase {

	/**
	 * This listener records every event it receives in arrival order, so a test can poll events
	 * one by one and then assert the queue is empty. The event arrives without type arguments and
	 * is queued as is. L only types what poll returns.
	 */
	public class MockAlphabetChangeListener<L extends LabelInterface>  implements
			AlphabetChangeListener {
		
		/**
		 * poll returns null once the queue is empty, which is why each poll is followed by
		 * assertNotNull.
		 */
		public Queue<AlphabetChangeEvent<L>> eventQueue = 
			new LinkedList<AlphabetChangeEvent<L>>();	
	
		public void alphabetChanged(AlphabetChangeEvent event) {			
			eventQueue.offer(event);
		}
	
	}

	
	public class MockStringAnnotation implements Annotation {
		
		private static final long serialVersionUID = 2L;
		
		private String annotation;
		
		public MockStringAnnotation(String annotation) {
			this.annotation = annotation;
		}
		
		public LinkedList<Annotation> createAnnotationCollection() {
			return new LinkedList<Annotation>();
		}

		/**
		 * The copy is registered on the target before it is returned. The copy is a new instance,
		 * equal to this one by text.
		 */
		public MockStringAnnotation copyAnnotation(Annotatable annotatable) {
			MockStringAnnotation annotation = new MockStringAnnotation(this.annotation);
			annotatable.addAnnotation(annotation);			
			return annotation;
		}
		
		/**
		 * Checks the given object for equality with this object.
		 * The given object is considered equal if its string
		 * representation equals this annotation's text.
		 * 
		 * @param o the object to compare for equality with this
		 * @return true if this instance is equal to that instance, otherwise false.
		 */
		@Override
		public boolean equals(Object o) {
			// Without this check, o.toString() would throw NullPointerException. A non-null object
			// of any type is equal when its toString text matches this annotation's text.
			if (o == null)  {
				return false;
			} else if (annotation.equals(o.toString())) {
				return true;
			} else {
				return false;
			}			
		}
		
		/**
		 * Returns the text of this annotation
		 */
		@Override
		public String toString() {
			return annotation;
		}
	
	}
	
	public class MockIntegerAnnotation implements Annotation {
		
		private static final long serialVersionUID = 1L;
		
		private Integer annotation;
		
		public MockIntegerAnnotation(Integer annotation) {
			this.annotation = annotation;
		}
		
		public LinkedList<Annotation> createAnnotationCollection() {
			return new LinkedList<Annotation>();
		}

		public MockIntegerAnnotation copyAnnotation(Annotatable annotatable) {
			MockIntegerAnnotation annotation = new MockIntegerAnnotation(this.annotation);
			annotatable.addAnnotation(annotation);			
			return annotation;
		}
		
		/**
		 * Checks the given object for equality with this object.
		 * The given object is considered equal if it is of the same
		 * class as this object and holds an equal integer value.
		 * 
		 * @param o the object to compare for equality with this
		 * @return true if this instance is equal to that instance, otherwise false.
		 */
		@Override
		public boolean equals(Object o) {
			// The exact-class check rejects subclasses and every other annotation type. So a
			// MockIntegerAnnotation never equals a MockStringAnnotation. The reverse comparison
			// can still be true, because the string mock compares by toString: text "3" matches a
			// MockIntegerAnnotation holding 3.
			if (o == null || o.getClass() != this.getClass())  {
				return false;
			} else {
				MockIntegerAnnotation annotation = (MockIntegerAnnotation)o;
				// Values are compared with compareTo rather than ==, because two separately boxed
				// Integers can be distinct objects. With == the values 1000 and 1000 could compare
				// unequal, since boxed values are only cached from -128 to 127. A null value here
				// throws NullPointerException.
				if(this.annotation.compareTo(annotation.annotation) == 0) {
					return true;
				}
				return false;
			}			
		}
		
		/**
		 * Returns the string representation of this annotation's value
		 */
		@Override
		public String toString() {
			return annotation.toString();
		}
	
	}
	
	/**
	 * Under JUnit 3 the name chooses which test method this instance runs.
	 */
	public EventAlphabetTest(String name) {
		super(name);		
	}

	@Override
	protected void setUp() throws Exception {
		super.setUp();
	}

	@Override
	protected void tearDown() throws Exception {
		super.tearDown();
	}

	/**
	 * One factory serves every test. Each test creates its own alphabet and listener, so events
	 * from one test never reach another.
	 */
	public static StringAlphabetFactory factory = StringAlphabetFactory
			.getInstance();	
	
	public final void testAlphabetChangeEvent() {
		AlphabetInterface ai = null;
		
		try {		
			ai = factory.createAlphabetInterface();
		} catch (AlphabetInterfaceException e) {
			fail("Failure creating alphabet or label");
		}
				
		MockAlphabetChangeListener<StringLabel> listener = 
			new MockAlphabetChangeListener<StringLabel>();
		
		AlphabetChangeManager changeManager = ai.getChangeManager();
		changeManager.addAlphabetChangeListener(listener);
		
		AlphabetChangeEvent<StringLabel> event_1, event_2;
				
		String testString = "New Name";		
		assertEquals("SET_VALUE", AlphabetChangeAction.SET_VALUE.getName());
		// The alphabet is the event source. The aspect string "name" is the same one setName uses
		// below.
		event_1 = new AlphabetChangeEvent<StringLabel>(ai, "name", AlphabetChangeAction.SET_VALUE, testString);
		assertEquals("SET_VALUE", event_1.getAction().getName());
		assertEquals("name", event_1.getAspect());
		
		// The event is polled straight after firing, so delivery must happen before
		// fireAlphabetChangeEvent returns.
		changeManager.fireAlphabetChangeEvent(event_1);
		event_2 = listener.eventQueue.poll();
		
		assertNotNull(event_2);
		assertEquals(event_2.getAspect(), "name");
		assertEquals(event_2.getAction(), AlphabetChangeAction.SET_VALUE);
		assertEquals(event_2.getValue(), testString);
	}
	
	/*
	 * Test method for 'setName(String)'
	 */
	public final void testSetName() {
		
		AlphabetInterface ai = null;
		
		try {		
			ai = factory.createAlphabetInterface();
		} catch (AlphabetInterfaceException e) {
			fail("Failure creating alphabet or label");
		}
				
		MockAlphabetChangeListener<StringLabel> listener = 
			new MockAlphabetChangeListener<StringLabel>();
		
		ai.getChangeManager().addAlphabetChangeListener(listener);
		
		AlphabetChangeEvent<StringLabel> event;
				
		String testString = "Test Name";		
		
		try {
			// A null name must throw NullPointerException before any event is fired.
			ai.setName(null);
			fail("Null input should cause an error and did not!");
		} catch (NullPointerException e) {
			assertTrue(listener.eventQueue.isEmpty());
		}
		
		assertNotNull(testString);
			
		ai.setName(testString);
		assertEquals(ai.getName(), testString);
		
		event = listener.eventQueue.poll();
		
		assertNotNull(event);
		assertEquals(event.getAspect(), "name");
		assertEquals(event.getAction(), AlphabetChangeAction.SET_VALUE);
		assertEquals(event.getValue(), testString);
		
		// A single setName fires exactly one event.
		assertTrue(listener.eventQueue.isEmpty());
		
		
	}	
	
	/*
	 * Test method for 'add(T)'
	 */
	public final void testAdd() {
		
		AlphabetInterface ai = null;
		StringLabel label = null;
		
		try {		
			ai = factory.createAlphabetInterface();
			label = factory.createLabelInterface("x");
		} catch (AlphabetInterfaceException e) {
			fail("Failure creating alphabet or label");
		}
				
		MockAlphabetChangeListener<StringLabel> listener = 
			new MockAlphabetChangeListener<StringLabel>();
		
		ai.getChangeManager().addAlphabetChangeListener(listener);
		
		AlphabetChangeEvent<StringLabel> event;
						
		try {
			// A null label must throw NullPointerException and fire nothing.
			ai.add(null);
			fail("Null input should cause an error and did not!");
		} catch (NullPointerException e) {
			assertTrue(listener.eventQueue.isEmpty());
		}
		
		assertNotNull(label);
		
		assertFalse(ai.contains(label));
		assertTrue(ai.add(label));
		assertTrue(ai.contains(label));
		
		event = listener.eventQueue.poll();
		
		// Check that add fired the correct event
		assertNotNull(event);
		assertEquals(event.getAspect(), "labels");
		assertEquals(event.getAction(), AlphabetChangeAction.ADD_VALUE);
		assertEquals(event.getValue(), label);
		
		assertTrue(listener.eventQueue.isEmpty());
		
		// Check that adding an already existing label
		// does not fire a change event.
		assertTrue(ai.contains(label));
		// Adding a label already present returns false and fires no event.
		assertFalse(ai.add(label));
		assertTrue(ai.contains(label));
		
		assertTrue(listener.eventQueue.isEmpty());
		
		try {
			// A plain Object is rejected at runtime with ClassCastException, and nothing is fired.
			ai.add(new Object());
			fail("Non-StringLabel input should cause an error and did not!");
		} catch (ClassCastException e) {
			assertTrue(listener.eventQueue.isEmpty());
		}
		
	}	
	
	/*
	 * Test method for 'addAll(Collection<? extends T>)'
	 */
	public final void testAddAll() {
		
		AlphabetInterface ai = null;
		StringLabel label_x = null, label_y = null, label_z = null;
		Collection<StringLabel> testCollection = null;
		Collection<StringLabel> testNullCollection = null;
		Collection<Object> testBadObjectCollection = null;
		
		try {		
			ai = factory.createAlphabetInterface();
			testCollection = new ArrayList<StringLabel>();
			label_x = factory.createLabelInterface("x");
			label_y = factory.createLabelInterface("y");
			label_z = factory.createLabelInterface("z");	
			testCollection.add(label_x);
			testCollection.add(label_y);
			
			testNullCollection = new HashSet<StringLabel>();
			// HashSet permits a single null element. This gives a collection whose only member is
			// null.
			testNullCollection.add(null);
			
			testBadObjectCollection = new HashSet<Object>();
			testBadObjectCollection.add(new Object());
			
		} catch (AlphabetInterfaceException e) {
			fail("Failure creating alphabet, or label, or collection");
		}
				
		MockAlphabetChangeListener<StringLabel> listener = 
			new MockAlphabetChangeListener<StringLabel>();
		
		ai.getChangeManager().addAlphabetChangeListener(listener);
		
		AlphabetChangeEvent<StringLabel> event_1, event_2;
						
		// Check that null or null containing collection is 
		// not allowed for addAll.
		try {
			ai.addAll(null);
			fail("Null input should cause an error and did not!");
		} catch (NullPointerException e) {
			assertTrue(listener.eventQueue.isEmpty());
		}
		
		try {
			ai.addAll(testNullCollection);
			fail("Collection containing null labels should cause an error and did not!");
		} catch (NullPointerException e) {
			assertTrue(listener.eventQueue.isEmpty());
		}
		
		// Check adding a new collection does not fail
		// and results in multiple ADD_VALUE events being
		// fired.
		assertNotNull(testCollection);
		assertFalse(ai.containsAll(testCollection));
		assertTrue(ai.addAll(testCollection));
		assertTrue(ai.containsAll(testCollection));
		
		// testCollection is an ArrayList, so it iterates in insertion order. The polls expect
		// ADD_VALUE for x and then y, which relies on addAll firing one event per new label in
		// that order.
		event_1 = listener.eventQueue.poll();
		assertNotNull(event_1);
		event_2 = listener.eventQueue.poll();
		assertNotNull(event_2);		
		assertEquals(event_1.getAspect(), "labels");
		assertEquals(event_1.getAction(), AlphabetChangeAction.ADD_VALUE);
		assertEquals(event_1.getValue(), label_x);
		assertEquals(event_2.getAspect(), "labels");
		assertEquals(event_2.getAction(), AlphabetChangeAction.ADD_VALUE);
		assertEquals(event_2.getValue(), label_y);
		
		// Check no other events fired during addAll
		assertTrue(listener.eventQueue.isEmpty());
		
		// Check that adding a collection with a mix of
		// already existing labels and new labels does
		// not fail and fires change events appropriately.
		testCollection.add(label_z);
		assertFalse(ai.containsAll(testCollection));
		assertTrue(ai.addAll(testCollection));
		assertTrue(ai.containsAll(testCollection));
			
		event_1 = listener.eventQueue.poll();
		assertNotNull(event_1);
		assertEquals(event_1.getAspect(), "labels");
		assertEquals(event_1.getAction(), AlphabetChangeAction.ADD_VALUE);
		assertEquals(event_1.getValue(), label_z);
			
		// Check no other events fired during addAll
		assertTrue(listener.eventQueue.isEmpty());
		
		// Check that adding a collection of all already
		// existing labels does not fail and does
		// not fire a change event.
		assertTrue(ai.containsAll(testCollection));
		// Every label is already present, so addAll returns false and fires nothing.
		assertFalse(ai.addAll(testCollection));
		assertTrue(ai.containsAll(testCollection));
			
		// Check no other events fired during addAll
		assertTrue(listener.eventQueue.isEmpty());
		
		// Check that adding a collection containing
		// non StringLabels throws an exception and
		// fires no change events.
		try {
			ai.addAll(testBadObjectCollection);
			fail("Collection of Non-StringLabel input should cause an error and did not!");
		} catch (ClassCastException e) {
			assertTrue(listener.eventQueue.isEmpty());
		}
	}	
	
	/*
	 * Test method for 'clear()'
	 */
	public final void testClear() {
		
		AlphabetInterface ai = null;
		StringLabel label_x = null, label_y = null, label_z = null;
		
		try {		
			ai = factory.createAlphabetInterface();			
			label_x = factory.createLabelInterface("x");
			label_y = factory.createLabelInterface("y");
			label_z = factory.createLabelInterface("z");					
			
		} catch (AlphabetInterfaceException e) {
			fail("Failure creating alphabet, or label");
		}
				
		MockAlphabetChangeListener<StringLabel> listener = 
			new MockAlphabetChangeListener<StringLabel>();
		
		ai.getChangeManager().addAlphabetChangeListener(listener);
		
		AlphabetChangeEvent<StringLabel> event_1, event_2, event_3;
						
		// Check that clear() works fine on an empty
		// Alphabet, and fires no change events.
		assertTrue(ai.isEmpty());
		// Clearing an empty alphabet must fire no events.
		ai.clear();
		assertTrue(ai.isEmpty());
		
		assertTrue(listener.eventQueue.isEmpty());
		
		// Populate the Alphabet, then clear it ensuring
		// that the correct change events are fired.
		ai.add(label_x); ai.add(label_y); ai.add(label_z);
		
		// This drops the three ADD_VALUE events from the adds above, so that only events fired by
		// clear() are polled.
		listener.eventQueue.clear();
		assertFalse(ai.isEmpty());
		ai.clear();
		assertTrue(ai.isEmpty());
		
		// Clear should result in 3 REMOVE_VALUE
		// events being fired, one for each label removed.
		event_1 = listener.eventQueue.poll();
		assertNotNull(event_1);
		event_2 = listener.eventQueue.poll();
		assertNotNull(event_2);
		event_3 = listener.eventQueue.poll();
		assertNotNull(event_3);		
		
		// Check that the correct labels were removed
		assertEquals(event_1.getAspect(), "labels");
		assertEquals(event_1.getAction(), AlphabetChangeAction.REMOVE_VALUE);
		assertEquals(event_1.getValue(), label_x);
		assertEquals(event_2.getAspect(), "labels");
		assertEquals(event_2.getAction(), AlphabetChangeAction.REMOVE_VALUE);
		assertEquals(event_2.getValue(), label_y);
		assertEquals(event_3.getAspect(), "labels");
		assertEquals(event_3.getAction(), AlphabetChangeAction.REMOVE_VALUE);
		assertEquals(event_3.getValue(), label_z);
		
		// Check no other events fired during clear()
		assertTrue(listener.eventQueue.isEmpty());		
	}	
	
	/*
	 * Test method for 'remove(Object)'
	 */
	public final void testRemove() {
		
		AlphabetInterface ai = null;
		StringLabel label_x = null, label_y = null;
		
		try {		
			ai = factory.createAlphabetInterface();			
			label_x = factory.createLabelInterface("x");
			label_y = factory.createLabelInterface("y");		
			
		} catch (AlphabetInterfaceException e) {
			fail("Failure creating alphabet or label");
		}
				
		MockAlphabetChangeListener<StringLabel> listener = 
			new MockAlphabetChangeListener<StringLabel>();
		
		ai.getChangeManager().addAlphabetChangeListener(listener);
		
		AlphabetChangeEvent<StringLabel> event;
							
		assertTrue(ai.add(label_x));
		assertTrue(ai.contains(label_x));
		// This discards the ADD_VALUE event so that only events from remove are checked.
		listener.eventQueue.clear(); // Don't care about add events
						
		// Check that null input
		// is not allowed for remove.
		try {
			ai.remove(null);
			fail("Null input should cause an error and did not!");
		} catch (NullPointerException e) {
			assertTrue(listener.eventQueue.isEmpty());
		}
		
		// Check that non-StringLabel input
		// is a ClassCastException in remove
		try {
			// A non-label argument must throw ClassCastException and fire nothing.
			ai.remove(new Object());
			fail("Non-StringLabel input should cause an error and did not!");
		} catch (ClassCastException e) {
			assertTrue(listener.eventQueue.isEmpty());
		}		
		
		// Check that attempting to remove labels
		// not currently in the Alphabet fails to 
		// change the Alphabet or fire any change events.
		assertFalse(ai.contains(label_y));
		// Removing an absent label returns false and fires nothing.
		assertFalse(ai.remove(label_y));
		assertTrue(listener.eventQueue.isEmpty());
		
		// Check that attempting to remove a label
		// in the Alphabet succeeds, removes the correct
		// label.
		assertTrue(ai.contains(label_x));
		assertTrue(ai.remove(label_x));
		assertFalse(ai.contains(label_x));
		
		event = listener.eventQueue.poll();
		
		// Check that remove fired the correct event
		assertNotNull(event);
		assertEquals(event.getAspect(), "labels");
		assertEquals(event.getAction(), AlphabetChangeAction.REMOVE_VALUE);
		assertEquals(event.getValue(), label_x);
		
		// Check that the removed label is still absent
		assertFalse(ai.contains(label_x));
		
		// Check no other events fired during remove
		assertTrue(listener.eventQueue.isEmpty());
						
	}	
	
	/*
	 * Test method for 'removeAll(Collection<?>)'
	 */
	public final void testRemoveAll() {
		
		AlphabetInterface ai = null;
		StringLabel label_x = null, label_y = null, label_z = null;
		Collection<StringLabel> testCollection = null;
		Collection<StringLabel> testNullCollection = null;
		Collection<Object> testBadObjectCollection = null;
		
		try {		
			ai = factory.createAlphabetInterface();
			testCollection = new ArrayList<StringLabel>();
			label_x = factory.createLabelInterface("x");
			label_y = factory.createLabelInterface("y");
			label_z = factory.createLabelInterface("z");	
			testCollection.add(label_x);
			testCollection.add(label_y);
			
			testNullCollection = new HashSet<StringLabel>();
			testNullCollection.add(null);
			
			testBadObjectCollection = new HashSet<Object>();
			testBadObjectCollection.add(new Object());
			
		} catch (AlphabetInterfaceException e) {
			fail("Failure creating alphabet, or label, or collection");
		}
				
		MockAlphabetChangeListener<StringLabel> listener = 
			new MockAlphabetChangeListener<StringLabel>();
		
		ai.getChangeManager().addAlphabetChangeListener(listener);
		
		AlphabetChangeEvent<StringLabel> event_1, event_2;
						
		// Check that null or null containing collection is 
		// not allowed for removeAll.
		try {
			ai.removeAll(null);
			fail("Null input should cause an error and did not!");
		} catch (NullPointerException e) {
			assertTrue(listener.eventQueue.isEmpty());
		}
		
		try {
			ai.removeAll(testNullCollection);
			fail("Collection containing null labels should cause an error and did not!");
		} catch (NullPointerException e) {
			assertTrue(listener.eventQueue.isEmpty());
		}
			
		// label_x is present so that the failing removeAll below has something it could wrongly
		// remove.
		assertTrue(ai.add(label_x));	
				
		// Check that a non-empty Collection<?> input
		// including a non-null, non-StringLabel Object
		// is not allowed for removeAll, will not
		// result in anything being removed, and should
		// result in no change events when it fails.
		try {
			// If removeAll does not throw, fail() raises an assertion error that this catch does
			// not intercept. If it does throw, the catch below proves label_x survived.
			ai.removeAll(testBadObjectCollection);
			fail("Collection of Non-StringLabel input should cause an error and did not!");
		} catch (ClassCastException e) {
			// The failed removeAll() must have left label_x
			// in the Alphabet, so removing it succeeds and
			// leaves the Alphabet empty for the checks below.
			
			assertTrue(ai.remove(label_x));
			// This discards the REMOVE_VALUE event fired by the explicit remove, so the next
			// checks start with an empty queue.
			listener.eventQueue.clear();
			assertTrue(listener.eventQueue.isEmpty());
			
		}
		
		// The Alphabet is empty again and no events are pending.
		assertTrue(ai.isEmpty()); 
		assertTrue(listener.eventQueue.isEmpty());
		
		// Check removeAll() behaviour when collection contains
		// all new StringLabels. 
		assertFalse(ai.containsAll(testCollection));
		// ai is empty here, so nothing matches. removeAll returns false and fires no event.
		assertFalse(ai.removeAll(testCollection));
		assertTrue(listener.eventQueue.isEmpty());
		
		// > Add some labels (test that they are correct).
		assertTrue(ai.addAll(testCollection));
		assertTrue(ai.containsAll(testCollection));
		// Both containsAll directions hold, so ai now holds exactly x and y.
		assertTrue(testCollection.containsAll(ai));
				
		// > Remove the labels again, check that we get the correct
		// events.
		listener.eventQueue.clear();
		assertTrue(ai.removeAll(testCollection));
		assertTrue(ai.isEmpty());
		event_1 = listener.eventQueue.poll();
		assertNotNull(event_1);
		event_2 = listener.eventQueue.poll();
		assertNotNull(event_2);		
		assertEquals(event_1.getAspect(), "labels");
		assertEquals(event_1.getAction(), AlphabetChangeAction.REMOVE_VALUE);
		assertEquals(event_1.getValue(), label_x);
		assertEquals(event_2.getAspect(), "labels");
		assertEquals(event_2.getAction(), AlphabetChangeAction.REMOVE_VALUE);
		assertEquals(event_2.getValue(), label_y);
		
		// Check no other events fired during removeAll()
		assertTrue(listener.eventQueue.isEmpty());
			
		// Check removeAll() behaviour when collection contains
		// a mix of new and old StringLabels. 
		assertTrue(ai.addAll(testCollection));
		assertTrue(ai.containsAll(testCollection));
				
		// > Add a label to the collection only.
		listener.eventQueue.clear();
		assertTrue(testCollection.add(label_z));
		assertFalse(ai.containsAll(testCollection));
		// ai holds {x, y} and the collection holds {x, y, z}. z is absent from ai and is ignored,
		// so only two events follow.
		assertTrue(testCollection.containsAll(ai));
				
		// > Remove the labels again, check that we get the correct
		// events.
		assertTrue(ai.removeAll(testCollection));
		assertTrue(ai.isEmpty());
		event_1 = listener.eventQueue.poll();
		assertNotNull(event_1);
		event_2 = listener.eventQueue.poll();
		assertNotNull(event_2);		
		assertEquals(event_1.getAspect(), "labels");
		assertEquals(event_1.getAction(), AlphabetChangeAction.REMOVE_VALUE);
		assertEquals(event_1.getValue(), label_x);
		assertEquals(event_2.getAspect(), "labels");
		assertEquals(event_2.getAction(), AlphabetChangeAction.REMOVE_VALUE);
		assertEquals(event_2.getValue(), label_y);
			
		// Check no other events fired during removeAll()
		assertTrue(listener.eventQueue.isEmpty());
		
		// Check removeAll() behaviour when the passed in
		// collection is ai itself: everything is removed.
 		assertTrue(ai.add(label_x));
 		assertTrue(ai.add(label_y));
 		listener.eventQueue.clear();
 		assertTrue(!ai.isEmpty());
		// Here the argument is the alphabet itself, so the collection being read shrinks while the
		// call runs. The test requires that both labels are still removed, with REMOVE_VALUE
		// events for x and then y, and that no exception escapes. The return value is not checked.
		ai.removeAll(ai);		
		assertTrue(ai.isEmpty());		
		event_1 = listener.eventQueue.poll();
		assertNotNull(event_1);
		event_2 = listener.eventQueue.poll();
		assertNotNull(event_2);		
		assertEquals(event_1.getAspect(), "labels");
		assertEquals(event_1.getAction(), AlphabetChangeAction.REMOVE_VALUE);
		assertEquals(event_1.getValue(), label_x);
		assertEquals(event_2.getAspect(), "labels");
		assertEquals(event_2.getAction(), AlphabetChangeAction.REMOVE_VALUE);
		assertEquals(event_2.getValue(), label_y);
		assertTrue(listener.eventQueue.isEmpty()); // Check no other events fired during removeAll()
	}	
	
	/*
	 * Test method for 'retainAll(Collection<?>)'
	 */
	public final void testRetainAll() {
		
		AlphabetInterface ai = null;
		StringLabel label_x = null, label_y = null, label_z = null;
		Collection<StringLabel> testCollection = null;
		Collection<StringLabel> testNullCollection = null;
		Collection<Object> testBadObjectCollection = null;
		
		try {		
			ai = factory.createAlphabetInterface();
			testCollection = new ArrayList<StringLabel>();
			label_x = factory.createLabelInterface("x");
			label_y = factory.createLabelInterface("y");
			label_z = factory.createLabelInterface("z");	
			testCollection.add(label_y);
			testCollection.add(label_z);
			
			testNullCollection = new HashSet<StringLabel>();
			testNullCollection.add(null);
			
			testBadObjectCollection = new HashSet<Object>();
			testBadObjectCollection.add(new Object());
			
		} catch (AlphabetInterfaceException e) {
			fail("Failure creating alphabet, or label, or collection");
		}
				
		MockAlphabetChangeListener<StringLabel> listener = 
			new MockAlphabetChangeListener<StringLabel>();
		
		ai.getChangeManager().addAlphabetChangeListener(listener);
		
		AlphabetChangeEvent<StringLabel> event_1;
						
		// Check that null or null containing collection is 
		// not allowed for retainAll.
		try {
			ai.retainAll(null);
			fail("Null input should cause an error and did not!");
		} catch (NullPointerException e) {
			assertTrue(listener.eventQueue.isEmpty());
		}
		
		try {
			ai.retainAll(testNullCollection);
			fail("Collection containing null labels should cause an error and did not!");
		} catch (NullPointerException e) {
			assertTrue(listener.eventQueue.isEmpty());
		}
			
		// label_x is added so the failing retainAll has something it could wrongly remove.
		assertTrue(ai.add(label_x));	
				
		// Check that a non-empty Collection<?> input
		// including a non-null, non-StringLabel Object
		// is not allowed for retainAll, will not
		// result in anything being removed, and should
		// result in no change events when it fails.
		try {
			// The set holds one Object and no label. Removing label_x afterwards shows that
			// retainAll removed nothing before throwing.
			ai.retainAll(testBadObjectCollection);
			fail("Collection of Non-StringLabel input should cause an error and did not!");
		} catch (ClassCastException e) {
			// The failed retainAll() must have left label_x
			// in the Alphabet, so removing it succeeds and
			// leaves the Alphabet empty for the checks below.
			
			assertTrue(ai.remove(label_x));
			listener.eventQueue.clear();
			assertTrue(listener.eventQueue.isEmpty());
			
		}
		
		// The Alphabet is empty again.
		assertTrue(ai.isEmpty()); 
		
		// Check retainAll() behaviour when collection contains
		// all new StringLabels. 
		assertTrue(ai.add(label_x));
		assertFalse(ai.isEmpty());
		listener.eventQueue.clear();
		assertTrue(listener.eventQueue.isEmpty());
		for(StringLabel label : testCollection) {
			assertFalse(ai.contains(label));
		}
		// The collection [y, z] shares nothing with ai {x}. Everything is removed, and the call
		// returns true with one REMOVE_VALUE event for x.
		assertTrue(ai.retainAll(testCollection));
		assertTrue(ai.isEmpty());
		
		event_1 = listener.eventQueue.poll();
		assertNotNull(event_1);
		assertEquals(event_1.getAspect(), "labels");
		assertEquals(event_1.getAction(), AlphabetChangeAction.REMOVE_VALUE);
		assertEquals(event_1.getValue(), label_x);
		assertTrue(listener.eventQueue.isEmpty()); // no other events
		assertTrue(ai.isEmpty());
			
		// Check retainAll() behaviour when collection contains
		// a mix of new and old StringLabels. 
		assertTrue(ai.add(label_x));
		// ai is now {x, z}, and only z is in testCollection.
		assertTrue(ai.add(label_z)); // label_z is also in testCollection
		assertFalse(ai.isEmpty());
		listener.eventQueue.clear();
		assertTrue(listener.eventQueue.isEmpty());
		assertTrue(ai.contains(label_x) & !testCollection.contains(label_x));
		assertTrue(ai.contains(label_z) & testCollection.contains(label_z));
		assertTrue(ai.retainAll(testCollection));
		// Only z survives, and the single event is for x.
		assertTrue(ai.size() == 1 && ai.contains(label_z));
		
		event_1 = listener.eventQueue.poll();
		assertNotNull(event_1);
		assertEquals(event_1.getAspect(), "labels");
		assertEquals(event_1.getAction(), AlphabetChangeAction.REMOVE_VALUE);
		assertEquals(event_1.getValue(), label_x);
		assertTrue(listener.eventQueue.isEmpty()); // no other events
				
		// Check retainAll() behaviour when collection contains
		// only those labels in the ai.
		assertTrue(ai.addAll(testCollection));
		assertTrue(ai.containsAll(testCollection));
				
		listener.eventQueue.clear();
		// ai already equals the collection's contents, so retainAll returns false and fires
		// nothing.
		assertFalse(ai.retainAll(testCollection));
		assertTrue(ai.containsAll(testCollection));
		assertTrue(listener.eventQueue.isEmpty()); // no events
		
		// Check retainAll() behaviour when collection contains
		// all labels of the ai plus one not in the ai.
		assertTrue(testCollection.add(label_x));
		// testCollection is now [y, z, x] while ai holds {y, z}. Every label in ai is kept, so
		// nothing changes.
		assertFalse(ai.containsAll(testCollection));
		assertFalse(ai.retainAll(testCollection));
		// retainAll only removes labels and never adds them. So label_x, now in testCollection but
		// not in ai, stays absent, and the call returns false.
		assertFalse(ai.containsAll(testCollection));
		assertTrue(testCollection.containsAll(ai));
		assertTrue(listener.eventQueue.isEmpty());
		
	}	
	
	/*
	 * Test method for 'addAnnotation(T)'
	 */
	public final void testAddAnnotation() {
		AlphabetInterface ai = null;
		MockStringAnnotation testAnnotation = 
			new MockStringAnnotation("testing addAnnotation()");
		
		try {		
			ai = factory.createAlphabetInterface();
		} catch (AlphabetInterfaceException e) {
			fail("Failure creating alphabet");
		}
			
		MockAlphabetChangeListener<StringLabel> listener = 
			new MockAlphabetChangeListener<StringLabel>();
		
		ai.getChangeManager().addAlphabetChangeListener(listener);
		AlphabetChangeEvent<StringLabel> event;		
		
		//Adding Null should fail. 		
		try {
			// Annotation methods reject null with IllegalArgumentException, while the label
			// methods above reject null with NullPointerException.
			ai.addAnnotation(null);
			fail("Null input should cause an error and did not!");
		} catch (IllegalArgumentException e) {
			assertTrue(listener.eventQueue.isEmpty());
		}
		
		//Adding new annotations should succeed
		assertNotNull(testAnnotation);
		// contains goes through annotation equality, which for these mocks means text equality.
		assertFalse(ai.getAnnotations().contains(testAnnotation));
		assertTrue(ai.addAnnotation(testAnnotation));
		assertTrue(ai.getAnnotations().contains(testAnnotation));
		
		event = listener.eventQueue.poll();
		
		assertNotNull(event);
		assertEquals(event.getAspect(), "annotations");
		assertEquals(event.getAction(), AlphabetChangeAction.ADD_VALUE);
		assertEquals(event.getValue(), testAnnotation);
		assertTrue(listener.eventQueue.isEmpty());
				
		
	}	

	/*
	 * Test method for 'addAnnotations(Collection<T>)'
	 */
	public final void testAddAnnotations() {
		AlphabetInterface ai = null;
		MockStringAnnotation testAnnotation_1 = 
			new MockStringAnnotation("testing1 addAnnotations()");
		MockStringAnnotation testAnnotation_2 = 
			new MockStringAnnotation("testing2 addAnnotations()");
		MockStringAnnotation testNullAnnotation = null;
		Collection<Annotation> testCollection = null;
		Collection<Annotation> testNullCollection = null;
		
		try {		
			ai = factory.createAlphabetInterface();
			testCollection = new ArrayList<Annotation>();
			testCollection.add(testAnnotation_1);
			testCollection.add(testAnnotation_2);
			testNullCollection = new HashSet<Annotation>();
			testNullCollection.add(testNullAnnotation);
			
		} catch (AlphabetInterfaceException e) {
			fail("Failure creating alphabet or collection");
		}
			
		MockAlphabetChangeListener<StringLabel> listener = 
			new MockAlphabetChangeListener<StringLabel>();
		
		ai.getChangeManager().addAlphabetChangeListener(listener);
		AlphabetChangeEvent<StringLabel> event_1, event_2;		
		
		//Adding Null, or a Null containing collection should fail. 		
		try {
			ai.addAnnotations(null);
			fail("Null input should cause an error and did not!");
		} catch (IllegalArgumentException e) {
			assertTrue(listener.eventQueue.isEmpty());
		}
		
		try {
			// The set holds a single null element. The whole call must be rejected with
			// IllegalArgumentException before any event is fired.
			ai.addAnnotations(testNullCollection);
			fail("Collection containing null annotations should cause an error and did not!");
		} catch (IllegalArgumentException e) {
			assertTrue(listener.eventQueue.isEmpty());
		}
		
		//Test adding new collection
		assertNotNull(testCollection);
		assertFalse(ai.getAnnotations().containsAll(testCollection));
		assertTrue(ai.addAnnotations(testCollection));
		assertTrue(ai.getAnnotations().containsAll(testCollection));
		
		// testCollection is an ArrayList, so the ADD_VALUE events are expected in insertion order:
		// annotation 1, then annotation 2.
		event_1 = listener.eventQueue.poll();
		assertNotNull(event_1);
		event_2 = listener.eventQueue.poll();
		assertNotNull(event_2);
		
		assertEquals(event_1.getAspect(), "annotations");
		assertEquals(event_1.getAction(), AlphabetChangeAction.ADD_VALUE);
		assertEquals(event_1.getValue(), testAnnotation_1);
		assertEquals(event_2.getAspect(), "annotations");
		assertEquals(event_2.getAction(), AlphabetChangeAction.ADD_VALUE);
		assertEquals(event_2.getValue(), testAnnotation_2);
		assertTrue(listener.eventQueue.isEmpty());
	}
	
	/*
	 * Test method for 'removeAnnotation(T)'
	 */
	public final void testRemoveAnnotation() {
		AlphabetInterface ai = null;
		MockStringAnnotation testAnnotation_1 = 
			new MockStringAnnotation("testing1 removeAnnotation()");
		
		MockStringAnnotation testAnnotation_2 = 
			new MockStringAnnotation("testing2 removeAnnotation()");
		
		try {		
			ai = factory.createAlphabetInterface();
		} catch (AlphabetInterfaceException e) {
			fail("Failure creating alphabet");
		}
			
		MockAlphabetChangeListener<StringLabel> listener = 
			new MockAlphabetChangeListener<StringLabel>();
		
		ai.getChangeManager().addAlphabetChangeListener(listener);
		AlphabetChangeEvent<StringLabel> event;
		
		//Removing Null should fail. 		
		try {
			ai.removeAnnotation(null);
			fail("Null input should cause an error and did not!");
		} catch (IllegalArgumentException e) {
			assertTrue(listener.eventQueue.isEmpty());
		}
		
		//Removing new annotations should succeed
		assertNotNull(testAnnotation_1);
		assertTrue(ai.addAnnotation(testAnnotation_1));
		listener.eventQueue.clear(); // Don't care about add events
				
		assertTrue(ai.getAnnotations().contains(testAnnotation_1));
		assertTrue(ai.removeAnnotation(testAnnotation_1));
		assertFalse(ai.getAnnotations().contains(testAnnotation_1));
		
		event = listener.eventQueue.poll();	
		assertNotNull(event);
		assertEquals(event.getAspect(), "annotations");
		assertEquals(event.getAction(), AlphabetChangeAction.REMOVE_VALUE);
		assertEquals(event.getValue(), testAnnotation_1);
		// Polling null means exactly one event was fired.
		assertNull(listener.eventQueue.poll()); 
		
		//Removing non-existant annotations should not fail
		assertFalse(ai.removeAnnotation(testAnnotation_2));
		assertTrue(listener.eventQueue.isEmpty());
		
	}

	/*
	 * Test method for 'removeAnnotations(Collection<? extends Annotation>)'
	 */
	public final void testRemoveAnnotationsCollectionOfQextendsAnnotation() {
		AlphabetInterface ai = null;
		MockStringAnnotation testAnnotation_1 = 
			new MockStringAnnotation("testing1 removeAnnotations(Collection<? extends Annotation>)");
		MockStringAnnotation testAnnotation_2 = 
			new MockStringAnnotation("testing2 removeAnnotations(Collection<? extends Annotation>)");
		MockStringAnnotation testNullAnnotation = null;
		MockStringAnnotation testAnnotation_3 = 
			new MockStringAnnotation("testing4 removeAnnotations(Collection<? extends Annotation>)");
		Collection<Annotation> testCollection = null;
		Collection<Annotation> testNullCollection = null;
				
		try {		
			ai = factory.createAlphabetInterface();
			testCollection = new ArrayList<Annotation>();
			testCollection.add(testAnnotation_1);
			testCollection.add(testAnnotation_2);
			testNullCollection = new HashSet<Annotation>();
			testNullCollection.add(testNullAnnotation);
			
		} catch (AlphabetInterfaceException e) {
			fail("Failure creating alphabet or collection");
		}
			
		MockAlphabetChangeListener<StringLabel> listener = 
			new MockAlphabetChangeListener<StringLabel>();
		
		ai.getChangeManager().addAlphabetChangeListener(listener);
		AlphabetChangeEvent<StringLabel> event_1, event_2, event_3;
		
		//Removing Null should fail. 		
		try {
			// removeAnnotations is overloaded for a Collection and for a Class, so a bare null
			// would be ambiguous and not compile. The cast picks the Collection overload, and a
			// null argument must throw IllegalArgumentException without firing any event.
			ai.removeAnnotations((Collection<? extends Annotation>)null);
			fail("Null input should cause an error and did not!");
		} catch (IllegalArgumentException e) {
			assertTrue(listener.eventQueue.isEmpty());
		}
		
		//Removing new annotations should succeed
		assertTrue(ai.getAnnotations().isEmpty());
		assertTrue(ai.addAnnotation(testAnnotation_1));
		assertTrue(ai.addAnnotation(testAnnotation_2));
		
		listener.eventQueue.clear(); // Don't care about add events
				
		assertTrue(ai.getAnnotations().contains(testAnnotation_1));
		assertTrue(ai.getAnnotations().contains(testAnnotation_2));
		assertTrue(ai.removeAnnotations(testCollection));
		assertTrue(ai.getAnnotations().isEmpty());
		
		event_1 = listener.eventQueue.poll();	
		assertNotNull(event_1);
		assertEquals(event_1.getAspect(), "annotations");
		assertEquals(event_1.getAction(), AlphabetChangeAction.REMOVE_VALUE);
		assertEquals(event_1.getValue(), testAnnotation_1);
		event_2 = listener.eventQueue.poll();	
		assertNotNull(event_2);
		assertEquals(event_2.getAspect(), "annotations");
		assertEquals(event_2.getAction(), AlphabetChangeAction.REMOVE_VALUE);
		assertEquals(event_2.getValue(), testAnnotation_2);
				
		assertTrue(listener.eventQueue.isEmpty()); 
		
		//Removing a collection sharing removed and non-existant annotations should succeed
		assertNotNull(testAnnotation_3);		
		// testCollection becomes [1, 2, 3], and annotation 3 was never added. Only two
		// REMOVE_VALUE events are expected, and the absent annotation is skipped without error.
		testCollection.add(testAnnotation_3);
		assertTrue(ai.addAnnotation(testAnnotation_1));
		assertTrue(ai.addAnnotation(testAnnotation_2));
		
		listener.eventQueue.clear(); // Don't care about add events
				
		assertTrue(ai.getAnnotations().contains(testAnnotation_1));
		assertTrue(ai.getAnnotations().contains(testAnnotation_2));
		assertFalse(ai.getAnnotations().contains(testAnnotation_3));
		assertTrue(ai.removeAnnotations(testCollection));
		assertTrue(ai.getAnnotations().isEmpty());
		
		event_2 = listener.eventQueue.poll();	
		assertNotNull(event_2);
		assertEquals(event_2.getAspect(), "annotations");
		assertEquals(event_2.getAction(), AlphabetChangeAction.REMOVE_VALUE);
		assertEquals(event_2.getValue(), testAnnotation_1);
		event_3 = listener.eventQueue.poll();	
		assertNotNull(event_3);
		assertEquals(event_3.getAspect(), "annotations");
		assertEquals(event_3.getAction(), AlphabetChangeAction.REMOVE_VALUE);
		assertEquals(event_3.getValue(), testAnnotation_2);
				
		assertTrue(listener.eventQueue.isEmpty());
		
		//Removing collection of non-existing annotations should not succeed
		assertTrue(ai.getAnnotations().isEmpty());
		// None of the annotations is present any more, so the call returns false and fires
		// nothing.
		assertFalse(ai.removeAnnotations(testCollection));
		assertTrue(ai.getAnnotations().isEmpty());
		assertTrue(listener.eventQueue.isEmpty()); // Make sure no change events fired
				
	}
	
	
	/*
	 * Test method for 'removeAnnotations(Class<? extends Annotation>)'
	 */
	public final void testRemoveAnnotationsClassOfQextendsAnnotation() {
		AlphabetInterface ai = null;
		MockStringAnnotation testStringAnnotation_1 = 
			new MockStringAnnotation("testing1 removeAnnotations(Collection<? extends Annotation>)");
		MockStringAnnotation testStringAnnotation_2 = 
			new MockStringAnnotation("testing2 removeAnnotations(Collection<? extends Annotation>)");
		// The value 3 prints as "3", which matches neither string annotation's text.
		// Equality-based contains checks below therefore keep the two kinds of annotation apart.
		MockIntegerAnnotation testIntegerAnnotation = 
			new MockIntegerAnnotation(new Integer(3));
		
				
		try {		
			ai = factory.createAlphabetInterface();
		} catch (AlphabetInterfaceException e) {
			fail("Failure creating alphabet");
		}
			
		MockAlphabetChangeListener<StringLabel> listener = 
			new MockAlphabetChangeListener<StringLabel>();
		
		ai.getChangeManager().addAlphabetChangeListener(listener);
		AlphabetChangeEvent<StringLabel> event_1, event_2;
		
		//Removing Null should fail. 		
		try {
			// The cast picks the Class overload of removeAnnotations, since a bare null would
			// match both overloads. A null class must be rejected with IllegalArgumentException,
			// and no event may be fired.
			ai.removeAnnotations((Class<? extends Annotation>)null);
			fail("Null input should cause an error and did not!");
		} catch (IllegalArgumentException e) {
			assertTrue(listener.eventQueue.isEmpty());
		}
				
		//Removing existing annotations should succeed
		assertTrue(ai.addAnnotation(testStringAnnotation_1));
		assertTrue(ai.addAnnotation(testStringAnnotation_2));
		assertTrue(ai.addAnnotation(testIntegerAnnotation));
		
		listener.eventQueue.clear(); // Don't care about add events
				
		assertTrue(ai.getAnnotations().contains(testStringAnnotation_1));
		assertTrue(ai.getAnnotations().contains(testStringAnnotation_2));
		assertTrue(ai.getAnnotations().contains(testIntegerAnnotation));
		// Class objects are compared by identity. The two string annotations share one class, and
		// the integer annotation has another.
		assertSame(testStringAnnotation_1.getClass(), testStringAnnotation_2.getClass());
		assertNotSame(testStringAnnotation_1.getClass(), testIntegerAnnotation.getClass());
		// Only annotations of exactly this class are removed, so the two string annotations stay.
		// One REMOVE_VALUE event is expected, for the integer annotation.
		assertTrue(ai.removeAnnotations(testIntegerAnnotation.getClass()));
		assertTrue(ai.getAnnotations().contains(testStringAnnotation_1));
		assertTrue(ai.getAnnotations().contains(testStringAnnotation_2));
		assertFalse(ai.getAnnotations().contains(testIntegerAnnotation));
		
		event_1 = listener.eventQueue.poll();	
		assertNotNull(event_1);
		assertEquals(event_1.getAspect(), "annotations");
		assertEquals(event_1.getAction(), AlphabetChangeAction.REMOVE_VALUE);
		assertEquals(event_1.getValue(), testIntegerAnnotation);
				
		assertTrue(listener.eventQueue.isEmpty()); 
		
		//Removing a class with no remaining annotations should not succeed
		for(Annotation annotation : ai.getAnnotations()) {
			assertNotSame(annotation.getClass(), testIntegerAnnotation.getClass());
		}
		// No annotation of this class remains, so the call returns false and fires nothing.
		assertFalse(ai.removeAnnotations(testIntegerAnnotation.getClass()));
		assertTrue(listener.eventQueue.isEmpty()); //Make sure no change events fired
		
		//Removing class of shared annotation
		assertTrue(ai.getAnnotations().contains(testStringAnnotation_1));
		assertTrue(ai.getAnnotations().contains(testStringAnnotation_2));
		assertFalse(ai.getAnnotations().contains(testIntegerAnnotation));
		assertSame(testStringAnnotation_1.getClass(), testStringAnnotation_2.getClass());
		assertNotSame(testStringAnnotation_1.getClass(), testIntegerAnnotation.getClass());
		// Both string annotations share one class, so both are removed. Their events are expected
		// in the order the annotations were added.
		assertTrue(ai.removeAnnotations(testStringAnnotation_1.getClass()));
		assertTrue(ai.getAnnotations().isEmpty());
		
		event_1 = listener.eventQueue.poll();	
		assertNotNull(event_1);		
		assertEquals(event_1.getAspect(), "annotations");
		assertEquals(event_1.getAction(), AlphabetChangeAction.REMOVE_VALUE);
		assertEquals(event_1.getValue(), testStringAnnotation_1);
		event_2 = listener.eventQueue.poll();	
		assertNotNull(event_2);
		assertEquals(event_2.getAspect(), "annotations");
		assertEquals(event_2.getAction(), AlphabetChangeAction.REMOVE_VALUE);
		assertEquals(event_2.getValue(), testStringAnnotation_2);
		assertTrue(listener.eventQueue.isEmpty());
		
	}	
	
	/*
	 * Test method for 'removeAnnotations()'
	 */
	public final void testRemoveAnnotations() {
		AlphabetInterface ai = null;
		MockStringAnnotation testAnnotation_1 = 
			new MockStringAnnotation("testing1 removeAnnotation()");
		
		MockStringAnnotation testAnnotation_2 = 
			new MockStringAnnotation("testing2 removeAnnotation()");
		
		try {		
			ai = factory.createAlphabetInterface();
		} catch (AlphabetInterfaceException e) {
			fail("Failure creating alphabet");
		}
			
		MockAlphabetChangeListener<StringLabel> listener = 
			new MockAlphabetChangeListener<StringLabel>();
		
		ai.getChangeManager().addAlphabetChangeListener(listener);
		AlphabetChangeEvent<StringLabel> event_1, event_2;
		
		//Removing annotations should succeed
		assertNotNull(testAnnotation_1);
		assertNotNull(testAnnotation_2);
		assertTrue(ai.addAnnotation(testAnnotation_1));
		assertTrue(ai.addAnnotation(testAnnotation_2));
		assertTrue(ai.getAnnotations().contains(testAnnotation_1));
		assertTrue(ai.getAnnotations().contains(testAnnotation_2));
		
		listener.eventQueue.clear(); // Don't care about add events
				
		// The no-argument form removes every annotation and fires one REMOVE_VALUE event per
		// annotation, in the order they were added. The return value is not checked.
		ai.removeAnnotations();
		assertTrue(ai.getAnnotations().isEmpty());
		
		event_1 = listener.eventQueue.poll();	
		assertNotNull(event_1);
		assertEquals(event_1.getAspect(), "annotations");
		assertEquals(event_1.getAction(), AlphabetChangeAction.REMOVE_VALUE);
		assertEquals(event_1.getValue(), testAnnotation_1);
				
		event_2 = listener.eventQueue.poll();	
		assertNotNull(event_2);
		assertEquals(event_2.getAspect(), "annotations");
		assertEquals(event_2.getAction(), AlphabetChangeAction.REMOVE_VALUE);
		assertEquals(event_2.getValue(), testAnnotation_2);
				
		assertTrue(listener.eventQueue.isEmpty());	
		
		//Removing all non-existing annotations should not fail
		assertTrue(ai.getAnnotations().isEmpty());
		// On an empty annotation set, this must neither throw nor fire any event.
		ai.removeAnnotations();
		assertTrue(ai.getAnnotations().isEmpty());
		assertTrue(listener.eventQueue.isEmpty());
		
	}	
}
