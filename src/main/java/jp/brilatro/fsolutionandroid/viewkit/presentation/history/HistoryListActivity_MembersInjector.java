/*
 * Fills the two injected fields of a HistoryListActivity from a pair of providers. The constructor
 * or create captures the providers. Each injectMembers call then asks each provider for a value,
 * activity manager first and asset use case second, and passes it to a static setter that writes
 * the package-visible field directly. The setters can also be called on their own with a ready
 * value.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.history;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.AssetUseCase;
import jp.brilatro.fsolutionandroid.viewkit.presentation.main.IActivityManager;

public final class HistoryListActivity_MembersInjector implements MembersInjector<HistoryListActivity> {
  private final Provider<IActivityManager> activityManagerProvider;

  private final Provider<AssetUseCase> assetUseCaseProvider;

  public HistoryListActivity_MembersInjector(
      Provider<IActivityManager> activityManagerProvider,
      Provider<AssetUseCase> assetUseCaseProvider) {
    this.activityManagerProvider = activityManagerProvider;
    this.assetUseCaseProvider = assetUseCaseProvider;
  }

  public static MembersInjector<HistoryListActivity> create(
      Provider<IActivityManager> activityManagerProvider,
      Provider<AssetUseCase> assetUseCaseProvider) {
    return new HistoryListActivity_MembersInjector(activityManagerProvider, assetUseCaseProvider);
  }

  @Override
  public void injectMembers(HistoryListActivity instance) {
    // Each injection calls get again, so whether instances are shared depends on the provider.
    injectActivityManager(instance, activityManagerProvider.get());
    injectAssetUseCase(instance, assetUseCaseProvider.get());
  }

  public static void injectActivityManager(HistoryListActivity instance,
      IActivityManager activityManager) {
    instance.activityManager = activityManager;
  }

  public static void injectAssetUseCase(HistoryListActivity instance, AssetUseCase assetUseCase) {
    instance.assetUseCase = assetUseCase;
  }
}
