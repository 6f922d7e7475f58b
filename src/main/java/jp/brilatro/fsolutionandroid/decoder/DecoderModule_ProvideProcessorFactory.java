/*
 * Dagger factory for the module's processor binding. On each call, get() resolves the application,
 * image service and Gson providers and hands them to provideProcessor, which rejects a null return
 * from the module.
 */
package jp.brilatro.fsolutionandroid.decoder;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.domain.service.ImageService;

public final class DecoderModule_ProvideProcessorFactory
    implements Factory<FSolutionProcessor> {
  private final DecoderModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageService> serviceProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * The providers are kept unresolved until get(), so constructing the factory resolves no
   * dependency.
   */
  public DecoderModule_ProvideProcessorFactory(
      DecoderModule module,
      Provider<Application> applicationProvider,
      Provider<ImageService> serviceProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.serviceProvider = serviceProvider;
    this.gsonProvider = gsonProvider;
  }

  public static DecoderModule_ProvideProcessorFactory create(
      DecoderModule module,
      Provider<Application> applicationProvider,
      Provider<ImageService> serviceProvider,
      Provider<Gson> gsonProvider) {
    return new DecoderModule_ProvideProcessorFactory(
        module, applicationProvider, serviceProvider, gsonProvider);
  }

  /**
   * Static form of the binding; checkNotNull throws with the given message when the module method
   * returns null.
   */
  public static FSolutionProcessor provideProcessor(
      DecoderModule instance,
      Application application,
      ImageService service,
      Gson gson) {
    return Preconditions.checkNotNull(
        instance.provideProcessor(application, service, gson),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public FSolutionProcessor get() {
    // Every get() builds a fresh FSolutionProcessorImpl, matching the unscoped module method, so
    // callers must not expect a shared instance.
    return provideProcessor(
        module,
        applicationProvider.get(),
        serviceProvider.get(),
        gsonProvider.get());
  }
}
