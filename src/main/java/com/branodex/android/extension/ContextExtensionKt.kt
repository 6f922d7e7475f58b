/*
 * Context helpers for converting dp to pixels and looking up strings, colours and drawables.
 */
@file:JvmName("ContextExtensionKt")

package com.branodex.android.extension

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/**
 * Adds 0.5 so that truncating rounds to nearest: 10dp at density 2.0 gives 20.5.
 */
fun Context.dp2px(dp: Int): Float = dp * resources.displayMetrics.density + 0.5f

fun Context.dp2px(dp: Float): Float = dp * resources.displayMetrics.density + 0.5f

fun Context.getString(resId: Int): String = resources.getString(resId)

fun Context.getColorCompat(resId: Int) = ContextCompat.getColor(this, resId)

fun Context.getDrawableCompat(resId: Int): Drawable? = ContextCompat.getDrawable(this, resId)
