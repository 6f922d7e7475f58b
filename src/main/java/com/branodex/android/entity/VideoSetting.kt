package com.branodex.android.entity

/** The user's video settings; value is what the preferences store. */
object VideoSetting {

    /** When videos start by themselves; Cancel is the dialog being closed without a choice. */
    enum class AutoPlay(val value: String) {
        Auto("auto"),
        Wifi("wifi"),
        None("none"),
        Cancel("cancel")
    }

    /** Whether a live stream goes on playing when the app goes to the background. */
    enum class LiveBackgroundPlay(val value: String) {
        Enable("enable"),
        Disable("disable")
    }
}
