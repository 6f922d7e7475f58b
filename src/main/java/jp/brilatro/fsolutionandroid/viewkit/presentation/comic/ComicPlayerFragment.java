/*
 * Hosts a horizontally paged comic reader that lays out single pages in portrait mode and paired
 * pages in landscape mode in a RecyclerView, and keeps both page indices in step. Navigation from
 * taps, swipes, snaps, buttons and internal web links goes through moveToPageInternal or
 * moveToDoublePageInternal. These update the current page, record visited pages and report a
 * reading-order index to the PlayerCallback. In right-to-left books, adapter indices run opposite
 * to reading order, so indices are flipped wherever they leave the fragment. Bookmarks are kept
 * locally as (rate, original page number) pairs and mirrored to the presenter. A repeating
 * runnable reports reading progress while a comic, not a thumbnail, is shown.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.comic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import jp.brilatro.fsolutionandroid.BrilatroComponent;
import jp.brilatro.fsolutionandroid.viewkit.R;
import jp.brilatro.fsolutionandroid.viewkit.common.IntentUtil;
import jp.brilatro.fsolutionandroid.viewkit.common.Logger;
import jp.brilatro.fsolutionandroid.viewkit.common.ScreenUtil;
import jp.brilatro.fsolutionandroid.viewkit.common.TextUtil;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.comic.ComicDoublePageData;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.comic.ComicPageData;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.BookBookmark;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.Content;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.ContentAdvertiseMap;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.comic.ComicPageListView;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.comic.ComicWebView;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.comic.OnSnapListener;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.video.BrilatroVideoPlayerView;

@RequiresApi(api = Build.VERSION_CODES.KITKAT)
public final class ComicPlayerFragment extends Fragment implements BrilatroVideoPlayerView.OnAdListener, ComicReaderControl {

    /**
     * Injected in onAttach only while still null; onDetach clears it, so the next attach injects
     * again.
     */
    @Inject
    ComicPlayerPresenter presenter;

    private ViewGroup rootView;

    private ComicPageListView pageListView;
    private ComicPageAdapter pageAdapter;
    private ComicLayoutManager layoutManager;

    private BrilatroVideoPlayerView videoPlayerView;
    private View videoPlayerBackground;

    /**
     * Player paused by onPause and resumed by onResume. It is held weakly, so this fragment does
     * not keep the player alive.
     */
    private WeakReference<BrilatroVideoPlayerView.VideoPlayer> pausedPlayer = null;
    /**
     * Separate slot for stashPlayerPlayingState and popPlayerPlayingState, so an external pause
     * does not overwrite the lifecycle pause above.
     */
    private WeakReference<BrilatroVideoPlayerView.VideoPlayer> stashedPlayer = null;

    private Content content;

    /**
     * Selects which index space is in use: double-page indices when true, single-page indices when
     * false. The ForOrientation getters switch on it.
     */
    private boolean landscapeMode = false;

    /**
     * When true, adapter index 0 is the last page in reading order and the layout manager stacks
     * from the end.
     */
    private boolean rightToLeft = false;

    /**
     * Starts true and is cleared only by startComic. While true, reportReadingProgress sends
     * nothing.
     */
    private boolean thumbnailMode = true;

    /**
     * Single-page adapter index the list is scrolled to. It is set by navigation and snaps, and
     * reported through onPageChanged.
     */
    private int currentPage = 0;
    private int currentPageForDoublePage = 0;
    /**
     * Page the adapter highlights through getActivePage(adapter). It is set separately from
     * currentPage by setActivePage and moveToActivePage.
     */
    private int activePage = 0;
    private int activePageForDoublePage = 0;

    /**
     * Adapter indices reached since startComic. Its size is sent as the visited count in
     * reportReadingProgress.
     */
    private final Set<Integer> visitedPages = new HashSet<>();

    /**
     * Delay between progress reports, in milliseconds. startComic overrides the 60-second default
     * from the content's polling time.
     */
    private long pollingIntervalMs = 60000;

    private final Runnable pollRunnable = this::reportReadingProgress;

    /**
     * Each entry is (rate within the original page, original page number). The rate is normalised
     * to the start of its slice, for example 0.5 for the second half of a page split in two.
     */
    private List<Pair<Float, Long>> bookmarkedPages = new ArrayList<>();

    // Returns the edge page when a swipe goes beyond the first/last page, otherwise -1.
    private int getSwipeTargetPage(RecyclerView view, int direction, int bias) {
        // Uses the first fully visible item's centre relative to the screen centre. When bias is
        // above zero, the tolerance is 10 pixels; here it is always called with bias 0.
        // Left-to-right fires only for direction > 0 when the last item is fully visible.
        // Right-to-left fires only for direction < 0 when item 0 is fully visible.
        int firstIndex = ((LinearLayoutManager) view.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        if (rightToLeft) {
            if (firstIndex == bias) {
                View first = view.getLayoutManager().findViewByPosition(firstIndex);
                if (first != null) {
                    // A positive edge means the first item's centre lies right of screen centre.
                    // For example, a 1080-wide screen and a child at x=0 with width 1080 give 540
                    // - 540 = 0.
                    float edge = first.getX() + first.getWidth() / 2 - (ScreenUtil.getScreenWidth() / 2);
                    if (edge >= (bias > 0 ? 10 : 0)) {
                        if (direction < 0) {
                            return (firstIndex - bias);
                        }
                    }
                }
            }
        } else {
            int lastIndex = ((LinearLayoutManager) view.getLayoutManager()).findLastCompletelyVisibleItemPosition();
            if (lastIndex == getPageSizeForOrientation() + bias - 1) {
                View first = view.getLayoutManager().findViewByPosition(firstIndex);
                if (first != null) {
                    float edge = first.getX() + first.getWidth() / 2 - (ScreenUtil.getScreenWidth() / 2);
                    if (edge <= (bias > 0 ? 10 : 0)) {
                        if (direction > 0) {
                            return (lastIndex - bias);
                        }
                    }
                }
            }
        }

        return -1;
    }

    private void notifyReachEnd(RecyclerView view, int index) {
        if (callback != null) {
            callback.onReachEnd(this);
        }
    }

    /**
     * Replaces the adapter data (or creates the adapter) and installs a fresh layout manager, snap
     * listener and swipe listener, then restores bookmarks. Bookmarks must come after the data
     * swap because restoreBookmarks reads pageAdapter.getPages().
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setPages(@NonNull List<ComicPageData> pages, @NonNull List<ComicDoublePageData> doublePages, boolean rightToLeft, int startPage) {
        this.rightToLeft = rightToLeft;

        boolean isWebPageMode = false;
        for (ComicPageData data : pages) {
            if (data.isWebPage()) {
                isWebPageMode = true;
                break;
            }
        }

        if (pageAdapter == null) {
            pageAdapter = new ComicPageAdapter(pages, doublePages, this, getContext(), landscapeMode);
            pageAdapter.setRightToLeft(rightToLeft);
            pageListView.setAdapter(pageAdapter);
        } else {
            // Recycled holders may have been built for the previous data, so the pool is dropped
            // before the lists are refilled in place.
            pageListView.getRecycledViewPool().clear();
            pageAdapter.setRightToLeft(rightToLeft);
            pageAdapter.pages.clear();
            pageAdapter.pages.addAll(pages);
            pageAdapter.doublePages.clear();
            pageAdapter.doublePages.addAll(doublePages);
            pageAdapter.notifyDataSetChanged();
        }
        onLayoutReset();
        // A new layout manager is created on every call. Setting stackFromEnd for right-to-left
        // makes the list start at its last item, which is the first page in reading order.
        layoutManager = new ComicLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        layoutManager.setStackFromEnd(rightToLeft);
        pageListView.setLayoutManager(layoutManager);
        // Passing true makes snaps update the current page without scrolling again.
        pageListView.setOnSnapListener(new PageSnapListener(true));
        ComicPageListView.OnSwipeTouchListener swipeTouchListener = new ComicPageListView.OnSwipeTouchListener(getContext()) {
            @Override
            protected void onSwipeLeft() {
                super.onSwipeLeft();
                // In left-to-right mode, a left swipe past the last page jumps the presenter to
                // getPageSize() and reports reaching the end. In right-to-left mode,
                // getSwipeTargetPage returns -1 for this direction.
                int scrolled = getSwipeTargetPage(pageListView, 1, 0);
                if (scrolled >= 0) {
                    presenter.moveToPage(getPageSize(), false);
                    notifyReachEnd(pageListView, scrolled);
                }
            }

            @Override
            protected void onSwipeRight() {
                super.onSwipeRight();
                // In right-to-left mode, a right swipe past adapter index 0 (the book's last page)
                // does the same towards index 0.
                int scrolled = getSwipeTargetPage(pageListView, -1, 0);
                if (scrolled >= 0) {
                    presenter.moveToPage(0, false);
                    notifyReachEnd(pageListView, scrolled);
                }
            }
        };
        pageListView.setSwipeTouchListener(swipeTouchListener);
        restoreBookmarks();

        // A negative startPage leaves the active page unchanged and falls back to showing index 0.
        if (startPage >= 0) {
            setActivePage(startPage);
        }

        // When startComic has just reset currentPage to 0 and startPage is 0, the portrait branch
        // only recentres and sends no onPageChanged.
        moveToPageInternal(startPage < 0 ? 0 : startPage, true, false);
    }

    /**
     * Tests whether any stored bookmark lies in this page's slice of its original page. The slice
     * is pageIndexInPage/pageCountInPage. For example, index 2 of 4 gives prevRate 0.25, currRate
     * 0.5 and nextRate 0.75. targetPage does not affect the result.
     */
    private boolean isPageBookmarked(ComicPageData page, int targetPage) {
        boolean isBookmarked = false;
        int prevPage = 0;
        // On the first slice, prevPage stays 0, so prevRate equals currRate and the open range
        // below starts at that slice's own rate.
        if (page.getPageIndexInPage() > 0) {
            prevPage = page.getPageIndexInPage() - 1;
        }
        int currPage = page.getPageIndexInPage();
        int nextPage = page.getPageIndexInPage() + 1;

        float prevRate = (float)prevPage / page.getPageCountInPage();
        float currRate = (float)currPage / page.getPageCountInPage();
        float nextRate = (float)nextPage / page.getPageCountInPage();

        for (Pair<Float, Long> bookmark : bookmarkedPages) {
            // Only bookmarks for the same original page are considered, and the scan stops at the
            // first one that matches exactly or falls inside the range.
            if (page.getOriginalPageNum() == bookmark.second) {
                if (currRate == bookmark.first) {
                    isBookmarked = true;
                    break;
                }


                // p is the slice index rebuilt from currRate. For example, round(4 * 0.5) = 2
                // matches index 2, so a rate of 0.6 counts as a bookmark on that slice.
                int p = Math.round(page.getPageCountInPage() * currRate);
                if (bookmark.first > prevRate && bookmark.first < nextRate) {
                    if (page.getPageIndexInPage() == p) {
                        isBookmarked = true;
                    }
                    break;
                }
            }
        }
        return isBookmarked;
    }

    /**
     * The callback is set only here. A fragment created any other way has none, so every use of it
     * checks for null.
     */
    public static ComicPlayerFragment newInstance(@NonNull PlayerCallback callback) {
        final ComicPlayerFragment instance = new ComicPlayerFragment();
        instance.callback = callback;
        return instance;
    }

    /**
     * Rebuilds bookmarkedPages from the presenter's stored bookmarks, mapping each stored rate to
     * the slice of the displayed page that contains it. The list is reset first, so missing
     * content or no stored bookmarks leave it empty.
     */
    private void restoreBookmarks() {
        bookmarkedPages = new ArrayList<>();
        if (this.content == null) {
            return;
        }

        List<BookBookmark> bookmarks = presenter.getBookmarks(this.content.getImage().getUid(), this.content.getUid());
        if (bookmarks == null || bookmarks.size() == 0) {
            return;
        }

        List<BookBookmark> sortedBookmarks = new ArrayList<>(bookmarks);
        // Orders by original page number, then by rate, so each page claims the lowest matching
        // rate first.
        Collections.sort(sortedBookmarks, new Comparator<BookBookmark>() {
            @Override
            public int compare(BookBookmark lhs, BookBookmark rhs) {
                if (lhs.getOriginalPageNum() == rhs.getOriginalPageNum()) {
                    if (lhs.getRate() == rhs.getRate()) {
                        return 0;
                    }
                    return lhs.getRate() < rhs.getRate() ? -1 : 1;
                }
                return lhs.getOriginalPageNum() < rhs.getOriginalPageNum() ? -1 : 1;
            }
        });

        List<ComicPageData> pages = new ArrayList<>(pageAdapter.getPages());
        // Reversing puts pages back into reading order for right-to-left books.
        if (rightToLeft) {
            Collections.reverse(pages);
        }

        for (ComicPageData page : pages) {
            float currRate = (float)page.getPageIndexInPage() / page.getPageCountInPage();
            float nextRate = (float)(page.getPageIndexInPage() + 1) / page.getPageCountInPage();

            // A bookmark matches when its rate is in [currRate, nextRate). For example, with two
            // slices per page, rate 0.3 falls in [0, 0.5) and is stored as (0.0, page).
            for (BookBookmark bookmark : sortedBookmarks) {
                if (bookmark.getOriginalPageNum() == page.getOriginalPageNum() && bookmark.getRate() >= currRate
                        && bookmark.getRate() < nextRate) {
                    boolean alreadyAdded = false;
                    for (Pair<Float, Long> added : bookmarkedPages) {
                        if (added.second == bookmark.getOriginalPageNum() && added.first == currRate) {
                            alreadyAdded = true;
                            break;
                        }
                    }
                    if (!alreadyAdded) {
                        bookmarkedPages.add(Pair.create(currRate, bookmark.getOriginalPageNum()));
                    }
                    // The matched bookmark is removed so no later page reuses it. Removing during
                    // the for-each is followed immediately by break, so the iteration never
                    // continues over the changed list.
                    sortedBookmarks.remove(bookmark);
                    break;
                }
            }
        }
    }

    /**
     * Rebinds up to two items on each side, clamped to the adapter. For example, index 0 in a
     * 3-item list rebinds items 0 to 2. An empty adapter gives end -1, so nothing is notified.
     */
    private void notifyPagesAround(int pageIndex) {
        int start = Math.max(0, pageIndex - 2);
        int end = Math.min(pageAdapter.getItemCount() - 1, pageIndex + 2);
        if (end >= start) {
            pageAdapter.notifyItemRangeChanged(start, end - start + 1);
        }
    }

    /**
     * When the value changes in landscape mode, it syncs the double-page side from
     * currentPageForDoublePage rather than from pageIndex. In portrait mode, it maps pageIndex to
     * its double page if one exists and rebinds the nearby items.
     */
    void setActivePage(int pageIndex) {
        boolean changed = this.activePage != pageIndex;
        this.activePage = pageIndex;
        if (changed) {
            if (landscapeMode) {
                this.setActiveDoublePage(this.currentPageForDoublePage);
            } else {
                final int pageIndexForDoublePage = pageAdapter.getDoublePageIndex(pageIndex);
                if (pageIndexForDoublePage >= 0) {
                    this.setActiveDoublePage(pageIndexForDoublePage);
                }
                notifyPagesAround(pageIndex);
            }
        }
    }

    /**
     * In landscape mode, it always rebinds the nearby items. When the index changes, it also moves
     * activePage to the single page that represents the pair.
     */
    void setActiveDoublePage(int pageIndex) {
        boolean changed = this.activePageForDoublePage != pageIndex;
        this.activePageForDoublePage = pageIndex;
        if (landscapeMode) {
            notifyPagesAround(pageIndex);
            if (changed) {
                final Pair<ComicPageData, ComicPageData> items = pageAdapter.getDoublePage(pageIndex);
                // The representative page is the second of the pair for right-to-left and the
                // first for left-to-right, falling back to the other when that slot is null.
                final ComicPageData data = rightToLeft ? (items.second != null ? items.second : items.first) : (items.first != null ? items.first : items.second);
                int i = 0;
                for (ComicPageData page : pageAdapter.getPages()) {
                    if (data.equalsWithDoublePage(page)) {
                        this.activePage = i;
                        return;
                    }
                    i++;
                }
            }
        }
    }

    /**
     * Out-of-range indices are ignored. smooth=false updates state without scrolling (used after a
     * snap). smooth with click animates with smoothScrollToPosition. smooth without click centres
     * the item directly.
     */
    void moveToPageInternal(int pageIndex, boolean smooth, boolean click) {
        if (getPageSize() - 1 < pageIndex || pageIndex < 0) {
            return;
        }
        if (landscapeMode) {
            // Landscape acts only when the page actually changes and maps to a double page. The
            // real scroll and callback then happen in moveToDoublePageInternal.
            if (pageAdapter != null && currentPage != pageIndex) {
                final int pageIndexForDoublePage = pageAdapter.getDoublePageIndex(pageIndex);
                if (pageIndexForDoublePage >= 0) {
                    currentPage = pageIndex;
                    visitedPages.add(currentPage);
                    moveToDoublePageInternal(pageIndexForDoublePage, smooth, click);
                }
            }
        } else {
            // Re-selecting the current page with smooth set only recentres it, with no callback
            // and no visited entry.
            if (currentPage == pageIndex && smooth) {
                pageListView.center(pageIndex, pageListView.getWidth());
            } else {
                this.currentPage = pageIndex;
                this.visitedPages.add(currentPage);
                if (this.callback != null) {
                    final int size = getPageSize();
                    // Reports a reading-order index. For example, in a 10-page right-to-left book,
                    // adapter index 2 is reported as 7.
                    this.callback.onPageChanged(this, rightToLeft ? size - 1 - pageIndex : pageIndex);
                }

                if (smooth) {
                    if (click) {
                        pageListView.smoothScrollToPosition(pageIndex);
                    } else {
                        pageListView.center(pageIndex, pageListView.getWidth());
                    }
                }
            }
        }
    }

    public int getActivePage() {
        return activePage;
    }
    public int getActivePageForDoublePage() {
        return activePageForDoublePage;
    }
    /**
     * The ForOrientation getters return double-page indices in landscape mode and single-page
     * indices otherwise, matching what the adapter currently shows.
     */
    public int getActivePageForOrientation() {
        return landscapeMode ? getActivePageForDoublePage() : getActivePage();
    }

    @Nullable
    public List<ComicDoublePageData> getAllDoublePages() {
        if (pageAdapter == null) {
            return null;
        }
        return pageAdapter.getDoublePages();
    }

    @Nullable
    public List<ComicPageData> getAllPages() {
        if (pageAdapter == null) {
            return null;
        }
        return pageAdapter.getPages();
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getCurrentPageForDoublePage() {
        return currentPageForDoublePage;
    }
    public int getCurrentPageForOrientation() {
        return landscapeMode ? getCurrentPageForDoublePage() : getCurrentPage();
    }

    /**
     * Returns null instead of throwing when the adapter is missing, shows nothing, or the index is
     * outside the single-page list.
     */
    @Nullable
    public ComicPageData getPageData(int index) {
        if (pageAdapter == null || pageAdapter.getPageCountForOrientation() == 0 || index < 0 || pageAdapter.getPages().size() <= index) {
            return null;
        }

        return pageAdapter.getPages().get(index);
    }

    public int getPageSize() {
        if (pageAdapter == null) {
            return 0;
        }
        return pageAdapter.getPages().size();
    }

    public int getPageSizeForDoublePage() {
        if (pageAdapter == null) {
            return 0;
        }
        return pageAdapter.getDoublePages().size();
    }
    public int getPageSizeForOrientation() {
        if (pageAdapter == null) {
            return 0;
        }
        return pageAdapter.getPageCountForOrientation();
    }

    /**
     * The returned rectangle is in screen coordinates, taken from the list view's on-screen
     * location and size.
     */
    public Rect getPlayerRect() {
        int[] location = new int[2];
        pageListView.getLocationOnScreen(location);
        return new Rect(location[0], location[1], location[0] + pageListView.getWidth(), location[1] + pageListView.getHeight());
    }

    /**
     * Adds (isActive true) or removes a bookmark for the current slice and tells the presenter the
     * original page number with the current, previous and next slice rates. Nothing happens
     * without content or pages.
     */
    @Override
    public void bookmarkCurrentPage(boolean isActive) {
        if (this.content == null || pageAdapter == null || pageAdapter.getPages().size() == 0 || getCurrentPage() < 0) {
            return;
        }

        ComicPageData tmpCurrentPage = pageAdapter.getPage(getCurrentPage());

        if (landscapeMode) {
            int actualCurrentIndex = getCurrentPageForDoublePage();
            Pair<ComicPageData, ComicPageData> pages = pageAdapter.getDoublePage(actualCurrentIndex);
            boolean isCurrentBookmarked = pages.first != null && isPageBookmarked(pages.first, actualCurrentIndex);
            boolean isNextBookmarked = pages.second != null && isPageBookmarked(pages.second, actualCurrentIndex);
            // Adding in landscape mode bookmarks the first page of the pair, or the second if the
            // first is null. Removing picks whichever page is bookmarked, first page preferred, so
            // the existing mark is the one cleared.
            if (isActive) {
                tmpCurrentPage = pages.first != null ? pages.first : pages.second;
            } else {
                if (isCurrentBookmarked) {
                    tmpCurrentPage = pages.first;
                } else if (isNextBookmarked) {
                    tmpCurrentPage = pages.second;
                } else {
                    tmpCurrentPage = pages.first != null ? pages.first : pages.second;
                }
            }
        }

        if (tmpCurrentPage == null) {
            return;
        }

        int prevPage = 0;
        if (tmpCurrentPage.getPageIndexInPage() > 0) {
            prevPage = tmpCurrentPage.getPageIndexInPage() - 1;
        }
        int currPage = tmpCurrentPage.getPageIndexInPage();
        int nextPage = tmpCurrentPage.getPageIndexInPage() + 1;

        float prevRate = (float)prevPage / tmpCurrentPage.getPageCountInPage();
        float currRate = (float)currPage / tmpCurrentPage.getPageCountInPage();
        float nextRate = (float)nextPage / tmpCurrentPage.getPageCountInPage();

        // The local entry is removed only when its rate equals the slice start. The presenter
        // still receives the neighbouring rates, so it can match a stored rate inside the slice.
        if (!isActive) {
            for (Pair<Float, Long> bookmark : bookmarkedPages) {
                if (bookmark.first == currRate && bookmark.second == tmpCurrentPage.getOriginalPageNum()) {
                    bookmarkedPages.remove(bookmark);
                    break;
                }
            }
            presenter.removeBookmark(this.content.getImage().getUid(), this.content.getUid(), tmpCurrentPage.getOriginalPageNum(), currRate, prevRate, nextRate);
        } else {
            bookmarkedPages.add(Pair.create(currRate, tmpCurrentPage.getOriginalPageNum()));
            presenter.addBookmark(this.content.getImage().getUid(), this.content.getUid(), tmpCurrentPage.getOriginalPageNum(), currRate, prevRate, nextRate);
        }

        // Rebinds the item at the orientation index so the bookmark indicator refreshes.
        pageAdapter.notifyItemChanged(getCurrentPageForOrientation());
    }
    /**
     * Moves one item towards adapter index 0 and first re-enables scrolling that zoom may have
     * turned off. At index 0 it reports the end only for right-to-left books, where that index is
     * the last page.
     */
    @Override
    public void goLeftPage() {
        if (pageListView.getLayoutManager() instanceof ComicLayoutManager) {
            ((ComicLayoutManager) pageListView.getLayoutManager()).setScrollEnabled(true);
        }

        if (landscapeMode) {
            if (getCurrentPageForDoublePage() == 0) {
                if (rightToLeft && callback != null) {
                    callback.onReachEnd(this);
                }
                return;
            }
            moveToDoublePageInternal(getCurrentPageForDoublePage() - 1, true, true);
        } else {
            if (getCurrentPage() == 0) {
                if (rightToLeft && callback != null) {
                    callback.onReachEnd(this);
                }
                return;
            }
            moveToPageInternal(getCurrentPage() - 1, true, true);
        }
    }
    /**
     * Mirror of goLeftPage. At the last item it reports the end only for left-to-right books.
     */
    @Override
    public void goRightPage() {
        if (pageListView.getLayoutManager() instanceof ComicLayoutManager) {
            ((ComicLayoutManager) pageListView.getLayoutManager()).setScrollEnabled(true);
        }

        if (landscapeMode) {
            if (getCurrentPageForDoublePage() + 1 >= getPageSizeForDoublePage()) {
                if (!rightToLeft && callback != null) {
                    callback.onReachEnd(this);
                }
                return;
            }
            moveToDoublePageInternal(getCurrentPageForDoublePage() + 1, true, true);
        } else {
            if (getCurrentPage() + 1 >= getPageSize()) {
                if (!rightToLeft && callback != null) {
                    callback.onReachEnd(this);
                }
                return;
            }
            moveToPageInternal(getCurrentPage() + 1, true, true);
        }
    }

    @Override
    @NonNull
    public Fragment fragmentForDisclaimer() {
        return this;
    }

    /**
     * Shows the video layer and background, then passes the ad map to the player. The layer is
     * hidden again by onAdEnded or onSkipAdClicked.
     */
    void showAdvertise(@NonNull ContentAdvertiseMap map, @Nullable Content content) {
        videoPlayerBackground.setVisibility(View.VISIBLE);
        videoPlayerView.setVisibility(View.VISIBLE);
        videoPlayerView.onPassAdvertise(map, content);
    }

    /**
     * The page is an orientation index. In landscape mode, a pair counts as bookmarked if either
     * of its pages is. Indices at or past the page count return false.
     */
    @Override
    public boolean isBookmarked(int page) {
        int size = getPageSizeForOrientation();
        if (size == 0 || size <= page) {
            return false;
        }

        boolean isBookmarked = false;
        if (landscapeMode) {
            Pair<ComicPageData, ComicPageData> pages = pageAdapter.getDoublePage(page);
                boolean isCurrentBookmarked = pages.first != null && isPageBookmarked(pages.first, page);
                boolean isNextBookmarked = pages.second != null && isPageBookmarked(pages.second, page);
                isBookmarked = isCurrentBookmarked || isNextBookmarked;
        } else {
            ComicPageData currentPage = pageAdapter.getPage(page);
            isBookmarked = isPageBookmarked(currentPage, page);
        }

        return isBookmarked;
    }

    public boolean isBookmarkedOfCurrentPage() {
        return isBookmarked(getCurrentPageForOrientation());
    }

    void playAdvertise(boolean start) {
        if (this.callback != null) {
            this.callback.onPlayAdvertise(this, start);
        }
    }

    boolean isRightToLeft() {
        return this.rightToLeft;
    }

    public boolean moveToActivePage(int index, boolean animate) {
        boolean changed = presenter.moveToPage(index, animate);
        setActivePage(index);
        return changed;
    }

    public boolean moveToPage(int index, boolean animate) {
        return presenter.moveToPage(index, animate);
    }

    public boolean moveToPage(Pair<Long, Float> pageInfo, boolean animate) { return presenter.moveToPosition(pageInfo, animate); }

    /**
     * Converts a reading-order index to an adapter index before asking the presenter. For example,
     * with 10 pages in right-to-left mode, index 0 becomes 9. Out-of-range input returns false.
     */
    public boolean moveToPageBasedOnRTL(int index, boolean animate) {
        if (pageAdapter == null || index < 0 || index >= pageAdapter.getPages().size()) {
            return false;
        }

        index = rightToLeft ? pageAdapter.getPages().size() - 1 - index : index;

        return presenter.moveToPage(index, animate);
    }

    /**
     * Runs as pollRunnable and reschedules itself on every call while rootView exists. Reporting
     * is skipped in thumbnail mode. onPause and startComic remove pending runs.
     */
    void reportReadingProgress() {
        if (presenter != null && !thumbnailMode && this.content != null) {
            int page;
            if (rightToLeft) {
                // The page is converted to reading order. For example, with 10 pages in
                // right-to-left mode, adapter index 0 is reported as 9.
                page = getPageSize() - getCurrentPage() - 1;
            } else {
                page = getCurrentPage();
            }

            presenter.reportReadProgress(this.content, (double) this.visitedPages.size(), (double) this.getPageSize(), (double) page, this.getPageSize());
            // Reaching the final page in reading order saves null as the last-read page. For
            // example, page 9 of 10 saves null and page 8 saves 8.0.
            presenter.saveLastReadPage(this.content, page == getPageSize() - 1 ? null : (double) page);
        }

        if (rootView != null) {
            rootView.postDelayed(pollRunnable, pollingIntervalMs);
        }
    }

    /**
     * Logs the click with the current adapter page, then opens the localized link in the web view
     * activity only when it is non-empty.
     */
    @Override
    public void onAdDetailClicked(@NonNull ContentAdvertiseMap map) {
        presenter.logAdDetailClick(map.getAdvertiseDTO().getUid(), map.getContentUID(), (double) getCurrentPage());

        String link = TextUtil.localizedString(map.getAdvertiseDTO().getLinkUrl(), map.getAdvertiseDTO().getLocalizedLinkUrl());
        if (!TextUtils.isEmpty(link)) {
            IntentUtil.startWebViewActivity(getActivity(), Uri.parse(link));
        }
    }

    /**
     * Shares its sequence with onSkipAdClicked: the callback is told the ad stopped and fullscreen
     * is reset, the player is hidden, pages are unlocked, and the view steps one page back in
     * reading order.
     */
    @Override
    public void onAdEnded() {
        if (callback != null) {
            callback.onPlayAdvertise(ComicPlayerFragment.this, false);
            callback.onSetFullscreen(this, null);
        }
        videoPlayerBackground.setVisibility(View.INVISIBLE);
        videoPlayerView.setVisibility(View.INVISIBLE);

        markPagesReadable(currentPage);

        moveToPageAfterAd(currentPage);
    }

    /**
     * Checks the page after currentPage in reading order (index - 1 for right-to-left, + 1
     * otherwise). If it is locked, walks from the last adapter index downward marking pages
     * readable and stops after the first locked ad page. For example, with a locked ad at 6 of
     * 0..9, pages 9 to 6 are unlocked.
     */
    private void markPagesReadable(int currentPage) {
        ComicPageData currentPageData = getPageData(rightToLeft ? currentPage - 1 : currentPage + 1);
        if (currentPageData != null && !currentPageData.isReadable()) {
            for (int i = getPageSize() - 1; i >= 0; i--) {
                ComicPageData page = getPageData(i);
                if (page != null) {
                    if (page.isAd() && !page.isReadable()) {
                        page.setReadable(true);
                        break;
                    } else {
                        page.setReadable(true);
                    }
                }
            }
        }
    }

    /**
     * Steps one adapter index against the reading direction, which is one page back in reading
     * order.
     */
    void moveToPageAfterAd(int currentPage) {
        if (rightToLeft) {
            moveToPageInternal(currentPage + 1, true, true);
        } else {
            moveToPageInternal(currentPage - 1, true, true);
        }
    }

    @Override
    public void onAdStart(@NonNull ContentAdvertiseMap map) {
        if (this.callback != null) {
            this.callback.onPlayAdvertise(this, true);
        }
    }

    /**
     * Dependencies are injected only when the presenter is missing. If the component cannot be
     * found, the activity is finished and attach is skipped.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (presenter == null) {
            final BrilatroComponent brilatroComponent = BrilatroComponent.extract(context);
            if (brilatroComponent == null) {
                Logger.getInstance().debug("brilatro is disabled. Finishing...");
                getActivity().finish();
                return;
            }
            brilatroComponent.getAppComponent().inject(this);
        }
        presenter.attach(this);
    }

    /**
     * A tap on a zoomed page resets the zoom and re-enables scrolling. Taps during a scroll are
     * ignored. A negative index reports the end, a tap on the current item toggles fullscreen, and
     * any other item is navigated to.
     */
    @Override
    public void onClickItem(ComicPageItem view, int pageIndex, boolean imageClick) {
        if (pageListView.getLayoutManager() instanceof ComicLayoutManager) {
            if (!((ComicLayoutManager) pageListView.getLayoutManager()).isScrollEnabled()) {
                view.resetZoom(true);
            }
            ((ComicLayoutManager) pageListView.getLayoutManager()).setScrollEnabled(true);
        }

        if (pageListView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }

        if (pageIndex < 0) {
            if (this.callback != null) {
                this.callback.onReachEnd(this);
            }
        } else if (getCurrentPageForOrientation() == pageIndex) {
            if (this.callback != null) {
                this.callback.onToggleFullscreen(this);
            }
        } else {
            if (landscapeMode) {
                moveToDoublePageInternal(pageIndex, true, true);
            } else {
                moveToPageInternal(pageIndex, true, true);
            }
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.brilatro___fragment_comic_player, container, false);
    }

    /**
     * Destroys the player and detaches the presenter before clearing it, so the next onAttach
     * injects a fresh one.
     */
    @Override
    public void onDetach() {
        if (videoPlayerView != null) {
            videoPlayerView.destroy();
        }
        if (presenter != null) {
            presenter.detach();
        }
        presenter = null;
        super.onDetach();
    }

    private void onLayoutReset() {

    }

    /**
     * Stops the progress loop and pauses the playing video, remembering it weakly so onResume can
     * restart it. The old reference is cleared first, so only a player playing now is resumed
     * later.
     */
    @Override
    public void onPause() {
        presenter.pause();
        if (rootView != null) {
            rootView.removeCallbacks(pollRunnable);
        }

        pausedPlayer = null;

        if (videoPlayerView != null) {
            BrilatroVideoPlayerView.VideoPlayer currentPlayer = videoPlayerView.playingVideoPlayer();
            if (currentPlayer != null) {
                pausedPlayer = new WeakReference<>(currentPlayer);

                currentPlayer.pauseIfPossible();
            }
        }
        super.onPause();
    }
    /**
     * Restarts the progress loop only when pages were set. It resumes the video paused by onPause,
     * then forgets it so a later resume does not replay it.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (rootView != null && pageAdapter != null) {
            rootView.postDelayed(pollRunnable, pollingIntervalMs);
        }
        presenter.resume();

        if (pausedPlayer != null && pausedPlayer.get() != null) {
            pausedPlayer.get().playIfPossible();
        }

        pausedPlayer = null;
    }

    /**
     * Paging is disabled while the page is zoomed above 1.05 so drags pan the page instead.
     * Dropping to 1.05 or below restores paging.
     */
    @Override
    public void onScaleChange(ComicPageItem view, float scaleFactor, float focusX, float focusY) {
        float scale = view.getScale();

        Logger.getInstance().debug("scale change: " + scale);

        if (pageListView.getLayoutManager() instanceof ComicLayoutManager) {
            ((ComicLayoutManager) pageListView.getLayoutManager()).setScrollEnabled(scale <= 1.05f);
        }
    }

    /**
     * Same handling as onAdEnded, for a skipped ad.
     */
    @Override
    public void onSkipAdClicked() {
        if (callback != null) {
            callback.onPlayAdvertise(ComicPlayerFragment.this, false);
            callback.onSetFullscreen(this, null);
        }
        videoPlayerBackground.setVisibility(View.INVISIBLE);
        videoPlayerView.setVisibility(View.INVISIBLE);

        markPagesReadable(currentPage);

        moveToPageAfterAd(currentPage);
    }
    /**
     * Binds views, wires the ad listener and notifies the callback. It sets up a listener that
     * rebinds all pages when the root's top or bottom changes, and a scroll listener that passes
     * the idle state to the adapter and every attached item.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view.findViewById(R.id.brilatro___root);
        rootView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Only a vertical change triggers the rebind. A width-only change leaves the items
                // as they are.
                if (top != oldTop || bottom != oldBottom) {
                    if (pageAdapter != null) {
                        pageAdapter.notifyDataSetChanged();
                    }
                }

            }
        });

        pageListView = view.findViewById(R.id.brilatro___comic_page_list__fullscreen_view);
        videoPlayerView = view.findViewById(R.id.brilatro___video_player);
        videoPlayerBackground = view.findViewById(R.id.brilatro____video_player_background);
        videoPlayerView.setAdListener(this);
        final WeakReference<ComicPlayerFragment> weakSelf = new WeakReference<>(this);

        if (callback != null) {
            callback.onViewCreated(this);
        }
        pageListView.setVisibility(View.VISIBLE);

        // Keeps at most one off-screen item cached, with fixed size so adapter changes do not
        // relayout the list itself.
        pageListView.setItemViewCacheSize(1);
        pageListView.setHasFixedSize(true);
        pageListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                boolean isIdle = newState == RecyclerView.SCROLL_STATE_IDLE;

                if (pageAdapter != null) {
                    pageAdapter.setScrolling(!isIdle);
                }

                // Every attached child's holder is cast to ComicPageItem, so each view type in the
                // list must produce one.
                int childCount = recyclerView.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    ComicPageItem child = (ComicPageItem) recyclerView.getChildViewHolder(recyclerView.getChildAt(i));

                    child.setIdle(isIdle);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scroll deltas are forwarded only while the list is visible, with playSe fixed to
                // true.
                if (recyclerView.getVisibility() == View.VISIBLE && callback != null) {
                    callback.onScroll(ComicPlayerFragment.this, dx, dy, true);
                }
            }
        });
    }

    /**
     * Resumes the player saved by stashPlayerPlayingState, if it still exists, and clears the slot
     * so it resumes at most once.
     */
    public void popPlayerPlayingState() {
        if (stashedPlayer != null && stashedPlayer.get() != null) {
            stashedPlayer.get().playIfPossible();
        }

        stashedPlayer = null;
    }

    public int preferrableOrientation() {
        return 2;
    }

    /**
     * Pauses the playing video only when the player view is visible. It returns whether it was
     * playing before the pause, so the caller can decide whether to call popPlayerPlayingState.
     */
    public boolean stashPlayerPlayingState() {
        if (videoPlayerView != null && videoPlayerView.getVisibility() == View.VISIBLE) {
            BrilatroVideoPlayerView.VideoPlayer currentPlayer = videoPlayerView.playingVideoPlayer();

            if (currentPlayer != null) {
                stashedPlayer = new WeakReference<>(currentPlayer);
                boolean isPlaying = currentPlayer.isPlaying();
                currentPlayer.pauseIfPossible();
                return isPlaying;
            }
        }
        return false;
    }

    /**
     * Sets the current pair and, in landscape mode, scrolls as moveToPageInternal does. When the
     * pair changes, it syncs currentPage to the representative single page, records it as visited
     * and reports its reading-order index. Only the upper bound is checked here.
     */
    void moveToDoublePageInternal(int pageIndex, boolean smooth, boolean click) {
        if (pageAdapter == null || pageIndex >= pageAdapter.getDoublePages().size()) {
            return;
        }
        boolean changed = this.currentPageForDoublePage != pageIndex;
        this.currentPageForDoublePage = pageIndex;
        if (landscapeMode) {
            if (smooth) {
                if (click) {
                    pageListView.smoothScrollToPosition(pageIndex);
                } else {
                    pageListView.center(pageIndex, pageListView.getWidth());
                }
            }
            if (changed) {
                final Pair<ComicPageData, ComicPageData> items = pageAdapter.getDoublePage(pageIndex);
                // The same representative-page rule as setActiveDoublePage keeps currentPage and
                // activePage consistent for the same pair.
                final ComicPageData data = rightToLeft ? (items.second != null ? items.second : items.first) : (items.first != null ? items.first : items.second);
                int i = 0;
                final List<ComicPageData> pages = pageAdapter.getPages();
                for (ComicPageData page : pages) {
                    if (data.equalsWithDoublePage(page)) {
                        this.currentPage = i;
                        this.visitedPages.add(this.currentPage);
                        if (this.callback != null) {
                            final int size = getPageSize();
                            this.callback.onPageChanged(this, rightToLeft ? size - 1 - i : i);
                        }
                        break;
                    }
                    i++;
                }

            }
        }
    }

    /**
     * With isUpdate, it rebinds only the current item. The callback always receives the adapter's
     * fullscreen preference.
     */
    @Override
    public void reloadPage(boolean isUpdate) {
        if (isUpdate) {
            pageAdapter.notifyItemChanged(getCurrentPageForOrientation());
        }
        if (callback != null) {
            callback.onSetFullscreen(this, pageAdapter.shouldUseFullscreen());
        }
    }

    public void reloadViews() {
        if (pageAdapter != null) {
            pageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Passes the flag to the adapter and, only while the list is idle, rebinds the visible range.
     * During a scroll, items pick up the flag as they are bound.
     */
    public void setFullScreenMode(boolean flag) {
        if (pageAdapter != null) {
            pageAdapter.setFullScreenMode(flag);
            if (pageListView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) pageListView.getLayoutManager();
                int firstVisibleIndex = layoutManager.findFirstVisibleItemPosition();
                int lastVisibleIndex = layoutManager.findLastVisibleItemPosition();

                pageAdapter.notifyItemRangeChanged(firstVisibleIndex, lastVisibleIndex - firstVisibleIndex + 1);
            }
        }
    }

    /**
     * Does nothing when the mode is unchanged or there are no pages. Otherwise it switches the
     * adapter, drops recycled holders, rebinds everything and returns to the same single page.
     */
    public void setLandscapeMode(boolean landscapeMode) {
        boolean changed = this.landscapeMode != landscapeMode;
        this.landscapeMode = landscapeMode;

        if (!changed || getPageSize() <= 0) {
            return;
        }

        // The page is read before the switch because it is a single-page index and stays valid in
        // both modes.
        int currentPage = getCurrentPage();
        pageAdapter.setLandscapeMode(landscapeMode);
        onLayoutReset();
        pageListView.getRecycledViewPool().clear();
        pageAdapter.notifyDataSetChanged();

        if (currentPage >= 0) {
            // In landscape mode this call does nothing because currentPage already equals the
            // target. In portrait mode it only recentres.
            moveToPageInternal(currentPage, true, false);
            // After 500 ms, the target is reapplied with currentPage set to a neighbour so the
            // equality guards pass and the scroll and callbacks actually run.
            rootView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (ComicPlayerFragment.this.isDetached()) {
                        return;
                    }
                    // Temporarily point at a neighbouring page so that the same page is scrolled to again
                    ComicPlayerFragment.this.currentPage = currentPage == 0 ? currentPage + 1 : currentPage - 1;
                    moveToPageInternal(currentPage, true, false);
                    ComicPlayerFragment.this.currentPage = currentPage;
                }
            }, 500);
        }
    }

    public void setPlayerMargins(int horizontalMargin, int verticalMargin) {
    }

    /**
     * Leaves thumbnail mode, resets visited pages and the current page, sets pages, and restarts
     * the progress loop. For example, a polling time of 30 becomes 30000 ms.
     */
    public void startComic(@NonNull List<ComicPageData> pages, @NonNull List<ComicDoublePageData> doublePages, @NonNull Content content, boolean rightToLeft, int startPage) {
        thumbnailMode = false;
        if (content.getImage() != null) {
            this.pollingIntervalMs = (long) (content.getImage().getPlayPollingTime() * 1000.0);
            this.videoPlayerView.setUpdatePlayTimeMs(this.pollingIntervalMs);
        }
        this.visitedPages.clear();
        this.currentPage = 0;
        this.content = content;
        setPages(pages, doublePages, rightToLeft, startPage);

        // Any pending run is removed before posting, so repeated starts keep a single loop.
        rootView.removeCallbacks(pollRunnable);
        rootView.postDelayed(pollRunnable, pollingIntervalMs);
    }

    /**
     * Unlike startComic, it keeps visited pages and does not start the progress loop. Thumbnail
     * mode also keeps any later report silent.
     */
    public void startThumbnail(@NonNull List<ComicPageData> pages, @NonNull List<ComicDoublePageData> doublePages, @NonNull Content content, boolean rightToLeft, int startPage) {
        thumbnailMode = true;
        this.content = content;
        setPages(pages, doublePages, rightToLeft, startPage);
    }

    /**
     * This and the three methods below affect only the current item's holder. Nothing happens when
     * that item is not bound or is not a web page.
     */
    public void updateBackgroundMode(ComicWebView.TextBackgroundMode textBackgroundMode) {
        RecyclerView.ViewHolder holder = pageListView.findViewHolderForAdapterPosition(getCurrentPageForOrientation());

        if (holder != null && holder instanceof ComicWebPageHolder) {
            ((ComicWebPageHolder) holder).webView.updateBackgroundMode(textBackgroundMode);
        }
    }

    public void updateFont(ComicWebView.TextFontType textFontType) {
        RecyclerView.ViewHolder holder = pageListView.findViewHolderForAdapterPosition(getCurrentPageForOrientation());

        if (holder != null && holder instanceof ComicWebPageHolder) {
            ((ComicWebPageHolder) holder).webView.updateFont(textFontType);
        }
    }

    public void updateFontSize(int textSize) {
        RecyclerView.ViewHolder holder = pageListView.findViewHolderForAdapterPosition(getCurrentPageForOrientation());

        if (holder != null && holder instanceof ComicWebPageHolder) {
            ((ComicWebPageHolder) holder).webView.updateFontSize(textSize);
        }
    }

    public void updateLineHeightMode(ComicWebView.TextLineHeight textLineHeight) {
        RecyclerView.ViewHolder holder = pageListView.findViewHolderForAdapterPosition(getCurrentPageForOrientation());

        if (holder != null && holder instanceof ComicWebPageHolder) {
            ((ComicWebPageHolder) holder).webView.updateLineHeight(textLineHeight);
        }
    }

    @Override
    public int getActivePage(ComicPageAdapter adapter) {
        return getActivePageForOrientation();
    }
    /**
     * A URL under the page's base file path jumps to the page whose equalsWithURL matches it, with
     * no animation. Any other URL is opened with an ACTION_VIEW intent. Returns false only when
     * starting that activity throws.
     */
    @Override
    public boolean shouldOverrideUrlLoading(ComicPageAdapter adapter, int index, Uri url) {
        ComicPageData currentPage;
        if (landscapeMode) {
            Pair<ComicPageData, ComicPageData> pages = adapter.getDoublePage(index);
            currentPage = pages.first != null ? pages.first : pages.second;
        } else {
            currentPage = adapter.getPage(index);
        }

        if (currentPage != null && currentPage.getBaseUri() != null && url.toString().startsWith("file://" + currentPage.getBaseUri().toString())) {
            int i = 0;
            for (ComicPageData data : adapter.getPages()) {
                if (data.equalsWithURL(url)) {
                    moveToPage(i, false);
                    break;
                }
                i++;
            }
        } else {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, url));
            } catch (Exception e) {
                return false;
            }
        }

        return true;
    }

    /**
     * Turns RecyclerView snaps into page updates. setPages always builds it with true, so snaps
     * update state without scrolling again.
     */
    private class PageSnapListener implements OnSnapListener {
        private final boolean bounded;

        PageSnapListener(final boolean prohibitOverScroll) {
            bounded = prohibitOverScroll;
        }

        /**
         * In unbounded mode, only an out-of-range snap asks for a smooth move. In bounded mode,
         * the list already sits at the position, so no scroll is requested. The presenter is told
         * after the page state is updated.
         */
        @Override
        public void snapped(int position) {
            boolean updateMoveToPage = true;
            if (!bounded) {
                position += 0;
                if (position < 0) {
                    position = 0;
                } else if (position >= getPageSizeForOrientation()) {
                    position = Math.max(0, position);
                } else {
                    updateMoveToPage = false;
                }
            } else {
                updateMoveToPage = false;
            }
            if (landscapeMode) {
                moveToDoublePageInternal(position, updateMoveToPage, false);
            } else {
                moveToPageInternal(position, updateMoveToPage, false);
            }
            presenter.onPageSnapped(position);
        }
    }

    /**
     * Receives navigation, scroll, ad and fullscreen events. Page numbers passed to onPageChanged
     * are in reading order, not adapter order.
     */
    public interface PlayerCallback {
        void onReachEnd(ComicPlayerFragment sender);
        void onViewCreated(ComicPlayerFragment sender);
        void onScroll(ComicPlayerFragment sender, int dx, int dy, boolean playSe);
        void onScrollStateChanged(ComicPlayerFragment sender, int newState);
        void onPlayAdvertise(ComicPlayerFragment sender, boolean start);
        void onPageChanged(ComicPlayerFragment sender, int currentPage);
        void onToggleFullscreen(ComicPlayerFragment sender);
        void onSetFullscreen(ComicPlayerFragment sender, @Nullable Boolean useFullscreen);
    }

    /**
     * Set only by newInstance, so every use of it checks for null first.
     */
    private PlayerCallback callback;
}
