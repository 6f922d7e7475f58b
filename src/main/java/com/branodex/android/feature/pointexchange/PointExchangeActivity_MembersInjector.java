/*
 * Sets the presenter on a PointExchangeActivity by taking one from the held provider and passing
 * it to BasePresenterActivity_MembersInjector.injectPresenter. The provider is asked again on each
 * injectMembers call, so whether activities share a presenter depends on the provider given to
 * create or the constructor.
 */
package com.branodex.android.feature.pointexchange;

import com.branodex.android.presentation.modules.BasePresenterActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PointExchangeActivity_MembersInjector implements MembersInjector<PointExchangeActivity> {
  private final Provider<PointExchangePresenter> presenterProvider;

  public PointExchangeActivity_MembersInjector(Provider<PointExchangePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PointExchangeActivity> create(
      Provider<PointExchangePresenter> presenterProvider) {
    return new PointExchangeActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PointExchangeActivity instance) {
    BasePresenterActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
