/*
 * Sets ComicDetailActivity's activityManager field from a Provider: injectMembers calls get once
 * per injection and hands the value to the static setter, which can also be called directly with a
 * ready value.
 */
package jp.brilatro.fsolutionandroid.publicviewkit.presentation.comic;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.presentation.main.IActivityManager;

public final class ComicDetailActivity_MembersInjector implements MembersInjector<ComicDetailActivity> {
  public ComicDetailActivity_MembersInjector(Provider<IActivityManager> activityManagerProvider) {
    this.activityManagerProvider = activityManagerProvider;
  }

  private final Provider<IActivityManager> activityManagerProvider;

  public static MembersInjector<ComicDetailActivity> create(
      Provider<IActivityManager> activityManagerProvider) {
    return new ComicDetailActivity_MembersInjector(activityManagerProvider);
  }

  @Override
  public void injectMembers(ComicDetailActivity instance) {
    injectActivityManager(instance, activityManagerProvider.get());
  }

  public static void injectActivityManager(
      ComicDetailActivity instance, IActivityManager activityManager) {
    // This is a direct field write, so this class must stay in the activity's package while the
    // field is package-private.
    instance.activityManager = activityManager;
  }
}
