package com.branodex.android.presentation.modules.coach.view

/**
 * Receives the callbacks of a guide's target; a Guide carries at most one.
 */
interface GuideEventListener
