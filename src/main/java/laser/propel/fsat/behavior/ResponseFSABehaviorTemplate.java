package laser.propel.fsat.behavior;

import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import laser.propel.fsat.FSATState;
import laser.propel.fsat.FSATTransition;
import laser.propel.fsat.FSATTransitionLabel;
import laser.propel.fsat.MultiLabel;
import laser.propel.fsat.MultiLabelItem;
import laser.propel.fsat.MultiLabelSetting;
import laser.propel.fsat.StateSetting;
import laser.propel.fsat.TransitionSetting;
import laser.propel.property.PropertyTemplate;
import laser.propel.property.alphabet.FormalParameter;
import laser.propel.property.behavior.ResponseBehaviorTemplate;
import laser.propel.property.option.Option;
import laser.propel.property.option.OptionSetting;

/**
 * The automaton of "if A occurs, B is required to occur subsequently". It has the shape of the
 * precedence automaton (PrecedenceFSABehaviorTemplate): state 1 (start) loops and goes to state 2
 * on A; state 2, waiting for B, is not accepting and goes to state 3 on B; state 3 may go back to
 * state 2 on A; the trap loops on every event. B before the first A joins the start loop under
 * PRECEDENCY ENFORCED (the response alone) and goes to the trap under NOT_ENFORCED (precedence
 * too). The settings of states 2 and 3 are the precedence ones without pre-finalization, which
 * response does not have, plus rows for the option values those leave without a setting.
 *
 * <p>Settings are written as one letter an option, in the order of the option names given:
 * U (undecided), E (enforced), N (not enforced) or - (not named). Contexts are such strings
 * separated by spaces.</p>
 */
public class ResponseFSABehaviorTemplate extends FSABehaviorTemplate {

	private static final Option.OptionName[] PRECEDENCY = {Option.OptionName.PRECEDENCY};
	private static final Option.OptionName[] ARITY_IMMEDIACY = {Option.OptionName.PRE_ARITY, Option.OptionName.IMMEDIACY};
	private static final Option.OptionName[] AFTER_B = {Option.OptionName.POST_ARITY,
		Option.OptionName.REPEATABILITY, Option.OptionName.FINALIZATION};

	public ResponseFSABehaviorTemplate(PropertyTemplate propertyTemplate) {
		super(propertyTemplate);
	}

