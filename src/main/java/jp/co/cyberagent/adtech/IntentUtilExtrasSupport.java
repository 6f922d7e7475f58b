/*
 * Static helpers that read Intent extras without failing on a null intent or missing extras. Each
 * keyed getter first asks hasExtras(intent, key), which requires a non-null intent, a non-null
 * extras Bundle and a non-null value under the key. If any check fails it returns the caller's
 * default, otherwise it reads the Bundle. The overloads without a default pass null or 0.
 */
package jp.co.cyberagent.adtech;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;

@SuppressLint("NewApi")
public class IntentUtilExtrasSupport extends IntentUtilRequestSupport
{
    // # ---- EXTRAS ----

    public static Object getExtras(
            Intent intent, String key
        )
    {
        return getExtras(intent, key, null);
    }

    public static Bundle getExtras(
            Intent intent
        )
    {
        if (intent == null) {
            return null;
        }

        return intent.getExtras();
    }

    public static boolean hasExtras(
            Intent intent
        )
    {
        if (intent == null) {
            return false;
        }

        return intent.getExtras() != null;
    }

    public static Object getExtras(
            Intent intent, String key, Object defaultValue
        )
    {
        // A key that is present but mapped to null counts as missing here, so the default comes
        // back instead of null.
        if (hasExtras(intent, key) == false) {
            return defaultValue;
        }
        return getExtras(intent).get(key);
    }

    public static boolean hasExtras(
            Intent intent, String key
        )
    {
        if (hasExtras(intent) == false) {
            return false;
        }
        return getExtras(intent).get(key) != null;
    }

    public static int getExtrasInt(
            Intent intent, String key
        )
    {
        return getExtrasInt(intent, key, 0);
    }

    public static int getExtrasInt(
            Intent intent, String key, int defaultValue
        )
    {
        if (hasExtras(intent, key) == false) {
            return defaultValue;
        }
        // If the stored value is not an int, Bundle.getInt falls back to defaultValue, so a String
        // "5" under the key yields the default and not 5.
        return getExtras(intent).getInt(key, defaultValue);
    }

    public static String getExtrasString(
            Intent intent, String key
        )
    {
        return getExtrasString(intent, key, null);
    }

    public static String getExtrasString(
            Intent intent, String key, String defaultValue
        )
    {
        if (hasExtras(intent, key) == false) {
            return defaultValue;
        }
        return getExtras(intent).getString(key, defaultValue);
    }
}
