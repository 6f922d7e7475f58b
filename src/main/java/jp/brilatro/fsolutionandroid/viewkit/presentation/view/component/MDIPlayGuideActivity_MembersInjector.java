/*
 * Sets the activity's package-visible assetUseCase field from the asset use case provider, with
 * one get() for each injectMembers call. onCreate in MDIPlayGuideActivity injects only while that
 * field is still null.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.view.component;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.AssetUseCase;

public final class MDIPlayGuideActivity_MembersInjector implements MembersInjector<MDIPlayGuideActivity> {
  private final Provider<AssetUseCase> assetUseCaseProvider;

  public MDIPlayGuideActivity_MembersInjector(Provider<AssetUseCase> assetUseCaseProvider) {
    this.assetUseCaseProvider = assetUseCaseProvider;
  }

  public static MembersInjector<MDIPlayGuideActivity> create(
      Provider<AssetUseCase> assetUseCaseProvider) {
    return new MDIPlayGuideActivity_MembersInjector(assetUseCaseProvider);
  }

  @Override
  public void injectMembers(MDIPlayGuideActivity instance) {
    injectAssetUseCase(instance, assetUseCaseProvider.get());
  }

  /**
   * Sets the field directly, so any value passed in, including null, replaces what the activity
   * held.
   */
  public static void injectAssetUseCase(MDIPlayGuideActivity instance, AssetUseCase assetUseCase) {
    instance.assetUseCase = assetUseCase;
  }
}
