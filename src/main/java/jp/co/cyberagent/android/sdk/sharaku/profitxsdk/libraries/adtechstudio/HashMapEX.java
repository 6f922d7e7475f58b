package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.adtechstudio;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * String map that keeps insertion order and can be written as a query string.
 */
public class HashMapEX extends LinkedHashMap<String, String> {

    private static final long serialVersionUID = 1L;

    public HashMapEX() {
    }

    /**
     * Writes "key=value" pairs joined with "&", in insertion order. Keys are written as they are;
     * values are URL-encoded as UTF-8 when encode is true.
     */
    public String getQuery(boolean encode) {
        ArrayList<String> pairs = new ArrayList<String>();
        for (Map.Entry<String, String> entry : entrySet()) {
            String value = entry.getValue() == null ? "" : entry.getValue();
            if (encode) {
                try {
                    value = URLEncoder.encode(value, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    value = "";
                }
            }
            pairs.add(entry.getKey() + "=" + value);
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < pairs.size(); i++) {
            if (i > 0) {
                builder.append('&');
            }
            builder.append(pairs.get(i));
        }
        return builder.toString();
    }
}
