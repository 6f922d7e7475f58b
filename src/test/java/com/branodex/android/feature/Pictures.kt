package com.branodex.android.feature

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import java.io.File
import org.robolectric.Shadows.shadowOf

/**
 * Saves [activity]'s screen as it is drawn to target/[name] (a PNG). The test class needs
 * `@GraphicsMode(GraphicsMode.Mode.NATIVE)`, or the picture stays blank.
 */
fun savePicture(activity: Activity, name: String) = savePicture(activity.window, name)

/**
 * Saves a window of its own (a dialog's or a sheet's, over the dimmed screen behind it) the same way;
 * [over] draws what has no [Window] of its own (a popup) on top.
 */
fun savePicture(window: Window, name: String, over: (Canvas) -> Unit = {}) {
    val screen = window.decorView
    // A test may have laid a list out at another size to read its rows.
    layOutAnew(screen)
    val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
    // Grey stands for the dimmed screen behind a window that does not cover it all.
    val canvas = Canvas(bitmap).apply { drawColor(Color.GRAY) }
    screen.draw(canvas)
    over(canvas)
    File("target/$name").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
}

/** Lays [screen] out anew at its window's size, every view in it measured again. */
fun layOutAnew(screen: View) {
    forceLayoutAll(screen)
    screen.requestLayout()
    shadowOf(Looper.getMainLooper()).idle()
}

private fun forceLayoutAll(view: View) {
    view.forceLayout()
    if (view is ViewGroup) for (i in 0 until view.childCount) forceLayoutAll(view.getChildAt(i))
}

/**
 * A user's tap: a touch down and up at [view]'s centre on the screen, sent through the window that
 * holds it: an activity's, or a dialog's.
 */
fun tap(window: Window.Callback, view: View) {
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    val x = at[0] + view.width / 2f
    val y = at[1] + view.height / 2f
    val down = SystemClock.uptimeMillis()
    window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
    window.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0))
    shadowOf(Looper.getMainLooper()).idle()
}
