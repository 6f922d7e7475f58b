/*
 * Exposes CouponDataRepository as the CouponRepository interface by way of ApplicationModule, with
 * Singleton recorded as the binding's scope. get() pulls the data repository from its provider and
 * forwards it to the static couponRepository$base_prdRelease method, which invokes the module and
 * refuses a null return. No instance is stored here, so each get() reaches the module again.
 */
package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.data.repository.CouponDataRepository;
import com.branodex.android.domain.repository.CouponRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ApplicationModule_CouponRepository$base_prdReleaseFactory implements Factory<CouponRepository> {
  private final ApplicationModule module;

  private final Provider<CouponDataRepository> couponDataRepositoryProvider;

  public ApplicationModule_CouponRepository$base_prdReleaseFactory(ApplicationModule module,
      Provider<CouponDataRepository> couponDataRepositoryProvider) {
    this.module = module;
    this.couponDataRepositoryProvider = couponDataRepositoryProvider;
  }

  @Override
  public CouponRepository get() {
    // If the provider throws while building the data repository, the module method is never
    // called.
    return couponRepository$base_prdRelease(module, couponDataRepositoryProvider.get());
  }

  public static ApplicationModule_CouponRepository$base_prdReleaseFactory create(ApplicationModule module,
      Provider<CouponDataRepository> couponDataRepositoryProvider) {
    return new ApplicationModule_CouponRepository$base_prdReleaseFactory(module, couponDataRepositoryProvider);
  }

  /**
   * Proxies {@link ApplicationModule#couponRepository$base_prdRelease(CouponDataRepository)}.
   */
  public static CouponRepository couponRepository$base_prdRelease(ApplicationModule instance,
      CouponDataRepository couponDataRepository) {
    // A null return from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.couponRepository$base_prdRelease(couponDataRepository));
  }
}
