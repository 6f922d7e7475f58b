/*
 * Dagger members injector for ExternWebPlayerView: each injectMembers call takes one HttpClient
 * from the provider and hands it to VideoWebView's injector, which sets the httpClient field that
 * the load methods use to build their URLs.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.view.video;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.infra.api.HttpClient;

public final class ExternWebPlayerView_MembersInjector implements MembersInjector<ExternWebPlayerView> {
  private final Provider<HttpClient> httpClientProvider;

  public ExternWebPlayerView_MembersInjector(Provider<HttpClient> httpClientProvider) {
    this.httpClientProvider = httpClientProvider;
  }

  public static MembersInjector<ExternWebPlayerView> create(Provider<HttpClient> httpClientProvider) {
    return new ExternWebPlayerView_MembersInjector(httpClientProvider);  }

  @Override
  public void injectMembers(ExternWebPlayerView instance) {
    VideoWebView_MembersInjector.injectHttpClient(instance, httpClientProvider.get());
  }

}
