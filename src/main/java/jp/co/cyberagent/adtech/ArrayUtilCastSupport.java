package jp.co.cyberagent.adtech;

import java.util.List;

/**
 * Lists to arrays; null gives an empty array.
 */
public class ArrayUtilCastSupport {

	public static String[] toStringArray(List<String> list) {
		return list == null ? new String[0] : list.toArray(new String[0]);
	}

	public static String[] toArrayString(List<String> list) {
		return toStringArray(list);
	}

	public static RunnableEX[] toRunnableEXArray(List<RunnableEX> list) {
		return list == null ? new RunnableEX[0] : list.toArray(new RunnableEX[0]);
	}
}
