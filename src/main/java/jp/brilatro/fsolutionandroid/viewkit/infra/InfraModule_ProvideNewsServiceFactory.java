/*
 * Supplies NewsService by fetching an HttpClient from its provider whenever get() runs and handing
 * it to InfraModule.provideNewsService, then rejecting a null result.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.domain.service.NewsService;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.HttpClient;

public final class InfraModule_ProvideNewsServiceFactory implements Factory<NewsService> {
    private final InfraModule module;

    /**
     * Resolved per call rather than stored as an instance, so building this factory does not yet
     * require a client.
     */
    private final Provider<HttpClient> httpClientProvider;

    public InfraModule_ProvideNewsServiceFactory(InfraModule module, Provider<HttpClient> httpClientProvider) {

        this.module = module;

        this.httpClientProvider = httpClientProvider;
    }

    @Override
    public NewsService get() {
        return provideNewsService(module, httpClientProvider.get());
    }

    public static InfraModule_ProvideNewsServiceFactory create(InfraModule module, Provider<HttpClient> httpClientProvider) {
        return new InfraModule_ProvideNewsServiceFactory(module, httpClientProvider);
    }

    /**
     * Static path for callers that hold a client already. A null from the module is turned into a
     * NullPointerException with the message below.
     */
    public static NewsService provideNewsService(InfraModule instance, HttpClient httpClient) {
        return Preconditions.checkNotNull(
                instance.provideNewsService(httpClient),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
