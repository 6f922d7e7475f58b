/*
 * Creates a new AsyncPlayer, tagged for live sound effects, on every call.
 */
package com.branodex.android.feature.articledetail_live

import android.media.AsyncPlayer

object AsyncPlayerFactory : (() -> AsyncPlayer) {
    override fun invoke(): AsyncPlayer = AsyncPlayer("live sound effect")
}
