/*
 * Injects a LiveTopFragment's presenter. injectMembers pulls one value from the stored provider,
 * and the static injectPresenter writes it straight into the fragment's presenter field.
 */
package com.branodex.android.feature.livetop;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LiveTopFragment_MembersInjector implements MembersInjector<LiveTopFragment> {
  private final Provider<LiveTopPresenter> presenterProvider;

  public LiveTopFragment_MembersInjector(Provider<LiveTopPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LiveTopFragment> create(
      Provider<LiveTopPresenter> presenterProvider) {
    return new LiveTopFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LiveTopFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Being static, it lets DaggerLiveTopComponent assign a presenter it built itself. Because the
   * field is written from another class, it cannot be private.
   */
  public static void injectPresenter(LiveTopFragment instance, LiveTopPresenter presenter) {
    instance.presenter = presenter;
  }
}
