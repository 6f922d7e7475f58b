/*
 * Dagger members injector that sets the single morningUseCase field of a
 * ChannelMenuWebViewActivity. injectMembers fetches a value from the stored provider on each call
 * and assigns it through the static injectMorningUseCase, which writes the public field directly
 * and can also be called on its own.
 */
package com.branodex.android.ui;

import com.branodex.android.domain.usecase.MorningUseCase;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChannelMenuWebViewActivity_MembersInjector implements MembersInjector<ChannelMenuWebViewActivity> {
  // The provider is stored instead of a value, so each injection asks it again.
  private final Provider<MorningUseCase> morningUseCaseProvider;

  public ChannelMenuWebViewActivity_MembersInjector(
      Provider<MorningUseCase> morningUseCaseProvider) {
    this.morningUseCaseProvider = morningUseCaseProvider;
  }

  public static MembersInjector<ChannelMenuWebViewActivity> create(
      Provider<MorningUseCase> morningUseCaseProvider) {
    return new ChannelMenuWebViewActivity_MembersInjector(morningUseCaseProvider);
  }

  @Override
  public void injectMembers(ChannelMenuWebViewActivity instance) {
    injectMorningUseCase(instance, morningUseCaseProvider.get());
  }

  @InjectedFieldSignature("com.branodex.android.ui.ChannelMenuWebViewActivity.morningUseCase")
  public static void injectMorningUseCase(ChannelMenuWebViewActivity instance,
      MorningUseCase morningUseCase) {
    // This direct assignment only compiles because the field is public and non-final.
    instance.morningUseCase = morningUseCase;
  }
}
