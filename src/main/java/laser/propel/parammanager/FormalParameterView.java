package laser.propel.parammanager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SpringLayout;

import laser.propel.environment.PropelException;
import laser.propel.environment.PropelUtils;
import laser.propel.environment.UserPreferences;
import laser.propel.gui.PermanentlyDismissibleDialog;
import laser.propel.gui.PermanentlyDismissibleDialogEvent;
import laser.propel.gui.PermanentlyDismissibleDialogListener;
import laser.propel.gui.SpringUtilities;
import laser.propel.property.PropertyTemplate;
import laser.propel.property.alphabet.FormalParameter;
import laser.propel.property.alphabet.FormalParameterChangeEvent;
import laser.propel.property.alphabet.FormalParameterChangeListener;
import laser.propel.property.alphabet.ProposedFormalParameterChangeEvent;
import laser.propel.property.alphabet.ProposedFormalParameterChangeListener;
import laser.propel.property.alphabet.SpecifiedEvent;
import laser.propel.property.option.Option;

/**
 * The formal parameters that a property's behavior and scope use, one row each: the events of the
 * alphabet that the parameter stands for, and its short name. Associate proposes the selected
 * events and the short name for the parameter, or its reset when no event is selected; the
 * property applies the proposal and the view shows the result.
 */
public class FormalParameterView extends JPanel implements FormalParameterChangeListener
{
	private PropertyTemplate property;

	private Collection<ProposedFormalParameterChangeListener> listeners =
		new ArrayList<ProposedFormalParameterChangeListener>();

	public FormalParameterView(PropertyTemplate pt)
	{
		super(new SpringLayout());
		property = pt;
		property.addFormalParameterChangeListener(this);
		setBorder(BorderFactory.createTitledBorder("Formal Parameters"));
		refresh();
	}

	/**
	 * Rebuilds the rows from the parameters in use, the alphabet's events and the associations.
	 */
	public void refresh()
	{
		removeAll();
		add(new JLabel("Parameter"));
		add(new JLabel("Events"));
		add(new JLabel("Short Name"));
		add(new JLabel(""));
		int rows = 1;
		for(FormalParameter fp: property.getFormalParameters().values())
		{
			if(!isShown(fp))
			{
				continue;
			}
			final ParameterListBox box = new ParameterListBox(fp);
			box.setData(property.getAlphabet().getContents());
			try
			{
				for(SpecifiedEvent e: fp.getAssociatedSpecifiedEvents())
				{
					box.setSelectedValue(e, false);
				}
			}
			catch(PropelException pe)
			{
				// not associated: nothing is selected
			}
			box.setShortNameTextField(new JTextField(fp.getShortName(), 8));
			JButton associateButton = new JButton("Associate");
			associateButton.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent ae)
				{
					associate(box);
				}
			});
			add(new JLabel(fp.getDefaultName() + ":"));
			add(box);
			add(box.getShortNameTextField());
			add(associateButton);
			rows++;
		}
		SpringUtilities.makeCompactGrid(this, rows, 4, 6, 6, 6, 6);
		revalidate();
		repaint();
	}

	/**
	 * The parameters in use; X stands for the excluding events, once the scope has them.
	 */
	private boolean isShown(FormalParameter fp)
	{
		try
		{
			return property.usesFormalParameter(fp)
				|| (fp.getType() == FormalParameter.FormalParameterType.EXCLUDING_PARAMETER
					&& property.isEnforced(Option.OptionName.EXCLUDING_EVENTS_EXIST));
		}
		catch(PropelException pe)
		{
			return false;
		}
	}

	private void associate(ParameterListBox box)
	{
		FormalParameter fp = box.getFormalParameter();
		if(fp.isAssociated() && !confirmChange(fp))
		{
			return;
		}
		ArrayList<SpecifiedEvent> events = new ArrayList<SpecifiedEvent>();
		for(Object event: box.getSelectedValues())
		{
			events.add((SpecifiedEvent)event);
		}
		ProposedFormalParameterChangeEvent pfpce = events.isEmpty()
			? new ProposedFormalParameterChangeEvent(this, fp)
			: new ProposedFormalParameterChangeEvent(this, fp, events,
					PropelUtils.preprocessName(box.getShortNameTextField().getText()));
		for(ProposedFormalParameterChangeListener listener: listeners)
		{
			listener.proposedFormalParameterChange(pfpce);
		}
	}

	/**
	 * Warns before an association is changed, unless the user has turned the warning off.
	 *
	 * @return whether the change goes ahead
	 */
	private boolean confirmChange(FormalParameter fp)
	{
		if(!UserPreferences.isFPAssociationWarningDialogShowable())
		{
			return true;
		}
		final boolean[] confirmed = {false};
		PermanentlyDismissibleDialog dialog = new PermanentlyDismissibleDialog(
				JOptionPane.getFrameForComponent(this), "Change Association",
				"<html>" + fp.getDefaultName() + " stands for " + fp.getText()
				+ ".<br>Changing it changes every view of the property.</html>", "Change");
		dialog.addDismissibleDialogListener(new PermanentlyDismissibleDialogListener()
		{
			public void dialogDismissed(PermanentlyDismissibleDialogEvent event)
			{
				if(event.dismissForever())
				{
					UserPreferences.setFPAssociationWarningDialogNotAgain();
				}
				confirmed[0] = event.clickedOK();
			}
		});
		dialog.acceptUserInput();
		return confirmed[0];
	}

	public void addProposedFormalParameterChangeListener(ProposedFormalParameterChangeListener listener)
	{
		listeners.add(listener);
	}

	public void formalParameterChange(FormalParameterChangeEvent fpce)
	{
		refresh();
	}
}
