package laser.propel.dnl.view;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPopupMenu;

import laser.propel.dnl.Alternative;
import laser.propel.dnl.BaseConcept;
import laser.propel.dnl.BaseConceptText;
import laser.propel.dnl.DNLTemplate;
import laser.propel.dnl.EditablePhraseComponent;
import laser.propel.dnl.Synonym;
import laser.propel.environment.Constants;
import laser.propel.property.PropertyTemplate;

/**
 * Shows the current text of an editable DNL component in a box; a click opens a menu of the
 * other texts the component can take. For an {@link Alternative} these are its synonyms that the
 * property's options do not disqualify, and choosing one sets the synonym's options on the
 * property. For a {@link BaseConcept} they are its wordings, and choosing one changes the wording.
 */
public class DNLComboBox extends JLabel {

	private static final long serialVersionUID = 1L;

	public DNLComboBox(EditablePhraseComponent component, PropertyTemplate propertyTemplate) {
		super(component.getText());
		setFont(Constants.defaultFont);
		setForeground(Constants.uneditableText);
		setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.gray),
			BorderFactory.createEmptyBorder(3, 2, 3, 2)));
		setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));

		final JPopupMenu menu = new JPopupMenu();
		if (component instanceof Alternative) {
			final Alternative alternative = (Alternative)component;
			for (final Synonym synonym : alternative.getSynonyms()) {
				if (!synonym.isDisqualified()) {
					EditablePhraseComponentMenuItem item = new EditablePhraseComponentMenuItem(synonym);
					item.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							alternative.fireModelChange(synonym.getOptionSettings());
							// the rebuild this sets off makes new alternatives: the one of the same
							// options takes the chosen wording, and the view shows it
							DNLTemplate dnl = propertyTemplate.getDNLTemplate();
							for (Alternative rebuilt : dnl.getAlternatives()) {
								for (Synonym wording : rebuilt.getSynonyms()) {
									if (wording.getText().equals(synonym.getText()) && rebuilt.getOptionNames().equals(alternative.getOptionNames())) {
										rebuilt.setProposedValue(wording);
										rebuilt.updateRepresentation();
									}
								}
							}
							dnl.getDNLView().redraw();
						}
					});
					menu.add(item);
				}
			}
		} else if (component instanceof BaseConcept) {
			final BaseConcept baseConcept = (BaseConcept)component;
			for (final BaseConceptText wording : baseConcept.getSynonyms()) {
				EditablePhraseComponentMenuItem item = new EditablePhraseComponentMenuItem(() -> wording.getText());
				item.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						baseConcept.setValue(wording);
						baseConcept.fireBaseConceptChange(wording);
					}
				});
				menu.add(item);
			}
		}
		setComponentPopupMenu(menu);
		addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				menu.show(DNLComboBox.this, 0, getHeight());
			}
		});
	}
}
