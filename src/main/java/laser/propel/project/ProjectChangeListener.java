/*
 * Receives tree change events; Project implements it to pass child events upward.
 */
package laser.propel.project;

public interface ProjectChangeListener {
	public void projectChange(ProjectChangeEvent pce);
}
