package jp.co.cyberagent.adtech;

/**
 * Index access that gives null instead of throwing.
 */
public class ArrayUtilObjectAtSupport {

	public static <T> T objectAt(T[] values, int index) {
		if (values == null || index < 0 || index >= values.length) {
			return null;
		}
		return values[index];
	}
}