	/**
	 * Creates the automaton, with the settings of every multi-label and optional transition for
	 * the response options.
	 */
	@Override
	protected void createFSATemplate() {
		PropertyTemplate pt = getBehaviorTemplate().getPropertyTemplate();
		FormalParameter aParameter = ((ResponseBehaviorTemplate)getBehaviorTemplate()).getAParameter();
		FormalParameter bParameter = ((ResponseBehaviorTemplate)getBehaviorTemplate()).getBParameter();
		MultiLabelItem a = item(new FSATTransitionLabel(aParameter, getAlphabet(), pt));
		MultiLabelItem b = item(new FSATTransitionLabel(bParameter, getAlphabet(), pt));
		MultiLabelItem period = item(new FSATTransitionLabel(
			new FormalParameter(FormalParameter.FormalParameterName.ALL_ALPHABET), getAlphabet(), pt));
		MultiLabelItem notA = item(new FSATTransitionLabel(Arrays.asList(aParameter), getAlphabet(), pt));
		MultiLabelItem notB = item(new FSATTransitionLabel(Arrays.asList(bParameter), getAlphabet(), pt));
		MultiLabelItem notAB = item(new FSATTransitionLabel(
			Arrays.asList(aParameter, bParameter), getAlphabet(), pt));
		// the positive {A, B}, only used through its copy toward the trap
		MultiLabelItem ab = new MultiLabelItem(new FSATTransitionLabel(
			Arrays.asList(aParameter, bParameter), false, getAlphabet(), pt));

		// State 1 accepts when A is not required (NULLITY ENFORCED); state 2 waits for B.
		List<StateSetting> ssettings = new LinkedList<StateSetting>();
		ssettings.add(new StateSetting(new OptionSetting(Option.OptionName.NULLITY, Option.OptionValue.UNDECIDED), false, false, pt));
		ssettings.add(new StateSetting(new OptionSetting(Option.OptionName.NULLITY, Option.OptionValue.ENFORCED), true, true, pt));
		ssettings.add(new StateSetting(new OptionSetting(Option.OptionName.NULLITY, Option.OptionValue.NOT_ENFORCED), true, false, pt));
		FSATState state1 = new FSATState(this, ssettings);
		addState(state1);
		setStartState(state1);
		state1.setStartState(true);
		FSATState state2 = new FSATState(this, false);
		addState(state2);
		FSATState state3 = new FSATState(this, true);
		addState(state3);
		FSATState trap = new FSATState(this);
		addState(trap);
		trap.setTrap(true);

		// State 1: B joins the loop, or goes to the trap, by PRECEDENCY.
		MultiLabelItem startNotAB = notAB.cloneMe();
		MultiLabelItem startNotA = notA.cloneMe();
		List<MultiLabelSetting> mlsettings = new LinkedList<MultiLabelSetting>();
		add(mlsettings, PRECEDENCY, "U", false, "", startNotAB, startNotA);
		add(mlsettings, PRECEDENCY, "E", true, "", startNotA);
		add(mlsettings, PRECEDENCY, "N", true, "", startNotAB);
		transition(state1, state1, multiLabel("start self-loop multi-label", mlsettings, startNotAB, startNotA), null, false);
		transition(state1, state2, fixedLabel("A transition multi-label", a), null, false);
		List<TransitionSetting> tsettings = new LinkedList<TransitionSetting>();
		add(tsettings, PRECEDENCY, "U", false, false, "");
		add(tsettings, PRECEDENCY, "E", true, false, "");
		add(tsettings, PRECEDENCY, "N", true, true, "");
		transition(state1, trap, fixedLabel("B before A multi-label", b), tsettings, false);

		// State 2: A again (PRE_ARITY) and secondary events (IMMEDIACY) before B loop or go to the
		// trap, as after A in a precedence.
		MultiLabelItem loopA = a.cloneMe(), loopNotB = notB.cloneMe(), loopNotAB = notAB.cloneMe();
		mlsettings = new LinkedList<MultiLabelSetting>();
		add(mlsettings, ARITY_IMMEDIACY, "UU", false, "", loopNotB, loopA, loopNotAB);
		add(mlsettings, ARITY_IMMEDIACY, "NE", true, "", loopNotAB);
		add(mlsettings, ARITY_IMMEDIACY, "EN", true, "", loopA);
		add(mlsettings, ARITY_IMMEDIACY, "EE", true, "", loopNotB);
		add(mlsettings, ARITY_IMMEDIACY, "EU", true, "", loopNotB, loopA);
		add(mlsettings, ARITY_IMMEDIACY, "NU", true, "", loopNotAB);
		add(mlsettings, ARITY_IMMEDIACY, "UE", true, "", loopNotB, loopNotAB);
		add(mlsettings, ARITY_IMMEDIACY, "UN", true, "", loopA);
		add(mlsettings, ARITY_IMMEDIACY, "NN", true, "");
		MultiLabel loop2 = multiLabel("Immediacy/Pre-arity Multi-Label", mlsettings, loopA, loopNotB, loopNotAB);
		tsettings = new LinkedList<TransitionSetting>();
		add(tsettings, ARITY_IMMEDIACY, "UU", false, false, "EE NE UE EN NN EU UU");
		add(tsettings, ARITY_IMMEDIACY, "UN", false, false, "UN");
		add(tsettings, ARITY_IMMEDIACY, "NU", false, false, "NU");
		add(tsettings, ARITY_IMMEDIACY, "NN", true, false, "");
		add(tsettings, ARITY_IMMEDIACY, "EE", true, true, "EE");
		add(tsettings, ARITY_IMMEDIACY, "NE", true, true, "NE NU");
		add(tsettings, ARITY_IMMEDIACY, "UE", true, true, "UE");
		add(tsettings, ARITY_IMMEDIACY, "EN", true, true, "EN UN");
		add(tsettings, ARITY_IMMEDIACY, "UU", true, true, "NN UU");
		add(tsettings, ARITY_IMMEDIACY, "EU", true, true, "EU");
		transition(state2, state2, loop2, tsettings, false);

		MultiLabelItem trapA = a.cloneMe(), trapNotB = notB.cloneMe(), trapNotAB = notAB.cloneMe();
		mlsettings = new LinkedList<MultiLabelSetting>();
		add(mlsettings, ARITY_IMMEDIACY, "UU", false, "", trapNotB, trapA, trapNotAB);
		add(mlsettings, ARITY_IMMEDIACY, "NE", true, "", trapA);
		add(mlsettings, ARITY_IMMEDIACY, "EN", true, "", trapNotAB);
		add(mlsettings, ARITY_IMMEDIACY, "EE", true, "");
		add(mlsettings, ARITY_IMMEDIACY, "EU", true, "", trapNotAB);
		add(mlsettings, ARITY_IMMEDIACY, "NU", true, "", trapA, trapNotB);
		add(mlsettings, ARITY_IMMEDIACY, "UE", true, "", trapA);
		add(mlsettings, ARITY_IMMEDIACY, "UN", true, "", trapNotAB, trapNotB);
		add(mlsettings, ARITY_IMMEDIACY, "NN", true, "", trapNotB);
		MultiLabel toTrap2 = multiLabel("State 2 -> Trap Multi-Label", mlsettings, trapA, trapNotB, trapNotAB);
		tsettings = new LinkedList<TransitionSetting>();
		add(tsettings, ARITY_IMMEDIACY, "UU", false, false, "EE NE EN NN UU NU UN");
		add(tsettings, ARITY_IMMEDIACY, "UE", false, false, "UE");
		add(tsettings, ARITY_IMMEDIACY, "EU", false, false, "EU");
		add(tsettings, ARITY_IMMEDIACY, "EE", true, false, "");
		add(tsettings, ARITY_IMMEDIACY, "NN", true, true, "NN");
		add(tsettings, ARITY_IMMEDIACY, "NE", true, true, "NE UE");
		add(tsettings, ARITY_IMMEDIACY, "UN", true, true, "UN");
		add(tsettings, ARITY_IMMEDIACY, "EN", true, true, "EN EU");
		add(tsettings, ARITY_IMMEDIACY, "UU", true, true, "EE UU");
		add(tsettings, ARITY_IMMEDIACY, "NU", true, true, "NU");
		transition(state2, trap, toTrap2, tsettings, false);
		transition(state2, state3, fixedLabel("B transition multi-label", b), null, false);

		// State 3: B again (POST_ARITY), A again (FINALIZATION) and A starting over
		// (REPEATABILITY), as after B in a precedence.
		MultiLabelItem postNotA = notA.cloneMe(), postNotB = notB.cloneMe(), postNotAB = notAB.cloneMe();
		MultiLabelItem postPeriod = period.cloneMe();
		mlsettings = new LinkedList<MultiLabelSetting>();
		add(mlsettings, AFTER_B, "UUU", false, "", postNotB, postNotAB, postNotA, postPeriod);
		add(mlsettings, AFTER_B, "UUE", false, "", postNotB, postPeriod);
		add(mlsettings, AFTER_B, "NEE", true, "UUE NUE UEE EUE EEE", postNotAB);
		add(mlsettings, AFTER_B, "NNU", true, "", postNotB, postNotAB);
		add(mlsettings, AFTER_B, "NNE", true, "", postNotB);
		add(mlsettings, AFTER_B, "NNN", true, "UNU UNE UNN ENU ENE ENN NNU NNE", postNotAB);
		add(mlsettings, AFTER_B, "NUE", true, "", postNotB, postNotAB);
		add(mlsettings, AFTER_B, "NUU", false, "", postNotB, postNotAB);
		add(mlsettings, AFTER_B, "ENE", true, "", postPeriod);
		add(mlsettings, AFTER_B, "ENN", true, "UUU NUU UNU UNE UNN ENU ENE NNU NNE NNN", postNotA);
		add(mlsettings, AFTER_B, "EEE", true, "UUE NUE NEE UEE EUE", postNotA);
		add(mlsettings, AFTER_B, "UNU", false, "", postNotB, postNotAB, postNotA, postPeriod);
		add(mlsettings, AFTER_B, "UNE", false, "", postNotB, postPeriod);
		add(mlsettings, AFTER_B, "UNN", false, "", postNotAB, postNotA);
		add(mlsettings, AFTER_B, "UEE", false, "", postNotAB, postNotA);
		add(mlsettings, AFTER_B, "ENU", false, "", postNotA, postPeriod);
		add(mlsettings, AFTER_B, "EUU", false, "", postNotA, postPeriod);
		add(mlsettings, AFTER_B, "EUE", false, "", postNotA, postPeriod);
		transition(state3, state3, multiLabel("Repeatability/Post-arity/Finalization MultiLabel", mlsettings,
			postNotA, postNotB, postNotAB, postPeriod), null, false);

		MultiLabelItem trap3A = a.cloneMe(), trap3B = b.cloneMe(), trap3AB = ab.cloneMe();
		mlsettings = new LinkedList<MultiLabelSetting>();
		add(mlsettings, AFTER_B, "UUU", false, "", trap3A, trap3B, trap3AB);
		add(mlsettings, AFTER_B, "UNU", false, "", trap3A, trap3B, trap3AB);
		add(mlsettings, AFTER_B, "ENN", true, "", trap3A);
		add(mlsettings, AFTER_B, "ENU", false, "", trap3A);
		add(mlsettings, AFTER_B, "EUU", false, "", trap3A);
		add(mlsettings, AFTER_B, "NNN", true, "", trap3AB);
		add(mlsettings, AFTER_B, "N-E", true, "", trap3B);
		add(mlsettings, AFTER_B, "UUE", false, "", trap3B);
		add(mlsettings, AFTER_B, "UEE", false, "", trap3B);
		add(mlsettings, AFTER_B, "UNN", false, "", trap3A, trap3AB);
		add(mlsettings, AFTER_B, "NUU", false, "", trap3B, trap3AB);
		add(mlsettings, AFTER_B, "NNU", false, "", trap3B, trap3AB);
		add(mlsettings, AFTER_B, "UNE", false, "", trap3B);
		add(mlsettings, AFTER_B, "E-E", true, "");
		MultiLabel toTrap3 = multiLabel("State 3 -> Trap Multi-Label", mlsettings, trap3A, trap3B, trap3AB);
		tsettings = new LinkedList<TransitionSetting>();
		add(tsettings, AFTER_B, "U-U", false, false, "");
		add(tsettings, AFTER_B, "E-E", true, false, "");
		add(tsettings, AFTER_B, "NUE", true, true, "UUE NUU");
		add(tsettings, AFTER_B, "ENN", true, true, "ENU EUU");
		add(tsettings, AFTER_B, "UUU", true, true, "ENE EUE");
		add(tsettings, AFTER_B, "NNE", true, true, "UNE");
		add(tsettings, AFTER_B, "NNN", true, true, "UNN");
		add(tsettings, AFTER_B, "NEE", true, true, "UEE");
		add(tsettings, AFTER_B, "UEU", true, true, "-EE");
		transition(state3, trap, toTrap3, tsettings, false);

		MultiLabelItem repeatA = a.cloneMe();
		mlsettings = new LinkedList<MultiLabelSetting>();
		add(mlsettings, AFTER_B, "-U-", true, "", repeatA);
		add(mlsettings, AFTER_B, "-E-", true, "", repeatA);
		add(mlsettings, AFTER_B, "-N-", true, "");
		tsettings = new LinkedList<TransitionSetting>();
		add(tsettings, AFTER_B, "-U-", false, false, "");
		add(tsettings, AFTER_B, "-EE", true, true, "");
		add(tsettings, AFTER_B, "-N-", true, false, "");
		// drawn as an arc, beside the move from state 2 to state 3
		transition(state3, state2, multiLabel("repeatability transition multi-label", mlsettings, repeatA), tsettings, true);

		transition(trap, trap, fixedLabel("all_alphabet", period), null, false);
	}

