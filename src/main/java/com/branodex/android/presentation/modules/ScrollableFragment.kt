/*
 * Tracks whether the fragment is really shown by combining the user-visible hint with pause and
 * resume. Subclasses learn of each change through setVisibilityState.
 */
package com.branodex.android.presentation.modules

open class ScrollableFragment : BaseFragment() {

    enum class VisibilityState {
        INVISIBLE, VISIBLE, TEMPORARY_INVISIBLE
    }

    /**
     * Starts as TEMPORARY_INVISIBLE so the first onResume turns it VISIBLE. INVISIBLE from a false
     * hint stays through pause and resume.
     */
    protected var currentVisibilityState = VisibilityState.TEMPORARY_INVISIBLE
        private set(value) {
            field = value
        }

    /**
     * Only VISIBLE is demoted, so onResume can tell a paused page from one hidden by the hint.
     */
    override fun onPause() {
        if (currentVisibilityState == VisibilityState.VISIBLE) {
            setVisibilityState(VisibilityState.TEMPORARY_INVISIBLE)
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (currentVisibilityState == VisibilityState.TEMPORARY_INVISIBLE) {
            setVisibilityState(VisibilityState.VISIBLE)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        val newVisibilityState = if (isVisibleToUser) {
            VisibilityState.VISIBLE
        } else {
            VisibilityState.INVISIBLE
        }
        setVisibilityState(newVisibilityState)
    }

    /**
     * Overrides must call super, since this is the only path to the private setter.
     */
    open fun setVisibilityState(visibilityState: VisibilityState) {
        currentVisibilityState = visibilityState
    }
}
