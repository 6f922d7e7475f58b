/*
 * Shows one article as a sliding panel: a title plus the article's raw HTML body, rendered in a
 * WebView and wrapped with CSS that is either fetched through the listener or taken from a
 * built-in default. Link taps inside the WebView are handed to the listener instead of being
 * followed in place. show slides the panel up by animating its top margin to zero, and hide slides
 * it down by its own height, then makes it GONE and reports onHidden. The view's tag holds a
 * Boolean shown flag, and the WebView's tag holds a timestamp used to drop stale CSS replies. Both
 * animations cast the layout params to RelativeLayout.LayoutParams, so the parent must be a
 * RelativeLayout.
 */
package jp.brilatro.fsolutionandroid.publicviewkit.presentation.video;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.UiThread;

import java.lang.ref.WeakReference;

import jp.brilatro.fsolutionandroid.publicviewkit.R;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.news.ArticleData;
import jp.brilatro.fsolutionandroid.viewkit.presentation.common.ActionParamListener;

public class ArticleDetailView extends FrameLayout {

    private TextView titleView;
    private WebView webView;
    private Button backButton;
    /**
     * May be null: links are then swallowed without notice and the default stylesheet is used.
     */
    private ArticleDetailListener listener;

    interface ArticleDetailListener {
        /**
         * The String delivered to the callback is used as the stylesheet, not as the article body.
         */
        void requestHtml(@NonNull ActionParamListener<String> listener);

        void onUrlClicked(ArticleDetailView articleDetailView, String url);

        void onHidden(ArticleDetailView articleDetailView);
    }

    public ArticleDetailView(@NonNull Context context) {
        this(context, null);
    }

    public ArticleDetailView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArticleDetailView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ArticleDetailView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        // False marks the panel as not shown; show sets it to true and hide resets it.
        setTag(false);
        View root = LayoutInflater.from(context).inflate(R.layout.brilatro___view_article_detail, this);

        titleView = root.findViewById(R.id.brilatro___list_article_title);
        webView = root.findViewById(R.id.brilatro___list_article);
        backButton = root.findViewById(R.id.brilatro___list_back_button);
        webView.setWebViewClient(new WebViewClient() {

            // Returns true for every URL, so the WebView never navigates by itself and the host
            // decides what a link does.
            private boolean handleUrl(String url) {
                if (listener != null) {
                    listener.onUrlClicked(ArticleDetailView.this, url);
                }
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return handleUrl(url);
            }

            // API 21 and later call this request-based overload instead of the String one; both
            // end in handleUrl.
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return handleUrl(request.getUrl().toString());
            }
        });

        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
        // Consume clicks so they don't pass through to the views behind
        root.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @UiThread
    private void loadHtml(String data, String html) {
        // Null or empty CSS becomes "", so the format call never inserts the text "null" into the
        // style block.
        String css = !TextUtils.isEmpty(data) ? data : "";
        String pureHtml = html;
        String fullHtml = String.format("<html> \n<head> \n<style type=\"text/css\"> \n%s \n</style> \n</head> \n<body>%s</body> \n</html>", css, pureHtml);
        webView.loadDataWithBaseURL(null, fullHtml, "text/html", "UTF8", null);
    }

    private void setHtml(String html) {
        // This is the timestamp setArticle stored just before calling here; the callback compares
        // it with the current tag.
        Object tag = webView.getTag();
        if (listener != null) {
            listener.requestHtml(new ActionParamListener<String>() {
                @Override
                public void actionEnd(@Nullable String data, @Nullable Throwable throwable) {
                    try {
                        // If setArticle ran again before the CSS arrived, the WebView tag now
                        // holds a newer timestamp, so this older reply is dropped and cannot
                        // overwrite the newer article.
                        if (webView.getTag() != null && tag.equals(webView.getTag())) {
                            loadHtml(data, html);
                        }
                    } catch (Exception ex) {
                    }
                }
            });
        } else {
            // Default stylesheet: a 16px outer margin, no body margin, and 13px grey text with a
            // Roboto and Japanese Gothic font stack.
            String defaultData = String.format("html {margin: 16px;}\nbody {margin: 0;}\nhtml, body {font-family: %s; font-size: %s; padding:0; color: rgb(133,133,133);}", "\"Roboto\", \"游ゴシック体\", \"Yu Gothic\", YuGothic, \"ヒラギノ角ゴ Pro\", \"Hiragino Kaku Gothic Pro\", \"メイリオ\", \"Meiryo\", sans-serif", "13px");
            loadHtml(defaultData, html);
        }
    }

    public void hide() {
        setTag(false);
        // Animates the top margin from 0 to the panel height, which pushes it off the bottom. For
        // example, with a height of 1200px the margin goes from 0 to 1200 over 300 ms. This
        // assumes the panel starts fully shown at margin 0.
        ValueAnimator animator = ValueAnimator.ofFloat(0, getHeight());
        // The weak reference lets the view be collected while the animation runs, so every
        // callback checks it for null first.
        WeakReference<ArticleDetailView> selfRef = new WeakReference<>(this);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                if (selfRef.get() != null) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) selfRef.get().getLayoutParams();
                    layoutParams.topMargin = Math.round(value);
                    selfRef.get().setLayoutParams(layoutParams);
                }
            }
        });
        animator.setDuration(300);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (selfRef.get() != null) {
                    selfRef.get().setVisibility(GONE);
                    if (selfRef.get().listener != null) {
                        selfRef.get().listener.onHidden(selfRef.get());
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (selfRef.get() != null) {
                    selfRef.get().setVisibility(GONE);
                    if (selfRef.get().listener != null) {
                        selfRef.get().listener.onHidden(selfRef.get());
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.start();
    }

    public void setArticle(@Nullable ArticleData articleData) {
        // The current time in milliseconds is the load token that setHtml's callback checks
        // against.
        long tag = System.currentTimeMillis();
        webView.setTag(tag);
        // Stops any page still loading for the previous article before new content goes in.
        webView.stopLoading();
        if (articleData != null) {
            titleView.setText(articleData.getTitle());
            if (!TextUtils.isEmpty(articleData.getRawArticle())) {
                setHtml(articleData.getRawArticle());
            } else {
                // Loading about:blank clears the previous article's body when the new one has no
                // raw HTML.
                webView.loadUrl("about:blank");
            }
        } else {
            titleView.setText(null);
            webView.loadUrl("about:blank");
        }
    }

    public void setListener(ArticleDetailListener listener) {
        this.listener = listener;
    }

    /**
     * from is the starting top margin in pixels. For example, show(800.6f) places the panel 801px
     * down and slides it to 0 over 300 ms.
     */
    public void show(float from) {
        setVisibility(VISIBLE);
        setTag(true);
        // The margin is set before the animator is built, so the animation starts from the rounded
        // value.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        layoutParams.topMargin = Math.round(from);
        setLayoutParams(layoutParams);
        ValueAnimator animator = ValueAnimator.ofFloat(layoutParams.topMargin, 0);
        WeakReference<ArticleDetailView> selfRef = new WeakReference<>(this);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                if (selfRef.get() != null) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) selfRef.get().getLayoutParams();
                    layoutParams.topMargin = Math.round(value);
                    selfRef.get().setLayoutParams(layoutParams);
                }
            }
        });
        animator.setDuration(300);
        animator.start();
    }
}
