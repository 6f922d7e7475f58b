/*
 * Defines the actions the point top list rows report to their host: taps on grid cells, exchange
 * groups, challenges, about and terms links, history, retry and reward list, plus carousel taps
 * and views with the cell and its position.
 */
package com.branodex.android.feature.pointtop.view

import com.branodex.android.entity.PointStartData
import com.branodex.android.feature.pointtop.PointTopContract

interface PointTopListCallback {
    fun onClickGridImageCell(row: PointTopContract.Row.GridImageRow)
    fun onClickExchangeGroup(row: PointTopContract.Row.ExchangeGroupRow)

    fun onClickAbout()
    fun onClickTerms()

    fun onClickPointHistory()
    fun onClickRetryButton()
    fun onClickRewardList()

    fun onClickChallenge(challengeRow: PointTopContract.Row.ChallengeRow)
    fun onClickChallengeHelp()

    fun onClickCarouselImage(imageCell: PointStartData.ImageCell, position: Int)
    fun onViewCarouselImage(imageCell: PointStartData.ImageCell, position: Int)
}
