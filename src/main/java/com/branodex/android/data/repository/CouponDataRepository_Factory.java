/*
 * Produces unscoped CouponDataRepository instances for injection from a CouponApi provider and a
 * CredentialRepository provider, with get wiring them into the static newInstance.
 */
package com.branodex.android.data.repository;

import com.branodex.android.data.net.serviceapi.v3.CouponApi;
import com.branodex.android.domain.repository.CredentialRepository;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CouponDataRepository_Factory implements Factory<CouponDataRepository> {
  private final Provider<CouponApi> couponApiProvider;

  private final Provider<CredentialRepository> credentialRepositoryProvider;

  public CouponDataRepository_Factory(Provider<CouponApi> couponApiProvider,
      Provider<CredentialRepository> credentialRepositoryProvider) {
    this.couponApiProvider = couponApiProvider;
    this.credentialRepositoryProvider = credentialRepositoryProvider;
  }

  @Override
  public CouponDataRepository get() {
    // The CouponApi is wrapped in a new DoubleCheck Lazy on each call. It is not obtained until
    // the repository first asks for it, and each repository keeps its own cached instance. The
    // credential repository is resolved immediately.
    return newInstance(DoubleCheck.lazy(couponApiProvider), credentialRepositoryProvider.get());
  }

  public static CouponDataRepository_Factory create(Provider<CouponApi> couponApiProvider,
      Provider<CredentialRepository> credentialRepositoryProvider) {
    return new CouponDataRepository_Factory(couponApiProvider, credentialRepositoryProvider);
  }

  /**
   * Takes the Lazy itself, so callers outside injection must wrap the API they pass in.
   */
  public static CouponDataRepository newInstance(Lazy<CouponApi> couponApi,
      CredentialRepository credentialRepository) {
    return new CouponDataRepository(couponApi, credentialRepository);
  }
}
