package jp.co.midavex.p;

import jp.co.cyberagent.adtech.PreferenceUtilBooleanSupport;

/**
 * The server's last activation answer. It is kept in the SDK's preferences, so jobs that the
 * system starts in a later process know whether they may still collect.
 */
public class MidaVexParamActivateSupport extends MidaVexParamObjectSupport {

    protected static final String KEY_ACTIVATE = "midavex_activate";

    public static void setActivate(boolean activate) {
        PreferenceUtilBooleanSupport.set(KEY_ACTIVATE, activate);
    }

    /**
     * False until the server has answered an activation with true.
     */
    public static boolean isActivate() {
        return PreferenceUtilBooleanSupport.getBoolean(KEY_ACTIVATE, false);
    }
}
