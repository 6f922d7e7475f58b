/*
 * Supplies BillingDataStashRepository to Dagger through the module's provider method, using
 * providers for the Application and Gson, the only two inputs that method takes. Each get() asks
 * both providers, calls the module and rejects a null result; nothing is cached between calls.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.repository;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.domain.repository.BillingDataStashRepository;

public final class RepositoryFragmentedModule_ProvideBillingDataStashRepositoryFactory implements Factory<BillingDataStashRepository> {
  private final RepositoryFragmentedModule module;
  private final Provider<Application> applicationProvider;
  private final Provider<Gson> gsonProvider;

  public RepositoryFragmentedModule_ProvideBillingDataStashRepositoryFactory(
      RepositoryFragmentedModule module,
      Provider<Application> applicationProvider,
      Provider<Gson> gsonProvider) {  
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public BillingDataStashRepository get() {  
    // The Application is requested before Gson; checkNotNull turns a null result into a
    // NullPointerException carrying the message string.
    return Preconditions.checkNotNull(
        module.provideBillingDataStashRepository(applicationProvider.get(), gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Gives the same result as the constructor with these arguments.
   */
  public static RepositoryFragmentedModule_ProvideBillingDataStashRepositoryFactory create(
      RepositoryFragmentedModule module,
      Provider<Application> applicationProvider,
      Provider<Gson> gsonProvider) {  
    return new RepositoryFragmentedModule_ProvideBillingDataStashRepositoryFactory(
        module, applicationProvider, gsonProvider);
  }

  /** Proxies {@link RepositoryFragmentedModule#provideBillingDataStashRepository(Application, Gson)}. */
  public static BillingDataStashRepository provideBillingDataStashRepository(
      RepositoryFragmentedModule instance, Application application, Gson gson) {
    // For callers that already hold the Application and Gson; the null check is the same as in
    // get().
    return Preconditions.checkNotNull(
        instance.provideBillingDataStashRepository(application, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
