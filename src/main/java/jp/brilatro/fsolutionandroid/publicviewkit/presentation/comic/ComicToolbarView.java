/*
 * Builds the reading toolbar for a comic viewer: it inflates its layout, forwards taps on the
 * package image, title and menu buttons to an OnClickListener, and drives a page seek bar with a
 * floating page-number bubble and up to three small history marks. Callers work in logical pages.
 * When isRtl is true, each page is mapped to the seek bar position max minus page on the way in
 * and mapped back on the way out. Drag events go to a ProgressChangeListener, whose
 * getRemovalRange decides which history marks refreshHistoryMarks removes. Marks and the bubble
 * are placed from the indicator's x and width plus the dp offsets chosen in initView, so setMax
 * should be called before marks are added.
 */
package jp.brilatro.fsolutionandroid.publicviewkit.presentation.comic;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Pair;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import jp.brilatro.fsolutionandroid.publicviewkit.R;
import jp.brilatro.fsolutionandroid.viewkit.common.ContextCompat;
import jp.brilatro.fsolutionandroid.viewkit.common.ImageLoader;
import jp.brilatro.fsolutionandroid.viewkit.common.ScreenUtil;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.common.BrilatroPackageImageView;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.common.UnClickableSeekBar;

/**
 * Touches that no child consumes stop at the toolbar root. The page bubble is added to that root,
 * positioned by margins, and is visible only while the user drags.
 */
public class ComicToolbarView extends RelativeLayout {

    /**
     * Places a mark at a raw seek bar position. For example, with density 1, indicator x 100,
     * start offset 20, width 300, end inset 36, location 5 and max 10, the left margin is
     * round(100 + 20 + 264 * 5 / 10 - 3.5) = 249.
     */
    void addHistoryMark(int location) {
        // Drops marks matching the removal range first, so the cap below counts only marks that
        // stay.
        refreshHistoryMarks();

        // 3個より多く表示しない
        if (historyViews.size() >= 3) {
            // Index 0 is the oldest mark because new marks are appended, so removing it before
            // adding keeps at most three.
            View view = historyViews.remove(0);
            pageHistoryContainer.removeView(view);
        }

        // 丸を追加

        View view = new View(getContext());
        ContextCompat.setDrawable(
                view,
                ContextCompat.setPrimaryColorBg(R.drawable.brilatro___bg_comic_seekbar_history, getContext(), null)
        );

        // Each mark is a 7dp square, and its left margin is shifted by half of that so it is
        // centred on the position.
        int length = Math.round(ScreenUtil.convertDp2Px(7, getContext()));
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(length, length);
        layoutParams.topMargin = Math.round(ScreenUtil.convertDp2Px(12.5f, getContext()));
        layoutParams.leftMargin = Math.round(pageIndicator.getX() + historyStartOffset + (pageIndicator.getWidth() - historyEndInset) * location / pageIndicator.getMax() - length / 2.0f);
        pageHistoryContainer.addView(view, layoutParams);
        // The tag keeps the raw seek bar position, not the logical page; refreshHistoryMarks
        // compares it with the removal range and onLayout uses it to reposition the mark.
        view.setTag(location);
        historyViews.add(view);
    }

    /**
     * The selected action is stored as the save button's tag and is reported with every save
     * click.
     */
    public enum SaveButtonAction {
        ContentsSave,
        PlayGuide,
    }

    /**
     * The first three methods receive logical pages, RTL-mapped, with the seek bar max.
     * getRemovalRange returns raw seek bar positions whose marks are removed, or null to remove
     * none.
     */
    interface ProgressChangeListener {
        void onProgressChanged(int progress, int max);
        void onStartTrackingProgress(int progress, int max);
        void onStopTrackingProgress(int progress, int max);
        @Nullable
        Pair<Integer, Integer> getRemovalRange();
    }

