/*
 * A field-less event for pressing the account delete button.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.StreamData

/** アカウント削除ボタン */
class ClickAccountDeleteButton : StreamData {
    /**
     * All instances compare equal and share the class hash, so duplicates collapse in sets.
     */
    override fun equals(other: Any?): Boolean {
        return other?.javaClass == ClickAccountDeleteButton::class.java
    }

    override fun hashCode(): Int {
        return ClickAccountDeleteButton::class.java.hashCode()
    }
}
