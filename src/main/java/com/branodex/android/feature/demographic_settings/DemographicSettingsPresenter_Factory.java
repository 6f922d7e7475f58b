/*
 * Creates DemographicSettingsPresenter objects by combining a caller-supplied CoroutineScope with
 * a KinesisRepository taken from a provider. The static create builds the factory, and get is the
 * instance path that Factory_Impl calls.
 */
package com.branodex.android.feature.demographic_settings;

import com.branodex.android.domain.repository.KinesisRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DemographicSettingsPresenter_Factory {
  private final Provider<KinesisRepository> kinesisRepositoryProvider;

  public DemographicSettingsPresenter_Factory(
      Provider<KinesisRepository> kinesisRepositoryProvider) {
    this.kinesisRepositoryProvider = kinesisRepositoryProvider;
  }

  public static DemographicSettingsPresenter_Factory create(
      Provider<KinesisRepository> kinesisRepositoryProvider) {
    return new DemographicSettingsPresenter_Factory(kinesisRepositoryProvider);
  }

  public static DemographicSettingsPresenter newInstance(CoroutineScope parentScope,
      KinesisRepository kinesisRepository) {
    return new DemographicSettingsPresenter(parentScope, kinesisRepository);
  }

  /**
   * Calls the repository provider again on every request, so whether presenters share a repository
   * depends on that provider.
   */
  public DemographicSettingsPresenter get(CoroutineScope parentScope) {
    return newInstance(parentScope, kinesisRepositoryProvider.get());
  }
}