    /**
     * The light and font buttons both report settingButtonClicked.
     */
    public interface OnClickListener {
        void packageImageClicked(@NonNull ComicToolbarView view);
        void bookmarkButtonClicked(@NonNull ComicToolbarView view);
        void settingButtonClicked(@NonNull ComicToolbarView view);
        void tocButtonClicked(@NonNull ComicToolbarView view);
        void detailButtonClicked(@NonNull ComicToolbarView view);

        void saveButtonClicked(@NonNull ComicToolbarView view, @NonNull SaveButtonAction action);
    }

    private TextView totalPageText;
    private TextView currentPageText;

    private ViewGroup rootWrapper;
    private ViewGroup contentInfoWrapper;
    private ViewGroup titleContainer;
    private ViewGroup pageHistoryContainer;

    /**
     * Its max is the page count minus one, and its progress is the raw position, reversed from the
     * logical page in RTL mode.
     */
    private UnClickableSeekBar pageIndicator;

    private PageBubbleView pageBubble;

    private ViewGroup rootView;
    TextView titleText;
    TextView sampleInfoText;
    BrilatroPackageImageView packageImage;
    ImageButton saveButton;

    private Button lightButton;
    private Button fontButton;
    private Button bookmarkButton;
    private Button bookListButton;

    private OnClickListener clickListener;
    private ProgressChangeListener progressChangeListener;

    /**
     * Set from the image loader callback in setThumbnailImage, and null until then or if loading
     * yields no bitmap.
     */
    Bitmap thumbnail = null;

    /**
     * The view the save preview animates from, and what it shows: the loaded thumbnail, or null
     * until it has loaded.
     */
    View thumbnailView;
    Object thumbnailSource = null;

    /**
     * Oldest first, holding at most three after addHistoryMark; each view's tag is an Integer seek
     * position.
     */
    private List<View> historyViews = new ArrayList<View>();

    private boolean isRtl = false;

    /**
     * Pixel values picked in initView by API level. The history pair positions the marks, and the
     * seekBar pair positions the page bubble.
     */
    private float historyStartOffset = 0;
    private float historyEndInset = 0;
    private float seekBarStartOffset = 0;
    private float seekBarEndInset = 0;

    /**
     * Every constructor ends in initView, so all child fields are set once construction returns.
     */
    public ComicToolbarView(Context context) {
        this(context, null);
    }

    public ComicToolbarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ComicToolbarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The four-argument RelativeLayout constructor exists only from API 21.
     */
    @TargetApi(21)
    public ComicToolbarView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Order matters here: child views are looked up before listeners and sizes are set, and the
     * page bubble is attached to the root only after the offsets it relies on are known.
     */
    private void initView(final Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.brilatro___view_comic_toolbar, this, true);
        rootWrapper = (ViewGroup) view.findViewById(R.id.brilatro___root_wrapper);
        rootView = (ViewGroup) view.findViewById(R.id.brilatro___root);

        contentInfoWrapper = (ViewGroup) view.findViewById(R.id.brilatro___content_info_wrapper);
        titleText = (TextView) view.findViewById(R.id.brilatro___title_text);
        sampleInfoText = (TextView) view.findViewById(R.id.brilatro____page_sample_info);
        totalPageText = (TextView) view.findViewById(R.id.brilatro____page_total_text);
        currentPageText = (TextView) view.findViewById(R.id.brilatro____page_current_text);

        packageImage = (BrilatroPackageImageView) view.findViewById(R.id.brilatro___comic_package_image);
        // The package image is the default thumbnail view.
        thumbnailView = packageImage;

        titleContainer = (ViewGroup) view.findViewById(R.id.brilatro___title_container);

        saveButton = (ImageButton) view.findViewById(R.id.brilatro___comic_save_button);
        pageIndicator = (UnClickableSeekBar) view.findViewById(R.id.brilatro___comic_page_indicator);
        lightButton = (Button) view.findViewById(R.id.brilatro___btn_light);
        fontButton = (Button) view.findViewById(R.id.brilatro___btn_font);
        bookmarkButton = (Button) view.findViewById(R.id.brilatro___btn_dog_ear);
        bookListButton = (Button) view.findViewById(R.id.brilatro___btn_book_list);

