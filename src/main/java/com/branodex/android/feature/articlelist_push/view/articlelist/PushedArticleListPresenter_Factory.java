/*
 * Creates PushedArticleListPresenter instances from eight stored providers plus a CoroutineScope
 * passed in on each call. The constructor and the static create only store the providers; the work
 * happens in get(scope). get(scope) resolves each provider at that moment and hands the results to
 * newInstance, which calls the presenter constructor. The scope is the only argument that does not
 * come from a provider, so it is reached through Factory.create(scope) rather than through a
 * Provider.
 */
package com.branodex.android.feature.articlelist_push.view.articlelist;

import com.branodex.android.domain.repository.ArticleActionRepository;
import com.branodex.android.domain.repository.CachedArticleRepository;
import com.branodex.android.domain.repository.FavoriteRepository;
import com.branodex.android.domain.repository.FirebaseAnalyticsRepository;
import com.branodex.android.domain.repository.KinesisRepository;
import com.branodex.android.domain.repository.TabArticleRepository;
import com.branodex.android.log.BranodexListLogger;
import com.branodex.android.presentation.navigation.ArticleNavigator;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PushedArticleListPresenter_Factory {
  /**
   * Providers are kept instead of values so that each get(scope) resolves them afresh. Whether a
   * resolved value is new or reused depends on the provider, such as the DoubleCheck-wrapped
   * navigator and action repository supplied by the component.
   */
  private final Provider<TabArticleRepository> tabArticleRepositoryProvider;

  private final Provider<CachedArticleRepository> cachedArticleRepositoryProvider;

  private final Provider<BranodexListLogger> branodexListLoggerProvider;

  private final Provider<ArticleNavigator> articleNavigatorProvider;

  private final Provider<KinesisRepository> kinesisRepositoryProvider;

  private final Provider<ArticleActionRepository> articleActionRepositoryProvider;

  private final Provider<FavoriteRepository> favoriteRepositoryProvider;

  private final Provider<FirebaseAnalyticsRepository> firebaseAnalyticsRepositoryProvider;

  public PushedArticleListPresenter_Factory(
      Provider<TabArticleRepository> tabArticleRepositoryProvider,
      Provider<CachedArticleRepository> cachedArticleRepositoryProvider,
      Provider<BranodexListLogger> branodexListLoggerProvider,
      Provider<ArticleNavigator> articleNavigatorProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider,
      Provider<ArticleActionRepository> articleActionRepositoryProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<FirebaseAnalyticsRepository> firebaseAnalyticsRepositoryProvider) {
    this.tabArticleRepositoryProvider = tabArticleRepositoryProvider;
    this.cachedArticleRepositoryProvider = cachedArticleRepositoryProvider;
    this.branodexListLoggerProvider = branodexListLoggerProvider;
    this.articleNavigatorProvider = articleNavigatorProvider;
    this.kinesisRepositoryProvider = kinesisRepositoryProvider;
    this.articleActionRepositoryProvider = articleActionRepositoryProvider;
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    this.firebaseAnalyticsRepositoryProvider = firebaseAnalyticsRepositoryProvider;
  }

  /**
   * Static entry point used by the component; it only stores the providers and performs no
   * lookups.
   */
  public static PushedArticleListPresenter_Factory create(
      Provider<TabArticleRepository> tabArticleRepositoryProvider,
      Provider<CachedArticleRepository> cachedArticleRepositoryProvider,
      Provider<BranodexListLogger> branodexListLoggerProvider,
      Provider<ArticleNavigator> articleNavigatorProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider,
      Provider<ArticleActionRepository> articleActionRepositoryProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<FirebaseAnalyticsRepository> firebaseAnalyticsRepositoryProvider) {
    return new PushedArticleListPresenter_Factory(tabArticleRepositoryProvider, cachedArticleRepositoryProvider, branodexListLoggerProvider, articleNavigatorProvider, kinesisRepositoryProvider, articleActionRepositoryProvider, favoriteRepositoryProvider, firebaseAnalyticsRepositoryProvider);
  }

  /**
   * Parameter order mirrors the presenter constructor. KinesisRepository arrives as a Lazy, so the
   * presenter decides if and when that repository is fetched.
   */
  public static PushedArticleListPresenter newInstance(CoroutineScope scope,
      TabArticleRepository tabArticleRepository, CachedArticleRepository cachedArticleRepository,
      BranodexListLogger branodexListLogger, ArticleNavigator articleNavigator,
      Lazy<KinesisRepository> kinesisRepository,
      ArticleActionRepository articleActionRepository, FavoriteRepository favoriteRepository,
      FirebaseAnalyticsRepository firebaseAnalyticsRepository) {
    return new PushedArticleListPresenter(scope, tabArticleRepository, cachedArticleRepository, branodexListLogger, articleNavigator, kinesisRepository, articleActionRepository, favoriteRepository, firebaseAnalyticsRepository);
  }

  /**
   * Each call makes a new presenter. For example, calling get twice with two scopes invokes the
   * tab, cached, logger, navigator, action, favorite and analytics providers twice each. The
   * Kinesis provider is untouched until a presenter calls get on its Lazy, and then runs at most
   * once for that presenter because DoubleCheck.lazy caches the first result.
   */
  public PushedArticleListPresenter get(CoroutineScope scope) {
    return newInstance(scope, tabArticleRepositoryProvider.get(), cachedArticleRepositoryProvider.get(), branodexListLoggerProvider.get(), articleNavigatorProvider.get(), DoubleCheck.lazy(kinesisRepositoryProvider), articleActionRepositoryProvider.get(), favoriteRepositoryProvider.get(), firebaseAnalyticsRepositoryProvider.get());
  }
}
