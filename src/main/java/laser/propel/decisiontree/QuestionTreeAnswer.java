package laser.propel.decisiontree;

import java.util.Collection;
import java.util.Collections;

import laser.propel.environment.PropelException;
import laser.propel.property.option.OptionChangeEvent;
import laser.propel.property.option.OptionSetting;

/**
 * An answer to a question: choosing it sets its option settings on the property. An answer that
 * chooses a behavior, or a scope or its exceptional events, is marked so that the view can tell
 * the property's listeners.
 */
public class QuestionTreeAnswer extends QuestionTreeItem {

	private QuestionTreeQuestion question;
	private Collection<OptionSetting> optionSettings;
	private boolean isBehavior;
	private boolean isScope;

	public QuestionTreeAnswer(QuestionTreeItemText text, QuestionTreeQuestion question, OptionSetting optionSetting) {
		this(text, question, false, Collections.singletonList(optionSetting), false);
	}

	public QuestionTreeAnswer(QuestionTreeItemText text, QuestionTreeQuestion question, Collection<OptionSetting> optionSettings) {
		this(text, question, false, optionSettings, false);
	}

	public QuestionTreeAnswer(QuestionTreeItemText text, QuestionTreeQuestion question, boolean isBehavior, OptionSetting optionSetting) {
		this(text, question, isBehavior, Collections.singletonList(optionSetting), false);
	}

	public QuestionTreeAnswer(QuestionTreeItemText text, QuestionTreeQuestion question, boolean isBehavior, Collection<OptionSetting> optionSettings) {
		this(text, question, isBehavior, optionSettings, false);
	}

	public QuestionTreeAnswer(QuestionTreeItemText text, QuestionTreeQuestion question, OptionSetting optionSetting, boolean isScope) {
		this(text, question, false, Collections.singletonList(optionSetting), isScope);
	}

	public QuestionTreeAnswer(QuestionTreeItemText text, QuestionTreeQuestion question, Collection<OptionSetting> optionSettings, boolean isScope) {
		this(text, question, false, optionSettings, isScope);
	}

	private QuestionTreeAnswer(QuestionTreeItemText text, QuestionTreeQuestion question, boolean isBehavior,
			Collection<OptionSetting> optionSettings, boolean isScope) {
		super(text, question.getPropertyTemplate());
		this.question = question;
		this.optionSettings = optionSettings;
		this.isBehavior = isBehavior;
		this.isScope = isScope;
	}

	/**
	 * Sets this answer's option settings on the property.
	 */
	public void setAsAnswer() {
		getPropertyTemplate().optionChange(new OptionChangeEvent(getPropertyTemplate(), optionSettings));
	}

	/**
	 * @return whether every option setting of this answer is the property's current value; an
	 *         option the property does not hold never is
	 */
	boolean holds() {
		for (OptionSetting setting : optionSettings) {
			try {
				if (getPropertyTemplate().getCurrentValue(setting.getOptionName()) != setting.getOptionValue()) {
					return false;
				}
			} catch (PropelException pe) {
				return false;
			}
		}
		return true;
	}

	public boolean isABehavior() {
		return isBehavior;
	}

	public boolean isAScope() {
		return isScope;
	}

	public Collection<OptionSetting> getOptionSettings() {
		return optionSettings;
	}

	public QuestionTreeQuestion getQuestion() {
		return question;
	}

	/**
	 * @return the answer of this answer's question
	 */
	public QuestionTreeAnswer getAnswer() {
		return question.getAnswer();
	}

	/**
	 * @return whether this is the answer its question has
	 */
	public boolean isAnswered() {
		return question.getAnswer() == this;
	}

	public void updateAnswer() {
		question.updateAnswer();
	}

	public boolean upToDate() {
		return question.upToDate();
	}
}
