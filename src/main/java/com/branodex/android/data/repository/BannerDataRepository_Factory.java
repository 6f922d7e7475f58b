/*
 * Dagger factory that builds a BannerDataRepository from a BannerApi provider. No scope is
 * recorded, so each get() produces a new repository.
 */
package com.branodex.android.data.repository;

import com.branodex.android.data.net.serviceapi.v3.BannerApi;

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
public final class BannerDataRepository_Factory implements Factory<BannerDataRepository> {
  private final Provider<BannerApi> bannerApiProvider;

  public BannerDataRepository_Factory(Provider<BannerApi> bannerApiProvider) {
    this.bannerApiProvider = bannerApiProvider;
  }

  @Override
  public BannerDataRepository get() {
    // The BannerApi is resolved on every get() rather than stored, so the factory holds only the
    // provider and never an API instance.
    return newInstance(bannerApiProvider.get());
  }

  public static BannerDataRepository_Factory create(Provider<BannerApi> bannerApiProvider) {
    return new BannerDataRepository_Factory(bannerApiProvider);
  }

  public static BannerDataRepository newInstance(BannerApi bannerApi) {
    return new BannerDataRepository(bannerApi);
  }
}
