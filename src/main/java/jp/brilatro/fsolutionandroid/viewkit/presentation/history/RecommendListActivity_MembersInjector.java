/*
 * Fills a RecommendListActivity's two injected fields from a pair of providers. The providers are
 * captured by the constructor or create. injectMembers takes one value from each, asset use case
 * first and activity manager second, and hands it to a static setter. Each setter writes the
 * package-visible field directly.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.history;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.AssetUseCase;
import jp.brilatro.fsolutionandroid.viewkit.presentation.main.IActivityManager;

public final class RecommendListActivity_MembersInjector implements MembersInjector<RecommendListActivity> {
  private final Provider<AssetUseCase> assetUseCaseProvider;

  private final Provider<IActivityManager> activityManagerProvider;

  public RecommendListActivity_MembersInjector(
      Provider<AssetUseCase> assetUseCaseProvider,
      Provider<IActivityManager> activityManagerProvider) {
    this.assetUseCaseProvider = assetUseCaseProvider;
    this.activityManagerProvider = activityManagerProvider;
  }

  public static MembersInjector<RecommendListActivity> create(
      Provider<AssetUseCase> assetUseCaseProvider,
      Provider<IActivityManager> activityManagerProvider) {
    return new RecommendListActivity_MembersInjector(assetUseCaseProvider, activityManagerProvider);
  }

  @Override
  public void injectMembers(RecommendListActivity instance) {
    // Each static setter stores the value as given, with no null check, and needs no injector
    // instance.
    injectAssetUseCase(instance, assetUseCaseProvider.get());
    injectActivityManager(instance, activityManagerProvider.get());
  }

  public static void injectAssetUseCase(RecommendListActivity instance, AssetUseCase assetUseCase) {
    instance.assetUseCase = assetUseCase;
  }

  public static void injectActivityManager(RecommendListActivity instance,
      IActivityManager activityManager) {
    instance.activityManager = activityManager;
  }
}
