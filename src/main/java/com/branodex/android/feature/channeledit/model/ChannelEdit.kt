/*
 * Wraps a single header and tab preferences as items of the channel edit list, each with a view
 * type and a Long id encoded so that header and tab ids never collide.
 */
package com.branodex.android.feature.channeledit.model

import com.branodex.android.entity.TabPreference

sealed class ChannelEdit(
    val type: Type,
    val id: Long,
) {
    data object Header : ChannelEdit(
        Type.Header,
        id = encodeId(0, Type.Header),
    )

    data class Tab(
        val tabPreference: TabPreference,
    ) : ChannelEdit(
        Type.Tab,
        id = encodeId(tabPreference.id, Type.Tab),
    )

    enum class Type {
        Header, Tab
    }

    companion object {
        // リスト2つを結合すると IDが重複するので、計算してIDを補正
        private fun encodeId(tabId: Long, type: Type): Long {
            // The id is multiplied by the type count (2) and the ordinal is added, so Header gets
            // 0 and a tab with id 5 gets 5*2+1 = 11; tab ids are always odd.
            return tabId * Type.values().size + type.ordinal
        }
    }
}
