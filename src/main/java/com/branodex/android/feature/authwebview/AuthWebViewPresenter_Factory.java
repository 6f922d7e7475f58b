/*
 * Builds AuthWebViewPresenter instances for Dagger from three providers: a navigator, a credential
 * repository and a user-data repository. The constructor only stores the providers. get() pulls
 * one value from each provider and passes them through newInstance, so every get() call yields a
 * fresh presenter, and any sharing depends on the providers themselves.
 */
package com.branodex.android.feature.authwebview;

import com.branodex.android.data.repository.UserDataRepository;
import com.branodex.android.domain.repository.CredentialRepository;
import com.branodex.android.presentation.navigation.ActivityScopedNavigator;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthWebViewPresenter_Factory implements Factory<AuthWebViewPresenter> {
  private final Provider<ActivityScopedNavigator> navigatorProvider;

  private final Provider<CredentialRepository> credentialRepositoryProvider;

  private final Provider<UserDataRepository> userDataRepositoryProvider;

  public AuthWebViewPresenter_Factory(Provider<ActivityScopedNavigator> navigatorProvider,
      Provider<CredentialRepository> credentialRepositoryProvider,
      Provider<UserDataRepository> userDataRepositoryProvider) {
    this.navigatorProvider = navigatorProvider;
    this.credentialRepositoryProvider = credentialRepositoryProvider;
    this.userDataRepositoryProvider = userDataRepositoryProvider;
  }

  @Override
  public AuthWebViewPresenter get() {
    // Providers are read in constructor-argument order, and each call asks all three again, with
    // no caching in this class.
    return newInstance(navigatorProvider.get(), credentialRepositoryProvider.get(), userDataRepositoryProvider.get());
  }

  // Static equivalent of the constructor, for callers that want a Factory object rather than a
  // presenter.
  public static AuthWebViewPresenter_Factory create(
      Provider<ActivityScopedNavigator> navigatorProvider,
      Provider<CredentialRepository> credentialRepositoryProvider,
      Provider<UserDataRepository> userDataRepositoryProvider) {
    return new AuthWebViewPresenter_Factory(navigatorProvider, credentialRepositoryProvider, userDataRepositoryProvider);
  }

  // Constructs the presenter directly from ready instances, skipping the providers and the Factory
  // entirely.
  public static AuthWebViewPresenter newInstance(ActivityScopedNavigator navigator,
      CredentialRepository credentialRepository, UserDataRepository userDataRepository) {
    return new AuthWebViewPresenter(navigator, credentialRepository, userDataRepository);
  }
}
