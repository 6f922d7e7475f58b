package com.branodex.android.presentation.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.google.gson.Gson
import com.branodex.android.entity.PointStartData
import com.branodex.android.entity.log.Location
import com.branodex.android.extension.addSourceLocation

interface PointExchangeActivityContract {

    companion object {
        const val KEY_EXCHANGE_GROUP = "key_exchange_group"

        private fun buildUri(source: Location): Uri {
            return Uri.Builder()
                .scheme("branodex")
                .authority("point_exchange")
                .apply {
                    addSourceLocation(source)
                }
                .build()
        }

        fun intent(
            context: Context,
            exchangeGroup: PointStartData.ExchangeGroup,
            source: Location
        ): Intent {
            // The exchange group goes into an extra as Gson JSON, not into the URI. A receiver
            // therefore gets a String and has to parse it as PointStartData.ExchangeGroup to use
            // it.
            return Intent(Intent.ACTION_VIEW, buildUri(source))
                .setPackage(context.packageName)
                .addCategory(Intent.CATEGORY_BROWSABLE)
                .putExtra(KEY_EXCHANGE_GROUP, Gson().toJson(exchangeGroup))
        }
    }
}
