/*
 * Walks a deserialized project tree and moves state loaded from an older serialized form into the
 * current structures. Old string names and numeric values become enum constants, and old Vectors
 * and lists become EnumMaps and ArrayLists keyed by those enums. Control enters at visitProject
 * and descends through acceptVisitor calls. Property templates drive visits to their formal
 * parameters, behaviors, options, scope and DNL template. Most methods test whether an old field
 * is non-null to choose between migrating old state and walking current state, then reset the old
 * fields through no-argument setters. Children are visited before their owner's maps are rebuilt,
 * because the rebuild keys entries by the enum names those visits assign.
 */
package laser.propel.project.visitor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import laser.propel.dnl.Alternative;
import laser.propel.dnl.DNLTemplate;
import laser.propel.dnl.DNLTemplateComponent;
import laser.propel.dnl.Synonym;
import laser.propel.dnl.behavior.ExistenceDNLBehaviorTemplate;
import laser.propel.environment.PropelException;
import laser.propel.project.Project;
import laser.propel.project.TreeEntity;
import laser.propel.property.PropertyTemplate;
import laser.propel.property.alphabet.Alphabet;
import laser.propel.property.alphabet.FormalParameter;
import laser.propel.property.alphabet.SpecifiedEvent;
import laser.propel.property.behavior.AbsenceBehaviorTemplate;
import laser.propel.property.behavior.BehaviorTemplate;
import laser.propel.property.behavior.BlankBehaviorTemplate;
import laser.propel.property.behavior.ExistenceBehaviorTemplate;
import laser.propel.property.behavior.PrecedenceBehaviorTemplate;
import laser.propel.property.behavior.ResponseBehaviorTemplate;
import laser.propel.property.option.Option;
import laser.propel.property.option.OptionChangeEvent;
import laser.propel.property.option.OptionSetting;
import laser.propel.property.scope.ScopeTemplate;

/**
 * Overrides visit methods of DefaultBehaviorVisitor so that a single pass over the tree performs
 * the migration in place on the visited objects.
 */
public class DeserializationCleanupVisitor extends DefaultBehaviorVisitor {

	/**
	 * Cleans up the shared behavior state and, for an old template without
	 * a name, sets the name and moves the old action parameter to A.
	 * @param abt An AbsenceBehaviorTemplate.
	 */
	public void visitAbsenceBehaviorTemplate (AbsenceBehaviorTemplate abt) {
		// Runs first so the template's options and formal parameters are migrated and re-keyed
		// before the name and parameter fix-up below.
		this.visitBehaviorTemplate(abt);
		// A null Behavior name is how this code recognizes a template from the old format;
		// templates that already have a name skip the parameter move.
		if (abt.getName() == null) {
			abt.setName(PropertyTemplate.Behavior.ABSENCE);
			FormalParameter oldA = abt.getOldActionParameter();
			oldA.setDefaultName(FormalParameter.FormalParameterName.A);
			abt.setAParameter(oldA);
			abt.setOldActionParameter();
		}
	}
	
	/**
	 * Visits every event and then every associated property template; visitSpecifiedEvent is
	 * empty, so only the property templates are changed.
	 */
	public void visitAlphabet (Alphabet a) {
		for (SpecifiedEvent se : a.getContents()) {
			se.acceptVisitor(this);
		}
		for (PropertyTemplate pt : a.getAssociatedProperties()) {
			pt.acceptVisitor(this);
		}
	}
	
	public void visitAlternative (Alternative a) {
		// Old options are visited first so their string names become OptionName constants before
		// the name-collecting loop below reads getName().
		if (a.getOldOptions() != null) {
			Iterator oldOptions = a.getOldOptions().iterator();
			while (oldOptions.hasNext()) {
				Option o = (Option)oldOptions.next();
				o.acceptVisitor(this);
			}
		}
		
		LinkedList options = a.getOldOptions();
		// A non-null old option list marks an alternative from the old format; alternatives
		// already in the current form are left untouched, including their synonyms.
		if (options != null) {
			// old baggage has been deserialized.  Need to transfer it
			// to the new option set attribute.
			Collection<Option.OptionName> optionSet = new ArrayList<Option.OptionName>();
			Iterator opts = options.iterator();
			while (opts.hasNext()) {
				Option o = (Option)opts.next();
				optionSet.add(o.getName());
			}
			a.setOptionSet(optionSet);
			
			// new synonym list
			a.setSynonyms(new ArrayList<Synonym>(a.getOldSynonyms()));
			
			// now erase the old baggage
			a.setOldOptions();
			a.setOldSynonyms();
			
			// Each synonym is linked to the alternative's property template before it is visited,
			// and synonyms are only visited on this migration path.
			for (Synonym s : a.getSynonyms()) {
				s.setPropertyTemplate(a.getPropertyTemplate());
				s.acceptVisitor(this);
			}
		}
	}
	
