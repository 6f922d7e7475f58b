/*
 * String helpers: percent-encoding for URLs, random strings of digits and lowercase letters, a
 * fallback chooser, and MD5 hex digests. When encoding or hashing fails, the error is logged and
 * the input is returned as it was.
 */
package jp.brilatro.fsolutionandroid.viewkit.common;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;

public class TextUtil {

    public static String encodeString(@Nullable final String string) {
        try {
            // URLEncoder turns spaces into "+", and the replace turns them into "%20", e.g. "a b"
            // becomes "a%20b". A literal plus is already "%2B" at that point, so the replace
            // leaves it alone. Null input throws inside encode and comes back as null.
            return URLEncoder.encode(string, "UTF-8").replace("+", "%20");
        } catch (Exception e) {
            Logger.getInstance().error(TextUtil.class.getSimpleName(), e);
            return string;
        }
    }

    public static String getRandomString(final int length) {
        Random r = new Random();
        // A pool of 36 characters, each position drawn uniformly; a length of 0 gives an empty
        // string.
        final String conv = "0123456789" + "qwertyuiopasdfghjklzxcvbnm";
        StringBuilder tmp = new StringBuilder(length);
        for (int cnt = 0; cnt < length; cnt++) tmp.append(conv.charAt(r.nextInt(conv.length())));
        return tmp.toString();
    }

    public static final String localizedString(final String key, @Nullable final String number) {
        // Returns number unless it is null or empty, in which case key is returned.
        return TextUtils.isEmpty(number) ? key : number;
    }

    public static final String md5(@NonNull final String in) {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, which is UTF-8 on Android.
            digest.update(in.getBytes());
            byte[] digestBytes = digest.digest();
            int len = digestBytes.length;
            StringBuilder sb = new StringBuilder(len << 1);
            for (int i = 0; i < len; i++) {
                // The 0xff mask makes each byte unsigned and the padding keeps two digits, e.g.
                // 0x0a becomes "0a", so MD5's 16 bytes always give 32 hex characters.
                String hex = Integer.toHexString(digestBytes[i] & 0xff);
                while(hex.length() < 2) {
                    hex = "0" + hex;
                }
                sb.append(hex);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            Logger.getInstance().error(TextUtil.class.getSimpleName(), e);
        }
        // Reached only when MD5 is unavailable; the input is returned unhashed.
        return in;
    }

}
