/*
 * Builds CouponDetailPresenter instances from three providers: a navigator and two repositories.
 * get asks every provider for a value on each call and passes the three values to newInstance in
 * constructor order. A presenter shares these dependencies with others only if the supplied
 * providers return the same objects. create wraps three providers into a factory, and newInstance
 * builds a presenter straight from values already in hand.
 */
package com.branodex.android.feature.coupondetail;

import com.branodex.android.domain.repository.CredentialRepository;
import com.branodex.android.domain.repository.KinesisRepository;
import com.branodex.android.presentation.navigation.ActivityScopedNavigator;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CouponDetailPresenter_Factory implements Factory<CouponDetailPresenter> {
  private final Provider<ActivityScopedNavigator> navigatorProvider;

  private final Provider<KinesisRepository> kinesisRepositoryProvider;

  private final Provider<CredentialRepository> credentialRepositoryProvider;

  public CouponDetailPresenter_Factory(Provider<ActivityScopedNavigator> navigatorProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider,
      Provider<CredentialRepository> credentialRepositoryProvider) {
    this.navigatorProvider = navigatorProvider;
    this.kinesisRepositoryProvider = kinesisRepositoryProvider;
    this.credentialRepositoryProvider = credentialRepositoryProvider;
  }

  @Override
  public CouponDetailPresenter get() {
    // Each get makes one call on each provider, so a provider that does not cache gives every
    // presenter new dependencies.
    return newInstance(navigatorProvider.get(), kinesisRepositoryProvider.get(), credentialRepositoryProvider.get());
  }

  public static CouponDetailPresenter_Factory create(
      Provider<ActivityScopedNavigator> navigatorProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider,
      Provider<CredentialRepository> credentialRepositoryProvider) {
    return new CouponDetailPresenter_Factory(navigatorProvider, kinesisRepositoryProvider, credentialRepositoryProvider);
  }

  public static CouponDetailPresenter newInstance(ActivityScopedNavigator navigator,
      KinesisRepository kinesisRepository, CredentialRepository credentialRepository) {
    return new CouponDetailPresenter(navigator, kinesisRepository, credentialRepository);
  }
}
