/*
 * Actions the point-exchange rows report: about link, terms link, and exchange taps by id.
 */
package com.branodex.android.feature.pointexchange.view

interface PointExchangeListCallback{

    fun onClickAbout()

    fun onClickTerms()

    fun onClickExchange(exchangeId: String)
}
