/*
 * StreamData singleton with no fields; its equals matches any value whose runtime class is this
 * object's class.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.StreamData

object ImpDemographicSettingCompletion : StreamData {
    override fun equals(other: Any?): Boolean {
        return other?.javaClass == ImpDemographicSettingCompletion.javaClass
    }
}
