/*
 * Animates a child view across its parent along a random cubic Bézier path, from near the
 * bottom-right corner up to a random point in the top fifth. The child tilts toward a random angle
 * as it goes. start builds the path, wraps it in a FloatAnimation with a randomly chosen easing
 * curve, and runs onEnd when the animation ends.
 */
package com.branodex.android.presentation.view.custom.animator

import android.graphics.Path
import android.graphics.PathMeasure
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.view.animation.Transformation
import androidx.core.view.animation.PathInterpolatorCompat
import com.branodex.android.extension.SimpleAnimationListener
import com.branodex.android.extension.dp2px
import com.branodex.android.extension.selectRandom
import java.util.Random

class PathAnimator {
    companion object {
        val handler = Handler(Looper.getMainLooper())

        val random = Random()

        /**
         * These five curves differ only in the second control point's x value; start picks one at
         * random unless a caller passes its own.
         */
        val interpolators = listOf(
                PathInterpolatorCompat.create(0.2f, 0.1f, 0.05f, 1f),
                PathInterpolatorCompat.create(0.2f, 0.1f, 0.1f, 1f),
                PathInterpolatorCompat.create(0.2f, 0.1f, 0.15f, 1f),
                PathInterpolatorCompat.create(0.2f, 0.1f, 0.2f, 1f),
                PathInterpolatorCompat.create(0.2f, 0.1f, 0.25f, 1f)
                                    )
    }

    /**
     * Returns null while the parent has not been measured.
     */
    private fun createPath(parent: View, childWidth: Int, childHeight: Int): Path? {
        if(parent.width == 0 || parent.height == 0) return null

        // The start point is 40dp left of the right edge and half a child height above the bottom.
        val sx = parent.width - parent.context.dp2px(40).toFloat()
        val sy = parent.height - childHeight / 2

        // The parent must be wider than childWidth and at least 5px tall, or nextInt gets a
        // non-positive bound and throws.
        val x = random.nextInt(parent.width - childWidth)
        val y = childHeight / 2 + random.nextInt(parent.height / 5)
        // The point T2
        val t2x = x + childWidth / 2
        val t2y = y
        // The point T1
        val t1x = parent.width - random.nextInt(parent.width / 2)
        // Because y lies above sy, halfDistance is negative, so t1y falls between the midpoint and
        // y. For example, y=100 and sy=900 give halfDistance=-400, so t1y lies between 500 and
        // 100.
        val halfDistance = ((y - sy) / 2).toFloat()
        val t1y = (random.nextFloat() * halfDistance + sy.toFloat() + halfDistance).toInt()
        // The point T3
        val t3x = random.nextInt(parent.width - childWidth) + childWidth / 2
        val t3y = t1y

        return Path().apply {
            moveTo(sx.toFloat(), sy.toFloat())
            // T1 and T3 share a height and act as the control points; T2 is the end point, centred
            // on the child's width.
            cubicTo(t1x.toFloat(), t1y.toFloat(), t3x.toFloat(), t3y.toFloat(), t2x.toFloat(), t2y.toFloat())
        }
    }

    private fun randomRotation() = random.nextFloat() * 35f - 17.5f // [-17.5f, 17.5f)

    fun <T: View> start(child: T, childHeight: Int, childWidth: Int, parent: ViewGroup, duration: Long, onEnd: (T) -> Unit, interpolator: Interpolator? = interpolators.selectRandom()) {
        // This runs before the null check, so the parent gets a hardware layer even when no
        // animation starts.
        parent.setLayerType(View.LAYER_TYPE_HARDWARE, null)

        // When the parent is unmeasured, nothing animates and onEnd is never called.
        val path = createPath(parent, childWidth, childHeight) ?: return
        val animation = FloatAnimation(path, randomRotation(), child).apply {
            this.duration = duration
            setAnimationListener(SimpleAnimationListener {
                onEnd(child)
            })
            setInterpolator(interpolator ?: LinearInterpolator())
        }
        child.startAnimation(animation)
    }

    /**
     * Moves the view by translation alone: POSITION_MATRIX_FLAG leaves out the path tangent. For a
     * path 800px long at interpolatedTime 0.25, the matrix translates to the point 200px along it.
     */
    class FloatAnimation(path: Path, private val rotation: Float, private val child: View) : Animation() {
        private val measure = PathMeasure(path, false)
        private val length = measure.length

        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            val matrix = t.matrix

            measure.getMatrix(length * interpolatedTime, matrix, PathMeasure.POSITION_MATRIX_FLAG)

            // This sets the view's own rotation property rather than the Transformation, so the
            // last angle stays on the child after the animation ends.
            child.rotation = rotation * interpolatedTime

            // Alpha is 0 for the first 5%, then rises; over the second half it falls linearly from
            // 1 at 0.5 to 0 at 1.0.
            t.alpha = when {
                interpolatedTime < 0.05f -> 0f
                interpolatedTime < 0.5f -> (interpolatedTime - 0.05f) * 20
                else -> 2f - interpolatedTime * 2
            }
        }
    }
}
