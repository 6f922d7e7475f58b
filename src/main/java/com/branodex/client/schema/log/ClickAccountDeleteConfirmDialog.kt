/*
 * Logs which button of the account deletion confirm dialog was pressed.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

/** アカウント削除確認ダイアログのボタン */
data class ClickAccountDeleteConfirmDialog(
    @Json(name = "target") val target: Target
) : StreamData {
    enum class Target {
        /** 削除 */
        @Json(name = "delete")
        Delete,

        /** キャンセル */
        @Json(name = "cancel")
        Cancel
    }
}
