/*
 * Supplies MicroContentService. Each get() pulls an HttpClient from its provider, passes it to
 * InfraModule.provideMicroContentService and null-checks what comes back.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.domain.service.MicroContentService;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.HttpClient;

public final class InfraModule_ProvideMicroContentServiceFactory implements Factory<MicroContentService> {
    private final InfraModule module;

    /**
     * Looked up at get() time, so whether services share one HttpClient depends on that binding's
     * scope, not on this factory.
     */
    private final Provider<HttpClient> httpClientProvider;

    public InfraModule_ProvideMicroContentServiceFactory(InfraModule module, Provider<HttpClient> httpClientProvider) {

        this.module = module;

        this.httpClientProvider = httpClientProvider;
    }

    @Override
    public MicroContentService get() {
        return provideMicroContentService(module, httpClientProvider.get());
    }

    public static InfraModule_ProvideMicroContentServiceFactory create(InfraModule module, Provider<HttpClient> httpClientProvider) {
        return new InfraModule_ProvideMicroContentServiceFactory(module, httpClientProvider);
    }

    /**
     * Callable without a factory instance. Throws a NullPointerException with the message below
     * when the module returns null.
     */
    public static MicroContentService provideMicroContentService(InfraModule instance, HttpClient httpClient) {
        return Preconditions.checkNotNull(
                instance.provideMicroContentService(httpClient),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
