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
        // getOffset includes daylight saving at the current time. The value is kept in
        // minutes so zones such as +0530 keep their minutes.
        final int offset = tz.getOffset(c.getTimeInMillis()) / (60 * 1000);
        final String sign = (offset >= 0)? "+" : "-";
        final int absOffset = Math.abs(offset);
        return String.format(Locale.US, "%s%02d%02d", sign, absOffset / 60, absOffset % 60);
    }
}
