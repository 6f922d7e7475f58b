/*
 * Fills DeviceManageFragment's package-private presenter field from a Provider. create and the
 * constructor store the provider; each injectMembers call takes one presenter from it and hands it
 * to injectPresenter, which assigns the field.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.view.component;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceManageFragment_MembersInjector implements MembersInjector<DeviceManageFragment> {
  private final Provider<DeviceManagePresenter> presenterProvider;

  public DeviceManageFragment_MembersInjector(Provider<DeviceManagePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DeviceManageFragment> create(
      Provider<DeviceManagePresenter> presenterProvider) {
    return new DeviceManageFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DeviceManageFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(DeviceManageFragment instance, Object presenter) {
    // The presenter arrives typed as Object and is cast, so anything other than a
    // DeviceManagePresenter throws a ClassCastException here.
    instance.presenter = (DeviceManagePresenter) presenter;
  }
}
