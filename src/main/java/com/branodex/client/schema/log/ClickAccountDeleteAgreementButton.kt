/*
 * A field-less event for agreeing to the account deletion notes.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.StreamData

/** 注意事項同意ボタン */
class ClickAccountDeleteAgreementButton : StreamData {
    /**
     * Every instance equals every other, since there are no fields; hashCode matches by hashing
     * the class.
     */
    override fun equals(other: Any?): Boolean {
        return other?.javaClass == ClickAccountDeleteAgreementButton::class.java
    }

    override fun hashCode(): Int {
        return ClickAccountDeleteAgreementButton::class.java.hashCode()
    }
}
