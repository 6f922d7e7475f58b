package jp.brilatro.fsolutionandroid.viewkit.presentation.comic;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.List;

import javax.inject.Inject;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.comic.ComicPageData;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.BookBookmark;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.Content;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.ComicPageUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.PlayTimeUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.StatUseCase;
import jp.brilatro.fsolutionandroid.viewkit.presentation.common.FragmentPresenter;

/**
 * Page moves, bookmarks, reading progress and the last read page of ComicPlayerFragment.
 */
public class ComicPlayerPresenter implements FragmentPresenter {
    /**
     * Statistics type of a tap on an advertisement's detail link.
     */
    private static final int AdDetailClickStatType = 2;

    private final StatUseCase statUseCase;
    private final PlayTimeUseCase playTimeUseCase;
    private final ComicPageUseCase comicPageUseCase;
    @Nullable
    private ComicPlayerFragment fragment;

    @Inject
    ComicPlayerPresenter(final StatUseCase statUseCase, final PlayTimeUseCase playTimeUseCase, final ComicPageUseCase comicPageUseCase) {
        this.statUseCase = statUseCase;
        this.playTimeUseCase = playTimeUseCase;
        this.comicPageUseCase = comicPageUseCase;
    }

    @Override
    public void attach(final Fragment fragment) {
        this.fragment = (ComicPlayerFragment) fragment;
    }

    @Override
    public void detach() {
        this.fragment = null;
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    /**
     * Moves to a page given as an adapter index (a spread index in double-page mode). Returns
     * whether the current page changed.
     */
    boolean moveToPage(final int index, final boolean animate) {
        if (this.fragment == null || this.fragment.getPageSizeForOrientation() == 0) return false;
        final int before = this.fragment.getCurrentPageForOrientation();
        final int bounded = Math.max(0, Math.min(index, this.fragment.getPageSizeForOrientation() - 1));
        final boolean doublePageMode = this.fragment.getPageSizeForOrientation() != this.fragment.getPageSize();
        if (doublePageMode) {
            this.fragment.moveToDoublePageInternal(bounded, true, animate);
        } else {
            this.fragment.moveToPageInternal(bounded, true, animate);
        }
        return before != this.fragment.getCurrentPageForOrientation();
    }

    /**
     * Moves to the page that holds the given original page number and rate within it.
     */
    boolean moveToPosition(@NonNull final Pair<Long, Float> pageInfo, final boolean animate) {
        if (this.fragment == null || this.fragment.getAllPages() == null) return false;
        final List<ComicPageData> pages = this.fragment.getAllPages();
        for (int i = 0; i < pages.size(); i++) {
            final ComicPageData page = pages.get(i);
            if (page.getOriginalPageNum() != pageInfo.first) continue;
            final float currRate = (float) page.getPageIndexInPage() / page.getPageCountInPage();
            final float nextRate = (float) (page.getPageIndexInPage() + 1) / page.getPageCountInPage();
            if (pageInfo.second == null || (pageInfo.second >= currRate && pageInfo.second < nextRate)) {
                final int before = this.fragment.getCurrentPage();
                this.fragment.moveToPageInternal(i, true, false);
                return before != this.fragment.getCurrentPage();
            }
        }
        return false;
    }

    void onPageSnapped(final int position) {
    }

    @Nullable
    List<BookBookmark> getBookmarks(@NonNull final String imageUid, @NonNull final String contentUid) {
        return this.comicPageUseCase.findBookmarkPages(contentUid, imageUid);
    }

    void addBookmark(@NonNull final String imageUid, @NonNull final String contentUid, final long page, final float rate, final float prevRate, final float nextRate) {
        this.comicPageUseCase.saveBookmarkPage(contentUid, imageUid, page, rate, prevRate, nextRate);
    }

    void removeBookmark(@NonNull final String imageUid, @NonNull final String contentUid, final long page, final float rate, final float prevRate, final float nextRate) {
        this.comicPageUseCase.deleteBookmarkPage(contentUid, imageUid, page, rate, prevRate, nextRate);
    }

    void reportReadProgress(@NonNull final Content content, final double visitedPages, final double totalPages, final double page, final int pageSize) {
        this.statUseCase.addContentPlay(content, page, visitedPages, totalPages, 1.0, pageSize, null);
    }

    /**
     * The last read page is kept under the image UID. Reaching the last page (null) clears it.
     */
    void saveLastReadPage(@NonNull final Content content, @Nullable final Double page) {
        if (content.getImage() == null) return;
        if (page == null) {
            this.playTimeUseCase.delete(content.getImage().getUid(), content.getUid());
        } else {
            this.playTimeUseCase.save(content.getImage().getUid(), content.getTitle(), page, 1.0f);
        }
    }

    void logAdDetailClick(@NonNull final String advertiseUid, @Nullable final String contentUid, final double page) {
        this.statUseCase.addAdvertiseStatisticalData(advertiseUid, AdDetailClickStatType, contentUid, null, page);
    }
}
