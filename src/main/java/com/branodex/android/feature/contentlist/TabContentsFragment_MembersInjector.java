/*
 * Fills the presenter field of a TabContentsFragment. injectMembers takes a TabContentsPresenter
 * from its provider and hands it to injectPresenter, which assigns it directly.
 */
package com.branodex.android.feature.contentlist;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TabContentsFragment_MembersInjector implements MembersInjector<TabContentsFragment> {
  private final Provider<TabContentsPresenter> presenterProvider;

  public TabContentsFragment_MembersInjector(Provider<TabContentsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TabContentsFragment> create(
      Provider<TabContentsPresenter> presenterProvider) {
    return new TabContentsFragment_MembersInjector(presenterProvider);
  }

  // Gets a value from the provider on each call, so injecting the same fragment twice replaces its
  // presenter with whatever the provider returns then.
  @Override
  public void injectMembers(TabContentsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  // Writes the field directly, which compiles only because the field is reachable from this
  // package.
  @InjectedFieldSignature("com.branodex.android.feature.contentlist.TabContentsFragment.presenter")
  public static void injectPresenter(TabContentsFragment instance, TabContentsPresenter presenter) {
    instance.presenter = presenter;
  }
}
