package laser.alphabet;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Writer;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

import laser.alphabetinterface.AlphabetFactoryInterface;
import laser.alphabetinterface.AlphabetInterface;
import laser.alphabetinterface.AlphabetInterfaceException;
import laser.alphabetinterface.event.AlphabetChangeAction;
import laser.alphabetinterface.event.AlphabetChangeEvent;
import laser.alphabetinterface.event.AlphabetChangeManager;
import laser.util.Annotatable;
import laser.util.Annotation;
import laser.util.AnnotationTable;
import laser.util.InconsistentObjectError;
import laser.util.PersistentException;
import laser.util.VisualizableException;

/**
 * <p>
 * A class to represent a finite set of symbols (labels).
 * <p>
 * <p>
 * The {@link Alphabet  Alphabet} is basically a small convenience class implementing the
 * {@link AlphabetInterface AlphabetInterface} around a {@link TreeSet  TreeSet}.  In order to create and
 * 'fill' the {@link Alphabet  Alphabet} with labels one needs an instance of the
 * {@link AlphabetFactoryInterface AlphabetFactoryInterface}.  The user can create a labels (and an
 * alphabet) by using this factory.  To maintain reusability of the {@link Alphabet  Alphabet}'s
 * methods, the factory is stored in the {@link Alphabet  Alphabet}'s factory field and the
 * alphabet itself is created using the factory.
 * </p>
 */
public class Alphabet<L extends AbstractLabel> implements AlphabetInterface<L> {

    /**
     * Generated serialVersionUID.
     */
    private static final long serialVersionUID = -8775940236313392149L;

    /**
     * TreeSet that is the backing structure for the Alphabet.
     */
    protected Set<L> labels;

    /**
     * AlphabetFactoryInterface that created and will create the labels
     * of this alphabet.
     */
    protected transient AlphabetFactoryInterface<L> factory;

    /**
     * Class of the AlphabetFactory, only used for obtaining an
     * instance of the class after deserialization.
     */
    private Class<?> factoryClass;

    /**
     * A name for the Alphabet
     */
    private String name;

    /**
     * The {@link AlphabetChangeManager AlphabetChangeManager} that is responsible for
     * creating AlphabetChangeEvents that will be handed out to the appropriate
     * AlphabetChangeListeners.
     */
    private AlphabetChangeManager<L> manager;

    /**
     * Annotation table for the Alphabet.
     */
    private AnnotationTable annotationTable;

    // creates an empty alphabet backed by a type-checked TreeSet
    protected Alphabet(AlphabetFactoryInterface<L> alphabetFactory, Class<L> labelClass) {
        this(alphabetFactory, Collections.checkedSortedSet(new TreeSet<L>(), labelClass));
    }

    /**
     * A protected constructor to be used for creating unmodifiable Alphabet.
     *
     * @param alphabet An Alphabet
     */
    protected Alphabet(Alphabet<L> alphabet) {
        this(alphabet.factory, Collections.unmodifiableSet(alphabet.labels));
    }

    /**
     * A private constructor used by the other constructors.
     *
     * @param factory AlphabetFactoryInterface
     * @param labels  A Set of Labels
     */
    private Alphabet(AlphabetFactoryInterface<L> factory, Set<L> labels) {
        this.factory = factory;
        this.factoryClass = factory.getClass();
        this.labels = labels;
        this.name = null;

        this.manager = new AlphabetChangeManager<L>(this);

        // create an empty annotation table
        this.annotationTable = new AnnotationTable();
    }

    /**
     * Creates a deep copy of the alphabet.
     * <p/>
     * <p>If there are any errors during the deep copy, then an
     * InconsistentObjectError is thrown.  This should never happen.</p>
     *
     * @return The new alphabet.
     * @throws InconsistentObjectError If the factory cannot create a copy of
     *                                 this alphabet.
     */
    public AlphabetInterface<L> clone() {

        // create an alphabet, based on the concrete class of the factory of
        // this object
        AlphabetInterface<L> result = null;
        try {
            result = this.createAlphabetInterface(this.getCreateAlphabetArgs(this));
        } catch (AlphabetInterfaceException e) {
            throw new InconsistentObjectError("Error cloning alphabet.", result, e);
        }

        result.addAll(this);

        return result;
    }

    /**
     * Accessor for the alphabet name.
     *
     * @return The name of the alphabet.
     */
    public String getName() {

        return this.name;
    }

    /**
     * Sets the name of the alphabet.
     *
     * @param name - the desired name value
     */
    public void setName(String name) {
        if (name == null) {
            throw new NullPointerException("The specified name is null.");
        }
        if ((this.name == null) || !this.name.equals(name)) {
            this.name = name;
            AlphabetChangeEvent event = new AlphabetChangeEvent<L>(this, "name", AlphabetChangeAction.SET_VALUE, name);
            this.manager.fireAlphabetChangeEvent(event);
        }
    }

