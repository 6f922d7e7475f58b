package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.network.BidRequest;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * BidRequest(app)
 */
public class PFXBidRequestApp {

    /**
     * The constant bidRequestAppString.
     */
    private static final String bidRequestAppString =
            "{\"name\":\"%s\",\"bundle\":\"%s\",\"ver\":\"%s\"}";

    /**
     * Gets parameter.
     *
     * @param context the context
     * @return the parameter
     */
    public static String getParameter(Context context) {
        // Values go into the template as-is, without JSON escaping. For example:
        // {"name":"com.example.app","bundle":"com.example.app","ver":"12"}.
        String resultString = String.format(bidRequestAppString,
                PFXBidRequestApp.getName(context),
                PFXBidRequestApp.getBundle(context),
                PFXBidRequestApp.getVer(context));

        return resultString;
    }

    /**
     * アプリ名として対象アプリのパッケージ名を返す
     *
     * @param context the context
     * @return name name
     */
    private static String getName(Context context) {
        // The name is the package name, so "name" and "bundle" always hold the same value.
        return PFXBidRequestApp.getBundle(context);
    }

    /**
     * 対象となるアプリの AndroidManifest.xml の package で定義されているパッケージ名
     *
     * @param context the context
     * @return bundle bundle
     */
    private static String getBundle(Context context) {
        return context.getPackageName();
    }

    /**
     * アプリのバージョン (AndroidManifest の versionCode) を input
     *
     * @param context the context
     * @return ver ver
     */
    private static String getVer(Context context) {
        PackageManager packageManager = context.getPackageManager();
        String ver = "";
        int versionCode = 0;

        // If the package lookup fails, versionCode stays 0 and "ver" is "0".
        try {
            versionCode = packageManager
                    .getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            ver = String.valueOf(versionCode);
            return ver;
        }

        ver = String.valueOf(versionCode);
        return ver;
    }
}
