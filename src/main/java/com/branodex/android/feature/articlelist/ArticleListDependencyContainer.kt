/*
 * Holds the sixteen collaborators of ArticleListDependency as read-only constructor properties and
 * has no logic of its own. ArticleListModule builds it and hands it out under the interface type.
 * Every property is a val set once at construction, so the references never change for the life of
 * a container. The Lazy and Provider wrappers are stored as given, so deferred and per-call
 * creation still happen inside them, not here.
 */
package com.branodex.android.feature.articlelist

import com.branodex.android.domain.repository.ABTestingsRepository
import com.branodex.android.domain.repository.AdRepository
import com.branodex.android.domain.repository.CachedArticleRepository
import com.branodex.android.domain.repository.CredentialRepository
import com.branodex.android.domain.repository.FeedbackRepository
import com.branodex.android.domain.repository.BranodexLogRepository
import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.domain.repository.LegacyAdRepository
import com.branodex.android.domain.repository.NetworkStateRepository
import com.branodex.android.domain.repository.VideoRepository
import com.branodex.android.domain.repository.VideoSettingRepository
import com.branodex.android.feature.video.VideoPresenter
import com.branodex.android.feature.video_ad.VideoAdPresenter
import com.branodex.android.log.BranodexListLogger
import com.branodex.android.presentation.navigation.ActivityScopedNavigator
import com.branodex.android.presentation.navigation.ArticleNavigator
import dagger.Lazy
import javax.inject.Provider

/**
 * Silences a static-analysis limit on parameter count for this sixteen-argument constructor. Each
 * parameter overrides an interface member, so adding or removing one must be matched in
 * ArticleListDependency and in the module's constructor call.
 */
@Suppress("LongParameterList")
class ArticleListDependencyContainer(
    override val legacyAdRepository: LegacyAdRepository,
    override val cachedArticleRepository: CachedArticleRepository,
    override val navigator: ActivityScopedNavigator,
    override val credentialRepository: CredentialRepository,
    override val branodexListLogger: BranodexListLogger,
    override val articleNavigator: ArticleNavigator,
    override val feedbackRepository: FeedbackRepository,
    override val abTestingsRepository: ABTestingsRepository,
    override val videoAdPresenter: VideoAdPresenter,
    override val videoRepository: Lazy<VideoRepository>,
    override val videoPresenterProvider: Provider<VideoPresenter>,
    override val branodexLogRepository: BranodexLogRepository,
    override val kinesisRepository: Lazy<KinesisRepository>,
    override val videoSettingRepository: VideoSettingRepository,
    override val networkStateRepository: NetworkStateRepository,
    override val adRepository: AdRepository
) : ArticleListDependency
