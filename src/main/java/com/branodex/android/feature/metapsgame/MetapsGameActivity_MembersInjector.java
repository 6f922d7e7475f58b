/*
 * Sets the presenter on a MetapsGameActivity by taking one from the held provider and passing it
 * to BasePresenterActivity_MembersInjector.injectPresenter. The provider is asked again on each
 * injectMembers call, so whether activities share a presenter depends entirely on the provider
 * passed in.
 */
package com.branodex.android.feature.metapsgame;

import com.branodex.android.presentation.modules.BasePresenterActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MetapsGameActivity_MembersInjector implements MembersInjector<MetapsGameActivity> {
  private final Provider<MetapsGamePresenter> presenterProvider;

  public MetapsGameActivity_MembersInjector(Provider<MetapsGamePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MetapsGameActivity> create(
      Provider<MetapsGamePresenter> presenterProvider) {
    return new MetapsGameActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MetapsGameActivity instance) {
    BasePresenterActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
