/*
 * Builds ArticleDetailAdPresenter objects for Dagger from four providers: an activity-scoped
 * navigator, an article navigator, a legacy article ad repository and a video ad presenter. create
 * only stores the providers. get pulls one value from each and hands them to newInstance, which
 * calls the presenter constructor directly. No instance is kept, so each get yields a new
 * presenter.
 */
package com.branodex.android.feature.articledetail_cache;

import com.branodex.android.domain.repository.LegacyArticleAdRepository;
import com.branodex.android.feature.video_ad.VideoAdPresenter;
import com.branodex.android.presentation.navigation.ActivityScopedNavigator;
import com.branodex.android.presentation.navigation.ArticleNavigator;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ArticleDetailAdPresenter_Factory implements Factory<ArticleDetailAdPresenter> {
  /**
   * The class holds providers rather than values, so each get asks them again. Whether the same
   * navigator comes back depends on how the caller wrapped the provider, not on this class.
   */
  private final Provider<ActivityScopedNavigator> activityScopedNavigatorProvider;

  private final Provider<ArticleNavigator> articleNavigatorProvider;

  private final Provider<LegacyArticleAdRepository> legacyArticleAdRepositoryProvider;

  private final Provider<VideoAdPresenter> videoAdPresenterProvider;

  public ArticleDetailAdPresenter_Factory(
      Provider<ActivityScopedNavigator> activityScopedNavigatorProvider,
      Provider<ArticleNavigator> articleNavigatorProvider,
      Provider<LegacyArticleAdRepository> legacyArticleAdRepositoryProvider,
      Provider<VideoAdPresenter> videoAdPresenterProvider) {
    this.activityScopedNavigatorProvider = activityScopedNavigatorProvider;
    this.articleNavigatorProvider = articleNavigatorProvider;
    this.legacyArticleAdRepositoryProvider = legacyArticleAdRepositoryProvider;
    this.videoAdPresenterProvider = videoAdPresenterProvider;
  }

  @Override
  public ArticleDetailAdPresenter get() {
    // Java evaluates arguments left to right, so the providers are queried in constructor order. A
    // provider that throws stops the build before later providers are asked.
    return newInstance(activityScopedNavigatorProvider.get(), articleNavigatorProvider.get(), legacyArticleAdRepositoryProvider.get(), videoAdPresenterProvider.get());
  }

  public static ArticleDetailAdPresenter_Factory create(
      Provider<ActivityScopedNavigator> activityScopedNavigatorProvider,
      Provider<ArticleNavigator> articleNavigatorProvider,
      Provider<LegacyArticleAdRepository> legacyArticleAdRepositoryProvider,
      Provider<VideoAdPresenter> videoAdPresenterProvider) {
    return new ArticleDetailAdPresenter_Factory(activityScopedNavigatorProvider, articleNavigatorProvider, legacyArticleAdRepositoryProvider, videoAdPresenterProvider);
  }

  /**
   * Builds the presenter from ready instances without touching any provider. The argument order
   * must match the ArticleDetailAdPresenter constructor.
   */
  public static ArticleDetailAdPresenter newInstance(
      ActivityScopedNavigator activityScopedNavigator, ArticleNavigator articleNavigator,
      LegacyArticleAdRepository legacyArticleAdRepository, VideoAdPresenter videoAdPresenter) {
    return new ArticleDetailAdPresenter(activityScopedNavigator, articleNavigator, legacyArticleAdRepository, videoAdPresenter);
  }
}