    /**
     * Returns a toString representation of the Alphabet.
     */
    public String toString() {

        StringBuffer buffer = new StringBuffer("{");
        // labels are sorted when using the treeset
        Iterator iterator = this.sortedIterator();
        while (iterator.hasNext()) {
            buffer.append(((AbstractLabel) iterator.next()).toString());
            if (iterator.hasNext()) {
                buffer.append(", ");
            }
        }
        buffer.append("}");
        return buffer.toString();
    }

    /**
     * Accessor for the {@link AlphabetChangeManager manager} of this alphabet.
     *
     * @return the manager
     */
    public AlphabetChangeManager<L> getChangeManager() {
        return this.manager;
    }

    /**
     * <p>
     * Helper method to check a Collection for nullity.  This checks both the
     * Collection itself and its element, if non-null.
     * </p>
     *
     * @param collection The collection being checked.
     * @throws NullPointerException If the Collection is null.
     */
    @SuppressWarnings("unchecked")
    protected void collectionChecker(Collection<?> collection) {

        if (collection == null) {
            throw new NullPointerException("The specified Collection is null.");
        }

        for (AbstractLabel label : (Collection<AbstractLabel>) collection) {
            if (label == null) {
                throw new NullPointerException("One of the specified labels is null.");
            }
        }
    }


    /*
     * @see AlphabetInterface
     */
    public L createLabelInterface(String string) throws AlphabetInterfaceException {
        return this.factory.createLabelInterface(string);
    }

    /*
     * @see AlphabetInterface
     */
    public AlphabetInterface<L> createAlphabetInterface(Object... args) throws AlphabetInterfaceException {
        return this.factory.createAlphabetInterface(args);
    }

    /*
     * @see AlphabetInterface
     */
    public Object[] getCreateAlphabetArgs(AlphabetInterface<L> alphabet) {
        return this.factory.getCreateAlphabetArgs(alphabet);
    }

    /*
     * @see AlphabetInterface
     */
    public boolean isValidLabel(String string) {
        return this.factory.isValidLabel(string);
    }

    /*
     * @see AlphabetInterface
     */
    public AlphabetInterface<L> unmodifiableAlphabet(AlphabetInterface<L> alphabet) {
        return this.factory.unmodifiableAlphabet(alphabet);
    }

    /*
     * @see AlphabetInterface
     */
    public boolean add(L label) {
        if (label == null) {
            throw new NullPointerException("The specified label is null.");
        }
        boolean add = this.labels.add(label);
        if (add) {
            AlphabetChangeEvent event = new AlphabetChangeEvent<L>(this, "labels", AlphabetChangeAction.ADD_VALUE,
                    label);
            this.manager.fireAlphabetChangeEvent(event);
        }

        return add;
    }

    /*
     * @see AlphabetInterface
     */
    public boolean addAll(Collection<? extends L> collection) {
        collectionChecker(collection);

        boolean modified = false;
        this.manager.activateEventDeferral();
        try {
            for (L label : collection) {
                modified |= add(label);
            }
        } finally {
            this.manager.deactivateEventDeferral();
        }
        return modified;
    }

    /**
     * Removes all of the elements from this alphabet (optional operation).  The
     * alphabet will be empty after this call returns.
     *
     * @throws UnsupportedOperationException if the <code>clear</code> method is
     *                                       not supported by this collection.
     */
    public void clear() {

        // rather than create a copy of the array, just create a copy of set
        Set<L> temp = new TreeSet<L>();
        for (L element : this.labels) {
            temp.add(element);
        }
        removeAll(temp);
    }

    /*
     * @see AlphabetInterface
     */
    public boolean contains(Object object) {
        if (object == null) {
            throw new NullPointerException("The specified Object is null.");
        }
        return this.labels.contains(object);
    }

    /*
     * @see AlphabetInterface
     */
    public boolean containsAll(Collection<?> collection) {
        if (collection == null) {
            throw new NullPointerException("The specified Collection is null.");
        }
        boolean result = true;
        Iterator<?> iterator = collection.iterator();

        while (iterator.hasNext()) {
            result &= contains(iterator.next());
        }
        return result;
    }

    /**
     * Compares the specified object to this collection for equality.
     *
     * @param object to be compared for equality with this alphabet.
     * @return <code>true</code> if the specified object is equal to this alphabet.
     */
    public boolean equals(Object object) {

        if (object == this) {
            return true;
        }
        if (object == null) {
            return false;
        }
        if (!object.getClass().equals(this.getClass())) {
            return false;
        }
        return (this.labels.equals(object));
    }

    /**
     * Returns the hash code value for this alphabet.
     *
     * @return the hash code value for this alphabet.
     */
    public int hashCode() {
        return this.labels.hashCode();
    }

