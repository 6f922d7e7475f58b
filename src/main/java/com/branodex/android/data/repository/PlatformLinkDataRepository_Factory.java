/*
 * Builds PlatformLinkDataRepository with its PlatformLinkApi wrapped in a dagger Lazy and its
 * CredentialRepository resolved eagerly. get() wraps the API provider in DoubleCheck.lazy, so the
 * API object is requested only when the repository first reads it. After that, the same Lazy
 * reuses it.
 */
package com.branodex.android.data.repository;

import com.branodex.android.data.net.serviceapi.v2.PlatformLinkApi;
import com.branodex.android.domain.repository.CredentialRepository;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Records the Singleton scope as metadata only. get() below still builds a new repository on every
 * call, so keeping a single instance is up to whatever holds this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PlatformLinkDataRepository_Factory implements Factory<PlatformLinkDataRepository> {
  private final Provider<PlatformLinkApi> platformLinkApiProvider;

  private final Provider<CredentialRepository> credentialRepositoryProvider;

  public PlatformLinkDataRepository_Factory(Provider<PlatformLinkApi> platformLinkApiProvider,
      Provider<CredentialRepository> credentialRepositoryProvider) {
    this.platformLinkApiProvider = platformLinkApiProvider;
    this.credentialRepositoryProvider = credentialRepositoryProvider;
  }

  @Override
  public PlatformLinkDataRepository get() {
    // A new Lazy is created on each call, so two repositories built here do not share one deferred
    // API lookup.
    return newInstance(DoubleCheck.lazy(platformLinkApiProvider), credentialRepositoryProvider.get());
  }

  public static PlatformLinkDataRepository_Factory create(
      Provider<PlatformLinkApi> platformLinkApiProvider,
      Provider<CredentialRepository> credentialRepositoryProvider) {
    return new PlatformLinkDataRepository_Factory(platformLinkApiProvider, credentialRepositoryProvider);
  }

  // Callers outside Dagger must supply the API as a Lazy themselves.
  public static PlatformLinkDataRepository newInstance(Lazy<PlatformLinkApi> platformLinkApi,
      CredentialRepository credentialRepository) {
    return new PlatformLinkDataRepository(platformLinkApi, credentialRepository);
  }
}
