package com.branodex.android.ui

import com.branodex.android.entity.TabPreference
import com.branodex.android.entity.log.Location
import com.branodex.android.log.LogSender

/**
 * One tab of the News tab strip, built from the server's tab preference.
 */
data class TabItem(
    val id: Long,
    val type: Type,
    val name: String?,
    val color: Int,
    val v3ChannelId: String,
    val displayAd: Boolean,
) {

    enum class Type {
        TOPIC,
        CATEGORY,
        CHANNEL,
        CLIP,
        MY_NEWS,
    }

    val location: Location
        get() = Location.Tab(v3ChannelId)

    /**
     * The tab's name in the legacy logs, e.g. "popularnews3" or "channel12".
     */
    val logId: String
        get() = LogSender.buildTabLocation(type, id)

    companion object {
        fun fromTabPreference(tabPreference: TabPreference): TabItem = TabItem(
            id = tabPreference.id,
            type = when (tabPreference.type) {
                TabPreference.Type.TOPIC -> Type.TOPIC
                TabPreference.Type.CATEGORY -> Type.CATEGORY
                TabPreference.Type.CHANNEL -> Type.CHANNEL
                TabPreference.Type.CLIP -> Type.CLIP
            },
            name = tabPreference.name,
            color = tabPreference.color.toAndroidColor(),
            v3ChannelId = tabPreference.v3ChannelId,
            displayAd = tabPreference.displayAd,
        )
    }
}
