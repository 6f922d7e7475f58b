/*
 * Creates search contents presenters from ten providers, one per constructor argument. An instance
 * keeps the providers it was given. On each get, it pulls one value from every provider and passes
 * them to newInstance, which calls the constructor. create is a static shorthand for the
 * constructor, and newInstance can also be called directly with ready values. The factory holds no
 * presenter itself, so any sharing depends only on what the supplied providers return.
 */
package com.branodex.android.feature.search;

import com.branodex.android.domain.repository.ChannelNavigationRepository;
import com.branodex.android.domain.repository.FirebaseAnalyticsRepository;
import com.branodex.android.domain.repository.KinesisRepository;
import com.branodex.android.domain.repository.LaunchRepository;
import com.branodex.android.domain.repository.SearchRepository;
import com.branodex.android.domain.repository.TabPreferenceRepository;
import com.branodex.android.feature.contentlist.view.ContentListCallbackDelegate;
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
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchContentsPresenter_Factory implements Factory<SearchContentsPresenter> {
  // The providers themselves are stored, not their values, so nothing is resolved until get is
  // called.
  private final Provider<LaunchRepository> launchRepositoryProvider;

  private final Provider<ChannelNavigationRepository> channelNavigationRepositoryProvider;

  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<TabPreferenceRepository> tabPreferenceRepositoryProvider;

  private final Provider<KinesisRepository> kinesisRepositoryProvider;

  private final Provider<BranodexListLogger> branodexLoggerProvider;

  private final Provider<ArticleNavigator> articleNavigatorProvider;

  private final Provider<ActivityScopedNavigator> activityScopedNavigatorProvider;

  // Supplies a whole ContentListCallbackDelegate, whereas the component in this package builds one
  // itself for each presenter.
  private final Provider<ContentListCallbackDelegate> contentListCallbackDelegateProvider;

  private final Provider<FirebaseAnalyticsRepository> firebaseAnalyticsRepositoryProvider;

  // Stores the ten providers as given, without null checks, so a null provider fails only when get
  // dereferences it.
  public SearchContentsPresenter_Factory(
      Provider<LaunchRepository> launchRepositoryProvider,
      Provider<ChannelNavigationRepository> channelNavigationRepositoryProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<TabPreferenceRepository> tabPreferenceRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider,
      Provider<BranodexListLogger> branodexLoggerProvider,
      Provider<ArticleNavigator> articleNavigatorProvider,
      Provider<ActivityScopedNavigator> activityScopedNavigatorProvider,
      Provider<ContentListCallbackDelegate> contentListCallbackDelegateProvider,
      Provider<FirebaseAnalyticsRepository> firebaseAnalyticsRepositoryProvider) {
    this.launchRepositoryProvider = launchRepositoryProvider;
    this.channelNavigationRepositoryProvider = channelNavigationRepositoryProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.tabPreferenceRepositoryProvider = tabPreferenceRepositoryProvider;
    this.kinesisRepositoryProvider = kinesisRepositoryProvider;
    this.branodexLoggerProvider = branodexLoggerProvider;
    this.articleNavigatorProvider = articleNavigatorProvider;
    this.activityScopedNavigatorProvider = activityScopedNavigatorProvider;
    this.contentListCallbackDelegateProvider = contentListCallbackDelegateProvider;
    this.firebaseAnalyticsRepositoryProvider = firebaseAnalyticsRepositoryProvider;
  }

  @Override
  public SearchContentsPresenter get() {
    // Every call resolves all ten providers in constructor order and returns a new presenter. For
    // example, two calls give two presenters, and they share a navigator only if its provider
    // returns the same object both times.
    return newInstance(launchRepositoryProvider.get(), channelNavigationRepositoryProvider.get(), searchRepositoryProvider.get(), tabPreferenceRepositoryProvider.get(), kinesisRepositoryProvider.get(), branodexLoggerProvider.get(), articleNavigatorProvider.get(), activityScopedNavigatorProvider.get(), contentListCallbackDelegateProvider.get(), firebaseAnalyticsRepositoryProvider.get());
  }

  // Static equivalent of the constructor, taking the same providers in the same order.
  public static SearchContentsPresenter_Factory create(
      Provider<LaunchRepository> launchRepositoryProvider,
      Provider<ChannelNavigationRepository> channelNavigationRepositoryProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<TabPreferenceRepository> tabPreferenceRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider,
      Provider<BranodexListLogger> branodexLoggerProvider,
      Provider<ArticleNavigator> articleNavigatorProvider,
      Provider<ActivityScopedNavigator> activityScopedNavigatorProvider,
      Provider<ContentListCallbackDelegate> contentListCallbackDelegateProvider,
      Provider<FirebaseAnalyticsRepository> firebaseAnalyticsRepositoryProvider) {
    return new SearchContentsPresenter_Factory(launchRepositoryProvider, channelNavigationRepositoryProvider, searchRepositoryProvider, tabPreferenceRepositoryProvider, kinesisRepositoryProvider, branodexLoggerProvider, articleNavigatorProvider, activityScopedNavigatorProvider, contentListCallbackDelegateProvider, firebaseAnalyticsRepositoryProvider);
  }

  // Constructs the presenter directly from resolved values, without going through any provider.
  // The parameter order must stay aligned with the SearchContentsPresenter constructor.
  public static SearchContentsPresenter newInstance(LaunchRepository launchRepository,
      ChannelNavigationRepository channelNavigationRepository, SearchRepository searchRepository,
      TabPreferenceRepository tabPreferenceRepository, KinesisRepository kinesisRepository,
      BranodexListLogger branodexLogger, ArticleNavigator articleNavigator,
      ActivityScopedNavigator activityScopedNavigator,
      ContentListCallbackDelegate contentListCallbackDelegate,
      FirebaseAnalyticsRepository firebaseAnalyticsRepository) {
    return new SearchContentsPresenter(launchRepository, channelNavigationRepository, searchRepository, tabPreferenceRepository, kinesisRepository, branodexLogger, articleNavigator, activityScopedNavigator, contentListCallbackDelegate, firebaseAnalyticsRepository);
  }
}