	/**
	 * A base item; its label is registered with this model, and multi-labels use copies of it.
	 */
	private MultiLabelItem item(FSATTransitionLabel label) {
		addLabel(label);
		return new MultiLabelItem(label);
	}

	private static Option.OptionValue value(char letter) {
		return letter == 'E' ? Option.OptionValue.ENFORCED
			: letter == 'N' ? Option.OptionValue.NOT_ENFORCED : Option.OptionValue.UNDECIDED;
	}

	/**
	 * The settings of the named options with the given values, one letter each; "-" leaves one out.
	 */
	private static List<OptionSetting> options(Option.OptionName[] names, String values) {
		List<OptionSetting> settings = new LinkedList<OptionSetting>();
		for (int i = 0; i < names.length; i++) {
			if (values.charAt(i) != '-') {
				settings.add(new OptionSetting(names[i], value(values.charAt(i))));
			}
		}
		return settings;
	}

	private static List<Collection<OptionSetting>> contexts(Option.OptionName[] names, String contexts) {
		List<Collection<OptionSetting>> list = new LinkedList<Collection<OptionSetting>>();
		for (String values : contexts.split(" ")) {
			if (!values.isEmpty()) {
				list.add(options(names, values));
			}
		}
		return list;
	}

	/**
	 * Adds the multi-label setting showing the visible items; with contexts, it is the one chosen
	 * from those current values.
	 */
	private void add(List<MultiLabelSetting> settings, Option.OptionName[] names, String values, boolean decided,
			String contexts, MultiLabelItem... visible) {
		List<MultiLabelItem> items = Arrays.asList(visible);
		settings.add(contexts.isEmpty()
			? new MultiLabelSetting(options(names, values), items, decided, getPropertyTemplate())
			: new MultiLabelSetting(contexts(names, contexts), options(names, values), items, decided, getPropertyTemplate()));
	}

