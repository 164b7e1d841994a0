package laser.propel.project;

import java.util.EventObject;

import laser.propel.environment.PropelException;
import laser.propel.property.PropertyTemplate;
import laser.propel.property.alphabet.Alphabet;

/**
 * A change in the project tree. The event source and changedEntity are the same object.
 */
public class ProjectChangeEvent extends EventObject {
	//states for ProjectChangeEvent
	public enum ProjectChangeType { 
		ALPHABET_ADDED, //Object is an Alphabet that been added
		ALPHABET_REMOVED, //Object is an Alphabet that has been removed
		ALPHABET_RENAMED, //Object is an Alphabet that has been renamed
		PARENT_CHANGED, //Object composed by event has changed it's parent
		PROJECT_RENAMED, //Object is a Project that has been renamed
		PROPERTY_ADDED, //Object is a PropertyTemplate that has been added
		PROPERTY_REMOVED, //Object is a PropertyTemplate that has been removed
		PROPERTY_RENAMED, //Object is a PropertyTemplate that has been renamed
		SUBPROJECT_ADDED, //Object is a Project that has been added
		SUBPROJECT_REMOVED //Object is a Project that have been removed
	};
	//objects which participate in the tree hierarcy
	private ProjectChangeType eventType;
	private TreeEntity changedEntity;
	/**
	 * Only PropertyTemplate, Alphabet or Project are accepted. Anything else throws
	 * PropelException, so every caller must catch it.
	 */
	public ProjectChangeEvent(ProjectChangeType newEventType, TreeEntity newChangedObject) throws PropelException {
		super(newChangedObject);
		if((newChangedObject instanceof PropertyTemplate) ||
				(newChangedObject instanceof Alphabet) ||
				(newChangedObject instanceof Project) ) {
			eventType = newEventType;
			changedEntity = newChangedObject;
		} else
			throw new PropelException("Invalid ProjectChangeObject class");
	}
	
	public ProjectChangeType getChangeType() {
		return eventType;
	}
	public TreeEntity getChangedEntity() {
		return changedEntity;
	}
	public String toString(){
		return new String(changedEntity + ": " + eventType);
	}
}
