/*
 * Lists why audio playback started; Moshi writes each constant as its @Json string, so
 * ControlCenter becomes control_center.
 */
package com.branodex.client.schema.log

import com.squareup.moshi.Json

enum class StartAudioActionTrigger() {
    @Json(name = "player")
    Player,
    @Json(name = "control_center")
    ControlCenter,
    @Json(name = "cell_click")
    CellClick,
    @Json(name = "deep_link")
    DeepLink,
    @Json(name = "auto_start")
    AutoStart,
    @Json(name = "return_from_interruption")
    ReturnFromInterruption
}
