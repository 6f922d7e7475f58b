/*
 * Supplies DeviceService. get() obtains an HttpClient from its provider, passes it to
 * InfraModule.provideDeviceService and returns the result after a null check.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.domain.service.DeviceService;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.HttpClient;

public final class InfraModule_ProvideDeviceServiceFactory implements Factory<DeviceService> {
    private final InfraModule module;

    /**
     * Kept as a Provider so the HttpClient is looked up only when a DeviceService is requested,
     * not when the factory is built.
     */
    private final Provider<HttpClient> httpClientProvider;

    public InfraModule_ProvideDeviceServiceFactory(InfraModule module, Provider<HttpClient> httpClientProvider) {

        this.module = module;

        this.httpClientProvider = httpClientProvider;
    }

    @Override
    public DeviceService get() {
        return provideDeviceService(module, httpClientProvider.get());
    }

    public static InfraModule_ProvideDeviceServiceFactory create(InfraModule module, Provider<HttpClient> httpClientProvider) {
        return new InfraModule_ProvideDeviceServiceFactory(module, httpClientProvider);
    }

    /**
     * Static entry point that takes ready values. A null from the module triggers a
     * NullPointerException with the message below instead of being returned.
     */
    public static DeviceService provideDeviceService(InfraModule instance, HttpClient httpClient) {
        return Preconditions.checkNotNull(
                instance.provideDeviceService(httpClient),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
