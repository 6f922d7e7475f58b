/*
 * Dagger members injector for LITEWebView: it holds providers for HttpClient and SessionService
 * and, in injectMembers, gets one instance from each and writes it into the package-visible
 * fields. The static inject methods set a single field directly without using the providers.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.view.common;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.domain.service.SessionService;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.HttpClient;

public final class LITEWebView_MembersInjector implements MembersInjector<LITEWebView> {
  private final Provider<HttpClient> httpClientProvider;

  private final Provider<SessionService> sessionServiceProvider;

  public LITEWebView_MembersInjector(Provider<HttpClient> httpClientProvider,
      Provider<SessionService> sessionServiceProvider) {
    this.httpClientProvider = httpClientProvider;
    this.sessionServiceProvider = sessionServiceProvider;
  }

  public static MembersInjector<LITEWebView> create(Provider<HttpClient> httpClientProvider,
      Provider<SessionService> sessionServiceProvider) {
    return new LITEWebView_MembersInjector(httpClientProvider, sessionServiceProvider);
  }

  @Override
  public void injectMembers(LITEWebView instance) {
    // Each call asks the providers again, so a scoped binding can return the same instance and an
    // unscoped one a new instance.
    injectHttpClient(instance, httpClientProvider.get());
    injectSessionService(instance, sessionServiceProvider.get());
  }

  public static void injectHttpClient(LITEWebView instance, HttpClient httpClient) {
    instance.httpClient = httpClient;
  }

  public static void injectSessionService(LITEWebView instance, SessionService sessionService) {
    instance.sessionService = sessionService;
  }
}
