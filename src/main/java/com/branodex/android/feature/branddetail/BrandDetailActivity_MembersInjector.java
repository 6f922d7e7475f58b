/*
 * Supplies a BrandDetailActivity with a BrandDetailPresenter. injectMembers resolves the stored
 * Provider once and delegates the actual assignment to
 * BasePresenterActivity_MembersInjector.injectPresenter.
 */
package com.branodex.android.feature.branddetail;

import com.branodex.android.presentation.modules.BasePresenterActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BrandDetailActivity_MembersInjector implements MembersInjector<BrandDetailActivity> {
  private final Provider<BrandDetailPresenter> presenterProvider;

  public BrandDetailActivity_MembersInjector(Provider<BrandDetailPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BrandDetailActivity> create(
      Provider<BrandDetailPresenter> presenterProvider) {
    return new BrandDetailActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BrandDetailActivity instance) {
    // No field of BrandDetailActivity is written here, so changing how the presenter is stored
    // means changing that other injector.
    BasePresenterActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
