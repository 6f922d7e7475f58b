// Stand-in for the logger that PushJobService imports as logging.core.AppLogger (no artifact of that
// name is known): writes to the Android log.
package logging.core;

import android.util.Log;

public final class AppLogger {
    private static final String TAG = "AppLogger";

    private AppLogger() {
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }
}
