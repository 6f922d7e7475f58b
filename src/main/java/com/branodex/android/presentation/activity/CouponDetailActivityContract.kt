/*
 * Builds a VIEW intent for a coupon screen: its URI uses the branodex scheme and coupons
 * authority, takes the coupon ID as the path and the source location as query data, and the intent
 * is limited to this app's package.
 */
package com.branodex.android.presentation.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.branodex.android.entity.log.Location
import com.branodex.android.extension.addSourceLocation

interface CouponDetailActivityContract {

    companion object {

        private fun buildCouponUri(
            couponId: Long,
            source: Location
        ): Uri {
            return Uri.Builder()
                .scheme("branodex")
                .authority("coupons")
                .path(couponId.toString())
                .apply {
                    addSourceLocation(source)
                }
                .build()
        }

        fun intent(
            context: Context,
            couponId: Long,
            source: Location
        ): Intent {

            val uri = buildCouponUri(couponId, source)

            return Intent(Intent.ACTION_VIEW, uri).apply {
                setPackage(context.packageName)
                addCategory(Intent.CATEGORY_BROWSABLE)
            }
        }
    }
}
