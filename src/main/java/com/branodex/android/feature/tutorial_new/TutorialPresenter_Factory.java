/*
 * Builds TutorialPresenter objects from a scope given per call plus three repositories taken from
 * injected providers. The scope is not held as a provider because the caller passes it at creation
 * time through get(scope). The repositories are fetched from their providers on each get, so
 * whether presenters share them depends on those providers. newInstance skips the providers and
 * takes ready-made objects.
 */
package com.branodex.android.feature.tutorial_new;

import com.branodex.android.domain.repository.KinesisRepository;
import com.branodex.android.domain.repository.LaunchRepository;
import com.branodex.android.domain.repository.PreferenceRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TutorialPresenter_Factory {
  private final Provider<LaunchRepository> launchRepositoryProvider;

  private final Provider<KinesisRepository> kinesisRepositoryProvider;

  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  public TutorialPresenter_Factory(Provider<LaunchRepository> launchRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    this.launchRepositoryProvider = launchRepositoryProvider;
    this.kinesisRepositoryProvider = kinesisRepositoryProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
  }

  public TutorialPresenter get(CoroutineScope scope) {
    // Arguments follow the constructor order: scope first, then the launch, Kinesis and preference
    // repositories.
    return newInstance(scope, launchRepositoryProvider.get(), kinesisRepositoryProvider.get(), preferenceRepositoryProvider.get());
  }

  public static TutorialPresenter_Factory create(
      Provider<LaunchRepository> launchRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    // Stores the providers only; none is called until get(scope).
    return new TutorialPresenter_Factory(launchRepositoryProvider, kinesisRepositoryProvider, preferenceRepositoryProvider);
  }

  public static TutorialPresenter newInstance(CoroutineScope scope,
      LaunchRepository launchRepository, KinesisRepository kinesisRepository,
      PreferenceRepository preferenceRepository) {
    return new TutorialPresenter(scope, launchRepository, kinesisRepository, preferenceRepository);
  }
}
