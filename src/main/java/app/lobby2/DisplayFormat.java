package app.lobby2;

import app.messages.HandSlot;
import app.text.LabelSet;
import app.text.Labels;
import app.text.UnitLabels;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Vector;

/**
 * Collection of static methods used for formatting values
 * for display: amounts, dates, times, labels, etc.
 */
public class DisplayFormat {

	/**
	 * Convert a decimal amount string to hundredths, so "1.25"
	 * becomes 125.  Digits after the second decimal place are dropped.
	 * @throws NumberFormatException if the amount is not a
	 * properly formatted number or would overflow an int.
	 */
	public static final int parseChips(String s) {
		// Amounts are hundredths: "1.25" gives 125, "1.256" gives 125, "5." gives 500 and "0.9"
		// gives 90.
		int cents = 0;
		if (s.indexOf('.') !=-1) {
			String dec_string = s.substring(s.indexOf('.')+1);
			// Extra decimal digits are cut, not rounded, so "1.259" gives 125.
			if (dec_string.length() > 2) {
				dec_string = dec_string.substring(0, 2);
			} else if (dec_string.length() < 1) {
				// A trailing point with no digits, as in "5.", counts as zero hundredths.
				dec_string = "00";
			} else if (dec_string.length() <2) {
				// this last case is to convert "0.9" --> "0.90"
				dec_string = dec_string + "0";
			}
			int dec_value = Integer.parseInt(dec_string);
			int int_value = Integer.parseInt(s.substring(0,s.indexOf('.')));
			// check for impossible integer conversions
			// Rejects any whole part whose int_value*100 + dec_value would exceed
			// Integer.MAX_VALUE, so the sum never wraps.
			if (int_value > (Integer.MAX_VALUE - dec_value)/100) {
				throw new NumberFormatException();
			}
			cents = int_value*100 + dec_value;
		} else {
			cents = Integer.parseInt(s)*100;
		}
		return cents;
	}

	/**
	 * Format the card of a hand slot as a string.
	 * Returns "" if the card is not known.
	 */
	public final static String formatHandSlot (HandSlot slot) {
		if ((slot.getCard().getRank() == -1) || (slot.getCard().getSuit() == -1)) {
			return "";
		}
		return "" + slot.getCard().getRankLabel() + 
			slot.getCard().getSuitLabel();
	}
	
	/**
	 * Precond: hand_list contains HandSlots.
	 */
	public final static String formatHandList(Vector hand_list) {
		// An empty list, or one with no visible known cards, gives "[]".
		String result = "[";
		int j, N = hand_list.size();
		HandSlot cur_hand;
		String cur_hand_desc;
		int added = 0;
		for (j = 0; j<N; j++) {
			cur_hand = (HandSlot) hand_list.elementAt(j);
			// Hidden slots and slots whose card is unknown are both left out, and the separator
			// goes only before the second and later entries.
			if (cur_hand.isVisible()) {
				cur_hand_desc = formatHandSlot(cur_hand);
			} else {
				continue;
			}
			if (!cur_hand_desc.trim().equals("")) {
				if (added == 0) {
					result += cur_hand_desc;
				} else {
					result += ", " + cur_hand_desc;
				}
				added++;
			}			
		}
		result += "]";
		return result;		
	}
	
	/** Format millis as date and time. */
	public final static String formatDateTime(long millis) {
		String date_time = "";
		String sep_string = ", ";
		String shortdate_string = formatShortDate(millis);
		String time_string = formatTime(millis);
		date_time = shortdate_string + sep_string + time_string;
		return date_time;	
	}
	
	public final static String formatDate(long millis) {
		final String format = "MMM dd yyyy";
		final String timezone = "EST";
		return formatWithZone(millis, timezone, format);
	}

	/** Format millis as short date, like Jan 21. */
	public final static String formatShortDate(long millis) {
		final String format = "MMM dd";
		final String timezone = "EST";
		return formatWithZone(millis, timezone, format);
	}
		
	/** Format millis in ISO format YYYY-MM-DD. */
	public final static String formatIsoDate(long millis) {
		final String format = "yyyy-MM-dd";
		final String timezone = "EST";
		return formatWithZone(millis, timezone, format);
	}
	
	public final static String formatTime(long millis) {
		final String format = "h:mm a zzz";
		final String timezone = "EST";
		return formatWithZone(millis, timezone, format);
	}

	private static String formatWithZone(long millis, String timezone, String format) {
		Date date = new Date(millis);
		final TimeZone tz = TimeZone.getTimeZone(timezone);
		final Locale locale = java.util.Locale.US;
		// A new formatter is built on each call because SimpleDateFormat is not safe to share
		// between threads. The US locale keeps month names in English.
		final SimpleDateFormat sdf = new SimpleDateFormat (format, locale);
		sdf.setTimeZone(tz);
		return sdf.format(date);
	}

