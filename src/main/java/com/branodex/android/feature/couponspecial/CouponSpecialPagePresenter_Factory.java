/*
 * Supplies CouponSpecialPagePresenter instances from three providers. get asks each provider for a
 * value and passes the values to newInstance in the order Kinesis repository, coupon repository,
 * callback delegate; newInstance then calls the constructor. create is a static way to build the
 * factory itself. Nothing is cached here, so each get call builds a new presenter and calls every
 * provider again.
 */
package com.branodex.android.feature.couponspecial;

import com.branodex.android.domain.repository.CouponRepository;
import com.branodex.android.domain.repository.KinesisRepository;
import com.branodex.android.feature.contentlist.view.ContentListCallbackDelegate;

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
public final class CouponSpecialPagePresenter_Factory implements Factory<CouponSpecialPagePresenter> {
  // Providers are stored and read only when get runs, so their values are resolved per presenter,
  // not when the factory is built.
  private final Provider<KinesisRepository> kinesisRepositoryProvider;

  private final Provider<CouponRepository> couponRepositoryProvider;

  private final Provider<ContentListCallbackDelegate> contentListCallbackDelegateProvider;

  public CouponSpecialPagePresenter_Factory(
      Provider<KinesisRepository> kinesisRepositoryProvider,
      Provider<CouponRepository> couponRepositoryProvider,
      Provider<ContentListCallbackDelegate> contentListCallbackDelegateProvider) {
    this.kinesisRepositoryProvider = kinesisRepositoryProvider;
    this.couponRepositoryProvider = couponRepositoryProvider;
    this.contentListCallbackDelegateProvider = contentListCallbackDelegateProvider;
  }

  @Override
  public CouponSpecialPagePresenter get() {
    return newInstance(kinesisRepositoryProvider.get(), couponRepositoryProvider.get(), contentListCallbackDelegateProvider.get());
  }

  public static CouponSpecialPagePresenter_Factory create(
      Provider<KinesisRepository> kinesisRepositoryProvider,
      Provider<CouponRepository> couponRepositoryProvider,
      Provider<ContentListCallbackDelegate> contentListCallbackDelegateProvider) {
    return new CouponSpecialPagePresenter_Factory(kinesisRepositoryProvider, couponRepositoryProvider, contentListCallbackDelegateProvider);
  }

  // Builds a presenter straight from values the caller already holds, bypassing the providers.
  public static CouponSpecialPagePresenter newInstance(KinesisRepository kinesisRepository,
      CouponRepository couponRepository, ContentListCallbackDelegate contentListCallbackDelegate) {
    return new CouponSpecialPagePresenter(kinesisRepository, couponRepository, contentListCallbackDelegate);
  }
}
