/*
 * Dagger factory for InterstitialAdsDataRepository: provideInstance resolves the user and
 * preference repositories immediately but wraps the BidApi provider in DoubleCheck.lazy, so the
 * bid API is obtained only when the repository first calls get on that Lazy.
 */
package com.branodex.android.data.repository;

import com.branodex.android.data.net.adapi.BidApi;
import com.branodex.android.domain.repository.PreferenceRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class InterstitialAdsDataRepository_Factory implements Factory<InterstitialAdsDataRepository> {
  private final Provider<UserDataRepository> userDataRepositoryProvider;

  private final Provider<BidApi> bidApiProvider;

  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  public InterstitialAdsDataRepository_Factory(
      Provider<UserDataRepository> userDataRepositoryProvider, Provider<BidApi> bidApiProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    this.userDataRepositoryProvider = userDataRepositoryProvider;
    this.bidApiProvider = bidApiProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
  }

  @Override
  public InterstitialAdsDataRepository get() {
    // A new repository, with its own new Lazy, is built on each call.
    return provideInstance(userDataRepositoryProvider, bidApiProvider, preferenceRepositoryProvider);
  }

  public static InterstitialAdsDataRepository_Factory create(
      Provider<UserDataRepository> userDataRepositoryProvider, Provider<BidApi> bidApiProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    return new InterstitialAdsDataRepository_Factory(userDataRepositoryProvider, bidApiProvider, preferenceRepositoryProvider);
  }

  public static InterstitialAdsDataRepository provideInstance(
      Provider<UserDataRepository> userDataRepositoryProvider, Provider<BidApi> bidApiProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    // DoubleCheck.lazy memoizes: the first Lazy.get calls bidApiProvider, and every later call
    // returns that same instance, using double-checked locking to handle threads. Because each
    // provideInstance call makes its own Lazy, two repositories may each resolve their own BidApi.
    return new InterstitialAdsDataRepository(userDataRepositoryProvider.get(), DoubleCheck.lazy(bidApiProvider), preferenceRepositoryProvider.get());
  }

  /**
   * Callers of this variant must supply a Lazy themselves, so the bid API lookup stays deferred
   * here too.
   */
  public static InterstitialAdsDataRepository newInterstitialAdsDataRepository(
      UserDataRepository userDataRepository, Lazy<BidApi> bidApiLazy,
      PreferenceRepository preferenceRepository) {
    return new InterstitialAdsDataRepository(userDataRepository, bidApiLazy, preferenceRepository);
  }
}
