/*
 * Stream log payload with one tutorial action type, serialized by Moshi.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class RadikoTutorialAction(
    @Json(name = "type")
    val type: RadikoTutorialAcitonType
): StreamData {

    enum class RadikoTutorialAcitonType {
        @Json(name = "permission_not_set")
        PermissionNotSet,
        @Json(name = "permission_forbidden")
        PermissionForbidden;
    }
}
