/*
 * Dagger members injector that sets the presenter field of a MicroContentPlayerView to a
 * MicroContentPresenter obtained from the provider each time injectMembers runs.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.view.video;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MicroContentPlayerView_MembersInjector implements MembersInjector<MicroContentPlayerView> {
  private final Provider<MicroContentPresenter> presenterProvider;

  public MicroContentPlayerView_MembersInjector(
      Provider<MicroContentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MicroContentPlayerView> create(
      Provider<MicroContentPresenter> presenterProvider) {
    return new MicroContentPlayerView_MembersInjector(presenterProvider);  }

  @Override
  public void injectMembers(MicroContentPlayerView instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Accepts Object and casts it, so a presenter of another type fails with ClassCastException.
   */
  public static void injectPresenter(MicroContentPlayerView instance, Object presenter) {
    instance.presenter = (MicroContentPresenter) presenter;
  }
}
