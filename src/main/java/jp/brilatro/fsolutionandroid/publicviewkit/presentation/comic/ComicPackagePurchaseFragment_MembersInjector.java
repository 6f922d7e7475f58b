/*
 * Fills the two @Inject fields of ComicPackagePurchaseFragment, the presenter and the activity
 * manager, from Dagger providers. It writes the package-private fields directly, which works
 * because it sits in the same package. injectMembers takes one value from each provider per call,
 * presenter first.
 */
package jp.brilatro.fsolutionandroid.publicviewkit.presentation.comic;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.presentation.main.IActivityManager;

public final class ComicPackagePurchaseFragment_MembersInjector implements MembersInjector<ComicPackagePurchaseFragment> {
  private final Provider<ComicPackagePurchasePresenter> presenterProvider;

  private final Provider<IActivityManager> activityManagerProvider;

  public ComicPackagePurchaseFragment_MembersInjector(
      Provider<ComicPackagePurchasePresenter> presenterProvider,
      Provider<IActivityManager> activityManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.activityManagerProvider = activityManagerProvider;
  }

  public static MembersInjector<ComicPackagePurchaseFragment> create(
      Provider<ComicPackagePurchasePresenter> presenterProvider,
      Provider<IActivityManager> activityManagerProvider) {
    return new ComicPackagePurchaseFragment_MembersInjector(presenterProvider, activityManagerProvider);
  }

  @Override
  public void injectMembers(ComicPackagePurchaseFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectActivityManager(instance, activityManagerProvider.get());
  }

  /**
   * Takes an Object and casts it, so passing anything other than a ComicPackagePurchasePresenter
   * fails with a ClassCastException.
   */
  public static void injectPresenter(ComicPackagePurchaseFragment instance, Object presenter) {
    instance.presenter = (ComicPackagePurchasePresenter) presenter;
  }

  /**
   * Also usable on its own to set just the activity manager on a given fragment.
   */
  public static void injectActivityManager(ComicPackagePurchaseFragment instance, IActivityManager activityManager) {
    instance.activityManager = activityManager;
  }
}
