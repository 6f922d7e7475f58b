/*
 * Supplies a new, default-configured Gson instance on every call.
 */
package com.branodex.android.feature.articledetail_live

import com.google.gson.Gson

object GsonProvider : (() -> Gson) {
    override fun invoke(): Gson {
        return Gson()
    }
}
