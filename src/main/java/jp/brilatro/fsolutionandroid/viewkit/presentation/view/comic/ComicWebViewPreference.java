/*
 * Reads and writes ComicWebView's text display settings through Preferences under fixed string
 * keys. Enum settings are saved by name() and read back by matching against values(), so a missing
 * or unknown name falls back to White, Hiragino, Normal or Pink. Font size is stored as decimal
 * text with a default of 18. A downloaded web font path is also kept, and it is dropped once its
 * file no longer exists.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.view.comic;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

import jp.brilatro.fsolutionandroid.viewkit.common.Preferences;

/**
 * ComicWebView 用設定
 *
 */
public class ComicWebViewPreference {

    @NonNull
    public static ComicWebView.TextBackgroundMode getDefaultBackgroundMode(@NonNull Context context) {
        // This key must match saveBackgroundMode's key. Renaming an enum constant makes values
        // saved earlier fall back to the default.
        String backgroundMode = Preferences.getInstance(context).getString("brilatro___comic_text_background");
        if (backgroundMode != null) {
            for (ComicWebView.TextBackgroundMode mode : ComicWebView.TextBackgroundMode.values()) {
                if (mode.name().equals(backgroundMode)) {
                    return mode;
                }
            }
        }
        return ComicWebView.TextBackgroundMode.White;
    }

    @NonNull
    public static ComicWebView.TextFontType getDefaultFontType(@NonNull Context context) {
        String fontType = Preferences.getInstance(context).getString("brilatro___comic_text_fonttype");
        if (fontType != null) {
            for (ComicWebView.TextFontType type : ComicWebView.TextFontType.values()) {
                if (type.name().equals(fontType)) {
                    return type;
                }
            }
        }
        return ComicWebView.TextFontType.Hiragino;
    }

    @NonNull
    public static ComicWebView.TextLineHeight getDefaultLineHeightMode(@NonNull Context context) {
        String lineheight = Preferences.getInstance(context).getString("brilatro___comic_text_lineheight");
        if (lineheight != null) {
            for (ComicWebView.TextLineHeight mode : ComicWebView.TextLineHeight.values()) {
                if (mode.name().equals(lineheight)) {
                    return mode;
                }
            }
        }
        return ComicWebView.TextLineHeight.Normal;
    }

    @NonNull
    public static ComicWebView.TextHighlightColor getDefaultTextHighlightMode(@NonNull Context context) {
        String highlightColor = Preferences.getInstance(context).getString("brilatro___comic_text_highlight");
        if (highlightColor != null) {
            for (ComicWebView.TextHighlightColor color : ComicWebView.TextHighlightColor.values()) {
                if (color.name().equals(highlightColor)) {
                    return color;
                }
            }
        }
        return ComicWebView.TextHighlightColor.Pink;
    }

    public static int getDefaultFontSize(@NonNull Context context) {
        String fontSizeString = Preferences.getInstance(context).getString("brilatro___comic_text_fontsize");
        // 18 is used when nothing is stored or parsing fails, for example "18px" gives 18. "-5"
        // parses to -5 because no range is checked.
        int fontSize = 18;
        if (fontSizeString != null) {
            try {
                fontSize = Integer.parseInt(fontSizeString, 10);
            } catch (Exception ignored) {
            }
        }
        return fontSize;
    }

    public static void saveBackgroundMode(
            @NonNull Context context, @NonNull ComicWebView.TextBackgroundMode backgroundModeMap) {
        // name() gives the exact string that getDefaultBackgroundMode compares against.
        Preferences.getInstance(context).setString("brilatro___comic_text_background", backgroundModeMap.name());
    }

    public static void saveFontType(@NonNull Context context, @NonNull ComicWebView.TextFontType fontTypeMap) {
        Preferences.getInstance(context).setString("brilatro___comic_text_fonttype", fontTypeMap.name());
    }

    public static void saveLineHeightMode(@NonNull Context context, @NonNull ComicWebView.TextLineHeight lineHeightMap) {
        Preferences.getInstance(context).setString("brilatro___comic_text_lineheight", lineHeightMap.name());
    }

    public static void saveTextHighlightMode(@NonNull Context context, @NonNull ComicWebView.TextHighlightColor textHighlightColorMap) {
        Preferences.getInstance(context).setString("brilatro___comic_text_highlight", textHighlightColorMap.name());
    }

    public static void saveFontSize(@NonNull Context context, int fontSize) {
        // Saved as text so getDefaultFontSize can parse it back with parseInt.
        Preferences.getInstance(context).setString("brilatro___comic_text_fontsize", String.valueOf(fontSize));
    }

    @Nullable
    public static Uri getWebFontUri(@NonNull Context context) {
        // The stored value is a plain file path. It is first checked with File and then passed to
        // Uri.parse as-is, so a path without a scheme yields a Uri with no scheme.
        String fontPath = Preferences.getInstance(context).getString("brilatro___comic_text_webfont");
        if (fontPath != null) {
            File fontFile = new File(fontPath);
            if (fontFile.exists()) {
                return Uri.parse(fontPath);
            } else {
                // ファイルが存在しないのでプレファレンスからはもう削除しておく
                Preferences.getInstance(context).remove("brilatro___comic_text_webfont");
            }
        }
        return null;
    }

    /**
     * Stores the path as given; existence is checked only later, in getWebFontUri.
     */
    public static void setWebFontDownload(@NonNull Context context, String fontPath) {
        Preferences.getInstance(context).setString("brilatro___comic_text_webfont", fontPath);
    }
}
