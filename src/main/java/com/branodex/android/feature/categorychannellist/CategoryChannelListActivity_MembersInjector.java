/*
 * Writes a presenter into a category channel list activity's presenter field. injectMembers draws
 * one presenter from the provider per call and passes it to the static injectPresenter. The
 * component in this package also calls injectPresenter directly, with a presenter it builds
 * itself.
 */
package com.branodex.android.feature.categorychannellist;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class CategoryChannelListActivity_MembersInjector implements MembersInjector<CategoryChannelListActivity> {
  private final Provider<CategoryChannelListPresenter> presenterProvider;

  public CategoryChannelListActivity_MembersInjector(
      Provider<CategoryChannelListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CategoryChannelListActivity> create(
      Provider<CategoryChannelListPresenter> presenterProvider) {
    return new CategoryChannelListActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CategoryChannelListActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.branodex.android.feature.categorychannellist.CategoryChannelListActivity.presenter")
  public static void injectPresenter(CategoryChannelListActivity instance,
      CategoryChannelListPresenter presenter) {
    // Assigning the field from this class requires it to be at least package-visible, since the
    // activity lives in the same package.
    instance.presenter = presenter;
  }
}
