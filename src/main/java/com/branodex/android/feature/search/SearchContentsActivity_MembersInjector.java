/*
 * Sets a SearchContentsActivity's presenter by calling the supplied Provider once per
 * injectMembers call and passing the result to the base presenter activity's injector, so the
 * presenter field lives in the shared base class. Sharing or re-creation of presenters is decided
 * by the provider, not here.
 */
package com.branodex.android.feature.search;

import com.branodex.android.presentation.modules.BasePresenterActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchContentsActivity_MembersInjector
    implements MembersInjector<SearchContentsActivity> {
  private final Provider<SearchContentsPresenter> presenterProvider;

  public SearchContentsActivity_MembersInjector(
      Provider<SearchContentsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SearchContentsActivity> create(
      Provider<SearchContentsPresenter> presenterProvider) {
    return new SearchContentsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SearchContentsActivity instance) {
    BasePresenterActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
