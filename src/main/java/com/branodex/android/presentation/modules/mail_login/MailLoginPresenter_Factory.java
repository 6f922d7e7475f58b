/*
 * Creates MailLoginPresenter instances for Dagger from four providers: navigator, log repository,
 * login repository and article repository. get() forwards the stored providers to the static
 * provideInstance, which resolves each one and calls the constructor in that same order. create
 * wraps a set of providers in a new factory, and newMailLoginPresenter skips providers entirely
 * for callers that already hold the dependencies.
 */
package com.branodex.android.presentation.modules.mail_login;

import com.branodex.android.domain.repository.ArticleRepository;
import com.branodex.android.domain.repository.BranodexLogRepository;
import com.branodex.android.domain.repository.LoginRepository;
import com.branodex.android.presentation.navigation.ActivityScopedNavigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MailLoginPresenter_Factory implements Factory<MailLoginPresenter> {
  private final Provider<ActivityScopedNavigator> navigatorProvider;

  private final Provider<BranodexLogRepository> branodexLogRepositoryProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<ArticleRepository> articleRepositoryProvider;

  /**
   * Keeps the providers unresolved; no repository or navigator is obtained until get() runs.
   */
  public MailLoginPresenter_Factory(Provider<ActivityScopedNavigator> navigatorProvider,
      Provider<BranodexLogRepository> branodexLogRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<ArticleRepository> articleRepositoryProvider) {
    this.navigatorProvider = navigatorProvider;
    this.branodexLogRepositoryProvider = branodexLogRepositoryProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.articleRepositoryProvider = articleRepositoryProvider;
  }

  @Override
  public MailLoginPresenter get() {
    // Every call constructs a new MailLoginPresenter; only the dependencies may be shared,
    // depending on how their providers are scoped.
    return provideInstance(navigatorProvider, branodexLogRepositoryProvider, loginRepositoryProvider, articleRepositoryProvider);
  }

  public static MailLoginPresenter provideInstance(Provider<ActivityScopedNavigator> navigatorProvider, Provider<BranodexLogRepository> branodexLogRepositoryProvider, Provider<LoginRepository> loginRepositoryProvider, Provider<ArticleRepository> articleRepositoryProvider) {
    // Providers are resolved left to right, so a failure in an earlier provider means the later
    // ones are never asked and no presenter is built.
    return new MailLoginPresenter(navigatorProvider.get(), branodexLogRepositoryProvider.get(), loginRepositoryProvider.get(), articleRepositoryProvider.get());
  }

  public static MailLoginPresenter_Factory create(Provider<ActivityScopedNavigator> navigatorProvider, Provider<BranodexLogRepository> branodexLogRepositoryProvider, Provider<LoginRepository> loginRepositoryProvider, Provider<ArticleRepository> articleRepositoryProvider) {
    return new MailLoginPresenter_Factory(navigatorProvider, branodexLogRepositoryProvider, loginRepositoryProvider, articleRepositoryProvider);
  }

  /**
   * Takes resolved dependencies in the same order as the presenter constructor; no provider lookup
   * or caching happens here.
   */
  public static MailLoginPresenter newMailLoginPresenter(ActivityScopedNavigator navigator, BranodexLogRepository branodexLogRepository, LoginRepository loginRepository, ArticleRepository articleRepository) {
    return new MailLoginPresenter(navigator, branodexLogRepository, loginRepository, articleRepository);
  }
}
