package jp.brilatro.fsolutionandroid.viewkit.domain.model.common;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A SimpleDateFormat per thread, since SimpleDateFormat itself is not thread-safe. Without
 * arguments it reads and writes the API's UTC format.
 */
public class ConcurrentDateFormatAccess {
    public static final String DEFAULT_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private final ThreadLocal<DateFormat> df;

    public ConcurrentDateFormatAccess() {
        this(DEFAULT_FORMAT, Locale.US, TimeZone.getTimeZone("UTC"));
    }

    /**
     * @param timeZone null keeps the device's time zone
     */
    public ConcurrentDateFormatAccess(@NonNull final String format, @NonNull final Locale locale, @Nullable final TimeZone timeZone) {
        df = new ThreadLocal<DateFormat>() {
            @Override
            protected DateFormat initialValue() {
                SimpleDateFormat f = new SimpleDateFormat(format, locale);
                if (timeZone != null) {
                    f.setTimeZone(timeZone);
                }
                return f;
            }
        };
    }

    public Date convertStringToDate(String dateString) throws ParseException {
        return df.get().parse(dateString);
    }

    public String convertDateToString(Date date) {
        return df.get().format(date);
    }
}
