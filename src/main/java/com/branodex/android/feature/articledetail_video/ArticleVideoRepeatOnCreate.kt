/*
 * Keeps the video article screen bound to its presenter while the lifecycle is at least CREATED.
 * Three child coroutines collect the content rows, the overlay ad stub and the view actions. All
 * three are cancelled when the state drops below CREATED and restarted when it returns.
 */
package com.branodex.android.feature.articledetail_video

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DiffUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun LifecycleOwner.collectArticleVideoOnCreate(
    presenter: ArticleVideoPresenter,
    fragment: ArticleVideoFragment
) {
    repeatOnLifecycle(Lifecycle.State.CREATED) {
        launch {
            presenter.videoContentRows.collect { rows ->
                // 差分計算はIOスレッドで行う
                val diffResult: DiffUtil.DiffResult = withContext(Dispatchers.IO) { calculateVideoContentDiff(fragment, rows) }
                // The rows are passed together with the diff computed from them, and this runs
                // back on the collector's dispatcher once withContext returns.
                fragment.adapter.setItems(rows, diffResult)
            }
        }

        launch {
            collectOverlayAdStub(
                presenter.overlayAdStub,
                fragment,
                presenter,
                this
            )
        }

        launch(block = ViewsCollector(presenter.views, fragment))
    }
}
