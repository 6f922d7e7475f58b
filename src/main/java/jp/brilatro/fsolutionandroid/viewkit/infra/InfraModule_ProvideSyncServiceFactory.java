/*
 * Supplies SyncService by pulling an HttpClient from its provider whenever get() runs, passing it
 * to InfraModule.provideSyncService and null-checking the result.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.domain.service.SyncService;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.HttpClient;

public final class InfraModule_ProvideSyncServiceFactory implements Factory<SyncService> {
    private final InfraModule module;

    /**
     * Kept as a Provider so the HttpClient is looked up per request rather than when the factory
     * is constructed.
     */
    private final Provider<HttpClient> httpClientProvider;

    public InfraModule_ProvideSyncServiceFactory(InfraModule module, Provider<HttpClient> httpClientProvider) {

        this.module = module;

        this.httpClientProvider = httpClientProvider;
    }

    @Override
    public SyncService get() {
        return provideSyncService(module, httpClientProvider.get());
    }

    public static InfraModule_ProvideSyncServiceFactory create(InfraModule module, Provider<HttpClient> httpClientProvider) {
        return new InfraModule_ProvideSyncServiceFactory(module, httpClientProvider);
    }

    /**
     * Static path for callers that hold a client already. A null from the module throws a
     * NullPointerException with the message below rather than reaching consumers.
     */
    public static SyncService provideSyncService(InfraModule instance, HttpClient httpClient) {
        return Preconditions.checkNotNull(
                instance.provideSyncService(httpClient),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
