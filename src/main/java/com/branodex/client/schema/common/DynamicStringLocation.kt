/*
 * Location kinds whose string is a format with one String inserted. Invoking an entry, e.g.
 * Deeplink("home"), returns deeplink:home paired with the entry that made it.
 */
package com.branodex.client.schema.common

enum class DynamicStringLocation(val format: String) {
    SearchResult(format = "search:%s"),
    PopupNotificationInApp(format = "popup_notification_in_app:%s"),
    PopupNotificationOtherApp(format = "popup_notification_other_app:%s"),
    PopupNotificationLockScreen(format = "popup_notification_lockscreen:%s"),
    ChannelDetail(format = "channel_detail:%s"),
    ChannelCell(format = "channel_cell:%s"),
    RadikoDetail(format = "radiko_detail:%s"),
    Deeplink(format = "deeplink:%s"),
    Webview(format = "webview:%s"),
    Morning(format = "morning:%s");

    /**
     * The param is inserted as given, with no escaping, so a colon inside it stays in the result.
     */
    operator fun invoke(param: String): Location {
        return FixedDynamicStringLocation(String.format(format, param), this)
    }

    data class FixedDynamicStringLocation(
        override val jsonValue: String,
        val enum: DynamicStringLocation
    ) : Location
}
