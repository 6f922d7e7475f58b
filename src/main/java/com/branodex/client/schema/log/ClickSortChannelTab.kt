/*
 * A channel tab sort click event whose trigger says which control started the sort.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class ClickSortChannelTab(
    @Json(name = "trigger") val trigger: SortChannelTabTrigger? =
            SortChannelTabTrigger.ChannelSortButton
) : StreamData {
    enum class SortChannelTabTrigger {
        @Json(name = "channel_sort_button") ChannelSortButton,
        @Json(name = "tab") Tab,
        @Json(name = "channel_navigation_button") ChannelNavigationButton,
    }
}
