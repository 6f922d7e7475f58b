/*
 * Supplies SessionService by resolving an HttpClient from its provider, passing it to
 * InfraModule.provideSessionService and null-checking what the module returns.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.domain.service.SessionService;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.HttpClient;

public final class InfraModule_ProvideSessionServiceFactory implements Factory<SessionService> {
    private final InfraModule module;

    /**
     * Looked up again on every get() rather than captured once, so this factory holds no client of
     * its own.
     */
    private final Provider<HttpClient> httpClientProvider;

    public InfraModule_ProvideSessionServiceFactory(InfraModule module, Provider<HttpClient> httpClientProvider) {

        this.module = module;

        this.httpClientProvider = httpClientProvider;
    }

    @Override
    public SessionService get() {
        return provideSessionService(module, httpClientProvider.get());
    }

    public static InfraModule_ProvideSessionServiceFactory create(InfraModule module, Provider<HttpClient> httpClientProvider) {
        return new InfraModule_ProvideSessionServiceFactory(module, httpClientProvider);
    }

    /**
     * Usable without a factory instance. A null from the module raises a NullPointerException with
     * the message below instead of being returned.
     */
    public static SessionService provideSessionService(InfraModule instance, HttpClient httpClient) {
        return Preconditions.checkNotNull(
                instance.provideSessionService(httpClient),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
