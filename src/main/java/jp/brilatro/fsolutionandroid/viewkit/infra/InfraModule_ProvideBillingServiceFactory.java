/*
 * Dagger factory binding BillingService: get() pulls an HttpClient from its provider and passes it
 * to InfraModule.provideBillingService, which builds a BillingServiceImpl.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.domain.service.BillingService;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.HttpClient;

public final class InfraModule_ProvideBillingServiceFactory implements Factory<BillingService> {
    private final InfraModule module;
    /**
     * Resolved on each get(); with the unscoped HttpClient binding in InfraModule, every
     * BillingService gets its own client.
     */
    private final Provider<HttpClient> httpClientProvider;

    public InfraModule_ProvideBillingServiceFactory(InfraModule module,
                                                    Provider<HttpClient> httpClientProvider) {
        this.module = module;
        this.httpClientProvider = httpClientProvider;
    }

    @Override
    public BillingService get() {
        // A null from the module method raises NullPointerException here rather than reaching the
        // injection site.
        return Preconditions.checkNotNull(
                module.provideBillingService(httpClientProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static InfraModule_ProvideBillingServiceFactory create(InfraModule module,
                                                                  Provider<HttpClient> httpClientProvider) {
        return new InfraModule_ProvideBillingServiceFactory(module, httpClientProvider);
    }

    /**
     * Static variant taking an already-built HttpClient, under the same null rule.
     */
    public static BillingService provideBillingService(InfraModule instance, HttpClient httpClient) {
        return Preconditions.checkNotNull(instance.provideBillingService(httpClient),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
