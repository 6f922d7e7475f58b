package jp.co.cyberagent.adtech;

import java.util.Arrays;

/**
 * Array slices.
 */
public class ArrayUtilSliceSupport {

	/**
	 * Elements from start (inclusive) to end (exclusive), clamped to the array.
	 */
	public static String[] slice(String[] values, int start, int end) {
		if (values == null) {
			return new String[0];
		}
		int from = Math.max(0, Math.min(start, values.length));
		int to = Math.max(from, Math.min(end, values.length));
		return Arrays.copyOfRange(values, from, to);
	}
}
