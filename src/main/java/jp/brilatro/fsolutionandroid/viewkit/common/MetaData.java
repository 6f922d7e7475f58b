/*
 * Reads single values from the app's manifest meta-data bundle, one key per public static method.
 * Each method does its own PackageManager lookup for the app's package with GET_META_DATA and then
 * reads its key. Any exception in that lookup or read is caught and printed, then turned into a
 * fallback: null for the string getters and the viewer type, false for the flags. This includes
 * the case where the app has no meta-data at all, so metaData is null. getDarkModeThemeId is the
 * one method that combines several inputs: a meta-data mode flag, theme ids looked up by
 * reflection, and the current night-mode configuration. Nothing is cached, so every call repeats
 * the package query.
 */
package jp.brilatro.fsolutionandroid.viewkit.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.ImageType;

public class MetaData {

    /**
     * アプリIDを取得する。
     *
     * @param context context
     * @return アプリID
     */
    @Nullable
    public static String getAppId(@NonNull final Context context) {
        try {
            // GET_META_DATA is needed for ApplicationInfo.metaData to be filled in. Without it
            // metaData is null, the read below throws, and the method ends in null.
            ApplicationInfo app = context.getPackageManager().getApplicationInfo(
                context.getApplicationContext().getPackageName(),
                PackageManager.GET_META_DATA
            );
            Bundle bundle = app.metaData;
            // Bundle.getString gives null for a missing key or a value of another type, so a
            // missing app id also returns null without going through the catch.
            return bundle.getString("jp.brilatro.fsolutionandroid.appId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * ダークモードの設定に応じたテーマを取得する。
     *
     * @param context context
     * @return テーマのスタイルID
     */
    @StyleRes
    public static int getDarkModeThemeId(@NonNull final Context context) {
        // Stays 0 (off) when the lookup throws, which leads to the white theme below.
        int isDarkMode = 0;

        try {
            final ApplicationInfo app = context.getPackageManager().getApplicationInfo(
                context.getApplicationContext().getPackageName(),
                PackageManager.GET_META_DATA
            );
            final Bundle bundle = app.metaData;

            /**
             * ダークモードの設定を取得
             *
             * 0 off
             * 1 OS設定にしたがう
             * 2 on
             */
            isDarkMode = bundle.getInt("jp.brilatro.fsolutionandroid.dark.mode", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // These viewkit styles are used unless the reflective lookup below replaces them.
        int public_BrilatroTheme_Default = jp.brilatro.fsolutionandroid.viewkit.R.style.BrilatroTheme_Default;
        int public_BrilatroTheme_Default_White = jp.brilatro.fsolutionandroid.viewkit.R.style.BrilatroTheme_Default_White;

        try {
            // If the publicviewkit R$style class exists at runtime, its public theme ids replace
            // the defaults; getInt(null) reads static fields. Failures are dropped silently. The
            // fields are read in order, so if only the second field is missing, the first id has
            // already been replaced.
            Class styles = Class.forName("jp.brilatro.fsolutionandroid.publicviewkit.R$style");
            public_BrilatroTheme_Default = styles.getField("BrilatroTheme_Default_Public").getInt(null);
            public_BrilatroTheme_Default_White = styles.getField("BrilatroTheme_Default_Public_White").getInt(null);
        } catch (Exception e) {
        }

        /**
         * ダークモードの対応
         */
        if(isDarkMode == 0
            || (isDarkMode == 1 && (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_YES)
            || (isDarkMode != 1 && isDarkMode != 2)) {
            // Trace of the condition: mode 0 gives white; mode 1 gives white while the night bits
            // of uiMode are not UI_MODE_NIGHT_YES; any other value, such as 3 or -1, also gives
            // white. Only mode 2, or mode 1 in night mode, reaches the Default theme.
            return public_BrilatroTheme_Default_White;

        } else {
            return public_BrilatroTheme_Default;
        }
    }

    /**
     * LINE Channel IDを取得する。
     *
     * @param context context
     * @return jp.brilatro.fsolutionandroid.line.sdk.channelId
     */
    @Nullable
    public static String getLineChannelId(@NonNull final Context context) {
        try {
            ApplicationInfo app = context.getPackageManager().getApplicationInfo(
                context.getApplicationContext().getPackageName(),
                PackageManager.GET_META_DATA
            );
            Bundle bundle = app.metaData;
            // The channel id is stored as an integer meta-data value and turned into text here. A
            // missing key makes getInt return 0, so the result is "0", not null.
            return String.valueOf(bundle.getInt("jp.brilatro.fsolutionandroid.line.sdk.channelId"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * protuct idを取得する。
     *
     * @param context context
     * @return productId
     */
    @Nullable
    public static String getProductId(
        @NonNull final Context context,
        @NonNull final ImageType imageType,
        @NonNull final String productName
    ) {
        try {
            ApplicationInfo app = context.getPackageManager().getApplicationInfo(
                context.getApplicationContext().getPackageName(),
                PackageManager.GET_META_DATA
            );
            Bundle bundle = app.metaData;
            String prefix = bundle.getString("jp.brilatro.fsolutionandroid.iab.prefix");
            // The id is the prefix, the image type value and the product name joined by
            // underscores; for example prefix "p", value 2 and name "pack" give "p_2_pack".
            return prefix + "_" + imageType.getValue() + "_" + productName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The activity class will be start to shown when app is started.
     *
     * @param context context
     * @return jp.brilatro.fsolutionandroid.start.activity
     */
    @Nullable
    public static String getStartActivity(@NonNull final Context context) {
        try {
            final ApplicationInfo app = context.getPackageManager().getApplicationInfo(
                context.getApplicationContext().getPackageName(),
                PackageManager.GET_META_DATA
            );
            final Bundle bundle = app.metaData;
            // Returns the configured class name as text; nothing here checks that such an activity
            // exists.
            return bundle.getString("jp.brilatro.fsolutionandroid.start.activity");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * URIスキームを取得する。
     *
     * @param context context
     * @return jp.brilatro.fsolutionandroid.uri.scheme
     */
    @Nullable
    public static String getUriScheme(@NonNull final Context context) {
        try {
            ApplicationInfo app = context.getPackageManager().getApplicationInfo(
                context.getApplicationContext().getPackageName(),
                PackageManager.GET_META_DATA
            );
            Bundle bundle = app.metaData;
            return bundle.getString("jp.brilatro.fsolutionandroid.uri.scheme");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 設定されたViewerTypeを取得する。
     *
     * @param context context
     * @return jp.brilatro.fsolutionandroid.viewertype
     */
    @Nullable
    public static Integer getViewerType(@NonNull final Context context) {
        try {
            final ApplicationInfo app = context.getPackageManager().getApplicationInfo(
                    context.getApplicationContext().getPackageName(),
                    PackageManager.GET_META_DATA
            );
            final Bundle bundle = app.metaData;
            // getInt gives 0 for a missing key, so null comes back only when the lookup itself
            // throws.
            return bundle.getInt("jp.brilatro.fsolutionandroid.viewertype");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * コインが買うかを取得する。
     *
     * @param context context
     * @return コインが買う場合true、かわない場合falseが返却される
     */
    public static boolean isCoinEnabled(@NonNull final Context context) {
        try {
            ApplicationInfo app = context.getPackageManager().getApplicationInfo(
                context.getApplicationContext().getPackageName(),
                PackageManager.GET_META_DATA
            );
            Bundle bundle = app.metaData;
            // getBoolean defaults to false for a missing key, the same value as the catch
            // fallback, so an absent flag and a failed lookup both read as disabled.
            boolean types = bundle.getBoolean("jp.brilatro.fsolutionandroid.coin.enabled");
            return types;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * アプリが商用モードかを取得する。
     *
     * @param context context
     * @return IAB 商用の場合true、そうではない場合falseが返却される
     */
    public static boolean isIABProductionMode(@NonNull final Context context) {
        try {
            ApplicationInfo app = context.getPackageManager().getApplicationInfo(
                context.getApplicationContext().getPackageName(),
                PackageManager.GET_META_DATA
            );
            Bundle bundle = app.metaData;
            // A missing key reads as false, so production mode must be set explicitly to true.
            boolean types = bundle.getBoolean("jp.brilatro.fsolutionandroid.iab.production");
            return types;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * SNS用のパネルを表示するか
     *
     * @param context context
     * @return SNSSDKを使用する場合true、そうではない場合falseが返却される
     */
    public static boolean isUseSNSSDK(@NonNull final Context context) {
        try {
            ApplicationInfo app = context.getPackageManager().getApplicationInfo(
                context.getApplicationContext().getPackageName(),
                PackageManager.GET_META_DATA
            );
            Bundle bundle = app.metaData;
            // Absent key and failed lookup both give false.
            return bundle.getBoolean("jp.brilatro.fsolutionandroid.sns.usesdk");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
