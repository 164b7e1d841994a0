/*
 * Models a node in a project tree that holds alphabets and subprojects, each kind in its own
 * sorted set and both together in children. Adding a child registers this project as that child's
 * change listener, and projectChange fires again whatever it receives, so a child's change moves
 * up through each ancestor to outside listeners. Each fired project or comment change sets one
 * static dirty flag shared by all projects. The sets are ordered by name, so renames go through
 * the parent's childNameChange, and readObject rebuilds the transient listener lists after
 * deserialization.
 */
package laser.propel.project;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.SortedSet;
import java.util.TreeSet;

import laser.propel.comments.CommentChangeEvent;
import laser.propel.comments.CommentChangeListener;
import laser.propel.comments.Commentable;
import laser.propel.environment.PropelException;
import laser.propel.environment.PropelUtils;
import laser.propel.project.visitor.Visitor;
import laser.propel.property.alphabet.Alphabet;

public class Project implements Serializable, Commentable, TreeEntity, ProjectChangeListener {
	private static final long serialVersionUID = 1L;
	private TreeSet<Alphabet> alphabets = new TreeSet<Alphabet>();
	private TreeSet<Project> subprojects = new TreeSet<Project>();
	/**
	 * Holds the alphabets and subprojects from the two sets above in one ordering; each add and
	 * remove updates both.
	 */
	private TreeSet<TreeEntity> children = new TreeSet<TreeEntity>();
	private Project parentProject;
	private String name = "New Project";
	private transient LinkedList<ProjectChangeListener> projectChangeListeners = new LinkedList<ProjectChangeListener>();
	private String comment = new String();
	private transient LinkedList<CommentChangeListener> commentChangeListeners = new LinkedList<CommentChangeListener>();
	/**
	 * Because the flag is static, it reflects a change to any project, not just this one; only
	 * setDirty(false) clears it.
	 */
	private static transient boolean dirty = false;
	public Project(Project parent) {
		parentProject = parent;
	}
	/**
	 * The transient lists are null after default deserialization, and each child's lists are
	 * rebuilt empty in the same way, so this project must subscribe to every child again to
	 * restore the upward event chain.
	 */
	private void initialize() {
		commentChangeListeners = new LinkedList<CommentChangeListener>();
		projectChangeListeners = new LinkedList<ProjectChangeListener>();
		for (TreeEntity child : children) {
			if (child instanceof Project) {
				((Project)child).addProjectChangeListener((ProjectChangeListener)this);
			} else if (child instanceof Alphabet) {
				((Alphabet)child).addProjectChangeListener((ProjectChangeListener)this);
			}
		}
	}
	public void addAlphabet(Alphabet newAlphabet) {
		// The set judges duplicates by its ordering, so an alphabet it already holds is ignored
		// and fires no event.
		if(!(alphabets.contains(newAlphabet))) {
			alphabets.add(newAlphabet);
			children.add(newAlphabet);
			newAlphabet.setProject(this);
			newAlphabet.addProjectChangeListener(this);
			try {
				fireProjectChange(new ProjectChangeEvent(ProjectChangeEvent.ProjectChangeType.ALPHABET_ADDED, newAlphabet));
			} catch (PropelException e) {
				e.printStackTrace();
			}
		}
	}
	public void removeAlphabet(Alphabet alphabet) {
		alphabets.remove(alphabet);
		children.remove(alphabet);
		alphabet.removeProjectChangeListener(this);
		try {
			fireProjectChange(new ProjectChangeEvent(ProjectChangeEvent.ProjectChangeType.ALPHABET_REMOVED, alphabet));
		} catch (PropelException e) {
			e.printStackTrace();
		}
	}
	public void addSubproject(Project newSubproject) {
		// A subproject whose name alphabetize ranks equal to an existing one counts as already
		// present, so it is not added and fires no event.
		if(!(subprojects.contains(newSubproject))) {
			subprojects.add(newSubproject);
			children.add(newSubproject);
			newSubproject.setParent(this);
			newSubproject.addProjectChangeListener(this);
			try {
				fireProjectChange(new ProjectChangeEvent(ProjectChangeEvent.ProjectChangeType.SUBPROJECT_ADDED, newSubproject));
			} catch (PropelException e) {
				e.printStackTrace();
			}
		}
	}
	public void removeSubproject(Project subproject) {
		subprojects.remove(subproject);
		children.remove(subproject);
		subproject.removeProjectChangeListener(this);
		try {
			fireProjectChange(new ProjectChangeEvent(ProjectChangeEvent.ProjectChangeType.SUBPROJECT_REMOVED, subproject));
		} catch (PropelException e) {
			e.printStackTrace();
		}
	}
	public void setParent(Project newParent) {
		parentProject = newParent;
		try {
			fireProjectChange(new ProjectChangeEvent(ProjectChangeEvent.ProjectChangeType.PARENT_CHANGED, newParent));
		} catch (PropelException e) {
			e.printStackTrace();
		}
	}
	public Collection<Alphabet> getAlphabets() {
		return (Collection<Alphabet>)Collections.unmodifiableSet(alphabets);
	}
	public Collection<Project> getSubprojects() {
		return (Collection<Project>)Collections.unmodifiableSet(subprojects);
	}
	public SortedSet<TreeEntity> getChildren() {
		return Collections.unmodifiableSortedSet(children);
	}
	public boolean isAncestor(Project possibleAncestor) {
		// The walk starts at this project, so a project counts as its own ancestor, and it stops
		// at the root, whose parent is null.
		for (Project currentProject = this; currentProject != null; currentProject = currentProject.getParent()) {
			if (possibleAncestor.equals(currentProject)) {
				return true;
			}
		}
		return false;
	}
	public Project getParent() {
		return parentProject;
	}
	public void setName(String newName) {
		// This only stores the name: no set is re-sorted and no event fires. A project that
		// already sits in a parent must be renamed through that parent's childNameChange.
		name = PropelUtils.preprocessName(newName);
	}
	public void fireProjectRenamed() {
		try {
			fireProjectChange(new ProjectChangeEvent(ProjectChangeEvent.ProjectChangeType.PROJECT_RENAMED, this));
		} catch (PropelException e) { }
	}
	/**
	 * A name that is empty once trimmed is rejected. A null name throws NullPointerException.
	 */
	public static boolean isNameValid(String name) {
		if (name.trim().equals("")) {
			return false;
		} else {
			return true;
		}
	}
	public void addProjectChangeListener(ProjectChangeListener newListener) {
		projectChangeListeners.add(newListener);
	}
	public void removeProjectChangeListener(ProjectChangeListener listener) {
		projectChangeListeners.remove(listener);
	}
	private void fireProjectChange(ProjectChangeEvent PCEvent) {
		// Dirty is set before any listener runs. Listeners must not add or remove project
		// listeners here while being notified, because the list is iterated directly.
		setDirty(true);
		for (ProjectChangeListener pcl : projectChangeListeners) {
			pcl.projectChange(PCEvent);
		}
	}
	public void remove() {
		//Don't try to delete the root project
		if (parentProject != null) { 
			//Remove subprojects
			while(!subprojects.isEmpty()) {
				// Each sub.remove() ends with this project's removeSubproject, which takes sub out
				// of both subprojects and children, so the loop moves on.
				Project sub = subprojects.first();
				sub.remove();
				children.remove(sub);
			}
			//Remove alphabets
			while(!alphabets.isEmpty()) {
				Alphabet a = alphabets.first();
				a.remove();
				children.remove(a);
			}
			//Remove from parent
			parentProject.removeSubproject(this);
			// The parent is cleared directly instead of through setParent, so no PARENT_CHANGED
			// event fires.
			parentProject = null;
		}
	}
	public void setComment(String newComment) {
		comment = newComment;
		fireCommentChange(new CommentChangeEvent(this, comment));
	}
	public String getComment() {
		return comment;
	}
	public String getText() {
		return name;
	}
	public CommentableObjectType getObjectType() {
		return CommentableObjectType.PROJECT;
	}
	public void addCommentChangeListener(CommentChangeListener newListener) {
		commentChangeListeners.add(newListener);
	}
	public void removeCommentChangeListener(CommentChangeListener listener) {
		commentChangeListeners.remove(listener);
	}
	public void fireCommentChange(CommentChangeEvent commentChange) {
		setDirty(true);
		for (CommentChangeListener ccl : commentChangeListeners) {
			ccl.commentChange(commentChange);
		}
	}
	public void projectChange(ProjectChangeEvent pce) {
		// Firing a child's event again unchanged passes it to this project's own listeners, its
		// parent among them, so events rise to the root.
		fireProjectChange(pce);
	}
	public int compareTo(TreeEntity te) { //how each object type should rank with each other
		// Projects sort among themselves by name, and from this side a project ranks before any
		// alphabet.
		if (te instanceof Project) {
			return PropelUtils.alphabetize(this.getText(), te.getText());
		} else if (te instanceof Alphabet) {
			return -1;
		} else {
			System.out.println("error: project being compared to type: " + te.getClass());
			return 1;
		}
	} // this < that => neg, this == that => 0, this > that => positive
	public void childNameChange(TreeEntity child, String newName) {
		//erase existing set position
		if (child instanceof Alphabet) {
			// Removal must come before the rename. The sets place each element by its name, so an
			// element renamed in place would sit in the wrong position and later removes or
			// lookups could miss it. It is added back at its new position before the rename event
			// fires.
			alphabets.remove(child);
			children.remove(child);
			((Alphabet)child).setName(newName);
			alphabets.add((Alphabet)child);
			children.add(child);
			((Alphabet)child).fireAlphabetRenamed();
		} else if (child instanceof Project) {
			subprojects.remove(child);
			children.remove(child);
			((Project)child).setName(newName);
			subprojects.add((Project)child);
			children.add(child);
			((Project)child).fireProjectRenamed();
		}
	}
	public static void setDirty(boolean status) {
		Project.dirty = status;
	}
	public static boolean isDirty() {
		return dirty;
	}
	public String toString(){
		return getText();
	}
	public void acceptVisitor(Visitor v) {
		v.visitProject(this);
	}
	private void readObject(ObjectInputStream ois) throws IOException, ClassNotFoundException {
		// This restores the non-transient fields, including children, before initialize subscribes
		// to each child again.
		ois.defaultReadObject();
		initialize();
	}
}
