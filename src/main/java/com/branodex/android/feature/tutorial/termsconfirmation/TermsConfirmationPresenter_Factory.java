/*
 * Creates TermsConfirmationPresenter objects for Dagger from three providers: a log repository, a
 * Kinesis repository and an ActivityScopedNavigator. get forwards to the static provideInstance,
 * which resolves all three and calls the constructor, so each get builds a new presenter. create
 * wraps the providers in a factory, and newTermsConfirmationPresenter takes values that are
 * already resolved.
 */
package com.branodex.android.feature.tutorial.termsconfirmation;

import com.branodex.android.domain.repository.BranodexLogRepository;
import com.branodex.android.domain.repository.KinesisRepository;
import com.branodex.android.presentation.navigation.ActivityScopedNavigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TermsConfirmationPresenter_Factory implements Factory<TermsConfirmationPresenter> {
  private final Provider<BranodexLogRepository> branodexLogRepositoryProvider;

  private final Provider<KinesisRepository> kinesisRepositoryProvider;

  /**
   * Read at each get, not at construction, so each presenter receives whatever navigator the
   * provider supplies at that time.
   */
  private final Provider<ActivityScopedNavigator> navigatorProvider;

  public TermsConfirmationPresenter_Factory(
      Provider<BranodexLogRepository> branodexLogRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider,
      Provider<ActivityScopedNavigator> navigatorProvider) {
    this.branodexLogRepositoryProvider = branodexLogRepositoryProvider;
    this.kinesisRepositoryProvider = kinesisRepositoryProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public TermsConfirmationPresenter get() {
    return provideInstance(branodexLogRepositoryProvider, kinesisRepositoryProvider, navigatorProvider);
  }

  public static TermsConfirmationPresenter_Factory create(
      Provider<BranodexLogRepository> branodexLogRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider,
      Provider<ActivityScopedNavigator> navigatorProvider) {
    return new TermsConfirmationPresenter_Factory(branodexLogRepositoryProvider, kinesisRepositoryProvider, navigatorProvider);
  }

  public static TermsConfirmationPresenter newTermsConfirmationPresenter(
      BranodexLogRepository branodexLogRepository, KinesisRepository kinesisRepository,
      ActivityScopedNavigator navigator) {
    // Argument order must match the presenter's constructor: log repository, Kinesis repository,
    // navigator.
    return new TermsConfirmationPresenter(branodexLogRepository, kinesisRepository, navigator);
  }

  public static TermsConfirmationPresenter provideInstance(
      Provider<BranodexLogRepository> branodexLogRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider,
      Provider<ActivityScopedNavigator> navigatorProvider) {
    // A provider that throws on get aborts construction before the presenter exists, since all
    // three are resolved as constructor arguments first.
    return new TermsConfirmationPresenter(branodexLogRepositoryProvider.get(), kinesisRepositoryProvider.get(), navigatorProvider.get());
  }
}
