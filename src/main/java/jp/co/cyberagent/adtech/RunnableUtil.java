package jp.co.cyberagent.adtech;

/**
 * Runner array helpers.
 */
public class RunnableUtil {

	public static boolean empty(RunnableEX[] runners) {
		return runners == null || runners.length == 0;
	}
}
