package com.branodex.android.entity

/** Where the user chose to share: the system share sheet, an app, or the clipboard. */
enum class ShareTarget(val logTarget: String) {
    System("system"),
    Line("line"),
    Facebook("facebook"),
    Twitter("twitter"),
    Clipboard("clipboard")
}
