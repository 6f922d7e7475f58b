/*
 * Defines the rows of the channel list, a channel row or a progress row, each with a type and a
 * Long id. Ids come from a single shared IdGenerator. Each generated value is multiplied by the
 * type count and the type's ordinal is added.
 */
package com.branodex.android.feature.channellist.model

import com.branodex.android.entity.ChannelNavigation
import com.branodex.android.util.IdGenerator

sealed class ChannelListRow(
    val type: Type,
    val id: Long,
) {
    companion object {
        private fun generateId(type: Type): Long {
            // With two types, a generator value of 3 gives a progress id of 3*2+1 = 7, while a
            // channel row given the same value would get 6.
            return idGenerator.get() * Type.values().size + type.ordinal
        }

        private fun generateIdFor(id: String, type: Type): Long {
            return idGenerator.get(id) * Type.values().size + type.ordinal
        }

        /**
         * This generator lives in the companion, so every row shares it.
         */
        private val idGenerator: IdGenerator = IdGenerator()
    }

    data class ChannelRow(
        val channel: ChannelNavigation.Channel,
        val isFollowed: Boolean,
        val isLoading: Boolean,
    ) : ChannelListRow(Type.Channel, generateIdFor(channel.id, Type.Channel))

    data object ProgressRow : ChannelListRow(Type.Progress, id = generateId(Type.Progress))

    enum class Type {
        Channel, Progress
    }
}
