/*
 * Builds BranodexAdsUseCaseImpl objects for Dagger from an Android Context and providers for the
 * ads, preference, credential, Kinesis and ABTestings repositories. The providers are held in
 * final fields set at construction. get resolves them and forwards the results to newInstance, the
 * one place that calls the use case constructor. create mirrors the constructor, with the same six
 * arguments in the same order.
 */
package com.branodex.android.domain.usecase;

import android.content.Context;

import com.branodex.android.domain.repository.ABTestingsRepository;
import com.branodex.android.domain.repository.CredentialRepository;
import com.branodex.android.domain.repository.BranodexAdsRepository;
import com.branodex.android.domain.repository.KinesisRepository;
import com.branodex.android.domain.repository.PreferenceRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Dagger factory for BranodexAdsUseCaseImpl, the widest here: a Context plus five repositories.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BranodexAdsUseCaseImpl_Factory implements Factory<BranodexAdsUseCaseImpl> {
  /**
   * Context comes through a plain provider like the repositories; which Context it yields is
   * decided by whatever binding supplies that provider.
   */
  private final Provider<Context> contextProvider;

  private final Provider<BranodexAdsRepository> branodexAdsRepositoryProvider;

  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  private final Provider<CredentialRepository> credentialRepositoryProvider;

  private final Provider<KinesisRepository> kinesisRepositoryProvider;

  private final Provider<ABTestingsRepository> abTestingsRepositoryProvider;

  public BranodexAdsUseCaseImpl_Factory(Provider<Context> contextProvider,
      Provider<BranodexAdsRepository> branodexAdsRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<CredentialRepository> credentialRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider,
      Provider<ABTestingsRepository> abTestingsRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.branodexAdsRepositoryProvider = branodexAdsRepositoryProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
    this.credentialRepositoryProvider = credentialRepositoryProvider;
    this.kinesisRepositoryProvider = kinesisRepositoryProvider;
    this.abTestingsRepositoryProvider = abTestingsRepositoryProvider;
  }

  /**
   * Arguments are evaluated left to right, so contextProvider is queried first and
   * abTestingsRepositoryProvider last. An exception from any provider skips the rest, and no
   * instance is returned.
   */
  @Override
  public BranodexAdsUseCaseImpl get() {
    // Every call reads all six providers and returns a new BranodexAdsUseCaseImpl. Sharing of the
    // Context and repositories is up to the providers.
    return newInstance(contextProvider.get(), branodexAdsRepositoryProvider.get(), preferenceRepositoryProvider.get(), credentialRepositoryProvider.get(), kinesisRepositoryProvider.get(), abTestingsRepositoryProvider.get());
  }

  /**
   * Returns a new factory on each call; factories built from the same providers are not reused.
   */
  public static BranodexAdsUseCaseImpl_Factory create(Provider<Context> contextProvider,
      Provider<BranodexAdsRepository> branodexAdsRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<CredentialRepository> credentialRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider,
      Provider<ABTestingsRepository> abTestingsRepositoryProvider) {
    return new BranodexAdsUseCaseImpl_Factory(contextProvider, branodexAdsRepositoryProvider, preferenceRepositoryProvider, credentialRepositoryProvider, kinesisRepositoryProvider, abTestingsRepositoryProvider);
  }

  /**
   * The six parameters are all distinct types, so if the use case constructor's order changes,
   * this call fails to compile rather than silently swapping arguments.
   */
  public static BranodexAdsUseCaseImpl newInstance(Context context,
      BranodexAdsRepository branodexAdsRepository, PreferenceRepository preferenceRepository,
      CredentialRepository credentialRepository, KinesisRepository kinesisRepository,
      ABTestingsRepository abTestingsRepository) {
    return new BranodexAdsUseCaseImpl(context, branodexAdsRepository, preferenceRepository, credentialRepository, kinesisRepository, abTestingsRepository);
  }
}
