/*
 * Supplies AudioDataRepository instances to Dagger from four providers: credentials, app API,
 * audio API and an audio action flow. get() resolves every provider and passes the values to
 * newInstance, so Dagger and hand-written callers share one construction path. create() only wraps
 * the providers, and no dependency is resolved until get() runs.
 */
package com.branodex.android.data.repository;

import com.branodex.android.data.net.serviceapi.v3.AppApi;
import com.branodex.android.data.net.serviceapi.v3.AudioApi;
import com.branodex.android.domain.repository.CredentialRepository;
import com.branodex.android.util.flow.AudioActionFlow;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AudioDataRepository_Factory implements Factory<AudioDataRepository> {
  /**
   * The four providers are held unresolved, and the constructor queries none of them.
   */
  private final Provider<CredentialRepository> credentialRepositoryProvider;

  private final Provider<AppApi> appApiProvider;

  private final Provider<AudioApi> audioApiProvider;

  private final Provider<AudioActionFlow> audioActionFlowProvider;

  public AudioDataRepository_Factory(
      Provider<CredentialRepository> credentialRepositoryProvider,
      Provider<AppApi> appApiProvider,
      Provider<AudioApi> audioApiProvider,
      Provider<AudioActionFlow> audioActionFlowProvider) {
    this.credentialRepositoryProvider = credentialRepositoryProvider;
    this.appApiProvider = appApiProvider;
    this.audioApiProvider = audioApiProvider;
    this.audioActionFlowProvider = audioActionFlowProvider;
  }

  @Override
  public AudioDataRepository get() {
    // The providers are queried left to right on every call, and newInstance always constructs a
    // fresh repository, so two calls never return the same instance.
    return newInstance(credentialRepositoryProvider.get(), appApiProvider.get(), audioApiProvider.get(), audioActionFlowProvider.get());
  }

  public static AudioDataRepository_Factory create(
      Provider<CredentialRepository> credentialRepositoryProvider,
      Provider<AppApi> appApiProvider, Provider<AudioApi> audioApiProvider,
      Provider<AudioActionFlow> audioActionFlowProvider) {
    // Equivalent to the constructor; the providers are stored as given.
    return new AudioDataRepository_Factory(credentialRepositoryProvider, appApiProvider, audioApiProvider, audioActionFlowProvider);
  }

  /**
   * Builds directly from values the caller already has, bypassing the providers. Argument order is
   * credential repository, app API, audio API, audio action flow.
   */
  public static AudioDataRepository newInstance(CredentialRepository credentialRepository,
      AppApi appApi, AudioApi audioApi, AudioActionFlow audioActionFlow) {
    return new AudioDataRepository(credentialRepository, appApi, audioApi, audioActionFlow);
  }
}
