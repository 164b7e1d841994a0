package laser.propel.project;

import laser.propel.project.visitor.Visitor;

/**
 * compareTo orders siblings in a project's sorted sets. getText must not change while an entity is
 * held in them.
 */
public interface TreeEntity extends Comparable<TreeEntity> {
	public String getText(); //<-return value is used for alphabetizing, and should be initialized in the object
	public void acceptVisitor(Visitor visitor);
}
