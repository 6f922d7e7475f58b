/*
 * Exposes BannerDataRepository as the domain BannerRepository: get() fetches the data repository
 * from its provider and passes it to the module's provide method through a static helper that
 * refuses a null result. Construction only stores the module and provider.
 */
package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.data.repository.BannerDataRepository;
import com.branodex.android.domain.repository.BannerRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ApplicationModule_ProvideBannerRepository$base_prdReleaseFactory implements Factory<BannerRepository> {
  private final ApplicationModule module;

  /**
   * Looked up on each get(), so the data repository used is whatever this provider gives at that
   * time.
   */
  private final Provider<BannerDataRepository> bannerDataRepositoryProvider;

  public ApplicationModule_ProvideBannerRepository$base_prdReleaseFactory(
      ApplicationModule module, Provider<BannerDataRepository> bannerDataRepositoryProvider) {
    this.module = module;
    this.bannerDataRepositoryProvider = bannerDataRepositoryProvider;
  }

  @Override
  public BannerRepository get() {
    // The data repository is obtained before the module call; nothing is kept between calls.
    return provideBannerRepository$base_prdRelease(module, bannerDataRepositoryProvider.get());
  }

  public static ApplicationModule_ProvideBannerRepository$base_prdReleaseFactory create(
      ApplicationModule module, Provider<BannerDataRepository> bannerDataRepositoryProvider) {
    return new ApplicationModule_ProvideBannerRepository$base_prdReleaseFactory(module, bannerDataRepositoryProvider);
  }

  /**
   * Static so the module call can be made with a repository already in hand; a null result throws
   * NullPointerException.
   */
  public static BannerRepository provideBannerRepository$base_prdRelease(ApplicationModule instance,
      BannerDataRepository bannerDataRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideBannerRepository$base_prdRelease(bannerDataRepository));
  }
}
