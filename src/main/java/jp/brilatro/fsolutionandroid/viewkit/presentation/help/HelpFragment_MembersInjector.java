/*
 * Fills the two injected fields of a HelpFragment: injectMembers pulls a HelpPresenter and an
 * IActivityManager from their providers on every call and assigns them through the static inject
 * methods, presenter first. Each static method can also be called on its own to set a single
 * field.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.help;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.presentation.main.IActivityManager;

public final class HelpFragment_MembersInjector implements MembersInjector<HelpFragment> {
  private final Provider<HelpPresenter> presenterProvider;

  private final Provider<IActivityManager> activityManagerProvider;

  public HelpFragment_MembersInjector(Provider<HelpPresenter> presenterProvider,
      Provider<IActivityManager> activityManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.activityManagerProvider = activityManagerProvider;
  }

  @Override public void injectMembers(HelpFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectActivityManager(instance, activityManagerProvider.get());
  }

  /**
   * Only wraps the providers; nothing is resolved until injectMembers runs.
   */
  public static MembersInjector<HelpFragment> create(Provider<HelpPresenter> presenterProvider,
      Provider<IActivityManager> activityManagerProvider) {
    return new HelpFragment_MembersInjector(presenterProvider, activityManagerProvider);
  }

  /**
   * Takes Object and casts it to HelpPresenter. Any other type fails with a ClassCastException.
   */
  public static void injectPresenter(HelpFragment instance, Object presenter) {
    instance.presenter = (HelpPresenter) presenter;
  }

  public static void injectActivityManager(HelpFragment instance,
      IActivityManager activityManager) {
    // Replaces any earlier value, so a second injectMembers call swaps in whatever the provider
    // returns next.
    instance.activityManager = activityManager;
  }
}
