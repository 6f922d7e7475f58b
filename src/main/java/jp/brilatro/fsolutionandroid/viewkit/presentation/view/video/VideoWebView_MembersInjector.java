/*
 * Fills the httpClient field of an existing VideoWebView, taking a new value from the provider on
 * each injectMembers call. injectHttpClient accepts Object and casts it, so any instance that is
 * not a VideoWebView throws ClassCastException.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.view.video;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.infra.api.HttpClient;

public final class VideoWebView_MembersInjector implements MembersInjector<VideoWebView> {
  private final Provider<HttpClient> httpClientProvider;

  public VideoWebView_MembersInjector(Provider<HttpClient> httpClientProvider) {
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public void injectMembers(VideoWebView instance) {
    injectHttpClient(instance, httpClientProvider.get());
  }

  public static MembersInjector<VideoWebView> create(Provider<HttpClient> httpClientProvider) {
    return new VideoWebView_MembersInjector(httpClientProvider);
  }

  public static void injectHttpClient(Object instance, HttpClient httpClient) {
    ((VideoWebView) instance).httpClient = httpClient;
  }
}