	/**
	 * Format a chip count for display.
	 */
	public final static String formatChips(long cents) {
		return formatAmount(cents) + " chips" ;
	}
	
	/** Format the amount to enter a bet. */
	public final static String formatAmount(long cents) {
		// For a non-negative amount, 125 gives "1.25", 150 gives "1.50" and 300 gives "3" with no
		// decimal part.
		long dollars = cents/100;
		long rem_cents = cents - dollars*100;
		StringBuffer sb = new StringBuffer();
		sb.append(dollars);
		if (rem_cents != 0) {
			long dimes = rem_cents/10;
			rem_cents = rem_cents - dimes*10;
			sb.append(".");
			sb.append(dimes);
			sb.append(rem_cents);
		} 
		return sb.toString();
	}

	/** 
	 * Translation or "internationalization" point for this label.
	 * @param index the index of the label to translate.
	 */
	public final static String getRankLabel(int index) {
		return Labels.ranks[index].toString();
	}

	/** 
	 * Translation or "internationalization" point for this label.
	 * @param index the index of the label to translate.
	 */
	public final static String getSuitLabel(int index) {
		return Labels.suits[index].toString();
	}
	

	/**
	 * @param secs the number of seconds.
	 * @return String in the form "2 min 24 sec".
	 */
	public final static String formatMinutesSeconds(int secs) {
		return formatDuration(
				  secs
				, UnitLabels.noTime
				, Labels.minuteLabel
				, Labels.secondLabel
		);
	}

	/**
	 * @param secs the number of seconds.
	 * @return String in the form "2 min 24 sec".
	 */
	private final static String formatDuration(
		  int secs
		, LabelSet no_time_label
		, LabelSet min_label
		, LabelSet sec_label
	) {
		// Zero or negative seconds show the no-time label.
		if (secs < 1) { return no_time_label.toString(); }
		// For example, 144 seconds gives 2 minutes and 24 seconds.
		int min = toMinutes(secs);
		int remSec = toRemainingSeconds(secs);
		// A zero part is dropped, so 120 seconds shows only the minute part with its trailing
		// space.
		String min_s = toTimeUnitStr(min, " " + min_label.toString() + " ");
		String sec_s = toTimeUnitStr(remSec, " " + sec_label.toString());
		return min_s + sec_s;
	}

	private static int toRemainingSeconds(int secs) {
		return secs % 60;
	}

	private static int toMinutes(int secs) {
		return secs / 60;
	}

	/** The absolute count followed by the unit text, or "" for zero. */
	private static String toTimeUnitStr(int count, String unit) {
		// Zero gives "" so the unit is left out.
		int abs = Math.abs(count);
		if (abs <= 0) {
			return "";
		}
		return abs + unit;
	}

	/**
	 * Convert the number to a roman numeral.
	 * @param number  an integer to convert to Roman.
	 * @return  the Roman number as a String.
	 */	
	public final static String toRoman(int number) {
		final int[] values= {1000, 900, 500, 400, 100, 90, 50, 40, 10, 9, 5, 4, 1};
		final String[] roman = {"M", "CM", "D", "CD", "C", "XC", "L", "XL", "X", "IX", "V", "IV", "I"};
		String result = "";
		if (number<0) {
			number = -number;
			result += "-";
		}
		// The table is ordered largest first and includes the subtractive pairs, so greedy
		// subtraction gives the standard form, for example 1994 gives "MCMXCIV". Zero gives "".
		for (int i=0;i<values.length;i++) {
			while (number>=values[i]) {
				number = number - values[i];
				result += roman[i];
			}
		}
		return result;
	}

	/**
	 * @param milliseconds the number of milliseconds.
	 * @return the duration built from the two unit labels.
	 */
	public final static String formatMillis(long milliseconds) {
		return formatMillisParts(
			milliseconds
			, UnitLabels.noTime
			, Labels.minuteLabel
			, Labels.secondLabel
		);
	}

	/**
	 * Rounds to whole seconds, then splits them into minutes and
	 * seconds.
	 * @param millis the number of milliseconds.
	 */
	private final static String formatMillisParts(
		long millis
		, LabelSet no_time_label
		, LabelSet min_label
		, LabelSet sec_label
	) {
		// Rounds to the nearest second, so anything under 59500 ms shows the no-time label.
		int secs = (int)Math.round(millis/1000.0D);
		if (secs < 60) { return no_time_label.toString(); }
		int min = (int)Math.floor(secs/60.0D);
		int remSec = toRemainingSeconds(secs);
		String min_s = toTimeUnitStr(min, " " + min_label.toString() + " ");
		String sec_s = toTimeUnitStr(remSec, " " + sec_label.toString());
		return min_s + sec_s;
	}
	
}
