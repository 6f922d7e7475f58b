/*
 * Supplies BrandDetailPresenter instances for Dagger from four providers: coupon and Kinesis
 * repositories, an activity-scoped navigator and a content-list callback delegate. The providers
 * are stored unchanged at construction. Each get() call draws one value from every provider and
 * hands them to newInstance, producing a separate presenter each time.
 */
package com.branodex.android.feature.branddetail;

import com.branodex.android.domain.repository.CouponRepository;
import com.branodex.android.domain.repository.KinesisRepository;
import com.branodex.android.feature.contentlist.view.ContentListCallbackDelegate;
import com.branodex.android.presentation.navigation.ActivityScopedNavigator;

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
public final class BrandDetailPresenter_Factory implements Factory<BrandDetailPresenter> {
  private final Provider<CouponRepository> couponRepositoryProvider;

  private final Provider<ActivityScopedNavigator> navigatorProvider;

  private final Provider<KinesisRepository> kinesisRepositoryProvider;

  // Supplies the delegate passed as the presenter's last constructor argument.
  private final Provider<ContentListCallbackDelegate> contentListCallbackDelegateProvider;

  public BrandDetailPresenter_Factory(Provider<CouponRepository> couponRepositoryProvider,
      Provider<ActivityScopedNavigator> navigatorProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider,
      Provider<ContentListCallbackDelegate> contentListCallbackDelegateProvider) {
    this.couponRepositoryProvider = couponRepositoryProvider;
    this.navigatorProvider = navigatorProvider;
    this.kinesisRepositoryProvider = kinesisRepositoryProvider;
    this.contentListCallbackDelegateProvider = contentListCallbackDelegateProvider;
  }

  @Override
  public BrandDetailPresenter get() {
    // Argument order must match the presenter constructor: coupon repository, navigator, Kinesis
    // repository, then callback delegate; no value is cached between calls.
    return newInstance(couponRepositoryProvider.get(), navigatorProvider.get(), kinesisRepositoryProvider.get(), contentListCallbackDelegateProvider.get());
  }

  // Static counterpart to the constructor that returns a factory object rather than a presenter.
  public static BrandDetailPresenter_Factory create(
      Provider<CouponRepository> couponRepositoryProvider,
      Provider<ActivityScopedNavigator> navigatorProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider,
      Provider<ContentListCallbackDelegate> contentListCallbackDelegateProvider) {
    return new BrandDetailPresenter_Factory(couponRepositoryProvider, navigatorProvider, kinesisRepositoryProvider, contentListCallbackDelegateProvider);
  }

  // Constructs a presenter directly from already-resolved dependencies, skipping providers
  // entirely; the parameter order matches get().
  public static BrandDetailPresenter newInstance(CouponRepository couponRepository,
      ActivityScopedNavigator navigator, KinesisRepository kinesisRepository,
      ContentListCallbackDelegate contentListCallbackDelegate) {
    return new BrandDetailPresenter(couponRepository, navigator, kinesisRepository, contentListCallbackDelegate);
  }
}
