/*
 * Creates CustomizePresenter from a LaunchRepository and an ABTestingsRepository. Unlike the age
 * and gender factories, it implements Dagger's Factory, so get takes no arguments. get pulls one
 * value from each provider and passes them, launch repository first, to newInstance, which runs
 * the constructor. create only stores the providers.
 */
package com.branodex.android.feature.tutorial_new.view.customize;

import com.branodex.android.domain.repository.ABTestingsRepository;
import com.branodex.android.domain.repository.LaunchRepository;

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
public final class CustomizePresenter_Factory implements Factory<CustomizePresenter> {
  private final Provider<LaunchRepository> launchRepositoryProvider;

  private final Provider<ABTestingsRepository> abTestingsRepositoryProvider;

  public CustomizePresenter_Factory(Provider<LaunchRepository> launchRepositoryProvider,
      Provider<ABTestingsRepository> abTestingsRepositoryProvider) {
    this.launchRepositoryProvider = launchRepositoryProvider;
    this.abTestingsRepositoryProvider = abTestingsRepositoryProvider;
  }

  @Override
  public CustomizePresenter get() {
    // The argument order must match newInstance and the constructor: launch repository, then A/B
    // testing repository. Each call yields a new presenter.
    return newInstance(launchRepositoryProvider.get(), abTestingsRepositoryProvider.get());
  }

  public static CustomizePresenter_Factory create(
      Provider<LaunchRepository> launchRepositoryProvider,
      Provider<ABTestingsRepository> abTestingsRepositoryProvider) {
    return new CustomizePresenter_Factory(launchRepositoryProvider, abTestingsRepositoryProvider);
  }

  // Lets callers that already hold both repositories build a presenter without going through
  // providers.
  public static CustomizePresenter newInstance(LaunchRepository launchRepository,
      ABTestingsRepository abTestingsRepository) {
    return new CustomizePresenter(launchRepository, abTestingsRepository);
  }
}
