/*
 * Assembles an ImageFetcher from two graph dependencies, an HttpClient and a FileRepository. It
 * resolves each from its provider and passes both to InfraModule.provideImageFetcher, then
 * null-checks the module's result before it leaves the factory.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.internal.ImageFetcher;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.FileRepository;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.HttpClient;

public final class InfraModule_ProvideImageFetcherFactory implements Factory<ImageFetcher> {
    private final InfraModule module;

    private final Provider<HttpClient> httpClientProvider;

    private final Provider<FileRepository> fileRepositoryProvider;

    public InfraModule_ProvideImageFetcherFactory(InfraModule module, Provider<HttpClient> httpClientProvider, Provider<FileRepository> fileRepositoryProvider) {

        this.module = module;

        this.httpClientProvider = httpClientProvider;

        this.fileRepositoryProvider = fileRepositoryProvider;
    }

    @Override
    public ImageFetcher get() {
        // Arguments are evaluated left to right, so the HttpClient is resolved before the
        // FileRepository. Both lookups repeat on every call, and any sharing comes from the
        // providers' own scoping.
        return provideImageFetcher(module, httpClientProvider.get(), fileRepositoryProvider.get());
    }

    public static InfraModule_ProvideImageFetcherFactory create(InfraModule module, Provider<HttpClient> httpClientProvider, Provider<FileRepository> fileRepositoryProvider) {
        return new InfraModule_ProvideImageFetcherFactory(module, httpClientProvider, fileRepositoryProvider);
    }

    /**
     * Static form that takes already-resolved values. A null return from the module becomes a
     * NullPointerException with the message below.
     */
    public static ImageFetcher provideImageFetcher(InfraModule instance, HttpClient httpClient, FileRepository fileRepository) {
        return Preconditions.checkNotNull(
                instance.provideImageFetcher(httpClient, fileRepository),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
