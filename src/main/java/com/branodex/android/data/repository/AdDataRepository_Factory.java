/*
 * Dagger factory for AdDataRepository, which needs a Context and the credential, Kinesis,
 * preference and ads repositories. The constructor or create() stores the five providers, and
 * get() resolves them and hands the instances to newInstance(), which calls the repository
 * constructor. No scope is recorded, so every get() yields a distinct repository, and any caching
 * is left to the component.
 */
package com.branodex.android.data.repository;

import android.content.Context;

import com.branodex.android.domain.repository.CredentialRepository;
import com.branodex.android.domain.repository.BranodexAdsRepository;
import com.branodex.android.domain.repository.KinesisRepository;
import com.branodex.android.domain.repository.PreferenceRepository;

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
public final class AdDataRepository_Factory implements Factory<AdDataRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<CredentialRepository> credentialRepositoryProvider;

  private final Provider<KinesisRepository> kinesisRepositoryProvider;

  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  private final Provider<BranodexAdsRepository> branodexAdsRepositoryProvider;

  public AdDataRepository_Factory(
      Provider<Context> contextProvider,
      Provider<CredentialRepository> credentialRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<BranodexAdsRepository> branodexAdsRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.credentialRepositoryProvider = credentialRepositoryProvider;
    this.kinesisRepositoryProvider = kinesisRepositoryProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
    this.branodexAdsRepositoryProvider = branodexAdsRepositoryProvider;
  }

  @Override
  public AdDataRepository get() {
    // Each provider is called once per get(), in constructor parameter order. None of them is
    // wrapped in a Lazy, so all five dependencies exist before the repository does. If a provider
    // throws, no repository is built and the exception reaches the caller.
    return newInstance(contextProvider.get(), credentialRepositoryProvider.get(), kinesisRepositoryProvider.get(), preferenceRepositoryProvider.get(), branodexAdsRepositoryProvider.get());
  }

  public static AdDataRepository_Factory create(
      Provider<Context> contextProvider,
      Provider<CredentialRepository> credentialRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<BranodexAdsRepository> branodexAdsRepositoryProvider) {
    return new AdDataRepository_Factory(contextProvider, credentialRepositoryProvider, kinesisRepositoryProvider, preferenceRepositoryProvider, branodexAdsRepositoryProvider);
  }

  // newInstance() builds the repository directly from ready instances, without any providers. Its
  // argument order must match the AdDataRepository constructor, so adding or reordering a
  // dependency means changing this method, get(), create(), the constructor and the fields
  // together.
  public static AdDataRepository newInstance(Context context,
      CredentialRepository credentialRepository, KinesisRepository kinesisRepository,
      PreferenceRepository preferenceRepository, BranodexAdsRepository branodexAdsRepository) {
    return new AdDataRepository(context, credentialRepository, kinesisRepository, preferenceRepository, branodexAdsRepository);
  }
}
