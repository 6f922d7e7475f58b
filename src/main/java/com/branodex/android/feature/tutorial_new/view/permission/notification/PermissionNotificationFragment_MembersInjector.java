/*
 * Sets the presenter field of PermissionNotificationFragment in one of two ways. injectMembers
 * takes a presenter from the stored Provider, while the static injectPresenter is for callers that
 * already hold one, as DaggerPermissionNotificationComponent does.
 */
package com.branodex.android.feature.tutorial_new.view.permission.notification;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class PermissionNotificationFragment_MembersInjector implements MembersInjector<PermissionNotificationFragment> {
  private final Provider<PermissionNotificationPresenter> presenterProvider;

  public PermissionNotificationFragment_MembersInjector(
      Provider<PermissionNotificationPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PermissionNotificationFragment> create(
      Provider<PermissionNotificationPresenter> presenterProvider) {
    return new PermissionNotificationFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PermissionNotificationFragment instance) {
    // Asks the provider on every call, so whether fragments share a presenter depends on that
    // provider.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.branodex.android.feature.tutorial_new.view.permission.notification.PermissionNotificationFragment.presenter")
  public static void injectPresenter(PermissionNotificationFragment instance,
      PermissionNotificationPresenter presenter) {
    // A plain field write with no null check, so the field must be visible to this package, and a
    // second call overwrites the first presenter.
    instance.presenter = presenter;
  }
}
