/*
 * Builds a VIEW intent for a brand screen from a URI with the branodex scheme, coupon_brands
 * authority and the brand ID as its path, carrying the source location as query data and limited
 * to this app's package.
 */
package com.branodex.android.presentation.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.branodex.android.entity.log.Location
import com.branodex.android.extension.addSourceLocation

interface BrandDetailActivityContract {

    companion object {

        private fun buildBrandUri(
            brandId: Long,
            source: Location
        ): Uri {
            return Uri.Builder()
                .scheme("branodex")
                .authority("coupon_brands")
                .apply {
                    // Adding the source before setting path is harmless, since Uri.Builder keeps
                    // path and query apart.
                    addSourceLocation(source)
                }
                .path(brandId.toString())
                .build()
        }

        fun intent(
            context: Context,
            brandId: Long,
            source: Location
        ): Intent {

            val uri = buildBrandUri(brandId, source)

            return Intent(Intent.ACTION_VIEW, uri).apply {
                setPackage(context.packageName)
                addCategory(Intent.CATEGORY_BROWSABLE)
            }
        }
    }
}
