/*
 * A Dagger members injector for ComicTOCFragment: injectMembers takes one ComicTOCPresenter from
 * the provider on each call and writes it into the fragment's package-private presenter field.
 */
package jp.brilatro.fsolutionandroid.publicviewkit.presentation.comic;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ComicTOCFragment_MembersInjector implements MembersInjector<ComicTOCFragment> {
  private final Provider<ComicTOCPresenter> presenterProvider;

  public ComicTOCFragment_MembersInjector(Provider<ComicTOCPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ComicTOCFragment> create(
      Provider<ComicTOCPresenter> presenterProvider) {
    return new ComicTOCFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ComicTOCFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * The presenter arrives as Object and is cast, so a value of any other type throws
   * ClassCastException.
   */
  public static void injectPresenter(ComicTOCFragment instance, Object presenter) {
    instance.presenter = (ComicTOCPresenter) presenter;
  }
}
