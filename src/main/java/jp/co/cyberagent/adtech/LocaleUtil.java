/*
 * Reads the current locale from the resource Configuration and exposes its country, language and
 * full string form.
 */
package jp.co.cyberagent.adtech;

import android.content.res.Configuration;

import java.util.Locale;

public class LocaleUtil
{
    static public String getCountry()
    {
        Locale locale = getLocale();

        if (locale == null) {
            return "";
        }

        return locale.getCountry();
    }

    static public String getLanguage()
    {
        Locale locale = getLocale();

        if (locale == null) {
            return "";
        }

        return locale.getLanguage();
    }

    static public Locale getLocale()
    {
        Configuration configuration = ResourceResourceSupport.getConfiguration();

        if (configuration == null) {
            return null;
        }

        // For Japanese in Japan, this locale gives language "ja", country "JP" and string "ja_JP".
        return configuration.locale;
    }

    static public String getLocaleString()
    {
        Locale locale = getLocale();

        // Country and language fall back to "" without a configuration, but this method returns
        // null in that case.
        if (locale == null) {
            return null;
        }

        return locale.toString();
    }
}