	/**
	 * Cleans up the shared behavior state and sets the name of an old
	 * template that has none.
	 * @param bbt A BlankBehaviorTemplate.
	 */
	public void visitBlankBehaviorTemplate (BlankBehaviorTemplate bbt) {
		this.visitBehaviorTemplate(bbt);
		if (bbt.getName() == null) {
			bbt.setName(PropertyTemplate.Behavior.BLANK);
		}
	}
	
	/**
	 * Visits the behavior and scope templates and moves the old
	 * alternatives and articles into the new lists.
	 * @param dnlt A DNLTemplate.
	 */
	public void visitDNLTemplate (DNLTemplate dnlt) {
		// The behavior and scope templates are migrated before the template's own lists, whatever
		// format the template is in.
		dnlt.getBehaviorTemplate().acceptVisitor(this);
		dnlt.getScopeTemplate().acceptVisitor(this);
		
		if (dnlt.getOldAlternatives() != null) {
			// New ArrayList copies are taken before the no-argument setAlternatives and
			// setArticles calls run, so the new sets keep the old contents.
			dnlt.setAlternativeSet(new ArrayList<>(dnlt.getOldAlternatives()));
			dnlt.setArticleSet(new ArrayList<>(dnlt.getOldArticles()));
			dnlt.setAlternatives();
			dnlt.setArticles();
		}
	}
	
	/**
	 * Moves the old phrases, alternatives and articles into the new lists,
	 * and renames repeatability to scope repeatability for existence behaviors.
	 * @param dnltc A DNLTemplateComponent.
	 */
	public void visitDNLTemplateComponent (DNLTemplateComponent dnltc) {
		// Non-null old alternatives mark a component from the old format; its phrases,
		// alternatives and articles are all copied into new ArrayLists.
		if (dnltc.getOldAlternatives() != null) {
			dnltc.setPhraseList(new ArrayList<>(dnltc.getOldPhrases()));
			dnltc.setAlternativeSet(new ArrayList<>(dnltc.getOldAlternatives()));
			dnltc.setArticleSet(new ArrayList<>(dnltc.getOldArticles()));
			
			PropertyTemplate pt = dnltc.getPropertyTemplateComponent().getPropertyTemplate();
			// Every alternative gets the component's property template before the visits below,
			// because visitAlternative hands that template on to each synonym.
			for (Alternative a : dnltc.getAlternatives()) {
				a.setPropertyTemplate(pt);
			}
			
			dnltc.setOldAlternatives();
			dnltc.setOldArticles();
			dnltc.setOldPhrases();

			// Visited after the old fields are reset, so each alternative migrates its own options
			// and synonyms against the new lists.
			for (Alternative a : dnltc.getAlternatives()) {
				a.acceptVisitor(this);
			}
		}
		
		// Runs on every visit, migrated or not: for existence behaviors the REPEATABILITY option
		// is renamed to SCOPE_REPEATABILITY in the names and synonyms.
		if (dnltc instanceof ExistenceDNLBehaviorTemplate) {
			for (Alternative a : dnltc.getAlternatives()) {
				Collection<Option.OptionName> onames = a.getOptionNames();
				// remove returns true only if REPEATABILITY was present, and the contains check
				// prevents a duplicate. Example: {REPEATABILITY, NULLITY} becomes {NULLITY,
				// SCOPE_REPEATABILITY}, while {REPEATABILITY, SCOPE_REPEATABILITY} becomes
				// {SCOPE_REPEATABILITY}.
				if (onames.remove(Option.OptionName.REPEATABILITY)
						&& !onames.contains(Option.OptionName.SCOPE_REPEATABILITY)) {
					onames.add(Option.OptionName.SCOPE_REPEATABILITY);
				}
				
				for (Synonym s : a.getSynonyms()) {
					// Settings are renamed in place; their values are kept.
					for (OptionSetting osetting : s.getOptionSettings()) {
						if (osetting.getOptionName().equals(Option.OptionName.REPEATABILITY)) {
							osetting.setOptionName(Option.OptionName.SCOPE_REPEATABILITY);
						}
					}
				}
			}
		}
		
	}
	
