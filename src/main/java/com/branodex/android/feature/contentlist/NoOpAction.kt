/*
 * A callback that does nothing when invoked.
 */
package com.branodex.android.feature.contentlist

object NoOpAction : Function0<Unit> {
    override fun invoke() {
    }
}
