/*
 * Sets a CouponBottomTabFragment's presenter field. injectMembers pulls one presenter from the
 * provider each time it runs and passes it to the static injectPresenter. Other code can also call
 * injectPresenter directly with a presenter it already holds.
 */
package com.branodex.android.feature.coupon_bottom_tab;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CouponBottomTabFragment_MembersInjector implements MembersInjector<CouponBottomTabFragment> {
  // The presenter source, asked for one value on each injectMembers call.
  private final Provider<CouponBottomTabPresenter> presenterProvider;

  public CouponBottomTabFragment_MembersInjector(Provider<CouponBottomTabPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CouponBottomTabFragment> create(
      Provider<CouponBottomTabPresenter> presenterProvider) {
    return new CouponBottomTabFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CouponBottomTabFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.branodex.android.feature.coupon_bottom_tab.CouponBottomTabFragment.presenter")
  public static void injectPresenter(CouponBottomTabFragment instance,
      CouponBottomTabPresenter presenter) {
    instance.presenter = presenter;
  }
}
