/*
 * Dagger members injector for HeaderMenuView: injectMembers asks the provider for a presenter and
 * stores it in the view's presenter field, which HeaderMenuView checks in onAttachedToWindow.
 */
package jp.brilatro.fsolutionandroid.publicviewkit.presentation.view;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HeaderMenuView_MembersInjector
    implements MembersInjector<HeaderMenuView> {
  private final Provider<HeaderMenuPresenter> presenterProvider;

  public HeaderMenuView_MembersInjector(Provider<HeaderMenuPresenter> presenterProvider) {  
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(HeaderMenuView instance) {  
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Takes Object and casts it, so anything other than a HeaderMenuPresenter throws
   * ClassCastException.
   */
  public static void injectPresenter(HeaderMenuView instance, Object presenter) {    instance.presenter = (HeaderMenuPresenter) presenter;
  }

  public static MembersInjector<HeaderMenuView> create(Provider<HeaderMenuPresenter> presenterProvider) {    return new HeaderMenuView_MembersInjector(presenterProvider);
  }
}