    /*
     * @see AlphabetInterface
     */
    public boolean isEmpty() {
        return this.labels.isEmpty();
    }

    /*
     * @see AlphabetInterface
     */
    public Iterator<L> iterator() {
        return this.labels.iterator();
    }

    /*
     * @see AlphabetInterface#sortedIterator()
     */
    public Iterator<L> sortedIterator() {

        // iterator from TreeSet is sorted and fail-fast
        return this.labels.iterator();
    }

    /*
     * @see AlphabetInterface
     */
    public boolean remove(Object object) {
        if (object == null) {
            throw new NullPointerException("The specified Object is null.");
        }
        boolean remove = this.labels.remove(object);
        if (remove) {
            AlphabetChangeEvent event = new AlphabetChangeEvent<L>(this, "labels", AlphabetChangeAction.REMOVE_VALUE,
                    object);
            this.manager.fireAlphabetChangeEvent(event);
        }
        return remove;
    }

    /*
     * @see AlphabetInterface
     */
    public boolean removeAll(Collection<?> collection) {
        collectionChecker(collection);

        boolean modified = false;

        // avoid concurrent modification with self
        if (collection == this) {
            boolean wasNonEmpty = !isEmpty();
            clear();
            return wasNonEmpty;
        }

        this.manager.activateEventDeferral();
        try {
            for (Object object : collection) {
                modified |= remove(object);
            }
        } finally {
            this.manager.deactivateEventDeferral();
        }
        return modified;
    }

    /*
     * @see AlphabetInterface
     */
    public boolean retainAll(Collection<?> collection) {
        collectionChecker(collection);

        Set<L> c = new TreeSet<L>();

        // add the labels to the temp set that are NOT in the specified collection
        for (L label : this) {
            if (!collection.contains(label)) {
                c.add(label);
            }
        }
        // remove the ones that are not contained in the specified collection
        // and return true if anything has been removed.
        return removeAll(c);
    }

    /*
     * @see AlphabetInterface
     */
    public int size() {
        return this.labels.size();
    }

    /*
     * @see AlphabetInterface
     */
    public Object[] toArray() {

        return this.labels.toArray();
    }

    /*
     * @see AlphabetInterface#toArray(T[]);
     */
    public <T> T[] toArray(T[] array) {

        return this.labels.toArray(array);
    }

    /*
     * @see Visualizable
     */
    public String getVisExtension() {
        return AlphabetConstants.ALPHABET_VIS_EXTENSION;
    }

    /*
     * @see Persistent
     */
    public void writePersistent(String fileName) throws IOException, PersistentException {
        BufferedOutputStream fos = new BufferedOutputStream(new FileOutputStream(fileName));
        try {
            this.writePersistent(fos);
        } finally {
            fos.close();
        }
    }

    /*
     * @see Persistent
     */
    public void writePersistent(OutputStream os) throws IOException, PersistentException {
        ObjectOutputStream oos = new ObjectOutputStream(os);
        oos.writeObject(this);
    }

    /*
     * @see Persistent
     */
    public static Object readPersistent(InputStream is) throws IOException, PersistentException {

        ObjectInputStream ois = new ObjectInputStream(is);
        Object object = null;
        try {
            object = ois.readObject();

            // checks type compatibility
            @SuppressWarnings("unused")
            Alphabet<?> alphabet = (Alphabet<?>) object;
        } catch (ClassNotFoundException ce) {
            throw new PersistentException(ce.getMessage(), ce);
        } catch (ClassCastException cce) {
            throw new PersistentException("The Object read was not an Alphabet; " +
                    "it was a(n) " + object.getClass().getName() + ".", cce);
        }
        return object;
    }

    /*
     * @see Persistent
     */
    public static Object readPersistent(String fileName) throws IOException, PersistentException {
        BufferedInputStream bis = new BufferedInputStream(new FileInputStream(fileName));
        Object object = null;
        try {
            object = readPersistent(bis);
        } finally {
            bis.close();
        }
        return object;
    }

    /*
     * @see Visualizable
     */
    public void visualize(String fileName) throws IOException, VisualizableException {
        Writer writer = null;
        if (!fileName.endsWith(this.getVisExtension())) {
            fileName += this.getVisExtension();
        }
        writer = new BufferedWriter(new FileWriter(fileName));
        try {
            this.visualize(writer);
        } finally {
            writer.close();
        }
    }

    /*
     * @see Visualizable
     */
    public void visualize(Writer writer) throws IOException, VisualizableException {

        String newline = System.getProperty("line.separator");

        for (AbstractLabel label : this) {
            writer.write(label.toString());
            writer.write(newline);
        }
    }

