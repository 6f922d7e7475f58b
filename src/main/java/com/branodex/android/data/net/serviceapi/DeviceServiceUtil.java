package com.branodex.android.data.net.serviceapi;

import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

public abstract class DeviceServiceUtil {
    /**
     * E.g. +0900, -0800
     * @return UTC offset
     */
    public static String getOffset() {
        final GregorianCalendar c = new GregorianCalendar();
        final TimeZone tz = c.getTimeZone();
        // getRawOffset leaves out daylight saving, so the value is the same all year. Integer
        // division drops minutes: 19800000 ms gives 5, printed "+0500".
        final int offset = tz.getRawOffset() / (60 * 60 * 1000);
        final String sign = (offset >= 0)? "+" : "-";
        return String.format(Locale.US, "%s%02d00", sign, Math.abs(offset));
    }
}
