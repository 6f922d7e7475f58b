package com.branodex.android.extension

import java.text.BreakIterator

/**
 * The number of characters a reader sees: user-perceived characters (grapheme clusters), so an
 * emoji made of several code points or a letter with a combining mark counts once.
 */
val String.visibleLength: Int
    get() {
        val iterator = BreakIterator.getCharacterInstance()
        iterator.setText(this)
        var count = 0
        while (iterator.next() != BreakIterator.DONE) count++
        return count
    }

