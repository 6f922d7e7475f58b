/*
 * Wraps the private "viewkit_pref" SharedPreferences file. Typed getters and setters cover fixed
 * keys: volume, the disclaimer flag, CH-mode and news credentials, the micro tag and threshold,
 * guide flags, the first image fetch type and the primary color. Generic string, boolean, contains
 * and remove methods take any key. getInstance builds a new wrapper on each call, but every
 * wrapper opens the same named file, so a value set through one is seen by the others. Writes go
 * through an Editor and apply(); getters return the default coded in each method when a key was
 * never written.
 */
package jp.brilatro.fsolutionandroid.viewkit.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.ImageFetchType;

public class Preferences {
    /**
     * The primary color is kept as three separate int components, written together by
     * setPrimaryColor.
     */
    private static final String PREF_PRIMARY_COLOR_R = "brilatro___pref_primary_color_r";
    private static final String PREF_PRIMARY_COLOR_G = "brilatro___pref_primary_color_g";
    private static final String PREF_PRIMARY_COLOR_B = "brilatro___pref_primary_color_b";
    private static final String PREF_DEFAULT_VOLUME = "brilatro___pref_default_volume";
    private static final String PREF_DISCLAIMER_ON = "brilatro___pref_disclaimer_on";
    private static final String PREF_CH_VIDEO_UID = "pref_ch_video_uid_key";
    private static final String PREF_CH_USER_ID = "pref_ch_user_id_key";
    /**
     * Holds the int from ImageFetchType.getValue(); getFirstImageFetchType maps it back with
     * fromValue.
     */
    private static final String PREF_FIRST_IMAGE_FETCH_TYPE = "pref_first_image_fetch_type";
    private static final String PREF_MDI_GUIDE_NO_MORE_SHOW = "pref_mdi_guide_no_more_show";
    private static final String PREF_MDI_GUIDE_SHOWED = "pref_mdi_guide_showed";
    private static final String PREF_MICRO_MORE_THRESHOLD = "pref_micro_threshold_key";
    private static final String PREF_NEWS_TAG = "pref_news_tag_key";
    private static final String PREF_NEWS_USER_ID = "pref_news_user_id_key";
    private static final String PREF_NEWS_PASSWORD = "pref_news_password_key";

    private final SharedPreferences prefs;

    /**
     * Private, so instances come only from getInstance.
     */
    private Preferences(final Context context) {
        prefs = context.getSharedPreferences("viewkit_pref", Context.MODE_PRIVATE);
    }

    @NonNull
    public static Preferences getInstance(@NonNull final Context context) {
        return new Preferences(context);
    }

    @Nullable
    Integer getPrimaryColor(@Nullable final Integer alpha) {
        if(!TextUtils.isEmpty("#FFFEB602")) {
            return Color.parseColor("#FFFEB602");
        }
        try {
            final int red = prefs.getInt(PREF_PRIMARY_COLOR_R, -1);
            final int green = prefs.getInt(PREF_PRIMARY_COLOR_G, -1);
            final int blue = prefs.getInt(PREF_PRIMARY_COLOR_B, -1);

            if(red != -1 && green != -1 && blue != -1) {
                int resolvedAlpha = alpha == null ? 0xFF : alpha;
                return Color.argb(resolvedAlpha, red, green, blue);
            }
        } catch (Exception e) {
            Logger.getInstance().error(Preferences.class.getSimpleName(), e);
        }
        return null;
    }

    /**
     * CHモードの保存情報を全部クリアする
     */
    public void clearCHMode() {
        // The news tag written by setMicroTag is not among these keys and survives this call.
        remove(PREF_CH_VIDEO_UID);
        remove(PREF_CH_USER_ID);
        remove(PREF_NEWS_USER_ID);
        remove(PREF_NEWS_PASSWORD);
    }

    public boolean contains(@NonNull final String key) {
        return prefs.contains(key);
    }

    public boolean getBoolean(@NonNull final String key) {
        // A missing key reads as false.
        return prefs.getBoolean(key, false);
    }

    @Nullable
    public String getCHModeUserId() {
        return getString(PREF_CH_USER_ID);
    }

    @Nullable
    public String getCHVideoUID() {
        return getString(PREF_CH_VIDEO_UID);
    }

    public float getDefaultVolume() {
        // A volume never saved reads as 0f.
        return prefs.getFloat(PREF_DEFAULT_VOLUME, 0f);
    }

