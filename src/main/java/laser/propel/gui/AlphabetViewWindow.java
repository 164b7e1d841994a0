package laser.propel.gui;

import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import javax.swing.JPanel;
import javax.swing.WindowConstants;

import laser.propel.MenuManager;
import laser.propel.RootFrame;
import laser.propel.parammanager.FormalParameterView;
import laser.propel.parammanager.ParameterManager;
import laser.propel.property.PropertyTemplate;
import laser.propel.property.alphabet.Alphabet;

/**
 * The alphabet view of a desktop: the events of the alphabet and, for a property, the association
 * of the property's formal parameters with events. Closing it only hides it, and View > Show
 * Alphabet View follows.
 */
public class AlphabetViewWindow extends PropelFrame {

    private Alphabet alphabet;
    private ParameterManager parameterManager;
    private FormalParameterView formalParameterView;

    /** The properties that hear of the events added here. */
    private Set<PropertyTemplate> listeningProperties =
        Collections.newSetFromMap(new IdentityHashMap<PropertyTemplate, Boolean>());

    /**
     * @param newAlphabet the alphabet whose events are shown
     * @param property the property whose parameters are associated here, or null for the alphabet
     * alone
     */
    public AlphabetViewWindow(Alphabet newAlphabet, PropertyTemplate property) {
        super("Alphabet Views: " + newAlphabet.getText());
        alphabet = newAlphabet;
        // ParameterManager reaches RootFrame through its parent frame.
        parameterManager = new ParameterManager(RootFrame.rootFrame, alphabet);
        addSpecifiedEventAddedListeners();
        JPanel contents = new JPanel(new BorderLayout());
        contents.add(parameterManager, BorderLayout.WEST);
        if (property != null) {
            formalParameterView = new FormalParameterView(property);
            property.registerWithFormalParameterView(formalParameterView);
            contents.add(formalParameterView, BorderLayout.CENTER);
        }
        setContentPane(contents);
        pack();

        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent event) {
                setVisible(false);
                MenuManager.setAlphabetView(true, false);
            }
        });
    }

    /** Lets the alphabet's properties, also those added since, update their secondary events. */
    private void addSpecifiedEventAddedListeners() {
        for (PropertyTemplate p : alphabet.getAssociatedProperties()) {
            if (listeningProperties.add(p)) {
                parameterManager.addSpecifiedEventAddedListener(p);
            }
        }
    }

    /**
     * Shows the alphabet's events and the associations as they are now.
     * @param changedAlphabet the alphabet shown, whose events changed
     */
    public void refresh(Alphabet changedAlphabet) {
        addSpecifiedEventAddedListeners();
        parameterManager.update();
        if (formalParameterView != null) {
            formalParameterView.refresh();
        }
        pack();
    }

    /** Shows the window if View > Show Alphabet View is checked. */
    public void requestShow() {
        if (MenuManager.isAlphabetViewShowable()) {
            showAlphabetView();
        }
    }

    public void showAlphabetView() {
        setVisible(true);
        toFront();
        MenuManager.setAlphabetView(true, true);
    }
}
