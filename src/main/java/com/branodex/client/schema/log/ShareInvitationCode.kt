/*
 * Moshi log payload for sharing an invitation code, recording the location, the code itself and
 * the share target.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class ShareInvitationCode(
    @Json(name = "location")
    val location: Location,
    @Json(name = "invitation_code")
    val invitationCode: String,
    @Json(name = "target")
    val target: String
) : StreamData
