/*
 * Hands a CouponDetailActivity its presenter through Dagger's MembersInjector contract. The
 * provider is stored at construction, and one presenter is requested from it on each injectMembers
 * call.
 */
package com.branodex.android.feature.coupondetail;

import com.branodex.android.presentation.modules.BasePresenterActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CouponDetailActivity_MembersInjector
    implements MembersInjector<CouponDetailActivity> {
  private final Provider<CouponDetailPresenter> presenterProvider;

  public CouponDetailActivity_MembersInjector(Provider<CouponDetailPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CouponDetailActivity> create(
      Provider<CouponDetailPresenter> presenterProvider) {
    return new CouponDetailActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CouponDetailActivity instance) {
    // Writing the field is left to the base-activity injector's injectPresenter, so this class
    // assigns nothing itself.
    BasePresenterActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
