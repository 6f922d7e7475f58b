/*
 * Sets the presenter field of a ComicPlayerFragment from a Dagger provider: injectMembers asks the
 * provider for a value on each call and passes it to injectPresenter, which casts it and writes
 * the field directly.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.comic;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ComicPlayerFragment_MembersInjector implements MembersInjector<ComicPlayerFragment> {
  private final Provider<ComicPlayerPresenter> presenterProvider;

  public ComicPlayerFragment_MembersInjector(Provider<ComicPlayerPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ComicPlayerFragment> create(
      Provider<ComicPlayerPresenter> presenterProvider) {
    return new ComicPlayerFragment_MembersInjector(presenterProvider);
  }

  /**
   * Takes Object and casts it, so a value of any other type fails here with a ClassCastException.
   */
  public static void injectPresenter(ComicPlayerFragment instance, Object presenter) {
    instance.presenter = (ComicPlayerPresenter) presenter;
  }

  @Override
  public void injectMembers(ComicPlayerFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }
}
