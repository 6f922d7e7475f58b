/*
 * Supplies ContentsService to a Dagger graph. get() fetches an HttpClient from its provider,
 * passes it to InfraModule.provideContentsService and rejects a null result.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.domain.service.ContentsService;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.HttpClient;

public final class InfraModule_ProvideContentsServiceFactory implements Factory<ContentsService> {
    private final InfraModule module;

    /**
     * Resolved on every get() rather than at construction, so the client is fetched lazily and
     * follows whatever scope its own binding has.
     */
    private final Provider<HttpClient> httpClientProvider;

    public InfraModule_ProvideContentsServiceFactory(InfraModule module, Provider<HttpClient> httpClientProvider) {

        this.module = module;

        this.httpClientProvider = httpClientProvider;
    }

    @Override
    public ContentsService get() {
        return provideContentsService(module, httpClientProvider.get());
    }

    public static InfraModule_ProvideContentsServiceFactory create(InfraModule module, Provider<HttpClient> httpClientProvider) {
        return new InfraModule_ProvideContentsServiceFactory(module, httpClientProvider);
    }

    /**
     * Usable without a factory instance. A null from the module surfaces as a NullPointerException
     * with the message below.
     */
    public static ContentsService provideContentsService(InfraModule instance, HttpClient httpClient) {
        return Preconditions.checkNotNull(
                instance.provideContentsService(httpClient),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
