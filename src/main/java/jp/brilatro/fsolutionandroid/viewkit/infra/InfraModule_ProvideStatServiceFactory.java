/*
 * Supplies StatService. Each get() takes an HttpClient from its provider, hands it to
 * InfraModule.provideStatService and rejects a null result.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.domain.service.StatService;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.HttpClient;

public final class InfraModule_ProvideStatServiceFactory implements Factory<StatService> {
    private final InfraModule module;

    /**
     * Resolved only when get() runs, so the client's scope, not this factory, decides whether
     * calls see the same instance.
     */
    private final Provider<HttpClient> httpClientProvider;

    public InfraModule_ProvideStatServiceFactory(InfraModule module, Provider<HttpClient> httpClientProvider) {

        this.module = module;

        this.httpClientProvider = httpClientProvider;
    }

    @Override
    public StatService get() {
        return provideStatService(module, httpClientProvider.get());
    }

    public static InfraModule_ProvideStatServiceFactory create(InfraModule module, Provider<HttpClient> httpClientProvider) {
        return new InfraModule_ProvideStatServiceFactory(module, httpClientProvider);
    }

    /**
     * Static entry point for ready values. A null return from the module becomes a
     * NullPointerException with the message below.
     */
    public static StatService provideStatService(InfraModule instance, HttpClient httpClient) {
        return Preconditions.checkNotNull(
                instance.provideStatService(httpClient),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
