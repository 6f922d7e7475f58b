/*
 * StreamData recording which point dialog type it concerns and where, with an optional key; the
 * nested enum limits the values dialog_type can take.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class ImpPointDialog(
    @Json(name = "dialog_type") val dialogType: DialogType,
    @Json(name = "key") val key: String? = null,
    @Json(name = "location") val location: Location
) : StreamData{
    enum class DialogType {
        /**
         * ポイント利用方法ダイアログ
         */
        @Json(name = "point_tutorial_dialog")
        PointTutorialDialog,

        /**
         * ポイントチャレンジ説明ダイアログ
         */
        @Json(name = "challenge_dialog")
        ChallengeDialog
    }
}
