package laser.propel.decisiontree;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import laser.propel.property.PropertyTemplate;

/**
 * A tree of questions and answers about a property; subclasses build it in their constructor.
 */
public abstract class QuestionTreeTemplate {

	protected PropertyTemplate propertyTemplate;

	private List<QuestionTreeQuestion> rootQuestions = new ArrayList<QuestionTreeQuestion>();

	public QuestionTreeTemplate(PropertyTemplate propertyTemplate) {
		this.propertyTemplate = propertyTemplate;
	}

	public void addRootQuestion(QuestionTreeQuestion question) {
		rootQuestions.add(question);
	}

	public List<QuestionTreeQuestion> getRootQuestions() {
		return Collections.unmodifiableList(rootQuestions);
	}
}
