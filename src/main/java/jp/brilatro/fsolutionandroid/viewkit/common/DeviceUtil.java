/*
 * Builds a readable device name from Build.MANUFACTURER and Build.MODEL, with a separate case for
 * the SDK emulator. The manufacturer is not repeated when the model already starts with it. The
 * first letter of each whitespace-separated word is capitalized.
 */
package jp.brilatro.fsolutionandroid.viewkit.common;

import android.os.Build;
import android.text.TextUtils;

@SuppressWarnings("WeakerAccess")
public class DeviceUtil {

    /**
     * 単語を大文字に
     *
     * @param str 修正対象の文字列
     * @return 大文字を付加した文字列
     */
    private static String capitalizeWords(String str) {

        if (TextUtils.isEmpty(str)) {
            return str;
        }

        char[] arr = str.toCharArray();
        // The flag is set at the start and after each whitespace character, and only a letter
        // clears it. For example "3dfoo bar" becomes "3Dfoo Bar", because the digit leaves the
        // flag set.
        boolean capitalizeNext = true;

        StringBuilder phrase = new StringBuilder();
        for (char c : arr) {
            if (capitalizeNext && Character.isLetter(c)) {
                phrase.append(Character.toUpperCase(c));
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }
            phrase.append(c);
        }
        return phrase.toString();
    }
    /**
     * デバイス名取得
     *
     * @return デバイス名
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (manufacturer.equals("unknown") && model.startsWith("Android SDK built for")) {
            // "Android SDK built for" is 21 characters long, so a model of "Android SDK built for
            // x86" becomes "Emulator x86".
            return "Emulator" +  model.substring(21);
        } else if (model.startsWith(manufacturer)) {
            return DeviceUtil.capitalizeWords(model);
        } else {
            // Only the manufacturer is capitalized here; the model is appended as it is.
            return DeviceUtil.capitalizeWords(manufacturer) + " " + model;
        }
    }
}
