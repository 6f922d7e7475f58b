/*
 * Adapts a Kotlin function to an RxJava Action1, discarding the function's result.
 */
package com.branodex.android.feature.contentlist

import rx.functions.Action1

internal class FunctionActionAdapter(
    private val function: (Any?) -> Any?
) : Action1<Any?> {

    override fun call(
        param: Any?
    ) {
        function(param)
    }
}
