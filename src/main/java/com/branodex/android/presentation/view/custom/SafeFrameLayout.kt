/*
 * Keeps saving of the view tree's state from crashing on class-loading failures; only
 * NoClassDefFoundError and ExceptionInInitializerError are caught, so every other throwable still
 * propagates.
 */
package com.branodex.android.presentation.view.custom

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.util.SparseArray
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import timber.log.Timber

/**
 * saveHierarchyState中に発生したエラーをログに出力して処理を継続するFrameLayout
 */
class SafeFrameLayout : FrameLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, @AttrRes defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun saveHierarchyState(container: SparseArray<Parcelable>) {
        try {
            // If a child fails partway through, state already written to container by earlier
            // views stays there and is kept.
            super.saveHierarchyState(container)
        } catch (e: NoClassDefFoundError) {
            Timber.e(e, "cought:${e.message}")
        } catch (e: ExceptionInInitializerError) {
            Timber.e(e, "cought:${e.message}")
        }
    }
}
