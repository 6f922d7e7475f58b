/*
 * Builds ArticleTabsPresenter instances that need two values known only at call time, a
 * CoroutineScope and an onboarding flag, alongside twelve injected dependencies. The providers are
 * stored at construction. get(scope, isOnBoarding) places the two runtime values first, queries
 * every provider and forwards everything to newInstance, which calls the presenter constructor.
 * The class implements no provider interface, because its get needs arguments. Factory_Impl wraps
 * it to expose a create method that takes the same two parameters.
 */
package com.branodex.android.articletabs;

import com.branodex.android.domain.repository.ABTestingsRepository;
import com.branodex.android.domain.repository.AppLaunchRepository;
import com.branodex.android.domain.repository.ChannelNavigationRepository;
import com.branodex.android.domain.repository.BranodexLogRepository;
import com.branodex.android.domain.repository.KinesisRepository;
import com.branodex.android.domain.repository.LaunchRepository;
import com.branodex.android.domain.repository.PreferenceRepository;
import com.branodex.android.domain.repository.SessionRepository;
import com.branodex.android.domain.repository.TabPreferenceRepository;
import com.branodex.android.domain.repository.VideoRepository;
import com.branodex.android.util.flow.NavigationActionFlow;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

/**
 * The ScopeMetadata carries no scope, so nothing marks the presenter for reuse; every get builds a
 * new one.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ArticleTabsPresenter_Factory {
  private final Provider<NavigationActionFlow> navigationActionFlowProvider;

  private final Provider<LaunchRepository> launchRepositoryProvider;

  private final Provider<VideoRepository> videoRepositoryProvider;

  private final Provider<AppLaunchRepository> appLaunchRepositoryProvider;

  private final Provider<SessionRepository> sessionRepositoryProvider;

  private final Provider<TabPreferenceRepository> tabPreferenceRepositoryProvider;

  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  private final Provider<ChannelNavigationRepository> channelNavigationRepositoryProvider;

  private final Provider<KinesisRepository> kinesisRepositoryProvider;

  private final Provider<BranodexLogRepository> branodexLogRepositoryProvider;

  // This provider is typed to the TabSessionManagerImpl class, not an interface, and the component
  // fills it from TabSessionManagerImpl_Factory rather than from the application component.
  private final Provider<TabSessionManagerImpl> tabSessionManagerProvider;

  private final Provider<ABTestingsRepository> abTestingsRepositoryProvider;

  public ArticleTabsPresenter_Factory(
      Provider<NavigationActionFlow> navigationActionFlowProvider,
      Provider<LaunchRepository> launchRepositoryProvider,
      Provider<VideoRepository> videoRepositoryProvider,
      Provider<AppLaunchRepository> appLaunchRepositoryProvider,
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<TabPreferenceRepository> tabPreferenceRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<ChannelNavigationRepository> channelNavigationRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider,
      Provider<BranodexLogRepository> branodexLogRepositoryProvider,
      Provider<TabSessionManagerImpl> tabSessionManagerProvider,
      Provider<ABTestingsRepository> abTestingsRepositoryProvider) {
    // The constructor only stores the providers; no dependency is resolved until get.
    this.navigationActionFlowProvider = navigationActionFlowProvider;
    this.launchRepositoryProvider = launchRepositoryProvider;
    this.videoRepositoryProvider = videoRepositoryProvider;
    this.appLaunchRepositoryProvider = appLaunchRepositoryProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    this.tabPreferenceRepositoryProvider = tabPreferenceRepositoryProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
    this.channelNavigationRepositoryProvider = channelNavigationRepositoryProvider;
    this.kinesisRepositoryProvider = kinesisRepositoryProvider;
    this.branodexLogRepositoryProvider = branodexLogRepositoryProvider;
    this.tabSessionManagerProvider = tabSessionManagerProvider;
    this.abTestingsRepositoryProvider = abTestingsRepositoryProvider;
  }

  // scope and isOnBoarding are passed through as given, with no null check here. The injected
  // providers are then queried left to right, and every call yields a new presenter.
  public ArticleTabsPresenter get(CoroutineScope scope, boolean isOnBoarding) {
    return newInstance(scope, isOnBoarding, navigationActionFlowProvider.get(), launchRepositoryProvider.get(), videoRepositoryProvider.get(), appLaunchRepositoryProvider.get(), sessionRepositoryProvider.get(), tabPreferenceRepositoryProvider.get(), preferenceRepositoryProvider.get(), channelNavigationRepositoryProvider.get(), kinesisRepositoryProvider.get(), branodexLogRepositoryProvider.get(), tabSessionManagerProvider.get(), abTestingsRepositoryProvider.get());
  }

  // Static counterpart of the constructor, with the same parameter order.
  public static ArticleTabsPresenter_Factory create(
      Provider<NavigationActionFlow> navigationActionFlowProvider,
      Provider<LaunchRepository> launchRepositoryProvider,
      Provider<VideoRepository> videoRepositoryProvider,
      Provider<AppLaunchRepository> appLaunchRepositoryProvider,
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<TabPreferenceRepository> tabPreferenceRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<ChannelNavigationRepository> channelNavigationRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider,
      Provider<BranodexLogRepository> branodexLogRepositoryProvider,
      Provider<TabSessionManagerImpl> tabSessionManagerProvider,
      Provider<ABTestingsRepository> abTestingsRepositoryProvider) {
    return new ArticleTabsPresenter_Factory(navigationActionFlowProvider, launchRepositoryProvider, videoRepositoryProvider, appLaunchRepositoryProvider, sessionRepositoryProvider, tabPreferenceRepositoryProvider, preferenceRepositoryProvider, channelNavigationRepositoryProvider, kinesisRepositoryProvider, branodexLogRepositoryProvider, tabSessionManagerProvider, abTestingsRepositoryProvider);
  }

  // The two runtime values lead the argument list and the injected ones follow in field order; the
  // presenter constructor has to take them in exactly this order.
  public static ArticleTabsPresenter newInstance(CoroutineScope scope, boolean isOnBoarding,
      NavigationActionFlow navigationActionFlow, LaunchRepository launchRepository,
      VideoRepository videoRepository, AppLaunchRepository appLaunchRepository,
      SessionRepository sessionRepository, TabPreferenceRepository tabPreferenceRepository,
      PreferenceRepository preferenceRepository,
      ChannelNavigationRepository channelNavigationRepository, KinesisRepository kinesisRepository,
      BranodexLogRepository branodexLogRepository, TabSessionManagerImpl tabSessionManager,
      ABTestingsRepository abTestingsRepository) {
    // Arguments are forwarded unchanged; none is checked or copied here.
    return new ArticleTabsPresenter(scope, isOnBoarding, navigationActionFlow, launchRepository, videoRepository, appLaunchRepository, sessionRepository, tabPreferenceRepository, preferenceRepository, channelNavigationRepository, kinesisRepository, branodexLogRepository, tabSessionManager, abTestingsRepository);
  }
}
