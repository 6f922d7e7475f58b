package com.branodex.android.entity

/**
 * An audio episode chosen for playback, with where it was chosen: position is the screen,
 * sourceSection the section of that screen, sourceLocation the screen before it. shouldPause
 * loads the episode without starting it; useSecond plays from the second track position. The
 * bottom-sheet fields say where the player sheet was opened from.
 */
data class SelectAudio(
    val programId: Long,
    val episodeId: Long,
    val useSecond: Boolean = false,
    val position: String? = null,
    val sourceSection: String? = null,
    val sourceLocation: String? = null,
    val placement: Int? = null,
    val shouldPause: Boolean = false,
    val bottomSheetSourceLocation: String? = null,
    val bottomSheetSourceSection: String? = null
)
