/*
 * Sets a PointTopActivity's presenter by asking the supplied Provider once per injectMembers call
 * and storing the result through the base presenter activity's injector. Whether that presenter is
 * shared or new depends entirely on the provider passed to create or the constructor.
 */
package com.branodex.android.feature.pointtop;

import com.branodex.android.presentation.modules.BasePresenterActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PointTopActivity_MembersInjector implements MembersInjector<PointTopActivity> {
  private final Provider<PointTopPresenter> presenterProvider;

  public PointTopActivity_MembersInjector(Provider<PointTopPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PointTopActivity> create(
      Provider<PointTopPresenter> presenterProvider) {
    return new PointTopActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PointTopActivity instance) {
    BasePresenterActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
