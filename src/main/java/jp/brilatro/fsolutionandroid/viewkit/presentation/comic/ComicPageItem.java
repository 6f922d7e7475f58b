package jp.brilatro.fsolutionandroid.viewkit.presentation.comic;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * One cell of the comic page list: a page, or a spread of two pages in double-page mode.
 */
public abstract class ComicPageItem extends RecyclerView.ViewHolder {
    private float scale = 1.0f;
    private boolean idle = true;

    ComicPageItem(@NonNull View itemView) {
        super(itemView);
    }

    abstract void bind(@NonNull ComicPageAdapter adapter, int position);

    public float getScale() {
        return scale;
    }

    void setScale(float scale) {
        this.scale = scale;
    }

    /**
     * Back to the unzoomed page.
     */
    public void resetZoom(boolean animate) {
        this.scale = 1.0f;
        itemView.setScaleX(1.0f);
        itemView.setScaleY(1.0f);
    }

    public void setIdle(boolean idle) {
        this.idle = idle;
    }

    boolean isIdle() {
        return idle;
    }
}
