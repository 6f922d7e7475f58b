/*
 * Fills a ComicSampleEndFragment's presenter and activityManager fields from two stored providers.
 * injectMembers sets the presenter first and the activity manager second, each through a static
 * setter that writes the package-private field directly.
 */
package jp.brilatro.fsolutionandroid.publicviewkit.presentation.comic;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.presentation.main.IActivityManager;

public final class ComicSampleEndFragment_MembersInjector implements MembersInjector<ComicSampleEndFragment> {
  private final Provider<ComicSampleEndPresenter> presenterProvider;
  private final Provider<IActivityManager> activityManagerProvider;

  public ComicSampleEndFragment_MembersInjector(
      Provider<ComicSampleEndPresenter> presenterProvider,
      Provider<IActivityManager> activityManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.activityManagerProvider = activityManagerProvider;
  }

  public static MembersInjector<ComicSampleEndFragment> create(
      Provider<ComicSampleEndPresenter> presenterProvider,
      Provider<IActivityManager> activityManagerProvider) {
    return new ComicSampleEndFragment_MembersInjector(presenterProvider, activityManagerProvider);
  }

  @Override
  public void injectMembers(ComicSampleEndFragment instance) {
    // Each provider's get is called once per injection, so injecting again replaces both fields.
    injectPresenter(instance, presenterProvider.get());
    injectActivityManager(instance, activityManagerProvider.get());
  }

  /**
   * Can be called without an injector instance, and it assigns whatever value it receives,
   * including null.
   */
  public static void injectPresenter(
      ComicSampleEndFragment instance, ComicSampleEndPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectActivityManager(
      ComicSampleEndFragment instance, IActivityManager activityManager) {
    instance.activityManager = activityManager;
  }
}
