package jp.co.cyberagent.adtech;

import java.util.Arrays;
import java.util.List;

/**
 * Joins strings with a glue; null becomes "".
 */
public class ArrayUtilJoinSupport {

	public static String join(String glue, List<String> values) {
		if (values == null) {
			return "";
		}
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < values.size(); i++) {
			if (i > 0) {
				builder.append(glue);
			}
			builder.append(values.get(i) == null ? "" : values.get(i));
		}
		return builder.toString();
	}

	public static String join(String glue, String[] values) {
		return values == null ? "" : join(glue, Arrays.asList(values));
	}
}
