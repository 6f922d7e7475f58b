/*
 * Dagger factory for CompanyService that, on each get(), obtains an HttpClient from its provider
 * and calls InfraModule.provideCompanyService to wrap it in a CompanyServiceImpl.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.domain.service.CompanyService;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.HttpClient;

public final class InfraModule_ProvideCompanyServiceFactory implements Factory<CompanyService> {
    private final InfraModule module;
    /**
     * The client is not cached here; each get() asks the provider, so object identity depends on
     * how HttpClient is scoped, and InfraModule leaves it unscoped.
     */
    private final Provider<HttpClient> httpClientProvider;

    public InfraModule_ProvideCompanyServiceFactory(InfraModule module,
                                                    Provider<HttpClient> httpClientProvider) {
        this.module = module;
        this.httpClientProvider = httpClientProvider;
    }

    @Override
    public CompanyService get() {
        // Null results are refused with NullPointerException carrying the message below, since the
        // provides method is not @Nullable.
        return Preconditions.checkNotNull(
                module.provideCompanyService(httpClientProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static InfraModule_ProvideCompanyServiceFactory create(InfraModule module,
                                                                  Provider<HttpClient> httpClientProvider) {
        return new InfraModule_ProvideCompanyServiceFactory(module, httpClientProvider);
    }

    /**
     * Lets a caller pass the module and client directly, skipping the Provider, under the same
     * null check.
     */
    public static CompanyService provideCompanyService(InfraModule instance, HttpClient httpClient) {
        return Preconditions.checkNotNull(instance.provideCompanyService(httpClient),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
