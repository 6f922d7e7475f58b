/*
 * Creates ArticleDetailOverlayAdPresenter objects from four dependencies: a legacy article ad
 * repository, a Kinesis repository, an activity-scoped navigator and an article navigator. get
 * pulls each dependency from its provider at call time and passes them to newInstance, whose
 * argument order matches the presenter constructor. create and the constructor only store the
 * providers and resolve nothing.
 */
package com.branodex.android.feature.articledetail;

import com.branodex.android.domain.repository.KinesisRepository;
import com.branodex.android.domain.repository.LegacyArticleAdRepository;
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
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ArticleDetailOverlayAdPresenter_Factory implements Factory<ArticleDetailOverlayAdPresenter> {
  // All four providers stay unresolved until get; storing them creates no dependency.
  private final Provider<LegacyArticleAdRepository> legacyArticleAdRepositoryProvider;

  private final Provider<KinesisRepository> kinesisRepositoryProvider;

  private final Provider<ActivityScopedNavigator> activityScopedNavigatorProvider;

  private final Provider<ArticleNavigator> articleNavigatorProvider;

  public ArticleDetailOverlayAdPresenter_Factory(
      Provider<LegacyArticleAdRepository> legacyArticleAdRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider,
      Provider<ActivityScopedNavigator> activityScopedNavigatorProvider,
      Provider<ArticleNavigator> articleNavigatorProvider) {
    this.legacyArticleAdRepositoryProvider = legacyArticleAdRepositoryProvider;
    this.kinesisRepositoryProvider = kinesisRepositoryProvider;
    this.activityScopedNavigatorProvider = activityScopedNavigatorProvider;
    this.articleNavigatorProvider = articleNavigatorProvider;
  }

  // Builds a new presenter per call. The providers are invoked left to right, so a provider that
  // throws stops construction before the later ones are touched. Whether two presenters share a
  // dependency depends only on the providers passed to create.
  @Override
  public ArticleDetailOverlayAdPresenter get() {
    return newInstance(legacyArticleAdRepositoryProvider.get(), kinesisRepositoryProvider.get(), activityScopedNavigatorProvider.get(), articleNavigatorProvider.get());
  }

  public static ArticleDetailOverlayAdPresenter_Factory create(
      Provider<LegacyArticleAdRepository> legacyArticleAdRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider,
      Provider<ActivityScopedNavigator> activityScopedNavigatorProvider,
      Provider<ArticleNavigator> articleNavigatorProvider) {
    return new ArticleDetailOverlayAdPresenter_Factory(legacyArticleAdRepositoryProvider, kinesisRepositoryProvider, activityScopedNavigatorProvider, articleNavigatorProvider);
  }

  // Lets a caller that already holds the four dependencies build a presenter without providers.
  public static ArticleDetailOverlayAdPresenter newInstance(
      LegacyArticleAdRepository legacyArticleAdRepository, KinesisRepository kinesisRepository,
      ActivityScopedNavigator activityScopedNavigator, ArticleNavigator articleNavigator) {
    return new ArticleDetailOverlayAdPresenter(legacyArticleAdRepository, kinesisRepository, activityScopedNavigator, articleNavigator);
  }
}
