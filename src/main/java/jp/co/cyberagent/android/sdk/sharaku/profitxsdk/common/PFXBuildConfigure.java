package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.common;

/**
 * Build environment of the SDK. It picks the ad call and cookie hosts and the log level.
 */
public class PFXBuildConfigure {

    public enum PFXBuildEnv {
        DEV,
        STG,
        PRD
    }

    public static final PFXBuildEnv PFX_NATIVE_AD_ENV = PFXBuildEnv.PRD;
}
