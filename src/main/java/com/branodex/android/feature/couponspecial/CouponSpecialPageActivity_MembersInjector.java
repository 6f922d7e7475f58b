/*
 * Hands a CouponSpecialPageActivity its CouponSpecialPagePresenter through Dagger's
 * MembersInjector. The constructor and create only capture the provider, and each injectMembers
 * call draws one presenter from it.
 */
package com.branodex.android.feature.couponspecial;

import com.branodex.android.presentation.modules.BasePresenterActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CouponSpecialPageActivity_MembersInjector
    implements MembersInjector<CouponSpecialPageActivity> {
  private final Provider<CouponSpecialPagePresenter> presenterProvider;

  public CouponSpecialPageActivity_MembersInjector(
      Provider<CouponSpecialPagePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CouponSpecialPageActivity> create(
      Provider<CouponSpecialPagePresenter> presenterProvider) {
    return new CouponSpecialPageActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CouponSpecialPageActivity instance) {
    // The write goes through the same base-activity injectPresenter that the coupon detail
    // activity uses, and a new provider get happens on every call.
    BasePresenterActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
