package jp.brilatro.fsolutionandroid.viewkit.presentation.view.video;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter field of a BrilatroVideoPlayerView that already exists. Each injectMembers call
 * takes a new value from the provider.
 */
public final class BrilatroVideoPlayerView_MembersInjector implements MembersInjector<BrilatroVideoPlayerView> {
  private final Provider<BrilatroVideoPlayerPresenter> presenterProvider;

  public BrilatroVideoPlayerView_MembersInjector(Provider<BrilatroVideoPlayerPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(BrilatroVideoPlayerView instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<BrilatroVideoPlayerView> create(
      Provider<BrilatroVideoPlayerPresenter> presenterProvider) {
    return new BrilatroVideoPlayerView_MembersInjector(presenterProvider);
  }

  /**
   * Takes Object and casts it, so anything other than a BrilatroVideoPlayerPresenter throws
   * ClassCastException.
   */
  public static void injectPresenter(BrilatroVideoPlayerView instance, Object presenter) {
    instance.presenter = (BrilatroVideoPlayerPresenter) presenter;
  }
}
