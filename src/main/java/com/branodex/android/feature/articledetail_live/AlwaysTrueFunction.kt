/*
 * A stateless function object whose invoke returns true on every call.
 */
package com.branodex.android.feature.articledetail_live

internal object AlwaysTrueFunction : () -> Boolean {
    override fun invoke() = true
}
