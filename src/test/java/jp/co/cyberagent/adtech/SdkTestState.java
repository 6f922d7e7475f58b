package jp.co.cyberagent.adtech;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import static org.robolectric.Shadows.shadowOf;

/**
 * The SDK keeps its context, preferences and runners in statics that outlive a Robolectric test's
 * application; each test starts from this test's application.
 */
public final class SdkTestState {

    private SdkTestState() {
    }

    public static void reset(Context context) {
        synchronized (ContextUtilContextSupport.contexts) {
            ContextUtilContextSupport.contexts.clear();
        }
        PreferenceUtilContextSupport.initialize((SharedPreferences) null);
        ContextUtil.initialize(context);
    }

    /** Runs the main looper until the condition holds or ten seconds pass. */
    public static boolean await(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }
}
