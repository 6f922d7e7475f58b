package com.branodex.android.feature.articledetail_cache.view.article_cache

import com.branodex.android.feature.articledetail_cache.view.article_cache.ArticleCacheContract.Action
import com.branodex.android.feature.articledetail_cache.view.article_cache.ArticleCacheContract.Intent
import com.branodex.android.feature.articledetail_cache.view.article_cache.ArticleCacheContract.State
import com.branodex.android.presentation.model.CacheContentRow
import com.branodex.android.util.flow.NavigationActionFlow
import com.branodex.client.schema.log.ClickAICommentButton
import com.branodex.client.schema.log.ShareAIComment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal open class ArticleCachePresenter {

    /**
     * Every log event built by the inner flows reports this page as its clickPage.
     */
    private val pageName: BranodexClientEvent.PageName = BranodexClientEvent.PageName.ArticleCache

    inner class ResumeVideoFlow(private val stateProvider: () -> State) {

        /**
         * ResumeVideo is emitted first, then ResumeVideoAd with the visibility result, so
         * collectors see the two in that order.
         */
        suspend operator fun invoke(resume: Intent.OnResume): Flow<Action> = flow {
            emit(Action.Event.ResumeVideo)
            // The video ad is resumed when the header video is shown or a mediated video ad row is on screen
            val isTargetAdVisible = if (resume.isHeaderVideoViewVisible) true else resume.firstVisiblePosition != -1 && resume.lastVisiblePosition != -1 && stateProvider.invoke().cacheContentRows.subList(
                fromIndex = resume.firstVisiblePosition,
                toIndex = resume.lastVisiblePosition
            ).any {
                it.viewType == CacheContentRow.VIEW_TYPE_AD_MEDIATE_VIDEO
            }
            emit(Action.View.ResumeVideoAd(isTargetAdVisible))
        }
    }

    inner class PauseVideoFlowCollector {

        operator fun invoke(): Flow<Action> = flow {
            emit(Action.Event.PauseVideo)
        }
    }

    inner class AboutAiCommentFlow(private val stateProvider: () -> State) {

        suspend operator fun invoke(params: Intent.OnClickAboutAiComment): Flow<Action> =
            flow {
                // The click is logged before navigating, so the log action is emitted even if
                // navigation leaves the screen.
                emit(
                    Action.Event.LogClickAICommentButton(
                        generatorSource = stateProvider.invoke().location.convertToLogLocation(),
                        clickPage = pageName,
                        target = ClickAICommentButton.StaticTarget.AboutAiComment
                    )
                )
                emit(
                    NavigationActionFlow.NavigateToWebView(
                        url = Intent.OnClickAboutAiComment.linkUrl,
                        state = stateProvider.invoke().location
                    )
                )
            }
    }

    inner class AboutCharacterFlow(
        private val stateProvider: () -> State
    ) {
        suspend operator fun invoke(params: Intent.OnClickAboutCharacter): Flow<Action> =
            flow {
                emit(
                    Action.Event.LogClickAICommentButton(
                        generatorSource = stateProvider.invoke().location.convertToLogLocation(),
                        clickPage = pageName,
                        target = ClickAICommentButton.DynamicTarget.CharacterDetail(
                            characterId = params.aiCommentArticle.aiComment.character.id.toString()
                        ),
                        characterId = params.aiCommentArticle.aiComment.character.id
                    )
                )
                emit(
                    NavigationActionFlow.NavigateToAiCharacterDetail(
                        character = params.aiCommentArticle.aiComment.character,
                        state = stateProvider.invoke().location
                    )
                )
            }
    }

    inner class ShareAiCommentFlow(private val stateProvider: () -> State) {

        suspend operator fun invoke(params: Intent.OnClickShareAiComment): Flow<Action> =
            flow {
                // The share target is fixed to X here, whatever the share action later opens.
                emit(
                    Action.Event.LogShareAIComment(
                        generatorSource = stateProvider.invoke().location.convertToLogLocation(),
                        clickPage = pageName,
                        characterId = params.aiCommentArticle.aiComment.character.id,
                        target = ShareAIComment.Target.X
                    )
                )
                emit(
                    Action.Event.ShareAiComment(
                        aiCommentArticle = params.aiCommentArticle
                    )
                )
            }
    }
}
