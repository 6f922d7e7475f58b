/*
 * Builds VideoSettingDataRepository objects from a PreferenceRepository and a
 * NetworkStateRepository, both fetched eagerly on every get call. No scope is recorded, so each
 * call yields a new repository.
 */
package com.branodex.android.data.repository;

import com.branodex.android.domain.repository.NetworkStateRepository;
import com.branodex.android.domain.repository.PreferenceRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VideoSettingDataRepository_Factory implements Factory<VideoSettingDataRepository> {
  /**
   * This provider is stored unchanged and called again on every get, so any sharing of the
   * preference repository is decided by the provider.
   */
  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  private final Provider<NetworkStateRepository> networkStateRepositoryProvider;

  public VideoSettingDataRepository_Factory(
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<NetworkStateRepository> networkStateRepositoryProvider) {
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
    this.networkStateRepositoryProvider = networkStateRepositoryProvider;
  }

  @Override
  public VideoSettingDataRepository get() {
    // The preference provider is asked before the network state provider; if it throws, the
    // network state provider is never called.
    return newInstance(
        preferenceRepositoryProvider.get(), networkStateRepositoryProvider.get());
  }

  public static VideoSettingDataRepository_Factory create(
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<NetworkStateRepository> networkStateRepositoryProvider) {
    return new VideoSettingDataRepository_Factory(preferenceRepositoryProvider, networkStateRepositoryProvider);
  }

  /**
   * Mirrors the constructor's two parameters. create, this factory's constructor and get must
   * change with it if the repository gains a dependency.
   */
  public static VideoSettingDataRepository newInstance(
      PreferenceRepository preferenceRepository,
      NetworkStateRepository networkStateRepository) {
    return new VideoSettingDataRepository(preferenceRepository, networkStateRepository);
  }
}
