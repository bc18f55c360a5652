/*
 * Shows a tournament break countdown as marker-image digits M:SS, together with the top places,
 * the player's own place, chips in play and players left. start records the wall-clock start time
 * and the duration, marks the clock running and shows the first value. Each call to tick then
 * recomputes the seconds left from System.currentTimeMillis and hands them to showTime. showTime
 * splits the seconds into three digits for paint and stops the clock at zero. stop clears running
 * and hides the dialog, so later ticks do nothing until start is called again.
 */
package app.lobby2;

import app.util.Preconditions;
import app.money.MoneyType;
import app.game.Dialog;
import app.model.Placement;
import app.text.BreakTexts;
import app.text.LabelSet;
import app.text.TextDictionary;
import app.tournament.TourBreakModel;
import app.ui.Bounds;
import app.ui.GridPoint;
import app.ui.Picture;
import app.widget.Label;

/**
 * Dialog class for showing the time for the break in a
 * tournament
 * 
 */
public class BreakClockDialog extends Dialog
{
        /**
         * Kept so paint can cover the dialog's full width and height through the factory's drawAt.
         */
        private Bounds	      bounds;
        private Label[]      placeLabels;
        private Label	     chipsInPlay;
        private Label	     playersLeft;
        private Label	     extraLabel;
        private Label	     breakLabel;

        /**
         * Minutes, tens of seconds and units of seconds, each 0 to 9, used by paint as marker
         * image indexes.
         */
        private int[]	     digits;
        private boolean	     running;
        /**
         * Countdown length in milliseconds, measured from startTime; start is the only method that
         * sets either field.
         */
        private long	     duration;
        private long	     startTime;
        private MoneyType chipFormatter;

        private GridPoint dialogPos;
        private GridPoint minutesPos;
        private GridPoint colonPos;
        private GridPoint secondsPos1;
        private GridPoint secondsPos2;
        private GridPoint breakLabelPos;
        private GridPoint labelPos;

        /**
	 * Constructs a BreakClockDialog for dialog with specified
	 * bounds and using the specified number formatter
	 * @param bounds	The size and position for this dialog
	 * @param chipFormatter	The number formatter used for formatting chip count
	 */
        public BreakClockDialog(Bounds bounds, MoneyType chipFormatter)
        {
                super(bounds, 10, false);
                this.bounds = bounds;
                digits      = new int[3];		
                this.chipFormatter = chipFormatter;
                layoutLabels();
        }

        private void layoutLabels()
        {
                // Positions and the color are read once here, so settings changed after
                // construction do not move the clock.
                dialogPos      = context().getSettings().getPoint("BREAK_CLOCK_DIALOG_POS");
                minutesPos	= context().getSettings().getPoint("BREAK_CLOCK_MINUTES_POS");
                colonPos 	= context().getSettings().getPoint("BREAK_CLOCK_KOLON_POS");
                secondsPos1 	= context().getSettings().getPoint("BREAK_CLOCK_SECONDS_POS1");
                secondsPos2 	= context().getSettings().getPoint("BREAK_CLOCK_SECONDS_POS2");

                breakLabelPos   = context().getSettings().getPoint("BREAK_BREAK_LABEL_POS"); 
                labelPos       = context().getSettings().getPoint("BREAK_LABEL_POS");

                int color  = context().getSettings().getColor("BREAK_LABEL_COLOR");
                breakLabel = context().createLabel(breakLabelPos.x, breakLabelPos.y, 100, 8, true, color);
                breakLabel.setText(BreakTexts.BREAK.toString());
                add(breakLabel);

                // Labels stack down from labelPos in multiples of the offset: with an offset of
                // 20, the places sit at 0, 20 and 40, the extra line at 100, chips at 140 and
                // players at 160.
                GridPoint p = new GridPoint(labelPos.x, labelPos.y);
                int gap = context().getSettings().getInt("BREAK_LABEL_OFFSET");
                placeLabels 	= new Label[3];
                placeLabels[0]  = context().createLabel(p.x, p.y, 280, 2, false, color);
                add(placeLabels[0]);

                p.y += gap;
                placeLabels[1]  = context().createLabel(p.x, p.y, 280, 2, false, color);
                add(placeLabels[1]);

                p.y += gap;
                placeLabels[2]  = context().createLabel(p.x, p.y, 280, 2, false, color);
                add(placeLabels[2]);

                p.y += 3*gap;
                extraLabel     = context().createLabel(p.x, p.y, 280, 2, true, color);
                add(extraLabel);
		
                p.y += gap*2;
                chipsInPlay	= context().createLabel(p.x, p.y, 280, 2, false, color);
                add(chipsInPlay);

                p.y += gap;
                playersLeft 	= context().createLabel(p.x, p.y, 280, 2, false, color);
                add(playersLeft);
        }

