/*
 * Fills the two injectable fields of a CompletionFragment that already exists, because the
 * fragment is not built through a constructor that takes these values. injectMembers draws one
 * value from each stored Provider and writes it through the static inject methods. Those methods
 * assign the fragment's non-private fields directly and can also be called on their own to set a
 * single field.
 */
package com.branodex.android.feature.fortune_registration.completion;

import com.branodex.android.domain.repository.KinesisRepository;
import com.branodex.android.feature.fortune_registration.FortuneRegistrationActonFlow;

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
public final class CompletionFragment_MembersInjector implements MembersInjector<CompletionFragment> {
  private final Provider<FortuneRegistrationActonFlow> flowProvider;

  private final Provider<KinesisRepository> kinesisRepositoryProvider;

  public CompletionFragment_MembersInjector(Provider<FortuneRegistrationActonFlow> flowProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider) {
    this.flowProvider = flowProvider;
    this.kinesisRepositoryProvider = kinesisRepositoryProvider;
  }

  public static MembersInjector<CompletionFragment> create(
      Provider<FortuneRegistrationActonFlow> flowProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider) {
    return new CompletionFragment_MembersInjector(flowProvider, kinesisRepositoryProvider);
  }

  // The flow is set before the repository. Each Provider is read once per call, so injecting the
  // same fragment again replaces both fields, possibly with different instances if the bindings
  // are unscoped.
  @Override
  public void injectMembers(CompletionFragment instance) {
    injectFortuneRegistrationActonFlow(instance, flowProvider.get());
    injectKinesisRepository(instance, kinesisRepositoryProvider.get());
  }

  // The annotation string names the exact field this method writes. Because the assignment below
  // targets that field by name, renaming it in CompletionFragment means updating this method and
  // the string together.
  @InjectedFieldSignature("com.branodex.android.feature.fortune_registration.completion.CompletionFragment.fortuneRegistrationActonFlow")
  public static void injectFortuneRegistrationActonFlow(CompletionFragment instance,
      FortuneRegistrationActonFlow fortuneRegistrationActonFlow) {
    instance.fortuneRegistrationActonFlow = fortuneRegistrationActonFlow;
  }

  // Sets the field with no null check, so whatever the Provider returns, including null, is stored
  // as given.
  @InjectedFieldSignature("com.branodex.android.feature.fortune_registration.completion.CompletionFragment.kinesisRepository")
  public static void injectKinesisRepository(CompletionFragment instance,
      KinesisRepository kinesisRepository) {
    instance.kinesisRepository = kinesisRepository;
  }
}
