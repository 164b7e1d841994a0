/*
 * Renders a DNLTemplate as a vertical split pane that stacks two scrollable GridBag panels, with
 * the scope phrases on top and the behavior phrases below. draw builds everything from the
 * template. addPhrasesToPanel lays out each phrase row and recurses into itemized lists, and
 * formatPhraseComponents turns each phrase component into labels or combo boxes. Each row gets an
 * ipady estimated from its minimum flow width against the view width, and layoutPhrases recomputes
 * those values on every resize. redraw discards the split pane, keeps the divider position and
 * rebuilds, so setDNLTemplate has to be called before draw or redraw.
 */
package laser.propel.dnl.view;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JToolTip;
import javax.swing.ScrollPaneConstants;

import laser.propel.comments.view.CommentToolTip;
import laser.propel.decisiontree.SecondaryEventsCardinalitySensitiveText;
import laser.propel.dnl.ContextSensitiveArticle;
import laser.propel.dnl.DNLTemplate;
import laser.propel.dnl.DNLTemplateComponent;
import laser.propel.dnl.EditablePhraseComponent;
import laser.propel.dnl.ItemizedList;
import laser.propel.dnl.Phrase;
import laser.propel.dnl.PhraseComponent;
import laser.propel.dnl.UneditableText;
import laser.propel.environment.Constants;
import laser.propel.property.PropertyTemplate;
import laser.propel.property.alphabet.FormalParameter;
import laser.propel.property.alphabet.SecondaryEventsParameter;
import laser.propel.property.alphabet.SpecifiedEvent;

/**
 * This is the class for any component that will directly show Disciplined English. It houses
 * the scope and behavior panels, which are built from the contents of a DNLTemplate. Since the 
 * text area is directly managed by the DNL view, space and layout issues will be managed in this 
 * class as well.
 *
 */
public class DNLView extends JPanel {

	/**
	 * Template being shown, set by setDNLTemplate. It is null until then, and the resize listener
	 * skips layout while it is null.
	 */
	private DNLTemplate dnlTemplate;
	/**
	 * When true, draw adds a preamble row marked "i." above the SCOPE header. setShowPreamble
	 * changes it and redraws immediately.
	 */
	private boolean preambleVisible = false;
	/**
	 * Split pane rebuilt by each draw, with the scope scroll pane on top (left component) and the
	 * behavior scroll pane below (right component). layoutPhrases casts both sides to a
	 * JScrollPane whose view is a JPanel, so that structure must be kept.
	 */
	protected transient JSplitPane dnlPanel;
	/**
	 * Divider position saved by redraw before the old split pane is discarded. -1 means nothing
	 * has been saved yet, so draw leaves the split pane's default location.
	 */
	private int lastDividerLocation = -1;
	
	/**
	 * Constructor for DNLView. Mostly standard other than that it also adds a resize listener to 
	 * the panel.
	 */
	public DNLView() {
		super();
		// Preferred size comes from Constants; the actual width and height drive every row-height
		// estimate below.
		setPreferredSize(new Dimension(Constants.PVWdefaultWidth, Constants.PVWdefaultHeight));
		setBackground(Color.white);
		setLayout(new BorderLayout());
		setDoubleBuffered(true);
		// Only resizing matters here: once a template exists, each resize recomputes the row
		// heights through layoutPhrases.
		addComponentListener(new ComponentListener() {
			
			@Override
			public void componentShown(ComponentEvent e) {}
			
			@Override
			public void componentResized(ComponentEvent e) {
				// Resizes that happen before a template is set would otherwise reach draw or
				// dereference a null template.
				if(dnlTemplate != null) {
					((DNLView)e.getComponent()).layoutPhrases();
				}
			}
			
			@Override
			public void componentMoved(ComponentEvent e) {}
			
			@Override
			public void componentHidden(ComponentEvent e) {}
		});
	}
	
	/**
	 * Sets a new DNLTemplate and registers this view with it
	 * @param newDNLT DNLTemplate to show
	 */
	public void setDNLTemplate(DNLTemplate newDNLT) {
		dnlTemplate = newDNLT;
		// Registers this view with the template, so newDNLT must not be null. Nothing is drawn
		// here; the caller still has to call draw or redraw.
		dnlTemplate.setView(this);
	}
	
	/**
	 * Gets the current DNLTemplate.
	 * @return the DNLTemplate for this panel
	 */
	public DNLTemplate getDNLTemplate() {
		return dnlTemplate;
	}
	
