/*
 * Injects a MailLoginActivity's presenter. injectMembers takes a MailLoginPresenter from the held
 * provider and passes it to the base activity's injector, which performs the actual assignment.
 */
package com.branodex.android.presentation.modules.mail_login;

import com.branodex.android.presentation.modules.BasePresenterActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MailLoginActivity_MembersInjector implements MembersInjector<MailLoginActivity> {
  private final Provider<MailLoginPresenter> presenterProvider;

  public MailLoginActivity_MembersInjector(Provider<MailLoginPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MailLoginActivity> create(
      Provider<MailLoginPresenter> presenterProvider) {
    return new MailLoginActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MailLoginActivity instance) {
    // The assignment is delegated rather than done here, so any change to how the presenter is
    // stored belongs in BasePresenterActivity_MembersInjector.
    BasePresenterActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
