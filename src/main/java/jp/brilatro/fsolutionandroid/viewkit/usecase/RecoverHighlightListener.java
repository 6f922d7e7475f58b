package jp.brilatro.fsolutionandroid.viewkit.usecase;

import androidx.annotation.NonNull;

import java.util.List;

import jp.brilatro.fsolutionandroid.viewkit.presentation.view.comic.ComicWebView;

/**
 * ハイライトリカバーリスナ
 */
class RecoverHighlightListener extends ComicWebView.HighlightEventListener {
    final ScrollCallback callback;

    RecoverHighlightListener(ScrollCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void onRecovered(@NonNull List<String> recoveredIds) {
        // The first page where an id is recovered wins. For example, an id recovered on pages 1
        // and 2 stays mapped to 1.
        for (String id : recoveredIds) {
            // 未登録のハイライトのみページ番号を登録
            if (!callback.runnable.task.listener.loader.results.containsKey(id)) {
                callback.runnable.task.listener.loader.results.put(id, callback.runnable.task.pageIndex);
            }
        }
        // The per-page latch releases the next task, and the loader latch counts this page toward
        // the overall wait.
        callback.runnable.latch.countDown();
        callback.runnable.task.listener.loader.latch.countDown();
    }
}
