/*
 * Builds ArticleNativeAdPresenter instances by combining arguments known only at call time
 * (coroutine scope, article id, the two locations, uuid and bidId) with seven dependencies drawn
 * from injected providers. The component creates one factory through create, and Factory_Impl
 * calls get, which resolves every provider and passes everything to newInstance, which runs the
 * constructor. The factory keeps no state beyond its providers. Whether two presenters share a
 * dependency depends on the provider passed in. A DoubleCheck-wrapped provider from the component
 * hands back the same object each time, while an unscoped one builds a new object.
 */
package com.branodex.android.feature.articledetail_cache.view.article_native_ad;

import com.branodex.android.domain.repository.ArticleActionRepository;
import com.branodex.android.domain.repository.ArticleRepository;
import com.branodex.android.domain.repository.CachedArticleRepository;
import com.branodex.android.domain.repository.KinesisRepository;
import com.branodex.android.domain.repository.PreferenceRepository;
import com.branodex.android.entity.log.Location;
import com.branodex.android.feature.articledetail_cache.ArticleDetailAdPresenter;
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
    "rawtypes"
})
public final class ArticleNativeAdPresenter_Factory {
  // Providers are stored rather than resolved here, so nothing is built until get runs, and each
  // get asks every provider again.
  private final Provider<NavigationActionFlow> navigationActionFlowProvider;

  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  private final Provider<ArticleRepository> articleRepositoryProvider;

  private final Provider<CachedArticleRepository> cachedArticleRepositoryProvider;

  private final Provider<ArticleActionRepository> articleActionRepositoryProvider;

  private final Provider<KinesisRepository> kinesisRepositoryProvider;

  private final Provider<ArticleDetailAdPresenter> articleDetailAdPresenterProvider;

  // Only stores the providers. No provider is called during construction, so providers that are
  // not yet usable can be passed in as long as they work by the first get.
  public ArticleNativeAdPresenter_Factory(
      Provider<NavigationActionFlow> navigationActionFlowProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<ArticleRepository> articleRepositoryProvider,
      Provider<CachedArticleRepository> cachedArticleRepositoryProvider,
      Provider<ArticleActionRepository> articleActionRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider,
      Provider<ArticleDetailAdPresenter> articleDetailAdPresenterProvider) {
    this.navigationActionFlowProvider = navigationActionFlowProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
    this.articleRepositoryProvider = articleRepositoryProvider;
    this.cachedArticleRepositoryProvider = cachedArticleRepositoryProvider;
    this.articleActionRepositoryProvider = articleActionRepositoryProvider;
    this.kinesisRepositoryProvider = kinesisRepositoryProvider;
    this.articleDetailAdPresenterProvider = articleDetailAdPresenterProvider;
  }

  // Calls each provider's get once per presenter, in the same order as the constructor parameters.
  // Runtime arguments pass through unchanged, so a null uuid or bidId reaches the presenter as
  // null.
  public ArticleNativeAdPresenter get(CoroutineScope scope, long articleId,
      Location sourceLocation, Location lastLocation, String uuid, String bidId) {
    return newInstance(scope, articleId, sourceLocation, lastLocation, uuid, bidId, navigationActionFlowProvider.get(), preferenceRepositoryProvider.get(), articleRepositoryProvider.get(), cachedArticleRepositoryProvider.get(), articleActionRepositoryProvider.get(), kinesisRepositoryProvider.get(), articleDetailAdPresenterProvider.get());
  }

  // Static entry used by the generated component. It behaves exactly like the constructor.
  public static ArticleNativeAdPresenter_Factory create(
      Provider<NavigationActionFlow> navigationActionFlowProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<ArticleRepository> articleRepositoryProvider,
      Provider<CachedArticleRepository> cachedArticleRepositoryProvider,
      Provider<ArticleActionRepository> articleActionRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider,
      Provider<ArticleDetailAdPresenter> articleDetailAdPresenterProvider) {
    return new ArticleNativeAdPresenter_Factory(navigationActionFlowProvider, preferenceRepositoryProvider, articleRepositoryProvider, cachedArticleRepositoryProvider, articleActionRepositoryProvider, kinesisRepositoryProvider, articleDetailAdPresenterProvider);
  }

  // Plain constructor call with no provider lookups, usable when every dependency is already at
  // hand.
  public static ArticleNativeAdPresenter newInstance(CoroutineScope scope, long articleId,
      Location sourceLocation, Location lastLocation, String uuid, String bidId,
      NavigationActionFlow navigationActionFlow, PreferenceRepository preferenceRepository,
      ArticleRepository articleRepository, CachedArticleRepository cachedArticleRepository,
      ArticleActionRepository articleActionRepository, KinesisRepository kinesisRepository,
      ArticleDetailAdPresenter articleDetailAdPresenter) {
    return new ArticleNativeAdPresenter(scope, articleId, sourceLocation, lastLocation, uuid, bidId, navigationActionFlow, preferenceRepository, articleRepository, cachedArticleRepository, articleActionRepository, kinesisRepository, articleDetailAdPresenter);
  }
}
