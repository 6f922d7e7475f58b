/*
 * Fills ComicFragment's presenter and activityManager fields from two Providers, presenter first,
 * calling get on each Provider once per injectMembers call. The static setters can also be called
 * on their own with ready values.
 */
package jp.brilatro.fsolutionandroid.publicviewkit.presentation.comic;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.presentation.main.IActivityManager;

public final class ComicFragment_MembersInjector implements MembersInjector<ComicFragment> {
  public ComicFragment_MembersInjector(
      Provider<ComicPresenter> presenterProvider,
      Provider<IActivityManager> activityManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.activityManagerProvider = activityManagerProvider;
  }

  private final Provider<ComicPresenter> presenterProvider;

  private final Provider<IActivityManager> activityManagerProvider;

  public static MembersInjector<ComicFragment> create(
      Provider<ComicPresenter> presenterProvider,
      Provider<IActivityManager> activityManagerProvider) {
    return new ComicFragment_MembersInjector(presenterProvider, activityManagerProvider);
  }

  @Override
  public void injectMembers(ComicFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectActivityManager(instance, activityManagerProvider.get());
  }

  /**
   * The parameter is typed Object and cast on assignment, so passing anything that is not a
   * ComicPresenter throws ClassCastException; null passes the cast and clears the field.
   */
  public static void injectPresenter(ComicFragment instance, Object presenter) {
    instance.presenter = (ComicPresenter) presenter;
  }

  public static void injectActivityManager(
      ComicFragment instance, IActivityManager activityManager) {
    instance.activityManager = activityManager;
  }
}
