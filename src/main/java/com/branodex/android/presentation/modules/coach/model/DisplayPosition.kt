/*
 * Carried by Hint to pick the side of the target outline where its image is placed.
 */
package com.branodex.android.presentation.modules.coach.model

/**
 * 枠線の上下どちらにヒントを表示するか。
 */
enum class DisplayPosition {
    Upper,
    Lower
}
