/*
 * Builds FortuneTopPresenter instances by combining a CoroutineScope supplied by the caller with
 * six dependencies pulled from providers. create captures the providers once, and every get(scope)
 * queries each of them again. Whether a dependency is shared across presenters therefore depends
 * on how its provider was built. newInstance is the plain constructor call and needs no providers.
 */
package com.branodex.android.feature.fortune_top;

import com.branodex.android.articletabs.TabSessionManagerImpl;
import com.branodex.android.domain.repository.KinesisRepository;
import com.branodex.android.domain.usecase.FortuneUseCase;
import com.branodex.android.domain.usecase.BranodexAdsUseCase;
import com.branodex.android.feature.articledetail.ArticleDetailOverlayAdPresenter;
import com.branodex.android.util.flow.NavigationActionFlow;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FortuneTopPresenter_Factory {
  private final Provider<NavigationActionFlow> navigationActionFlowProvider;

  private final Provider<TabSessionManagerImpl> tabSessionManagerProvider;

  private final Provider<FortuneUseCase> fortuneUseCaseProvider;

  private final Provider<BranodexAdsUseCase> branodexAdsUseCaseProvider;

  private final Provider<KinesisRepository> kinesisRepositoryProvider;

  private final Provider<ArticleDetailOverlayAdPresenter> articleDetailOverlayAdPresenterProvider;

  /**
   * Stores the providers without null checks, so a null provider fails only when get(scope) is
   * called.
   */
  public FortuneTopPresenter_Factory(
      Provider<NavigationActionFlow> navigationActionFlowProvider,
      Provider<TabSessionManagerImpl> tabSessionManagerProvider,
      Provider<FortuneUseCase> fortuneUseCaseProvider,
      Provider<BranodexAdsUseCase> branodexAdsUseCaseProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider,
      Provider<ArticleDetailOverlayAdPresenter> articleDetailOverlayAdPresenterProvider) {
    this.navigationActionFlowProvider = navigationActionFlowProvider;
    this.tabSessionManagerProvider = tabSessionManagerProvider;
    this.fortuneUseCaseProvider = fortuneUseCaseProvider;
    this.branodexAdsUseCaseProvider = branodexAdsUseCaseProvider;
    this.kinesisRepositoryProvider = kinesisRepositoryProvider;
    this.articleDetailOverlayAdPresenterProvider = articleDetailOverlayAdPresenterProvider;
  }

  public static FortuneTopPresenter_Factory create(
      Provider<NavigationActionFlow> navigationActionFlowProvider,
      Provider<TabSessionManagerImpl> tabSessionManagerProvider,
      Provider<FortuneUseCase> fortuneUseCaseProvider,
      Provider<BranodexAdsUseCase> branodexAdsUseCaseProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider,
      Provider<ArticleDetailOverlayAdPresenter> articleDetailOverlayAdPresenterProvider) {
    return new FortuneTopPresenter_Factory(navigationActionFlowProvider, tabSessionManagerProvider, fortuneUseCaseProvider, branodexAdsUseCaseProvider, kinesisRepositoryProvider, articleDetailOverlayAdPresenterProvider);
  }

  /**
   * Argument order matches the FortuneTopPresenter constructor exactly. The scope comes first
   * because it is runtime input from the caller rather than a binding from the graph.
   */
  public static FortuneTopPresenter newInstance(CoroutineScope scope,
      NavigationActionFlow navigationActionFlow, TabSessionManagerImpl tabSessionManager,
      FortuneUseCase fortuneUseCase, BranodexAdsUseCase branodexAdsUseCase,
      KinesisRepository kinesisRepository, ArticleDetailOverlayAdPresenter articleDetailOverlayAdPresenter) {
    return new FortuneTopPresenter(scope, navigationActionFlow, tabSessionManager, fortuneUseCase, branodexAdsUseCase, kinesisRepository, articleDetailOverlayAdPresenter);
  }

  /**
   * Calls each provider's get() in the listed order. If any provider throws, for example on a null
   * from the application component, creation stops before the presenter constructor runs, and
   * providers earlier in the list have already been queried.
   */
  public FortuneTopPresenter get(CoroutineScope scope) {
    return newInstance(scope, navigationActionFlowProvider.get(), tabSessionManagerProvider.get(), fortuneUseCaseProvider.get(), branodexAdsUseCaseProvider.get(), kinesisRepositoryProvider.get(), articleDetailOverlayAdPresenterProvider.get());
  }
}
