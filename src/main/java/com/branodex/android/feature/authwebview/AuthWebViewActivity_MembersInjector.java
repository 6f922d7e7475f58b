/*
 * Injects the presenter of an AuthWebViewActivity without setting any field itself. injectMembers
 * gets one AuthWebViewPresenter from the Provider and passes it with the activity to
 * BasePresenterActivity_MembersInjector.injectPresenter.
 */
package com.branodex.android.feature.authwebview;

import com.branodex.android.presentation.modules.BasePresenterActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthWebViewActivity_MembersInjector implements MembersInjector<AuthWebViewActivity> {
  private final Provider<AuthWebViewPresenter> presenterProvider;

  public AuthWebViewActivity_MembersInjector(Provider<AuthWebViewPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AuthWebViewActivity> create(
      Provider<AuthWebViewPresenter> presenterProvider) {
    return new AuthWebViewActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AuthWebViewActivity instance) {
    // That method, not this class, decides how and where the presenter is stored. The provider is
    // asked once per injection.
    BasePresenterActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
