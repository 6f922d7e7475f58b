/*
 * Creates IntentHandlePresenter objects from five providers: article and log repositories, an
 * activity-scoped navigator, the Kinesis repository and a share navigator. create and the
 * constructor only store the providers; get() pulls one value from each, in that order, and passes
 * them to newInstance, which calls the presenter constructor in the same order. The bare
 * ScopeMetadata marks the presenter as unscoped, so nothing here reuses an earlier result.
 */
package com.branodex.android.presentation.modules.intenthandle;

import com.branodex.android.domain.repository.ArticleRepository;
import com.branodex.android.domain.repository.BranodexLogRepository;
import com.branodex.android.domain.repository.KinesisRepository;
import com.branodex.android.presentation.navigation.ActivityScopedNavigator;
import com.branodex.android.presentation.navigation.ShareNavigator;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class IntentHandlePresenter_Factory implements Factory<IntentHandlePresenter> {
    /**
     * Kept as providers so their values are taken fresh on each get().
     */
    private final Provider<ArticleRepository> articleRepositoryProvider;

    private final Provider<BranodexLogRepository> branodexLogRepositoryProvider;

    private final Provider<ActivityScopedNavigator> activityScopedNavigatorProvider;

    private final Provider<KinesisRepository> kinesisRepositoryProvider;

    private final Provider<ShareNavigator> shareNavigatorProvider;

    public IntentHandlePresenter_Factory(Provider<ArticleRepository> articleRepositoryProvider,
                                         Provider<BranodexLogRepository> branodexLogRepositoryProvider,
                                         Provider<ActivityScopedNavigator> activityScopedNavigatorProvider,
                                         Provider<KinesisRepository> kinesisRepositoryProvider,
                                         Provider<ShareNavigator> shareNavigatorProvider) {
        this.articleRepositoryProvider = articleRepositoryProvider;
        this.branodexLogRepositoryProvider = branodexLogRepositoryProvider;
        this.activityScopedNavigatorProvider = activityScopedNavigatorProvider;
        this.kinesisRepositoryProvider = kinesisRepositoryProvider;
        this.shareNavigatorProvider = shareNavigatorProvider;
    }

    @Override
    public IntentHandlePresenter get() {
        // Each call yields a new presenter built from freshly requested dependencies; nothing is
        // cached between calls.
        return newInstance(articleRepositoryProvider.get(), branodexLogRepositoryProvider.get(), activityScopedNavigatorProvider.get(), kinesisRepositoryProvider.get(), shareNavigatorProvider.get());
    }

    /**
     * Static entry point equal to the constructor, returning the concrete factory type.
     */
    public static IntentHandlePresenter_Factory create(
            Provider<ArticleRepository> articleRepositoryProvider,
            Provider<BranodexLogRepository> branodexLogRepositoryProvider,
            Provider<ActivityScopedNavigator> activityScopedNavigatorProvider,
            Provider<KinesisRepository> kinesisRepositoryProvider,
            Provider<ShareNavigator> shareNavigatorProvider) {
        return new IntentHandlePresenter_Factory(articleRepositoryProvider, branodexLogRepositoryProvider, activityScopedNavigatorProvider, kinesisRepositoryProvider, shareNavigatorProvider);
    }

    /**
     * Argument order must track the presenter constructor exactly, since the call passes all five
     * dependencies positionally.
     */
    public static IntentHandlePresenter newInstance(ArticleRepository articleRepository,
                                                    BranodexLogRepository branodexLogRepository, ActivityScopedNavigator activityScopedNavigator,
                                                    KinesisRepository kinesisRepository, ShareNavigator shareNavigator) {
        return new IntentHandlePresenter(articleRepository, branodexLogRepository, activityScopedNavigator, kinesisRepository, shareNavigator);
    }
}
