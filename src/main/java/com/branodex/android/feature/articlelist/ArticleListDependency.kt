/*
 * Declares the collaborators the article list feature reads from, so its code depends on one
 * interface rather than on each repository, presenter, logger and navigator separately.
 * ArticleListDependencyContainer implements it, and ArticleListModule's provider method binds it
 * for injection.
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

interface ArticleListDependency {
    val legacyAdRepository: LegacyAdRepository
    val cachedArticleRepository: CachedArticleRepository
    val navigator: ActivityScopedNavigator
    val credentialRepository: CredentialRepository
    val branodexListLogger: BranodexListLogger
    val articleNavigator: ArticleNavigator
    val feedbackRepository: FeedbackRepository
    val abTestingsRepository: ABTestingsRepository
    val videoAdPresenter: VideoAdPresenter
    /**
     * Wrapped in dagger Lazy, so the VideoRepository is created only on the first get() and that
     * same instance is returned afterwards. Reading this property alone builds nothing.
     */
    val videoRepository: Lazy<VideoRepository>
    /**
     * A Provider rather than a single instance: each get() asks the graph again, which yields a
     * fresh VideoPresenter unless its binding is scoped.
     */
    val videoPresenterProvider: Provider<VideoPresenter>
    val branodexLogRepository: BranodexLogRepository
    /**
     * Also Lazy, so the KinesisRepository is not constructed until a caller first invokes get().
     */
    val kinesisRepository: Lazy<KinesisRepository>
    val videoSettingRepository: VideoSettingRepository
    val networkStateRepository: NetworkStateRepository
    val adRepository: AdRepository
}
