/*
 * Supplies ImageService by resolving an HttpClient from its provider on each get(), handing it to
 * InfraModule.provideImageService and null-checking the result.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.domain.service.ImageService;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.HttpClient;

public final class InfraModule_ProvideImageServiceFactory implements Factory<ImageService> {
    private final InfraModule module;

    /**
     * A Provider rather than an instance, so the client is not looked up until get() runs, and its
     * own binding decides whether it is shared.
     */
    private final Provider<HttpClient> httpClientProvider;

    public InfraModule_ProvideImageServiceFactory(InfraModule module, Provider<HttpClient> httpClientProvider) {

        this.module = module;

        this.httpClientProvider = httpClientProvider;
    }

    @Override
    public ImageService get() {
        return provideImageService(module, httpClientProvider.get());
    }

    public static InfraModule_ProvideImageServiceFactory create(InfraModule module, Provider<HttpClient> httpClientProvider) {
        return new InfraModule_ProvideImageServiceFactory(module, httpClientProvider);
    }

    /**
     * A null from the module is never returned; it raises a NullPointerException with the message
     * below.
     */
    public static ImageService provideImageService(InfraModule instance, HttpClient httpClient) {
        return Preconditions.checkNotNull(
                instance.provideImageService(httpClient),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
