/*
 * Injects the notification settings fragment's presenter. injectMembers takes a presenter from the
 * held provider and writes it into the fragment's package-visible field through the static
 * injectPresenter.
 */
package com.branodex.android.presentation.modules.notification_setting;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationSettingsFragment_MembersInjector implements MembersInjector<NotificationSettingsFragment> {
  private final Provider<NotificationSettingPresenter> presenterProvider;

  public NotificationSettingsFragment_MembersInjector(
      Provider<NotificationSettingPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NotificationSettingsFragment> create(
      Provider<NotificationSettingPresenter> presenterProvider) {
    return new NotificationSettingsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NotificationSettingsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static, so a presenter already in hand can be assigned without a provider; it overwrites any
   * presenter the fragment held before.
   */
  public static void injectPresenter(NotificationSettingsFragment instance,
      NotificationSettingPresenter presenter) {
    instance.presenter = presenter;
  }
}
