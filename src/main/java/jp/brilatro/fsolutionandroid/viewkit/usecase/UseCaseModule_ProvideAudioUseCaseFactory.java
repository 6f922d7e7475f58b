/*
 * Builds AudioUseCase by resolving the application and event bus providers on each get() and
 * passing them to UseCaseModule.provideAudioUseCase.
 */
package jp.brilatro.fsolutionandroid.viewkit.usecase;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.AudioUseCase;

import org.greenrobot.eventbus.EventBus;

public final class UseCaseModule_ProvideAudioUseCaseFactory implements Factory<AudioUseCase> {
  private final UseCaseModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<EventBus> busProvider;

  public UseCaseModule_ProvideAudioUseCaseFactory(UseCaseModule module,
      Provider<Application> applicationProvider, Provider<EventBus> busProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.busProvider = busProvider;
  }

  /**
   * No caching: every call builds a new AudioUseCaseImpl, matching the unscoped binding in the
   * module.
   */
  @Override
  public AudioUseCase get() {
    return provideAudioUseCase(module, applicationProvider.get(), busProvider.get());
  }

  public static UseCaseModule_ProvideAudioUseCaseFactory create(UseCaseModule module,
      Provider<Application> applicationProvider, Provider<EventBus> busProvider) {
    return new UseCaseModule_ProvideAudioUseCaseFactory(module, applicationProvider, busProvider);
  }

  public static AudioUseCase provideAudioUseCase(UseCaseModule instance, Application application,
      EventBus bus) {
    // A null from the module method throws NullPointerException with the given message instead of
    // entering the graph.
    return Preconditions.checkNotNull(instance.provideAudioUseCase(application, bus), "Cannot return null from a non-@Nullable @Provides method");
  }
}
