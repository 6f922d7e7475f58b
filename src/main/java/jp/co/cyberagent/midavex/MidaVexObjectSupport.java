package jp.co.cyberagent.midavex;

import jp.co.midavex.p.MidaVexParamObjectSupport;

/**
 * Base of MidaVex, so callers can use MidaVex.setObject; the pair is only forwarded.
 */
public class MidaVexObjectSupport {

    public static void setObject(String key, String value) {
        MidaVexParamObjectSupport.setObject(key, value);
    }
}
