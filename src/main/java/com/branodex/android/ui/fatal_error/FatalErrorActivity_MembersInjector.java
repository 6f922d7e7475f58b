/*
 * Puts a FatalErrorPresenter into a FatalErrorActivity's presenter field for Dagger. injectMembers
 * takes a presenter from the stored provider and passes it to the static injectPresenter. A
 * component can also call injectPresenter directly with a presenter it built itself, which
 * bypasses the provider.
 */
package com.branodex.android.ui.fatal_error;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class FatalErrorActivity_MembersInjector implements MembersInjector<FatalErrorActivity> {
  /**
   * Queried once per injectMembers call; whether each call yields a shared or a fresh presenter
   * depends on the provider.
   */
  private final Provider<FatalErrorPresenter> presenterProvider;

  public FatalErrorActivity_MembersInjector(Provider<FatalErrorPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FatalErrorActivity> create(
      Provider<FatalErrorPresenter> presenterProvider) {
    return new FatalErrorActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FatalErrorActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.branodex.android.ui.fatal_error.FatalErrorActivity.presenter")
  public static void injectPresenter(FatalErrorActivity instance, FatalErrorPresenter presenter) {
    instance.presenter = presenter;
  }
}
