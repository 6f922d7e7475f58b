/*
 * Drives a JavaScript-enabled WebView that shows one page of book content, working through
 * asynchronous chains of small callback classes. Loading runs loadPage, then presenter assets,
 * then optional decryption and native HTML generation. When the page finishes, a parse script
 * runs, the view scrolls to pageIndexInPage and stored highlights are recovered before the host
 * hears onPageFinished. Highlighting starts from the action-mode menu: it reads the selection
 * rect, merges with an intersecting stored highlight if there is one, fetches text and offsets,
 * applies the span and saves a BookHighlight. The chains share package fields: highlightsById,
 * selectedHighlight, the page position and eventListener.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.view.comic;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Pair;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.io.FileInputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import jp.brilatro.fsolutionandroid.BrilatroComponent;
import jp.brilatro.fsolutionandroid.viewkit.R;
import jp.brilatro.fsolutionandroid.viewkit.common.AndroidFileUtil;
import jp.brilatro.fsolutionandroid.viewkit.common.ContextCompat;
import jp.brilatro.fsolutionandroid.viewkit.common.Logger;
import jp.brilatro.fsolutionandroid.viewkit.common.ScreenUtil;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.comic.ComicPageData;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.BookHighlight;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.BookParseResult;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.EncryptAssetType;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.ComicPageUseCase;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.dialog.AlertDialogTitleViewFactory;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.dialog.ConfirmAlertDialog;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.dialog.MessageAlertDialog;
import jp.brilatro.fsolutionandroid.viewkit.usecase.ComicHtmlParserUseCaseImpl;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Renders one page as generated HTML, with the generator and the highlight scripts coming from the
 * brilatroViewKit native library. Loading hides the view, and it is shown again only when the load
 * finishes or fails. Text highlights are created, merged, recoloured and removed through
 * JavaScript round trips.
 */
@RequiresApi(api = Build.VERSION_CODES.KITKAT)
public final class ComicWebView extends WebView {

    /**
     * Receives results of the asynchronous highlight chains. Every method is empty, so a subclass
     * overrides only the step it waits for. onHighlighted and onMerged receive null when a step
     * fails.
     */
    public static abstract class HighlightEventListener {
        public void onHighlighted(@Nullable BookHighlight highlight) {
        }

        public void onMerged(@Nullable ComicPageData.BrilatroRect rect) {
        }

        public void onRecovered(@NonNull List<String> highlightIds) {
        }
    }

    /**
     * Page-level hooks for the host. The default shouldOverrideUrlLoading answers true, which
     * stops the WebView from following a tapped link. The default onRenderProcessGone answers
     * false.
     */
    public static abstract class EventListener {
        public boolean shouldOverrideUrlLoading(WebView view, Uri uri) {
            return true;
        }

        public void onReceiveError(WebView view, WebResourceRequest request) {
        }

        public void onPageClicked(WebView view, MotionEvent event) {
        }

        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        public void onPageFinished(WebView view, String url) {
        }

        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            return false;
        }

