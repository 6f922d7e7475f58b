/*
 * Provides a reader settings overlay with two panels. The main panel holds a brightness seek bar,
 * font size buttons, background mode and line height toggles, and a row that opens the font list
 * panel. Each user choice goes to one ComicSettingsListener. The host pushes the current state in
 * through setBackgroundMode, setFont and setLineHeightMode, which only change selection visuals
 * and never call the listener. Tapping the overlay slides back from the font panel, or fades the
 * whole view out and reports onSettingsHidden. currentAnimator is shared by the slide and fade
 * animations, so toggleSettings ignores taps while either runs.
 */
package jp.brilatro.fsolutionandroid.publicviewkit.presentation.comic;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.os.Build;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import jp.brilatro.fsolutionandroid.publicviewkit.R;
import jp.brilatro.fsolutionandroid.publicviewkit.common.Preferences;
import jp.brilatro.fsolutionandroid.viewkit.common.ContextCompat;
import jp.brilatro.fsolutionandroid.viewkit.common.Logger;
import jp.brilatro.fsolutionandroid.viewkit.common.ScreenUtil;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.comic.ComicWebView;

/**
 * Every constructor ends in initViews, so all child views and their click handlers exist as soon
 * as construction returns. The listener can be attached later, because each callback site checks
 * it for null at call time.
 */
@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
public class ComicSettingsView extends FrameLayout {

    /**
     * メインのViewのレイアウト
     */
    private ViewGroup mainView;
    /**
     * 輝度調整のSeekBar
     */
    private SeekBar brightnessSeekBar;
    /**
     * フォントの設定（文字サイズなど）Viewのルート要素
     */
    private ViewGroup fontSettingsView;
    /**
     * フォントの小さなボタン
     */
    private ImageButton fontSmallButton;
    /**
     * フォントの大きなボタン
     */
    private ImageButton fontBigButton;
    /**
     * フォントを変更するViewにつながるViewGroup
     */
    private ViewGroup changeFontView;
    /**
     * 現在のフォントを表示するTextView
     */
    private TextView currentFontText;
    /**
     * ノーマルモードボタン
     */
    private ImageButton backgroundNormalButton;
    /**
     * フォーレモードボタン
     */
    private ImageButton backgroundForelButton;
    /**
     * ナイトモードボタン
     */
    private ImageButton backgroundNightButton;
    /**
     * 行間が狭いモードボタン
     */
    private ImageButton lineHeightSmallButton;
    /**
     * 行間が標準のボタン
     */
    private ImageButton lineHeightNormalButton;
    /**
     * 行間が広いモードのボタン
     */
    private ImageButton lineHeightBigButton;
    /**
     * フォント設定一覧のViewのレイアウト
     */
    private ViewGroup fontMainView;
    /**
     * 戻るボタン
     */
    private ImageButton fontBackButton;
    /**
     * フォント一覧から戻るためのViewのルート要素
     */
    private ViewGroup fontBackView;
    /**
     * フォントの種類1用のレイアウト
     */
    private ViewGroup font1View;
    /**
     * フォントの種類1が選択されたことを表すアイコン用ImageView
     */
    private ImageView font1IconView;
    /**
     * フォントの種類1の名前をテキスト
     */
    private TextView font1TextView;
    /**
     * フォントの種類2用のレイアウト
     */
    private ViewGroup font2View;
    /**
     * フォントの種類2が選択されたことを表すアイコン用ImageView
     */
    private ImageView font2IconView;
    /**
     * フォントの種類2の名前をテキスト
     */
    private TextView font2TextView;

    /**
     * The single receiver for all setting events. While it is null, taps and seek bar moves still
     * update this view's own selection state, but nothing is reported.
     */
    private ComicSettingsListener listener = null;

    /**
     * This is non-null while the fade-out or a slide between the two panels runs. toggleSettings
     * ignores taps until the end or cancel callback clears it.
     */
    private Animator currentAnimator = null;

