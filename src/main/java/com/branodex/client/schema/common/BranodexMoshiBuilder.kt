/*
 * Builds the Moshi instance that knows this schema's custom types: locations, menu and
 * comment-button targets, dates and stream payloads. Each call to build() returns a new Moshi.
 */
package com.branodex.client.schema.common

import com.branodex.client.schema.common.adapters.AiCommentButtonTargetAdapter
import com.branodex.client.schema.common.adapters.IntNewFieldAdapter
import com.branodex.client.schema.common.adapters.LocationAdapter
import com.branodex.client.schema.common.adapters.MenuTargetAdapter
import com.branodex.client.schema.common.adapters.StreamPayloadJsonAdapterFactory
import com.branodex.client.schema.log.ClickAICommentButton
import com.branodex.client.schema.log.ClickMenuCell
import com.squareup.moshi.KotlinJsonAdapterFactory
import com.squareup.moshi.Moshi
import com.squareup.moshi.Rfc3339DateJsonAdapter
import java.util.Date

object BranodexMoshiBuilder {
    fun build(): Moshi {
        // Moshi consults adapters in the order they were added, so the fixed-type adapters and the
        // stream payload factory win over the reflective KotlinJsonAdapterFactory. nullSafe lets a
        // JSON null Date become null instead of reaching the RFC 3339 parser.
        return Moshi.Builder()
            .add(Location::class.java, LocationAdapter())
            .add(ClickMenuCell.Target::class.java, MenuTargetAdapter())
            .add(ClickAICommentButton.Target::class.java, AiCommentButtonTargetAdapter())
            .add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe())
            .add(StreamPayloadJsonAdapterFactory())
            .add(KotlinJsonAdapterFactory())
            .add(IntNewFieldAdapter())
            .build()
    }
}
