/*
 * Builds the VIEW intents that open an article detail screen, addressing the article either by
 * share code or by numeric ID. Both intent overloads pass their arguments to buildArticleUri,
 * which writes the source and last locations and every non-null tracking value as query
 * parameters. The resulting intent is restricted to this app's package and marked browsable.
 */
package com.branodex.android.presentation.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.branodex.android.entity.log.Location
import com.branodex.android.extension.addLastLocation
import com.branodex.android.extension.addPlacement
import com.branodex.android.extension.addPlaybackStatus
import com.branodex.android.extension.addSourceLocation
import com.branodex.android.presentation.model.PlayBackStatus

// 記事の遷移元の情報を保持しておくことで
// ArticleDetailActivity に遷移した先でもさらにどこから来たかを把握しておくことができる
//
// LastLocation: どのアプリ画面から記事詳細画面に遷移したか
// SourceLocation: 現在の画面はそれ自体が何かの画面から遷移してきた関連記事画面なのかなど
interface ArticleDetailActivityContract {

    companion object {
        val CLICK_ID = "click_id"
        val BID_ID = "bid_id"
        val RESULT_KEY_PLAYBACK_STATUS = "playback_status"
        val INITIAL_ARTICLE_ID = "initial_article_id"
        val CONTINUOUS_PLAY_COUNT = "continuous_play_count"
        val COLUMN = "column"

        /**
         * Share-code variant: the path is /articles/ followed by shareCode, and it cannot carry
         * initialArticleId or continuousPlayCount.
         */
        fun intent(
            context: Context,
            shareCode: String,
            source: Location,
            lastLocation: Location,
            placement: Int?,
            playBackStatus: PlayBackStatus? = null,
            clickId: String? = null,
            bidId: String? = null,
            column: Int? = null
        ): Intent {

            // column is passed by name because initialArticleId and continuousPlayCount are
            // skipped and keep their null defaults.
            val uri = buildArticleUri("/articles/$shareCode", source, lastLocation, placement, playBackStatus, clickId, bidId, column = column)

            // setPackage limits resolution to this app, so the https URI opens the in-app screen
            // and no other app; BROWSABLE lets filters that require that category still match.
            return Intent(Intent.ACTION_VIEW, uri).apply {
                setPackage(context.packageName)
                addCategory(Intent.CATEGORY_BROWSABLE)
            }
        }

        /**
         * ID variant: the path is /articles/id: followed by the number, so articleId 42 gives
         * /articles/id:42.
         */
        fun intent(
            context: Context,
            articleId: Long,
            source: Location,
            lastLocation: Location,
            placement: Int?,
            playBackStatus: PlayBackStatus? = null,
            clickId: String? = null,
            bidId: String? = null,
            initialArticleId: Long? = null,
            continuousPlayCount: Int? = null,
            column: Int? = null
        ): Intent {

            // All ten arguments are positional, so their order here must stay aligned with
            // buildArticleUri's parameter list.
            val uri = buildArticleUri("/articles/id:$articleId", source, lastLocation, placement, playBackStatus, clickId, bidId, initialArticleId, continuousPlayCount, column)

            return Intent(Intent.ACTION_VIEW, uri).apply {
                setPackage(context.packageName)
                addCategory(Intent.CATEGORY_BROWSABLE)
            }
        }

        /**
         * Query parameters are appended in a fixed order: source location, last location, playback
         * status, placement, column, click ID, bid ID, initial article ID, continuous play count,
         * each nullable one only when non-null. For example, placement 3 and column 2 with
         * everything else null yields the two location parameters, then the placement parameter,
         * then column=2.
         */
        private fun buildArticleUri(
            path: String,
            source: Location,
            lastLocation: Location,
            placement: Int?,
            playBackStatus: PlayBackStatus? = null,
            clickId: String? = null,
            bidId: String? = null,
            initialArticleId: Long? = null,
            continuousPlayCount: Int? = null,
            column: Int?
        ) = Uri.Builder()
            .scheme("https")
            .authority("news.example")
            .path(path).apply {
                addSourceLocation(source)
                addLastLocation(lastLocation)
                // Inside these apply blocks this is the non-null value, while appendQueryParameter
                // and the add helpers still resolve against the enclosing Uri.Builder.
                playBackStatus?.apply {
                    addPlaybackStatus(this)
                }
                placement?.apply {
                    addPlacement(this)
                }
                column?.apply {
                    // Numbers go through toString, so a column of 0 still produces a parameter;
                    // only null omits it.
                    appendQueryParameter(COLUMN, this.toString())
                }
                clickId?.apply {
                    appendQueryParameter(CLICK_ID, this)
                }
                bidId?.apply {
                    appendQueryParameter(BID_ID, this)
                }
                initialArticleId?.apply {
                    appendQueryParameter(INITIAL_ARTICLE_ID, this.toString())
                }
                continuousPlayCount?.apply {
                    appendQueryParameter(CONTINUOUS_PLAY_COUNT, this.toString())
                }
            }
            .build()
    }
}