    public ComicSettingsView(@NonNull Context context) {
        // Chains to the three-argument constructor with no attributes and a default style of 0.
        this(context, null);
    }

    public ComicSettingsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ComicSettingsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Calls initViews itself instead of chaining, so the four-argument style resource reaches
     * FrameLayout.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ComicSettingsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    /**
     * Viewの初期化
     * @param context コンテキスト
     */
    private void initViews(final Context context) {
        // Because a root is passed, the layout is attached under this FrameLayout and the returned
        // view is this overlay itself. The click handler therefore fires for taps that no child
        // control consumes.
        View view = LayoutInflater.from(context).inflate(R.layout.brilatro___view_comic_settings, this);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleSettings();
            }
        });
        mainView = view.findViewById(R.id.brilatro___settings_main_view);
        // On tablets the main panel gets a fixed width from a dimension resource. The cast
        // requires the panel's parent in the layout to be a RelativeLayout, or it throws
        // ClassCastException.
        if (ScreenUtil.isTablet(getContext())) {
            if (ScreenUtil.isTablet(getContext())) {
                // タブレットの場合は横幅を変更
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mainView.getLayoutParams();
                params.width = getResources().getDimensionPixelSize(R.dimen.brilatro___dimen_comic_toolbar_view_tablet_width);
                mainView.setLayoutParams(params);
            }
        }
        ImageButton lineSmallButton = view.findViewById(R.id.brilatro___line_small_button);
        ImageButton lineBigButton = view.findViewById(R.id.brilatro___line_big_button);
        brightnessSeekBar = view.findViewById(R.id.brilatro___line_seekbar);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // 輝度調整SeekBarのつまみの色を変更
            Drawable thumb = brightnessSeekBar.getThumb();
            // The thumb's constant state is cast to DrawableContainerState, so the thumb must be a
            // container drawable such as a state list. Each non-null child is passed to
            // setPrimaryColorBg with the same map from key 1 to white.
            DrawableContainer.DrawableContainerState drawableContainer = (DrawableContainer.DrawableContainerState) thumb.getConstantState();
            Drawable[] drawableChildren = drawableContainer.getChildren();
            SparseIntArray colors = new SparseIntArray();
            colors.put(1, Color.WHITE);
            if (drawableChildren != null) {
                for (Drawable childDrawable : drawableChildren) {
                    if (childDrawable != null) {
                        ContextCompat.setPrimaryColorBg(childDrawable, context, colors);
                    }
                }
            }
        }
        // 輝度調整SeekBarのプログレスバーの色を変更
        SparseIntArray colors = new SparseIntArray();
        colors.put(1, Color.WHITE);
        // The progress drawable gets its stroke width from a dimension resource and reuses the
        // same key-1-to-white map.
        ContextCompat.setPrimaryColorStroke(
                brightnessSeekBar.getProgressDrawable(),
                context,
                getResources().getDimensionPixelSize(R.dimen.brilatro___dimen_comic_settings_seekbar_stroke),
                colors);
        fontSettingsView = view.findViewById(R.id.brilatro___settings_font_view);

        fontSmallButton = view.findViewById(R.id.brilatro___font_small_button);
        fontBigButton = view.findViewById(R.id.brilatro___font_big_button);
        changeFontView = view.findViewById(R.id.brilatro___change_font_view);
        currentFontText = view.findViewById(R.id.brilatro___current_font);
        backgroundNormalButton = view.findViewById(R.id.brilatro___background_normal_mode_button);
        backgroundForelButton = view.findViewById(R.id.brilatro___background_forel_mode_button);
        backgroundNightButton = view.findViewById(R.id.brilatro___background_night_mode_button);
        lineHeightSmallButton = view.findViewById(R.id.brilatro___line_height_small_button);
        lineHeightNormalButton = view.findViewById(R.id.brilatro___line_height_normal_button);
        lineHeightBigButton = view.findViewById(R.id.brilatro___line_height_big_button);
        // The stroke width for the six mode buttons is the rounded result of converting 1 dp to
        // pixels.
        int bgStrokeWidth = Math.round(ScreenUtil.convertDp2Px(1f, context));
        SparseIntArray bgColors = new SparseIntArray();
        bgColors.put(1, Color.WHITE);
        // All six mode buttons get the same stroke width and the colors map built for the seek
        // bar.
        ContextCompat.setPrimaryColorStroke(backgroundNormalButton.getBackground(), context, bgStrokeWidth, colors);
        ContextCompat.setPrimaryColorStroke(backgroundForelButton.getBackground(), context, bgStrokeWidth, colors);
        ContextCompat.setPrimaryColorStroke(backgroundNightButton.getBackground(), context, bgStrokeWidth, colors);
        ContextCompat.setPrimaryColorStroke(lineHeightSmallButton.getBackground(), context, bgStrokeWidth, colors);
        ContextCompat.setPrimaryColorStroke(lineHeightNormalButton.getBackground(), context, bgStrokeWidth, colors);
        ContextCompat.setPrimaryColorStroke(lineHeightBigButton.getBackground(), context, bgStrokeWidth, colors);
        fontMainView = view.findViewById(R.id.brilatro___font_main_view);
        fontBackButton = view.findViewById(R.id.brilatro___font_back_button);
        fontBackView = view.findViewById(R.id.brilatro___font_back_view);
        font1View = view.findViewById(R.id.brilatro___font1_view);
        font1IconView = view.findViewById(R.id.brilatro___font1_icon_view);
        font1TextView = view.findViewById(R.id.brilatro___font1_text_view);
        font2View = view.findViewById(R.id.brilatro___font2_view);
        font2IconView = view.findViewById(R.id.brilatro___font2_icon_view);
        font2TextView = view.findViewById(R.id.brilatro___font2_text_view);

        brightnessSeekBar.setAlpha(1f);
        // The saved brightness is a float that is scaled to the 0..255 range of the bar, floored
        // and clamped below at 0. For example, 0.5 gives floor(127.5) = 127, and onProgressChanged
        // turns that back into 127/255f, about 0.498.
        brightnessSeekBar.setProgress(Math.max(0, (int)Math.floor(255 * Preferences.getInstance(getContext()).getComicBrightness())));
        // The listener is attached after the initial setProgress, so restoring the saved value
        // does not trigger onBrightnessChanged.
        brightnessSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Runs for every progress step during a drag, so the host sees brightness change
                // continuously.
                float brightness = i / 255f;
                // An exception thrown by the host's handler is logged and swallowed, so a failing
                // handler cannot interrupt the drag.
                try {
                    if (listener != null) {
                        listener.onBrightnessChanged(ComicSettingsView.this, brightness);
                    }
                } catch (Exception ex) {
                    Logger.getInstance().error(
                            ComicSettingsView.class.getSimpleName(),
                            ex
                    );
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The value is saved only when the finger lifts, so a drag writes Preferences once
                // rather than on every step.
                Preferences.getInstance(getContext()).setComicBrightness(seekBar.getProgress() / 255f);
            }
        });
        fontSmallButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // This view keeps no font size of its own; each tap only reports a fixed delta
                    // of -3 or +3, and the host applies it.
                    listener.onFontSizeChanged(ComicSettingsView.this, -3);
                }
            }
        });
        fontBigButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onFontSizeChanged(ComicSettingsView.this, +3);
                }
            }
        });


        // Icons and fill colors come from the TextBackgroundMode constants. Each background is
        // mutated before filling, so the fill does not spread to other views that share the
        // drawable's constant state.
        backgroundNormalButton.setImageDrawable(ContextCompat.getDrawable(context, ComicWebView.TextBackgroundMode.White.getIcon()));
        backgroundForelButton.setImageDrawable(ContextCompat.getDrawable(context, ComicWebView.TextBackgroundMode.Forel.getIcon()));
        backgroundNightButton.setImageDrawable(ContextCompat.getDrawable(context, ComicWebView.TextBackgroundMode.Night.getIcon()));
        ContextCompat.setDrawable(backgroundNormalButton, ContextCompat.fillColorInDrawable(
                backgroundNormalButton.getBackground().mutate(),
                context,
                null,
                ComicWebView.TextBackgroundMode.White.getColor()
        ));
        ContextCompat.setDrawable(backgroundForelButton, ContextCompat.fillColorInDrawable(
                backgroundForelButton.getBackground().mutate(),
                context,
                null,
                ComicWebView.TextBackgroundMode.Forel.getColor()
        ));
        ContextCompat.setDrawable(backgroundNightButton, ContextCompat.fillColorInDrawable(
                backgroundNightButton.getBackground().mutate(),
                context,
                null,
                ComicWebView.TextBackgroundMode.Night.getColor()
        ));

        // Acts like a radio group: all three buttons are cleared and then the tapped one is
        // selected, so exactly one is selected after a tap. The mode is chosen by comparing the
        // view's identity, and the selection changes even when no listener is set.
        class BackgroundModeClickListener implements OnClickListener {
            @Override
            public void onClick(View view) {
                backgroundNormalButton.setSelected(false);
                backgroundForelButton.setSelected(false);
                backgroundNightButton.setSelected(false);

                view.setSelected(true);
                if (view == backgroundNormalButton) {
                    if (listener != null) {
                        listener.onBackgroundModeChanged(ComicSettingsView.this, ComicWebView.TextBackgroundMode.White);
                    }
                } else if (view == backgroundForelButton) {
                    if (listener != null) {
                        listener.onBackgroundModeChanged(ComicSettingsView.this, ComicWebView.TextBackgroundMode.Forel);
                    }
                } else if (view == backgroundNightButton) {
                    if (listener != null) {
                        listener.onBackgroundModeChanged(ComicSettingsView.this, ComicWebView.TextBackgroundMode.Night);
                    }
                }
            }
        }
        BackgroundModeClickListener backgroundModeClickListener = new BackgroundModeClickListener();
        backgroundNormalButton.setOnClickListener(backgroundModeClickListener);
        backgroundForelButton.setOnClickListener(backgroundModeClickListener);
        backgroundNightButton.setOnClickListener(backgroundModeClickListener);

        // Uses the same clear-then-select pattern as the background buttons, mapping each line
        // height button to its TextLineHeight constant.
        class LineHeightClickListener implements OnClickListener {

            @Override
            public void onClick(View view) {
                lineHeightSmallButton.setSelected(false);
                lineHeightNormalButton.setSelected(false);
                lineHeightBigButton.setSelected(false);

                view.setSelected(true);
                if (view == lineHeightSmallButton) {
                    if (listener != null) {
                        listener.onLineHeightChanged(ComicSettingsView.this, ComicWebView.TextLineHeight.Small);
                    }
                } else if (view == lineHeightNormalButton) {
                    if (listener != null) {
                        listener.onLineHeightChanged(ComicSettingsView.this, ComicWebView.TextLineHeight.Normal);
                    }
                } else if (view == lineHeightBigButton) {
                    if (listener != null) {
                        listener.onLineHeightChanged(ComicSettingsView.this, ComicWebView.TextLineHeight.Big);
                    }
                }
            }
        }
        LineHeightClickListener lineHeightClickListener = new LineHeightClickListener();
        // The icons come from the TextLineHeight constants, so the buttons always match the values
        // reported to the listener.
        lineHeightSmallButton.setImageDrawable(ContextCompat.getDrawable(context, ComicWebView.TextLineHeight.Small.getIcon()));
        lineHeightNormalButton.setImageDrawable(ContextCompat.getDrawable(context, ComicWebView.TextLineHeight.Normal.getIcon()));
        lineHeightBigButton.setImageDrawable(ContextCompat.getDrawable(context, ComicWebView.TextLineHeight.Big.getIcon()));
        lineHeightSmallButton.setOnClickListener(lineHeightClickListener);
        lineHeightNormalButton.setOnClickListener(lineHeightClickListener);
        lineHeightBigButton.setOnClickListener(lineHeightClickListener);

        // The row labels come from the same TextFontType text that setFont writes into
        // currentFontText.
        font1TextView.setText(ComicWebView.TextFontType.Hiragino.getText());
        font2TextView.setText(ComicWebView.TextFontType.Hiramin.getText());
        // Unlike the mode buttons, a font tap first updates the checkmarks and the current font
        // label through setFont, then notifies the listener. It stays on the font panel until the
        // back view or back button is tapped.
        class FontTypeClickListener implements OnClickListener {

            @Override
            public void onClick(View view) {
                if (view == font1View) {
                    setFont(ComicWebView.TextFontType.Hiragino);
                    if (listener != null) {
                        listener.onFontTypeChanged(
                                ComicSettingsView.this,
                                ComicWebView.TextFontType.Hiragino
                        );
                    }
                } else if (view == font2View) {
                    setFont(ComicWebView.TextFontType.Hiramin);
                    if (listener != null) {
                        listener.onFontTypeChanged(
                                ComicSettingsView.this,
                                ComicWebView.TextFontType.Hiramin
                        );
                    }
                }
            }
        }
        FontTypeClickListener fontTypeClickListener = new FontTypeClickListener();
        font1View.setOnClickListener(fontTypeClickListener);
        font2View.setOnClickListener(fontTypeClickListener);

        // The current font row slides to the font panel. The back view and the back button both
        // slide back.
        changeFontView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showFontPanel();
            }
        });
        fontBackView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showMainPanel();
            }
        });
        fontBackButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showMainPanel();
            }
        });
    }

    /**
     * Slides the main panel in from its own width off the left edge to a horizontally centred x.
     * At the same time the font panel slides from 0 out to the screen width, over 300 ms. For
     * example, a 1080 px screen and a 720 px panel give x = 180. The main panel is made visible
     * first because showFontPanel left it INVISIBLE.
     */
    private void showMainPanel() {
        mainView.setVisibility(VISIBLE);
        final int mainViewX = (ScreenUtil.getScreenWidth()-mainView.getWidth())/2;

        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(mainView, "x", -mainView.getWidth(), mainViewX),
                ObjectAnimator.ofFloat(fontMainView, "x", 0, ScreenUtil.getScreenWidth())
        );
        set.setDuration(300);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The font panel is hidden at the end or on cancel. toggleSettings reads this
                // visibility to decide between sliding back and fading out.
                fontMainView.setVisibility(GONE);
                currentAnimator = null;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                fontMainView.setVisibility(GONE);
                currentAnimator = null;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // Stored before start so that a tap arriving mid-slide is ignored by toggleSettings. The
        // end and cancel callbacks clear it.
        currentAnimator = set;
        set.start();

    }

    /**
     * Runs the reverse slide. The main panel moves from its centred x to minus its width, and the
     * font panel moves in from the screen width to 0, over 300 ms. Both x values depend on
     * getWidth, so they are only meaningful once the panels have been laid out.
     */
    private void showFontPanel() {
        fontMainView.setVisibility(VISIBLE);
        AnimatorSet set = new AnimatorSet();
        final int mainViewX = (ScreenUtil.getScreenWidth()-mainView.getWidth())/2;
        set.playTogether(
                ObjectAnimator.ofFloat(mainView, "x", mainViewX, -mainView.getWidth()),
                ObjectAnimator.ofFloat(fontMainView, "x", ScreenUtil.getScreenWidth(), 0)
        );
        set.setDuration(300);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // At the end, the main panel becomes INVISIBLE rather than GONE, so it keeps its
                // place in the layout while off screen.
                mainView.setVisibility(INVISIBLE);
                currentAnimator = null;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                mainView.setVisibility(INVISIBLE);
                currentAnimator = null;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        currentAnimator = set;
        set.start();
    }

    /**
     * Ignores the call while any slide or fade is running. With the font panel showing, a tap
     * slides back to the main panel instead of closing. Otherwise the whole overlay fades from
     * alpha 1 to 0 over 300 ms. The view is left at alpha 0 with its visibility unchanged, and
     * onSettingsHidden fires whether the fade ends or is cancelled.
     */
    void toggleSettings() {
        if (currentAnimator != null) {
            return;
        }
        if (fontMainView.getVisibility() == VISIBLE) {
            showMainPanel();
        } else {
            currentAnimator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f)
                    .setDuration(300);
            currentAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (listener != null) {
                        listener.onSettingsHidden(ComicSettingsView.this);
                    }
                    currentAnimator = null;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    if (listener != null) {
                        listener.onSettingsHidden(ComicSettingsView.this);
                    }
                    currentAnimator = null;
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            currentAnimator.start();
        }
    }

    /**
     * Only reveals the font settings section. Nothing in this class hides it again, so its
     * starting visibility comes from the layout.
     */
    void showFontContainer() {
        fontSettingsView.setVisibility(VISIBLE);
    }

    /**
     * Marks the button whose mode equals the argument and clears the other two, without notifying
     * the listener. A null mode leaves none selected.
     */
    void setBackgroundMode(ComicWebView.TextBackgroundMode mode) {
        backgroundNormalButton.setSelected(mode == ComicWebView.TextBackgroundMode.White);
        backgroundForelButton.setSelected(mode == ComicWebView.TextBackgroundMode.Forel);
        backgroundNightButton.setSelected(mode == ComicWebView.TextBackgroundMode.Night);
    }

    /**
     * Shows the font's label and the checkmark on the matching row without notifying the listener.
     * fontType must be non-null, because getText is called on it.
     */
    void setFont(ComicWebView.TextFontType fontType) {
        currentFontText.setText(fontType.getText());
        font1IconView.setVisibility(fontType == ComicWebView.TextFontType.Hiragino ? VISIBLE : INVISIBLE);
        font2IconView.setVisibility(fontType == ComicWebView.TextFontType.Hiramin ? VISIBLE : INVISIBLE);
    }

    /**
     * Marks the matching line height button and clears the others, without notifying the listener.
     * A null value clears all three.
     */
    void setLineHeightMode(ComicWebView.TextLineHeight lineHeight) {
        lineHeightSmallButton.setSelected(lineHeight == ComicWebView.TextLineHeight.Small);
        lineHeightNormalButton.setSelected(lineHeight == ComicWebView.TextLineHeight.Normal);
        lineHeightBigButton.setSelected(lineHeight == ComicWebView.TextLineHeight.Big);
    }

    /**
     * Replaces any earlier listener. Passing null stops all reporting.
     */
    public void setListener(ComicSettingsListener listener) {
        this.listener = listener;
    }

    /**
     * Receives events from taps, seek bar changes and animation callbacks on this view. Selection
     * state is already updated when the mode callbacks arrive.
     */
    interface ComicSettingsListener {
        /**
         * マンガの輝度が変更されたイベントを処理する
         * @param view ComicSettingsView
         * @param brightness 輝度
         */
        void onBrightnessChanged(ComicSettingsView view, float brightness);
        /**
         * 文字サイズの変更イベントを処理する
         * @param view ComicSettingsView
         * @param delta 差分
         */
        void onFontSizeChanged(ComicSettingsView view, int delta);

        /**
         * Called after the tapped background button has become the only selected one.
         */
        void onBackgroundModeChanged(ComicSettingsView view, ComicWebView.TextBackgroundMode mode);

        void onFontTypeChanged(ComicSettingsView view, ComicWebView.TextFontType fontType);

        void onLineHeightChanged(ComicSettingsView view, ComicWebView.TextLineHeight mode);

        /**
         * Fires only from the fade started by toggleSettings, once it ends or is cancelled. The
         * overlay is then fully transparent.
         */
        void onSettingsHidden(ComicSettingsView view);
    }
}
