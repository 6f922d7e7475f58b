package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date text for cookie expiry.
 */
public class PFXCalendarUtil {

    /**
     * The time the given number of seconds from now, in the cookie date form, for example
     * "Wed, 09 Jun 2021 10:18:14 GMT".
     */
    public static String toStringTimeIntervalSinceNow(int seconds) {
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date(System.currentTimeMillis() + seconds * 1000L));
    }
}
