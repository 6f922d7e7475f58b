/*
 * Dagger factory for LegacyAdDataRepository, which needs seven dependencies: credentials, two bid
 * APIs, user data, A/B testing data, ad generation and preferences. provideInstance resolves five
 * of them at once but wraps both the BidV1Api and BidApi providers in DoubleCheck.lazy, which
 * defers those lookups until the repository uses them. get delegates to provideInstance on every
 * call and keeps nothing. newLegacyAdDataRepository accepts values that are already resolved, with
 * the two bid APIs given as Lazy.
 */
package com.branodex.android.data.repository;

import com.branodex.android.data.net.adapi.BidApi;
import com.branodex.android.data.net.adapi.BidV1Api;
import com.branodex.android.domain.repository.AdgenerationRepository;
import com.branodex.android.domain.repository.CredentialRepository;
import com.branodex.android.domain.repository.PreferenceRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class LegacyAdDataRepository_Factory implements Factory<LegacyAdDataRepository> {
  private final Provider<CredentialRepository> credentialRepositoryProvider;

  /**
   * BidV1Api and BidApi are separate types, so each has its own provider and, in provideInstance,
   * its own Lazy wrapper.
   */
  private final Provider<BidV1Api> bidV1ApiProvider;

  private final Provider<BidApi> bidApiProvider;

  private final Provider<UserDataRepository> userDataRepositoryProvider;

  /**
   * Like the user repository, the A/B testing repository is requested by its concrete data-layer
   * class.
   */
  private final Provider<ABTestingsDataRepository> abTestingsDataRepositoryProvider;

  private final Provider<AdgenerationRepository> adgenerationRepositoryProvider;

  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  /**
   * Only stores the providers; the same seven-parameter order appears in create and
   * provideInstance and must stay in step with it.
   */
  public LegacyAdDataRepository_Factory(
      Provider<CredentialRepository> credentialRepositoryProvider,
      Provider<BidV1Api> bidV1ApiProvider, Provider<BidApi> bidApiProvider,
      Provider<UserDataRepository> userDataRepositoryProvider,
      Provider<ABTestingsDataRepository> abTestingsDataRepositoryProvider,
      Provider<AdgenerationRepository> adgenerationRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    this.credentialRepositoryProvider = credentialRepositoryProvider;
    this.bidV1ApiProvider = bidV1ApiProvider;
    this.bidApiProvider = bidApiProvider;
    this.userDataRepositoryProvider = userDataRepositoryProvider;
    this.abTestingsDataRepositoryProvider = abTestingsDataRepositoryProvider;
    this.adgenerationRepositoryProvider = adgenerationRepositoryProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
  }

  @Override
  public LegacyAdDataRepository get() {
    // Builds a new repository on each call; its two Lazy wrappers are also new, so the bid APIs
    // are memoized per repository, not across get calls.
    return provideInstance(credentialRepositoryProvider, bidV1ApiProvider, bidApiProvider, userDataRepositoryProvider, abTestingsDataRepositoryProvider, adgenerationRepositoryProvider, preferenceRepositoryProvider);
  }

  public static LegacyAdDataRepository_Factory create(
      Provider<CredentialRepository> credentialRepositoryProvider,
      Provider<BidV1Api> bidV1ApiProvider, Provider<BidApi> bidApiProvider,
      Provider<UserDataRepository> userDataRepositoryProvider,
      Provider<ABTestingsDataRepository> abTestingsDataRepositoryProvider,
      Provider<AdgenerationRepository> adgenerationRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    return new LegacyAdDataRepository_Factory(credentialRepositoryProvider, bidV1ApiProvider, bidApiProvider, userDataRepositoryProvider, abTestingsDataRepositoryProvider, adgenerationRepositoryProvider, preferenceRepositoryProvider);
  }

  public static LegacyAdDataRepository provideInstance(
      Provider<CredentialRepository> credentialRepositoryProvider,
      Provider<BidV1Api> bidV1ApiProvider, Provider<BidApi> bidApiProvider,
      Provider<UserDataRepository> userDataRepositoryProvider,
      Provider<ABTestingsDataRepository> abTestingsDataRepositoryProvider,
      Provider<AdgenerationRepository> adgenerationRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    // Argument positions follow the constructor: credentials, Lazy BidV1Api, Lazy BidApi, user
    // data, A/B testing, ad generation, preferences. The five eager providers are asked in that
    // left-to-right order, and the two bid providers are not asked at all at this point.
    return new LegacyAdDataRepository(credentialRepositoryProvider.get(), DoubleCheck.lazy(bidV1ApiProvider), DoubleCheck.lazy(bidApiProvider), userDataRepositoryProvider.get(), abTestingsDataRepositoryProvider.get(), adgenerationRepositoryProvider.get(), preferenceRepositoryProvider.get());
  }

  /**
   * Takes the bid APIs as Lazy values supplied by the caller, so the deferred lookup stays under
   * the caller's control.
   */
  public static LegacyAdDataRepository newLegacyAdDataRepository(
      CredentialRepository credentialRepository, Lazy<BidV1Api> bidV1ApiLazy,
      Lazy<BidApi> bidApiLazy, UserDataRepository userDataRepository,
      ABTestingsDataRepository abTestingsDataRepository,
      AdgenerationRepository adgenerationRepository,
      PreferenceRepository preferenceRepository) {
    return new LegacyAdDataRepository(credentialRepository, bidV1ApiLazy, bidApiLazy, userDataRepository, abTestingsDataRepository, adgenerationRepository, preferenceRepository);
  }
}
