/*
 * Lets a Kotlin function be passed where an Rx Action1 is expected.
 */
package com.branodex.android.feature.morning

import rx.functions.Action1

class FunctionAction1Adapter<T>(
    private val function: (T) -> Unit,
) : Action1<T> {
    override fun call(value: T) {
        function(value)
    }
}
