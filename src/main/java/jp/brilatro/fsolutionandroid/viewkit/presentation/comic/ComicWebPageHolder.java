package jp.brilatro.fsolutionandroid.viewkit.presentation.comic;

import android.net.Uri;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.comic.ComicPageData;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.comic.ComicWebView;

/**
 * A page of a reflowable book, shown in a ComicWebView.
 */
public final class ComicWebPageHolder extends ComicPageItem {
    public final ComicWebView webView;

    private ComicWebPageHolder(@NonNull ComicWebView webView) {
        super(webView);
        this.webView = webView;
    }

    static ComicWebPageHolder create(@NonNull ViewGroup parent) {
        final ComicWebView webView = new ComicWebView(parent.getContext());
        webView.setLayoutParams(new ViewGroup.LayoutParams(parent.getWidth() > 0 ? parent.getWidth() : ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new ComicWebPageHolder(webView);
    }

    @Override
    void bind(@NonNull final ComicPageAdapter adapter, final int position) {
        final ComicPageData page = adapter.isLandscapeMode()
                ? (adapter.getDoublePage(position).first != null ? adapter.getDoublePage(position).first : adapter.getDoublePage(position).second)
                : adapter.getPage(position);
        webView.setListener(new ComicWebView.EventListener() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, Uri uri) {
                return adapter.getListener().shouldOverrideUrlLoading(adapter, getAdapterPosition(), uri);
            }

            @Override
            public void onPageClicked(WebView view, MotionEvent event) {
                adapter.getListener().onClickItem(ComicWebPageHolder.this, getAdapterPosition(), false);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                adapter.getListener().reloadPage(false);
            }

            @Override
            public void onPageNeedReload(boolean styleChanged) {
                adapter.getListener().reloadPage(true);
            }
        });
        if (page != null) {
            webView.loadPage(page);
        }
    }
}
