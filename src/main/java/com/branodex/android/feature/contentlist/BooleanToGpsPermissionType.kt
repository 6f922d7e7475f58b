/*
 * Converts a boolean into a GpsPermissionType: true yields Refused and false yields Disabled, with
 * no third outcome.
 */
package com.branodex.android.feature.contentlist

import com.branodex.client.schema.common.GpsPermissionType

object BooleanToGpsPermissionType : (Boolean) -> GpsPermissionType {
    override fun invoke(value: Boolean): GpsPermissionType {
        return if (value) {
            GpsPermissionType.Refused
        } else {
            GpsPermissionType.Disabled
        }
    }
}
