/*
 * Wraps one private SharedPreferences file with typed getters and setters, each write going
 * through a fresh editor with apply so the save to disk happens asynchronously. The generic key
 * methods fall back to 0, false or null for absent keys, and the named helpers build feature
 * flags, display counters and a clamped comic brightness on top of them. Each getInstance call
 * creates a new wrapper, but all wrappers open the same file, so values written through one are
 * read by the others.
 */
package jp.brilatro.fsolutionandroid.publicviewkit.common;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * SharedPreferenceの管理
 */
public class Preferences {
    // brilatro スナックバー表示回数
    private static final String SNACK_BAR = "pref_brilatro_snackbar_showed";
    // brilatro おすすめガイド表示回数
    private static final String RECOMMEND_GUIDE = "pref_brilatro_recommend_guide_showed";
    // brilatro 動画保存済みフラグ
    private static final String VIDEO_SAVED = "pref_brilatro_video_saved";
    // brilatro 漫画保存済みフラグ
    private static final String COMIC_SAVED = "pref_brilatro_comic_saved";
    // brilatro 漫画の輝度
    private static final String COMIC_BRIGHTNESS = "pref_brilatro_comic_brightness";

    private final SharedPreferences preferences;

    private Preferences( Context context ) {
        // The file name is fixed, so every instance shares the same stored values whatever Context
        // is passed in.
        preferences = context.getSharedPreferences( "viewkit_pref", Context.MODE_PRIVATE );
    }

    @NonNull
    public static Preferences getInstance( @NonNull Context context ) {
        return new Preferences( context );
    }

    public void setInt( @NonNull String key, int value ) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt( key, value );
        editor.apply(); //commitと違い待たずに保存
    }

    public int getInt( @NonNull String key ) {
        // getterは0をデフォルトに
        return preferences.getInt( key, 0 );
    }

    public void remove( @NonNull String key ) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove( key );
        editor.apply();
    }

    public void setBoolean( @NonNull String key, boolean value ) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean( key, value );
        editor.apply(); //commitと違い待たずに保存
    }

    public boolean getBoolean( @NonNull String key ) {
        // getterはfalseをデフォルトに
        return preferences.getBoolean( key, false );
    }

    public void setString( @NonNull String key, @Nullable String value ) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString( key, value );
        editor.apply(); //commitと違い待たずに保存
    }

    @Nullable
    public String getString( @NonNull String key ) {
        // getterはnullをデフォルトに
        return preferences.getString( key, null );
    }

    /**
     * Defaults to 1 when nothing has been saved, which is the top of the range that
     * setComicBrightness enforces.
     */
    public float getComicBrightness() {
        return preferences.getFloat(COMIC_BRIGHTNESS, 1f);
    }

    public void setComicBrightness(float brightness) {
        SharedPreferences.Editor editor = preferences.edit();
        // Clamps into 0 to 1 before saving: 1.5 is stored as 1 and -0.2 as 0.
        editor.putFloat(COMIC_BRIGHTNESS, Math.max(0f, Math.min(1f, brightness)));
        editor.apply();
    }

    public void setComicSaved( boolean value ) {
        setBoolean( COMIC_SAVED, value );
    }

    public boolean isComicSaved() {
        return getBoolean( COMIC_SAVED );
    }

    public void setVideoSaved( boolean value ) {
        setBoolean( VIDEO_SAVED, value );
    }

    public boolean isVideoSaved() {
        return getBoolean( VIDEO_SAVED );
    }

    /**
     * スナックバー表示済かどうかを判定
     * @return 表示済みの場合はtrue, 未表示の場合false
     */
    public boolean isSnackBarShowed() {
        // The counter reads as 0 when it has never been written, so this turns true after the
        // first incrementSnackBarShow.
        return getInt( SNACK_BAR ) >= 1;
    }

    /**
     * スナックバーの累計表示回数をincrement
     */
    public void incrementSnackBarShow() {
        // Reads the count, then writes it back plus one: from an absent key (0) the first call
        // stores 1. Because apply updates the in-memory values at once, a getInt right after
        // already sees the new count.
        setInt( SNACK_BAR, getInt( SNACK_BAR ) + 1 );
    }

    /**
     * おすすめガイド表示済かどうかを判定
     * @return ガイド表示済みの場合はtrue, 未表示の場合false
     */
    public boolean isRecommendGuideShowed() {
        return getInt( RECOMMEND_GUIDE ) >= 1;
    }

    /**
     * おすすめガイド表示累計回数をincrement
     */
    public void incrementRcommendGuideShow() {
        // The same read-then-write as the snack bar counter, on its own key.
        setInt( RECOMMEND_GUIDE, getInt( RECOMMEND_GUIDE ) + 1 );
    }
}
