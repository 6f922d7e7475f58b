/*
 * Static helpers that read colors, drawables and values from a Context and recolor drawables, with
 * branches for older SDK levels. The two fill methods recurse through state containers, layer
 * lists and animation frames until they reach a leaf drawable, where a solid fill, a stroke or a
 * SRC_IN color filter is applied. Per-child opacity travels down the recursion in a
 * SparseIntArray. The setPrimaryColor overloads load a drawable if needed, take the color from
 * getPrimaryColor (stored preference first, base resource second) and pass both into the fill
 * methods. The only shared mutable state is the static TypedValue used, under the lock, by the
 * oldest-SDK branch of getDrawable.
 */
package jp.brilatro.fsolutionandroid.viewkit.common;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.AnyRes;
import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.ContextThemeWrapper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import jp.brilatro.fsolutionandroid.viewkit.R;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.save.SaveFlagView;

public class ContextCompat {

    /** 同期の為のロック用オブジェクト **/
    private static final Object lock                           = new Object();
    /** リソース  **/
    private static TypedValue tempValue                        = null;

    /**
     * カラーcolorに不透明度alphaを設定する
     *
     * @param color カラーコード
     * @param alpha 不透明度
     * @return 不透明度を設定したカラーコード
     */
    @ColorInt
    public static int adjustAlpha(@ColorInt int color, int alpha) {
        // Keeps the red, green and blue channels and replaces only the alpha byte, for example
        // 0xFF336699 with alpha 128 gives 0x80336699.
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * ドローエブルのカラーをcolorに設定する
     *
     * @param drawable 設定するドローエブル
     * @param context コンテキスト
     * @param alphas 設定可能なアルファ値
     * @param color カラーコード
     */
    @NonNull
    public static Drawable fillColorInDrawable(@NonNull Drawable drawable, @NonNull Context context, @Nullable SparseIntArray alphas, @ColorInt int color) {

        // ドローエブルの型で場合分け
        if (drawable.getConstantState() != null && (drawable.getConstantState() instanceof DrawableContainer.DrawableContainerState)) { // 状態毎にドローエブルが異なる

            // Any drawable whose constant state is a DrawableContainerState (for example a state
            // list) is handled here before the type checks below, and its children are recolored
            // one by one through recursion.
            DrawableContainer.DrawableContainerState containerState = (DrawableContainer.DrawableContainerState) drawable.getConstantState();

            // Null slots in the children array are skipped and not counted, so key i in alphas
            // means the i-th non-null child, not the array position.
            int i = 0;
            Drawable [] states = containerState.getChildren();
            if (states != null) {
                for (Drawable state : states) {
                    if (state != null) {
                        // alphaがnullじゃない場合はindexのアルファ値に不透明度を設定
                        if (alphas != null) {
                            // When alphas is given, only children whose index is a key are
                            // recolored and the rest are left as they are; the chosen alpha is
                            // repacked under key 0 because the leaf branches read only key 0. For
                            // example alphas {1:128} leaves child 0 alone and sends {0:128} to
                            // child 1.
                            if (alphas.indexOfKey(i) >= 0) {
                                SparseIntArray alpha = new SparseIntArray();
                                alpha.put(0, alphas.get(i, 255));
                                ContextCompat.fillColorInDrawable(state, context, alpha, color);
                            }
                        } else {
                            // Without alphas every child is filled with the color as passed,
                            // including the color's own alpha channel.
                            ContextCompat.fillColorInDrawable(state, context, null, color);
                        }
                        i++;
                    }
                }
            }
        } else if (drawable instanceof LayerDrawable) { // 複数のドローエブルを重ねた場合

            // 複数のドローエブル毎に色を設定
            LayerDrawable layerDrawable = (LayerDrawable)drawable;
            // Layers are visited from the last index down to 0, and the alphas key is the layer
            // index; each layer is changed on its own, so the order does not change the result.
            int num = layerDrawable.getNumberOfLayers();
            int index = num - 1;
            for( ; index >= 0; index--) {

                // alphaがnullじゃない場合はindexのアルファ値に不透明度を設定
                if (alphas != null) {
                    if (alphas.indexOfKey(index) >= 0) {
                        SparseIntArray alpha = new SparseIntArray();
                        alpha.put(0, alphas.get(index, 255));
                        ContextCompat.fillColorInDrawable(layerDrawable.getDrawable(index), context, alpha, color);
                    }
                } else {
                    ContextCompat.fillColorInDrawable(layerDrawable.getDrawable(index), context, null, color);
                }
            }
        } else if (drawable instanceof AnimationDrawable) { // アニメーションのドローエブル

            // アニメーションのフレーム毎に色を設定
            AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
            // Frames are handled like layers: the frame index is the alphas key, and the frames
            // are visited from last to first.
            int num = animationDrawable.getNumberOfFrames();
            int index = num - 1;
            for( ; index >= 0; index--) {

                // alphaがnullじゃない場合はindexのアルファ値に不透明度を設定
                if (alphas != null) {
                    if (alphas.indexOfKey(index) >= 0) {
                        SparseIntArray alpha = new SparseIntArray();
                        alpha.put(0, alphas.get(index, 255));
                        ContextCompat.fillColorInDrawable(animationDrawable.getFrame(index), context, alpha, color);
                    }
                } else {
                    ContextCompat.fillColorInDrawable(animationDrawable.getFrame(index), context, null, color);
                }
            }
        } else if (drawable instanceof GradientDrawable) { // 通常のドローエブル 円・四角など

            // 四角など通常のdrawableに色を設定
            if (alphas != null && alphas.indexOfKey(0) >= 0) {
                // The default 255 is never used because key 0 is known to exist here. A stored
                // negative value means the color is used with its own alpha, for example {0:-1}. A
                // non-null alphas without key 0 leaves this leaf unchanged.
                int alpha = alphas.get(0, 255);
                if (alpha >= 0) {
                    ((GradientDrawable) drawable).setColor(ContextCompat.adjustAlpha(color, alpha));
                } else {
                    ((GradientDrawable) drawable).setColor(color);
                }
            } else if (alphas == null) {
                ((GradientDrawable) drawable).setColor(color);
            }
        } else if (drawable instanceof ColorDrawable) { // 通常のドローエブル 円・四角など

            // 四角など通常のdrawableに色を設定
            if (alphas != null && alphas.indexOfKey(0) >= 0) {
                // Same rule as the GradientDrawable branch: a non-negative value replaces the
                // alpha, a negative one keeps the color's alpha, and a missing key 0 leaves the
                // drawable unchanged.
                int alpha = alphas.get(0, 255);
                if (alpha >= 0) {
                    ((ColorDrawable) drawable).setColor(adjustAlpha(color, alpha));
                } else {
                    ((ColorDrawable) drawable).setColor(color);
                }
            } else if (alphas == null) {
                ((ColorDrawable) drawable).setColor(color);
            }
        } else { // 通常のドローエブル 図形など

            // 通常のdrawableに色を設定
            if (alphas != null && alphas.indexOfKey(0) >= 0) {
                int alpha = alphas.get(0, 255);
                if (alpha >= 0) {
                    // Other leaves, such as bitmaps, get a SRC_IN color filter. It keeps the
                    // drawable's own transparency mask and replaces its pixel colors with the
                    // given color.
                    drawable.setColorFilter(adjustAlpha(color, alpha), PorterDuff.Mode.SRC_IN);
                } else {
                    drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
                }
            } else if (alphas == null) {
                drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            }
        }

        // The drawable passed in is changed in place and returned, so calls can be chained.
        return drawable;
    }

    /**
     * ドローエブルの線をcolorに設定する
     *
     * @param drawable 設定するドローエブル
     * @param context コンテキスト
     * @param width 線の幅(dpではなくpx)
     * @param alphas 設定可能なアルファ値
     * @param color カラーコード
     */
    @NonNull
    public static Drawable fillStrokeInDrawable(@NonNull Drawable drawable, @NonNull Context context, int width, @Nullable SparseIntArray alphas, int color) {

        // ドローエブルの型で場合分け
        if (drawable.getConstantState() != null && (drawable.getConstantState() instanceof DrawableContainer.DrawableContainerState)) { // 状態毎にドローエブルが異なる

            // Walks containers, layers and frames exactly as fillColorInDrawable does, with the
            // same alphas keying, but sets the stroke at the leaves instead of the fill.
            DrawableContainer.DrawableContainerState containerState = (DrawableContainer.DrawableContainerState) drawable.getConstantState();

            // As in the fill method, i counts only non-null children.
            int i = 0;
            Drawable [] states = containerState.getChildren();
            if (states != null) {
                for (Drawable state : states) {
                    if (state != null) {
                        // alphaがnullじゃない場合はindexのアルファ値に不透明度を設定
                        if (alphas != null) {
                            if (alphas.indexOfKey(i) >= 0) {
                                SparseIntArray alpha = new SparseIntArray();
                                alpha.put(0, alphas.get(i, 255));
                                ContextCompat.fillStrokeInDrawable(state, context, width, alpha, color);
                            }
                        } else {
                            ContextCompat.fillStrokeInDrawable(state, context, width, null, color);
                        }
                        i++;
                    }
                }
            }
        } else if (drawable instanceof LayerDrawable) { // 複数のドローエブルを重ねた場合

            // 複数のドローエブル毎に色を設定
            LayerDrawable layerDrawable = (LayerDrawable)drawable;
            // The layer index is the alphas key, and the layers are visited from the top down.
            int num = layerDrawable.getNumberOfLayers();
            int index = num - 1;
            for( ; index >= 0; index--) {

                // alphaがnullじゃない場合はindexのアルファ値に不透明度を設定
                if (alphas != null) {
                    if (alphas.indexOfKey(index) >= 0) {
                        SparseIntArray alpha = new SparseIntArray();
                        alpha.put(0, alphas.get(index, 255));
                        ContextCompat.fillStrokeInDrawable(layerDrawable.getDrawable(index), context, width, alpha, color);
                    }
                } else {
                    ContextCompat.fillStrokeInDrawable(layerDrawable.getDrawable(index), context, width, null, color);
                }
            }
        } else if (drawable instanceof AnimationDrawable) { // アニメーションのドローエブル

            // アニメーションのフレーム毎に色を設定
            AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
            // The frame index is the alphas key, as for layers.
            int num = animationDrawable.getNumberOfFrames();
            int index = num - 1;
            for( ; index >= 0; index--) {

                // alphaがnullじゃない場合はindexのアルファ値に不透明度を設定
                if (alphas != null) {
                    if (alphas.indexOfKey(index) >= 0) {
                        SparseIntArray alpha = new SparseIntArray();
                        alpha.put(0, alphas.get(index, 255));
                        ContextCompat.fillStrokeInDrawable(animationDrawable.getFrame(index), context, width, alpha, color);
                    }
                } else {
                    ContextCompat.fillStrokeInDrawable(animationDrawable.getFrame(index), context, width, null, color);
                }
            }
        } else if (drawable instanceof GradientDrawable) { // 通常のドローエブル 円・四角など

            // 四角など通常のdrawableに色を設定
            if (alphas != null && alphas.indexOfKey(0) >= 0) {
                // Width is in pixels and goes straight to setStroke. A negative stored alpha keeps
                // the color's own alpha, and a missing key 0 leaves the stroke unchanged.
                int alpha = alphas.get(0, 255);
                if (alpha >= 0) {
                    ((GradientDrawable) drawable).setStroke(width, ContextCompat.adjustAlpha(color, alpha));
                } else {
                    ((GradientDrawable) drawable).setStroke(width, color);
                }
            } else if (alphas == null) {
                ((GradientDrawable) drawable).setStroke(width, color);
            }
        } else { // 通常のドローエブル 図形など

            // 通常のdrawableに色を設定
            if (alphas != null && alphas.indexOfKey(0) >= 0) {
                // There is no ColorDrawable branch here, so a ColorDrawable and every non-gradient
                // leaf gets a color filter over the whole drawable, not only its outline.
                int alpha = alphas.get(0, 255);
                if (alpha >= 0) {
                    drawable.setColorFilter(adjustAlpha(color, alpha), PorterDuff.Mode.SRC_IN);
                } else {
                    drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
                }
            } else if (alphas == null) {
                drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            }
        }

        return drawable;
    }

    /**
     * コンテキストからアクティビティを取得する
     *
     * @param context コンテキスト
     * @return アクティビティ
     */
    @Nullable
    public static Activity getActivity(@Nullable Context context) {
        // A null context gives null, with no exception.
        if (context == null) {
            return null;
        } else if (context instanceof Activity) {
            // An Activity is itself a ContextWrapper, so this check must come before the
            // unwrapping branch.
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            // Unwraps base contexts recursively until an Activity is found; a chain that ends at a
            // base that is neither an Activity nor a wrapper gives null.
            return getActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    /**
     * コンテキストから色コード取得
     *
     * @param context コンテキスト
     * @param id 色ID
     * @return 指定したIDから色コード
     */
    @ColorInt
    public static int getColor(@NonNull Context context, @ColorRes int id) {
        // From API 23 Context.getColor resolves theme-dependent colors; older levels use the
        // Resources call without a theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.getColor(id);
        } else {
            //noinspection deprecation
            return context.getResources().getColor(id);
        }
    }

    /**
     * attrから色を取得
     *
     * @param context コンテキスト
     * @param id 属性ID
     * @return 属性に設定された色
     */
    @ColorInt
    public static int getColorAttr(@NonNull Context context, @AttrRes int id) {
        // resolveAttribute with resolveRefs true follows references to the final value. If the
        // attribute is not found, the fresh TypedValue stays unchanged and 0 (transparent) is
        // returned.
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(id, typedValue, true);
        return typedValue.data;
    }

    /**
     * コンテキストからDrawable取得
     *
     * @param context コンテキスト
     * @param resid リソースID
     * @return 取得したdrawable
     */
    public final static Drawable getDrawable(@NonNull Context context, @DrawableRes int resid) {
        // From API 21 the theme-aware Context.getDrawable is used, and from API 16 the plain
        // Resources call.
        int sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion >=  Build.VERSION_CODES.LOLLIPOP) {
            return context.getDrawable(resid);
        } else if (sdkVersion >= Build.VERSION_CODES.JELLY_BEAN) {
            //noinspection deprecation
            return context.getResources().getDrawable(resid);
        } else {
            int drawableResource = resid;
            // On the oldest levels the resource is first resolved through references to its final
            // resourceId. The shared tempValue is created lazily and read only under the lock, so
            // concurrent callers cannot overwrite each other's result between getValue and reading
            // resourceId.
            synchronized (lock) {
                if (tempValue == null) {
                    tempValue = new TypedValue();
                }
                context.getResources().getValue(resid, tempValue, true);
                drawableResource = tempValue.resourceId;
            }
            //noinspection deprecation
            return context.getResources().getDrawable(drawableResource);
        }
    }

    /**
     * float型の値を取得する
     *
     * @param context コンテキスト
     * @param resid リソースID
     * @return 値
     */
    public static float getFloatValue(@NonNull Context context, @AnyRes int resid) {
        // Uses its own local TypedValue, which hides the static field, so no lock is needed.
        // getFloat gives a meaningful result only for resources stored as floats.
        TypedValue tempValue = new TypedValue();
        context.getResources().getValue(resid, tempValue, true);
        return tempValue.getFloat();
    }

    /**
     * メイン保存ボタンの背景を取得する
     *
     * @param context コンテキスト
     * @return ボタンの背景
     */
    @Nullable
    public static Drawable getMainButtonBackground(@NonNull Context context) {
        return ContextCompat.getDrawable(context, R.drawable.brilatro___bg_main_save_button_active);
    }

    /**
     * Pulitの保存ボタンアイコンを取得する
     *
     * @param context コンテキスト
     * @param isLightTaste 味覚別テーマ(false: テーマのカラー true: ダークグレー)
     * @return フラグのBitmap
     */
    @NonNull
    public static Bitmap getMainButtonFlag(@NonNull Context context, boolean isLightTaste) {

        // The flag is 12 by 18 dp, converted to pixels and rounded. The light variant uses the
        // text label color and the other uses getPrimaryColor.
        int width = Math.round(ScreenUtil.convertDp2Px(12.0f, context));
        int height = Math.round(ScreenUtil.convertDp2Px(18.0f, context));
        if (isLightTaste) {
            return SaveFlagView.drawFlag(width, height, getColor(context, R.color.brilatro___color_text_label));
        } else {
            return SaveFlagView.drawFlag(width, height, getPrimaryColor(context));
        }
    }

    /**
     * メイン保存ボタン実行時の背景を取得する
     *
     * @param context コンテキスト
     * @return ボタンの背景
     */
    @NonNull
    public static Drawable getMainButtonLoading(@NonNull Context context) {
        return ContextCompat.getDrawable(context, R.drawable.brilatro___bg_main_save_button_loading);
    }

    /**
     * Primaryのカラーを取得する
     *
     * @param context コンテキスト
     * @return PrimaryColor指定がない場合の場合はactiveColor
     */
    @ColorInt
    public static int getPrimaryColor(@NonNull Context context) {
        // A color stored in Preferences takes priority; only when it returns null does the
        // library's base primary color resource apply.
        Integer colorPrimary = Preferences.getInstance(context).getPrimaryColor(null);
        if (colorPrimary != null) {
            return colorPrimary;
        } else {
            return ContextCompat.getColor(context, R.color.brilatro___base_primary);
        }
    }

    /**
     * 保存ボタンの背景を取得する
     *
     * @param context コンテキスト
     * @return ボタンの背景
     */
    @Nullable
    public static Drawable getSaveSmallButtonBackground(@NonNull Context context) {
        return ContextCompat.getDrawable(context, R.drawable.brilatro___bg_save_button_active);
    }

    /**
     * Pulitの保存ボタンアイコンを取得する
     *
     * @param context コンテキスト
     * @param isLightTaste 味覚別テーマ（false: テーマのカラー true: ダークグレー）
     * @return フラグのBitmap
     */
    @NonNull
    public static Bitmap getSaveSmallButtonFlag(@NonNull Context context, boolean isLightTaste) {

        // The same flag drawing as getMainButtonFlag, at a smaller 8 by 12 dp size.
        int width = Math.round(ScreenUtil.convertDp2Px(8.0f, context));
        int height = Math.round(ScreenUtil.convertDp2Px(12.0f, context));
        if (isLightTaste) {
            return SaveFlagView.drawFlag(width, height, getColor(context, R.color.brilatro___color_text_label));
        } else {
            return SaveFlagView.drawFlag(width, height, getPrimaryColor(context));
        }
    }

    /**
     * 任意のテーマを使用しているか判断する
     *
     * @param context コンテキスト
     * @return テーマ使用判定 true:任意のテーマ false:デフォルトテーマ
     */
    public static boolean isWhiteUI(@NonNull Context context) {
        // Reads the public module's default theme id through reflection; if that class or field is
        // absent, the exception is ignored and the id stays 0.
        int publicThemeId = 0;
        try {
            Class<?> cls = Class.forName("jp.brilatro.fsolutionandroid.publicviewkit.R$style");
            Field field = cls.getField("BrilatroTheme_Default_Public");
            publicThemeId = field.getInt(null);
        } catch (Exception ignored) {}

        try {
            int themeResId = 0;
            // Tries three sources in order and stops at the first nonzero id: the AppCompat
            // wrapper's getThemeResId, then the same method on the platform ContextThemeWrapper
            // found by reflection, then the theme declared for the Activity in its manifest entry.
            if (context instanceof ContextThemeWrapper) {
                themeResId = (((ContextThemeWrapper) context).getThemeResId());
            }
            if (themeResId == 0 && context instanceof android.view.ContextThemeWrapper) {
                try {
                    // getMethod finds only public methods; if the lookup or the call fails, the
                    // error is logged and the id stays 0, so the Activity fallback can still run.
                    Method m = context.getClass().getMethod("getThemeResId");
                    themeResId = (Integer) m.invoke(context);
                } catch (Exception e) {
                    Logger.getInstance().error(ContextCompat.class.getSimpleName(), e);
                }
            }
            if (themeResId == 0 && context instanceof Activity) {
                themeResId = context.getPackageManager().getActivityInfo(((Activity) context).getComponentName(), 0).getThemeResource();
            }

            // Any theme other than the two defaults counts as a custom theme. When the public
            // module is absent, publicThemeId is 0, so an unresolved id of 0 also gives false.
            return themeResId != jp.brilatro.fsolutionandroid.viewkit.R.style.BrilatroTheme_Default && themeResId != publicThemeId;
        } catch (PackageManager.NameNotFoundException ex) {
            Logger.getInstance().error(ContextCompat.class.getSimpleName(), ex);
            // If the Activity cannot be found in the package manager, the context is treated as
            // using a custom theme.
            return true;
        }
    }

    /**
     * ビューに背景画像を設定する
     *
     * @param view ビュー
     * @param context コンテキスト
     * @param resid リソースID
     */
    public final static void setDrawable(@NonNull View view, @NonNull Context context, @DrawableRes int resid) {
        // Loads the drawable through this class's version-aware getDrawable and then sets it as
        // the background.
        Drawable drawable = ContextCompat.getDrawable(context, resid);
        setDrawable(view, drawable);
    }

    /**
     * ドローエブルのカラーをcolorに設定
     *
     * @param resid リソースID
     * @param context コンテキスト
     * @param alpha 不透明度
     */
    @NonNull
    public static Drawable setPrimaryColorBg(@DrawableRes int resid, @NonNull Context context, @Nullable SparseIntArray alpha) {
        // Resource overload: loads the drawable, then passes it to the Drawable overload below,
        // which supplies the primary color.
        return ContextCompat.setPrimaryColorBg(ContextCompat.getDrawable(context, resid), context, alpha);
    }

    /**
     * ドローエブルの線をcolorに設定
     *
     * @param resid リソースID
     * @param context コンテキスト
     * @param width 線の幅
     * @param alpha 不透明度
     */
    @NonNull
    public static Drawable setPrimaryColorStroke(@DrawableRes int resid, @NonNull Context context, int width, @Nullable SparseIntArray alpha) {
        // Resource overload for strokes; width is in pixels and goes through unchanged.
        return ContextCompat.setPrimaryColorStroke(ContextCompat.getDrawable(context, resid), context, width, alpha);
    }

    /**
     * ドローエブルのカラーをcolorに設定
     *
     * @param drawable ドローエブル
     * @param context コンテキスト
     * @param alpha 不透明度
     */
    @NonNull
    public static Drawable setPrimaryColorBg(@NonNull Drawable drawable, @NonNull Context context, @Nullable SparseIntArray alpha) {
        // Fills with getPrimaryColor(context), which keeps the stored color's own alpha unless
        // alpha carries values.
        return ContextCompat.fillColorInDrawable(drawable, context, alpha, ContextCompat.getPrimaryColor(context));
    }

    /**
     * ドローエブルの線をcolorに設定
     *
     * @param drawable ドローエブル
     * @param context コンテキスト
     * @param width 線の幅
     * @param alpha 不透明度
     */
    @NonNull
    public static Drawable setPrimaryColorStroke(@NonNull Drawable drawable, @NonNull Context context, int width, @Nullable SparseIntArray alpha) {
        // Strokes with the same primary color lookup; alphas are keyed as described in
        // fillStrokeInDrawable.
        return ContextCompat.fillStrokeInDrawable(drawable, context, width, alpha, ContextCompat.getPrimaryColor(context));
    }

    /**
     * Primaryのカラーを取得する
     *
     * @param context コンテキスト
     * @return PrimaryColor指定がない場合の場合はactiveColor
     */
    @ColorInt
    public static int getPrimaryColor(@NonNull Context context, int alpha) {
        // The alpha is passed to Preferences; on a null result the base primary resource color
        // gets that alpha through adjustAlpha, for example alpha 128 gives 0x80 in the top byte.
        Integer colorPrimary = Preferences.getInstance(context).getPrimaryColor(alpha);
        if (colorPrimary != null) {
            return colorPrimary;
        } else {
            return ContextCompat.adjustAlpha(ContextCompat.getColor(context, R.color.brilatro___base_primary), alpha);
        }
    }

    /**
     * ビューに背景画像を設定する（独自）
     *
     * @param view ビュー
     * @param drawable ドローエブル
     */
    public final static void setDrawable(@NonNull View view, Drawable drawable) {
        // setBackground exists from API 16; older levels use the deprecated setBackgroundDrawable
        // with the same effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(drawable);
        } else {
            //noinspection deprecation
            view.setBackgroundDrawable(drawable);
        }
    }
}
