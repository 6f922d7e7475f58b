/*
 * Supplies LegacyArticleAdDataRepository objects to Dagger from twelve providers. These are a
 * Context, two bid APIs (BidApi and BidV1Api), an ArticleBannerAdService, and eight repositories
 * for credentials, A/B testing, user data, Google mediation, Adgeneration, Kinesis, preferences
 * and ads. Every dependency is resolved eagerly inside get(), so building one repository asks all
 * twelve providers for a value. The constructor and create only store providers, and newInstance
 * is the one place that calls the repository constructor.
 */
package com.branodex.android.data.repository;

import android.content.Context;

import com.branodex.android.data.net.adapi.ArticleBannerAdService;
import com.branodex.android.data.net.adapi.BidApi;
import com.branodex.android.data.net.adapi.BidV1Api;
import com.branodex.android.domain.repository.ABTestingsRepository;
import com.branodex.android.domain.repository.AdRepository;
import com.branodex.android.domain.repository.AdgenerationRepository;
import com.branodex.android.domain.repository.CredentialRepository;
import com.branodex.android.domain.repository.GoogleMediationRepository;
import com.branodex.android.domain.repository.KinesisRepository;
import com.branodex.android.domain.repository.PreferenceRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * No scope is recorded, and each get() returns a new repository.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LegacyArticleAdDataRepository_Factory implements Factory<LegacyArticleAdDataRepository> {
  private final Provider<Context> contextProvider;

  // Both bid API providers are resolved on every get(); neither is deferred.
  private final Provider<BidApi> bidApiProvider;

  private final Provider<BidV1Api> bidV1ApiProvider;

  private final Provider<CredentialRepository> credentialRepositoryProvider;

  private final Provider<ArticleBannerAdService> articleBannerAdServiceProvider;

  private final Provider<ABTestingsRepository> abTestingsRepositoryProvider;

  private final Provider<UserDataRepository> userDataRepositoryProvider;

  private final Provider<GoogleMediationRepository> googleMediationRepositoryProvider;

  private final Provider<AdgenerationRepository> adgenerationRepositoryProvider;

  // The Kinesis dependency arrives through its KinesisRepository interface, so the implementation
  // used is whichever one the component binds.
  private final Provider<KinesisRepository> kinesisRepositoryProvider;

  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  // AdRepository is resolved eagerly here, whereas LaunchDataRepository_Factory defers the same
  // type through a Lazy.
  private final Provider<AdRepository> adRepositoryProvider;

  // Stores the twelve providers unchanged; nothing is resolved when the factory is constructed.
  public LegacyArticleAdDataRepository_Factory(Provider<Context> contextProvider,
      Provider<BidApi> bidApiProvider, Provider<BidV1Api> bidV1ApiProvider,
      Provider<CredentialRepository> credentialRepositoryProvider,
      Provider<ArticleBannerAdService> articleBannerAdServiceProvider,
      Provider<ABTestingsRepository> abTestingsRepositoryProvider,
      Provider<UserDataRepository> userDataRepositoryProvider,
      Provider<GoogleMediationRepository> googleMediationRepositoryProvider,
      Provider<AdgenerationRepository> adgenerationRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<AdRepository> adRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.bidApiProvider = bidApiProvider;
    this.bidV1ApiProvider = bidV1ApiProvider;
    this.credentialRepositoryProvider = credentialRepositoryProvider;
    this.articleBannerAdServiceProvider = articleBannerAdServiceProvider;
    this.abTestingsRepositoryProvider = abTestingsRepositoryProvider;
    this.userDataRepositoryProvider = userDataRepositoryProvider;
    this.googleMediationRepositoryProvider = googleMediationRepositoryProvider;
    this.adgenerationRepositoryProvider = adgenerationRepositoryProvider;
    this.kinesisRepositoryProvider = kinesisRepositoryProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
    this.adRepositoryProvider = adRepositoryProvider;
  }

  @Override
  public LegacyArticleAdDataRepository get() {
    // Resolves each provider once per call, in parameter order, and passes the results straight to
    // newInstance. An exception from any provider aborts the call before the repository is
    // constructed.
    return newInstance(contextProvider.get(), bidApiProvider.get(), bidV1ApiProvider.get(), credentialRepositoryProvider.get(), articleBannerAdServiceProvider.get(), abTestingsRepositoryProvider.get(), userDataRepositoryProvider.get(), googleMediationRepositoryProvider.get(), adgenerationRepositoryProvider.get(), kinesisRepositoryProvider.get(), preferenceRepositoryProvider.get(), adRepositoryProvider.get());
  }

  // Static form of the constructor with the same parameter order.
  public static LegacyArticleAdDataRepository_Factory create(Provider<Context> contextProvider,
      Provider<BidApi> bidApiProvider, Provider<BidV1Api> bidV1ApiProvider,
      Provider<CredentialRepository> credentialRepositoryProvider,
      Provider<ArticleBannerAdService> articleBannerAdServiceProvider,
      Provider<ABTestingsRepository> abTestingsRepositoryProvider,
      Provider<UserDataRepository> userDataRepositoryProvider,
      Provider<GoogleMediationRepository> googleMediationRepositoryProvider,
      Provider<AdgenerationRepository> adgenerationRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<AdRepository> adRepositoryProvider) {
    return new LegacyArticleAdDataRepository_Factory(contextProvider, bidApiProvider, bidV1ApiProvider, credentialRepositoryProvider, articleBannerAdServiceProvider, abTestingsRepositoryProvider, userDataRepositoryProvider, googleMediationRepositoryProvider, adgenerationRepositoryProvider, kinesisRepositoryProvider, preferenceRepositoryProvider, adRepositoryProvider);
  }

  // Direct construction path for resolved values; it does no null or state checks before calling
  // the constructor.
  public static LegacyArticleAdDataRepository newInstance(Context context, BidApi bidApi,
      BidV1Api bidV1Api, CredentialRepository credentialRepository,
      ArticleBannerAdService articleBannerAdService,
      ABTestingsRepository abTestingsRepository, UserDataRepository userDataRepository,
      GoogleMediationRepository googleMediationRepository,
      AdgenerationRepository adgenerationRepository, KinesisRepository kinesisRepository,
      PreferenceRepository preferenceRepository, AdRepository adRepository) {
    return new LegacyArticleAdDataRepository(context, bidApi, bidV1Api, credentialRepository, articleBannerAdService, abTestingsRepository, userDataRepository, googleMediationRepository, adgenerationRepository, kinesisRepository, preferenceRepository, adRepository);
  }
}
