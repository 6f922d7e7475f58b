/*
 * Dagger members injector that sets the fragment's package-private activityManager field from a
 * provider, for the injection the fragment starts in onAttach.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.common;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.presentation.main.IActivityManager;

@SuppressWarnings("WeakerAccess")
public final class SimpleLITEWebViewFragment_MembersInjector implements MembersInjector<SimpleLITEWebViewFragment> {
  private final Provider<IActivityManager> activityManagerProvider;

  public SimpleLITEWebViewFragment_MembersInjector(Provider<IActivityManager> activityManagerProvider) {
    this.activityManagerProvider = activityManagerProvider;
  }

  public static MembersInjector<SimpleLITEWebViewFragment> create(Provider<IActivityManager> activityManagerProvider) {
    return new SimpleLITEWebViewFragment_MembersInjector(activityManagerProvider);
  }

  @Override
  public void injectMembers(SimpleLITEWebViewFragment instance) {
    // The provider is asked once per injection, so the fragment gets whatever instance the
    // binding's scope yields.
    injectActivityManager(instance, activityManagerProvider.get());
  }

  /**
   * Writes the field directly from this class in the same package, so the field cannot be private.
   */
  public static void injectActivityManager(SimpleLITEWebViewFragment instance, IActivityManager activityManager) {
    instance.activityManager = activityManager;
  }
}
