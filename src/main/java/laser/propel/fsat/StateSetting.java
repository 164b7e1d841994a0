/*
 * A ComponentSetting that also records whether the state accepts under those option settings;
 * ScopedFSATState reads this flag to decide which trap each setting's end event leads to.
 */
package laser.propel.fsat;

import java.util.Collection;

import laser.propel.environment.ComponentSetting;
import laser.propel.property.PropertyTemplate;
import laser.propel.property.option.OptionSetting;

public class StateSetting extends ComponentSetting {

	private boolean accepting = false;

	public StateSetting(Collection<OptionSetting> settings, boolean newDecided,
			boolean newAccepting, PropertyTemplate newPT) {
		super(settings, newDecided, newPT);
		accepting = newAccepting;
	}

	public StateSetting(OptionSetting setting, boolean newDecided,
			boolean newAccepting, PropertyTemplate newPT) {
		super(setting, newDecided, newPT);
		accepting = newAccepting;
	}

	public boolean isAccepting() {
		return accepting;
	}
}
