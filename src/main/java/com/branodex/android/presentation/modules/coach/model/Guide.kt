/*
 * Holds what one coach-mark guide needs: the centre to highlight, the shape drawn there, and an
 * optional overlay view, hint and tap listener. The constructor is private, so instances come only
 * from Builder, which starts from a zero point and a 100 by 100 rectangle and takes overrides in
 * any order before build.
 */
package com.branodex.android.presentation.modules.coach.model

import android.graphics.PointF
import android.view.View
import com.branodex.android.presentation.modules.coach.view.GuideEventListener

/**
 * ガイドを表示するためのデータクラス。
 */
class Guide private constructor(
    /**
     * 見せたい部分の中心
     */
    val pointer: PointF,

    /**
     * ターゲット表示部分を指定。
     */
    val shape: Shape,

    /**
     * ガイド部分のオーバーレイ表示に適用されるView。
     */
    val overlay: View?,

    /**
     * ヒント画像リソース。
     */
    val hint: Hint?,

    /**
     * ターゲット押下時のコールバックを受け取るリスナー。
     */
    val listener: GuideEventListener?
) {

    class Builder {
        companion object {
            private val DEFAULT_POINTER = PointF(0f, 0f)
            private val DEFAULT_SHAPE = ShapeRectangle(100f, 100f)
        }

        private var pointer: PointF = DEFAULT_POINTER
        private var shape: Shape = DEFAULT_SHAPE
        private var overlay: View? = null
        private var hint: Hint? = null
        private var listener: GuideEventListener? = null

        fun setPointer(x: Float, y: Float): Builder {
            this.pointer = PointF(x, y)
            return this
        }

        /**
         * Keeps the caller's PointF object itself, unlike the x,y overload, so changing that
         * object later also moves the built Guide's pointer.
         */
        fun setPointer(point: PointF): Builder {
            this.pointer = point
            return this
        }

        fun setShape(shape: Shape): Builder {
            this.shape = shape
            return this
        }

        fun setOverlay(overlay: View): Builder {
            this.overlay = overlay
            return this
        }

        fun setHint(hint: Hint): Builder {
            this.hint = hint
            return this
        }

        fun setOnTargetListener(listener: GuideEventListener): Builder {
            this.listener = listener
            return this
        }

        /**
         * Can be called repeatedly, each call giving a new Guide from the current values; optional
         * fields never set stay null.
         */
        fun build(): Guide {
            return Guide(pointer, shape, overlay, hint, listener)
        }
    }
}