	/**
	 * Once a DNLTemplate has been passed in, all the component panels should be added correctly to get
	 * the text laid out right.
	 */
	public void draw() {
		// These three constraint objects are shared by every row of both panels, and
		// addPhrasesToPanel keeps changing their ipady. That is workable because GridBagLayout
		// stores its own copy of the constraints when a component is added. The number or bullet
		// column is anchored NORTHEAST, while phrases and headers use REMAINDER so that each one
		// closes its grid row.
		GridBagConstraints listPointConstraints = new GridBagConstraints();
		listPointConstraints.anchor = GridBagConstraints.NORTHEAST;
		GridBagConstraints phraseConstraints = new GridBagConstraints();
		phraseConstraints.fill = GridBagConstraints.HORIZONTAL;
		phraseConstraints.weightx = 1;
		phraseConstraints.weighty = 1;
		phraseConstraints.anchor = GridBagConstraints.NORTHWEST;
		phraseConstraints.gridwidth = GridBagConstraints.REMAINDER;
		GridBagConstraints headerConstraints = new GridBagConstraints();
		headerConstraints.fill = GridBagConstraints.HORIZONTAL;
		headerConstraints.weightx = 1;
		headerConstraints.weighty = 1;
		headerConstraints.anchor = GridBagConstraints.SOUTHWEST;
		headerConstraints.gridwidth = GridBagConstraints.REMAINDER;
		
		JPanel scopePanel = new JPanel(new GridBagLayout());
		// getWidth is the view's current width, which is 0 if the view has not been laid out yet.
		scopePanel.setMinimumSize(new Dimension(getWidth(), 30));
		scopePanel.setBackground(Constants.background);
		scopePanel.setBorder(BorderFactory.createEmptyBorder(10, 20, 10, 20));
		
		JScrollPane scopeScrollPane = new JScrollPane(scopePanel, 
				ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, 
				ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		// Both scroll panes ask for half the view height, so the split starts roughly even unless
		// a saved divider location overrides it.
		scopeScrollPane.setPreferredSize(new Dimension(getWidth(), getHeight() / 2));
		
		if(preambleVisible) {
			JPanel phrasePanel = new JPanel();
			phrasePanel.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 0));
			phrasePanel.setBackground(Color.white);
			phrasePanel.setLayout(new FlowLayout(FlowLayout.LEFT, 1, 3));
			formatPhraseComponents(dnlTemplate.getPreamble().getComponents(), phrasePanel);
			
			JPanel uniqueIDPanel = new JPanel();
			uniqueIDPanel.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 0));
			uniqueIDPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 1, 3));
			uniqueIDPanel.setBackground(Color.white);
			JLabel uniqueIDLabel = new JLabel("i. ");
			uniqueIDLabel.setFont(new Font(Constants.defaultFont.getName(), Font.ITALIC, Constants.defaultFont.getSize()));
			uniqueIDLabel.setForeground(Constants.uneditableText);
			uniqueIDLabel.setBorder(BorderFactory.createEmptyBorder(4, 0, 4, 0));
			uniqueIDPanel.add(uniqueIDLabel);
			
			// Row height estimate: the single-line minimum width, divided by the view width and by
			// 0.92, truncated, gives the extra wrapped lines at 30 pixels each, plus 1. Example: a
			// minimum of 1200 in a 500-wide view gives 1200/500/0.92 = 2.6, which truncates to 2,
			// so the height is 61. Any row narrower than 92% of the width gets 1.
			double minSize = phrasePanel.getLayout().minimumLayoutSize(phrasePanel).getWidth();
			int height = 1 + (((int)(minSize / (double)getWidth() / 0.92)) * 30);
			
			// The preamble row gets 2 pixels more than the formula gives; layoutPhrases later
			// resets it to the plain formula.
			listPointConstraints.ipady = height + 2;
			phraseConstraints.ipady = height + 2;
			scopePanel.add(uniqueIDPanel, listPointConstraints);
			scopePanel.add(phrasePanel, phraseConstraints);
		}
		
		JPanel scopeHeaderPanel = new JPanel();
		scopeHeaderPanel.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 0));
		scopeHeaderPanel.setBackground(Color.white);
		scopeHeaderPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 1, 3));
		JLabel scopeHeaderLabel = new JLabel("SCOPE:");
		scopeHeaderLabel.setFont(new Font(Constants.defaultFont.getName(), Font.ITALIC, Constants.defaultFont.getSize()));
		scopeHeaderLabel.setForeground(Constants.uneditableText);
		scopeHeaderPanel.add(scopeHeaderLabel);
		scopePanel.add(scopeHeaderPanel, headerConstraints);
		
		// Scope phrases are always numbered by their unique IDs under the SCOPE header.
		addPhrasesToPanel(dnlTemplate.getScopeTemplate().getPhrases(), listPointConstraints, phraseConstraints, scopePanel, DNLTemplateComponent.ListType.NUMBERED);
		// Pins the preferred width to the view width less 20 while keeping the height that the
		// content produced. With the horizontal scrollbar disabled, this keeps the panel inside
		// the viewport.
		scopePanel.setPreferredSize(new Dimension(getWidth() - 20, (int)scopePanel.getPreferredSize().getHeight()));
		
		JPanel behaviorPanel = new JPanel(new GridBagLayout());
		behaviorPanel.setMinimumSize(new Dimension(getWidth(), 30));
		behaviorPanel.setBackground(Constants.background);
		behaviorPanel.setBorder(BorderFactory.createEmptyBorder(10, 20, 10, 20));
		
		JScrollPane behaviorScrollPane = new JScrollPane(behaviorPanel, 
				ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, 
				ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		behaviorScrollPane.setPreferredSize(new Dimension(getWidth(), getHeight() / 2));
		behaviorPanel.removeAll();
		// A BLANK behavior shows its phrases with no header and no number column. Any other
		// behavior gets a BEHAVIOR header and numbered rows, like the scope panel.
		if(dnlTemplate.getBehaviorTemplate().getBehaviorTemplate().getName() == PropertyTemplate.Behavior.BLANK) {
			addPhrasesToPanel(dnlTemplate.getBehaviorTemplate().getPhrases(), listPointConstraints, 
					phraseConstraints, behaviorPanel, DNLTemplateComponent.ListType.NONE);
		} else {
			JPanel behaviorHeaderPanel = new JPanel();
			behaviorHeaderPanel.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 0));
			behaviorHeaderPanel.setBackground(Color.white);
			behaviorHeaderPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 1, 3));
			JLabel behaviorHeaderLabel = new JLabel("BEHAVIOR:");
			behaviorHeaderLabel.setFont(new Font(Constants.defaultFont.getName(), Font.ITALIC, Constants.defaultFont.getSize()));
			behaviorHeaderLabel.setForeground(Constants.uneditableText);
			behaviorHeaderPanel.add(behaviorHeaderLabel);
			behaviorPanel.add(behaviorHeaderPanel, headerConstraints);
			
			addPhrasesToPanel(dnlTemplate.getBehaviorTemplate().getPhrases(), listPointConstraints, 
					phraseConstraints, behaviorPanel, DNLTemplateComponent.ListType.NUMBERED);
		}
		
		// Same width pinning as the scope panel.
		behaviorPanel.setPreferredSize(new Dimension(getWidth() - 20, (int)behaviorPanel.getPreferredSize().getHeight()));
		
		dnlPanel = new JSplitPane(JSplitPane.VERTICAL_SPLIT, scopeScrollPane, behaviorScrollPane);
		dnlPanel.setDividerSize(4);
		
		// Restores the divider saved by redraw, so rebuilding after a template change does not
		// reset the user's split.
		if(lastDividerLocation != -1)
			dnlPanel.setDividerLocation(lastDividerLocation);
		// In the NORTH slot of BorderLayout the split pane gets its preferred height. redraw
		// removes the previous split pane before calling here.
		add(BorderLayout.NORTH, dnlPanel);
	}
	
	/**
	 * Adds all the phrases contained in a list to the panel indicated. Itemized lists inside a
	 * phrase are added recursively.
	 * @param phrases phrases to add
	 * @param listPointConstraints constraints for the panel that holds the ListPoints or UniqueIDs
	 * @param phraseConstraints constraints for the panel that holds the Phrases themselves
	 * @param bigPanel panel that the phrases will be added to
	 * @param listType type of list that this is in
	 */
	private void addPhrasesToPanel(java.util.List<Phrase> phrases, GridBagConstraints listPointConstraints, 
			GridBagConstraints phraseConstraints, JPanel bigPanel, DNLTemplateComponent.ListType listType) {
		// Each phrase becomes one grid row: an optional marker cell in the list-point column, then
		// the phrase panel, which ends the row.
		for(Phrase thisPhrase : phrases) {
			JPanel phrasePanel = new JPanel();
			// Numbered rows get 5 pixels of vertical padding; bulleted and unmarked rows get none.
			if(listType == DNLTemplateComponent.ListType.NUMBERED) {
				phrasePanel.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 0));
			} else {
				phrasePanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			}
			phrasePanel.setBackground(Color.white);
			java.util.List<ItemizedList> iLists = thisPhrase.getItemizedLists();
			// A phrase with itemized lists switches to GridBag. Its own components go in an opener
			// row, then each list gets a nested panel filled recursively with that list's own list
			// type. Lists can therefore nest to any depth, and their numbering or bullets come
			// from the list, not from the parent.
			if(iLists.size() > 0) {
				phrasePanel.setLayout(new GridBagLayout());
				JPanel phraseOpenerPanel = new JPanel();
				// This overrides the border set above, so phrases that contain lists always get
				// 5-pixel padding, whatever their list type.
				phrasePanel.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 0));
				phraseOpenerPanel.setBackground(Color.white);
				phraseOpenerPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 1, 3));
				formatPhraseComponents(thisPhrase.getComponents(), phraseOpenerPanel);
				phrasePanel.add(phraseOpenerPanel, phraseConstraints);
				for(ItemizedList iList : iLists) {
					JPanel itemizedListPanel = new JPanel();
					itemizedListPanel.setBackground(Color.white);
					itemizedListPanel.setLayout(new GridBagLayout());
					// The recursion reuses and changes the same constraint objects, so the ipady
					// left over from the nested rows is overwritten below before this phrase's own
					// row is added.
					addPhrasesToPanel(iList.getPhrases(), listPointConstraints, phraseConstraints, itemizedListPanel, iList.getListType());
					phrasePanel.add(itemizedListPanel, phraseConstraints);
				}
			} else {
				// A phrase without lists is a single flow row, so its words can wrap.
				phrasePanel.setLayout(new FlowLayout(FlowLayout.LEFT, 1, 3));
				formatPhraseComponents(thisPhrase.getComponents(), phrasePanel);
			}
			double minSize = phrasePanel.getLayout().minimumLayoutSize(phrasePanel).getWidth();
			int height = 1 + (((int)(minSize / (double)getWidth() / 0.92)) * 30);
			// Recomputed after any recursion, so this phrase's row and its marker use their own
			// estimate rather than one left over from a nested phrase.
			phraseConstraints.ipady = height;
			
			// NUMBERED puts the phrase's unique ID and ". " in the marker column, and BULLETED
			// puts a bullet character there. Any other list type adds no marker cell, and the
			// phrase row starts at the left edge.
			if (listType == DNLTemplateComponent.ListType.NUMBERED) {
				listPointConstraints.ipady = height;
				JPanel uniqueIDPanel = new JPanel();
				uniqueIDPanel.setBorder(BorderFactory.createEmptyBorder(5, 0, 6, 0));
				uniqueIDPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 1, 3));
				uniqueIDPanel.setBackground(Color.white);
				JLabel uniqueIDLabel = new JLabel(thisPhrase.getUniqueID() + ". ");
				uniqueIDLabel.setFont(Constants.defaultFont);
				uniqueIDLabel.setForeground(Constants.uneditableText);
				uniqueIDLabel.setBorder(BorderFactory.createEmptyBorder(4, 0, 4, 0));
				uniqueIDPanel.add(uniqueIDLabel);
				
				bigPanel.add(uniqueIDPanel, listPointConstraints);
			} else if (listType == DNLTemplateComponent.ListType.BULLETED) {
				listPointConstraints.ipady = height;
				JPanel bulletPanel = new JPanel();
				bulletPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
				bulletPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 1, 3));
				bulletPanel.setBackground(Color.white);
				JLabel bulletLabel = new JLabel(" \u2022 ");
				bulletLabel.setFont(Constants.defaultFont);
				bulletLabel.setForeground(Constants.uneditableText);
				bulletLabel.setBorder(BorderFactory.createEmptyBorder(4, 0, 4, 0));
				bulletPanel.add(bulletLabel);
				
				bigPanel.add(bulletPanel, listPointConstraints);
			}
			// The phrase panel is added after its marker, so the marker sits to its left on the
			// same grid row.
			bigPanel.add(phrasePanel, phraseConstraints);
		}
	}
	
	/**
	 * Adds all the components in a Phrase to the panel indicated. Itemized lists are skipped here;
	 * they are laid out by addPhrasesToPanel.
	 * @param components components to add
	 * @param phrasePanel panel that the components will be added to
	 */
	private void formatPhraseComponents(List<PhraseComponent> components, JPanel phrasePanel) {
		// Each component is handled by the first type check it matches. Components of any type not
		// listed here add nothing.
		for(PhraseComponent component : components) {
			if(component instanceof ItemizedList) {
				// rendered separately by addPhrasesToPanel
			} else if(component instanceof EditablePhraseComponent) {
				// Each editable component becomes a combo box bound to it and to the property
				// template, followed by a one-space label to separate it from the next component.
				DNLComboBox newComboBox = new DNLComboBox((EditablePhraseComponent)component, dnlTemplate.getPropertyTemplate());
				phrasePanel.add(newComboBox);
				phrasePanel.add(new JLabel(" "));
			} else if(component instanceof UneditableText) {
				// Splits the text into one label per word, each keeping its trailing space, so
				// FlowLayout can wrap between words. For example, "occurs before" yields "occurs "
				// and "before". Double spaces produce a label holding a single space, and empty
				// text adds nothing.
				String text = component.getText();
				while(text.length() > 0) {
					int firstSpace = text.indexOf(' ');
					if(firstSpace == -1) {
						JLabel newLabel = new JLabel(text);
						// The italic font is derived from the default font's name and size, so
						// only the style differs.
						if(((UneditableText)component).isItalicized()) {
							newLabel.setFont(new Font(Constants.defaultFont.getName(),
									Font.ITALIC, Constants.defaultFont.getSize()));
						} else {
							newLabel.setFont(Constants.defaultFont);
						}
						newLabel.setForeground(Constants.uneditableText);
						newLabel.setBorder(BorderFactory.createEmptyBorder(4, 0, 4, 0));
						text = "";
						phrasePanel.add(newLabel);
					} else {
						JLabel newLabel = new JLabel(text.substring(0, firstSpace + 1));
						if(((UneditableText)component).isItalicized()) {
							newLabel.setFont(new Font(Constants.defaultFont.getName(),
									Font.ITALIC, Constants.defaultFont.getSize()));
						} else {
							newLabel.setFont(Constants.defaultFont);
						}
						newLabel.setForeground(Constants.uneditableText);
						newLabel.setBorder(BorderFactory.createEmptyBorder(4, 0, 4, 0));
						text = text.substring(firstSpace + 1);
						phrasePanel.add(newLabel);
					}
				}
			} else if ((component instanceof ContextSensitiveArticle) || (component instanceof SecondaryEventsCardinalitySensitiveText)) {
				// Articles and cardinality-sensitive text are split into words the same way, but
				// always in the plain default font.
				String text = component.getText();
				while(text.length() > 0) {
					int firstSpace = text.indexOf(' ');
					if(firstSpace == -1) {
						JLabel newLabel = new JLabel(text);
						newLabel.setFont(Constants.defaultFont);
						newLabel.setForeground(Constants.uneditableText);
						newLabel.setBorder(BorderFactory.createEmptyBorder(4, 0, 4, 0));
						text = "";
						phrasePanel.add(newLabel);
					} else {
						JLabel newLabel = new JLabel(text.substring(0, firstSpace + 1));
						newLabel.setFont(Constants.defaultFont);
						newLabel.setForeground(Constants.uneditableText);
						newLabel.setBorder(BorderFactory.createEmptyBorder(4, 0, 4, 0));
						text = text.substring(firstSpace + 1);
						phrasePanel.add(newLabel);
					}
				}
			} else if (component instanceof FormalParameter) {
				// The label shows the short or full parameter text according to the property
				// template's setting. Its tooltip uses CommentToolTip instead of the standard
				// tooltip.
				JLabel fpLabel = new JLabel(((FormalParameter)component).getText(dnlTemplate.getPropertyTemplate().isUseShortName())) {
					
					@Override
                    public JToolTip createToolTip() {
					        return new CommentToolTip();
                    }
				};
				fpLabel.setFont(Constants.defaultFont);
				fpLabel.setForeground(Constants.formalParameter);
				fpLabel.setBorder(BorderFactory.createEmptyBorder(4, 0, 4, 0));
				FormalParameter formalParameter = (FormalParameter)component;
				// Only associated parameters get a tooltip, so unassociated ones show none.
				if (formalParameter.isAssociated())
					fpLabel.setToolTipText(formalParameter.getFullDescription());
				phrasePanel.add(fpLabel);
			} else if(component instanceof SecondaryEventsParameter) {
				// Each part of a secondary-events parameter becomes one label built from toString,
				// without splitting into words. Specified events use the formal-parameter color,
				// and everything else uses the uneditable-text color.
				java.util.List<Object> secondaryEventsComponents = ((SecondaryEventsParameter)component).getComponents();
				
				for(Object c : secondaryEventsComponents) {
					JLabel newLabel = new JLabel(c.toString());
					newLabel.setFont(Constants.defaultFont);
					if(c instanceof SpecifiedEvent)
						newLabel.setForeground(Constants.formalParameter);
					else
						newLabel.setForeground(Constants.uneditableText);
					newLabel.setBorder(BorderFactory.createEmptyBorder(4, 0, 4, 0));
					phrasePanel.add(newLabel);
					
				}
			}
		}
	}
	
	/**
	 * Takes care of resizing the actual panels that contain phrases
	 */
	public void layoutPhrases() {
		// Builds the panels first if they do not exist yet. If there is no template either, the
		// dereference of dnlPanel below fails.
		if(dnlPanel == null && dnlTemplate != null)
			draw();
		// The top side is the scope panel. Every child of it is a JPanel, as draw adds them, and
		// each child gets its ipady recomputed with the same estimate used when building.
		JScrollPane thisScroll = ((JScrollPane)dnlPanel.getLeftComponent());
		JPanel thisPanel = (JPanel)thisScroll.getViewport().getView();
		int numComponents = thisPanel.getComponentCount();
		GridBagLayout currentLayout = (GridBagLayout)thisPanel.getLayout();
		for(int i = 0; i < numComponents; i++) {
			JPanel thisPhrase = (JPanel)thisPanel.getComponent(i);
			
			double minSize = thisPhrase.getLayout().minimumLayoutSize(thisPhrase).getWidth();
			int height = 1 + (((int)(minSize / (double)getWidth() / 0.92)) * 30);
			// getConstraints returns a copy, so the new ipady has no effect until it is passed
			// back through setConstraints.
			GridBagConstraints theseConstraints = currentLayout.getConstraints(thisPhrase);
			theseConstraints.ipady = height;
			currentLayout.setConstraints(thisPhrase, theseConstraints);
		}
		JPanel scopePanel = thisPanel;
		// The same recomputation is applied to the behavior panel on the bottom side.
		thisScroll = (JScrollPane)dnlPanel.getRightComponent();
		thisPanel = (JPanel)thisScroll.getViewport().getView();
		numComponents = thisPanel.getComponentCount();
		currentLayout = (GridBagLayout)thisPanel.getLayout();
		for(int i = 0; i < numComponents; i++) {
			JPanel thisPhrase = (JPanel)thisPanel.getComponent(i);
			double minSize = thisPhrase.getLayout().minimumLayoutSize(thisPhrase).getWidth();
			int height = 1 + (((int)(minSize / (double)getWidth() / 0.92)) * 30);
			GridBagConstraints theseConstraints = currentLayout.getConstraints(thisPhrase);
			theseConstraints.ipady = height;
			currentLayout.setConstraints(thisPhrase, theseConstraints);
		}
		// The behavior panel's minimum height is whatever the view height leaves after the scope
		// panel's current height.
		thisPanel.setMinimumSize(new Dimension(getWidth(), getHeight() - scopePanel.getHeight()));
		// The template is told to update after every relayout, including each resize.
		dnlTemplate.updateRepresentation();
	}
	
	/**
	 * If the panel needs to be redrawn, whether from a layout change or whatnot, this is the 
	 * method to call.
	 */
	public void redraw() {
		// The divider position is saved before the old split pane is dropped, and draw restores it
		// on the new one.
		if(dnlPanel != null && dnlTemplate != null) {
			remove(dnlPanel);
			if(dnlPanel != null) {
				lastDividerLocation = dnlPanel.getDividerLocation();
			}
		}
		// draw rebuilds every label and combo box from the template, so any changes to the
		// template show up here.
		draw();
		// invalidate followed by validate makes the container lay out the newly added split pane
		// right away.
		invalidate();
		validate();
	}
	
	/**
	 * Sets the preamble as visible and redraws the view.
	 * @param b true for preamble visible, false for no longer visible
	 */
	public void setShowPreamble(boolean b) {
		// Toggling the preamble always triggers a full rebuild.
		preambleVisible = b;
		redraw();
	}
	
	/**
	 * Returns the current Preamble visibility
	 * @return preamble visibility
	 */
	public boolean getShowPreamble() {
		return preambleVisible;
	}
	
	/**
	 * Get name of this component.
	 * @return name of this component
	 */
	@Override
	public String getName() {
		// Always returns this fixed name, whatever value was passed to setName.
		return new String ("Disciplined English View");
	}
}
