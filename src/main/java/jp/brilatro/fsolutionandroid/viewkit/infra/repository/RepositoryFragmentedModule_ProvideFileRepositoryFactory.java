/*
 * Produces a FileRepository from the Application and an HttpClient, both resolved from providers
 * at get() time and passed to RepositoryFragmentedModule.provideFileRepository. It is one of two
 * factories here that take no DaoSession; instead it needs the client type from the api package.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.repository;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.domain.repository.FileRepository;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.HttpClient;

public final class RepositoryFragmentedModule_ProvideFileRepositoryFactory implements Factory<FileRepository> {
  private final RepositoryFragmentedModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<HttpClient> httpClientProvider;

  public RepositoryFragmentedModule_ProvideFileRepositoryFactory(RepositoryFragmentedModule module, Provider<Application> applicationProvider, Provider<HttpClient> httpClientProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public FileRepository get() {
    // The Application is resolved first, then the HttpClient. A throwing client provider stops the
    // call before the module runs, and a null repository throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideFileRepository(
      applicationProvider.get(), httpClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RepositoryFragmentedModule_ProvideFileRepositoryFactory create(RepositoryFragmentedModule module, Provider<Application> applicationProvider, Provider<HttpClient> httpClientProvider) {
    return new RepositoryFragmentedModule_ProvideFileRepositoryFactory(module, applicationProvider, httpClientProvider);
  }

  /**
   * Proxies {@link RepositoryFragmentedModule#provideFileRepository(Application, HttpClient)}.
   */
  public static FileRepository provideFileRepository(RepositoryFragmentedModule instance, Application application, HttpClient httpClient) {
    // Takes both dependencies from the caller and applies the same null check as get().
    return Preconditions.checkNotNull(instance.provideFileRepository(application, httpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