	/**
	 * Cleans up the shared behavior state, moves the old action parameter
	 * to A and turns the old post-arity option into the bounded option.
	 * @param ebt An ExistenceBehaviorTemplate.
	 */
	public void visitExistenceBehaviorTemplate (ExistenceBehaviorTemplate ebt) {
		this.visitBehaviorTemplate(ebt);
		
		// Same old-format test as for absence: the unnamed template is named EXISTENCE and its old
		// action parameter becomes parameter A.
		if (ebt.getName() == null) {
			ebt.setName(PropertyTemplate.Behavior.EXISTENCE);
			FormalParameter oldA = ebt.getOldActionParameter();
			oldA.setDefaultName(FormalParameter.FormalParameterName.A);
			ebt.setAParameter(oldA);
			ebt.setOldActionParameter();
		}
		
		// A non-null post-arity option is turned into the bounded option. A clone of it is renamed
		// BOUNDED and installed, and then setPost_arity() runs with no argument, so a second visit
		// finds nothing to convert.
		if (ebt.getPost_arity() != null) {
			Option bounded = ebt.getPost_arity().clone();
			bounded.setName(Option.OptionName.BOUNDED);
			ebt.setBounded(bounded);
			ebt.setPost_arity();
		}
	}
	
	/**
	 * Maps the old string default name onto the FormalParameterName enum.
	 * @param fp A FormalParameter.
	 */
	public void visitFormalParameter (FormalParameter fp) {
		String defaultName = fp.getOldDefaultName();
		// Only parameters that still carry an old string name are converted. The match is exact
		// and case-sensitive; for example "start" becomes START, while "Start" or any other
		// unlisted string prints a message and falls back to DUMMY.
		if (defaultName != null) {
			if (defaultName.equals("A")) {
				fp.setDefaultName(FormalParameter.FormalParameterName.A);
			} else if (defaultName.equals("B")) {
				fp.setDefaultName(FormalParameter.FormalParameterName.B);
			} else if (defaultName.equals("dummy")) {
				fp.setDefaultName(FormalParameter.FormalParameterName.DUMMY);
			} else if (defaultName.equals("end")) {
				fp.setDefaultName(FormalParameter.FormalParameterName.END);
			} else if (defaultName.equals("start")) {
				fp.setDefaultName(FormalParameter.FormalParameterName.START);
			} else {
				System.out.println("Deserialization.visitFormalParameter: old default name not covered by new enum.");
				fp.setDefaultName(FormalParameter.FormalParameterName.DUMMY);
			}
			// After this reset, a later visit of the same parameter skips the conversion.
			fp.setOldDefaultName();
		}
	}
	
