/*
 * Turns each CharSequence from a text-change stream into a String.
 */
package com.branodex.android.presentation.modules.search

import rx.functions.Func1

internal object TextToString : Func1<CharSequence, String> {

    override fun call(text: CharSequence): String {
        return text.toString()
    }
}
