package jp.co.cyberagent.adtech;

import android.content.Context;

import java.util.LinkedHashMap;

/**
 * Contexts handed to {@link ContextUtil#initialize}, by class name. The SDK works on the
 * application context of the first one.
 */
public class ContextUtilContextSupport {

	protected static LinkedHashMap<String, Context> contexts = new LinkedHashMap<String, Context>();

	public static boolean hasContext() {
		return getContext() != null;
	}

	public static Context getContext() {
		synchronized (contexts) {
			for (Context context : contexts.values()) {
				if (context == null) {
					continue;
				}
				Context application = context.getApplicationContext();
				return application != null ? application : context;
			}
		}
		return null;
	}

	public static Object getSystemService(String name) {
		Context context = getContext();
		if (context == null) {
			LoggerBase.error(ContextUtilContextSupport.class, "getSystemService", "context is null.");
			return null;
		}
		return context.getSystemService(name);
	}
}
