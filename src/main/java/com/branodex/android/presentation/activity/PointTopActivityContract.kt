package com.branodex.android.presentation.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.branodex.android.entity.log.Location
import com.branodex.android.extension.addSourceLocation

interface PointTopActivityContract {

    companion object {

        private fun buildUri(source: Location): Uri {
            return Uri.Builder()
                .scheme("branodex")
                .authority("point_top")
                .apply {
                    addSourceLocation(source)
                }
                .build()
        }

        fun intent(context: Context, source: Location): Intent {
            // No extras are attached. Everything the target screen receives from this intent is in
            // the URI: the point_top authority and whatever addSourceLocation added.
            return Intent(Intent.ACTION_VIEW, buildUri(source))
                .setPackage(context.packageName)
                .addCategory(Intent.CATEGORY_BROWSABLE)
        }
    }
}
