/*
 * Dagger members injector for ArticleTabsFragment, which sets only its presenter field.
 * injectMembers fetches a presenter from the provider each time it runs and passes it to the
 * static injectPresenter, which assigns the field directly. The field therefore must be reachable
 * from this package.
 */
package com.branodex.android.articletabs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArticleTabsFragment_MembersInjector
    implements MembersInjector<ArticleTabsFragment> {
  private final Provider<ArticleTabsPresenter> presenterProvider;

  public ArticleTabsFragment_MembersInjector(Provider<ArticleTabsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ArticleTabsFragment> create(
      Provider<ArticleTabsPresenter> presenterProvider) {
    return new ArticleTabsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ArticleTabsFragment instance) {
    // The provider is queried on every injection, so whether the fragment receives a shared or a
    // new presenter depends on the provider's scope.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      ArticleTabsFragment instance, ArticleTabsPresenter presenter) {
    instance.presenter = presenter;
  }
}