        /**
	 * Method for updating the clock if it is running.
	 * This method updates the shown time from the time passed
	 * since the clock was started.
	 */
        public final void tick()
        {
                // Before start or after stop, this returns at once.
                if(!running) return; 
                long tickTime = System.currentTimeMillis();
                // Example: duration 90000 and elapsed 30400 give 59600 ms, which rounds to 60 s.
                long elapsed = tickTime-startTime;		
                // When elapsed passes duration by more than half a second, the result is negative,
                // and showTime then stops the clock.
                int  secLeft = (int)Math.round((duration-elapsed) / 1000.0);
		
                showTime(secLeft);
        }

        /**
	 * Sets the time left from the break in seconds.
	 * @param time	The time left from the break in seconds.
	 */
        public final void showTime(int time)
        {
                // A stopped clock or a negative time takes this branch: Preconditions.check is
                // given time>=0, the dialog is stopped and the digits stay unchanged.
                if(!running || time < 0) 
                {
                        Preconditions.check(time>=0);
                        stop();
                }
                else 
                {
                        // Example: 125 seconds gives min 2 and sec 5, shown as 2:05.
                        int min = time / 60;
                        int sec = time - 60*min;
			
                        // There is only one minute digit, so ten minutes or more shows as 9:59;
                        // 754 seconds stays at 9:59 until it drops below 600.
                        if(min > 9)
                        {
                                min = 9;
                                sec = 59;
                        }
                        else if(min < 0 || sec<0 || sec > 60)
                        {
                                Preconditions.fail("Invalid time to break dialog.");
                        }
			
                        setDigits(min, sec);
			
                        // Reaching 0:00 stops and hides the dialog right after the zero digits are
                        // stored.
                        if(isZero(min, sec))
                                stop();
                }
        }

        /**
	 * Starts the BreakClockDialog with the specified number
	 * of milliseconds left from the break.
	 * @param milliSeconds	The time left from the break, in milliseconds
	 */
        public final void start(long milliSeconds) 
        {
                if(!running)
                {
                        // running must be true before showTime runs, because showTime stops the
                        // clock in its first branch when running is false.
                        startTime = System.currentTimeMillis();
                        duration  = milliSeconds;
                        running	  = true;
			
                        // Rounds to the nearest second, so 90400 ms shows 1:30 and 90600 ms shows
                        // 1:31.
                        long secLeft = Math.round(duration / 1000.0);

                        showTime((int)secLeft);
                        // Under half a second left, showTime has already stopped and hidden it.
                        setVisible(running);
                }
                else
                {
                        // A second start while running goes to Preconditions.fail and leaves
                        // startTime and duration untouched.
                        Preconditions.fail("Tride to start a already running BreakDialog");
                }
        }

        /**
	 * Returns whether the BreakClockDialog is running
	 * or not.
	 * @return	True if the clock is running
	 */
        public final boolean isRunning()
        {
                return running;
        }

        /**
	 * Stops this BreakClockDialog and sets it in not-running
	 * state
	 */
        public final void stop()
        {
                // The guard makes repeated calls do nothing after the first.
                if(running)
                {
                        running = false;
                        setVisible(false);
                }
        }

