package com.branodex.client.schema.common

import com.c.a.i_2

/**
 * Each constant's string differs from its name, e.g. Ddl carries "ddl_push_dialog"; keep them
 * paired.
 */
enum class PushDialogType {
    @i_2(a = "ddl_push_dialog")
    Ddl,
    @i_2(a = "push_setting_dialog")
    PushSetting
}
