/*
 * Horizontal ad list that decides whether a touch may move back to the previous ad. canScrollLeft
 * casts to LinearLayoutManager and returns true only when the first fully visible item is not
 * position 0 and the touch's raw screen point lies inside this view's visible on-screen rectangle.
 */
package com.branodex.android.presentation.view.custom

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.recyclerview.widget.LinearLayoutManager

/**
 * スライド広告の移動を制御するRecyclerView
 */
class SlideAdRecyclerView : SafeRecyclerView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * @return 前の広告に戻れるか
     */
    fun canScrollLeft(e: MotionEvent): Boolean {
        // 一個前の広告が存在する
        // タップ位置が大広告上
        return (layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition() != 0
            && Rect().apply { getGlobalVisibleRect(this) }.contains(e.rawX.toInt(), e.rawY.toInt())
    }
}
