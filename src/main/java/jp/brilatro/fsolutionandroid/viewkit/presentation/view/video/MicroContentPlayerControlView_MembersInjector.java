/*
 * Dagger members injector that sets the presenter field of a MicroContentPlayerControlView to a
 * ControlViewPresenter taken from the provider on each injectMembers call.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.view.video;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MicroContentPlayerControlView_MembersInjector implements MembersInjector<MicroContentPlayerControlView> {
  private final Provider<ControlViewPresenter> presenterProvider;

  public MicroContentPlayerControlView_MembersInjector(
      Provider<ControlViewPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MicroContentPlayerControlView> create(
      Provider<ControlViewPresenter> presenterProvider) {
    return new MicroContentPlayerControlView_MembersInjector(presenterProvider);  }

  @Override
  public void injectMembers(MicroContentPlayerControlView instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * The presenter arrives as Object and is cast, so passing any other type fails with
   * ClassCastException at the cast.
   */
  public static void injectPresenter(MicroContentPlayerControlView instance, Object presenter) {
    instance.presenter = (ControlViewPresenter) presenter;
  }
}