	/**
	 * Renames outdated option names, moves old dependents, and maps the
	 * old string name and old values onto the current enums.
	 * @param o An Option.
	 */
	public void visitOption (Option o) {
		// This rename runs on every visit, not only for old-format options.
		if (o.getName() == Option.OptionName.HOW_MANY_EVENTS) {
			o.setName(Option.OptionName.HOW_MANY_PRIMARY_EVENTS);
		}
		
		// Each old dependent is visited before it is added, so it is registered with its migrated
		// name and value.
		if (o.getOldEnforcedDependents() != null) {
			List<Option> oeds = o.getOldEnforcedDependents();
			for (Option oed : oeds) {
				oed.acceptVisitor(this);
				o.addEnforcedDependent(oed);
			}
			o.setOldEnforcedDependents();
		}

		if (o.getOldNotEnforcedDependents() != null) {
			List<Option> onds = o.getOldNotEnforcedDependents();
			for (Option ond : onds) {
				ond.acceptVisitor(this);
				o.addNotEnforcedDependent(ond);
			}
			o.setOldNotEnforcedDependents();
		}
		
		// Old names are matched exactly and case-sensitively. A few map to a different constant:
		// "how Many Events" becomes HOW_MANY_PRIMARY_EVENTS, and "Don't Default-Accept" becomes
		// SCOPE_INTERVAL_NEEDS_END. An unmatched name prints a message and leaves the current name
		// unchanged.
		if (o.getOldName() != null) {
			String name = o.getOldName();
			if (name.equals("dummy")) {
				o.setName(Option.OptionName.DUMMY);
			} else if (name.equals("end Exists")) {
				o.setName(Option.OptionName.END_EXISTS);
			} else if (name.equals("Finalization")) {
				o.setName(Option.OptionName.FINALIZATION);
			} else if (name.equals("how Many Events")) {
				o.setName(Option.OptionName.HOW_MANY_PRIMARY_EVENTS);
			} else if (name.equals("Immediacy")) {
				o.setName(Option.OptionName.IMMEDIACY);
			} else if (name.equals("limited Scope")) {
				o.setName(Option.OptionName.LIMITED_SCOPE);
			} else if (name.equals("Nullity")) {
				o.setName(Option.OptionName.NULLITY);
			} else if (name.equals("Post-arity")) {
				o.setName(Option.OptionName.POST_ARITY);
			} else if (name.equals("Pre-arity")) {
				o.setName(Option.OptionName.PRE_ARITY);
			} else if (name.equals("Precedency")) {
				o.setName(Option.OptionName.PRECEDENCY);
			} else if (name.equals("Pre-Finalization")) {
				o.setName(Option.OptionName.PRE_FINALIZATION);
			} else if (name.equals("Repeatability")) {
				o.setName(Option.OptionName.REPEATABILITY);
			} else if (name.equals("2nd start Resets")) {
				o.setName(Option.OptionName.SECOND_START_RESETS);
			} else if (name.equals("Don't Default-Accept")) {
				o.setName(Option.OptionName.SCOPE_INTERVAL_NEEDS_END);
			} else if (name.equals("start Exists")) {
				o.setName(Option.OptionName.START_EXISTS);
			} else if (name.equals("whichBehavior1")) {
				o.setName(Option.OptionName.WHICH_BEHAVIOR1);
			} else if (name.equals("whichBehavior2")) {
				o.setName(Option.OptionName.WHICH_BEHAVIOR2);
			} else {
				System.out.println("Deserialization.visitOption: didn't find an Option.OptionName to match name " + name);
			}
			o.setOldName();
		}
		
		// The old numeric value maps 0 to NOT_ENFORCED, 1 to ENFORCED, and 2 or any other number
		// to UNDECIDED; for example 7 gives UNDECIDED.
		if (o.getOldValue() != null) {
			switch (o.getOldValue().getValue()) {
				case 0:
					o.setValue(Option.OptionValue.NOT_ENFORCED);
					break;
				case 1:
					o.setValue(Option.OptionValue.ENFORCED);
					break;
				case 2:
					o.setValue(Option.OptionValue.UNDECIDED);
					break;
				default:
					o.setValue(Option.OptionValue.UNDECIDED);
					break;
			}
			o.setOldValue();
			
			// now update the default value
			switch (o.getOldDefaultValue().getValue()) {
				case 0:
					o.setDefaultVal(Option.OptionValue.NOT_ENFORCED);
					break;
				case 1:
					o.setDefaultVal(Option.OptionValue.ENFORCED);
					break;
				case 2:
					o.setDefaultVal(Option.OptionValue.UNDECIDED);
					break;
				default:
					o.setDefaultVal(Option.OptionValue.UNDECIDED);
					break;
			}
			o.setOldDefaultValue();
		}
	}
	
	/**
	 * Renames outdated option names and maps the old value and old option
	 * onto the current option value and name.
	 * @param os An OptionSetting.
	 */
	public void visitOptionSetting (OptionSetting os) {
		if (os.getOptionName() == Option.OptionName.HOW_MANY_EVENTS) {
			os.setOptionName(Option.OptionName.HOW_MANY_PRIMARY_EVENTS);
		}
		
		// Uses the same number-to-value mapping as visitOption, but an unknown number is also
		// reported on standard output.
		if (os.getOldValue() != null) {
			switch (os.getOldValue().getValue()) {
				case 0:
					os.setOptionValue(Option.OptionValue.NOT_ENFORCED);
					break;
				case 1:
					os.setOptionValue(Option.OptionValue.ENFORCED);
					break;
				case 2:
					os.setOptionValue(Option.OptionValue.UNDECIDED);
					break;
				default:
					os.setOptionValue(Option.OptionValue.UNDECIDED);
					System.out.println("Deserialization.visitOptionSetting: switch saw unknown OptionValue");
					break;
				}
			os.setOldValue();
			// The old option's name replaces any name set above, including the HOW_MANY_EVENTS
			// rename.
			os.setOptionName(os.getOldOption().getName());
			os.setOldOption();
			
		}
	}
	
