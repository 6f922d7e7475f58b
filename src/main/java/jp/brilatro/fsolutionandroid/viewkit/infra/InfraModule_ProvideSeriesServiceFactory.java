/*
 * Supplies SeriesService. get() obtains an HttpClient from its provider, passes it to
 * InfraModule.provideSeriesService and returns the result only once it is known to be non-null.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.domain.service.SeriesService;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.HttpClient;

public final class InfraModule_ProvideSeriesServiceFactory implements Factory<SeriesService> {
    private final InfraModule module;

    /**
     * A Provider so the HttpClient is resolved lazily on each get(), with sharing decided by that
     * binding's own scope.
     */
    private final Provider<HttpClient> httpClientProvider;

    public InfraModule_ProvideSeriesServiceFactory(InfraModule module, Provider<HttpClient> httpClientProvider) {

        this.module = module;

        this.httpClientProvider = httpClientProvider;
    }

    @Override
    public SeriesService get() {
        return provideSeriesService(module, httpClientProvider.get());
    }

    public static InfraModule_ProvideSeriesServiceFactory create(InfraModule module, Provider<HttpClient> httpClientProvider) {
        return new InfraModule_ProvideSeriesServiceFactory(module, httpClientProvider);
    }

    /**
     * Static form taking a resolved client. A null from the module throws a NullPointerException
     * with the message below.
     */
    public static SeriesService provideSeriesService(InfraModule instance, HttpClient httpClient) {
        return Preconditions.checkNotNull(
                instance.provideSeriesService(httpClient),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
