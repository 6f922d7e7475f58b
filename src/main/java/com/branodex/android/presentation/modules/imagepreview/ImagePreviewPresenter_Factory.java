/*
 * Builds ImagePreviewPresenter instances from a log repository provider and an article action
 * repository provider. get() pulls one value from each provider and passes them to newInstance,
 * which calls the constructor with them in that order.
 */
package com.branodex.android.presentation.modules.imagepreview;

import com.branodex.android.domain.repository.ArticleActionRepository;
import com.branodex.android.domain.repository.BranodexLogRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@ScopeMetadata("com.branodex.android.presentation.internal.di.PerActivity")
@QualifierMetadata
public final class ImagePreviewPresenter_Factory implements Factory<ImagePreviewPresenter> {
    private final Provider<BranodexLogRepository> branodexLogRepositoryProvider;

    private final Provider<ArticleActionRepository> articleActionRepositoryProvider;

    public ImagePreviewPresenter_Factory(Provider<BranodexLogRepository> branodexLogRepositoryProvider,
                                         Provider<ArticleActionRepository> articleActionRepositoryProvider) {
        this.branodexLogRepositoryProvider = branodexLogRepositoryProvider;
        this.articleActionRepositoryProvider = articleActionRepositoryProvider;
    }

    @Override
    public ImagePreviewPresenter get() {
        return newInstance(branodexLogRepositoryProvider.get(), articleActionRepositoryProvider.get());
    }

    public static ImagePreviewPresenter_Factory create(
            Provider<BranodexLogRepository> branodexLogRepositoryProvider,
            Provider<ArticleActionRepository> articleActionRepositoryProvider) {
        return new ImagePreviewPresenter_Factory(branodexLogRepositoryProvider, articleActionRepositoryProvider);
    }

    /**
     * Argument order must match the presenter constructor: log repository first, then article
     * action repository.
     */
    public static ImagePreviewPresenter newInstance(BranodexLogRepository branodexLogRepository,
                                                    ArticleActionRepository articleActionRepository) {
        return new ImagePreviewPresenter(branodexLogRepository, articleActionRepository);
    }
}
