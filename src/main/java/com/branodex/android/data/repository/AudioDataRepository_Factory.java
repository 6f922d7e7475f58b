package com.branodex.android.data.repository;

import com.branodex.android.data.net.serviceapi.v3.AppApi;
import com.branodex.android.data.net.serviceapi.v3.AudioApi;
import com.branodex.android.domain.repository.CredentialRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Unscoped: every get() builds a new AudioDataRepository with freshly fetched dependencies.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AudioDataRepository_Factory implements Factory<AudioDataRepository> {
  private final Provider<CredentialRepository> credentialRepositoryProvider;

  private final Provider<AppApi> appApiProvider;

  private final Provider<AudioApi> audioApiProvider;

  public AudioDataRepository_Factory(
      Provider<CredentialRepository> credentialRepositoryProvider,
      Provider<AppApi> appApiProvider,
      Provider<AudioApi> audioApiProvider) {
    this.credentialRepositoryProvider = credentialRepositoryProvider;
    this.appApiProvider = appApiProvider;
    this.audioApiProvider = audioApiProvider;
  }

  @Override
  public AudioDataRepository get() {
    // Providers are read only here, at get() time. Their order must match the AudioDataRepository
    // constructor parameters.
    return newInstance(credentialRepositoryProvider.get(), appApiProvider.get(), audioApiProvider.get());
  }

  public static AudioDataRepository_Factory create(
      Provider<CredentialRepository> credentialRepositoryProvider,
      Provider<AppApi> appApiProvider, Provider<AudioApi> audioApiProvider) {
    return new AudioDataRepository_Factory(credentialRepositoryProvider, appApiProvider, audioApiProvider);
  }

  /**
   * Builds directly from values the caller already has, bypassing the providers. Argument order is
   * credential repository, app API, audio API.
   */
  public static AudioDataRepository newInstance(CredentialRepository credentialRepository,
      AppApi appApi, AudioApi audioApi) {
    return new AudioDataRepository(credentialRepository, appApi, audioApi);
  }
}
