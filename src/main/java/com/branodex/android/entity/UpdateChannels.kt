package com.branodex.android.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * チャンネルの変更情報
 *
 * 選択中のチャンネルの ID の配列 (channelIds) と、削除されたチャンネルの
 * ID の配列 (deletedChannelIds) を含む。
 */
@Serializable
data class UpdateChannels(
    @SerialName("channel_ids") val channelIds: List<String>,
    @SerialName("deleted_channel_ids") val deletedChannelIds: List<String>
)
