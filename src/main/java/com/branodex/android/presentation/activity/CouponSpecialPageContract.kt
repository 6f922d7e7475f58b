/*
 * Builds a VIEW intent for a coupon special page from a URI with the branodex scheme,
 * coupon_special_pages authority and the page ID as its single path segment. The source location
 * goes into the query, and only this app's package may resolve the intent.
 */
package com.branodex.android.presentation.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.branodex.android.entity.log.Location
import com.branodex.android.extension.addSourceLocation

interface CouponSpecialPageContract {

    companion object {

        private fun buildCouponSpecialPageUri(
            pageId: Long,
            source: Location
        ): Uri {
            return Uri.Builder()
                .scheme("branodex")
                .authority("coupon_special_pages")
                .path(pageId.toString())
                .apply {
                    // This must run inside the builder chain before build, while query parameters
                    // can still be added.
                    addSourceLocation(source)
                }
                .build()
        }

        fun intent(
            context: Context,
            pageId: Long,
            source: Location
        ): Intent {

            val uri = buildCouponSpecialPageUri(pageId, source)

            return Intent(Intent.ACTION_VIEW, uri).apply {
                setPackage(context.packageName)
                addCategory(Intent.CATEGORY_BROWSABLE)
            }
        }
    }
}
