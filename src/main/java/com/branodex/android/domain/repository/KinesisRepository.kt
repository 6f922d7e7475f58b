/*
 * Accepts StreamData records through two entry points, addNow and add.
 */
package com.branodex.android.domain.repository

import com.branodex.client.schema.common.StreamData

interface KinesisRepository {
    fun addNow(data: StreamData)

    fun add(data: StreamData)
}
