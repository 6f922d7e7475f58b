/*
 * Sets the presenter field of an ImageDataFetchFragment from a stored provider, taking one
 * instance per injectMembers call.
 */
package jp.brilatro.fsolutionandroid.publicviewkit.presentation.main;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImageDataFetchFragment_MembersInjector implements MembersInjector<ImageDataFetchFragment> {
  private final Provider<ImageDataFetchPresenter> presenterProvider;

  public ImageDataFetchFragment_MembersInjector(
      Provider<ImageDataFetchPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ImageDataFetchFragment> create(
      Provider<ImageDataFetchPresenter> presenterProvider) {
    return new ImageDataFetchFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ImageDataFetchFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Typed as Object and cast, so a value of any other type fails with a ClassCastException.
   */
  public static void injectPresenter(ImageDataFetchFragment instance, Object presenter) {
    instance.presenter = (ImageDataFetchPresenter) presenter;
  }
}
