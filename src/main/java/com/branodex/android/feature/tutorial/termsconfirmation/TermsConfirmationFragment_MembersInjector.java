/*
 * Fills a TermsConfirmationFragment's presenter field for Dagger. injectMembers takes one
 * presenter from the stored provider and hands it to the static injectPresenter, which sets the
 * field by direct assignment.
 */
package com.branodex.android.feature.tutorial.termsconfirmation;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TermsConfirmationFragment_MembersInjector implements MembersInjector<TermsConfirmationFragment> {
  private final Provider<TermsConfirmationPresenter> presenterProvider;

  public TermsConfirmationFragment_MembersInjector(
      Provider<TermsConfirmationPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TermsConfirmationFragment> create(
      Provider<TermsConfirmationPresenter> presenterProvider) {
    return new TermsConfirmationFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TermsConfirmationFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(TermsConfirmationFragment instance,
      TermsConfirmationPresenter presenter) {
    // Overwrites any presenter already set, so injecting the same fragment twice replaces the
    // first presenter.
    instance.presenter = presenter;
  }
}
