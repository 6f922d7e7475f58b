/*
 * Fills the two injected fields of BottomFragment using Dagger's MembersInjector. injectMembers
 * asks each provider for a value on every call and assigns the activity manager before the
 * presenter. The static inject methods can also be called directly. They write the fragment's
 * package-visible fields, which is why this class must share the fragment's package.
 */
package jp.brilatro.fsolutionandroid.publicviewkit.presentation.video;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.presentation.main.IActivityManager;

public final class BottomFragment_MembersInjector implements MembersInjector<BottomFragment> {
  private final Provider<IActivityManager> activityManagerProvider;

  private final Provider<BottomPresenter> presenterProvider;

  public BottomFragment_MembersInjector(
      Provider<IActivityManager> activityManagerProvider,
      Provider<BottomPresenter> presenterProvider) {
    this.activityManagerProvider = activityManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BottomFragment> create(
      Provider<IActivityManager> activityManagerProvider,
      Provider<BottomPresenter> presenterProvider) {
    return new BottomFragment_MembersInjector(activityManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(BottomFragment instance) {
    injectActivityManager(instance, activityManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectActivityManager(BottomFragment instance,
      IActivityManager activityManager) {
    instance.activityManager = activityManager;
  }

  /**
   * The presenter parameter is declared as Object and cast, so passing anything but a
   * BottomPresenter throws ClassCastException.
   */
  public static void injectPresenter(BottomFragment instance, Object presenter) {
    instance.presenter = (BottomPresenter) presenter;
  }
}
