/*
 * Sets the presenter on a PointHistoryActivity by taking one from the held provider and passing it
 * to BasePresenterActivity_MembersInjector.injectPresenter. The provider is asked again on each
 * injectMembers call, so whether activities share a presenter depends on the provider given to
 * create or the constructor.
 */
package com.branodex.android.feature.pointhistory;

import com.branodex.android.presentation.modules.BasePresenterActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PointHistoryActivity_MembersInjector implements MembersInjector<PointHistoryActivity> {
  private final Provider<PointHistoryPresenter> presenterProvider;

  public PointHistoryActivity_MembersInjector(Provider<PointHistoryPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PointHistoryActivity> create(
      Provider<PointHistoryPresenter> presenterProvider) {
    return new PointHistoryActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PointHistoryActivity instance) {
    BasePresenterActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