	/**
	 * Cleans up the shared behavior state and moves the old enable and
	 * action parameters to A and B.
	 * @param pbt An PrecedenceBehaviorTemplate.
	 */
	public void visitPrecedenceBehaviorTemplate (PrecedenceBehaviorTemplate pbt) {
		this.visitBehaviorTemplate(pbt);
		
		// For an unnamed old precedence template, the old enable parameter becomes A and the old
		// action parameter becomes B.
		if (pbt.getName() == null) {
			pbt.setName(PropertyTemplate.Behavior.PRECEDENCE);
			
			FormalParameter oldA = pbt.getOldEnableParameter();
			oldA.setDefaultName(FormalParameter.FormalParameterName.A);
			pbt.setAParameter(oldA);
			pbt.setOldEnableParameter();
			
			FormalParameter oldB = pbt.getOldActionParameter();
			oldB.setDefaultName(FormalParameter.FormalParameterName.B);
			pbt.setBParameter(oldB);
			pbt.setOldActionParameter();
		}
	}
	
	/**
	 * The entry point: each child of the project is visited in turn, and property templates
	 * reached this way drive the rest of the walk.
	 */
	public void visitProject (Project p) {
		for (TreeEntity child : p.getChildren()) {
			child.acceptVisitor(this);
		}
	}
	
	public void visitPropertyTemplate (PropertyTemplate pt) {
		// Non-null old default formal parameters mark the old format. The old parameters and old
		// behavior templates are visited first, because the maps rebuilt further down are keyed by
		// the names these visits set.
		if (pt.getOldDefaultFormalParameters() != null) {
			Enumeration oldFPs = pt.getOldDefaultFormalParameters().elements();
			while (oldFPs.hasMoreElements()) {
				FormalParameter fp = (FormalParameter)oldFPs.nextElement();
				fp.acceptVisitor(this);
			}

			Iterator oldBehaviors = pt.getOldBehaviorTemplates().keySet().iterator();
			while (oldBehaviors.hasNext()) {
				BehaviorTemplate bt = pt.getOldBehaviorTemplates().get(oldBehaviors.next());
				bt.acceptVisitor(this);
			}
		} else {
			Map<FormalParameter.FormalParameterName,FormalParameter> allPossibleFormalParameters = pt.getFormalParameters();
			for (FormalParameter.FormalParameterName fpname : allPossibleFormalParameters.keySet()) {
				allPossibleFormalParameters.get(fpname).acceptVisitor(this);
			}
			Map<PropertyTemplate.Behavior,BehaviorTemplate> possibleBehaviors = pt.getPossibleBehaviors();
			for (PropertyTemplate.Behavior btname : possibleBehaviors.keySet()) {
				possibleBehaviors.get(btname).acceptVisitor(this);
			}
		}
		
		// The five options share one try block, so if one getOption call throws, the options after
		// it are not visited. The error is printed and the migration carries on.
		try {
			pt.getOption(Option.OptionName.SECONDARY_EVENTS_EXIST).acceptVisitor(this);
			pt.getOption(Option.OptionName.HOW_MANY_PRIMARY_EVENTS).acceptVisitor(this);
			pt.getOption(Option.OptionName.HOW_MANY_SECONDARY_EVENTS).acceptVisitor(this);
			pt.getOption(Option.OptionName.WHICH_BEHAVIOR1).acceptVisitor(this);
			pt.getOption(Option.OptionName.WHICH_BEHAVIOR2).acceptVisitor(this);			
		} catch (PropelException pe) {
			System.out.println("DeserializationCleanupVisitor.visitPropertyTemplate: can't find an option.");
			pe.printStackTrace();
		}

		// The scope and DNL template are visited after the behaviors, so the DNL visit sees
		// behaviors that already carry their enum names.
		pt.getScope().acceptVisitor(this);
		pt.getDNLTemplate().acceptVisitor(this);
		
		Map<Option.OptionName,Option> behaviorOptions = pt.getBehavior().getOptions();
		// If the current behavior has any options, their current values are packed into one
		// OptionChangeEvent that is sent to every possible behavior. For example, a single
		// NULLITY=ENFORCED option gives an event with one setting for each behavior. This happens
		// before the old maps are rebuilt below.
		if (behaviorOptions.keySet().size() > 0) {
			// something's been decided; pass the current settings to every behavior
			ArrayList<OptionSetting> optionSettings = new ArrayList<OptionSetting>();
			for (Option o : behaviorOptions.values()) {
				optionSettings.add(new OptionSetting(o.getName(),o.getValue()));
			}
			OptionChangeEvent oce = new OptionChangeEvent(pt,optionSettings);
			for (BehaviorTemplate bt : pt.getPossibleBehaviors().values()) {
				bt.optionChange(oce);
			}
		}
		
		// The maps are rebuilt from the old lists, keyed by the default names and behavior names
		// set during the visits above. When two entries share a key, the later one wins. A null
		// key makes EnumMap.put throw NullPointerException.
		if (pt.getOldFormalParameters() != null) {
			Map<FormalParameter.FormalParameterName,FormalParameter> newFormalParametersInUse =
				new EnumMap<FormalParameter.FormalParameterName,FormalParameter>(FormalParameter.FormalParameterName.class);
			List<FormalParameter> oldFormalParameters = pt.getOldFormalParameters();
			for (FormalParameter fp : oldFormalParameters) {
				newFormalParametersInUse.put(fp.getDefaultName(), fp);
			}
			pt.setFormalParametersInUse(newFormalParametersInUse);
			
			Map<FormalParameter.FormalParameterName,FormalParameter> newAllPossibleFormalParameters =
				new EnumMap<FormalParameter.FormalParameterName,FormalParameter>(FormalParameter.FormalParameterName.class);
			List<FormalParameter> oldDefaultFormalParameters = pt.getOldDefaultFormalParameters();
			for (FormalParameter fp : oldDefaultFormalParameters) {
				newAllPossibleFormalParameters.put(fp.getDefaultName(), fp);
			}
			pt.setAllPossibleFormalParameters(newAllPossibleFormalParameters);
			
			Map<PropertyTemplate.Behavior,BehaviorTemplate> newPossibleBehaviors =
				new EnumMap<PropertyTemplate.Behavior,BehaviorTemplate>(PropertyTemplate.Behavior.class);
			Collection<BehaviorTemplate> oldBehaviorTemplates = pt.getOldBehaviorTemplates().values();
			for (BehaviorTemplate bt : oldBehaviorTemplates) {
				newPossibleBehaviors.put(bt.getName(), bt);
			}
			pt.setPossibleBehaviors(newPossibleBehaviors);
			
			pt.setOldFormalParameters();
			pt.setOldDefaultFormalParameters();
			pt.setOldBehaviorTemplates();
		}
		
		// Runs last, so the template synchronizes and updates its secondary events against the
		// rebuilt maps rather than the old ones.
		pt.synchWithTemplates();
		pt.updateSecondaryEvents();
	}
	
