/*
 * Builds GreetingPresenter instances from four providers. The public constructor and create only
 * store the providers. get() pulls one value from each provider and passes them, in constructor
 * order, to newInstance. A caller that already holds the four objects can call newInstance
 * directly without wrapping them in providers.
 */
package com.branodex.android.feature.tutorial_new.view.greeting;

import com.branodex.android.domain.repository.ABTestingsRepository;
import com.branodex.android.domain.repository.AppsFlyerRepository;
import com.branodex.android.domain.repository.KinesisRepository;
import com.branodex.android.presentation.navigation.ActivityScopedNavigator;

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
public final class GreetingPresenter_Factory implements Factory<GreetingPresenter> {
  // Providers are stored as given, without null checks, and none is called until get() runs; a
  // null provider fails only at that point.
  private final Provider<KinesisRepository> kinesisRepositoryProvider;

  private final Provider<ActivityScopedNavigator> activityScopedNavigatorProvider;

  private final Provider<ABTestingsRepository> abTestingsRepositoryProvider;

  private final Provider<AppsFlyerRepository> appsFlyerRepositoryProvider;

  public GreetingPresenter_Factory(Provider<KinesisRepository> kinesisRepositoryProvider,
      Provider<ActivityScopedNavigator> activityScopedNavigatorProvider,
      Provider<ABTestingsRepository> abTestingsRepositoryProvider,
      Provider<AppsFlyerRepository> appsFlyerRepositoryProvider) {
    this.kinesisRepositoryProvider = kinesisRepositoryProvider;
    this.activityScopedNavigatorProvider = activityScopedNavigatorProvider;
    this.abTestingsRepositoryProvider = abTestingsRepositoryProvider;
    this.appsFlyerRepositoryProvider = appsFlyerRepositoryProvider;
  }

  @Override
  public GreetingPresenter get() {
    // Each call asks every provider again and builds a new presenter, so nothing is cached here.
    // Any sharing, such as a single navigator, comes from the providers passed in. Providers are
    // called left to right, and if one throws, the later ones are never reached.
    return newInstance(kinesisRepositoryProvider.get(), activityScopedNavigatorProvider.get(), abTestingsRepositoryProvider.get(), appsFlyerRepositoryProvider.get());
  }

  public static GreetingPresenter_Factory create(
      Provider<KinesisRepository> kinesisRepositoryProvider,
      Provider<ActivityScopedNavigator> activityScopedNavigatorProvider,
      Provider<ABTestingsRepository> abTestingsRepositoryProvider,
      Provider<AppsFlyerRepository> appsFlyerRepositoryProvider) {
    return new GreetingPresenter_Factory(kinesisRepositoryProvider, activityScopedNavigatorProvider, abTestingsRepositoryProvider, appsFlyerRepositoryProvider);
  }

  // The argument order must match the GreetingPresenter constructor: a repository, the navigator,
  // then the two remaining repositories.
  public static GreetingPresenter newInstance(KinesisRepository kinesisRepository,
      ActivityScopedNavigator activityScopedNavigator,
      ABTestingsRepository abTestingsRepository, AppsFlyerRepository appsFlyerRepository) {
    return new GreetingPresenter(kinesisRepository, activityScopedNavigator, abTestingsRepository, appsFlyerRepository);
  }
}