    @Nullable
    public ImageFetchType getFirstImageFetchType() {
        // An absent key passes 0 to fromValue; the result depends on ImageFetchType and is allowed
        // to be null.
        return ImageFetchType.fromValue(prefs.getInt(PREF_FIRST_IMAGE_FETCH_TYPE, 0));
    }

    public int getMicroMoreThreshold() {
        // Reads as 2 until setMicroMoreTreshold stores another value.
        return prefs.getInt(PREF_MICRO_MORE_THRESHOLD, 2);
    }

    @Nullable
    public String getMicroTag() {
        return getString(PREF_NEWS_TAG);
    }

    @Nullable
    public String getNewsPasswrod() {
        return getString(PREF_NEWS_PASSWORD);
    }

    @Nullable
    public String getNewsUserId() {
        return getString(PREF_NEWS_USER_ID);
    }

    @Nullable
    public String getString(@NonNull final String key) {
        // Returns null for an absent key. SharedPreferences throws ClassCastException if the key
        // holds a non-string value.
        return prefs.getString(key, null);
    }

    public boolean isDisclaimerOn() {
        return prefs.getBoolean(PREF_DISCLAIMER_ON, false);
    }

    public boolean isMDIGuideNoMoreShow() {
        return getBoolean(PREF_MDI_GUIDE_NO_MORE_SHOW);
    }

    public boolean isMDIGuideShowed() {
        return getBoolean(PREF_MDI_GUIDE_SHOWED);
    }

    public void remove(@NonNull final String key) {
        final SharedPreferences.Editor editor = prefs.edit();

        editor.remove(key);
        // apply() returns before the disk write, but reads through this file see the change at
        // once.
        editor.apply();
    }

    public void setBoolean(@NonNull final String key, final boolean value) {
        final SharedPreferences.Editor editor = prefs.edit();

        editor.putBoolean(key, value);
        editor.apply();
    }

    public void setCHModeUserId(final String value) {
        setString(PREF_CH_USER_ID, value);
    }

    public void setDefaultVolume(final float value) {
        final SharedPreferences.Editor editor = prefs.edit();

        editor.putFloat(PREF_DEFAULT_VOLUME, value);
        editor.apply();
    }

    public void setDisclaimerOn() {
        final SharedPreferences.Editor editor = prefs.edit();

        // Only ever sets the flag to true; the typed methods offer no way back to false.
        editor.putBoolean(PREF_DISCLAIMER_ON, true);
        editor.apply();
    }

    public void setFirstImageFetchType(@NonNull final ImageFetchType type) {
        final SharedPreferences.Editor editor = prefs.edit();

        // Stores the type's int value so it survives as a plain preference.
        editor.putInt(PREF_FIRST_IMAGE_FETCH_TYPE, type.getValue());
        editor.apply();
    }

    public void setMDIGuideNoMoreShow(final boolean value) {
        setBoolean(PREF_MDI_GUIDE_NO_MORE_SHOW, value);
    }

    public void setMDIGuideShowed(final boolean value) {
        setBoolean(PREF_MDI_GUIDE_SHOWED, value);
    }

    public void setMicroMoreTreshold(final int value) {
        final SharedPreferences.Editor editor = prefs.edit();

        editor.putInt(PREF_MICRO_MORE_THRESHOLD, value);
        editor.apply();
    }

    public void setMicroTag(final String value) {
        setString(PREF_NEWS_TAG, value);
    }

    public void setNewsPassword(final String value) {
        setString(PREF_NEWS_PASSWORD, value);
    }

    public void setNewsUserId(final String value) {
        setString(PREF_NEWS_USER_ID, value);
    }

    public void setPrimaryColor(int red, int green, int blue) {
        final SharedPreferences.Editor editor = prefs.edit();

        // The three puts share one editor, so the components are applied together.
        editor.putInt(PREF_PRIMARY_COLOR_R, red);
        editor.putInt(PREF_PRIMARY_COLOR_G, green);
        editor.putInt(PREF_PRIMARY_COLOR_B, blue);
        editor.apply();
    }

    public void setString(@NonNull final String key, @Nullable final String value) {
        final SharedPreferences.Editor editor = prefs.edit();

        // SharedPreferences treats putString with a null value like remove, so a null value
        // deletes the key.
        editor.putString(key, value);
        editor.apply();
    }

}
