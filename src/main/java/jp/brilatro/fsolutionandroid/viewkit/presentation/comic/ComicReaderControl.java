package jp.brilatro.fsolutionandroid.viewkit.presentation.comic;

import android.net.Uri;

/**
 * What the page views of a comic ask of the reader that shows them: taps, zoom, the active page,
 * links, bookmarks and page turns.
 */
public interface ComicReaderControl {
    void onClickItem(ComicPageItem view, int pageIndex, boolean imageClick);

    void onScaleChange(ComicPageItem view, float scaleFactor, float focusX, float focusY);

    int getActivePage(ComicPageAdapter adapter);

    boolean shouldOverrideUrlLoading(ComicPageAdapter adapter, int index, Uri url);

    void reloadPage(boolean isUpdate);

    void bookmarkCurrentPage(boolean isActive);

    boolean isBookmarked(int page);

    void goLeftPage();

    void goRightPage();
}
