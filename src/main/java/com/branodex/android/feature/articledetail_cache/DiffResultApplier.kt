/*
 * Callable as a two-argument function; invoke delegates to applyDiffResult, which returns the same
 * row list instance it was given, without copying.
 */
package com.branodex.android.feature.articledetail_cache

import androidx.recyclerview.widget.DiffUtil
import com.branodex.android.presentation.model.CacheContentRow

internal object DiffResultApplier : (List<CacheContentRow>, DiffUtil.DiffResult) -> List<CacheContentRow> {
    override fun invoke(rows: List<CacheContentRow>, diff: DiffUtil.DiffResult): List<CacheContentRow> = applyDiffResult(rows, diff)

    // 差分の計算結果は使わず、行のリストをそのまま返す
    fun applyDiffResult(rows: List<CacheContentRow>, diff: DiffUtil.DiffResult): List<CacheContentRow> = rows
}