	/**
	 * Cleans up the shared behavior state and moves the old action and
	 * response parameters to A and B.
	 * @param rbt An ResponseBehaviorTemplate.
	 */
	public void visitResponseBehaviorTemplate (ResponseBehaviorTemplate rbt) {
		this.visitBehaviorTemplate(rbt);
		
		if (rbt.getName() == null) {
			rbt.setName(PropertyTemplate.Behavior.RESPONSE);
			
			// For an unnamed old response template, the old action parameter becomes A and the old
			// response parameter becomes B.
			FormalParameter oldA = rbt.getOldActionParameter();
			oldA.setDefaultName(FormalParameter.FormalParameterName.A);
			rbt.setAParameter(oldA);
			rbt.setOldActionParameter();
			
			FormalParameter oldB = rbt.getOldResponseParameter();
			oldB.setDefaultName(FormalParameter.FormalParameterName.B);
			rbt.setBParameter(oldB);
			rbt.setOldResponseParameter();
		}
	}
	
	public void visitScopeTemplate (ScopeTemplate st) {
		// Non-null old options mark a scope from the old format. Its options and parameters are
		// visited before being re-keyed, so their string names are already converted.
		if (st.getOldOptions() != null) {
			// descend into old baggage
			Enumeration oldOptions = st.getOldOptions().elements();
			while (oldOptions.hasMoreElements()) {
				Option o = (Option)oldOptions.nextElement();
				o.acceptVisitor(this);
			}

			Enumeration oldFPs = st.getOldFormalParameters().elements();
			while (oldFPs.hasMoreElements()) {
				FormalParameter fp = (FormalParameter)oldFPs.nextElement();
				fp.acceptVisitor(this);
			}
		} else {
			// use known state
			Map<Option.OptionName,Option> optionSet = st.getOptions();
			for (Option.OptionName oname : optionSet.keySet()) {
				Option o = optionSet.get(oname);
				o.acceptVisitor(this);
			}

			Map<FormalParameter.FormalParameterName,FormalParameter> fpSet = st.getFormalParameters();
			for (FormalParameter.FormalParameterName fpname : fpSet.keySet()) {
				FormalParameter fp = fpSet.get(fpname);
				fp.acceptVisitor(this);
			}
		}
		
		if (st.getOldOptions() != null) {
			Map<Option.OptionName,Option> newOptionSet = new EnumMap<Option.OptionName,Option>(Option.OptionName.class);
			Collection<Option> oldOptions = st.getOldOptions();
			for (Option o : oldOptions) {
				// In a scope, REPEATABILITY is always stored as SCOPE_REPEATABILITY, matching the
				// rename done for existence DNL components.
				if (o.getName() == Option.OptionName.REPEATABILITY) {
					o.setName(Option.OptionName.SCOPE_REPEATABILITY);
				}
				newOptionSet.put(o.getName(), o);
			}
			st.setOptionSet(newOptionSet);
			
			Map<FormalParameter.FormalParameterName,FormalParameter> newfpSet = new EnumMap<FormalParameter.FormalParameterName,FormalParameter>(FormalParameter.FormalParameterName.class);
			Collection<FormalParameter> oldFormalParameters = st.getOldFormalParameters();
			for (FormalParameter oldfp : oldFormalParameters) {
				newfpSet.put(oldfp.getDefaultName(), oldfp);
			}
			st.setFpSet(newfpSet);
			
			st.setOldOptions();
			st.setOldFormalParameters();
		}
		
		try {
			// The scope name is always recomputed from three options. If LIMITED_SCOPE is not
			// enforced, the name is GLOBAL. If it is enforced, START_EXISTS plus END_EXISTS gives
			// BETWEEN, START_EXISTS alone gives AFTER, END_EXISTS alone gives BEFORE, and neither
			// prints a message and gives GLOBAL. If getOption throws, the name is left as it was.
			if (st.getOption(Option.OptionName.LIMITED_SCOPE).isEnforced()) {
				// determine which states are relevant
				boolean start_exists = false;
				boolean end_exists = false;
				if (st.getOption(Option.OptionName.START_EXISTS).isEnforced()) {
					start_exists = true;
				}
				if (st.getOption(Option.OptionName.END_EXISTS).isEnforced()) {
					end_exists = true;
				}
				
				if (start_exists && end_exists) {
					st.setName(PropertyTemplate.Scope.BETWEEN);
				} else if (start_exists) {
					st.setName(PropertyTemplate.Scope.AFTER);
				} else if (end_exists) {
					st.setName(PropertyTemplate.Scope.BEFORE);
				} else {
					System.out.println("Deserialization.visitScopeTemplate: logic error setting scopeType");
					st.setName(PropertyTemplate.Scope.GLOBAL);
				}
			} else {
				st.setName(PropertyTemplate.Scope.GLOBAL);
			}
		} catch (PropelException e) {
			System.out.println("Deserialization.visitScopeTemplate: error setting scopeType");
		}
	}
	
