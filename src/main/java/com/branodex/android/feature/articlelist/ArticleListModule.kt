/*
 * Tells Dagger how to supply ArticleListDependency. The graph resolves each of the sixteen
 * collaborators and passes them into the provider method. The method wraps them in an
 * ArticleListDependencyContainer and returns it as the interface type. The Lazy and Provider
 * parameters arrive as wrappers, so this call does not create the underlying VideoRepository,
 * KinesisRepository or VideoPresenter instances.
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
import dagger.Module
import dagger.Provides
import javax.inject.Provider

/**
 * The class has no fields and an implicit no-argument constructor, so any instance of it produces
 * the same wiring.
 */
@Module
class ArticleListModule {
    /**
     * No scope annotation is on this method, so Dagger calls it for every injection of
     * ArticleListDependency and each caller gets its own container. The objects inside may still
     * be shared if their own bindings are scoped.
     */
    @Provides
    fun articleListDependency(
        legacyAdRepository: LegacyAdRepository,
        cachedArticleRepository: CachedArticleRepository,
        navigator: ActivityScopedNavigator,
        credentialRepository: CredentialRepository,
        branodexListLogger: BranodexListLogger,
        articleNavigator: ArticleNavigator,
        feedbackRepository: FeedbackRepository,
        abTestingsRepository: ABTestingsRepository,
        videoAdPresenter: VideoAdPresenter,
        videoRepository: Lazy<VideoRepository>,
        videoPresenterProvider: Provider<VideoPresenter>,
        branodexLogRepository: BranodexLogRepository,
        kinesisRepository: Lazy<KinesisRepository>,
        videoSettingRepository: VideoSettingRepository,
        networkStateRepository: NetworkStateRepository,
        adRepository: AdRepository,
    ): ArticleListDependency {
        // Named arguments tie each value to the same-named constructor property, so reordering
        // either list does not change which object fills which slot. The trailing comma lets a new
        // entry be appended without touching the previous line.
        return ArticleListDependencyContainer(
            legacyAdRepository = legacyAdRepository,
            cachedArticleRepository = cachedArticleRepository,
            navigator = navigator,
            credentialRepository = credentialRepository,
            branodexListLogger = branodexListLogger,
            articleNavigator = articleNavigator,
            feedbackRepository = feedbackRepository,
            abTestingsRepository = abTestingsRepository,
            videoAdPresenter = videoAdPresenter,
            videoRepository = videoRepository,
            videoPresenterProvider = videoPresenterProvider,
            branodexLogRepository = branodexLogRepository,
            kinesisRepository = kinesisRepository,
            videoSettingRepository = videoSettingRepository,
            networkStateRepository = networkStateRepository,
            adRepository = adRepository,
        )
    }
}
