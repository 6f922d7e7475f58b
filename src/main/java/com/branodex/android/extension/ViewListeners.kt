package com.branodex.android.extension

import android.graphics.Outline
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewOutlineProvider
import android.view.animation.Animation
import androidx.drawerlayout.widget.DrawerLayout

/** An animation listener that only reports the end. */
class SimpleAnimationListener(private val onEnd: () -> Unit) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) = Unit

    override fun onAnimationEnd(animation: Animation?) {
        onEnd()
    }

    override fun onAnimationRepeat(animation: Animation?) = Unit
}

/** A drawer listener that only reports the drawer being opened and closed. */
class SimpleDrawerListener(
    private val onOpened: (View) -> Unit,
    private val onClosed: (View) -> Unit
) : DrawerLayout.SimpleDrawerListener() {
    override fun onDrawerOpened(drawerView: View) {
        onOpened(drawerView)
    }

    override fun onDrawerClosed(drawerView: View) {
        onClosed(drawerView)
    }
}

/** Clips a view to a rounded rectangle of its own size. */
class RoundOutlineProvider(private val radius: Float) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height, radius)
    }
}

/**
 * A text selection action mode that keeps the system's menu and hands item clicks to the caller;
 * the caller's answer says whether the click was handled.
 */
class SimpleActionCallback(
    private val onItemClicked: (ActionMode, MenuItem) -> Boolean
) : ActionMode.Callback {
    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean = true

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean = false

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean = onItemClicked(mode, item)

    override fun onDestroyActionMode(mode: ActionMode) = Unit
}
