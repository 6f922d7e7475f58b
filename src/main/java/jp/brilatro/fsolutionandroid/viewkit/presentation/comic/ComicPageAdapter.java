package jp.brilatro.fsolutionandroid.viewkit.presentation.comic;

import android.content.Context;
import android.util.Pair;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.comic.ComicDoublePageData;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.comic.ComicPageData;

/**
 * The pages of a comic for the horizontal page list: single pages in portrait, spreads in
 * double-page (landscape) mode. Positions are adapter indices of the current orientation.
 */
public final class ComicPageAdapter extends RecyclerView.Adapter<ComicPageItem> {
    private static final int TYPE_IMAGE = 0;
    private static final int TYPE_WEB = 1;

    final List<ComicPageData> pages;
    final List<ComicDoublePageData> doublePages;
    private final ComicReaderControl listener;
    private final Context context;
    private boolean landscapeMode;
    private boolean rightToLeft = false;
    private boolean scrolling = false;
    private boolean fullScreenMode = false;

    ComicPageAdapter(@NonNull List<ComicPageData> pages, @NonNull List<ComicDoublePageData> doublePages, @NonNull ComicReaderControl listener, Context context, boolean landscapeMode) {
        this.pages = new ArrayList<>(pages);
        this.doublePages = new ArrayList<>(doublePages);
        this.listener = listener;
        this.context = context;
        this.landscapeMode = landscapeMode;
    }

    @NonNull
    ComicReaderControl getListener() {
        return listener;
    }

    void setRightToLeft(boolean rightToLeft) {
        this.rightToLeft = rightToLeft;
    }

    boolean isRightToLeft() {
        return rightToLeft;
    }

    void setScrolling(boolean scrolling) {
        this.scrolling = scrolling;
    }

    void setFullScreenMode(boolean fullScreenMode) {
        this.fullScreenMode = fullScreenMode;
    }

    void setLandscapeMode(boolean landscapeMode) {
        this.landscapeMode = landscapeMode;
    }

    boolean isLandscapeMode() {
        return landscapeMode;
    }

    @NonNull
    public List<ComicPageData> getPages() {
        return pages;
    }

    @NonNull
    public List<ComicDoublePageData> getDoublePages() {
        return doublePages;
    }

    @Nullable
    public ComicPageData getPage(int index) {
        return index >= 0 && index < pages.size() ? pages.get(index) : null;
    }

    /**
     * The spread at an index, or a pair of nulls outside the list.
     */
    @NonNull
    public Pair<ComicPageData, ComicPageData> getDoublePage(int index) {
        if (index >= 0 && index < doublePages.size()) {
            return doublePages.get(index);
        }
        return new Pair<>(null, null);
    }

    /**
     * The spread that holds the single page at pageIndex, or -1.
     */
    public int getDoublePageIndex(int pageIndex) {
        final ComicPageData page = getPage(pageIndex);
        if (page == null) return -1;
        for (int i = 0; i < doublePages.size(); i++) {
            final ComicDoublePageData spread = doublePages.get(i);
            if ((spread.first != null && spread.first.equalsWithDoublePage(page))
                    || (spread.second != null && spread.second.equalsWithDoublePage(page))) {
                return i;
            }
        }
        return -1;
    }

    public int getPageCountForOrientation() {
        return landscapeMode ? doublePages.size() : pages.size();
    }

    /**
     * Web pages read better in full screen; image pages leave the choice to the user (null).
     */
    @Nullable
    public Boolean shouldUseFullscreen() {
        final int active = listener.getActivePage(this);
        final ComicPageData page = landscapeMode ? getDoublePage(active).first : getPage(active);
        if (page != null && page.isWebPage()) {
            return Boolean.TRUE;
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        if (landscapeMode) {
            return getDoublePage(position).first != null && getDoublePage(position).first.isWebPage() ? TYPE_WEB : TYPE_IMAGE;
        }
        final ComicPageData page = getPage(position);
        return page != null && page.isWebPage() ? TYPE_WEB : TYPE_IMAGE;
    }

    @NonNull
    @Override
    public ComicPageItem onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return viewType == TYPE_WEB ? ComicWebPageHolder.create(parent) : ComicImagePageHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull ComicPageItem holder, int position) {
        holder.setIdle(!scrolling);
        holder.bind(this, position);
    }

    @Override
    public int getItemCount() {
        return getPageCountForOrientation();
    }
}
