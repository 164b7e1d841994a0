/*
 * Decides whether a property question applies, by checking the property template's current option
 * values against a set of scope option settings given at construction.
 */
package laser.propel.decisiontree.scope;

import java.util.ArrayList;
import java.util.Collection;

import laser.propel.decisiontree.QuestionTreeItemText;
import laser.propel.decisiontree.QuestionTreeQuestion;
import laser.propel.environment.PropelException;
import laser.propel.property.PropertyTemplate;
import laser.propel.property.option.Option;
import laser.propel.property.option.OptionSetting;

public class ScopeQuestionTreeQuestion extends QuestionTreeQuestion {
	private Collection<OptionSetting> myScope = new ArrayList<OptionSetting>();
	public ScopeQuestionTreeQuestion(QuestionTreeItemText newText, Collection<OptionSetting> scopeOptionSettings, PropertyTemplate newProperty) {
		super(newText, newProperty);
		// Keeps the caller's collection itself, so later changes to that collection change the
		// scope.
		myScope = scopeOptionSettings;
		updateAnswer();
	}
	/**
	 * Checking scope.
	 * 
	 * @return true if every non-dummy scope setting matches the property's current value
	 */
	@Override
	public boolean isAppropriate () {
		boolean appropriate = true;
		for(OptionSetting os : myScope) {
			try {
				// DUMMY settings are skipped, and the first mismatch decides the result.
				if (os.getOptionName() != Option.OptionName.DUMMY && (!os.getOptionValue().equals(getPropertyTemplate().getCurrentValue(os.getOptionName())))) {
					appropriate = false;
					break;
				}
			} catch (PropelException pe) {
				System.out.println(pe.getMessage());
				pe.printStackTrace();
			}
		}
		// An empty scope yields true.
		return appropriate;
	}
}