    /**
     * Since the factory is transient for the Alphabet, one needs to be able re-establish its
     * reference to the factory after deserialization.  This can be accomplished via a call to
     * the class's {@link Class#getMethod getMethod} method and obtaining the instance by calling the
     * {@link Method#invoke invoke} method on the return type of the {@link Class#getMethod
     * getMethod} call.
     * <p/>
     * If there are any errors accessing the singleton object, then an
     * InconsistentObjectError is thrown.
     *
     * @param ois The ObjectInputStream
     * @throws InconsistentObjectError If the singleton object cannot be loaded.
     */
    @SuppressWarnings("unchecked")
    private void readObject(ObjectInputStream ois) throws IOException, ClassNotFoundException {

        // standard deserialization
        ois.defaultReadObject();

        // Get the Method object for getInstance and assign it to the factory
        try {
            Method method = this.factoryClass.getMethod("getInstance");

            // the factory is a static instance, so no object that instantiates
            // the factory is required, thus the null is being passed for the
            // object parameter.
            this.factory = (AlphabetFactoryInterface<L>) method.invoke(null);

        } catch (IllegalAccessException e) {
            throw new InconsistentObjectError("Error loading reference to Alphabet Factory.", this, e);
        } catch (NoSuchMethodException e) {
            throw new InconsistentObjectError("Error loading reference to Alphabet Factory.", this, e);
        } catch (InvocationTargetException e) {
            throw new InconsistentObjectError("Error loading reference to Alphabet Factory.", this, e);
        }
    }


    /*
     * @see Annotatable
     */
    public boolean addAnnotation(Annotation annotation) {

        boolean result = this.annotationTable.addAnnotation(annotation);

        if (result) {
            AlphabetChangeEvent event = new AlphabetChangeEvent<L>(this, "annotations",
                    AlphabetChangeAction.ADD_VALUE, annotation);
            this.manager.fireAlphabetChangeEvent(event);
        }
        return result;
    }

    /*
     * @see Annotatable
     */
    public boolean addAnnotations(Collection<? extends Annotation> annotations) {
        if (annotations == null) {
            throw new IllegalArgumentException("The annotation cannot be null.");
        }
        boolean result = false;
        this.manager.activateEventDeferral();
        try {
            for (Annotation annotation : annotations) {
                if (addAnnotation(annotation)) {
                    result = true;
                }
            }
        } finally {
            this.manager.deactivateEventDeferral();
        }
        return result;
    }

    /*
     * @see Annotatable
     */
    public boolean copyAnnotations(Annotatable from) {
        return this.annotationTable.copyAnnotations(from);
    }

    /*
     * @see Annotatable
     */
    public Set<Class<? extends Annotation>> getAnnotationClasses(Class<? extends Annotation> type) {
        return this.annotationTable.getAnnotationClasses(type);
    }

    /*
     * @see Annotatable
     */
    public Set<Class<? extends Annotation>> getAnnotationClasses() {
        return this.annotationTable.getAnnotationClasses();
    }

    /*
     * @see Annotatable
     */
    public Collection<Annotation> getAnnotations(Class<? extends Annotation> type) {
        return this.annotationTable.getAnnotations(type);
    }

    /*
     * @see Annotatable
     */
    public Collection<Annotation> getAnnotations() {
        return this.annotationTable.getAnnotations();
    }

    /*
     * @see Annotatable
     */
    public Set<Class<? extends Annotation>> getAnnotationFilters() {
        return this.annotationTable.getAnnotationFilters();
    }

    /*
     * @see Annotatable
     */
    public void setAnnotationFilters(Set<Class<? extends Annotation>> filters) {
        this.annotationTable.setAnnotationFilters(filters);
    }

    /*
     * @see Annotatable
     */
    public boolean removeAnnotation(Annotation annotation) {

        boolean result = this.annotationTable.removeAnnotation(annotation);

        if (result) {
            AlphabetChangeEvent event = new AlphabetChangeEvent<L>(this, "annotations",
                    AlphabetChangeAction.REMOVE_VALUE, annotation);
            this.manager.fireAlphabetChangeEvent(event);
        }
        return result;
    }

    /*
     * @see Annotatable
     */
    public boolean removeAnnotations(Collection<? extends Annotation> annotations) {

        if (annotations == null) {
            throw new IllegalArgumentException("The annotations cannot be null.");
        }
        boolean result = false;
        this.manager.activateEventDeferral();
        try {
            for (Annotation annotation : annotations) {
                if (removeAnnotation(annotation)) {
                    result = true;
                }
            }
        } finally {
            this.manager.deactivateEventDeferral();
        }
        return result;
    }

    /*
     * @see Annotatable
     */
    public boolean removeAnnotations(Class<? extends Annotation> query) {

        if (query == null) {
            throw new IllegalArgumentException("The query cannot be null.");
        }
        return removeAnnotations(this.getAnnotations(query));
    }

    /*
     * @see Annotatable
     */
    public void removeAnnotations() {
        removeAnnotations(this.getAnnotations());
    }

}
