package jp.brilatro.fsolutionandroid.publicviewkit.presentation.comic;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.comic.ComicPageData;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.Content;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.ComicPageUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.ContentUseCase;
import jp.brilatro.fsolutionandroid.viewkit.exception.UnrecognizableException;
import jp.brilatro.fsolutionandroid.viewkit.presentation.common.EventBusFragmentPresenter;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.common.ProgressView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Table of contents of a comic: its pages (parsed again from the local file), bookmarked pages and
 * memos.
 */
public class ComicTOCPresenter extends EventBusFragmentPresenter {
    private static final int PageRequestCode = 5101;

    private final ComicPageUseCase pageUseCase;
    private final ContentUseCase contentUseCase;
    @Nullable
    private ComicTOCFragment fragment;

    @Inject
    ComicTOCPresenter(@Named("pltEventBus") final EventBus bus, final ComicPageUseCase pageUseCase, final ContentUseCase contentUseCase) {
        super(bus);
        this.pageUseCase = pageUseCase;
        this.contentUseCase = contentUseCase;
    }

    @Override
    public void attach(final Fragment fragment) {
        this.fragment = (ComicTOCFragment) fragment;
    }

    @Override
    public void detach() {
        super.detach();
        this.fragment = null;
    }

    private void ensureRegistered() {
        if (!this.eventBus.isRegistered(this)) {
            this.eventBus.register(this);
        }
    }

    void loadPageData(@Nullable final String imageUid, @Nullable final String contentUid) {
        if (this.fragment == null || this.fragment.getActivity() == null) return;
        final Content content = contentUid != null ? this.contentUseCase.getContentInLocal(contentUid) : null;
        if (content == null) {
            this.fragment.handleError(new UnrecognizableException(this.fragment.getContext()));
            return;
        }
        ensureRegistered();
        if (this.pageUseCase.isParsableOnLocal(content, false)) {
            this.pageUseCase.parsePage(this.fragment.getActivity(), content, PageRequestCode);
        } else {
            this.pageUseCase.parseTrialPage(this.fragment.getActivity(), content, PageRequestCode);
        }
    }

    @NonNull
    List<Integer> getBookmarkPages(@Nullable final String imageUid, @Nullable final String contentUid, @Nullable final List<ComicPageData> pages) {
        if (imageUid == null || contentUid == null || pages == null) return new ArrayList<>();
        return this.pageUseCase.parseBookmarksWithPages(contentUid, imageUid, pages);
    }

    void loadMemos(@Nullable final String contentUid, @Nullable final List<ComicPageData> pages) {
        if (this.fragment == null || this.fragment.getActivity() == null) return;
        if (contentUid == null || pages == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            ProgressView.hideAll();
            this.fragment.displayMemos(new ArrayList<>());
            return;
        }
        ensureRegistered();
        this.pageUseCase.parseHighlightsWithPages(this.fragment.getActivity(), contentUid, pages);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void on(final ComicPageUseCase.PageParsed event) {
        if (this.fragment == null || event.requestCode != PageRequestCode) return;
        this.eventBus.removeStickyEvent(event);
        this.fragment.setPageData(event.pages, event.doublePages, event.isRTL);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void on(final ComicPageUseCase.TrialPageParsed event) {
        if (this.fragment == null || event.requestCode != PageRequestCode) return;
        this.eventBus.removeStickyEvent(event);
        this.fragment.setPageData(event.pages, event.doublePages, event.isRTL);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void on(final ComicPageUseCase.PageParseError event) {
        if (this.fragment == null || event.requestCode != PageRequestCode) return;
        this.eventBus.removeStickyEvent(event);
        this.fragment.handleError(event.reason);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void on(final ComicPageUseCase.TrialPageParseError event) {
        if (this.fragment == null || event.requestCode != PageRequestCode) return;
        this.eventBus.removeStickyEvent(event);
        this.fragment.handleError(event.reason);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void on(final ComicPageUseCase.BookHighlightParsed event) {
        if (this.fragment == null) return;
        this.eventBus.removeStickyEvent(event);
        ProgressView.hideAll();
        this.fragment.displayMemos(event.results);
    }
}
