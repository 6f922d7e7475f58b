/*
 * Diffs the adapter's current items against the new list; the result still has to be dispatched by
 * the caller.
 */
package com.branodex.android.feature.articledetail_cache.view.article_cache

import androidx.recyclerview.widget.DiffUtil

import com.branodex.android.presentation.model.CacheContentRow

internal fun DiffCalculation(
    fragment: ArticleCacheFragment,
    newList: List<CacheContentRow>
): DiffUtil.DiffResult =
    DiffUtil.calculateDiff(ContentDiffCallback(fragment.adapter.items, newList))
