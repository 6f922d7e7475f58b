/*
 * Sets the assetUseCase field of a HelpActivity from its provider: injectMembers fetches an
 * AssetUseCase on each call and passes it to injectAssetUseCase, which assigns the package-visible
 * field directly.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.help;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.AssetUseCase;

public final class HelpActivity_MembersInjector implements MembersInjector<HelpActivity> {
  private final Provider<AssetUseCase> assetUseCaseProvider;

  public HelpActivity_MembersInjector(Provider<AssetUseCase> assetUseCaseProvider) {
    this.assetUseCaseProvider = assetUseCaseProvider;
  }

  @Override public void injectMembers(HelpActivity instance) {
    injectAssetUseCase(instance, assetUseCaseProvider.get());
  }

  public static MembersInjector<HelpActivity> create(
      Provider<AssetUseCase> assetUseCaseProvider) {
    return new HelpActivity_MembersInjector(assetUseCaseProvider);
  }

  /**
   * Overwrites any earlier value, including with null.
   */
  public static void injectAssetUseCase(HelpActivity instance, AssetUseCase assetUseCase) {
    instance.assetUseCase = assetUseCase;
  }
}
