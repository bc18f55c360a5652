/*
 * Declares one shared LabelSet constant for each of the ten deal types, DEAL_LABEL_0 to
 * DEAL_LABEL_9, and builds each key from the class name, a dot and the constant's own name.
 */
package labels;

import app.text.LabelSet;

/**
 * Names of the ten deal types (hand ranks) sent with a player's cards.
 */
public class DealLabels {
	/**
	 * Each constant is created once, when the class loads, so every use shares the same LabelSet.
	 */
	public static final LabelSet DEAL_LABEL_0 = new LabelSet("DealLabels.DEAL_LABEL_0");
	public static final LabelSet DEAL_LABEL_1 = new LabelSet("DealLabels.DEAL_LABEL_1");
	public static final LabelSet DEAL_LABEL_2 = new LabelSet("DealLabels.DEAL_LABEL_2");
	public static final LabelSet DEAL_LABEL_3 = new LabelSet("DealLabels.DEAL_LABEL_3");
	public static final LabelSet DEAL_LABEL_4 = new LabelSet("DealLabels.DEAL_LABEL_4");
	public static final LabelSet DEAL_LABEL_5 = new LabelSet("DealLabels.DEAL_LABEL_5");
	public static final LabelSet DEAL_LABEL_6 = new LabelSet("DealLabels.DEAL_LABEL_6");
	public static final LabelSet DEAL_LABEL_7 = new LabelSet("DealLabels.DEAL_LABEL_7");
	public static final LabelSet DEAL_LABEL_8 = new LabelSet("DealLabels.DEAL_LABEL_8");
	public static final LabelSet DEAL_LABEL_9 = new LabelSet("DealLabels.DEAL_LABEL_9");
}
