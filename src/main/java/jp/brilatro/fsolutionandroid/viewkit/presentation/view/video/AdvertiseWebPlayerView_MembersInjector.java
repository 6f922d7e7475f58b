/*
 * Sets the injected HttpClient on an AdvertiseWebPlayerView, filling both the field declared by
 * VideoWebView and the one declared here, each from its own provider.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.view.video;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.infra.api.HttpClient;

public final class AdvertiseWebPlayerView_MembersInjector implements MembersInjector<AdvertiseWebPlayerView> {
	private final Provider<HttpClient> superHttpClientProvider;
	private final Provider<HttpClient> httpClientProvider;

	public AdvertiseWebPlayerView_MembersInjector(Provider<HttpClient> superHttpClientProvider, Provider<HttpClient> httpClientProvider) {
		this.superHttpClientProvider = superHttpClientProvider;
		this.httpClientProvider = httpClientProvider;
	}

	/**
	 * The first provider feeds the superclass field and the second feeds this class's field.
	 */
	public static MembersInjector<AdvertiseWebPlayerView> create(Provider<HttpClient> httpClientProvider, Provider<HttpClient> httpClientProvider1) {
		return new AdvertiseWebPlayerView_MembersInjector(httpClientProvider, httpClientProvider1);
	}

	public static void injectHttpClient(AdvertiseWebPlayerView instance, HttpClient httpClient) {

		instance.httpClient = httpClient;
	}

	@Override
	public void injectMembers(AdvertiseWebPlayerView instance) {
		// The superclass field is filled first, then the field of this class.
		VideoWebView_MembersInjector.injectHttpClient(instance, superHttpClientProvider.get());
		injectHttpClient(instance, httpClientProvider.get());
	}
}
