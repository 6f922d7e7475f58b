/*
 * Creates SimplifyTutorialPresenter instances by combining a scope given at call time with three
 * repositories. The repositories are fetched from their providers on each get call, so every
 * presenter gets whatever the providers return at that moment.
 */
package com.branodex.android.feature.tutorial_simplify;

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
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SimplifyTutorialPresenter_Factory {
  private final Provider<LaunchRepository> launchRepositoryProvider;

  private final Provider<KinesisRepository> kinesisRepositoryProvider;

  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  public SimplifyTutorialPresenter_Factory(
      Provider<LaunchRepository> launchRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    this.launchRepositoryProvider = launchRepositoryProvider;
    this.kinesisRepositoryProvider = kinesisRepositoryProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
  }

  // Resolves the three providers in launch, Kinesis, preference order, then hands them and the
  // scope to newInstance.
  public SimplifyTutorialPresenter get(CoroutineScope scope) {
    return newInstance(scope, launchRepositoryProvider.get(), kinesisRepositoryProvider.get(), preferenceRepositoryProvider.get());
  }

  public static SimplifyTutorialPresenter_Factory create(
      Provider<LaunchRepository> launchRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    return new SimplifyTutorialPresenter_Factory(launchRepositoryProvider, kinesisRepositoryProvider, preferenceRepositoryProvider);
  }

  // Calls the presenter constructor directly without touching any provider, so callers must supply
  // every dependency themselves.
  public static SimplifyTutorialPresenter newInstance(CoroutineScope coroutineScope,
      LaunchRepository launchRepository, KinesisRepository kinesisRepository,
      PreferenceRepository preferenceRepository) {
    return new SimplifyTutorialPresenter(coroutineScope, launchRepository, kinesisRepository, preferenceRepository);
  }
}
