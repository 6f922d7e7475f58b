/*
 * Fills ComicRelatedActivity's activityManager and assetUseCase fields from two stored providers.
 * injectMembers takes one value from each provider and passes it to the matching static setter,
 * setting activityManager before assetUseCase.
 */
package jp.brilatro.fsolutionandroid.publicviewkit.presentation.comic;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.AssetUseCase;
import jp.brilatro.fsolutionandroid.viewkit.presentation.main.IActivityManager;

public final class ComicRelatedActivity_MembersInjector implements MembersInjector<ComicRelatedActivity> {
  private final Provider<IActivityManager> activityManagerProvider;
  private final Provider<AssetUseCase> assetUseCaseProvider;

  public ComicRelatedActivity_MembersInjector(
      Provider<IActivityManager> activityManagerProvider, 
      Provider<AssetUseCase> assetUseCaseProvider) {
    this.activityManagerProvider = activityManagerProvider;
    this.assetUseCaseProvider = assetUseCaseProvider;
  }

  public static MembersInjector<ComicRelatedActivity> create(
      Provider<IActivityManager> activityManagerProvider, 
      Provider<AssetUseCase> assetUseCaseProvider) {
    return new ComicRelatedActivity_MembersInjector(activityManagerProvider, assetUseCaseProvider);
  }

  @Override
  public void injectMembers(ComicRelatedActivity instance) {
    // Each call takes a value from its provider's get; the provider decides whether that value is
    // a new object or a shared one.
    injectActivityManager(instance, activityManagerProvider.get());
    injectAssetUseCase(instance, assetUseCaseProvider.get());
  }

  public static void injectActivityManager(
      ComicRelatedActivity instance, IActivityManager activityManager) {
    instance.activityManager = activityManager;
  }

  /**
   * The activity hands permission results to assetUseCase whenever no DecodingFragment is shown.
   */
  public static void injectAssetUseCase(
      ComicRelatedActivity instance, AssetUseCase assetUseCase) {
    instance.assetUseCase = assetUseCase;
  }
}
