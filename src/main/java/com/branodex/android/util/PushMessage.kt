package com.branodex.android.util

import android.os.Bundle

/**
 * A delivered push message: its data keys as the push service handed them over.
 */
class PushMessage private constructor(val args: Bundle) {

    /** A push with a deep link URL opens that link instead of an article. */
    val isDeepLink: Boolean
        get() = args.containsKey("deeplink_url")

    companion object {
        fun parse(extras: Bundle): PushMessage = PushMessage(Bundle(extras))
    }
}
