/*
 * Bet-amount dialog that keeps a text field and a slider in step over a sorted table of amounts in
 * cents. setRange installs the table. The table is either passed in, or built from a min and max
 * along a quadratic curve, with each amount rounded to a step size that grows with the amount.
 * Moving the slider, by dragging or with the up and down keys, writes the matching table value
 * into the field. Editing the field moves the slider to the nearest table entry, and a non-null
 * result from the field is passed on as the dialog's own result. setRange must run before any
 * slider or key event, since both read the steps table.
 */
package app.lobby2;

import app.game.BaseComponent;
import app.game.Event;
import app.game.GameEvent;
import app.game.KeyPressEvent;
import app.game.ResultCallback;
import app.config.ColorProperties;
import app.ui.GridPoint;
import app.ui.Sprite;
import app.widget.ScrollBar;
import app.widget.InputSkin;
import app.widget.NoteIcon;
import app.widget.SliderListener;
import app.widget.TextInput;
import java.awt.event.KeyEvent;
import java.util.Vector;

public class BettingDialog extends BaseComponent implements TableDialog, ResultCallback, SliderListener {
    /**
     * Lower bounds of the amount bands: an amount at or above thresholds[i] and below the next
     * threshold is rounded to stepSizes[i]. The last band has no stepSizes entry, so stepSizeAt
     * clamps it to 100000.
     */
    private static final int[] thresholds = new int[]{25, 50, 100, 2000, 5000, 10000, 50000, 100000, 500000, 1000000, 2500000};
    private static final int[] stepSizes = new int[]{25, 50, 100, 500, 1000, 2500, 5000, 10000, 50000, 100000};
    private PokerTableFactory factory;
    private NoteIcon pictureIcon;
    private TextInput input;
    private ScrollBar slider;
    private int[] steps;
    /**
     * Fallback rounding step from setRange, used only for amounts below the first threshold.
     */
    private int stepSize;

    /**
     * Position comes from BETTING_DIALOG_POS; the three children are created lazily by their
     * getters and added in this order.
     */
    public BettingDialog(PokerTableFactory factory) {
        super(factory.getSettings().getPoint("BETTING_DIALOG_POS").x, factory.getSettings().getPoint("BETTING_DIALOG_POS").y, 0);
        this.factory = factory;
        this.setPaintOptions(false, false);
        this.add(this.getPictureIcon());
        this.add(this.getInput());
        this.add(this.getSlider());
    }

    public final PokerTableFactory getFactory() {
        return this.factory;
    }

    public final ColorProperties getProperties() {
        return this.factory.getSettings();
    }

    public final Sprite createSprite() {
        return this.getFactory().getStateSprite(false, false);
    }

    public final String getInputText() {
        return this.getInput().getText();
    }

    public final void setInputText(String text) {
        this.getInput().setText(text);
    }

    private NoteIcon getPictureIcon() {
        if (this.pictureIcon == null) {
            GridPoint p = this.getProperties().getPoint("BETTING_INPUT_PICT_POS");
            this.pictureIcon = this.getFactory().createNoteIcon(p.x, p.y, 31);
        }

        return this.pictureIcon;
    }

    private TextInput getInput() {
        if (this.input == null) {
            GridPoint p = this.getProperties().getPoint("BETTING_INPUT_POS");
            this.input = new TextInput(p.x, p.y, this.getProperties().getInt("BETTING_INPUT_WIDTH"), this.createSprite(), this.getProperties().getColor("INPUT_DIALOG_TEXT_COLOR"), this.getProperties().getColor("INPUT_DIALOG_TEXT_SELECT_COLOR"), this.getProperties().getColor("INPUT_DIALOG_SELECT_COLOR"), this.getProperties().getColor("INPUT_DIALOG_TEXT_SELECT_COLOR_DIMMED"), this.getProperties().getColor("INPUT_DIALOG_SELECT_COLOR_DIMMED"), 1);
            this.input.setSkin(InputSkin.BETTING);
            this.input.setEnabled(true);
            // The input reports to onResult, where a null value means the text was edited and any
            // other value submits.
            this.input.addResultCallback(this);
        }

        return this.input;
    }

    private ScrollBar getSlider() {
        if (this.slider == null) {
            GridPoint p = this.getProperties().getPoint("BETTING_SLIDER_POS");
            this.slider = this.getFactory().createScrollBar(p.x, p.y, this.getProperties().getInt("BETTING_SLIDER_WIDTH"));
            this.slider.setTicks(32);
            this.slider.addListener(this);
            // The slider is both listener and result source; onResult reads its event value as an
            // index into steps.
            this.slider.addResultCallback(this);
        }

        return this.slider;
    }

