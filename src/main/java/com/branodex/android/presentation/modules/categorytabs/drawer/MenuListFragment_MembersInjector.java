/*
 * Gives a MenuListFragment its presenter through Dagger's MembersInjector contract. The injector
 * keeps a presenter provider, and each injectMembers call asks that provider for a presenter and
 * writes it straight into the fragment's presenter field.
 */
package com.branodex.android.presentation.modules.categorytabs.drawer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MenuListFragment_MembersInjector implements MembersInjector<MenuListFragment> {
  private final Provider<MenuListPresenter> presenterProvider;

  public MenuListFragment_MembersInjector(Provider<MenuListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MenuListFragment> create(
      Provider<MenuListPresenter> presenterProvider) {
    return new MenuListFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MenuListFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the field directly, so it must stay visible to this package. Callers that already hold
   * a presenter can assign it here without a provider.
   */
  public static void injectPresenter(MenuListFragment instance, MenuListPresenter presenter) {
    instance.presenter = presenter;
  }
}
