/*
 * Declares what an article list screen must offer to whoever drives it: replace its rows,
 * optionally with a precomputed DiffUtil result, and read rows and scroll position back. It also
 * shows errors, tracking and action dialogs, forwards article, ad and video clicks to a parent,
 * and plays, pauses or prefetches media.
 */
package com.branodex.android.feature.articlelist;

import androidx.annotation.WorkerThread;
import androidx.recyclerview.widget.DiffUtil;

import com.branodex.android.entity.Article;
import com.branodex.android.feature.articlelist.model.ArticleListRow;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ArticleListView {
    /**
     * A null diffResult means no precomputed difference comes with the new rows; isRefresh marks a
     * refresh as opposed to another kind of load.
     */
    void setItems(@NotNull List<ArticleListRow> items, @Nullable DiffUtil.DiffResult diffResult, boolean isRefresh);
    List<ArticleListRow> getItems();
    int getItemCount();
    int getMaxLastVisiblePosition();
    void swapItem(int fromPosition, ArticleListRow article);
    void setIsFirstLoading(boolean isFirstLoading);

    void showLoadError();
    int getPositionInArticles(Article article);
    void sendTrackingTag(String tabName);
    void showArticleActionDialog(Article article, String tabName);

    void notifyParentOnArticleClicked(final long articleId, int position);
    void notifyParentOnAdClicked(int position);
    void notifyParentOnBeforeNavigateToVideoFullscreen(long articleId, int position);

    void playCurrentBrilatro();
    void pauseCurrentBrilatro();
    void playCurrentVideoView();
    @WorkerThread
    void prefetchImage(@NotNull String imageUrl);
}
