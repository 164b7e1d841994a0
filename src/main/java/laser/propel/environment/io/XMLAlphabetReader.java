package laser.propel.environment.io;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import laser.propel.environment.PropelUtils;
import laser.propel.gui.FileChooserUser;
import laser.propel.gui.PropelGUIUtils;
import laser.propel.property.alphabet.Alphabet;
import laser.propel.property.alphabet.SpecifiedEvent;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Imports events into an alphabet from an XML alphabet file the user picks:
 * <pre>
 * &lt;alphabet&gt;
 *   &lt;event name="open"&gt;the comment of the event, may be left out&lt;/event&gt;
 *   &lt;event name="close"/&gt;
 * &lt;/alphabet&gt;
 * </pre>
 * Names are normalised as typed names are; an event whose name the alphabet already holds is not
 * added again. A file that is not such an alphabet gives a SAXException whose message is meant for
 * the user, and nothing is imported.
 */
public class XMLAlphabetReader implements FileChooserUser {

    private Alphabet alphabet;

    /** Whether events already in the alphabet take the comment the file gives them. */
    private boolean replaceComments;

    private List<SpecifiedEvent> importedEvents = new ArrayList<SpecifiedEvent>();

    /**
     * @param target the alphabet to import into
     * @param newReplaceComments true: events already in the alphabet take the file's comment;
     *     false: they are left as they are
     */
    public XMLAlphabetReader(Alphabet target, boolean newReplaceComments) {
        alphabet = target;
        replaceComments = newReplaceComments;
    }

    /**
     * Asks the user for an alphabet file and imports its events.
     *
     * @return the events added to the alphabet; none when the user cancels
     * @throws SAXException when the file is not an XML alphabet, with a message for the user
     * @throws Exception when the file cannot be read
     */
    public List<SpecifiedEvent> importEventsFromFile() throws Exception {
        PropelGUIUtils.useFileChooser(this);
        return importedEvents;
    }

    /**
     * Imports the events of the given alphabet file.
     */
    public void usesFileChooser(File file) throws Exception {
        Element root;
        try {
            DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            // throws on errors instead of printing them
            builder.setErrorHandler(new DefaultHandler());
            root = builder.parse(file).getDocumentElement();
        } catch (SAXParseException e) {
            throw new SAXException(file.getName() + " is not a well-formed XML file (line "
                    + e.getLineNumber() + "):\n" + e.getMessage());
        }
        if (!root.getTagName().equals("alphabet")) {
            throw new SAXException(file.getName() + " is not an alphabet: it holds <"
                    + root.getTagName() + "> instead of <alphabet>.");
        }
        // all events are read before any is added, so a bad file changes nothing
        Map<String, String> comments = new LinkedHashMap<String, String>();
        NodeList events = root.getElementsByTagName("event");
        for (int i = 0; i < events.getLength(); i++) {
            Element event = (Element)events.item(i);
            String name = PropelUtils.preprocessName(event.getAttribute("name"));
            if (name.length() == 0) {
                throw new SAXException("Event " + (i + 1) + " of " + file.getName() + " has no name.");
            }
            if (!comments.containsKey(name)) {
                comments.put(name, event.getTextContent().trim());
            }
        }
        for (Map.Entry<String, String> entry : comments.entrySet()) {
            String comment = entry.getValue();
            if (!alphabet.eventNameExists(entry.getKey())) {
                SpecifiedEvent newEvent = new SpecifiedEvent(entry.getKey());
                newEvent.setComment(comment);
                alphabet.add(newEvent);
                importedEvents.add(newEvent);
            } else if (replaceComments && comment.length() > 0) {
                for (SpecifiedEvent present : alphabet.getContents()) {
                    if (present.getText().equals(entry.getKey())) {
                        present.setComment(comment);
                    }
                }
            }
        }
    }
}
