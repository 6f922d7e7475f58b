/*
 * Enumerates the logged user actions, each carrying its wire string in value. LocationAccept and
 * LocationRefuse send only "accept" and "refuse".
 */
package com.branodex.android.entity.log

@Suppress("EnumWithTooManyFunctions")
enum class Action(val value: String) {

    Click("click"),
    View("view"),
    VideoStart("video_start"),
    VideoStop("video_stop"),
    VideoFullscreen("video_fullscreen"),
    Mute("mute"),
    UnMute("unmute"),
    LocationAccept("accept"),
    LocationRefuse("refuse"),
    LiveStart("live_start"),
    LiveStop("live_stop")
}