	/**
	 * Events carry nothing to migrate here, so this body is empty and visitAlphabet's event loop
	 * has no effect.
	 */
	public void visitSpecifiedEvent (SpecifiedEvent se) {
		
	}
	
	public void visitSynonym (Synonym s) {
		// The components of the old phrase are taken over by the synonym; the old phrase itself is
		// not reset here.
		if (s.getOldPhrase() != null) {
			// gobble up the contents of the old Phrase
			s.setComponents(s.getOldPhrase().getComponents());
		}
		
		// Non-null old option settings mark the old format. The old settings and every setting in
		// every old disqualifying list are visited before the rebuild below.
		if (s.getOldOptionSettings() != null) {
			Iterator oldOSettings = s.getOldOptionSettings().iterator();
			while (oldOSettings.hasNext()) {
				OptionSetting os = (OptionSetting)oldOSettings.next();
				os.acceptVisitor(this);
			}
			
			Iterator oldDisqualSets = s.getOldDisqualifyingOptionSettings().iterator();
			while (oldDisqualSets.hasNext()) {
				List<OptionSetting> oldDisqualSet = (List<OptionSetting>)oldDisqualSets.next();
				for (OptionSetting disqualOS : oldDisqualSet) {
					disqualOS.acceptVisitor(this);
				}
			}
		} else {
			for (OptionSetting os : s.getOptionSettings()) {
				os.acceptVisitor(this);
			}
			for (Collection<OptionSetting> cos : s.getDisqualifications()) {
				for (OptionSetting disqualOS : cos) {
					disqualOS.acceptVisitor(this);
				}
			}
		}
		
		// now remake the disqualifications from the old
		// Collection<LinkedList<OptionSetting>>
		if (s.getOldDisqualifyingOptionSettings() != null) {
			List<Collection<OptionSetting>> newDisqualifications =
				new ArrayList<Collection<OptionSetting>>();
			Iterator disQualsIterator = s.getOldDisqualifyingOptionSettings().iterator();
			while (disQualsIterator.hasNext()) {
				newDisqualifications.add(
						new ArrayList<OptionSetting> (
						(LinkedList<OptionSetting>) disQualsIterator.next()));
			}
			s.setDisqualifications(newDisqualifications);
			s.setOldDisqualifyingOptionSettings();
			
			// decidedness follows the old undecided flag
			s.setDecided(!s.isOldUndecided());
			
			// The visited old settings are copied into a new ArrayList before the old field is
			// reset.
			Collection<OptionSetting> newOSettings = new ArrayList<OptionSetting>();
			Iterator oldOSettings = s.getOldOptionSettings().iterator();
			while (oldOSettings.hasNext()) {
				newOSettings.add((OptionSetting)oldOSettings.next());
			}
			s.setOptionSettings(newOSettings);
			s.setOldOptionSettings();
		}
	}  // end visitSynonym()
	
