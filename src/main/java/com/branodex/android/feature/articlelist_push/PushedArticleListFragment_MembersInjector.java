/*
 * Fills a PushedArticleListFragment's injected fields from two providers. The navigator goes
 * through the base fragment's injector, and the presenter field is written directly.
 */
package com.branodex.android.feature.articlelist_push;

import com.branodex.android.feature.articlelist.ArticleListFragment_MembersInjector;
import com.branodex.android.presentation.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PushedArticleListFragment_MembersInjector implements MembersInjector<PushedArticleListFragment> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<PushedArticleListPresenter> presenterProvider;

  public PushedArticleListFragment_MembersInjector(Provider<Navigator> navigatorProvider,
      Provider<PushedArticleListPresenter> presenterProvider) {
    this.navigatorProvider = navigatorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PushedArticleListFragment> create(
      Provider<Navigator> navigatorProvider,
      Provider<PushedArticleListPresenter> presenterProvider) {
    return new PushedArticleListFragment_MembersInjector(navigatorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(PushedArticleListFragment instance) {
    ArticleListFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static, so a component can pass a ready presenter without any providers;
   * DaggerPushedArticleListComponent.injectFragment does exactly this.
   */
  public static void injectPresenter(PushedArticleListFragment instance,
      PushedArticleListPresenter presenter) {
    // Writes the field directly, so presenter must stay visible within this package on the
    // fragment.
    instance.presenter = presenter;
  }
}
