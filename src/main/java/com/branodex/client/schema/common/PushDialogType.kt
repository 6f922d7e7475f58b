/*
 * Dialog kinds, each read and written by Moshi under its Json name.
 */
package com.branodex.client.schema.common

import com.squareup.moshi.Json

enum class PushDialogType {
    @Json(name = "ddl_push_dialog")
    Ddl,
    @Json(name = "push_setting_dialog")
    PushSetting
}