        /**
         * Called with false whenever the memo dialog or a copy message closes.
         */
        public void onPageNeedReload(boolean styleChanged) {
        }
    }

    /**
     * Each constant pairs a label resource with a class string and is handed whole to the native
     * updateFontJS.
     */
    public enum TextFontType {
        Hiragino(R.string.brilatro___epub_font_hiragino, "gothic"),
        Hiramin(R.string.brilatro___epub_font_hiramin, "hiramin"),
        ;

        @StringRes
        private final int textRes;
        private final String colorClass;

        TextFontType(int text, String colorClass) {
            this.textRes = text;
            this.colorClass = colorClass;
        }

        public int getText() {
            return textRes;
        }

        public String getColorClass() {
            return colorClass;
        }
    }

    /**
     * color is the ARGB page colour and iconRes the picker icon. White carries no class string,
     * while Forel and Night each name one. The constant is passed whole to the native
     * updateBackgroundModeJS.
     */
    public enum TextBackgroundMode {
        White(0xFFFFFFFF, R.drawable.brilatro___ic_font_normal_color, null),
        Forel(0xFFFBF0D9, R.drawable.brilatro___ic_font_forel_color, "forelMode"),
        Night(0xFF333333, R.drawable.brilatro___ic_font_night_color, "nightMode"),
        ;

        @ColorInt
        private final int color;
        @DrawableRes
        private final int iconRes;
        @Nullable
        private final String colorClass;

        TextBackgroundMode(@ColorInt int color, @DrawableRes int icon, @Nullable String colorClass) {
            this.color = color;
            this.iconRes = icon;
            this.colorClass = colorClass;
        }

        @ColorInt
        public int getColor() {
            return color;
        }

        @DrawableRes
        public int getIcon() {
            return iconRes;
        }

        @Nullable
        public String getColorClass() {
            return colorClass;
        }
    }

    /**
     * name() is what a BookHighlight stores as its colour, and forName reads it back, so renaming
     * a constant stops stored highlights from matching. getColorClass() is the argument given to
     * brilatro_highlight.
     */
    public enum TextHighlightColor {
        Pink(0xFFEC407A, "highlight-pink"),
        Yellow(0xFFFFC107, "highlight-yellow"),
        Green(0xFF8BC34A, "highlight-green"),
        Blue(0xFF03A9F4, "highlight-blue"),
        ;

        @ColorInt
        private final int color;
        private final String colorClass;

        TextHighlightColor(@ColorInt int color, String colorClass) {
            this.color = color;
            this.colorClass = colorClass;
        }

        @ColorInt
        public int getColor() {
            return color;
        }

        public String getColorClass() {
            return colorClass;
        }

        /**
         * Searches the constants linearly for an exact, case-sensitive name match. Null or an
         * unknown name returns null, which callers treat as having no current colour.
         */
        @Nullable
        public static TextHighlightColor forName(String name) {
            if (name == null) {
                return null;
            }

            for (TextHighlightColor value : values()) {
                if (value.name().equals(name)) {
                    return value;
                }
            }

            return null;
        }
    }

    /**
     * Each constant pairs a picker icon with a class string and is handed whole to the native
     * updateLineHeightJS.
     */
    public enum TextLineHeight {
        Big(R.drawable.brilatro___ic_line_height_big, "lineHeightBig"),
        Normal(R.drawable.brilatro___ic_line_height_normal, "lineHeightNormal"),
        Small(R.drawable.brilatro___ic_line_height_small, "lineHeightSmall"),
        ;

        @DrawableRes
        private final int iconRes;
        private final String colorClass;

        TextLineHeight(@DrawableRes int icon, String colorClass) {
            this.iconRes = icon;
            this.colorClass = colorClass;
        }

        @DrawableRes
        public int getIcon() {
            return iconRes;
        }

        public String getColorClass() {
            return colorClass;
        }
    }

    static {
        // Runs once, when the class is first initialised. Every native method below needs this
        // library, and a missing library makes class initialisation fail with
        // UnsatisfiedLinkError.
        Logger.getInstance().debug("load start brilatroViewKit.so");
        System.loadLibrary("brilatroViewKit");
        Logger.getInstance().debug("load end brilatroViewKit.so");
    }

    /**
     * Holds the highlight the action menu acts on. It is set by a tap on a highlight span, by a
     * newly created highlight or by the memo path, and cleared by clearFocus. Null means the menu
     * acts on the raw text selection.
     */
    @Nullable
    BookHighlight selectedHighlight;
    /**
     * Identifies the page last requested by loadPage. The decrypt and asset callbacks compare this
     * value and pageIndexInPage with their own page so that results for an older request are
     * dropped.
     */
    long originalPageNum;

    String contentUid;

    /**
     * Stays null until setListener is called, so every use checks it first.
     */
    EventListener eventListener = null;

    /**
     * Set by a single tap and cleared by shouldOverrideUrlLoading. The delayed page-click report
     * fires only if it is still true.
     */
    private boolean tapPending = false;

    /**
     * Non-null while the highlight menu is showing. startActionMode reuses it instead of opening a
     * second menu, and onDestroyActionMode resets it.
     */
    private ActionMode actionMode;

    /**
     * Created only below KitKat, for the platform selection callback, so that a tap closes the
     * menu.
     */
    private GestureDetector actionModeGestureDetector;

    @Inject
    ComicWebViewPresenter presenter;

    /**
     * Chooses the scroll axis in scrollToPage and the offset axis in recoverHighlights. Together
     * with verticalRl it selects the ordering rules in pickFirstRect and pickLastRect.
     */
    boolean vertical = false;
    @Nullable
    private Boolean writingModeVertical = null;
    /**
     * Both stay -1 until a page is loaded. onScrollChanged pins the scroll only when both are >=
     * 0, while the finish chain scrolls only when the count is above 0.
     */
    int pageIndexInPage = -1;
    int pageCountInPage = -1;
    /**
     * Ratio of the WebView scale to the display density, kept by setInitialScale. After setUp it
     * is about 1.
     */
    private float initialScale = 100f;

    /**
     * Copied from the width and height given to loadPage. scrollToPage multiplies one of them by
     * the page index.
     */
    private int pageWidthPx = 0;
    private int pageHeightPx = 0;

    /**
     * Visibility applied when a load ends, whether it finishes or fails. loadPageContent hides the
     * view until then.
     */
    int visibilityAfterLoad = View.VISIBLE;

    /**
     * Built without a Context, and fed every touch from onTouchEvent.
     */
    final GestureDetector tapDetector = new GestureDetector(new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onSingleTapUp(final MotionEvent e) {
            if (actionMode == null) {
                tapPending = true;

                // Delays the page-click report so that a link tap can cancel it by clearing
                // tapPending in shouldOverrideUrlLoading. The delay is 400 ms on KitKat and later
                // and 200 ms before that.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (tapPending && eventListener != null) {
                            eventListener.onPageClicked(ComicWebView.this, e);
                        }
                    }
                }, Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? 400L : 200L);
            } else {
                // While the menu is open, a tap closes it through clearFocus instead of counting
                // as a page click.
                clearFocus();
            }

            return super.onSingleTapUp(e);
        }
    });

    /**
     * Stored highlights of the current page, keyed by elmId. loadPage refills it,
     * HighlightContextCallback adds to it, and merges and removals prune it. It is the lookup for
     * taps on highlight spans and the candidate list for merges.
     */
    Map<String, BookHighlight> highlightsById = new HashMap<>();

    public ComicWebView(Context context) {
        this(context, null);
    }

    public ComicWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ComicWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Every constructor ends in setUp, so settings and the client are the same however the
        // view is created.
        setUp(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ComicWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        setUp(context);
    }

    public ComicWebView(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        super(context, attrs, defStyleAttr, privateBrowsing);

        setUp(context);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setUp(Context context) {
        // Injection happens only when nothing supplied a presenter. Without a BrilatroComponent the
        // presenter stays null, so every use of it below is null-checked.
        if (presenter == null) {
            BrilatroComponent component = BrilatroComponent.extract(getContext());
            if (component != null) {
                component.getAppComponent().inject(this);
            }
        }

        // A transparent background lets whatever sits behind the view show while the page is
        // hidden or empty.
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.brilatro___color_transparent));

        WebSettings webSettings = getSettings();
        // JavaScript must be on because every highlight, parse and scroll step runs through
        // evaluateJavascript.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAppCacheEnabled(true);
        webSettings.setAppCacheMaxSize(4194304L); // 4 MiB
        // The scale percent is density × 100, so a density of 2.0 gives 200. The setInitialScale
        // override then stores initialScale = 200 / 100 / 2.0 = 1.
        setInitialScale(Math.round(context.getResources().getDisplayMetrics().density * 100));

        setScrollBarStyle(SCROLLBARS_INSIDE_OVERLAY);
        setScrollbarFadingEnabled(true);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);

        // Uses a software layer on real devices from N on, a hardware layer on an emulator or from
        // KitKat up to N, and below KitKat a software layer plus high render priority.
        if (!ScreenUtil.isEmulator() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);

            getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        }

        // All link, error, finish and render-crash handling goes through this one client.
        setWebViewClient(new HighlightWebViewClient());
    }

    @Override
    public void clearFocus() {
        // Finishing the menu runs onDestroyActionMode, which sets actionMode to null before
        // calling back here, so the two calls do not loop.
        if (actionMode != null) {
            actionMode.finish();
        }

        selectedHighlight = null;

        super.clearFocus();
    }

    final void loadPageContent(@NonNull ComicPageData pageData, int width, int height, @NonNull String css, @NonNull String js) {
        // The view stays hidden until RecoverListener, an error callback or the about:blank finish
        // restores visibilityAfterLoad.
        setVisibility(View.INVISIBLE);

        // An encrypted page is decrypted only when a presenter exists. Without a presenter it
        // takes the plain-file branch below.
        if (pageData.isEncrypted() && presenter != null) {
            presenter.decryptPage(pageData, new ComicPageUseCase.PageDecryptedCallback() {
                @Override
                public void decrypted(@Nullable Bitmap pageImage, @Nullable Pair<String, String> htmlPath, int encryptTaskId) {
                    // A null context skips the result, and neither the page nor an error is
                    // reported.
                    if (getContext() != null) {
                        if (htmlPath != null && htmlPath.second != null) {
                            // Drops the decrypted result when loadPage has since been called for
                            // another page or sub-page index, so a slow decrypt cannot replace
                            // newer content.
                            if (pageData.getOriginalPageNum() == originalPageNum &&
                                    pageData.getPageIndexInPage() == pageIndexInPage) {

                                String pageHtml = generateHtml(htmlPath.second, width, height, css, js);
                                // Uses the page file's own path as the base URL, so relative
                                // references in the generated HTML resolve beside that file.
                                String baseUrl = "file://" + pageData.getImageFile().getAbsolutePath();

                                loadDataWithBaseURL(baseUrl, pageHtml, "text/html", "utf-8", null);
                            }
                        } else {
                            // A missing HTML path is reported as an error with a null request, the
                            // same as decryptError.
                            if (eventListener != null) {
                                eventListener.onReceiveError(ComicWebView.this, null);
                            }
                        }
                    }
                }

                @Override
                public void decryptError(Throwable err) {
                    if (eventListener != null) {
                        eventListener.onReceiveError(ComicWebView.this, null);
                    }
                }
            });
        } else {
            String pageHtml = generateHtmlFromFile(pageData, width, height, css, js);
            String baseUrl = "file://" + pageData.getImageFile().getAbsolutePath();

            loadDataWithBaseURL(baseUrl, pageHtml, "text/html", "utf-8", null);
        }
    }

    /**
     * Returns an empty string when the file is missing or cannot be read or generated. The caller
     * still loads that empty string as the page.
     */
    private String generateHtmlFromFile(@NonNull ComicPageData pageData, int width, int height, String css, String js) {
        String result = "";

        String fileName = pageData.getImageFile().getAbsolutePath();
        File contentFile = new File(fileName);
        if (contentFile.exists()) {
            FileInputStream is = null;
            try {
                is = new FileInputStream(contentFile);
                String content = AndroidFileUtil.readStreamAsString(is);
                result = generateHtml(content, width, height, css, js);
            } catch (Exception ex) {
                Logger.getInstance().error("parse html file error", ex);
            } finally {
                // Runs in finally, so the stream is closed whether generation succeeds or throws.
                // It is also reached when the stream was never opened and is still null.
                AndroidFileUtil.close(is);
            }
        }

        return result;
    }

    /**
     * Uses the screen size from defaultSize, which comes from ScreenUtil.getRealScreenDPSize.
     */
    public void loadPage(@NonNull ComicPageData pageData) {
        Point size = defaultSize();
        loadPage(pageData, size.x, size.y);
    }

    public void loadPage(@NonNull ComicPageData pageData, int width, int height) {
        // Records the page identity before any asynchronous work starts, so the stale checks in
        // the decrypt and asset callbacks compare against the newest request.
        this.pageIndexInPage = pageData.getPageIndexInPage();
        this.pageCountInPage = pageData.getPageCountInPage();
        this.contentUid = pageData.getContent().getUid();
        this.originalPageNum = pageData.getOriginalPageNum();

        this.pageWidthPx = width;
        this.pageHeightPx = height;

        this.writingModeVertical = pageData.isWritingModeVertical();

        // Clears the previous page's highlights before the new ones are read, so taps and merges
        // never see another page's spans.
        this.highlightsById.clear();

        if (presenter != null) {
            List<BookHighlight> highlights = presenter.getHighlights(this.contentUid, this.originalPageNum);
            if (highlights != null) {
                for (BookHighlight highlight : highlights) {
                    // Keyed by elmId, so when two stored highlights share an id the later one in
                    // the list wins.
                    highlightsById.put(highlight.getElmId(), highlight);
                }
            }
        }

        if (presenter != null) {
            // CSS and JS arrive asynchronously through PageAssetsCallback, which posts the actual
            // load back to this view.
            presenter.loadAssets(Arrays.asList(EncryptAssetType.CSS, EncryptAssetType.JS), new PageAssetsCallback(this, pageData, width, height));
        } else {
            // Without a presenter the page loads straight away, with empty CSS and JS.
            loadPageContent(pageData, width, height, "", "");
        }
    }

    /**
     * Edits the memo of an existing highlight. Saving writes it through the presenter, and every
     * close path asks the host to reload the page.
     */
    private void showMemoDialog(@NonNull final BookHighlight highlight) {
        TextView titleView = AlertDialogTitleViewFactory.getInstance(getContext(), getContext().getString(R.string.brilatro___title_memo_edit));
        int padding = (int) ScreenUtil.convertDp2Px(16f, getContext());

        LinearLayout container = new LinearLayout(getContext());
        container.setOrientation(LinearLayout.VERTICAL);
        container.setPadding(padding, 0, padding, 0);

        final EditText memoInput = new EditText(getContext());
        memoInput.setLines(8);
        memoInput.setGravity(Gravity.START | Gravity.TOP);
        memoInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.brilatro___text_body));
        memoInput.setTextColor(ContextCompat.getColor(getContext(), R.color.brilatro___color_text_alert_title));
        memoInput.setHighlightColor(ContextCompat.getColor(getContext(), R.color.brilatro___base_primary));
        memoInput.setHintTextColor(ContextCompat.getColor(getContext(), R.color.brilatro___color_text_placeholder));
        memoInput.getBackground().setColorFilter(ContextCompat.getColor(getContext(), R.color.brilatro___base_primary), PorterDuff.Mode.SRC_ATOP);
        memoInput.setHint(getContext().getString(R.string.brilatro___menu_title_memo_highlight));
        memoInput.setText(highlight.getMemo());
        container.addView(memoInput, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // The dialog listeners reach the view through a weak reference, so an open dialog does not
        // keep a detached view alive.
        final WeakReference<ComicWebView> weakView = new WeakReference<>(this);
        new AlertDialog.Builder(getContext(), R.style.BrilatroTheme_AlertDialog_Default)
                .setCustomTitle(titleView)
                .setView(container)
                .setPositiveButton(getContext().getString(R.string.brilatro___title_save), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The memo is written to the highlight object before the save. Cancel
                        // leaves it unchanged.
                        highlight.setMemo(memoInput.getText().toString());

                        if (weakView.get() != null) {
                            if (weakView.get().presenter != null) {
                                weakView.get().presenter.saveHighlight(highlight, weakView.get().eventListener);
                            }
                            weakView.get().clearFocus();
                        }
                    }
                })
                .setNegativeButton(getContext().getString(R.string.brilatro___title_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (weakView.get() != null) {
                            weakView.get().clearFocus();
                        }
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Runs on back or outside tap.
                        if (weakView.get() != null && weakView.get().eventListener != null) {
                            weakView.get().eventListener.onPageNeedReload(false);
                        }
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Runs however the dialog closes, save and cancel included, so the host
                        // gets onPageNeedReload(false) on every close.
                        if (weakView.get() != null && weakView.get().eventListener != null) {
                            weakView.get().eventListener.onPageNeedReload(false);
                        }
                    }
                })
                .show();
    }

    /**
     * Starts the creation chain TextHighlightCallback, HighlightAppliedCallback,
     * HighlightContextCallback, which ends in listener.onHighlighted.
     */
    final void fetchSelectedTextInfo(@NonNull final TextHighlightColor color,
                                     @NonNull final ComicPageData.BrilatroRect rect,
                                     @Nullable final HighlightEventListener listener) {
        evaluateJavascript("brilatro_getSelectedTextInfo()", new TextHighlightCallback(this, color, rect, listener));
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback) {
        return startActionMode(callback, 0);
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback, int type) {
        // A detached view cannot host an action mode, so it returns null.
        ViewParent parent = getParent();
        if (parent == null) return null;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            // Below KitKat, the platform text-selection callback is recognised by its class name,
            // and a tap detector is attached that closes the menu.
            if (callback.getClass().toString().contains("SelectActionModeCallback")) {
                actionModeGestureDetector = new GestureDetector(getContext(), new ActionModeTapListener());
            }
        }

        // The callback passed in is not used. This view's ActionModeCallback always drives the
        // menu, and an already open menu is returned as is.
        if (actionMode == null) {
            ActionModeCallback actionModeCallback = new ActionModeCallback();
            // From M on, the typed overload keeps the requested mode type, such as a floating
            // toolbar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                actionMode = parent.startActionModeForChild(this, actionModeCallback, type);
            } else {
                actionMode = parent.startActionModeForChild(this, actionModeCallback);
            }
        }

        return actionMode;
    }

    /**
     * Sets first-pass merge flags from the bounding rects. The per-line rect comparison in
     * HighlightRectsCallback replaces them, and they are used only when that step fails. Example:
     * a highlight at (10,20) sized 100×30 and a selection at (5,25) sized 50×10 give startFlag
     * "true" because 5 < 10.
     */
    final void compareSelectedRects(@NonNull final TextHighlightColor color,
                                    @NonNull final ComicPageData.BrilatroRect rect,
                                    @NonNull final BookHighlight highlight,
                                    @NonNull final HighlightEventListener listener) {

        String startFlag = "false";
        if (rect.getPoint().x <  highlight.getRect().getPoint().x ||
            rect.getPoint().y < highlight.getRect().getPoint().y) {
            startFlag = "true";
        }

        // endFlag turns "false" only when the selection's right and bottom edges both stay inside
        // the highlight. In the example, 55 <= 110 and 35 <= 50, so it is "false".
        String endFlag = "true";
        if (rect.getPoint().x + rect.getSize().getWidth() <= highlight.getRect().getPoint().x + highlight.getRect().getSize().getWidth() &&
            rect.getPoint().y  + rect.getSize().getHeight() <= highlight.getRect().getPoint().y + highlight.getRect().getSize().getHeight()) {
            endFlag = "false";
        }

        evaluateJavascript("brilatro_getSelectedRects()", new SelectedRectsCallback(this, highlight, rect, color, listener, startFlag, endFlag));
    }

    /**
     * Asks the page script to merge the selection into the given highlight, using its stored
     * offsets and the start and end flags. The listener hears onMerged with the merged rect, or
     * with null on any failure.
     */
    final void mergeHighlight(@NonNull final TextHighlightColor color,
                              @NonNull final ComicPageData.BrilatroRect rect,
                              @NonNull final BookHighlight highlight,
                              String startFlag,
                              String endFlag,
                              @NonNull final HighlightEventListener listener) {

        try {
            String brilatroMergeHighlightJS = mergeHighlightJS(highlight.getElmId(), highlight.getStartOffsetJson(), highlight.getEndOffsetJson(), startFlag, endFlag);
            evaluateJavascript(brilatroMergeHighlightJS, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {
                    boolean isMerged = false;

                    try {
                        // The script result is a JSON string literal, so the surrounding quotes
                        // are removed before the rect is parsed.
                        String json = s.replaceAll("^\"|\"$", "");
                        ComicPageData.BrilatroRect mergedRect = new ComicPageData.BrilatroRect(json);
                        // A zero-width or negative-width rect counts as no merge.
                        if (mergedRect.getSize().getWidth() > 0) {
                            if (presenter != null) {
                                // The old highlight is deleted from storage and from the map
                                // because the merged span replaces it. MergedRectListener then
                                // creates the merged highlight as a new one.
                                presenter.deleteHighlight(highlight, eventListener);
                            }
                            highlightsById.remove(highlight.getElmId());

                            listener.onMerged(mergedRect);

                            isMerged = true;
                        }
                    } catch (Exception e) {
                        Logger.getInstance().error(ComicWebView.class.getSimpleName(), e);
                    }

                    // A parse failure or an empty rect still produces one onMerged(null), so the
                    // chain ends with a report.
                    if (!isMerged) {
                        listener.onMerged(null);
                    }
                }
            });
        } catch (Exception e) {
            Logger.getInstance().error(ComicWebView.class.getSimpleName(), e);
            listener.onMerged(null);
        }
    }

    /**
     * Removes the span from the page through native code, then the map entry, then the stored
     * record.
     */
    private void removeHighlight(@NonNull BookHighlight highlight) {
        deleteHighlight(highlight.getElmId());
        highlightsById.remove(highlight.getElmId());
        if (presenter != null) {
            presenter.deleteHighlight(highlight, eventListener);
        }
        // clearFocus comes last because it sets selectedHighlight to null, and callers pass that
        // same field in.
        clearFocus();
    }

    /**
     * With a highlight selected, the tapped colour either removes it (when it matches the current
     * colour, whose icon shows as close) or recolours it. With no highlight selected, it starts
     * creating one from the text selection.
     */
    private void toggleHighlight(@NonNull final ComicWebView.TextHighlightColor color, @Nullable final HighlightEventListener listener) {
        if (selectedHighlight != null) {
            ComicWebView.TextHighlightColor currentColor = ComicWebView.TextHighlightColor.forName(selectedHighlight.getHighlightColor());
            if (currentColor != null && currentColor == color) {
                // A highlight with a non-empty memo asks for confirmation before removal. Without
                // a memo it is removed at once.
                if (selectedHighlight.getMemo() != null && selectedHighlight.getMemo().length() > 0) {
                    ConfirmAlertDialog.create(getContext(), getContext().getString(R.string.brilatro___title_memo_delete),
                            getContext().getString(R.string.brilatro___message_confirm_memo_delete),
                            getContext().getString(R.string.brilatro___title_delete),
                            getContext().getString(R.string.brilatro___title_cancel),
                            new ConfirmAlertDialog.OnClickListener() {
                                @Override
                                public void onClick(ConfirmAlertDialog dialog, boolean confirm) {
                                    if (confirm) {
                                        // Reads selectedHighlight when the confirm button is
                                        // pressed, not when the dialog opened.
                                        removeHighlight(selectedHighlight);
                                    }
                                }
                            });
                } else {
                    removeHighlight(selectedHighlight);
                }
            } else {
                // Recolouring changes the stored colour name, restyles the span through native
                // code and saves the record.
                selectedHighlight.setHighlightColor(color.name());
                changeHighlightColor(selectedHighlight.getElmId(), color);
                if (presenter != null) {
                    presenter.saveHighlight(selectedHighlight, eventListener);
                }
                if (getContext() != null) {
                    // The chosen colour is remembered as the preferred highlight colour.
                    ComicWebViewPreference.saveTextHighlightMode(getContext(), color);
                }
                clearFocus();
            }
        } else {
            // Without a selected highlight, the selection's bounding rect starts creation through
            // SelectedRectCallback.
            evaluateJavascript("brilatro_getSelectedRect()", new SelectedRectCallback(this, color, listener));
        }
    }

    // Picks the rect where the text run starts, following the writing direction.
    final ComicPageData.BrilatroRect pickFirstRect(JSONArray rects, boolean vertical, boolean verticalRl) throws Exception {
        // rects.getString(0) throws on an empty array, so callers check the length first.
        ComicPageData.BrilatroRect firstRect = new ComicPageData.BrilatroRect(rects.getString(0));
        // Scans from last to first and replaces the candidate whenever the current rect comes
        // earlier. Horizontal example with A(x50,y10), B(x10,y30), C(x20,y10): it starts at A, C
        // wins because it has the same y and a smaller x, B loses because it is lower, and the
        // result is C.
        for (int i = rects.length() - 1; i >= 0; i--) {
            ComicPageData.BrilatroRect rect = new ComicPageData.BrilatroRect(rects.getString(i));
            boolean isBefore;
            if (vertical) {
                // In vertical right-to-left text, a rect starts earlier when its right edge lies
                // further right, which means an earlier column.
                if (verticalRl) {
                    isBefore = firstRect.getPoint().x + firstRect.getSize().getWidth() < rect.getPoint().x + rect.getSize().getWidth() ||
                            (firstRect.getPoint().x + firstRect.getSize().getWidth() <= rect.getPoint().x &&
                                    firstRect.getPoint().y > rect.getPoint().y);
                } else {
                    isBefore = firstRect.getPoint().x > rect.getPoint().x ||
                            (firstRect.getPoint().x >= rect.getPoint().x &&
                                    firstRect.getPoint().y + firstRect.getSize().getHeight() < rect.getPoint().y + rect.getSize().getHeight());
                }
            } else {
                // In horizontal text, a rect starts earlier when it is higher, or at the same
                // height and further left.
                isBefore = firstRect.getPoint().y > rect.getPoint().y ||
                        (firstRect.getPoint().y >= rect.getPoint().y && firstRect.getPoint().x > rect.getPoint().x);
            }

            if (isBefore) {
                firstRect = rect;
            }
        }

        return firstRect;
    }

    // Picks the rect where the text run ends, following the writing direction.
    final ComicPageData.BrilatroRect pickLastRect(JSONArray rects, boolean vertical, boolean verticalRl) throws Exception {
        // The same scan as pickFirstRect, but it keeps the rect that ends latest. An empty array
        // throws at getString(0).
        ComicPageData.BrilatroRect lastRect = new ComicPageData.BrilatroRect(rects.getString(0));
        for (int i = rects.length() - 1; i >= 0; i--) {
            ComicPageData.BrilatroRect rect = new ComicPageData.BrilatroRect(rects.getString(i));
            boolean isAfter;
            if (vertical) {
                if (verticalRl) {
                    // In vertical right-to-left text, a rect ends later when it lies further left,
                    // or in the same column with a lower bottom edge.
                    isAfter = lastRect.getPoint().x > rect.getPoint().x ||
                            (lastRect.getPoint().x >= rect.getPoint().x &&
                                    lastRect.getPoint().y + lastRect.getSize().getHeight() < rect.getPoint().y + rect.getSize().getHeight());
                } else {
                    isAfter = lastRect.getPoint().x + lastRect.getSize().getWidth() < rect.getPoint().x + rect.getSize().getWidth() ||
                            (lastRect.getPoint().x + lastRect.getSize().getWidth() <= rect.getPoint().x &&
                                    lastRect.getPoint().y + lastRect.getSize().getHeight() < rect.getPoint().y + rect.getSize().getHeight());
                }
            } else {
                // In horizontal text, a rect ends later when its bottom edge is lower, or equally
                // low and further right. Example: A(0,0,100×20) and B(0,20,40×20) give B, since 40
                // > 20.
                isAfter = lastRect.getPoint().y + lastRect.getSize().getHeight() < rect.getPoint().y + rect.getSize().getHeight() ||
                        (lastRect.getPoint().y + lastRect.getSize().getHeight() <= rect.getPoint().y + rect.getSize().getHeight() &&
                                lastRect.getPoint().x + lastRect.getSize().getWidth() < rect.getPoint().x + rect.getSize().getWidth());
            }

            if (isAfter) {
                lastRect = rect;
            }
        }

        return lastRect;
    }

    public Point defaultSize() {
        // Passes the context when it is an Activity and null otherwise, and leaves ScreenUtil to
        // handle the null.
        return ScreenUtil.getRealScreenDPSize((Activity)(getContext() instanceof Activity ? getContext() : null));
    }

    public Point defaultSizeInPixels() {
        return ScreenUtil.getRealScreenSize((Activity)(getContext() instanceof Activity ? getContext() : null));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A disabled view claims move events but refuses every other event.
        if (!isEnabled()) {
            return ev.getAction() == MotionEvent.ACTION_MOVE;
        }

        // Move events are claimed without dispatch, so the WebView itself never scrolls by
        // dragging. Only scrollToPage moves it.
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            return true;
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Builds the highlight menu and routes each item. As a HighlightEventListener, it closes the
     * menu once a colour item's highlight or merge completes.
     */
    private class ActionModeCallback extends HighlightEventListener implements ActionMode.Callback {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // Records the mode here as well, since onDestroyActionMode later resets the same
            // field.
            actionMode = mode;

            menu.clear();
            MenuInflater inflater = mode.getMenuInflater();
            inflater.inflate(R.menu.brilatro___menu_highlight, menu);

            // Forces every menu title to the same text colour through a span.
            int[] allMenuItemId = new int[] {
                    R.id.brilatro___menu_highlight_blue,
                    R.id.brilatro___menu_highlight_pink,
                    R.id.brilatro___menu_highlight_yellow,
                    R.id.brilatro___menu_highlight_green,
                    R.id.brilatro___menu_highlight_copy,
                    R.id.brilatro___menu_highlight_memo
            };
            for (int id : allMenuItemId) {
                MenuItem item = menu.findItem(id);
                if (item != null) {
                    SpannableString spanString = new SpannableString(item.getTitle());
                    int menuItemColor = ContextCompat.getColor(getContext(), R.color.brilatro___color_text_title_black);
                    spanString.setSpan(new ForegroundColorSpan(menuItemColor), 0, spanString.length(), 0);
                    item.setTitle(spanString);
                }
            }

            int blueMenuIcon = R.drawable.brilatro___ic_highlight_blue;
            int pinkMenuIcon = R.drawable.brilatro___ic_highlight_pink;
            int yellowMenuIcon = R.drawable.brilatro___ic_highlight_yellow;
            int greenMenuIcon = R.drawable.brilatro___ic_highlight_green;
            // The current colour of the selected highlight gets the close variant of its icon,
            // which signals that tapping it removes the highlight.
            if (selectedHighlight != null) {
                ComicWebView.TextHighlightColor currentColor = ComicWebView.TextHighlightColor.forName(selectedHighlight.getHighlightColor());
                if (currentColor != null) {
                    switch (currentColor) {
                        case Blue :
                            blueMenuIcon = R.drawable.brilatro___ic_highlight_blue_close;
                            break;
                        case Pink :
                            pinkMenuIcon = R.drawable.brilatro___ic_highlight_pink_close;
                            break;
                        case Yellow :
                            yellowMenuIcon = R.drawable.brilatro___ic_highlight_yellow_close;
                            break;
                        case Green :
                            greenMenuIcon = R.drawable.brilatro___ic_highlight_green_close;
                            break;
                        default:
                            break;
                    }
                }
            }
            // These lookups expect brilatro___menu_highlight to contain all four colour items.
            menu.findItem(R.id.brilatro___menu_highlight_blue).setIcon(ContextCompat.getDrawable(ComicWebView.this.getContext(), blueMenuIcon));
            menu.findItem(R.id.brilatro___menu_highlight_pink).setIcon(ContextCompat.getDrawable(ComicWebView.this.getContext(), pinkMenuIcon));
            menu.findItem(R.id.brilatro___menu_highlight_yellow).setIcon(ContextCompat.getDrawable(ComicWebView.this.getContext(), yellowMenuIcon));
            menu.findItem(R.id.brilatro___menu_highlight_green).setIcon(ContextCompat.getDrawable(ComicWebView.this.getContext(), greenMenuIcon));

            return true;
        }

        @Override
        public boolean onPrepareActionMode(final ActionMode mode, final Menu menu) {
            // Makes every item visible each time the menu is prepared.
            for (int i = 0; i < menu.size(); i++) {
                menu.getItem(i).setVisible(true);
            }

            // Returns false, telling the platform the menu was not changed here.
            return false;
        }

        @Override
        public boolean onActionItemClicked(final ActionMode mode, final MenuItem item) {
            int id = item.getItemId();
            if (id == R.id.brilatro___menu_highlight_copy) {
                final WeakReference<ComicWebView> weakView = new WeakReference<>(ComicWebView.this);
                // With a highlight selected, its stored text is copied.
                if (selectedHighlight != null) {
                    ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    if (clipboard != null) {
                        ClipData clip = ClipData.newPlainText(getContext().getString(R.string.brilatro___title_highlight_copy), selectedHighlight.getHighlightText());
                        clipboard.setPrimaryClip(clip);
                        MessageAlertDialog.create(getContext(), getResources().getString(R.string.brilatro___message_text_copied), null, new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                if (weakView.get() != null && weakView.get().eventListener != null) {
                                    weakView.get().eventListener.onPageNeedReload(false);
                                }
                            }
                        });
                    }

                    clearFocus();
                } else {
                    // Without a selected highlight, the page is asked for the current selection
                    // string instead.
                    evaluateJavascript(getSelectedStringJS(), new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                            if (s != null) {
                                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                                if (clipboard != null) {
                                    // The selection arrives as a JSON string literal, so only its
                                    // surrounding quotes are removed before copying.
                                    ClipData clip = ClipData.newPlainText(getContext().getString(R.string.brilatro___title_highlight_copy), s.replaceAll("^\"|\"$", ""));
                                    clipboard.setPrimaryClip(clip);
                                }
                                MessageAlertDialog.create(getContext(), getResources().getString(R.string.brilatro___message_text_copied), null, new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        if (weakView.get() != null && weakView.get().eventListener != null) {
                                            weakView.get().eventListener.onPageNeedReload(false);
                                        }
                                    }
                                });
                            }
                            // The menu closes after the callback even when no string came back.
                            clearFocus();
                        }
                    });
                }
            } else if (id == R.id.brilatro___menu_highlight_memo) {
                // With no highlight selected, the memo item first creates one in the default
                // colour and opens the dialog only once creation succeeds.
                if (selectedHighlight == null) {
                    toggleHighlight(ComicWebViewPreference.getDefaultTextHighlightMode(getContext()), new ComicWebView.HighlightEventListener() {
                        @Override
                        public void onHighlighted(@Nullable BookHighlight highlight) {
                            if (highlight != null && getContext() != null) {
                                selectedHighlight = highlight;
                                showMemoDialog(selectedHighlight);
                            }
                        }
                    });
                } else {
                    showMemoDialog(selectedHighlight);
                }
            } else if (id == R.id.brilatro___menu_highlight_blue) {
                // Colour items pass this callback as the listener, so its onHighlighted and
                // onMerged close the menu afterwards.
                ComicWebView.this.toggleHighlight(ComicWebView.TextHighlightColor.Blue, this);
            } else if (id == R.id.brilatro___menu_highlight_pink) {
                ComicWebView.this.toggleHighlight(ComicWebView.TextHighlightColor.Pink, this);
            } else if (id == R.id.brilatro___menu_highlight_yellow) {
                ComicWebView.this.toggleHighlight(ComicWebView.TextHighlightColor.Yellow, this);
            } else if (id == R.id.brilatro___menu_highlight_green) {
                ComicWebView.this.toggleHighlight(ComicWebView.TextHighlightColor.Green, this);
            }

            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // actionMode is reset before clearFocus runs, so clearFocus does not try to finish a
            // mode that is already ending.
            actionMode = null;
            clearFocus();
        }

        @Override
        public void onHighlighted(@Nullable BookHighlight highlight) {
            super.onHighlighted(highlight);

            if (getContext() != null) {
                // Posting defers clearFocus to the view's message queue, so the menu is not
                // finished in the middle of the current chain step.
                ComicWebView.this.post(new Runnable() {
                    @Override
                    public void run() {
                        ComicWebView.this.clearFocus();
                    }
                });
            }
        }

        @Override
        public void onMerged(@Nullable ComicPageData.BrilatroRect mergedRect) {
            super.onMerged(mergedRect);

            if (getContext() != null) {
                ComicWebView.this.post(new Runnable() {
                    @Override
                    public void run() {
                        ComicWebView.this.clearFocus();
                    }
                });
            }
        }
    }

    /**
     * Used only below KitKat: a single tap while the menu is open finishes it and consumes the
     * tap.
     */
    private class ActionModeTapListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (actionMode != null) {
                actionMode.finish();
                return true;
            }

            return false;
        }
    }

    class HighlightWebViewClient extends WebViewClient {
        private boolean handleHighlightUri(Uri uri) {
            // A link whose scheme starts with "brilatro-highlight" is a tap on a highlight span, and
            // its host is the elmId. It is consumed even when the id is unknown, so such links are
            // never loaded.
            if (uri.getScheme() != null && uri.getScheme().startsWith("brilatro-highlight")) {
                String elmId = uri.getHost();
                if (elmId != null) {
                    if (highlightsById.containsKey(elmId)) {
                        selectedHighlight = highlightsById.get(elmId);
                        // Opens the highlight menu for the highlight whose elmId was tapped. The
                        // null callback is never used, because startActionMode installs its own
                        // ActionModeCallback.
                        startActionMode(null);
                    }

                    return true;
                }
            }

            return false;
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Any link navigation cancels a pending page-click report from the same tap.
            tapPending = false;
            if (handleHighlightUri(request.getUrl())) {
                return true;
            }

            // Without a listener this returns false, so the WebView loads the URL itself. With a
            // listener, its answer decides.
            return eventListener != null && eventListener.shouldOverrideUrlLoading(view, request.getUrl());
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            tapPending = false;
            if (handleHighlightUri(Uri.parse(url))) {
                return true;
            }

            return eventListener != null && eventListener.shouldOverrideUrlLoading(view, Uri.parse(url));
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Load errors restore visibilityAfterLoad, so a failed page does not stay hidden.
            setVisibility(visibilityAfterLoad);

            Logger.getInstance().debug("page load error: " + error);
            if (eventListener != null) {
                eventListener.onReceiveError(view, request);
            }
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            setVisibility(visibilityAfterLoad);

            Logger.getInstance().debug("page load error: " + errorResponse);
            if (eventListener != null) {
                eventListener.onReceiveError(view, request);
            }
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            super.onPageStarted(webView, url, favicon);

            Logger.getInstance().debug("web load start: " + url);
            if (eventListener != null) {
                eventListener.onPageStarted(webView, url, favicon);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            Logger.getInstance().debug("web load finish: " + url);

            // about:blank skips parsing, scrolling and highlight recovery. It is shown and
            // reported at once.
            if (url.equals("about:blank")) {
                setVisibility(visibilityAfterLoad);
                if (eventListener != null) {
                    eventListener.onPageFinished(view, url);
                }
                return;
            }

            // Runs the native parse script, requesting the pre-Lollipop variant on older systems.
            // PageFinishedCallback continues with scrolling and highlight recovery.
            evaluateJavascript(getSimpleJsForParse(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP), new PageFinishedCallback(ComicWebView.this, view, url));
        }

        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // A host listener decides for every case.
            if (eventListener != null) {
                return eventListener.onRenderProcessGone(view, detail);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !detail.didCrash()) {
                // Without a listener on O and later, a renderer killed for memory rather than
                // crashed is reported as handled.
                Logger.getInstance().error("System killed the WebView rendering process to reclaim memory. Recreating...", new OutOfMemoryError());
                return true;
            }

            Logger.getInstance().error("The WebView rendering process crashed!", new OutOfMemoryError());
            // Returning false tells the platform the crash was not handled, and the platform then
            // kills the app process.
            return false;
        }
    }

    public void setListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void setVertical(boolean vertical) {
        this.vertical = vertical;
    }

    public boolean isVertical() {
        return vertical;
    }

    boolean verticalRl = false;

    /**
     * Read by the rect ordering and merge-flag logic to tell vertical right-to-left text from
     * vertical left-to-right.
     */
    public void setVerticalRL(boolean vertical_rl) {
        verticalRl = vertical_rl;
    }

    /**
     * Lets the host choose what visibility the view takes once a load ends, for example keeping a
     * preloaded page hidden.
     */
    public void setVisibilityAfterLoad(int visibility) {
        visibilityAfterLoad = visibility;
    }

    /**
     * Null until loadPage copies the page's writing mode.
     */
    @Nullable
    public Boolean getWritingModeVertical() {
        return writingModeVertical;
    }

    /**
     * The four update methods forward to native code and ignore its boolean result.
     */
    public void updateBackgroundMode(@NonNull ComicWebView.TextBackgroundMode mode) {
        updateBackgroundModeJS(mode);
    }

    public void updateFontSize(int scale) {
        updateFontSizeJS(scale);
    }

    public void updateLineHeight(@NonNull ComicWebView.TextLineHeight height) {
        updateLineHeightJS(height);
    }

    public void updateFont(@NonNull ComicWebView.TextFontType type) {
        updateFontJS(type);
    }

    public static native String getAnchorParseJs(String anchorIds);

    public static native String getParseJs(boolean v);

    private native String getSimpleJsForParse(boolean v);

    /**
     * recoverHighlights treats a null result as nothing recovered.
     */
    private native String recoverHighlightJS(BookHighlight[] highlights,
                                             float left,
                                             float top,
                                             float right,
                                             float bottom,
                                             boolean horizontal);

    private native String getSelectedStringJS();

    private native String mergeHighlightJS(String elmId,
                                           String startOffsetJson,
                                           String endOffsetJson,
                                           String startFlag,
                                           String endFlag);

    private native boolean deleteHighlight(String elmId);

    private native boolean changeHighlightColor(String elmId, @NonNull ComicWebView.TextHighlightColor color);

    private native boolean updateBackgroundModeJS(@NonNull ComicWebView.TextBackgroundMode mode);

    private native boolean updateFontSizeJS(int scale);

    private native boolean updateLineHeightJS(@NonNull ComicWebView.TextLineHeight height);

    private native boolean updateFontJS(@NonNull ComicWebView.TextFontType type);

    public static native boolean parseResult(String result,
                                             BookParseResult parseResult,
                                             int width,
                                             int height);

    public static native boolean parseAnchorResult(ComicHtmlParserUseCaseImpl.AnchorListener listener,
                                                   String result,
                                                   BookParseResult parseResult,
                                                   int width,
                                                   int height);

    /**
     * Sorts by local modification time, oldest first, so the highlights are reapplied in that
     * order.
     */
    public void recoverHighlights(@NonNull Map<String, BookHighlight> highlights, boolean horizontal, @NonNull HighlightEventListener listener) {
        List<BookHighlight> highlightList = new ArrayList<>(highlights.size());
        for (Map.Entry<String, BookHighlight> entry : highlights.entrySet()) {
            highlightList.add(entry.getValue());
        }

        Collections.sort(highlightList, new Comparator<BookHighlight>() {
            @Override
            public int compare(BookHighlight fHighlight, BookHighlight sHighlight) {
                return fHighlight.getModifiedAtOnLocal().compareTo(sHighlight.getModifiedAtOnLocal());
            }
        });

        recoverHighlights(highlightList, horizontal, listener);
    }

    public void recoverHighlights(@NonNull List<BookHighlight> highlights, boolean horizontal, @NonNull HighlightEventListener listener) {
        // An empty list is reported at once without running any script.
        if (highlights.size() == 0) {
            listener.onRecovered(new ArrayList<String>());
            return;
        }

        final List<BookHighlight> finalHighlights = highlights;
        final HighlightEventListener finalListener = listener;

        // Builds the page box in screen dp. With horizontal true the box stays at the origin.
        // Otherwise it moves by pageIndexInPage along the axis that vertical selects.
        float pageWidth = ScreenUtil.getScreenDPWidth(getContext().getResources());
        float pageHeight = ScreenUtil.getScreenDPHeight(getContext().getResources());
        float left = 0;
        float top = 0;

        if (!horizontal) {
            if (!vertical) {
                // Example: index 2 and a width of 360 give left 720 and right 1080, while top
                // stays 0.
                left = pageIndexInPage * pageWidth;
            }
            if (vertical) {
                top = pageIndexInPage * pageHeight;
            }
        }

        // The page box and the direction are passed to the native script builder together with the
        // highlights.
        String recoverJS = recoverHighlightJS(highlights.toArray(new BookHighlight[highlights.size()]), left, top, left + pageWidth, top + pageHeight, horizontal);
        if (recoverJS == null) {
            listener.onRecovered(new ArrayList<String>());
            return;
        }

        evaluateJavascript(recoverJS, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String result) {
                List<String> recoveredElmIds = new ArrayList<>(finalHighlights.size());
                try {
                    // The result is a quoted JSON object with escaped inner quotes. The outer
                    // quotes are removed and the inner ones unescaped before parsing.
                    result = result.replaceAll("^\"|\"$", "");
                    result = result.replaceAll("\\\\\"", "\"");
                    JSONObject resultJson = new JSONObject(result);
                    Logger.getInstance().debug("recoverHighlights: " + resultJson.toString());

                    if (resultJson.has("error")) {
                        Logger.getInstance().debug(resultJson.getString("error"));
                    }

                    // Only highlights whose elmId appears as a key get a new rect and count as
                    // recovered. Missing ones keep their old rect.
                    for (BookHighlight highlight : finalHighlights) {
                        if (resultJson.has(highlight.getElmId())) {
                            ComicPageData.BrilatroRect rect = new ComicPageData.BrilatroRect(resultJson.getString(highlight.getElmId()));
                            highlight.setRect(rect);

                            recoveredElmIds.add(highlight.getElmId());
                        }
                    }
                } catch (Exception e) {
                    Logger.getInstance().error(ComicWebView.class.getSimpleName(), e);
                }

                // Reached whether parsing succeeded or threw, including on a null result, so the
                // listener always hears exactly one onRecovered.
                clearFocus();

                finalListener.onRecovered(recoveredElmIds);
            }
        });
    }

    /**
     * Records the position and scrolls straight to it. The callback receives null synchronously.
     */
    public void scrollToPage(int pageIndex, int pageCount, @Nullable ValueCallback<String> callback) {
        this.pageIndexInPage = pageIndex;
        this.pageCountInPage = pageCount;

        if (vertical) {
            // Example: pageHeightPx 640 at index 2 passes 1280 to ScreenUtil.convertDp2Px, then
            // multiplies by initialScale (about 1) and floors the result.
            double scrollPx = initialScale * ScreenUtil.convertDp2Px(pageHeightPx * pageIndex, getContext());
            setScrollY((int)Math.floor(scrollPx));
        } else {
            double scrollPx = initialScale * ScreenUtil.convertDp2Px(pageWidthPx * pageIndex, getContext());
            setScrollX((int)Math.floor(scrollPx));
        }

        if (callback != null) {
            callback.onReceiveValue(null);
        }
    }

    /**
     * Builds the page document from the raw HTML, the page size and the CSS and JS assets.
     */
    private native String generateHtml(String html, int width, int height, String css, String js);

    /**
     * A null result means PageFinishedCallback runs no follow-up script and scrolls directly.
     */
    final native String parseSimpleJsResult(String result);

    @Override
    public void setInitialScale(int scaleInPercent) {
        // Stores the scale as a ratio to density. For example, density 2.625 makes setUp pass 263,
        // giving 2.63 / 2.625 ≈ 1.0019.
        initialScale = (scaleInPercent / 100f) / getContext().getResources().getDisplayMetrics().density;
        super.setInitialScale(scaleInPercent);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Once a page position is set, any scroll is pulled back to it. The recursion through
        // setScrollX ends because View.scrollTo reports a change only when the value differs.
        if (pageIndexInPage >= 0 && pageCountInPage >= 0) {
            scrollToPage(pageIndexInPage, pageCountInPage, null);
        } else {
            super.onScrollChanged(l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent touchEvent) {
        // Both detectors see every event before the WebView handles it, and their results are
        // ignored.
        tapDetector.onTouchEvent(touchEvent);

        if (actionModeGestureDetector != null) {
            actionModeGestureDetector.onTouchEvent(touchEvent);
        }

        return super.onTouchEvent(touchEvent);
    }

    /**
     * Runs a script without a result callback. A null script is ignored.
     */
    public void evaluateFromJNI(final String javascript) {
        if (javascript != null) {
            evaluateJavascript(javascript, null);
        }
    }

    @Override
    public void loadData(String data, @Nullable String mimeType, @Nullable String encoding) {
        super.loadData(data, mimeType, encoding);
    }

    @Override
    public void loadDataWithBaseURL(@Nullable String baseUrl, String data, @Nullable String mimeType, @Nullable String encoding, @Nullable String historyUrl) {
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }
}