    /**
     * A slider event carries a position that is looked up in steps and shown as text. An input
     * event with a null value re-syncs the slider from the parsed text, and any other value is
     * forwarded as a result with a null value.
     */
    public final void onResult(Event event) {
        if (event.getSource() == this.getSlider()) {
            int pos = (Integer) event.getValue();
            int step = this.steps[pos];
            this.showAmount(step);
            this.getInput().refresh();
        } else if (event.getSource() == this.getInput()) {
            if (event.getValue() == null) {
                this.setSliderValue(this.getAmountCents());
            } else {
                this.fireResult(new Event((Object) null));
            }
        }

    }

    public final void refreshInput() {
        this.getInput().refresh();
    }

    public final void handleEvent(GameEvent event) {
        super.handleEvent(event);
        if (event instanceof KeyPressEvent) {
            KeyPressEvent keyEvent = (KeyPressEvent) event;
            // key pressed: up arrow raises, down arrow lowers the slider
            if (keyEvent.getId() == KeyEvent.KEY_PRESSED) {
                if (keyEvent.getKeyCode() == KeyEvent.VK_UP) {
                    // Each key press moves eight positions, then on past any run of equal steps.
                    this.moveSlider(8);
                } else if (keyEvent.getKeyCode() == KeyEvent.VK_DOWN) {
                    this.moveSlider(-8);
                }
            }
        }

    }

    /**
     * Reads the current step value so nextStepIndex can skip neighbours that repeat it; the new
     * position stays within the table.
     */
    private void moveSlider(int delta) {
        int sliderPos = this.slider.getValue();
        int sliderVal = this.steps[sliderPos];
        int newPos = this.nextStepIndex(sliderPos, sliderVal, delta);
        this.slider.setValue(newPos);
    }

    /**
     * Walks from pos by delta until it reaches an entry different from start, clamping to the
     * first or last index. buildSteps can emit repeated values after rounding, so without the loop
     * a move could land on the same amount. Example: with steps {0, 25, 25, 50}, pos 1 and delta
     * 1, index 2 repeats 25 and index 3 holds 50, so 3 is returned.
     */
    private int nextStepIndex(int pos, int start, int delta) {
        while (true) {
            pos += delta;
            if (pos < 0) {
                return 0;
            }

            if (pos >= this.steps.length) {
                return this.steps.length - 1;
            }

            if (this.steps[pos] != start) {
                return pos;
            }
        }
    }

    /**
     * Offset from pos to the next distinct step in the direction of delta. It is 0 when pos is
     * already at the end in that direction, e.g. at the last index with a positive delta.
     */
    public final int stepDelta(int pos, int delta) {
        return this.nextStepIndex(pos, this.steps[pos], delta) - pos;
    }

    /**
     * When steps is null, the table is built from min and max and the slider range becomes the
     * table's index range; with a given table the slider range is max minus min. The slider starts
     * at position 0, and amount is shown as text without moving the slider.
     */
    public final void setRange(int amount, int min, int max, int[] steps, int stepSize) {
        this.stepSize = stepSize;
        this.getSlider().setValue(0);
        int begin = 0;
        if (steps == null) {
            steps = this.buildSteps(min, max);
            min = 0;
            max = steps.length - 1;
        }

        this.getSlider().setMax(max - min);
        this.getSlider().setValue(begin);
        this.steps = steps;
        this.showAmount(amount);
    }

    // quadratic interpolation from min to max, t running from 0 to 256
    private int curve(int t, int min, int max) {
        // n = t*t/256, so n runs 0..256. t = 128 gives n = 64, a quarter of the range: with min
        // 100 and max 10100 the result is 64*10000/256 + 100 = 2600. The long product keeps
        // n*(max-min) from overflowing int.
        int n = t * t >> 8;
        return (int) (((long) n * (max - min) >> 8) + min);
    }

    /**
     * Rounds down to the step of the value's band: 2600 lies in the band starting at 2000, so step
     * 500 gives 2500. A value below 25 uses stepSize from setRange.
     */
    private int roundToStep(int value) {
        int index = this.findStepIndex(value);
        int step = index == -1 ? this.stepSize : this.stepSizeAt(index);
        value -= value % step;
        return value;
    }

