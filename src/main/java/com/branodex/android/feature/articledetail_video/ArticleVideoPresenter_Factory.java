/*
 * Builds ArticleVideoPresenter instances by combining four per-call values from the caller
 * (coroutine scope, article id, source and cache locations) with eleven dependencies held as
 * providers. The component makes one instance through create(), and Factory_Impl calls get() each
 * time a presenter is needed. get() resolves every provider afresh and hands everything to
 * newInstance, which calls the presenter constructor. Arguments are positional throughout, so the
 * constructor, create, newInstance and get must keep the same sequence.
 */
package com.branodex.android.feature.articledetail_video;

import com.branodex.android.domain.repository.ArticleRepository;
import com.branodex.android.domain.repository.KinesisRepository;
import com.branodex.android.domain.repository.LegacyArticleAdRepository;
import com.branodex.android.domain.repository.VideoRepository;
import com.branodex.android.domain.usecase.BranodexAdsUseCase;
import com.branodex.android.entity.log.Location;
import com.branodex.android.feature.articledetail.ArticleDetailOverlayAdPresenter;
import com.branodex.android.feature.articledetail_cache.ArticleDetailAdPresenter;
import com.branodex.android.feature.video.VideoPresenter;
import com.branodex.android.log.BranodexArticleDetailLogger;
import com.branodex.android.presentation.navigation.ArticleNavigator;
import com.branodex.android.util.flow.NavigationActionFlow;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ArticleVideoPresenter_Factory {
  // Each dependency is kept as a provider rather than a resolved object, so nothing is fetched
  // until get() runs, not when the factory is built.
  private final Provider<NavigationActionFlow> navigationActionFlowProvider;

  private final Provider<ArticleRepository> articleRepositoryProvider;

  private final Provider<VideoRepository> videoRepositoryProvider;

  private final Provider<LegacyArticleAdRepository> legacyArticleAdRepositoryProvider;

  private final Provider<KinesisRepository> kinesisRepositoryProvider;

  private final Provider<BranodexAdsUseCase> branodexAdsUseCaseProvider;

  private final Provider<BranodexArticleDetailLogger> branodexArticleDetailLoggerProvider;

  private final Provider<VideoPresenter> videoPresenterProvider;

  private final Provider<ArticleDetailAdPresenter> articleDetailAdPresenterProvider;

  private final Provider<ArticleDetailOverlayAdPresenter> articleDetailOverlayAdPresenterProvider;

  private final Provider<ArticleNavigator> articleNavigatorProvider;

  // Stores the providers without calling them, so a null provider only shows up later, as a
  // NullPointerException when get() calls it.
  public ArticleVideoPresenter_Factory(
      Provider<NavigationActionFlow> navigationActionFlowProvider,
      Provider<ArticleRepository> articleRepositoryProvider,
      Provider<VideoRepository> videoRepositoryProvider,
      Provider<LegacyArticleAdRepository> legacyArticleAdRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider,
      Provider<BranodexAdsUseCase> branodexAdsUseCaseProvider,
      Provider<BranodexArticleDetailLogger> branodexArticleDetailLoggerProvider,
      Provider<VideoPresenter> videoPresenterProvider,
      Provider<ArticleDetailAdPresenter> articleDetailAdPresenterProvider,
      Provider<ArticleDetailOverlayAdPresenter> articleDetailOverlayAdPresenterProvider,
      Provider<ArticleNavigator> articleNavigatorProvider) {
    this.navigationActionFlowProvider = navigationActionFlowProvider;
    this.articleRepositoryProvider = articleRepositoryProvider;
    this.videoRepositoryProvider = videoRepositoryProvider;
    this.legacyArticleAdRepositoryProvider = legacyArticleAdRepositoryProvider;
    this.kinesisRepositoryProvider = kinesisRepositoryProvider;
    this.branodexAdsUseCaseProvider = branodexAdsUseCaseProvider;
    this.branodexArticleDetailLoggerProvider = branodexArticleDetailLoggerProvider;
    this.videoPresenterProvider = videoPresenterProvider;
    this.articleDetailAdPresenterProvider = articleDetailAdPresenterProvider;
    this.articleDetailOverlayAdPresenterProvider = articleDetailOverlayAdPresenterProvider;
    this.articleNavigatorProvider = articleNavigatorProvider;
  }

  // Static entry used by the component's initialize(); it only forwards to the constructor, with
  // the arguments in the same order.
  public static ArticleVideoPresenter_Factory create(
      Provider<NavigationActionFlow> navigationActionFlowProvider,
      Provider<ArticleRepository> articleRepositoryProvider,
      Provider<VideoRepository> videoRepositoryProvider,
      Provider<LegacyArticleAdRepository> legacyArticleAdRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider,
      Provider<BranodexAdsUseCase> branodexAdsUseCaseProvider,
      Provider<BranodexArticleDetailLogger> branodexArticleDetailLoggerProvider,
      Provider<VideoPresenter> videoPresenterProvider,
      Provider<ArticleDetailAdPresenter> articleDetailAdPresenterProvider,
      Provider<ArticleDetailOverlayAdPresenter> articleDetailOverlayAdPresenterProvider,
      Provider<ArticleNavigator> articleNavigatorProvider) {
    return new ArticleVideoPresenter_Factory(navigationActionFlowProvider, articleRepositoryProvider, videoRepositoryProvider, legacyArticleAdRepositoryProvider, kinesisRepositoryProvider, branodexAdsUseCaseProvider, branodexArticleDetailLoggerProvider, videoPresenterProvider, articleDetailAdPresenterProvider, articleDetailOverlayAdPresenterProvider, articleNavigatorProvider);
  }

  // Skips providers entirely: every dependency arrives already resolved, and the four runtime
  // values come first, ahead of the eleven injected ones, matching the order passed to the
  // ArticleVideoPresenter constructor.
  public static ArticleVideoPresenter newInstance(CoroutineScope scope, long articleId,
      Location sourceLocation, Location cacheLocation,
      NavigationActionFlow navigationActionFlow, ArticleRepository articleRepository,
      VideoRepository videoRepository, LegacyArticleAdRepository legacyArticleAdRepository,
      KinesisRepository kinesisRepository, BranodexAdsUseCase branodexAdsUseCase,
      BranodexArticleDetailLogger branodexArticleDetailLogger, VideoPresenter videoPresenter,
      ArticleDetailAdPresenter articleDetailAdPresenter,
      ArticleDetailOverlayAdPresenter articleDetailOverlayAdPresenter,
      ArticleNavigator articleNavigator) {
    return new ArticleVideoPresenter(scope, articleId, sourceLocation, cacheLocation, navigationActionFlow, articleRepository, videoRepository, legacyArticleAdRepository, kinesisRepository, branodexAdsUseCase, branodexArticleDetailLogger, videoPresenter, articleDetailAdPresenter, articleDetailOverlayAdPresenter, articleNavigator);
  }

  // Calls get() on all eleven providers for every presenter it builds. Whether two presenters
  // share an object depends on the provider: with the component's DoubleCheck-wrapped
  // navigationActionFlow and articleNavigator providers, two calls return the same instances,
  // while the unscoped providers are asked again each time.
  public ArticleVideoPresenter get(CoroutineScope scope, long articleId, Location sourceLocation,
      Location cacheLocation) {
    return newInstance(scope, articleId, sourceLocation, cacheLocation, navigationActionFlowProvider.get(), articleRepositoryProvider.get(), videoRepositoryProvider.get(), legacyArticleAdRepositoryProvider.get(), kinesisRepositoryProvider.get(), branodexAdsUseCaseProvider.get(), branodexArticleDetailLoggerProvider.get(), videoPresenterProvider.get(), articleDetailAdPresenterProvider.get(), articleDetailOverlayAdPresenterProvider.get(), articleNavigatorProvider.get());
  }
}