        // Large system font scales shrink the page texts so they fit: 1.7 and above uses 6sp, 1.5
        // up to 1.7 uses 9sp, and below 1.5 keeps the layout sizes. For example, a scale of 1.6
        // gives 9sp.
        float fontScale = getContext().getResources().getConfiguration().fontScale;
        if (fontScale >= 1.7f) {
            sampleInfoText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 6);
            totalPageText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 6);
            currentPageText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 6);
        } else if (fontScale >= 1.5f) {
            sampleInfoText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
            totalPageText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
            currentPageText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        }

        rootView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Intercept touch
                return true;
            }
        });

        // On tablets the toolbar gets a fixed width from resources instead of its layout width.
        if (ScreenUtil.isTablet(getContext())) {
            LayoutParams params = (LayoutParams) rootView.getLayoutParams();
            params.width = getResources().getDimensionPixelSize(R.dimen.brilatro___dimen_comic_toolbar_view_tablet_width);
            rootView.setLayoutParams(params);
        }

        packageImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.packageImageClicked(ComicToolbarView.this);
                        }
                    }
                }
        );

        bookmarkButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.bookmarkButtonClicked(ComicToolbarView.this);
                        }
                    }
                }
        );
        lightButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.settingButtonClicked(ComicToolbarView.this);
                        }
                    }

                });
        fontButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.settingButtonClicked(ComicToolbarView.this);
                }
            }
        });
        bookListButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.tocButtonClicked(ComicToolbarView.this);
                        }
                    }
                }
        );

        titleContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.detailButtonClicked(ComicToolbarView.this);
                        }
                    }
                }
        );

        // Defaulting the tag means a click before setSaveButtonAction still reports ContentsSave.
        saveButton.setTag(SaveButtonAction.ContentsSave);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                if (clickListener != null) {
                    // The action is read from the tag at click time, so later setSaveButtonAction
                    // calls change what is reported.
                    clickListener.saveButtonClicked(ComicToolbarView.this, (SaveButtonAction) saveButton.getTag());
                }
            }
        });

        // Until setSaveButtonAction runs, the button shows only the loading background, with no
        // image.
        saveButton.setImageDrawable(null);
        ContextCompat.setDrawable(
                saveButton,
                ContextCompat.getMainButtonLoading(getContext())
        );

        // The thumb's constant state must be a DrawableContainerState, as with a state list, for
        // this cast to succeed. Each child drawable is tinted through setPrimaryColorBg with a
        // colour map that maps key 1 to white.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            DrawableContainer.DrawableContainerState dcs = (DrawableContainer.DrawableContainerState) pageIndicator.getThumb().getConstantState();
            Drawable[] drawables = dcs.getChildren();
            SparseIntArray colors = new SparseIntArray(1);
            colors.put(1, Color.WHITE);
            if (drawables != null) {
                for (Drawable drawable : drawables) {
                    if (drawable != null) {
                        ContextCompat.setPrimaryColorBg(drawable, context, colors);
                    }
                }
            }
        }

        // Before Lollipop the history row gets a 14dp right margin and no left margin, the history
        // offsets are zero, and the bubble is shifted by the medium spacing minus 2dp. From
        // Lollipop on, fixed dp offsets are used instead.
        pageHistoryContainer = (ViewGroup) view.findViewById(R.id.brilatro___comic_page_history);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            int baseMargin = getResources().getDimensionPixelSize(R.dimen.brilatro___space_medium);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)pageHistoryContainer.getLayoutParams();
            layoutParams.rightMargin = (int) ScreenUtil.convertDp2Px(14, getContext());
            layoutParams.leftMargin = 0;
            pageHistoryContainer.setLayoutParams(layoutParams);

            historyEndInset = 0;
            historyStartOffset = 0;
            seekBarStartOffset = baseMargin - ScreenUtil.convertDp2Px(2, getContext());;
            seekBarEndInset = 0;
        } else {
            historyEndInset = ScreenUtil.convertDp2Px(36, getContext());
            historyStartOffset = ScreenUtil.convertDp2Px(20, getContext());
            seekBarStartOffset = ScreenUtil.convertDp2Px(15, getContext());
            seekBarEndInset = ScreenUtil.convertDp2Px(32, getContext());
        }

        // The bubble starts invisible so it appears only while the user drags.
        pageBubble = new PageBubbleView(context);
        pageBubble.setVisibility(View.INVISIBLE);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        ((ViewGroup) view.findViewById(R.id.brilatro___root)).addView(pageBubble, params);

        // The indicator starts at 0 of 0 until setMax supplies the page count.
        pageIndicator.setMax(0);
        pageIndicator.setProgress(0);
        pageIndicator.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // The raw position when the last drag started or stopped, and -1 before any drag, so a
            // stop can tell whether the thumb moved.
            private int lastProgress = -1;
            @Override
            public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {

                // The text, listener and bubble react only to user drags with a listener set.
                // Programmatic changes reach only the history refresh below.
                if (progressChangeListener != null && fromUser) {
                    // Mapping example: with max 9 and raw progress 2 in RTL mode, the logical page
                    // is 7, shown as 8.
                    setProgressText(isRtl ? (seekBar.getMax() - progress) : progress);
                    progressChangeListener.onProgressChanged(isRtl ? (seekBar.getMax() - progress) : progress, seekBar.getMax());

                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ComicToolbarView.this.pageBubble.getLayoutParams();

                    // progressの現在値に応じてページ番号の吹き出しを移動
                    int offsetX = Math.round(
                            seekBar.getX()
                                    + ScreenUtil.convertDp2Px(52, getContext())
                                    + seekBarStartOffset
                                    + (seekBar.getWidth() - seekBarEndInset) * progress / seekBar.getMax()
                                    - ComicToolbarView.this.pageBubble.getWidth() / 2.0f
                    );
                    // The bubble is centred over the thumb and clamped at the left edge. With
                    // density 1, seek bar x 0, start offset 15, width 300, end inset 32, progress
                    // 5, max 10 and bubble width 40, offsetX is 52 + 15 + 134 - 20 = 181.
                    layoutParams.leftMargin = Math.max(0, offsetX);

                    // Seekbar の上に表示されるようにYだけ指定する
                    layoutParams.topMargin = Math.round(((View)seekBar.getParent()).getY() +
                                    ScreenUtil.convertDp2Px(44, getContext()) -
                                    ComicToolbarView.this.pageBubble.getHeight() +
                                    ScreenUtil.convertDp2Px(2, getContext())
                    );

                    // The top margin sits the bubble on the seek bar's parent at 44dp plus 2dp,
                    // minus the bubble's own height, so it floats above the bar.
                    ComicToolbarView.this.pageBubble.setLayoutParams(layoutParams);

                    // 0 スタートからここの処理では +1して表示
                    ComicToolbarView.this.pageBubble.setPageNumber((
                            isRtl ? (seekBar.getMax() - progress) : progress
                    ) + 1);
                    // Shown only after the layout params are set, so it never appears at a stale
                    // position.
                    ComicToolbarView.this.pageBubble.setVisibility(View.VISIBLE);
                }

                // setProgress calls land here with fromUser false, so moving the page from code
                // removes marks that match the removal range.
                if (!fromUser) {
                    refreshHistoryMarks();
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Records the raw start position so onStopTrackingTouch can tell whether the drag
                // moved the thumb.
                lastProgress = seekBar.getProgress();

                if (progressChangeListener != null) {
                    progressChangeListener.onStartTrackingProgress((isRtl ? (pageIndicator.getMax() - seekBar.getProgress()) : seekBar.getProgress()), seekBar.getMax());
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                ComicToolbarView.this.pageBubble.setVisibility(View.INVISIBLE);

                if (progressChangeListener != null) {
                    progressChangeListener.onStopTrackingProgress((isRtl ? (pageIndicator.getMax() - seekBar.getProgress()) : seekBar.getProgress()), seekBar.getMax());
                }

                // A mark is added only when the drag ended on a different raw position. Tapping
                // and releasing in place adds nothing.
                if (lastProgress != seekBar.getProgress()) {
                    ComicToolbarView.this.addHistoryMark(seekBar.getProgress());
                }

                // Saved so the next comparison starts from where this drag ended.
                lastProgress = seekBar.getProgress();
            }
        });
    }

    /**
     * Removes each mark from the container before emptying the list, so no mark view stays on
     * screen untracked.
     */
    void clearHistoryViews() {
        for (View view : historyViews) {
            pageHistoryContainer.removeView(view);
        }
        historyViews.clear();;
    }

    /**
     * Layout change listeners exist only from API 11, hence the annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    void addSaveButtonLayoutListener(View.OnLayoutChangeListener listener) {
        saveButton.addOnLayoutChangeListener(listener);
    }

    /**
     * Sets the tag that clicks report, makes the button visible, replaces the loading background
     * with the main background, and picks the flag bitmap: true for ContentsSave, false for
     * PlayGuide.
     */
    void setSaveButtonAction(@NonNull SaveButtonAction saveButtonAction, boolean enabled) {

        saveButton.setTag(saveButtonAction);
        saveButton.setVisibility(View.VISIBLE);

        ContextCompat.setDrawable(
                saveButton,
                ContextCompat.getMainButtonBackground(getContext())
        );

        switch (saveButtonAction) {
            case ContentsSave: {
                saveButton.setImageBitmap(ContextCompat.getMainButtonFlag(getContext(), true));
                break;
            }
            case PlayGuide: {
                saveButton.setImageBitmap(ContextCompat.getMainButtonFlag(getContext(), false));
                break;
            }
        }
    }

    /**
     * The root's layout params must be MarginLayoutParams for this cast.
     */
    int getBottomMargin() {
        return ((MarginLayoutParams) rootView.getLayoutParams()).bottomMargin;
    }

    /**
     * Raw seek bar value, the page count minus one once setMax has run.
     */
    int getMax() {
        return pageIndicator.getMax();
    }

    /**
     * Raw position, not mapped back for RTL.
     */
    int getProgress() {
        return pageIndicator.getProgress();
    }

    /**
     * The rectangle is in screen coordinates, taken from the button's on-screen location and its
     * current size.
     */
    Rect getSaveButtonRect() {
        int[] location = new int[2];
        saveButton.getLocationOnScreen(location);
        return new Rect(location[0], location[1], location[0] + saveButton.getWidth(), location[1] + saveButton.getHeight());
    }

    CharSequence getTitle() {
        return titleText.getText();
    }

    /**
     * A mark is removed when its tag equals range.first and range.first is not the current raw
     * progress, or the same holds for range.second. For example, with range (3, 8), progress 8 and
     * marks at 3, 5 and 8, only the mark at 3 is removed.
     */
    void refreshHistoryMarks() {

        // Returns before asking the listener for a range when there are no marks.
        if (historyViews.size() == 0) {
            return;
        }

        int progress = pageIndicator.getProgress();
        Pair<Integer, Integer> range = progressChangeListener != null ? progressChangeListener.getRemovalRange() : null;

        // With no listener or a null range, every mark stays.
        if (range == null) {
            return;
        }

        // Removals are collected here and applied after the loop, because removing from
        // historyViews while iterating it with for-each would throw
        // ConcurrentModificationException.
        List<View> toDelete = new ArrayList<View>(historyViews.size());
        for (View view : historyViews) {
            if (range.first != null &&
                    // Progress は範囲外から移動してきたものに当ってはならない
                    // Progress は移動先に当ってはならない
                    range.first != progress &&

                    // 範囲内に存在するPinであること
                    range.first.equals(view.getTag())) {
                pageHistoryContainer.removeView(view);
                toDelete.add(view);

            } else if (range.second != null &&
                    // Progress は範囲外から移動してきたものに当ってはならない
                    // Progress は移動先に当ってはならない
                    range.second != progress &&

                    // 範囲内に存在するPinであること

                    range.second.equals(view.getTag())) {
                pageHistoryContainer.removeView(view);
                toDelete.add(view);

            }
        }

        // Each view was already removed from the container above, so this only drops it from the
        // list.
        for (View view : toDelete) {
            historyViews.remove(view);
        }
    }

    /**
     * The counterpart of addSaveButtonLayoutListener, needing the same API level.
     */
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    void removeSaveButtonLayoutListener(View.OnLayoutChangeListener listener) {
        saveButton.removeOnLayoutChangeListener(listener);
    }

    /**
     * Swaps the light button for the font button; both report settingButtonClicked.
     */
    void showFontButton() {
        fontButton.setVisibility(View.VISIBLE);
        lightButton.setVisibility(View.GONE);
    };

    /**
     * Sets the PlayGuide action and its flag image.
     */
    void setSaveButtonToPlayGuide() {
        setSaveButtonAction(SaveButtonAction.PlayGuide, false);
    }

    /**
     * A layout change can move or resize the indicator, so each mark's left margin is recomputed
     * with the same formula addHistoryMark uses.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (changed) {
            for (View view : historyViews) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)view.getLayoutParams();

                int length = Math.round(ScreenUtil.convertDp2Px(7, getContext()));

                // Unboxes the Integer tag stored in addHistoryMark.
                int p = (int)view.getTag();
                layoutParams.leftMargin = Math.round(pageIndicator.getX() + historyStartOffset + (pageIndicator.getWidth() - historyEndInset) * p / pageIndicator.getMax() - length / 2.0f);
                view.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Swaps the bookmark button's drawable between the on and off icons.
     */
    void setBookmarkButtonSelected(boolean selected) {
        ContextCompat.setDrawable(bookmarkButton, getContext(), selected ? R.drawable.brilatro___ic_public_dog_ear_on : R.drawable.brilatro___ic_public_dog_ear_off);
    }

    /**
     * Changes the bottom margin of rootWrapper and reapplies the params so the layout updates.
     */
    void setBottomMargin(int bottom) {
        MarginLayoutParams layoutParams = (MarginLayoutParams) rootWrapper.getLayoutParams();
        layoutParams.bottomMargin = bottom;
        rootWrapper.setLayoutParams(layoutParams);
    }

    /**
     * Used to fade the package image.
     */
    void setImageViewAlpha(float alpha) {
        packageImage.setAlpha(alpha);
    }

    /**
     * Re-applies the current logical page through setProgress so it is mapped with the new
     * direction.
     */
    void setIsRTL(boolean rtl) {
        // For example, with max 9, raw progress 2 and RTL on, the page is 7. Switching to
        // left-to-right then moves the thumb to raw position 7, so the same page stays selected.
        int page = isRtl ? (getMax() - getProgress()) : getProgress();
        isRtl = rtl;
        setProgress(page);
    }

    /**
     * On phones in landscape the title and page info block is hidden; tablets always keep it.
     */
    void setLandscapeMode(boolean landscapeMode) {
        if (landscapeMode && !ScreenUtil.isTablet(getContext())) {
            contentInfoWrapper.setVisibility(View.GONE);
        } else {
            contentInfoWrapper.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Example: 20 pages arrive as max 19, and the total shows 20. A negative max shows 0 and
     * leaves the indicator's max unchanged.
     */
    void setMax(int max) {
        // Seekbar の Max は (ページ数 - 1) なので -1 して渡ってくる
        if (max < 0) {
            totalPageText.setText(getContext().getString(R.string.brilatro___label_public_comic_total_page_count, 0));
        } else {
            pageIndicator.setMax(max);
            totalPageText.setText(getContext().getString(R.string.brilatro___label_public_comic_total_page_count, max + 1));
        }
    }

    /**
     * The menu buttons and the seek bar dim to 25% alpha when disabled. The seek bar's enabled
     * state changes only on Lollipop and above, but its alpha changes on every version.
     */
    void setMenuEnabled(boolean enabled) {
        lightButton.setEnabled(enabled);
        fontButton.setEnabled(enabled);
        bookmarkButton.setEnabled(enabled);
        bookListButton.setEnabled(enabled);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            pageIndicator.setEnabled(enabled);
        }

        float alpha = enabled ? 1.0f : 0.25f;

        lightButton.setAlpha(alpha);
        fontButton.setAlpha(alpha);
        bookmarkButton.setAlpha(alpha);
        bookListButton.setAlpha(alpha);
        pageIndicator.setAlpha(alpha);
    }

    void setOnClickListener(@Nullable ComicToolbarView.OnClickListener listener) {
        clickListener = listener;
    }

    void setOnProgressChangeListener(ProgressChangeListener listener) {
        progressChangeListener = listener;
    }

    /**
     * Takes a logical page. In RTL mode with max 9, page 2 becomes raw position 7. The SeekBar
     * reports this change with fromUser false, which triggers a history refresh.
     */
    void setProgress(int progress) {
        pageIndicator.setProgress(isRtl ? (pageIndicator.getMax() - progress) : progress);
        setProgressText(progress);
    }

    void setProgressDrawable(Drawable drawable) {
        pageIndicator.setProgressDrawable(drawable);
    }

    /**
     * Converts a zero-based page to the one-based number shown, so 0 shows 1, and any negative
     * value shows 0.
     */
    void setProgressText(int text) {
        if (text < 0) {
            currentPageText.setText(getContext().getString(R.string.brilatro___label_public_comic_current_page_count, 0));
        } else {
            currentPageText.setText(getContext().getString(R.string.brilatro___label_public_comic_current_page_count, text + 1));
        }
    }

    /**
     * Hides the sample info with GONE, so it takes no space.
     */
    void setSampleInfoText(Boolean visible) {
        if (visible) {
            sampleInfoText.setVisibility(VISIBLE);
        } else {
            sampleInfoText.setVisibility(GONE);
        }
    }

    /**
     * mutate keeps the alpha change on this thumb only. The 0 to 1 alpha is scaled to 0 to 255, so
     * 0.5 becomes 128.
     */
    void setThumbAlpha(float alpha) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            pageIndicator.getThumb().mutate().setAlpha(Math.round(alpha * 255));
        }
    }

    /**
     * The callback holds the view only weakly, so a pending load does not keep the toolbar alive.
     * The bitmap, which may be null, goes into both thumbnail and thumbnailSource.
     */
    void setThumbnailImage(String url) {
        WeakReference<ComicToolbarView> view = new WeakReference<>(this);
        Uri uri = Uri.parse(url);

        ImageLoader.with(getContext()).load(uri).into(new ImageLoader.ImageHolder.Target(packageImage, new ImageLoader.ImageLoadListener() {
            @Override
            public void imageLoaded(@Nullable Bitmap bitmap) {
                if (view.get() != null) {
                    view.get().thumbnail = bitmap;
                    view.get().thumbnailSource = bitmap;
                }
            }
        }));
    }

    /**
     * The save preview has dimmed the screen over the thumbnail it started from; the thumbnail is
     * shown fully again underneath.
     */
    void onSavePreviewDimmed() {
        packageImage.setAlpha(1.0f);
    }

    /**
     * A null title is passed straight to TextView.setText.
     */
    void setTitle(@Nullable CharSequence title) {
        this.titleText.setText(title);
    }
}