	/**
	 * This method performs deserialization cleanup of attributes shared
	 * by all behaviortemplates.
	 * @param bt A BehaviorTemplate.
	 */
	private void visitBehaviorTemplate (BehaviorTemplate bt) {
		// Shared by every behavior visit and called before each one's own fix-up. Old-format
		// templates have their old options and parameters visited; current ones have their current
		// maps walked.
		if (bt.getOldOptions() != null) {
			// descend into old baggage
			Enumeration oldOptions = bt.getOldOptions().elements();
			while (oldOptions.hasMoreElements()) {
				Option o = (Option)oldOptions.nextElement();
				o.acceptVisitor(this);
			}

			Enumeration oldFPs = bt.getOldFormalParameters().elements();
			while (oldFPs.hasMoreElements()) {
				FormalParameter fp = (FormalParameter)oldFPs.nextElement();
				fp.acceptVisitor(this);
			}
		} else {
			// use known state
			Map<Option.OptionName,Option> btOptions = bt.getOptions();
			for (Option.OptionName oname : btOptions.keySet()) {
				Option o = btOptions.get(oname);
				o.acceptVisitor(this);
			}

			Map<FormalParameter.FormalParameterName,FormalParameter> btFPset = bt.getFormalParameters();
			for (FormalParameter.FormalParameterName fpname : btFPset.keySet()) {
				FormalParameter fp = btFPset.get(fpname);
				fp.acceptVisitor(this);
			}
		}
		
		if (bt.getOldOptions() != null) {
			// cleaning up old baggage
			Map<Option.OptionName,Option> optionSet = new EnumMap<Option.OptionName,Option>(Option.OptionName.class);
			Collection<Option> oldOptions = bt.getOldOptions();
			for (Option o : oldOptions) {
				// The new option map holds what clone returns, keyed by the migrated name, rather
				// than the old option objects themselves. An option whose old name matched nothing
				// in visitOption can leave a null key here, which EnumMap rejects.
				o = o.clone();
				optionSet.put(o.getName(), o);
			}
			bt.setOptionSet(optionSet);
			
			Map<FormalParameter.FormalParameterName,FormalParameter> fpSet = new EnumMap<FormalParameter.FormalParameterName,FormalParameter>(FormalParameter.FormalParameterName.class);
			Collection<FormalParameter> oldFPs = bt.getOldFormalParameters();
			for (FormalParameter fp : oldFPs) {
				// Parameters are keyed by the default names set in visitFormalParameter. The
				// behavior-specific code after this call may later rename the moved A and B
				// parameters without re-keying this map.
				fpSet.put(fp.getDefaultName(), fp);
			}
			bt.setFpSet(fpSet);
			
			bt.setOldOptions();
			bt.setOldFormalParameters();
		}
	}
}
