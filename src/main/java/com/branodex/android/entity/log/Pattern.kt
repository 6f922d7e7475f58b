/*
 * Groups further Location constants by nesting, so callers write Pattern.Share.Line or
 * Pattern.Video.End. The only top-level entry is ReInstallDialog. All leave frameId empty. Because
 * equality compares only value, a Location built elsewhere with "click" equals
 * Pattern.Video.Click.
 */
package com.branodex.android.entity.log

@Suppress("LargeClass", "TooManyFunctions")
class Pattern {

    companion object {
        val ReInstallDialog = Location("reinstall_dialog")
    }

    class Share {

        companion object {

            val Facebook = Location("facebook")
            val Line = Location("line")
            val Twitter = Location("twitter")
            val System = Location("system")
        }
    }

    class Video {

        companion object {

            val Click = Location("click")
            val End = Location("end")
            val ScrollOut = Location("scroll_out")
            val AutoPlay = Location("auto_play")
            val StartOther = Location("start_other")
            val DisplayTransition = Location("display_transition")
            val Setting = Location("setting")
        }
    }
}
