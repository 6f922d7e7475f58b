package jp.brilatro.fsolutionandroid.viewkit.presentation.comic;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Horizontal page list whose scrolling can be switched off while a page is zoomed in.
 */
public final class ComicLayoutManager extends LinearLayoutManager {
    private boolean scrollEnabled = true;

    public ComicLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public boolean isScrollEnabled() {
        return scrollEnabled;
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public boolean canScrollHorizontally() {
        return scrollEnabled && super.canScrollHorizontally();
    }
}
