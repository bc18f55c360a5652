package app.lobby2;

public class StringUtil {

	/**
	 * Replaces only the first literal match, with no regular expressions. The input comes back
	 * unchanged if search is absent. For example, ("a-b-c", "-", "+") gives "a+b-c".
	 */
	public static final String replaceFirst(String string, String search,
			String replacement) {
		String newstring = "";
		int i = string.indexOf(search);
		int l = search.length();
		if (i < 0) {
			return string;
		} else {
			newstring += string.substring(0, i) + replacement
					+ string.substring(i + l, string.length());
			return newstring;
		}
	}

	/**
	 * Counts the occurrences of a character in a string.
	 * 
	 * @return number of occurrences of c in s.
	 */
	public static final int countChar(String s, char c) {
		int occurrences = 0;
		int pos = 0;
		// The search restarts one past each hit, so adjacent matches all count. For example, "aaa"
		// with 'a' gives 3.
		do {
			pos = s.indexOf(c, pos);
			if (pos != -1) {
				occurrences++;
				pos++;
			}
		} while (pos != -1);
		return occurrences;
	}

}
