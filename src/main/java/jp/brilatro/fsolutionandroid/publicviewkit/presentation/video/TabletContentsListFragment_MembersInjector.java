/*
 * Fills the two injected fields of a TabletContentsListFragment, its activity manager and its
 * presenter, through dagger's MembersInjector contract. injectMembers pulls one value from each
 * provider per call and hands it to the static setters, which callers can also use directly with
 * values they already hold.
 */
package jp.brilatro.fsolutionandroid.publicviewkit.presentation.video;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.presentation.main.IActivityManager;

public final class TabletContentsListFragment_MembersInjector implements MembersInjector<TabletContentsListFragment> {
  private final Provider<IActivityManager> activityManagerProvider;

  private final Provider<ContentsListPresenter> presenterProvider;

  public TabletContentsListFragment_MembersInjector(
      Provider<IActivityManager> activityManagerProvider,
      Provider<ContentsListPresenter> presenterProvider) {
    this.activityManagerProvider = activityManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TabletContentsListFragment> create(
      Provider<IActivityManager> activityManagerProvider,
      Provider<ContentsListPresenter> presenterProvider) {
    return new TabletContentsListFragment_MembersInjector(
        activityManagerProvider, presenterProvider);
  }

  /**
   * Each provider is asked once per call, so injecting the same fragment twice overwrites both
   * fields with whatever the providers return then.
   */
  @Override
  public void injectMembers(TabletContentsListFragment instance) {
    injectActivityManager(instance, activityManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectActivityManager(
      TabletContentsListFragment instance, IActivityManager activityManager) {
    instance.activityManager = activityManager;
  }

  /**
   * Takes the presenter as Object and casts it, so passing a value that is not a
   * ContentsListPresenter throws ClassCastException before the field changes.
   */
  public static void injectPresenter(
      TabletContentsListFragment instance, Object presenter) {
    instance.presenter = (ContentsListPresenter) presenter;
  }
}
