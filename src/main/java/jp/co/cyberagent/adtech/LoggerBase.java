package jp.co.cyberagent.adtech;

import android.util.Log;

/**
 * Writes SDK log lines as "Class#method message". Levels: 1 error, 2 warn, 3 notice, 4 trace,
 * 5 vardump; lines above the current level are dropped.
 */
public class LoggerBase {

	private static final String TAG = "adtech";

	private static int level = 5;

	public static void setLevel(int level) {
		LoggerBase.level = level;
	}

	public static void error(Object self, String method, String format, Object... args) {
		write(1, self, method, format, args);
	}

	public static void warn(Object self, String method, String format, Object... args) {
		write(2, self, method, format, args);
	}

	public static void notice(Object self, String method, String format, Object... args) {
		write(3, self, method, format, args);
	}

	public static void trace(Object self, String method, String format, Object... args) {
		write(4, self, method, format, args);
	}

	/**
	 * Writes a line labelled with the given name instead of a class and method.
	 */
	protected static void execute(int level, String label, String format, Object... args) {
		if (level > LoggerBase.level) {
			return;
		}
		print(level, label + " " + format(format, args));
	}

	private static void write(int level, Object self, String method, String format, Object... args) {
		if (level > LoggerBase.level) {
			return;
		}
		String name;
		if (self == null) {
			name = "null";
		} else if (self instanceof Class) {
			name = ((Class<?>) self).getSimpleName();
		} else {
			name = self.getClass().getSimpleName();
		}
		print(level, name + "#" + method + " " + format(format, args));
	}

	private static String format(String format, Object... args) {
		if (format == null) {
			return "null";
		}
		if (args == null || args.length == 0) {
			return format;
		}
		try {
			return String.format(format, args);
		} catch (RuntimeException e) {
			return format;
		}
	}

	private static void print(int level, String message) {
		switch (level) {
		case 1:
			Log.e(TAG, message);
			break;
		case 2:
			Log.w(TAG, message);
			break;
		case 3:
			Log.i(TAG, message);
			break;
		default:
			Log.d(TAG, message);
			break;
		}
	}
}
