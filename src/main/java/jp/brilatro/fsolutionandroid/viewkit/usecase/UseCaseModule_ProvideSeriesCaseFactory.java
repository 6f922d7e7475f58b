/*
 * Provides SeriesUseCase objects by calling UseCaseModule.provideSeriesCase with an Application,
 * an EventBus and a SeriesService taken from three providers. The module method is named
 * provideSeriesCase while the type produced is SeriesUseCase, so both names must be kept in step
 * if either changes. Construction only stores references, and the work happens in get().
 */
package jp.brilatro.fsolutionandroid.viewkit.usecase;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.domain.service.SeriesService;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.SeriesUseCase;

import org.greenrobot.eventbus.EventBus;

public final class UseCaseModule_ProvideSeriesCaseFactory
    implements Factory<SeriesUseCase> {
  private final UseCaseModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<SeriesService> seriesServiceProvider;

  public UseCaseModule_ProvideSeriesCaseFactory(
      UseCaseModule module,
      Provider<Application> applicationProvider,
      Provider<EventBus> eventBusProvider,
      Provider<SeriesService> seriesServiceProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.eventBusProvider = eventBusProvider;
    this.seriesServiceProvider = seriesServiceProvider;
  }

  /**
   * Re-resolves all three providers and re-invokes the module on every call, with no caching in
   * this class.
   */
  @Override
  public SeriesUseCase get() {
    return provideSeriesCase(
        module, applicationProvider.get(), eventBusProvider.get(), seriesServiceProvider.get());
  }

  public static UseCaseModule_ProvideSeriesCaseFactory create(
      UseCaseModule module,
      Provider<Application> applicationProvider,
      Provider<EventBus> eventBusProvider,
      Provider<SeriesService> seriesServiceProvider) {
    return new UseCaseModule_ProvideSeriesCaseFactory(
        module, applicationProvider, eventBusProvider, seriesServiceProvider);
  }

  /**
   * Its name mirrors the module's provideSeriesCase. A null result from that method is rejected by
   * checkNotNull, which throws a NullPointerException with the message below.
   */
  public static SeriesUseCase provideSeriesCase(
      UseCaseModule instance, Application application, EventBus eventBus, SeriesService seriesService) {
    return Preconditions.checkNotNull(
        instance.provideSeriesCase(application, eventBus, seriesService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
