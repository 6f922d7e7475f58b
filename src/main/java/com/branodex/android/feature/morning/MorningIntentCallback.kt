/*
 * Turns user actions on the morning screen into intents pushed into a producer channel, and
 * handles a few of them locally. Most callbacks only trySend the matching intent, which never
 * suspends the UI thread. Back finishes the activity. Registering a profile also schedules a
 * birthday picker. A long press on an article opens a bottom sheet, and its clip and share actions
 * send their own intents only when they are chosen.
 */
package com.branodex.android.feature.morning

import com.branodex.android.R
import com.branodex.android.entity.Article
import com.branodex.android.entity.WeatherNews
import com.branodex.android.feature.morning.MorningContract.Callback
import com.branodex.android.feature.morning.MorningContract.Intent
import com.branodex.android.feature.morning.MorningContract.Row.ArticleRow
import com.branodex.android.feature.morning.MorningContract.Row.BannerRow
import com.branodex.android.feature.morning.MorningContract.Row.SectionFooterRow.Type
import com.branodex.android.feature.morning.MorningContract.Row.ViewType
import com.branodex.android.presentation.view.custom.Action
import com.branodex.android.presentation.view.custom.ActionBottomSheet
import com.branodex.android.util.ShareUtil

import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.channels.ProducerScope

class MorningIntentCallback(
    private val scope: ProducerScope<Intent>,
    private val activity: MorningActivity,
) : Callback {
    override fun onClickArticle(articleRow: ArticleRow) {
        scope.trySend(Intent.ClickArticle(articleRow))
    }

    /**
     * Back is handled here and sends no intent to the presenter.
     */
    override fun onClickBack() {
        activity.finish()
    }

    override fun onClickBanner(bannerRow: BannerRow) {
        scope.trySend(Intent.ClickBanner(bannerRow))
    }

    override fun onClickHoroscope(registered: Boolean) {
        scope.trySend(Intent.ClickHoroscope(registered))
    }

    override fun onClickRainCloudRadar() {
        scope.trySend(Intent.ClickRainCloudRadar)
    }

    override fun onClickRegisterProfile() {
        // launchWhenStarted holds the launcher block until the activity is at least STARTED. The
        // ClickRegisterProfile intent below is sent right away, without waiting for the picker.
        activity.lifecycleScope.launchWhenStarted(BirthdayPickerLauncher(activity, scope))
        scope.trySend(Intent.ClickRegisterProfile)
    }

    override fun onClickSectionFooter(type: Type) {
        scope.trySend(Intent.ClickSectionFooter(type))
    }

    override fun onClickSetWeather(viewType: ViewType) {
        scope.trySend(Intent.ClickSetWeather(viewType))
    }

    override fun onClickWeather(weatherNews: WeatherNews) {
        scope.trySend(Intent.ClickWeather(weatherNews))
    }

    /**
     * Nothing is sent on the long press itself; each intent is sent only from the action the user
     * picks. Share starts the system chooser and then sends ShareArticle at once, because
     * startActivity does not wait. So ShareArticle is sent even if the user cancels the chooser.
     */
    override fun onLongClickArticle(article: Article) {
        val actions = arrayOf(
            Action(
                title = activity.getString(R.string.article_action_clip),
                iconResourceId = R.drawable.ic_clip,
                function = { scope.trySend(Intent.ClipArticle(article)) },
            ),
            Action(
                title = activity.getString(R.string.article_action_share),
                iconResourceId = R.drawable.ic_share_black,
                function = {
                    val intent = android.content.Intent.createChooser(
                        ShareUtil.buildShareIntent(article.title, article.shareUrl()),
                        activity.getString(R.string.article_action_share_title)
                    )
                    activity.startActivity(intent)
                    scope.trySend(Intent.ShareArticle(article))
                },
            ),
        )

        // The actions are spread into the sheet in array order, so clip comes before share.
        ActionBottomSheet(activity, *actions).show()
    }
}