	private void add(List<TransitionSetting> settings, Option.OptionName[] names, String values, boolean decided,
			boolean exists, String contexts) {
		settings.add(contexts.isEmpty()
			? new TransitionSetting(options(names, values), decided, exists, getPropertyTemplate())
			: new TransitionSetting(contexts(names, contexts), options(names, values), decided, exists, getPropertyTemplate()));
	}

	/**
	 * A multi-label of the given items, whose items point back to it.
	 */
	private MultiLabel multiLabel(String name, List<MultiLabelSetting> settings, MultiLabelItem... items) {
		MultiLabel label = new MultiLabel(name, Arrays.asList(items), settings, getPropertyTemplate(), true);
		for (MultiLabelItem item : items) {
			item.setMultiLabel(label);
		}
		addMultiLabel(label);
		return label;
	}

	/**
	 * A label showing a copy of the item, which cannot be changed.
	 */
	private MultiLabel fixedLabel(String name, MultiLabelItem item) {
		MultiLabelItem copy = item.cloneMe();
		MultiLabel label = new MultiLabel(name, copy, getPropertyTemplate());
		copy.setMultiLabel(label);
		copy.setChangeable(false);
		addMultiLabel(label);
		return label;
	}

	/**
	 * Adds the transition; without settings it always exists.
	 */
	private void transition(FSATState from, FSATState to, MultiLabel label, List<TransitionSetting> settings,
			boolean bend) {
		FSATTransition t = settings == null
			? new FSATTransition(to, label, bend, from == to, getPropertyTemplate())
			: new FSATTransition(to, label, settings, bend, from == to, getPropertyTemplate());
		addTransition(t);
		from.addOutgoingTransition(t);
	}
}
