/*
 * Builds the smallest template automaton: one start state, with no labels, multi-labels or
 * transitions.
 */
package laser.propel.fsat.behavior;

import laser.propel.fsat.FSATState;
import laser.propel.property.PropertyTemplate;

public class BlankFSABehaviorTemplate extends
		FSABehaviorTemplate {

	public BlankFSABehaviorTemplate(PropertyTemplate template) {
		super(template);
	}

	protected void createFSATemplate() {
		FSATState s1 = new FSATState(this);
		addState(s1);
		setStartState(s1);
		s1.setStartState(true);
	}

}
