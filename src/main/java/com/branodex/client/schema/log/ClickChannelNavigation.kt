package com.branodex.client.schema.log

import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

/**
 * This stream logs when you click channel navigation
 */
data class ClickChannelNavigation(
        @Json(name = "is_new_mark_on_show")
        /**
        Indicate whether display the New badge in Channel Navigation
         */
        var isNewMarkOnShow: Boolean
) : StreamData
