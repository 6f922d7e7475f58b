package com.branodex.client.schema.common

import com.c.a.i_2

/**
 * Strings differ from names only in case, e.g. MyNews carries "mynews".
 */
enum class TabEditType {
    @i_2(a = "category")
    Category,
    @i_2(a = "channel")
    Channel,
    @i_2(a = "clip")
    Clip,
    @i_2(a = "mynews")
    MyNews
}