    /**
     * Samples curve at 257 points, rounds each one and keeps only values strictly between min and
     * max, then brackets them with min and max. Rounding often repeats values and the repeats are
     * kept, which is why nextStepIndex skips equal entries.
     */
    private int[] buildSteps(int min, int max) {
        Vector steps = new Vector();
        steps.addElement(new Integer(min));

        int i;
        int value;
        for (i = 0; i <= 256; ++i) {
            value = this.curve(i, min, max);
            value = this.roundToStep(value);
            if (value > min && value < max) {
                steps.addElement(new Integer(value));
            }
        }

        steps.addElement(new Integer(max));
        i = steps.size();
        value = 0;
        int[] stepArray = new int[i];

        while (value < steps.size()) {
            stepArray[value] = (Integer) steps.elementAt(value);
            ++value;
        }

        return stepArray;
    }

    /**
     * Counts the thresholds not above value and subtracts one: -1 below 25, 3 for 2600, 10 at or
     * above 2500000.
     */
    private int findStepIndex(float value) {
        int i;
        for (i = 0; i < thresholds.length && value >= thresholds[i]; ++i) {
            ;
        }

        return i - 1;
    }

    /**
     * Clamps index into stepSizes: a negative index gives 25, and an index past the end gives
     * 100000.
     */
    private int stepSizeAt(int index) {
        if (index < 0) {
            return stepSizes[0];
        } else {
            return index >= stepSizes.length ? stepSizes[stepSizes.length - 1] : stepSizes[index];
        }
    }

    // parses the entered dollar amount into cents; -1 if unparsable, Integer.MAX_VALUE if too large
    public final int getAmountCents() {
        String inputText = this.getInputText().trim();

        int amount;
        try {
            // Scales by 10000, rounds, then divides by 100.0 and casts, so thousandths are
            // dropped: "12.345" gives 123450 / 100.0 = 1234.5, which becomes 1234 cents, and
            // "12.5" gives 1250.
            amount = (int) (Math.round(Double.valueOf(inputText).doubleValue() * 10000.0) / 100.0);
            String text = inputText;
            // The length test counts characters without the first '.', so nine or more (e.g.
            // "123456789") count as too large, as does any negative amount.
            if (inputText.indexOf(46) != -1) {
                text = inputText.substring(0, inputText.indexOf(46)) + inputText.substring(inputText.indexOf(46) + 1);
            }

            if (amount < 0 || text.length() >= 9) {
                amount = Integer.MAX_VALUE;
            }
        } catch (Throwable e) {
            amount = -1;
        }

        return amount;
    }

    /**
     * Picks the first index whose step is at or above value, or the table length when value
     * exceeds every step. An exact match of the first or last step snaps to 0 or to the slider
     * maximum. The result callback is removed during setValue so that any result the slider fires
     * then does not reach onResult and rewrite the typed text.
     */
    private void setSliderValue(int value) {
        int closestIndex;
        for (closestIndex = 0; closestIndex < this.steps.length && value > this.steps[closestIndex]; ++closestIndex) {
            ;
        }

        if (this.steps.length > 1) {
            if (value == this.steps[0]) {
                closestIndex = 0;
            } else if (value == this.steps[this.steps.length - 1]) {
                closestIndex = this.getSlider().getMax();
            }
        }

        this.getSlider().removeResultCallback(this);
        this.getSlider().setValue(closestIndex);
        this.getSlider().addResultCallback(this);
    }

    /**
     * Sets the text and the slider together; the slider change does not call back into onResult.
     */
    public final void setAmount(int amount) {
        this.showAmount(amount);
        this.setSliderValue(amount);
    }

    /**
     * Formats cents as dollars, adding two decimals only when there are cents: 1205 gives "12.05",
     * 1250 gives "12.50" and 1200 gives "12". resetCursor goes through the input field directly,
     * so getInput must already have run, as the constructor ensures.
     */
    private void showAmount(int amount) {
        int intDollars = amount / 100;
        int fracCents = amount - intDollars * 100;
        if (fracCents != 0) {
            String digits = String.valueOf(fracCents);
            String cents = digits.length() == 1 ? (fracCents < 10 ? "0" + digits : digits + "0") : digits;
            this.setInputText(intDollars + "." + cents);
        } else {
            this.setInputText(String.valueOf(intDollars));
        }

        this.input.resetCursor();
    }
}
