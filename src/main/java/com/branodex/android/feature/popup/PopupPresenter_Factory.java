/*
 * Builds PopupPresenter instances from five providers, one per constructor argument. create and
 * the public constructor only store the providers, and nothing is fetched until get. get asks each
 * provider for a value in constructor order and passes them to newInstance, which calls the
 * constructor. Every get yields a new presenter. Whether its dependencies are shared depends on
 * the providers supplied.
 */
package com.branodex.android.feature.popup;

import com.branodex.android.domain.repository.AdjustRepository;
import com.branodex.android.domain.repository.KinesisRepository;
import com.branodex.android.domain.repository.PopupsRepository;
import com.branodex.android.domain.repository.PreferenceRepository;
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
public final class PopupPresenter_Factory implements Factory<PopupPresenter> {
  private final Provider<PopupsRepository> popupsRepositoryProvider;

  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  private final Provider<ActivityScopedNavigator> activityScopedNavigatorProvider;

  private final Provider<KinesisRepository> kinesisRepositoryProvider;

  private final Provider<AdjustRepository> adjustRepositoryProvider;

  public PopupPresenter_Factory(Provider<PopupsRepository> popupsRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<ActivityScopedNavigator> activityScopedNavigatorProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider,
      Provider<AdjustRepository> adjustRepositoryProvider) {
    this.popupsRepositoryProvider = popupsRepositoryProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
    this.activityScopedNavigatorProvider = activityScopedNavigatorProvider;
    this.kinesisRepositoryProvider = kinesisRepositoryProvider;
    this.adjustRepositoryProvider = adjustRepositoryProvider;
  }

  @Override
  public PopupPresenter get() {
    // Providers are read left to right, so the popups repository is fetched first. If any provider
    // throws, the later ones are not called and no presenter is built.
    return newInstance(popupsRepositoryProvider.get(), preferenceRepositoryProvider.get(), activityScopedNavigatorProvider.get(), kinesisRepositoryProvider.get(), adjustRepositoryProvider.get());
  }

  public static PopupPresenter_Factory create(
      Provider<PopupsRepository> popupsRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<ActivityScopedNavigator> activityScopedNavigatorProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider,
      Provider<AdjustRepository> adjustRepositoryProvider) {
    // Stores the providers without calling any of them.
    return new PopupPresenter_Factory(popupsRepositoryProvider, preferenceRepositoryProvider, activityScopedNavigatorProvider, kinesisRepositoryProvider, adjustRepositoryProvider);
  }

  public static PopupPresenter newInstance(PopupsRepository popupsRepository,
      PreferenceRepository preferenceRepository, ActivityScopedNavigator activityScopedNavigator,
      KinesisRepository kinesisRepository, AdjustRepository adjustRepository) {
    // Takes ready values instead of providers, for callers that already hold the dependencies, as
    // the popup component does when it builds a presenter directly.
    return new PopupPresenter(popupsRepository, preferenceRepository, activityScopedNavigator, kinesisRepository, adjustRepository);
  }
}
