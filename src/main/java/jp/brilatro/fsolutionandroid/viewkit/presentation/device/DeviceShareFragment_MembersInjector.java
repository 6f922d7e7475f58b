/*
 * Fills the presenter field of a DeviceShareFragment: injectMembers pulls a Presenter2 from the
 * provider on each call and passes it to injectPresenter, which assigns the field directly, so the
 * field must stay visible to this package.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.device;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceShareFragment_MembersInjector
    implements MembersInjector<DeviceShareFragment> {
  private final Provider<Presenter2> presenterProvider;

  public DeviceShareFragment_MembersInjector(final Provider<Presenter2> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DeviceShareFragment> create(
      final Provider<Presenter2> presenterProvider) {
    return new DeviceShareFragment_MembersInjector(presenterProvider);
  }

  public static void injectPresenter(final DeviceShareFragment instance,
      final Object presenter) {
    // The value comes in as Object and is cast here; anything other than a Presenter2 or null
    // throws ClassCastException.
    instance.presenter = (Presenter2) presenter;
  }

  @Override
  public void injectMembers(final DeviceShareFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }
}
