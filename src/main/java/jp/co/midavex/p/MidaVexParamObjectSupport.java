package jp.co.midavex.p;

import jp.co.cyberagent.adtech.HashMapEX;
import jp.co.cyberagent.adtech.LoggerBase;
import jp.co.cyberagent.adtech.StringUtilEmptySupport;

/**
 * Key/value pairs that the app hands to MidaVex.setObject; every request to the MidaVex server
 * carries them.
 */
public class MidaVexParamObjectSupport {

    protected static final HashMapEX objects = new HashMapEX();

    /**
     * A null value removes the key.
     */
    public static void setObject(String key, String value) {
        if (StringUtilEmptySupport.empty(key)) {
            LoggerBase.error(MidaVexParamObjectSupport.class, "setObject", "key is empty.");
            return;
        }
        synchronized (objects) {
            if (value == null) {
                objects.remove(key);
            } else {
                objects.set(key, value);
            }
        }
    }

    /**
     * A copy of the pairs set so far.
     */
    public static HashMapEX getObjects() {
        synchronized (objects) {
            return new HashMapEX(objects);
        }
    }
}
