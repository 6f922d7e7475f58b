/*
 * Dagger factory for the module's decoder binding. On each call, get() resolves the application,
 * processor and fetcher providers and passes them to provideDecoder, which rejects a null return
 * from the module.
 */
package jp.brilatro.fsolutionandroid.decoder;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.internal.ImageFetcher;

public final class DecoderModule_ProvideDecoderFactory
    implements Factory<FSolutionDecoder> {
  private final DecoderModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<FSolutionProcessor> processorProvider;

  private final Provider<ImageFetcher> fetcherProvider;

  /**
   * The providers are stored unresolved; nothing is fetched until get() is called.
   */
  public DecoderModule_ProvideDecoderFactory(
      DecoderModule module,
      Provider<Application> applicationProvider,
      Provider<FSolutionProcessor> processorProvider,
      Provider<ImageFetcher> fetcherProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.processorProvider = processorProvider;
    this.fetcherProvider = fetcherProvider;
  }

  public static DecoderModule_ProvideDecoderFactory create(
      DecoderModule module,
      Provider<Application> applicationProvider,
      Provider<FSolutionProcessor> processorProvider,
      Provider<ImageFetcher> fetcherProvider) {
    return new DecoderModule_ProvideDecoderFactory(
        module, applicationProvider, processorProvider, fetcherProvider);
  }

  /**
   * Static form of the binding, usable without a factory instance; checkNotNull throws with the
   * given message if the module method returns null.
   */
  public static FSolutionDecoder provideDecoder(
      DecoderModule instance,
      Application application,
      FSolutionProcessor processor,
      ImageFetcher fetcher) {
    return Preconditions.checkNotNull(
        instance.provideDecoder(application, processor, fetcher),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public FSolutionDecoder get() {
    // Each get() calls the module method again and so builds a new decoder; any caching has to
    // happen outside this class.
    return provideDecoder(
        module,
        applicationProvider.get(),
        processorProvider.get(),
        fetcherProvider.get());
  }
}
