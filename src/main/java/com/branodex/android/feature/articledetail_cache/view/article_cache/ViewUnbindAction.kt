/*
 * Detaches the fragment's list by clearing the scroll listener and the adapter's click listener
 * and callback, so the adapter stops calling back into the fragment. It only assigns null, so
 * calling it more than once has the same effect.
 */
package com.branodex.android.feature.articledetail_cache.view.article_cache

/**
 * Viewとの関連を解除する
 *
 * @property fragment [ArticleCacheFragment]のインスタンス
 */
class ViewUnbindAction(
    private val fragment: ArticleCacheFragment
) {
    /**
     * Viewとの関連を解除する
     */
    operator fun invoke() =
        with(fragment) {
            scrollListener = null
            adapter.onClickListener = null
            adapter.callback = null
        }
}