        /**
	 * Shows the results of the tournament at the break
	 * @param model the model holding the placements and counts
	 */
        public final void showResults(TourBreakModel model)
        {
                LabelSet text  = BreakTexts.PLACE_ENTRY;
                TextDictionary args = new TextDictionary();

                // placeLabels has three entries, so getTopPlaces must return at most three; each
                // filled row is unhighlighted before the own place is marked.
                Placement[] places = model.getTopPlaces();
                for(int i=0; i<places.length; i++)
                {
                        text = BreakTexts.PLACE_ENTRY;
                        args = new TextDictionary("{POSITION}", 	new Integer(places[i].getPosition()));
                        args.put("{PLAYERNAME}", 	places[i].getPlayerName());
                        args.put("{CHIPS}", 	DisplayFormat.formatChips(places[i].getChips()));
				
                        placeLabels[i].setText(text.format(args));
                        placeLabels[i].setHighlighted(false);
                }

                text = BreakTexts.PLACE_ENTRY;
                Placement place = model.getOwnPlace();

                if(place != null)
                {
                        // Positions 1 to 3 map to label indexes 0 to 2 and highlight that row
                        // instead of writing extraLabel; a null own place leaves extraLabel as it
                        // was.
                        if(place.getPosition() <= 3)
                        {
                                placeLabels[place.getPosition()-1].setHighlighted(true);
				
                                extraLabel.setText("");
                        }
                        else
                        {
                                args = new TextDictionary("{POSITION}", 	new Integer(place.getPosition()));
                                args.put("{CHIPS}",	DisplayFormat.formatChips(place.getChips()));
                                args.put("{PLAYERNAME}", 	place.getPlayerName());
				
                                extraLabel.setText(text.format(args));
                        }
                }

                text = BreakTexts.CHIPS_IN_PLAY;
                // Chips in play go through the constructor's MoneyType with false as the second
                // argument, while place rows use DisplayFormat.formatChips.
                args = new TextDictionary("{CHIPS}", chipFormatter.format(model.getChipsInPlay(), false));
                chipsInPlay.setText(text.format(args));

                text = BreakTexts.PLAYERS_LEFT;
                args = new TextDictionary("{PLAYERS_LEFT}", new Integer(model.getPlayersLeft()));
                args.put("{ENTRANTS}", 	new Integer(model.getEntries()));

                playersLeft.setText(text.format(args));
        }

        private void setDigits(int min, int sec)
        {
                digits[0] = min;
                // Example: sec 47 gives digits[1] = 4 and digits[2] = 7; repaint then redraws the
                // clock.
                digits[1] = sec / 10;
                digits[2] = sec - 10 * (sec/10);

                repaint();
        }

        private boolean isZero(int min, int sec)
        {
                // Using <= rather than == also treats negative parts as zero.
                return	min <= 0 && sec <= 0;
        }

        public final void paint(Picture g)
        {
                super.paint(g);
		
                // Drawing order matters: the background goes first, then the dealer marker at
                // dialogPos, then the digits over it.
                context().drawAt(g, new Bounds(0, 0, bounds.width, bounds.height));
		
                g.drawImage(
			context().getDealerMarker(), 
			dialogPos.x, dialogPos.y);

                g.drawImage(
			context().getMarkerImage(digits[0]), 
			minutesPos.x, minutesPos.y);

                // digit image 10 is the colon between minutes and seconds
                g.drawImage(
			context().getMarkerImage(10), 
			colonPos.x, minutesPos.y);

                g.drawImage(
			context().getMarkerImage(digits[1]), 
			secondsPos1.x, secondsPos1.y);

                g.drawImage(
			context().getMarkerImage(digits[2]), 
			secondsPos2.x, secondsPos2.y);
        }

        private static PokerTableFactory context()
        {
                // The table factory must already be registered in ClientState when the constructor
                // runs, because layoutLabels reads every setting through it.
                return ClientState.getInstance().getTableFactory();
        }
}
