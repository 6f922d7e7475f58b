/*
 * Builds ContentListCallbackDelegate objects for Dagger from seven dependencies: a Kinesis
 * repository, two navigators, a list logger, and favorite, ad and Firebase Analytics repositories.
 * The factory keeps one Provider per dependency. Each get() resolves all seven and hands them to
 * newInstance, which calls the delegate's constructor in the same parameter order. create only
 * wraps providers and resolves nothing. Because get() constructs anew every time, each call yields
 * a distinct delegate.
 */
package com.branodex.android.feature.contentlist.view;

import com.branodex.android.domain.repository.AdRepository;
import com.branodex.android.domain.repository.FavoriteRepository;
import com.branodex.android.domain.repository.FirebaseAnalyticsRepository;
import com.branodex.android.domain.repository.KinesisRepository;
import com.branodex.android.log.BranodexListLogger;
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
public final class ContentListCallbackDelegate_Factory implements Factory<ContentListCallbackDelegate> {
  /**
   * Providers are stored rather than values, so dependencies are resolved on each get() call and
   * not when the factory is built.
   */
  private final Provider<KinesisRepository> kinesisRepositoryProvider;

  private final Provider<ActivityScopedNavigator> activityScopedNavigatorProvider;

  private final Provider<ArticleNavigator> articleNavigatorProvider;

  private final Provider<BranodexListLogger> branodexListLoggerProvider;

  private final Provider<FavoriteRepository> favoriteRepositoryProvider;

  private final Provider<AdRepository> adRepositoryProvider;

  private final Provider<FirebaseAnalyticsRepository> firebaseAnalyticsRepositoryProvider;

  public ContentListCallbackDelegate_Factory(
      Provider<KinesisRepository> kinesisRepositoryProvider,
      Provider<ActivityScopedNavigator> activityScopedNavigatorProvider,
      Provider<ArticleNavigator> articleNavigatorProvider,
      Provider<BranodexListLogger> branodexListLoggerProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<AdRepository> adRepositoryProvider,
      Provider<FirebaseAnalyticsRepository> firebaseAnalyticsRepositoryProvider) {
    this.kinesisRepositoryProvider = kinesisRepositoryProvider;
    this.activityScopedNavigatorProvider = activityScopedNavigatorProvider;
    this.articleNavigatorProvider = articleNavigatorProvider;
    this.branodexListLoggerProvider = branodexListLoggerProvider;
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    this.adRepositoryProvider = adRepositoryProvider;
    this.firebaseAnalyticsRepositoryProvider = firebaseAnalyticsRepositoryProvider;
  }

  @Override
  public ContentListCallbackDelegate get() {
    // A dependency is shared between delegates only if its own provider returns the same instance;
    // this factory adds no caching.
    return newInstance(kinesisRepositoryProvider.get(), activityScopedNavigatorProvider.get(), articleNavigatorProvider.get(), branodexListLoggerProvider.get(), favoriteRepositoryProvider.get(), adRepositoryProvider.get(), firebaseAnalyticsRepositoryProvider.get());
  }

  /**
   * Only stores the providers; no dependency is resolved until get() is called on the returned
   * factory.
   */
  public static ContentListCallbackDelegate_Factory create(
      Provider<KinesisRepository> kinesisRepositoryProvider,
      Provider<ActivityScopedNavigator> activityScopedNavigatorProvider,
      Provider<ArticleNavigator> articleNavigatorProvider,
      Provider<BranodexListLogger> branodexListLoggerProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<AdRepository> adRepositoryProvider,
      Provider<FirebaseAnalyticsRepository> firebaseAnalyticsRepositoryProvider) {
    return new ContentListCallbackDelegate_Factory(kinesisRepositoryProvider, activityScopedNavigatorProvider, articleNavigatorProvider, branodexListLoggerProvider, favoriteRepositoryProvider, adRepositoryProvider, firebaseAnalyticsRepositoryProvider);
  }

  /**
   * Lets a caller that already holds the seven dependencies build a delegate without providers;
   * get() also routes through here.
   */
  public static ContentListCallbackDelegate newInstance(KinesisRepository kinesisRepository,
      ActivityScopedNavigator activityScopedNavigator, ArticleNavigator articleNavigator,
      BranodexListLogger branodexListLogger, FavoriteRepository favoriteRepository,
      AdRepository adRepository, FirebaseAnalyticsRepository firebaseAnalyticsRepository) {
    // Arguments must stay in the delegate constructor's parameter order; the factory's
    // constructor, create and get() all follow that same order.
    return new ContentListCallbackDelegate(kinesisRepository, activityScopedNavigator, articleNavigator, branodexListLogger, favoriteRepository, adRepository, firebaseAnalyticsRepository);
  }
}
