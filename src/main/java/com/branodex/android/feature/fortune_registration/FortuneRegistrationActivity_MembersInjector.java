/*
 * Sets the three injectable fields of FortuneRegistrationActivity, either as a MembersInjector
 * holding providers or through static setters that the component calls directly with ready values.
 * injectMembers reads each provider once per call, so whether an instance is reused depends on how
 * that provider caches.
 */
package com.branodex.android.feature.fortune_registration;

import com.branodex.android.domain.repository.KinesisRepository;
import com.branodex.android.domain.usecase.FortuneUseCase;
import com.branodex.android.presentation.navigation.ActivityScopedNavigator;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "SpellCheckingInspection",
    "cast",
    "deprecation"
})
public final class FortuneRegistrationActivity_MembersInjector implements MembersInjector<FortuneRegistrationActivity> {
  private final Provider<ActivityScopedNavigator> activityScopedNavigatorProvider;

  private final Provider<KinesisRepository> kinesisRepositoryProvider;

  private final Provider<FortuneUseCase> fortuneUseCaseProvider;

  public FortuneRegistrationActivity_MembersInjector(
      Provider<ActivityScopedNavigator> activityScopedNavigatorProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider,
      Provider<FortuneUseCase> fortuneUseCaseProvider) {
    this.activityScopedNavigatorProvider = activityScopedNavigatorProvider;
    this.kinesisRepositoryProvider = kinesisRepositoryProvider;
    this.fortuneUseCaseProvider = fortuneUseCaseProvider;
  }

  // Equivalent to the constructor; it stores the providers without calling them, so nothing is
  // resolved until injectMembers runs.
  public static MembersInjector<FortuneRegistrationActivity> create(
      Provider<ActivityScopedNavigator> activityScopedNavigatorProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider,
      Provider<FortuneUseCase> fortuneUseCaseProvider) {
    return new FortuneRegistrationActivity_MembersInjector(activityScopedNavigatorProvider, kinesisRepositoryProvider, fortuneUseCaseProvider);
  }

  @Override
  public void injectMembers(FortuneRegistrationActivity instance) {
    // Providers are queried in field order; if one throws, the fields before it stay set and the
    // later ones remain untouched.
    injectActivityScopedNavigator(instance, activityScopedNavigatorProvider.get());
    injectKinesisRepository(instance, kinesisRepositoryProvider.get());
    injectFortuneUseCase(instance, fortuneUseCaseProvider.get());
  }

  // Writes the field directly, so it must be reachable from this package; the annotation records
  // the target field. No null check is made here.
  @InjectedFieldSignature("com.branodex.android.feature.fortune_registration.FortuneRegistrationActivity.activityScopedNavigator")
  public static void injectActivityScopedNavigator(FortuneRegistrationActivity instance,
      ActivityScopedNavigator activityScopedNavigator) {
    instance.activityScopedNavigator = activityScopedNavigator;
  }

  @InjectedFieldSignature("com.branodex.android.feature.fortune_registration.FortuneRegistrationActivity.kinesisRepository")
  public static void injectKinesisRepository(FortuneRegistrationActivity instance,
      KinesisRepository kinesisRepository) {
    instance.kinesisRepository = kinesisRepository;
  }

  @InjectedFieldSignature("com.branodex.android.feature.fortune_registration.FortuneRegistrationActivity.fortuneUseCase")
  public static void injectFortuneUseCase(FortuneRegistrationActivity instance,
      FortuneUseCase fortuneUseCase) {
    instance.fortuneUseCase = fortuneUseCase;
  }
}
