package jp.co.cyberagent.adtech;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * PHP-style regular expression helpers. A null subject never matches.
 */
public class StringUtilRegexpSupport extends StringUtilEqualsSupport {

	/**
	 * True when the pattern is found anywhere in the subject.
	 */
	public static boolean preg_match(String pattern, String subject) {
		Matcher matcher = matcher(pattern, subject);
		return matcher != null && matcher.find();
	}

	/**
	 * Like preg_match, and fills matches with the whole match at 0 and each group after it
	 * (an unmatched group as "").
	 */
	public static boolean preg_match(String pattern, String subject, ArrayList<String> matches) {
		Matcher matcher = matcher(pattern, subject);
		if (matcher == null || !matcher.find()) {
			return false;
		}
		if (matches != null) {
			matches.clear();
			for (int i = 0; i <= matcher.groupCount(); i++) {
				String group = matcher.group(i);
				matches.add(group == null ? "" : group);
			}
		}
		return true;
	}

	/**
	 * The given group of the first match, or null when there is no match or no such group.
	 */
	public static String preg_match(String pattern, String subject, int group) {
		Matcher matcher = matcher(pattern, subject);
		if (matcher == null || !matcher.find() || group > matcher.groupCount()) {
			return null;
		}
		return matcher.group(group);
	}

	/**
	 * Splits around the pattern; a null subject gives an empty array.
	 */
	public static String[] preg_split(String pattern, String subject) {
		if (subject == null) {
			return new String[0];
		}
		try {
			return subject.split(pattern);
		} catch (PatternSyntaxException e) {
			LoggerBase.error(StringUtilRegexpSupport.class, "preg_split", "invalid pattern '%s'.", pattern);
			return new String[] { subject };
		}
	}

	private static Matcher matcher(String pattern, String subject) {
		if (pattern == null || subject == null) {
			return null;
		}
		try {
			return Pattern.compile(pattern).matcher(subject);
		} catch (PatternSyntaxException e) {
			LoggerBase.error(StringUtilRegexpSupport.class, "preg_match", "invalid pattern '%s'.", pattern);
			return null;
		}
	}
}
