package com.branodex.android.extension

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView

/**
 * "push_setting" becomes "PushSetting": each underscore-separated part gets its first letter
 * upper-cased and the underscores are dropped.
 */
fun String.snakeToUpperCamelCase(): String =
    split('_').joinToString("") { part -> part.replaceFirstChar { it.uppercaseChar() } }

/**
 * Calls [afterChanged] with the whole text after every edit.
 */
fun TextView.textWatcher(afterChanged: (String) -> Unit): TextWatcher =
    object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        override fun afterTextChanged(s: Editable?) {
            afterChanged(s?.toString().orEmpty())
        }
    }.also(::addTextChangedListener)
