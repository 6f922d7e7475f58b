package com.branodex.android.presentation.modules.coach.model

import androidx.annotation.DrawableRes

/**
 * ガイドのヒント用リソースとマージンを指定するデータクラス。
 *
 * @property resourceId ヒントに表示するコーチマークの画像リソースID。
 * @property coachMarkSpacePx コーチマークのマージン
 * @property displayPosition 枠線の上下どちらにヒントを表示するかを指定します。
 */
data class Hint(
    @DrawableRes val resourceId: Int,
    val coachMarkSpacePx: Float,
    val displayPosition: DisplayPosition
)
